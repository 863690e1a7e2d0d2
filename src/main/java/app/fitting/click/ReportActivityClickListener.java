/*
 * Click handlers for the hearing-report screen, covering sync, delete and back, chosen by the
 * constructor int. Sync shows the activity's progress dialog, sets isParamPending and asks
 * HearingAidManager for the program id, with ProgramSwitchCallback receiving the answer. Delete
 * removes the selected test record through FreqPresenter. It then keeps freqList, freqCount,
 * checkIndex and selectedFreq consistent before refreshing the adapter and the views.
 */
package app.fitting.click;

import android.view.View;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.realsil.bbpro.R;
import com.realsil.bbpro.bunisse.info.BaseInfo;
import com.realsil.bbpro.bunisse.info.FreqInfo;
import com.realsil.bbpro.bunisse.presenter.FreqPresenter;
import com.realsil.bbpro.ui.dialog.BaseProgressDialog;
import com.realsil.bbpro.ui.main.HearingReportActivity;
import com.realsil.bbpro.ui.main.ProgramSwitchCallback;
import com.realsil.bbpro.ui.view.MyReportAdapter;
import com.realsil.bbpro.utils.CommonUtils;
import app.hearingaid.HearingAidManager;

public final class ReportActivityClickListener implements View.OnClickListener {
    /**
     * 0 syncs, 1 deletes, and any other value closes the screen.
     */
    public final int $r8$classId;
    public final HearingReportActivity f$0;

    public ReportActivityClickListener(HearingReportActivity hearingReportActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = hearingReportActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                HearingReportActivity hearingReportActivity = this.f$0;
                Intrinsics.checkNotNullParameter(hearingReportActivity, "this$0");
                if (!CommonUtils.INSTANCE.isFastDoubleClick()) {
                    String string = hearingReportActivity.getString(R.string.toast_sync_data_processing);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    boolean z = false;
                    // progressDialog4 is created on first use and kept on the activity. Neither
                    // the back key nor an outside touch can dismiss it.
                    if (hearingReportActivity.progressDialog4 == null) {
                        hearingReportActivity.progressDialog4 = new BaseProgressDialog(hearingReportActivity, R.style.TransparentDialogTheme);
                        BaseProgressDialog baseProgressDialog = hearingReportActivity.progressDialog4;
                        if (baseProgressDialog != null) {
                            baseProgressDialog.setCanceledOnTouchOutside(false);
                        }
                        BaseProgressDialog baseProgressDialog2 = hearingReportActivity.progressDialog4;
                        if (baseProgressDialog2 != null) {
                            baseProgressDialog2.setCancelable(false);
                        }
                    }
                    BaseProgressDialog baseProgressDialog3 = hearingReportActivity.progressDialog4;
                    // The dialog is shown and given its text only when it is not already on
                    // screen, so a repeated sync reuses the visible dialog.
                    if (baseProgressDialog3 != null && !baseProgressDialog3.isShowing()) {
                        z = true;
                    }
                    if (z) {
                        BaseProgressDialog baseProgressDialog4 = hearingReportActivity.progressDialog4;
                        if (baseProgressDialog4 != null) {
                            baseProgressDialog4.show();
                        }
                        BaseProgressDialog baseProgressDialog5 = hearingReportActivity.progressDialog4;
                        Intrinsics.checkNotNull(baseProgressDialog5);
                        baseProgressDialog5.setStatusText(string);
                    }
                    // isParamPending is set before the request goes out, so it is already true
                    // when ProgramSwitchCallback handles the reply.
                    hearingReportActivity.isParamPending = true;
                    HearingAidManager.getInstance().sendProgramIdRequest(new ProgramSwitchCallback(hearingReportActivity));
                    return;
                }
                return;
            case 1:
                HearingReportActivity hearingReportActivity2 = this.f$0;
                Intrinsics.checkNotNullParameter(hearingReportActivity2, "this$0");
                if (!CommonUtils.INSTANCE.isFastDoubleClick()) {
                    FreqPresenter freqPresenter = hearingReportActivity2.presenter;
                    Intrinsics.checkNotNull(freqPresenter);
                    BaseInfo baseInfo = hearingReportActivity2.selectedFreq;
                    Intrinsics.checkNotNull(baseInfo);
                    // The record is matched by its bt_time. Result 0 means it was deleted, 1 shows
                    // delete_fail, and any other value returns silently with the list untouched.
                    int deleteFreqInfo = freqPresenter.deleteFreqInfo(baseInfo.bt_time);
                    if (deleteFreqInfo != 0) {
                        if (deleteFreqInfo == 1) {
                            hearingReportActivity2.showMessage(hearingReportActivity2.getString(R.string.delete_fail));
                            return;
                        }
                        return;
                    }
                    hearingReportActivity2.showMessage(hearingReportActivity2.getString(R.string.delete_success));
                    // checkIndex is an int, so this removes by position rather than by object.
                    hearingReportActivity2.freqList.remove(hearingReportActivity2.checkIndex);
                    // freqCount still holds the count from before the removal. A value of 1 means
                    // the list is now empty, so nothing is selected.
                    if (hearingReportActivity2.freqCount != 1) {
                        hearingReportActivity2.freqCount--;
                        // The selection moves to the previous record, or stays at 0. For example,
                        // three records with checkIndex 2 leave two records with checkIndex 1,
                        // while a checkIndex of 0 now selects the record that was second.
                        int i3 = hearingReportActivity2.checkIndex;
                        if (i3 != 0) {
                            hearingReportActivity2.checkIndex = i3 - 1;
                        }
                        List<FreqInfo> arrayList = hearingReportActivity2.freqList;
                        hearingReportActivity2.selectedFreq = arrayList.get(hearingReportActivity2.checkIndex);
                    } else {
                        hearingReportActivity2.selectedFreq = null;
                    }
                    MyReportAdapter myReportAdapter = hearingReportActivity2.adapter;
                    if (myReportAdapter != null) {
                        myReportAdapter.updateData(hearingReportActivity2.freqList);
                    }
                    // The adapter is given the updated list before refreshViews runs; if the
                    // adapter is null, only the views are refreshed.
                    hearingReportActivity2.refreshViews();
                    return;
                }
                return;
            default:
                HearingReportActivity hearingReportActivity3 = this.f$0;
                Intrinsics.checkNotNullParameter(hearingReportActivity3, "this$0");
                hearingReportActivity3.finish();
                return;
        }
    }
}
