/*
 * Shows a short, centered, rounded Snackbar with a minimum size and padding given in dp. The
 * second argument picks the content style, not the display time. The value -3 replaces the content
 * with a spinner above the text, -1 puts the info icon above the text, and any other value is used
 * directly as the drawable id shown above the text. The bar always uses LENGTH_SHORT and the fade
 * animation.
 */
package app.ui;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.tordalia.apps.dravoria.hearingaid.view.AppLoadingView;

import com.realsil.bbpro.R;

public abstract class SnackbarUtils
{

    /**
     * Passing 0 as the drawable id (the default branch) shows the text with no icon, since a zero
     * resource means no drawable.
     */
    public static void showSnackbar(android.view.View view, int _duration, String text)
    {
        Snackbar snb;
        int padding;
        float height;
        float width;
        // The -1 here is Snackbar.LENGTH_SHORT, not the style argument.
        snb = Snackbar.make(view, text, -1);

        View snbView = snb.getView();
        snbView.setBackgroundResource(R.drawable.app_dialog_tips_gray_round_bg);

        // The bar gets WRAP_CONTENT in both directions with gravity 17 (CENTER), so it floats in
        // the middle instead of spanning the bottom edge.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(-2, -2);

        flp.gravity = 17;
        snbView.setLayoutParams( (ViewGroup.LayoutParams)flp );

        width = (float)100;
        Resources res = view.getContext().getApplicationContext().getResources();
        // Unit 1 is dip, so 100dp at density 2.0 becomes 200px. The int cast truncates any
        // fraction.
        float width1 = TypedValue.applyDimension( 1, width, res.getDisplayMetrics() );
        snbView.setMinimumWidth( (int)width1 );

        height = (float)40;
        Resources resources = view.getContext().getApplicationContext().getResources();
        float height1 = TypedValue.applyDimension( 1, height, resources.getDisplayMetrics() );
        snbView.setMinimumHeight((int)height1);

        padding = 12;
        Resources res2 = view.getContext().getApplicationContext().getResources();
        // 12dp of padding on every side, converted the same way as the minimum sizes.
        padding = (int) TypedValue.applyDimension(1, padding, res2.getDisplayMetrics() );
        snbView.setPadding(padding, padding, padding, padding);

        switch (_duration) {
            case -3:
                // loading style: replace the snackbar content with a spinner above the text
                if (snbView instanceof Snackbar.SnackbarLayout) {
                    Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snbView;
                    // Removes the built-in message and action views, so only the spinner and text
                    // added below remain.
                    snackbarLayout.removeAllViews();
                    LinearLayout linearLayout = new LinearLayout(snackbarLayout.getContext());

                    FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(-2, -2);

                    layoutParams1.gravity=1;
                    linearLayout.setLayoutParams(layoutParams1);
                    // Orientation 1 is vertical and gravity 1 is horizontal centering, which
                    // stacks the spinner over the text.
                    linearLayout.setOrientation(1);
                    linearLayout.setGravity(1);
                    AppLoadingView appLoadingView = new AppLoadingView(snackbarLayout.getContext(), null);
                    appLoadingView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                    TextView textView2 = new TextView(snackbarLayout.getContext());
                    textView2.setTextColor(-1);

                    textView2.setMaxLines(1);

                    textView2.setText(text);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                    // 4dp gap between the spinner and the text.
                    int topMargin = (int) TypedValue.applyDimension(1, 4.0F, textView2.getResources().getDisplayMetrics());

                    params.topMargin = topMargin;
                    textView2.setLayoutParams(params);

                    linearLayout.addView(appLoadingView);
                    linearLayout.addView(textView2);
                    snackbarLayout.addView(linearLayout);
                }
                break;
            case -1:
                // Swaps -1 for the info drawable id and falls through, so the default branch
                // treats it like any other icon id.
                _duration = R.drawable.app_dialog_tips_notify_info;
                // fall through: -1 uses the default info icon
            default:
                TextView snbText = (TextView)snbView.findViewById(R.id.snackbar_text);

                // Alignment 1 follows the view's gravity, here CENTER. The text is one line and
                // white.
                snbText.setTextAlignment(1);
                snbText.setGravity(17);

                snbText.setMaxLines(1);

                snbText.setTextColor(-1);
                // The icon goes in the top slot, above the text, with 6dp between them.
                snbText.setCompoundDrawablesWithIntrinsicBounds(0, _duration, 0, 0);
                height = (float)6;
                Resources res1 = snbText.getResources();
                height1 = TypedValue.applyDimension( 1, height, res1.getDisplayMetrics() );
                snbText.setCompoundDrawablePadding((int)height1);
                break;
        }

        // Animation mode 1 is fade, and duration -1 is LENGTH_SHORT.
        snb.setAnimationMode(1);
        snb.setDuration(-1);
        snb.show();
    }

}
