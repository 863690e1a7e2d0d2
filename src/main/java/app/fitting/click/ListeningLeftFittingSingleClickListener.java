/*
 * Handles the clicks of a hearing test screen that is run in one pass, and the action number given
 * at construction picks the behavior. Action 0 leaves the test, 1 and 2 step dbLevel down or up by
 * 5 within 0 to 100 and set the volume from it, and any other action stores the level for the
 * current tone. After the sixth tone, the levels go into dbMap keyed by frequency, and one EQ
 * curve is built; that map and that curve serve both sides. When channelIndex is 1, the result is
 * saved and HearingChartSingleActivity is opened.
 */
package app.fitting.click;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;

import com.realsil.bbpro.R;
import com.realsil.bbpro.bunisse.info.FreqInfo;
import com.realsil.bbpro.bunisse.presenter.FreqPresenter;
import com.realsil.bbpro.databinding.ActivityListenLeftFittingSingleBinding;
import com.realsil.bbpro.ui.main.HearingChartSingleActivity;
import com.realsil.bbpro.ui.main.ListeningFittingActivity;
import com.realsil.bbpro.ui.main.ListeningLeftFittingSingleActivity;
import com.realsil.bbpro.ui.main.SingleApplyHearingCompensationCallback;
import com.realsil.bbpro.ui.main.MainNewActivity;
import com.realsil.bbpro.utils.HearingUtil;
import com.realsil.bbpro.utils.PlayMedia;
import com.realsil.bbpro.utils.RunActivityManager;
import com.realsil.sdk.bbpro.equalizer.EqModelClient;
import com.realsil.sdk.bbpro.equalizer.SetEqEntryIndexReq;

public final class ListeningLeftFittingSingleClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 exits, 1 lowers the level, 2 raises it, and any other value
     * records the current tone.
     */
    public final int action;
    public final ListeningLeftFittingSingleActivity activity;

    public ListeningLeftFittingSingleClickListener(ListeningLeftFittingSingleActivity listeningLeftFittingSingleActivity, int action) {
        this.action = action;
        this.activity = listeningLeftFittingSingleActivity;
    }

    @Override
    public final void onClick(View view) {
        ActivityListenLeftFittingSingleBinding activityListenLeftFittingSingleBinding;
        ActivityListenLeftFittingSingleBinding activityListenLeftFittingSingleBinding2;
        ActivityListenLeftFittingSingleBinding activityListenLeftFittingSingleBinding3;
        ActivityListenLeftFittingSingleBinding activityListenLeftFittingSingleBinding4;
        switch (this.action) {
            // Playback is cleared and an EQ entry index request built with (0, 0, 0) is sent
            // before this screen and every other one except MainNewActivity are finished.
            case 0:
                PlayMedia.Companion.get().clear();
                EqModelClient.getInstance().setEqEntryIndex(new SetEqEntryIndexReq.Builder(0, 0, 0).build());
                this.activity.finish();
                RunActivityManager.getInstance().finishAllActivityExceptOne2(MainNewActivity.class);
                return;
            case 1:
                ListeningLeftFittingSingleActivity listeningLeftFittingSingleActivity = this.activity;
                // The clamp keeps the level from going negative, so from 2 it becomes 0.
                listeningLeftFittingSingleActivity.dbLevel -= 5;
                if (listeningLeftFittingSingleActivity.dbLevel < 0) {
                    listeningLeftFittingSingleActivity.dbLevel = 0;
                }
                activityListenLeftFittingSingleBinding = this.activity.viewBinding;
                activityListenLeftFittingSingleBinding.sbListenSeekbar.setProgress(this.activity.dbLevel);
                activityListenLeftFittingSingleBinding2 = this.activity.viewBinding;
                activityListenLeftFittingSingleBinding2.tvTestDb.setText(this.activity.getString(R.string.text_db_value, new Object[]{Integer.valueOf(this.activity.dbLevel - 0)}));
                ListeningLeftFittingSingleActivity listeningLeftFittingSingleActivity2 = this.activity;
                // Volume is dbLevel percent of maxVolume, rounded up; dbLevel 40 with maxVolume 16
                // gives ceil(6.4) = 7.
                listeningLeftFittingSingleActivity2.setVolume((int) Math.ceil(listeningLeftFittingSingleActivity2.dbLevel * 0.01d * listeningLeftFittingSingleActivity2.maxVolume));
                return;
            case 2:
                ListeningLeftFittingSingleActivity listeningLeftFittingSingleActivity3 = this.activity;
                // Capped at 100, where the volume reaches maxVolume.
                listeningLeftFittingSingleActivity3.dbLevel += 5;
                if (listeningLeftFittingSingleActivity3.dbLevel > 100) {
                    listeningLeftFittingSingleActivity3.dbLevel = 100;
                }
                activityListenLeftFittingSingleBinding3 = this.activity.viewBinding;
                activityListenLeftFittingSingleBinding3.sbListenSeekbar.setProgress(this.activity.dbLevel);
                activityListenLeftFittingSingleBinding4 = this.activity.viewBinding;
                activityListenLeftFittingSingleBinding4.tvTestDb.setText(this.activity.getString(R.string.text_db_value, new Object[]{Integer.valueOf(this.activity.dbLevel - 0)}));
                ListeningLeftFittingSingleActivity listeningLeftFittingSingleActivity4 = this.activity;
                listeningLeftFittingSingleActivity4.setVolume((int) Math.ceil(listeningLeftFittingSingleActivity4.dbLevel * 0.01d * listeningLeftFittingSingleActivity4.maxVolume));
                return;
            default:
                ListeningLeftFittingSingleActivity listeningLeftFittingSingleActivity5 = this.activity;
                // Once freqIndex reaches the tone count, further clicks change nothing.
                if (listeningLeftFittingSingleActivity5.freqIndex < listeningLeftFittingSingleActivity5.toneFreqs.length) {
                    int[] toneLevels = listeningLeftFittingSingleActivity5.toneLevels;
                    int freqIndex = listeningLeftFittingSingleActivity5.freqIndex;
                    // The level is stored under the current tone's index; after that, playback
                    // stops and freqIndex advances.
                    toneLevels[freqIndex] = listeningLeftFittingSingleActivity5.dbLevel;
                    PlayMedia.Companion.get().clear();
                    int nextIndex = freqIndex + 1;
                    this.activity.freqIndex = nextIndex;
                    // The test ends on the sixth tone, and getFittingEqParam reads toneLevels
                    // indexes 0 to 5.
                    if (nextIndex == 6) {
                        SparseIntArray sparseIntArray = this.activity.dbMap;
                        int[] toneFreqs = this.activity.toneFreqs;
                        int length = toneFreqs.length;
                        // Each tone frequency maps to its recorded level, and put replaces any
                        // value that an earlier pass left under the same key.
                        for (int index = 0; index < length; index++) {
                            sparseIntArray.put(toneFreqs[index], toneLevels[index]);
                        }
                        ListeningLeftFittingSingleActivity listeningLeftFittingSingleActivity6 = this.activity;
                        // Levels go from the lowest tone up (250 Hz is index 5, 500 Hz index 4, then
                        // 0 to 3), as getFittingEqParam takes them, and the result is kept in
                        // rightEqParam, which then serves as the curve for both sides.
                        int[] fittingEqParam = HearingUtil.getFittingEqParam(toneLevels[5], toneLevels[4], toneLevels[0], toneLevels[1], toneLevels[2], toneLevels[3]);
                        listeningLeftFittingSingleActivity6.rightEqParam = fittingEqParam;
                        // Both sides of the chart get the same map object, so a change made
                        // through one side is seen by the other.
                        HearingChartSingleActivity.Companion.setMRightHearingLoss(sparseIntArray);
                        HearingChartSingleActivity.Companion.setMLeftHearingLoss(sparseIntArray);
                        // Only channelIndex 1 saves the result and opens the chart; for any other
                        // value, the map and the curve are set and the screen stays open.
                        if (this.activity.channelIndex == 1) {
                            FreqInfo freqInfo = new FreqInfo();
                            // Each side's six points come from curve entries 1, 2, 4, 6, 10 and
                            // 14, so both sides hold equal values.
                            freqInfo.LeftFreqPointOne = this.activity.rightEqParam[1];
                            freqInfo.LeftFreqPointTwo = this.activity.rightEqParam[2];
                            freqInfo.LeftFreqPointThree = this.activity.rightEqParam[4];
                            freqInfo.LeftFreqPointFour = this.activity.rightEqParam[6];
                            freqInfo.LeftFreqPointFive = this.activity.rightEqParam[10];
                            freqInfo.LeftFreqPointSix = this.activity.rightEqParam[14];
                            freqInfo.RightFreqPointOne = this.activity.rightEqParam[1];
                            freqInfo.RightFreqPointTwo = this.activity.rightEqParam[2];
                            freqInfo.RightFreqPointThree = this.activity.rightEqParam[4];
                            freqInfo.RightFreqPointFour = this.activity.rightEqParam[6];
                            freqInfo.RightFreqPointFive = this.activity.rightEqParam[10];
                            freqInfo.RightFreqPointSix = this.activity.rightEqParam[14];
                            // Whole seconds since the epoch.
                            freqInfo.bt_time = System.currentTimeMillis() / 1000;
                            // FreqPresenter inserts or replaces the record and reports to
                            // SingleApplyHearingCompensationCallback.
                            new FreqPresenter(this.activity, new SingleApplyHearingCompensationCallback()).insertOrReplaceToDB(freqInfo);
                            // Volume goes to 0 before the chart screen is started.
                            this.activity.setVolume(0);
                            Intent intent = new Intent(this.activity, HearingChartSingleActivity.class);
                            // The same array is passed as both the left and the right extra.
                            intent.putExtra("leftEq", this.activity.rightEqParam);
                            intent.putExtra("rightEq", this.activity.rightEqParam);
                            intent.putExtra("hearingType", 0);
                            this.activity.startActivity(intent);
                            // Once the chart has been started, this screen and
                            // ListeningFittingActivity are closed.
                            this.activity.finish();
                            RunActivityManager.getInstance().finish(ListeningFittingActivity.class);
                            return;
                        }
                        return;
                    }
                    // For tones before the sixth, the screen only advances to the next tone.
                    this.activity.refreshTestState();
                    return;
                }
                return;
        }
    }
}
