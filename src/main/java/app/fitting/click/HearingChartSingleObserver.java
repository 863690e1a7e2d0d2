/*
 * Observer for the single-device hearing-chart screen; the constructor int chooses one of three
 * feeds: EQ parameters, reset result or apply result. The activity's applyPending and resetPending
 * flags gate the branches, so an update that arrives while the relevant flag is false changes
 * nothing. An EQ update while applyPending is set schedules handler message 1704 after 100 ms. The
 * apply-result branch clears applyPending, closes the progress bar and shows a success or failure
 * dialog.
 */
package app.fitting.click;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import com.realsil.bbpro.ui.CompensationBandEqInfo;
import com.realsil.bbpro.R;
import com.realsil.bbpro.ui.main.HearingChartSingleActivity;
import com.realsil.bbpro.ui.main.MainNewActivity;
import com.realsil.bbpro.utils.RunActivityManager;
import ui.adapter.ActionClickListener;

public final class HearingChartSingleObserver implements Observer {
    /**
     * 0 handles EQ parameters, 1 handles the reset result, and any other value handles the apply
     * result.
     */
    public final int $r8$classId;
    public final HearingChartSingleActivity f$0;

    public HearingChartSingleObserver(HearingChartSingleActivity hearingChartSingleActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = hearingChartSingleActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                HearingChartSingleActivity hearingChartSingleActivity = this.f$0;
                CompensationBandEqInfo fixedBandEqParams = (CompensationBandEqInfo) obj;
                Intrinsics.checkNotNullParameter(hearingChartSingleActivity, "this$0");
                Intrinsics.checkNotNull(fixedBandEqParams);
                // Only a 16-band parameter set (both ears) is acted on. An array of any other
                // length is dropped without effect.
                if (!(fixedBandEqParams.leftParam.length == 16 && fixedBandEqParams.rightParam.length == 16)) {
                    return;
                }
                // applyPending is left set here; the apply-result branch is the one that clears
                // it.
                if (hearingChartSingleActivity.applyPending) {
                    hearingChartSingleActivity.getMHandler().sendEmptyMessageDelayed(1704, 100);
                    return;
                }
                return;
            case 1:
                HearingChartSingleActivity hearingChartSingleActivity2 = this.f$0;
                Integer num = (Integer) obj;
                Intrinsics.checkNotNullParameter(hearingChartSingleActivity2, "this$0");
                Intrinsics.checkNotNull(num);
                // The reset value itself is not examined: any non-null value counts once
                // resetPending is set.
                num.intValue();
                if (hearingChartSingleActivity2.resetPending) {
                    hearingChartSingleActivity2.cancelProgressBar();
                    hearingChartSingleActivity2.finish();
                    // After finishing this screen, every activity tracked by RunActivityManager
                    // except MainNewActivity is finished as well.
                    RunActivityManager.getInstance().finishAllActivityExceptOne2(MainNewActivity.class);
                    return;
                }
                return;
            default:
                HearingChartSingleActivity hearingChartSingleActivity3 = this.f$0;
                Integer num2 = (Integer) obj;
                Intrinsics.checkNotNullParameter(hearingChartSingleActivity3, "this$0");
                Intrinsics.checkNotNull(num2);
                int intValue = num2.intValue();
                if (hearingChartSingleActivity3.applyPending) {
                    // The flag is cleared first, so a second result for the same apply shows no
                    // second dialog.
                    hearingChartSingleActivity3.applyPending = false;
                    hearingChartSingleActivity3.cancelProgressBar();
                    final Dialog dialog = new Dialog(hearingChartSingleActivity3, R.style.ActionSheetDialogStyle);
                    View inflate = LayoutInflater.from(hearingChartSingleActivity3).inflate(R.layout.dialog_connect_success, (ViewGroup) null);
                    TextView textView = (TextView) inflate.findViewById(R.id.dialog_tv_ok);
                    TextView textView2 = (TextView) inflate.findViewById(R.id.dialog_content_tv);
                    View findViewById = inflate.findViewById(R.id.dialog_img);
                    // 0 means success; any other code, for example 1 or -1, shows icon_fail and
                    // set_fail.
                    if (intValue == 0) {
                        findViewById.setBackgroundResource(R.mipmap.icon_success);
                        textView2.setText(hearingChartSingleActivity3.getString(R.string.set_success));
                    } else {
                        findViewById.setBackgroundResource(R.mipmap.icon_fail);
                        textView2.setText(hearingChartSingleActivity3.getString(R.string.set_fail));
                    }
                    dialog.setContentView(inflate);
                    // The dialog is not cancelable, so the dialog_tv_ok listener wired below is
                    // the way it is handled.
                    dialog.setCancelable(false);
                    dialog.show();
                    textView.setOnClickListener(new ActionClickListener(4, dialog, hearingChartSingleActivity3));
                    return;
                }
                return;
        }
    }
}
