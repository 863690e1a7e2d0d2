/*
 * Gives typed access to the activity_privacy_policy layout, which holds the included head binding
 * and a WebView. Both inflate overloads end in bind. bind looks up head and then webView, and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.realsil.bbpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.bbpro.R;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
    public final LinearLayout root;

    
    @NonNull
    public final IncludeHeadBinding head;
    
    @NonNull
    public final WebView webView;

    public ActivityPrivacyPolicyBinding(LinearLayout root, IncludeHeadBinding head, WebView webView) {
        this.root = root;
        this.head = head;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityPrivacyPolicyBinding inflate( @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivacyPolicyBinding inflate( @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides LayoutParams while false defers attaching to the next lines, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivacyPolicyBinding bind( @NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.head;
            View head = ViewBindings.findChildViewById(rootView, R.id.head);
            if (head != null) {
                IncludeHeadBinding headBinding = IncludeHeadBinding.bind(head);
                id = R.id.webView;
                WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
                if (webView != null) {
                    // rootView is cast to LinearLayout only here, after both lookups succeeded.
                    return new ActivityPrivacyPolicyBinding((LinearLayout) rootView, headBinding, webView);
                }
            }
            break missingId;
        }
        // Example: if head is found but webView is not, id was last set to R.id.webView. The
        // message then gives that entry's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
