/*
 * Turns a click on one of PermissionsPop's buttons into a callback code. Index 0 reports 0 and
 * then dismisses the pop. Any other index reports 1 and leaves the pop showing.
 */
package app.dialog;

import android.view.View;

import com.realsil.bbpro.dialog.PermissionsPop;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionsPopClickListener
        implements View.OnClickListener
{

    public final int buttonId;
    public final PermissionsPop pop;

    public PermissionsPopClickListener( PermissionsPop pop, int i )
    {
        this.buttonId = i;
        this.pop = pop;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view)
    {
        // Only index 0 closes the pop. Every other index maps to code 1.
        switch( this.buttonId )
        {
            case 0:
                Intrinsics.checkNotNullParameter(pop, "this$0");
                pop.callback.invoke(0);
                pop.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(pop, "this$0");
                pop.callback.invoke(1);
                return;
        }
    }
}
