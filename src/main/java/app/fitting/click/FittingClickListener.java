/*
 * Click handlers for the listening-fitting screen. The constructor int chooses among a back
 * action, left-ear selection, right-ear selection and a start button. Ear selection writes
 * selectedEar on the activity (0 for left, 1 for right) and swaps the ear icons. The start branch
 * reads that value to check that the chosen earbud of an RWS pair is connected and passes it to
 * the next screen. When the chosen side is not connected, it posts a FittingDisconnectRunnable
 * that shows an error instead.
 */
package app.fitting.click;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.realsil.bbpro.R;
import com.realsil.bbpro.databinding.ActivityListenFittingBinding;
import com.realsil.bbpro.ui.main.ListeningFittingActivity;
import com.realsil.bbpro.ui.main.ListeningLeftFittingActivity;
import com.realsil.bbpro.ui.main.ListeningLeftFittingSingleActivity;
import com.realsil.bbpro.utils.CommonUtils;
import com.realsil.sdk.bbpro.equalizer.EqModelClient;
import com.realsil.sdk.bbpro.equalizer.SetEqEntryIndexReq;
import com.realsil.sdk.bbpro.internal.BaseGarbeTraManager;
import com.realsil.sdk.bbpro.model.RwsInfo;

public final class FittingClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final ListeningFittingActivity f$0;

    public FittingClickListener(ListeningFittingActivity listeningFittingActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = listeningFittingActivity;
    }

    @Override
    public final void onClick(View view) {
        // i stays 0 and serves as the left-ear selector for FittingDisconnectRunnable.
        int i = 0;
        switch (this.$r8$classId) {
            case 0:
                ListeningFittingActivity listeningFittingActivity = this.f$0;
                Intrinsics.checkNotNullParameter(listeningFittingActivity, "this$0");
                // Sends an EQ entry index request built from three zero arguments to the shared
                // EqModelClient, then finishes the activity.
                SetEqEntryIndexReq build = new SetEqEntryIndexReq.Builder(0, 0, 0).build();
                EqModelClient.getInstance().setEqEntryIndex(build);
                listeningFittingActivity.finish();
                return;
            case 1:
                ListeningFittingActivity listeningFittingActivity2 = this.f$0;
                Intrinsics.checkNotNullParameter(listeningFittingActivity2, "this$0");
                // 0 marks the left ear, and the icons are set so the left shows as selected and
                // the right as unselected.
                listeningFittingActivity2.selectedEar = 0;
                ((ActivityListenFittingBinding) listeningFittingActivity2.getBinding()).imgEarLeft.setBackgroundResource(R.mipmap.left_ear_yes_icon);
                ((ActivityListenFittingBinding) listeningFittingActivity2.getBinding()).imgEarRight.setBackgroundResource(R.mipmap.right_ear_no_icon);
                return;
            case 2:
                ListeningFittingActivity listeningFittingActivity3 = this.f$0;
                Intrinsics.checkNotNullParameter(listeningFittingActivity3, "this$0");
                // 1 marks the right ear, with the icons reversed from the left-ear branch.
                listeningFittingActivity3.selectedEar = 1;
                ((ActivityListenFittingBinding) listeningFittingActivity3.getBinding()).imgEarLeft.setBackgroundResource(R.mipmap.left_ear_no_icon);
                ((ActivityListenFittingBinding) listeningFittingActivity3.getBinding()).imgEarRight.setBackgroundResource(R.mipmap.right_ear_yes_icon);
                return;
            default:
                ListeningFittingActivity listeningFittingActivity4 = this.f$0;
                Intrinsics.checkNotNullParameter(listeningFittingActivity4, "this$0");
                // When isFastDoubleClick returns true, the tap does nothing.
                if (!CommonUtils.INSTANCE.isFastDoubleClick()) {
                    BaseGarbeTraManager baseGarbeTraManager = listeningFittingActivity4.garbeTraManager;
                    Intrinsics.checkNotNull(baseGarbeTraManager);
                    RwsInfo wrapperRwsInfo = baseGarbeTraManager.getDeviceInfo().wrapperRwsInfo();
                    // For an RWS pair, the selected side must be connected. Otherwise the
                    // connection check is skipped and ListeningLeftFittingSingleActivity opens
                    // with no extras.
                    if (wrapperRwsInfo.isRws) {
                        // A selectedEar of 0 checks leftConnected, and any other value checks
                        // rightConnected. For example, 1 with the right side disconnected posts
                        // the right-side error.
                        if (listeningFittingActivity4.selectedEar == 0) {
                            if (!wrapperRwsInfo.leftConnected) {
                                listeningFittingActivity4.runOnUiThread(new FittingDisconnectRunnable(listeningFittingActivity4, i));
                                return;
                            }
                        } else if (!wrapperRwsInfo.rightConnected) {
                            listeningFittingActivity4.runOnUiThread(new FittingDisconnectRunnable(listeningFittingActivity4, 1));
                            return;
                        }
                        Intent intent = new Intent(listeningFittingActivity4, ListeningLeftFittingActivity.class);
                        // "isLeft" carries the int selectedEar (0 for left, 1 for right), not a
                        // boolean.
                        intent.putExtra("isLeft", listeningFittingActivity4.selectedEar);
                        listeningFittingActivity4.startActivity(intent);
                        return;
                    }
                    listeningFittingActivity4.startActivity(new Intent(listeningFittingActivity4, ListeningLeftFittingSingleActivity.class));
                    return;
                }
                return;
        }
    }
}
