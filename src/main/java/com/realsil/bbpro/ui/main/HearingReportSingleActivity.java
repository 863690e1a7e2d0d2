/*
 * Shows stored hearing-test records as a horizontal list and draws the selected record's
 * thresholds on an audiogram view. On request, it turns that record into left and right 16-entry
 * EQ arrays for the device. init loads records from FreqPresenter into freqInfoList and selects
 * the first one. refreshView then redraws the chart and switches between the record views and the
 * empty state, and tapping a list item updates selectedIndex and selectedFreq before redrawing.
 * Sending the EQ takes two steps: the FixedBandEqInfoLiveData observer in onCreate posts
 * MSG_SET_PARAM only while hasPendingChange is true, and initHandler then converts the selected
 * record and hands both arrays to the view model.
 */
package com.realsil.bbpro.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.fitting.click.ReportSingleActivityClickListener;

import com.realsil.bbpro.R;
import com.realsil.bbpro.ui.dialog.BaseProgressDialog;
import com.realsil.bbpro.bunisse.ViewListCallback;
import com.realsil.bbpro.bunisse.info.BaseInfo;
import com.realsil.bbpro.bunisse.info.FreqInfo;
import com.realsil.bbpro.bunisse.presenter.FreqPresenter;
import com.realsil.bbpro.databinding.ActivityHearingReportSingleBinding;
import com.realsil.bbpro.ui.HearingViewModel;
import com.realsil.bbpro.ui.view.MyReportAdapter;
import com.realsil.bbpro.utils.HearingUtil;
import com.realsil.bbpro.utils.StatusBarUtils;
import com.realsil.bbpro.utils.YootinAppUtils;
import com.realsil.sdk.bbpro.internal.BaseGarbeTraManager;
import com.tordalia.apps.dravoria.hearingaid.livedata.FixedBandEqInfoLiveData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HearingReportSingleActivity extends BaseHearingActivity {
    /**
     * Message code handled in initHandler; the EQ observer in onCreate posts it through the base
     * class handler.
     */
    public static final int MSG_SET_PARAM = 1804;
    public static final Companion Companion = new Companion(null);
    public ActivityHearingReportSingleBinding binding;
    public BaseProgressDialog progressDialog;
    public FreqPresenter freqPresenter;
    public MyReportAdapter reportAdapter;
    /**
     * Per-ear EQ values with sixteen entries each, starting at zero. An ear skipped in initHandler
     * keeps its last computed values, so a record lacking that ear still sends the earlier (or
     * zero) settings for it.
     */
    public int[] leftEqParam = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public int[] rightEqParam = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Starts empty and is handed to the adapter in init. init then replaces this reference with
     * the presenter's list, so the adapter is refreshed through updateData rather than by sharing
     * this object.
     */
    public List freqInfoList = new ArrayList();
    /**
     * Record drawn on the audiogram; null means no records, which refreshView shows as the no-data
     * state.
     */
    public FreqInfo selectedFreq;
    /**
     * Position of selectedFreq in freqInfoList, used for the list highlight. It stays 0 until a
     * tap, which matches init picking the first record.
     */
    public int selectedIndex;
    /**
     * Set outside this file; while true, the next EQ update from FixedBandEqInfoLiveData leads to
     * MSG_SET_PARAM.
     */
    public boolean hasPendingChange;
    /**
     * Record count, assigned only when init finds a non-empty list.
     */
    public int itemCount;

    public final MyReportAdapter.OnAdapterItemClickListener mOnAdapterItemClickListener = new MyReportAdapter.OnAdapterItemClickListener() {
        @Override
        public void onAdapterItemClick(FreqInfo freqInfos) {
            Intrinsics.checkNotNullParameter(freqInfos, "freqInfos");
            // indexOf relies on FreqInfo equality; an item not in the current freqInfoList gives
            // -1.
            selectedIndex = freqInfoList.indexOf(freqInfos);
            selectedFreq = freqInfos;
            refreshView();
        }
    };

    /**
     * Each callback only checks its varargs for null, so presenter loading and update events
     * change nothing on this screen.
     */
    public final ViewListCallback viewListCallback = new ViewListCallback() {
        @Override
        public void hideLoading(int status, Object... text) {
            Intrinsics.checkNotNullParameter(text, "text");
        }

        @Override
        public void showLoading(int status, Object... text) {
            Intrinsics.checkNotNullParameter(text, "text");
        }

        @Override
        public void updataView(int status, long extra, BaseInfo baseInfo, Collection<? extends BaseInfo> collection, Object... text) {
            Intrinsics.checkNotNullParameter(text, "text");
        }
    };


    @Override
    public final void setupViews() {
        // The binding must exist before setupData and init run, since both dereference it.
        binding = ActivityHearingReportSingleBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }


    @Override
    public final void setupData() {
        // Set and Delete share one listener class and are told apart by the second argument; the
        // header back area uses 0 in init.
        binding.btnSetFreq.setOnClickListener(new ReportSingleActivityClickListener(this, 1));
        binding.btnDeleteFreq.setOnClickListener(new ReportSingleActivityClickListener(this, 2));
    }

    @Override
    public final void init() {
        binding.head.headTitleTv.setText(getString(R.string.hear_test_report));
        binding.head.rlHeadLeft.setOnClickListener(new ReportSingleActivityClickListener(this, 0));
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.system_theme));
        freqPresenter = new FreqPresenter(this, viewListCallback);
        // The adapter first gets the empty initial list; loaded records reach it through
        // updateData below.
        reportAdapter = new MyReportAdapter(freqInfoList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // 0 is LinearLayoutManager.HORIZONTAL, so records scroll sideways.
        linearLayoutManager.setOrientation(0);
        binding.recyclerView.setAdapter(reportAdapter);
        if (reportAdapter != null) {
            reportAdapter.setOnAdapterStateChangeListener(mOnAdapterItemClickListener);
        }
        BaseGarbeTraManager baseGarbeTraManager = garbeTraManager;
        Intrinsics.checkNotNull(baseGarbeTraManager);
        // When the device reports listening-mode state 0, the vendor client is asked for mode 1
        // before the records load. checkNotNull throws if garbeTraManager is null.
        if (baseGarbeTraManager.getDeviceInfo().getListeningModeState() == 0) {
            Intrinsics.checkNotNull(baseGarbeTraManager);
            baseGarbeTraManager.getVendorClient().setListeningMode((byte) 0x1);
        }

        Intrinsics.checkNotNull(freqPresenter);
        // A null result leaves freqInfoList empty and selectedFreq null, so refreshView shows the
        // no-data state.
        if (freqPresenter.getAllInfo() != null) {
            Intrinsics.checkNotNull(freqPresenter);
            List<FreqInfo> allInfo = freqPresenter.getAllInfo();
            Intrinsics.checkNotNullExpressionValue(allInfo, "getAllInfo(...)");
            freqInfoList = allInfo;
            // With records present, the first one is selected; selectedIndex is already 0, so the
            // highlight matches it.
            if (!freqInfoList.isEmpty()) {
                itemCount = freqInfoList.size();
                selectedFreq = (FreqInfo) freqInfoList.get(0);
                MyReportAdapter myReportAdapter = reportAdapter;
                if (myReportAdapter != null) {
                    myReportAdapter.updateData(freqInfoList);
                }
            }
        }
        // Runs in every case, so the empty state is also applied when nothing was loaded.
        refreshView();
    }


    @Override
    public void initHandler(int status) {
        // Base handling runs for every message; only MSG_SET_PARAM continues here.
        super.initHandler(status);
        if (status != MSG_SET_PARAM) {
            return;
        }
        // -100 marks an ear without test data
        Intrinsics.checkNotNull(selectedFreq);
        // selectedFreq must be non-null here or checkNotNull throws. Each ear is converted from
        // its six threshold points by HearingUtil.getFittingEqParam, and an ear whose first point
        // is -100 keeps its previous array.
        if (selectedFreq.getLeftFreqPointOne() != -100) {
            Intrinsics.checkNotNull(selectedFreq);
            int pointOne = selectedFreq.LeftFreqPointOne;
            Intrinsics.checkNotNull(selectedFreq);
            int pointTwo = selectedFreq.LeftFreqPointTwo;
            Intrinsics.checkNotNull(selectedFreq);
            int pointThree = selectedFreq.LeftFreqPointThree;
            Intrinsics.checkNotNull(selectedFreq);
            int pointFour = selectedFreq.LeftFreqPointFour;
            Intrinsics.checkNotNull(selectedFreq);
            int pointFive = selectedFreq.LeftFreqPointFive;
            Intrinsics.checkNotNull(selectedFreq);
            // The returned array replaces leftEqParam, so it needs at least 16 entries for the
            // capping below.
            leftEqParam = HearingUtil.getFittingEqParam(pointOne, pointTwo, pointThree, pointFour, pointFive, selectedFreq.LeftFreqPointSix);
            Intrinsics.checkNotNullExpressionValue(leftEqParam, "getFittingEqParam(...)");
        }
        Intrinsics.checkNotNull(selectedFreq);
        if (selectedFreq.getRightFreqPointOne() != -100) {
            Intrinsics.checkNotNull(selectedFreq);
            int pointOne = selectedFreq.RightFreqPointOne;
            Intrinsics.checkNotNull(selectedFreq);
            int pointTwo = selectedFreq.RightFreqPointTwo;
            Intrinsics.checkNotNull(selectedFreq);
            int pointThree = selectedFreq.RightFreqPointThree;
            Intrinsics.checkNotNull(selectedFreq);
            int pointFour = selectedFreq.RightFreqPointFour;
            Intrinsics.checkNotNull(selectedFreq);
            int pointFive = selectedFreq.RightFreqPointFive;
            Intrinsics.checkNotNull(selectedFreq);
            rightEqParam = HearingUtil.getFittingEqParam(pointOne, pointTwo, pointThree, pointFour, pointFive, selectedFreq.RightFreqPointSix);
            Intrinsics.checkNotNullExpressionValue(rightEqParam, "getFittingEqParam(...)");
        }
        // Cap the upper bands at 55
        leftEqParam[11] = Math.min(leftEqParam[11], 55);
        leftEqParam[12] = Math.min(leftEqParam[12], 55);
        leftEqParam[13] = Math.min(leftEqParam[13], 55);
        leftEqParam[14] = Math.min(leftEqParam[14], 55);
        leftEqParam[15] = Math.min(leftEqParam[15], 55);
        // Same cap for the right ear: for example, 62 becomes 55 while 40 passes through
        // unchanged.
        rightEqParam[11] = Math.min(rightEqParam[11], 55);
        rightEqParam[12] = Math.min(rightEqParam[12], 55);
        rightEqParam[13] = Math.min(rightEqParam[13], 55);
        rightEqParam[14] = Math.min(rightEqParam[14], 55);
        rightEqParam[15] = Math.min(rightEqParam[15], 55);
        HearingViewModel hearingViewModel = this.viewModel;
        Intrinsics.checkNotNull(hearingViewModel);
        // Both capped arrays go to the view model together with the value from
        // YootinAppUtils.getJaldeTix.
        hearingViewModel.setEqParam(leftEqParam, rightEqParam, YootinAppUtils.getJaldeTix());
        // The dialog is closed if it is showing, and success is reported as soon as setEqParam
        // returns; no device reply is awaited in this method.
        if (progressDialog != null) {
            Intrinsics.checkNotNull(progressDialog);
            if (progressDialog.isShowing()) {
                BaseProgressDialog baseProgressDialog = progressDialog;
                if (baseProgressDialog != null) {
                    baseProgressDialog.dismiss();
                }
            }
        }
        showMessage(getString(R.string.set_success));
        if (progressDialog != null) {
            Intrinsics.checkNotNull(progressDialog);
            if (progressDialog.isShowing()) {
                BaseProgressDialog baseProgressDialog2 = progressDialog;
                if (baseProgressDialog2 != null) {
                    baseProgressDialog2.dismiss();
                }
            }
        }
    }

    /**
     * Redraws from selectedFreq. With a record, the highlight moves to selectedIndex and the chart
     * gets only the ears whose first point is not -100. The right ear is tested first, so a record
     * with both ears at -100 is drawn as left-only. Without a record, the list and buttons are
     * hidden and the no-data text is shown.
     */
    public final void refreshView() {
        if (selectedFreq != null) {
            if (reportAdapter != null) {
                reportAdapter.setCheckIndex(selectedIndex);
            }
            Intrinsics.checkNotNull(selectedFreq);
            // Example: right point one is -100 and left point one is 20, so only leftPoints
            // starting with 20 is passed and the right array is null.
            if (selectedFreq.getRightFreqPointOne() == -100) {
                int[] leftPoints = new int[6];
                Intrinsics.checkNotNull(selectedFreq);
                leftPoints[0] = selectedFreq.LeftFreqPointOne;
                Intrinsics.checkNotNull(selectedFreq);
                leftPoints[1] = selectedFreq.LeftFreqPointTwo;
                Intrinsics.checkNotNull(selectedFreq);
                leftPoints[2] = selectedFreq.LeftFreqPointThree;
                Intrinsics.checkNotNull(selectedFreq);
                leftPoints[3] = selectedFreq.LeftFreqPointFour;
                Intrinsics.checkNotNull(selectedFreq);
                leftPoints[4] = selectedFreq.LeftFreqPointFive;
                Intrinsics.checkNotNull(selectedFreq);
                leftPoints[5] = selectedFreq.LeftFreqPointSix;
                Intrinsics.checkNotNull(binding);
                binding.viewAudiogramLeft.updateLeftRightEarThreshold(leftPoints, null, 0);
            } else {
                Intrinsics.checkNotNull(selectedFreq);
                if (selectedFreq.getLeftFreqPointOne() == -100) {
                    int[] rightPoints = new int[6];
                    Intrinsics.checkNotNull(selectedFreq);
                    rightPoints[0] = selectedFreq.RightFreqPointOne;
                    Intrinsics.checkNotNull(selectedFreq);
                    rightPoints[1] = selectedFreq.RightFreqPointTwo;
                    Intrinsics.checkNotNull(selectedFreq);
                    rightPoints[2] = selectedFreq.RightFreqPointThree;
                    Intrinsics.checkNotNull(selectedFreq);
                    rightPoints[3] = selectedFreq.RightFreqPointFour;
                    Intrinsics.checkNotNull(selectedFreq);
                    rightPoints[4] = selectedFreq.RightFreqPointFive;
                    Intrinsics.checkNotNull(selectedFreq);
                    rightPoints[5] = selectedFreq.RightFreqPointSix;
                    Intrinsics.checkNotNull(binding);
                    binding.viewAudiogramLeft.updateLeftRightEarThreshold(null, rightPoints, 0);
                } else {
                    int[] leftPoints = new int[6];
                    Intrinsics.checkNotNull(selectedFreq);
                    leftPoints[0] = selectedFreq.LeftFreqPointOne;
                    Intrinsics.checkNotNull(selectedFreq);
                    leftPoints[1] = selectedFreq.LeftFreqPointTwo;
                    Intrinsics.checkNotNull(selectedFreq);
                    leftPoints[2] = selectedFreq.LeftFreqPointThree;
                    Intrinsics.checkNotNull(selectedFreq);
                    leftPoints[3] = selectedFreq.LeftFreqPointFour;
                    Intrinsics.checkNotNull(selectedFreq);
                    leftPoints[4] = selectedFreq.LeftFreqPointFive;
                    Intrinsics.checkNotNull(selectedFreq);
                    leftPoints[5] = selectedFreq.LeftFreqPointSix;
                    int[] rightPoints = new int[6];
                    Intrinsics.checkNotNull(selectedFreq);
                    rightPoints[0] = selectedFreq.RightFreqPointOne;
                    Intrinsics.checkNotNull(selectedFreq);
                    rightPoints[1] = selectedFreq.RightFreqPointTwo;
                    Intrinsics.checkNotNull(selectedFreq);
                    rightPoints[2] = selectedFreq.RightFreqPointThree;
                    Intrinsics.checkNotNull(selectedFreq);
                    rightPoints[3] = selectedFreq.RightFreqPointFour;
                    Intrinsics.checkNotNull(selectedFreq);
                    rightPoints[4] = selectedFreq.RightFreqPointFive;
                    Intrinsics.checkNotNull(selectedFreq);
                    rightPoints[5] = selectedFreq.RightFreqPointSix;
                    Intrinsics.checkNotNull(binding);
                    binding.viewAudiogramLeft.updateLeftRightEarThreshold(leftPoints, rightPoints, 0);
                }
            }
            Intrinsics.checkNotNull(binding);
            // 0 is View.VISIBLE and 8 is View.GONE, so the no-data text takes no space while
            // records show.
            binding.btnSetFreq.setVisibility(0);
            Intrinsics.checkNotNull(binding);
            binding.btnDeleteFreq.setVisibility(0);
            Intrinsics.checkNotNull(binding);
            binding.recyclerView.setVisibility(0);
            Intrinsics.checkNotNull(binding);
            binding.tvNoData.setVisibility(8);
            return;
        }
        // No record: every control except tvNoData is removed, and the chart is cleared with two
        // null arrays.
        Intrinsics.checkNotNull(binding);
        binding.btnSetFreq.setVisibility(8);
        Intrinsics.checkNotNull(binding);
        binding.btnDeleteFreq.setVisibility(8);
        Intrinsics.checkNotNull(binding);
        binding.recyclerView.setVisibility(8);
        Intrinsics.checkNotNull(binding);
        binding.tvNoData.setVisibility(0);
        Intrinsics.checkNotNull(binding);
        binding.viewAudiogramLeft.updateLeftRightEarThreshold(null, null, 0);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Observing with this activity as lifecycle owner means LiveData drops the observer when
        // the activity is destroyed.
        // Program 3's EQ arriving after Set was tapped sends the selected record's EQ.
        FixedBandEqInfoLiveData.getInstance().observe(this, eqInfo -> {
            // Clearing the flag before posting means later EQ updates without a new Set tap send
            // nothing.
            if (hasPendingChange) {
                hasPendingChange = false;
                // The work is posted to the handler rather than done in the observer; initHandler
                // builds and sends the EQ.
                getMHandler().sendEmptyMessage(MSG_SET_PARAM);
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Empty companion holder built with a null marker; it holds no state.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }
}
