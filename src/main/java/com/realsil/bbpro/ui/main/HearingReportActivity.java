/*
 * Lists saved hearing test records, draws the selected one as an audiogram, and turns it into
 * per-ear gains. init loads the records from FreqPresenter into freqList and the adapter and
 * selects the first one. Tapping a row updates checkIndex and selectedFreq, then redraws through
 * refreshViews. Sending gains is split into two steps: while isParamPending is true, the next
 * FixedBandEqInfoLiveData emission posts MSG_SET_PARAM. initHandler then builds leftEqParam and
 * rightEqParam from selectedFreq and passes them to viewModel.
 */
package com.realsil.bbpro.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.fitting.click.ReportActivityClickListener;

import com.realsil.bbpro.R;
import com.realsil.bbpro.bunisse.ViewListCallback;
import com.realsil.bbpro.bunisse.info.BaseInfo;
import com.realsil.bbpro.bunisse.info.FreqInfo;
import com.realsil.bbpro.bunisse.presenter.FreqPresenter;
import com.realsil.bbpro.databinding.ActivityHearingReportBinding;
import com.realsil.bbpro.ui.dialog.BaseProgressDialog;
import com.realsil.bbpro.ui.view.MyReportAdapter;
import com.realsil.bbpro.utils.HearingUtil;
import com.realsil.bbpro.utils.StatusBarUtils;
import com.realsil.bbpro.utils.YootinAppUtils;
import com.tordalia.apps.dravoria.hearingaid.livedata.FixedBandEqInfoLiveData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Lists the hearing test records from FreqPresenter, draws the selected one as an audiogram and
 * can turn it into per-ear EQ gains sent through viewModel.
 */
