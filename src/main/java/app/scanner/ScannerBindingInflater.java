/*
 * Inflates the scanner screen layout and wraps it in a RtkSupportActivityScannerBinding, acting as
 * a one-argument function that takes a LayoutInflater. Each required child view is looked up in
 * turn. The first one missing stops the chain and raises an error that names it.
 */
package app.scanner;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.realsil.sdk.support.databinding.RtkSupportActivityScannerBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import app.res.LayoutIds;
import app.res.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class ScannerBindingInflater extends FunctionReferenceImpl implements Function1 {
    public static final ScannerBindingInflater INSTANCE = new ScannerBindingInflater();

    /**
     * Describes the referenced function to Kotlin: one parameter,
     * RtkSupportActivityScannerBinding.inflate, with its JVM signature.
     */
    public ScannerBindingInflater() {
        super(1, RtkSupportActivityScannerBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/realsil/sdk/support/databinding/RtkSupportActivityScannerBinding;", 0);
    }

    @Override
    public final Object invoke(final Object o) {
        final LayoutInflater layoutInflater = (LayoutInflater) o;
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflated with no parent and not attached, so the caller decides where the root view
        // goes.
        final View view = layoutInflater.inflate(LayoutIds.rtk_support_activity_scanner, null, false);
        // holds the id of the view looked up last, for the error message
        int index = ViewIds.mRecyclerView;
        final RecyclerView view2 = ViewBindings.findChildViewById(view, index);
        if (view2 != null) {
            index = ViewIds.toolbar_actionbar;
            final MaterialToolbar findChildViewById = ViewBindings.findChildViewById(view, index);
            if (findChildViewById != null) {
                index = ViewIds.tv_device_bluetooth_address;
                // The address text view must exist but isn't passed to the binding.
                if (ViewBindings.findChildViewById(view, index) != null) {
                    index = ViewIds.tvLocationTip;
                    final TextView locationTip = ViewBindings.findChildViewById(view, index);
                    if (locationTip != null) {
                        // The root must be a LinearLayout, or this cast throws ClassCastException.
                        return new RtkSupportActivityScannerBinding((LinearLayout) view, view2, findChildViewById, locationTip);
                    }
                }
            }
        }
        // Reached on the first null lookup, so the message uses that view's resource name.
        final String resourceName = view.getResources().getResourceName(index);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
