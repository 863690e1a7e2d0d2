/*
 * Turns a click on one of AgreePop's buttons into a callback code from 0 to 3, using the index the
 * listener was built with. Codes 0 and 1 leave the pop open, while code 2 and any other index
 * dismiss it after the callback runs.
 */
package app.dialog;

import android.view.View;

import com.realsil.bbpro.dialog.AgreePop;

import kotlin.jvm.internal.Intrinsics;

public final class AgreePopClickListener
        implements View.OnClickListener
{

    public final int buttonId;
    public final AgreePop pop;

    public AgreePopClickListener( AgreePop pop, int i )
    {
        this.buttonId = i;
        this.pop = pop;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view)
    {
        // Any index other than 0, 1 or 2 (for example 7) reports 3. Each branch throws if pop is
        // null, before the callback is invoked.
        switch( this.buttonId )
        {
            case 0:
                Intrinsics.checkNotNullParameter(pop, "this$0");
                pop.callback.invoke(0);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(pop, "this$0");
                pop.callback.invoke(1);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(pop, "this$0");
                pop.callback.invoke(2);
                pop.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(pop, "this$0");
                pop.callback.invoke(3);
                pop.dismiss();
                return;
        }
    }
}
