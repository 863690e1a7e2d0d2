/*
 * Handles the clicks of a one-ear hearing test screen, and the action number given at construction
 * picks the behavior: leave the test, step the test level down or up by 5, or store the level for
 * the current tone and move on. All state lives in fields of the shared activity (dbLevel,
 * freqIndex, toneLevels, earSide, earRound, channelMode), which this listener reads and writes.
 * After the sixth tone, the levels are turned into an EQ curve by HearingUtil.getFittingEqParam.
 * Then either the result is saved and the chart screen is opened, or the activity's handler is
 * told to start the other ear.
 */
package app.fitting.click;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;

import com.realsil.bbpro.R;
import com.realsil.bbpro.bunisse.info.FreqInfo;
import com.realsil.bbpro.bunisse.presenter.FreqPresenter;
import com.realsil.bbpro.databinding.ActivityListenLeftFittingBinding;
import com.realsil.bbpro.ui.main.HearingChartActivity;
import com.realsil.bbpro.ui.main.ListeningFittingActivity;
import com.realsil.bbpro.ui.main.ListeningLeftFittingActivity;
import com.realsil.bbpro.ui.main.ApplyHearingCompensationCallback1;
import com.realsil.bbpro.ui.main.ApplyHearingCompensationCallback2;
import com.realsil.bbpro.ui.main.MainNewActivity;
import com.realsil.bbpro.utils.HearingUtil;
import com.realsil.bbpro.utils.PlayMedia;
import com.realsil.bbpro.utils.RunActivityManager;
import com.realsil.sdk.bbpro.equalizer.EqModelClient;
import com.realsil.sdk.bbpro.equalizer.SetEqEntryIndexReq;

