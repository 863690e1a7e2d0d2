/*
 * Deferred action that reloads the hearing-enhance screen: run() calls reloadData on the stored
 * activity, and every selector value leads to the same call.
 */
package app.fitting.click;

import kotlin.jvm.internal.Intrinsics;
import com.realsil.bbpro.ui.main.HearingEnhanceActivity;

public final class EnhanceActivityRunnable implements Runnable {
    public final int $r8$classId;
    public final HearingEnhanceActivity f$0;

    public EnhanceActivityRunnable(HearingEnhanceActivity hearingEnhanceActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = hearingEnhanceActivity;
    }

    @Override
    public final void run() {
        // The four branches are identical, so any selector value, including values above 2,
        // reaches reloadData.
        switch (this.$r8$classId) {
            case 0:
                HearingEnhanceActivity hearingEnhanceActivity = this.f$0;
                Intrinsics.checkNotNullParameter(hearingEnhanceActivity, "this$0");
                hearingEnhanceActivity.reloadData();
                return;
            case 1:
                HearingEnhanceActivity hearingEnhanceActivity2 = this.f$0;
                Intrinsics.checkNotNullParameter(hearingEnhanceActivity2, "this$0");
                hearingEnhanceActivity2.reloadData();
                return;
            case 2:
                HearingEnhanceActivity hearingEnhanceActivity3 = this.f$0;
                Intrinsics.checkNotNullParameter(hearingEnhanceActivity3, "this$0");
                hearingEnhanceActivity3.reloadData();
                return;
            default:
                HearingEnhanceActivity hearingEnhanceActivity4 = this.f$0;
                Intrinsics.checkNotNullParameter(hearingEnhanceActivity4, "this$0");
                hearingEnhanceActivity4.reloadData();
                return;
        }
    }
}
