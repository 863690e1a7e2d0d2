/*
 * Click handlers for the single-device hearing-report screen, chosen by the constructor int: 0
 * closes the screen, 1 syncs, and any other value deletes the selected record. Sync shows the
 * activity's progress dialog, sets hasPendingChange and sends a program id request to
 * HearingAidManager, with ProgramSwitchResultCallback as the receiver. Delete removes the selected
 * record through freqPresenter. It then updates freqInfoList, itemCount, selectedIndex and
 * selectedFreq together and refreshes reportAdapter and the view.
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
import com.realsil.bbpro.ui.main.HearingReportSingleActivity;
import com.realsil.bbpro.ui.main.ProgramSwitchResultCallback;
import com.realsil.bbpro.ui.view.MyReportAdapter;
import com.realsil.bbpro.utils.CommonUtils;
import app.hearingaid.HearingAidManager;

public final class ReportSingleActivityClickListener implements View.OnClickListener {
    /**
     * The order differs from the two-ear report listener: here 0 is back, 1 is sync, and any other
     * value is delete.
     */
    public final int $r8$classId;
    public final HearingReportSingleActivity f$0;

    public ReportSingleActivityClickListener(HearingReportSingleActivity hearingReportSingleActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = hearingReportSingleActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                HearingReportSingleActivity hearingReportSingleActivity = this.f$0;
                Intrinsics.checkNotNullParameter(hearingReportSingleActivity, "this$0");
                hearingReportSingleActivity.finish();
                return;
            case 1:
                HearingReportSingleActivity hearingReportSingleActivity2 = this.f$0;
                Intrinsics.checkNotNullParameter(hearingReportSingleActivity2, "this$0");
                if (!CommonUtils.INSTANCE.isFastDoubleClick()) {
                    String string = hearingReportSingleActivity2.getString(R.string.toast_sync_data_processing);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    boolean z = false;
                    // progressDialog is built lazily on the first sync and reused afterwards. It
                    // is not cancelable by the back key or by an outside touch.
                    if (hearingReportSingleActivity2.progressDialog == null) {
                        hearingReportSingleActivity2.progressDialog = new BaseProgressDialog(hearingReportSingleActivity2, R.style.TransparentDialogTheme);
                        BaseProgressDialog baseProgressDialog = hearingReportSingleActivity2.progressDialog;
                        if (baseProgressDialog != null) {
                            baseProgressDialog.setCanceledOnTouchOutside(false);
                        }
                        BaseProgressDialog baseProgressDialog2 = hearingReportSingleActivity2.progressDialog;
                        if (baseProgressDialog2 != null) {
                            baseProgressDialog2.setCancelable(false);
                        }
                    }
                    BaseProgressDialog baseProgressDialog3 = hearingReportSingleActivity2.progressDialog;
                    // The dialog is shown and labelled only when it is not already visible, so a
                    // second sync while it is up keeps the same dialog and text.
                    if (baseProgressDialog3 != null && !baseProgressDialog3.isShowing()) {
                        z = true;
                    }
                    if (z) {
                        BaseProgressDialog baseProgressDialog4 = hearingReportSingleActivity2.progressDialog;
                        if (baseProgressDialog4 != null) {
                            baseProgressDialog4.show();
                        }
                        BaseProgressDialog baseProgressDialog5 = hearingReportSingleActivity2.progressDialog;
                        Intrinsics.checkNotNull(baseProgressDialog5);
                        baseProgressDialog5.setStatusText(string);
                    }
                    // hasPendingChange is set before the request is sent, so it is already true
                    // when ProgramSwitchResultCallback handles the reply.
                    hearingReportSingleActivity2.hasPendingChange = true;
                    HearingAidManager.getInstance().sendProgramIdRequest(new ProgramSwitchResultCallback(hearingReportSingleActivity2));
                    return;
                }
                return;
            default:
                HearingReportSingleActivity hearingReportSingleActivity3 = this.f$0;
                Intrinsics.checkNotNullParameter(hearingReportSingleActivity3, "this$0");
                if (!CommonUtils.INSTANCE.isFastDoubleClick()) {
                    FreqPresenter freqPresenter = hearingReportSingleActivity3.freqPresenter;
                    Intrinsics.checkNotNull(freqPresenter);
                    BaseInfo baseInfo = hearingReportSingleActivity3.selectedFreq;
                    Intrinsics.checkNotNull(baseInfo);
                    // bt_time identifies the record. 0 is success, 1 shows delete_fail, and any
                    // other result leaves the list and selection unchanged with no message.
                    int deleteFreqInfo = freqPresenter.deleteFreqInfo(baseInfo.bt_time);
                    if (deleteFreqInfo != 0) {
                        if (deleteFreqInfo == 1) {
                            hearingReportSingleActivity3.showMessage(hearingReportSingleActivity3.getString(R.string.delete_fail));
                            return;
                        }
                        return;
                    }
                    hearingReportSingleActivity3.showMessage(hearingReportSingleActivity3.getString(R.string.delete_success));
                    // selectedIndex is an int, so the record is removed by position.
                    hearingReportSingleActivity3.freqInfoList.remove(hearingReportSingleActivity3.selectedIndex);
                    // itemCount is the count from before the removal. A value of 1 means the last
                    // record is gone, so selectedFreq becomes null and selectedIndex is left as it
                    // was.
                    if (hearingReportSingleActivity3.itemCount != 1) {
                        hearingReportSingleActivity3.itemCount--;
                        int i4 = hearingReportSingleActivity3.selectedIndex;
                        // The selection steps back one place unless it is already first. For
                        // example, four records with selectedIndex 3 leave three records with
                        // index 2 selected; with selectedIndex 0, index 0 now holds the former
                        // second record.
                        if (i4 != 0) {
                            hearingReportSingleActivity3.selectedIndex = i4 - 1;
                        }
                        List<FreqInfo> arrayList = hearingReportSingleActivity3.freqInfoList;
                        hearingReportSingleActivity3.selectedFreq = arrayList.get(hearingReportSingleActivity3.selectedIndex);
                    } else {
                        hearingReportSingleActivity3.selectedFreq = null;
                    }
                    // reportAdapter may be null, in which case only refreshView runs.
                    MyReportAdapter myReportAdapter = hearingReportSingleActivity3.reportAdapter;
                    if (myReportAdapter != null) {
                        myReportAdapter.updateData(hearingReportSingleActivity3.freqInfoList);
                    }
                    hearingReportSingleActivity3.refreshView();
                    return;
                }
                return;
        }
    }
}