public final class HearingReportActivity extends BaseHearingActivity {
    public static final Companion Companion = new Companion();
    public ActivityHearingReportBinding binding;
    /**
     * Message code posted by the LiveData observer in onCreate and handled in initHandler.
     */
    public static final int MSG_SET_PARAM = 1804;
    /**
     * Replaced by presenter.getAllInfo() in init, so its order is the order the adapter shows and
     * indexOf on it yields the row position.
     */
    public List freqList = new ArrayList();
    public final MyReportAdapter.OnAdapterItemClickListener mOnAdapterItemClickListener = new MyReportAdapter.OnAdapterItemClickListener() {
        @Override
        public void onAdapterItemClick(FreqInfo freqInfos) {
            // List.indexOf gives -1 if the tapped record is not in freqList, and that value goes
            // straight to adapter.setCheckIndex.
            checkIndex = freqList.indexOf(freqInfos);
            selectedFreq = freqInfos;
            refreshViews();
        }
    };
    /**
     * Dismissed in initHandler once the gains have been handed to viewModel, if it is showing at
     * that point.
     */
    public BaseProgressDialog progressDialog4;
    /**
     * Only set when the presenter returns a non-empty list; otherwise it stays 0.
     */
    public int freqCount;
    public FreqPresenter presenter;
    /**
     * Handed to FreqPresenter; all three methods are empty, so presenter callbacks never change
     * this screen.
     */
    public final ViewListCallback viewListCallback = new ViewListCallback() {
        @Override
        public void hideLoading(int transId, Object... param) {
        }

        @Override
        public void showLoading(int transId, Object... param) {
        }

        @Override
        public void updataView(int transId, long token, BaseInfo info, Collection<? extends BaseInfo> data, Object... param) {
        }
    };
    /**
     * Defaults to 0, which matches init selecting the first record.
     */
    public int checkIndex;
    public MyReportAdapter adapter;
    /**
     * Null means there is no record: refreshViews then shows the no-data state. initHandler reads
     * it without a null check.
     */
    public FreqInfo selectedFreq;
    /**
     * One-shot flag: the LiveData observer clears it and posts MSG_SET_PARAM, so only one emission
     * per request triggers a send.
     */
    public boolean isParamPending;
    /**
     * Sixteen gains per ear, and initHandler clamps indices 11 to 15. An ear whose first point is
     * -100 keeps whatever array is here: zeros the first time, or gains from an earlier send.
     */
    public int[] leftEqParam = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public int[] rightEqParam = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    @Override
    public final void setupViews() {
        // binding is null until this runs, and setupData, init and refreshViews all dereference
        // it.
        binding = ActivityHearingReportBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override
    public final void setupData() {
        // Each button gets its own listener instance, told apart by the integer argument.
        binding.btnSetFreq.setOnClickListener(new ReportActivityClickListener(this, 0));
        binding.btnDeleteFreq.setOnClickListener(new ReportActivityClickListener(this, 1));

    }

    @Override
    public final void init() {
        binding.head.headTitleTv.setText(getString(R.string.hear_test_report));
        binding.head.rlHeadLeft.setOnClickListener(new ReportActivityClickListener(this, 2));
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.system_theme));
        presenter = new FreqPresenter(this, viewListCallback);
        // Created on the initial empty list; it only receives records through updateData below.
        adapter = new MyReportAdapter(freqList);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(linearLayout);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnAdapterStateChangeListener(mOnAdapterItemClickListener);
        // Switch the device out of listening mode 0 before showing the report
        if (garbeTraManager.getDeviceInfo().getListeningModeState() == 0) {
            garbeTraManager.getVendorClient().setListeningMode((byte) 1);
        }
        // If the presenter returns null or an empty list, selectedFreq stays null and refreshViews
        // shows the no-data view.
        if (presenter.getAllInfo() != null) {
            freqList = presenter.getAllInfo();
            if (!freqList.isEmpty()) {
                freqCount = freqList.size();
                // The first record becomes the selection, in line with checkIndex's default of 0.
                selectedFreq = (FreqInfo) freqList.get(0);
                adapter.updateData(freqList);
            }
        }
        // Runs even when there is no data, so the empty-state views are set up.
        refreshViews();
    }

    @Override
    public void initHandler(int msg) {
        super.initHandler(msg);
        switch (msg) {
            case MSG_SET_PARAM:
                // -100 marks an ear without test results
                if (selectedFreq.getLeftFreqPointOne() != -100) {
                    // Six left-ear threshold points go to HearingUtil.getFittingEqParam, which
                    // returns the left gain array used as-is.
                    int thofLivestLEFT1 = selectedFreq.LeftFreqPointOne;
                    int thofLivestLEFT2 = selectedFreq.LeftFreqPointTwo;
                    int thofLivestLEFT3 = selectedFreq.LeftFreqPointThree;
                    int thofLivestLEFT4 = selectedFreq.LeftFreqPointFour;
                    int thofLivestLEFT5 = selectedFreq.LeftFreqPointFive;
                    int thofLivestLEFT6 = selectedFreq.LeftFreqPointSix;
                    int[] l = HearingUtil.getFittingEqParam(thofLivestLEFT1, thofLivestLEFT2, thofLivestLEFT3, thofLivestLEFT4, thofLivestLEFT5, thofLivestLEFT6);
                    this.leftEqParam = (int[]) l;
                }
                if (selectedFreq.getRightFreqPointOne() != -100) {
                    int rightFreqPointOne = selectedFreq.RightFreqPointOne;
                    int rightFreqPointTwo = selectedFreq.RightFreqPointTwo;
                    int rightFreqPointThree = selectedFreq.RightFreqPointThree;
                    int rightFreqPointFour = selectedFreq.RightFreqPointFour;
                    int rightFreqPointFive = selectedFreq.RightFreqPointFive;
                    int rightFreqPointSix = selectedFreq.RightFreqPointSix;
                    int[] r = HearingUtil.getFittingEqParam(rightFreqPointOne, rightFreqPointTwo, rightFreqPointThree,
                            rightFreqPointFour, rightFreqPointFive, rightFreqPointSix);
                    this.rightEqParam = (int[]) r;
                }
                // Cap the upper bands at 55
                leftEqParam[11] = Math.min(leftEqParam[11], 55);
                // Indices 0 to 10 are not limited. For example, a computed 60 at index 12 becomes
                // 55, while 40 stays 40.
                leftEqParam[12] = Math.min(leftEqParam[12], 55);
                leftEqParam[13] = Math.min(leftEqParam[13], 55);
                leftEqParam[14] = Math.min(leftEqParam[14], 55);
                leftEqParam[15] = Math.min(leftEqParam[15], 55);
                rightEqParam[11] = Math.min(rightEqParam[11], 55);
                rightEqParam[12] = Math.min(rightEqParam[12], 55);
                rightEqParam[13] = Math.min(rightEqParam[13], 55);
                rightEqParam[14] = Math.min(rightEqParam[14], 55);
                rightEqParam[15] = Math.min(rightEqParam[15], 55);

                // Both ears are sent in one call, so an ear skipped above is sent with its
                // previous array.
                viewModel.setEqParam(leftEqParam, rightEqParam, YootinAppUtils.getJaldeTix());
                if (progressDialog4 != null && progressDialog4.isShowing()) {
                    if (progressDialog4 != null) {
                        progressDialog4.dismiss();
                    }
                }
                // The success message is shown right after setEqParam is called; no result from
                // the device is waited for.
                showMessage(getString(R.string.set_success));
                if (progressDialog4 != null && progressDialog4.isShowing()) {
                    if (progressDialog4 != null) {
                        progressDialog4.dismiss();
                    }
                }
                break;
        }

    }


    /**
     * Picks the audiogram data from the -100 markers: a right ear at -100 draws only the left ear,
     * a left ear at -100 draws only the right ear, and otherwise both are drawn. If both ears are
     * -100, the first branch is taken and the left values are drawn.
     */
    public final void refreshViews() {
        if (selectedFreq != null) {
            if (adapter != null) {
                // Highlights the row at checkIndex; the null check covers calls made before init
                // creates the adapter.
                adapter.setCheckIndex(checkIndex);
            }
            if (selectedFreq.getRightFreqPointOne() == -100) {
                int leftFreqPointOne = selectedFreq.LeftFreqPointOne;
                int leftFreqPointTwo = selectedFreq.LeftFreqPointTwo;
                int leftFreqPointThree = selectedFreq.LeftFreqPointThree;
                int leftFreqPointFour = selectedFreq.LeftFreqPointFour;
                int leftFreqPointFive = selectedFreq.LeftFreqPointFive;
                int leftFreqPointSix = selectedFreq.LeftFreqPointSix;
                binding.viewAudiogramLeft.updateLeftRightEarThreshold(new int[]{leftFreqPointOne,
                                leftFreqPointTwo, leftFreqPointThree, leftFreqPointFour, leftFreqPointFive, leftFreqPointSix},
                        null, 0);
            } else {
                if (selectedFreq.getLeftFreqPointOne() == -100) {
                    int rightFreqPointOne = selectedFreq.RightFreqPointOne;
                    int rightFreqPointTwo = selectedFreq.RightFreqPointTwo;
                    int rightFreqPointThree = selectedFreq.RightFreqPointThree;
                    int rightFreqPointFour = selectedFreq.RightFreqPointFour;
                    int rightFreqPointFive = selectedFreq.RightFreqPointFive;
                    int rightFreqPointSix = selectedFreq.RightFreqPointSix;
                    binding.viewAudiogramLeft.updateLeftRightEarThreshold(null, new int[]{rightFreqPointOne,
                            rightFreqPointTwo, rightFreqPointThree, rightFreqPointFour, rightFreqPointFive, rightFreqPointSix}, 0);
                } else {
                    int leftFreqPointOne = selectedFreq.LeftFreqPointOne;
                    int leftFreqPointTwo = selectedFreq.LeftFreqPointTwo;
                    int leftFreqPointThree = selectedFreq.LeftFreqPointThree;
                    int leftFreqPointFour = selectedFreq.LeftFreqPointFour;
                    int leftFreqPointFive = selectedFreq.LeftFreqPointFive;
                    int leftFreqPointSix = selectedFreq.LeftFreqPointSix;

                    int rightFreqPointOne = selectedFreq.RightFreqPointOne;
                    int rightFreqPointTwo = selectedFreq.RightFreqPointTwo;
                    int rightFreqPointThree = selectedFreq.RightFreqPointThree;
                    int rightFreqPointFour = selectedFreq.RightFreqPointFour;
                    int rightFreqPointFive = selectedFreq.RightFreqPointFive;
                    int rightFreqPointSix = selectedFreq.RightFreqPointSix;

                    binding.viewAudiogramLeft.updateLeftRightEarThreshold(new int[]{leftFreqPointOne, leftFreqPointTwo,
                                    leftFreqPointThree, leftFreqPointFour, leftFreqPointFive, leftFreqPointSix},
                            new int[]{rightFreqPointOne, rightFreqPointTwo,
                                    rightFreqPointThree, rightFreqPointFour, rightFreqPointFive, rightFreqPointSix},
                            0);
                }
            }

            // With a selection, the action buttons and the list are shown and the no-data text is
            // hidden.
            binding.btnSetFreq.setVisibility(View.VISIBLE);
            binding.btnDeleteFreq.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.tvNoData.setVisibility(View.GONE);
        } else {
            binding.btnSetFreq.setVisibility(View.GONE);
            binding.btnDeleteFreq.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.tvNoData.setVisibility(View.VISIBLE);
            // Passing null for both ears clears the audiogram.
            binding.viewAudiogramLeft.updateLeftRightEarThreshold(null, null, 0);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Observed with the activity as lifecycle owner, so LiveData removes the observer on
        // destroy. Its current value may be delivered when the activity starts, and isParamPending
        // keeps that delivery from sending gains.
        FixedBandEqInfoLiveData liveData = FixedBandEqInfoLiveData.getInstance();
        // Program 3's EQ arriving after Set was tapped sends the selected record's EQ.
        liveData.observe(this, eqInfo -> {
            if (isParamPending) {
                // Cleared before posting, so a second emission before the handler runs cannot
                // queue another send.
                isParamPending = false;
                // The handler delivers this to initHandler, which performs the computation and the
                // send.
                getMHandler().sendEmptyMessage(MSG_SET_PARAM);
            }
        });

    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    public static final class Companion {
    }
}