public final class ListeningLeftFittingClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 exits, 1 lowers the level, 2 raises it, and any other value
     * records the current tone.
     */
    public final int action;
    public final ListeningLeftFittingActivity activity;

    public ListeningLeftFittingClickListener(ListeningLeftFittingActivity listeningLeftFittingActivity, int action) {
        this.action = action;
        this.activity = listeningLeftFittingActivity;
    }

    @Override
    public final void onClick(View view) {
        ActivityListenLeftFittingBinding activityListenLeftFittingBinding;
        ActivityListenLeftFittingBinding activityListenLeftFittingBinding2;
        ActivityListenLeftFittingBinding activityListenLeftFittingBinding3;
        ActivityListenLeftFittingBinding activityListenLeftFittingBinding4;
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
                ListeningLeftFittingActivity listeningLeftFittingActivity = this.activity;
                // Steps down by 5 and clamps at 0, so from 3 the level becomes 0, not -2.
                listeningLeftFittingActivity.dbLevel -= 5;
                if (listeningLeftFittingActivity.dbLevel < 0) {
                    listeningLeftFittingActivity.dbLevel = 0;
                }
                activityListenLeftFittingBinding = this.activity.viewBinding;
                // The seekbar and the level text are both set to the new value, so the screen
                // matches dbLevel.
                activityListenLeftFittingBinding.sbListenSeekbar.setProgress(this.activity.dbLevel);
                activityListenLeftFittingBinding2 = this.activity.viewBinding;
                activityListenLeftFittingBinding2.tvTestDb.setText(this.activity.getString(R.string.text_db_value, new Object[]{Integer.valueOf(this.activity.dbLevel - 0)}));
                ListeningLeftFittingActivity listeningLeftFittingActivity2 = this.activity;
                // Volume is dbLevel percent of maxVolume, rounded up. For example, dbLevel 35 with
                // maxVolume 15 gives ceil(5.25) = 6, and dbLevel 5 gives ceil(0.75) = 1, so any
                // level above 0 plays at least step 1 when maxVolume is positive.
                listeningLeftFittingActivity2.setVolume((int) Math.ceil(listeningLeftFittingActivity2.dbLevel * 0.01d * listeningLeftFittingActivity2.maxVolume));
                return;
            case 2:
                ListeningLeftFittingActivity listeningLeftFittingActivity3 = this.activity;
                // Mirrors the step down but is capped at 100, so from 98 the level becomes 100,
                // where the volume works out to exactly maxVolume.
                listeningLeftFittingActivity3.dbLevel += 5;
                if (listeningLeftFittingActivity3.dbLevel > 100) {
                    listeningLeftFittingActivity3.dbLevel = 100;
                }
                activityListenLeftFittingBinding3 = this.activity.viewBinding;
                activityListenLeftFittingBinding3.sbListenSeekbar.setProgress(this.activity.dbLevel);
                activityListenLeftFittingBinding4 = this.activity.viewBinding;
                activityListenLeftFittingBinding4.tvTestDb.setText(this.activity.getString(R.string.text_db_value, new Object[]{Integer.valueOf(this.activity.dbLevel - 0)}));
                ListeningLeftFittingActivity listeningLeftFittingActivity4 = this.activity;
                listeningLeftFittingActivity4.setVolume((int) Math.ceil(listeningLeftFittingActivity4.dbLevel * 0.01d * listeningLeftFittingActivity4.maxVolume));
                return;
            default:
                ListeningLeftFittingActivity listeningLeftFittingActivity5 = this.activity;
                // Once freqIndex has passed every tone, further clicks do nothing.
                if (listeningLeftFittingActivity5.freqIndex < listeningLeftFittingActivity5.toneFreqs.length) {
                    int[] toneLevels = listeningLeftFittingActivity5.toneLevels;
                    int freqIndex = listeningLeftFittingActivity5.freqIndex;
                    // The level heard for the current tone is stored at the same index that its
                    // frequency has in toneFreqs.
                    toneLevels[freqIndex] = listeningLeftFittingActivity5.dbLevel;
                    // Playback is cleared before freqIndex advances, so the old tone stops before
                    // refreshTestState or the completion path runs.
                    PlayMedia.Companion.get().clear();
                    int nextIndex = freqIndex + 1;
                    this.activity.freqIndex = nextIndex;
                    // Completion is checked against the fixed count 6 and not against
                    // toneFreqs.length, and getFittingEqParam below reads indexes 0 to 5, so
                    // toneLevels must hold at least six entries.
                    if (nextIndex == 6) {
                        int[] toneFreqs = this.activity.toneFreqs;
                        int length = toneFreqs.length;
                        SparseIntArray leftHearingLoss = this.activity.leftEntryMap;
                        SparseIntArray rightHearingLoss = this.activity.rightEntryMap;
                        // Each frequency becomes a key with its level as the value; earSide 0
                        // fills leftEntryMap and any other value fills rightEntryMap. The map
                        // keeps copies of the int values, so later writes into toneLevels leave it
                        // unchanged.
                        for (int index = 0; index < length; index++) {
                            if (this.activity.earSide == 0) {
                                leftHearingLoss.put(toneFreqs[index], toneLevels[index]);
                            } else {
                                rightHearingLoss.put(toneFreqs[index], toneLevels[index]);
                            }
                        }
                        if (this.activity.earSide == 0) {
                            // getFittingEqParam takes the levels from the lowest tone up:
                            // 250, 500, 1000, 2000, 4000, 8000 Hz are indexes 5, 4, 0, 1, 2, 3.
                            int[] fittingEqParam = HearingUtil.getFittingEqParam(toneLevels[5], toneLevels[4], toneLevels[0], toneLevels[1], toneLevels[2], toneLevels[3]);
                            // The curve is kept on the activity so the intent below and a later
                            // completion in the both-sides branch can read it.
                            this.activity.leftEqParam = fittingEqParam;
                            // The chart screen's companion receives the map as its left loss data
                            // before that screen is started.
                            HearingChartActivity.Companion.setMLeftHearingLoss(leftHearingLoss);
                        } else {
                            int[] fittingEqParam = HearingUtil.getFittingEqParam(toneLevels[5], toneLevels[4], toneLevels[0], toneLevels[1], toneLevels[2], toneLevels[3]);
                            this.activity.rightEqParam = fittingEqParam;
                            HearingChartActivity.Companion.setMRightHearingLoss(rightHearingLoss);
                        }
                        // With channelMode 1 the test ends after this one ear: only the tested
                        // side's six points are filled, and the other side's first point is set to
                        // -100.
                        if (this.activity.channelMode == 1) {
                            FreqInfo freqInfo = new FreqInfo();
                            if (this.activity.earSide == 0) {
                                // The stored points are the curve entries at indexes 1, 2, 4, 6,
                                // 10 and 14, so the curve must have at least 15 entries.
                                int[] leftEqParam = this.activity.leftEqParam;
                                freqInfo.LeftFreqPointOne = leftEqParam[1];
                                freqInfo.LeftFreqPointTwo = leftEqParam[2];
                                freqInfo.LeftFreqPointThree = leftEqParam[4];
                                freqInfo.LeftFreqPointFour = leftEqParam[6];
                                freqInfo.LeftFreqPointFive = leftEqParam[10];
                                freqInfo.LeftFreqPointSix = leftEqParam[14];
                                freqInfo.RightFreqPointOne = -100;
                            } else {
                                freqInfo.LeftFreqPointOne = -100;
                                int[] rightEqParam = this.activity.rightEqParam;
                                freqInfo.RightFreqPointOne = rightEqParam[1];
                                freqInfo.RightFreqPointTwo = rightEqParam[2];
                                freqInfo.RightFreqPointThree = rightEqParam[4];
                                freqInfo.RightFreqPointFour = rightEqParam[6];
                                freqInfo.RightFreqPointFive = rightEqParam[10];
                                freqInfo.RightFreqPointSix = rightEqParam[14];
                            }
                            // bt_time is the current time in whole seconds since the epoch.
                            freqInfo.bt_time = System.currentTimeMillis() / 1000;
                            // FreqPresenter inserts or replaces the record and reports to
                            // ApplyHearingCompensationCallback1.
                            new FreqPresenter(this.activity, new ApplyHearingCompensationCallback1()).insertOrReplaceToDB(freqInfo);
                            // Volume drops to 0 before the chart opens.
                            this.activity.setVolume(0);
                            Intent intent = new Intent(this.activity, HearingChartActivity.class);
                            // Both curves are sent as int[] extras; in this branch the untested
                            // side's array is whatever value the activity already held.
                            intent.putExtra("leftEq", this.activity.leftEqParam);
                            intent.putExtra("rightEq", this.activity.rightEqParam);
                            intent.putExtra("hearingType", 0);
                            this.activity.startActivity(intent);
                            // Once the chart has been started, this screen and
                            // ListeningFittingActivity are closed.
                            this.activity.finish();
                            RunActivityManager.getInstance().finish(ListeningFittingActivity.class);
                            return;
                        }
                        // earRound 1 is set only after an earlier ear has been completed, so both
                        // curves are filled here, both sides' points are saved, and the result
                        // goes to ApplyHearingCompensationCallback2.
                        if (this.activity.earRound == 1) {
                            FreqInfo freqInfo = new FreqInfo();
                            int[] leftEqParam = this.activity.leftEqParam;
                            freqInfo.LeftFreqPointOne = leftEqParam[1];
                            freqInfo.LeftFreqPointTwo = leftEqParam[2];
                            freqInfo.LeftFreqPointThree = leftEqParam[4];
                            freqInfo.LeftFreqPointFour = leftEqParam[6];
                            freqInfo.LeftFreqPointFive = leftEqParam[10];
                            freqInfo.LeftFreqPointSix = leftEqParam[14];
                            int[] rightEqParam = this.activity.rightEqParam;
                            freqInfo.RightFreqPointOne = rightEqParam[1];
                            freqInfo.RightFreqPointTwo = rightEqParam[2];
                            freqInfo.RightFreqPointThree = rightEqParam[4];
                            freqInfo.RightFreqPointFour = rightEqParam[6];
                            freqInfo.RightFreqPointFive = rightEqParam[10];
                            freqInfo.RightFreqPointSix = rightEqParam[14];
                            freqInfo.bt_time = System.currentTimeMillis() / 1000;
                            new FreqPresenter(this.activity, new ApplyHearingCompensationCallback2()).insertOrReplaceToDB(freqInfo);
                            this.activity.setVolume(0);
                            Intent intent = new Intent(this.activity, HearingChartActivity.class);
                            intent.putExtra("leftEq", this.activity.leftEqParam);
                            intent.putExtra("rightEq", this.activity.rightEqParam);
                            intent.putExtra("hearingType", 0);
                            this.activity.startActivity(intent);
                            this.activity.finish();
                            RunActivityManager.getInstance().finish(ListeningFittingActivity.class);
                            return;
                        }
                        // First ear done: hand the next round over to the activity's handler
                        this.activity.earRound = 1;
                        // Because earRound is set before the message 1304 is sent, the next
                        // sixth-tone completion takes the both-sides branch above.
                        this.activity.getMHandler().sendEmptyMessage(1304);
                        return;
                    }
                    // For the first five tones, the activity only moves on to the tone at the new
                    // freqIndex.
                    this.activity.refreshTestState();
                }
                return;
        }
    }
}
