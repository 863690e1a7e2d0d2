/*
 * Runs one of several screen actions when a view is clicked, chosen by an integer type fixed at
 * construction. The type also decides the runtime class of the two Object fields, which each case
 * casts to what it expects. A listener built with a pair that does not match its type therefore
 * fails with ClassCastException only when it is clicked. Cases 3, 4 and 6 close a dialog and
 * finish an activity, case 5 switches the ear under test inside the current screen, and cases 7
 * and 8 pass a data item to an adapter's item listener.
 */
package ui.adapter;

import android.app.Dialog;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.realsil.bbpro.R;
import com.realsil.bbpro.bunisse.info.FreqInfo;
import com.realsil.bbpro.ui.main.HearingChartActivity;
import com.realsil.bbpro.ui.main.HearingChartSingleActivity;
import com.realsil.bbpro.ui.main.ListeningLeftFittingActivity;
import com.realsil.bbpro.ui.main.MainNewActivity;
import com.realsil.bbpro.ui.mine.UnbindDeviceActivity;
import com.realsil.bbpro.ui.view.MyReportAdapter;
import com.realsil.bbpro.ui.view.ScanAdapter;
import com.realsil.bbpro.utils.CommonUtils;
import com.realsil.bbpro.utils.PlayMedia;
import com.realsil.bbpro.utils.RunActivityManager;
import com.realsil.bbpro.utils.SharedPreferencesSet;
import com.realsil.bbpro.utils.SharedPreferencesUtils;
import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice;
import com.realsil.sdk.support.menu.ComnMenuAdapter;

import app.log.LogUtil;

/**
 * 动作点击监听器 - 处理各种组件的点击事件
 * 根据类型标识处理不同的点击场景：RecyclerView项点击、Snackbar点击、Dialog按钮点击等
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int type;            // 点击类型标识
    public final Object viewHolder;   // 第一个关联对象（视图持有者、Snackbar、对话框、Activity 或适配器）
    public final Object adapter;      // 第二个关联对象（适配器、监听器、Activity、对话框或数据项）

    public ActionClickListener(int type, Object viewHolder, Object adapter) {
        this.type = type;
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    /**
     * 处理点击事件，根据类型分发到不同的处理逻辑
     * @param v 被点击的视图
     */
    @Override
    public final void onClick(View v) {

        // Any type outside 0 to 8 goes to the menu branch. Types 0 to 2 were BRVAH's binder and
        // provider item clicks (the adapters' protected binder lookup and private provider map)
        // and Snackbar's action click (its protected dismiss dispatch): no public call does them,
        // the served libraries run their own, and nothing here builds those types.
        switch (type) {
            // Cases 3 and 4 differ only in the activity class that the second field is cast to.
            case 3: {
                // EQ设置对话框按钮点击：关闭对话框，并关闭除主界面外的所有Activity
                Dialog setEqDialog = (Dialog) viewHolder;
                HearingChartActivity activity = (HearingChartActivity) adapter;
                // The dialog is dismissed before its owning activity is finished.
                setEqDialog.dismiss();
                activity.finish();
                RunActivityManager.getInstance().finishAllActivityExceptOne2(MainNewActivity.class);
                break;
            }
            case 4: {
                // EQ设置对话框按钮点击：关闭对话框，并关闭除主界面外的所有Activity
                Dialog setEqDialog = (Dialog) viewHolder;
                HearingChartSingleActivity activity = (HearingChartSingleActivity) adapter;
                setEqDialog.dismiss();
                activity.finish();
                RunActivityManager.getInstance().finishAllActivityExceptOne2(MainNewActivity.class);
                break;
            }
            case 5: {
                // 切换耳朵选择（左耳/右耳）并重置测试状态
                ListeningLeftFittingActivity activity = (ListeningLeftFittingActivity) adapter;
                Dialog alertDialog = (Dialog) viewHolder;
                alertDialog.dismiss();

                // An earSide of 0 is treated as the left ear. Any other value switches back to 0,
                // so this toggle only ever writes 0 or 1.
                if (activity.earSide == 0) {
                    activity.earSide = 1;
                    activity.viewBinding.head.headTitleTv.setText(activity.getString(R.string.hear_fitting_right));
                    // Swapping the tone array decides which side's tones the index below points
                    // into.
                    activity.toneResIds = activity.rightToneRes;
                    activity.viewBinding.tvTestFreq.setTextColor(ContextCompat.getColor(activity, R.color.red));
                    activity.viewBinding.imgTestRefreshFreq.setBackgroundResource(R.mipmap.hearing_right);
                } else {
                    activity.earSide = 0;
                    activity.viewBinding.head.headTitleTv.setText(activity.getString(R.string.hear_fitting_left));
                    activity.toneResIds = activity.leftToneRes;
                    activity.viewBinding.tvTestFreq.setTextColor(ContextCompat.getColor(activity, R.color.app_color_primary));
                    activity.viewBinding.imgTestRefreshFreq.setBackgroundResource(R.mipmap.hearing_left);
                }
                // The level and the frequency index both restart at 0, so after a switch the test
                // starts again from the first tone of the new side.
                activity.dbLevel = 0;
                activity.freqIndex = 0;
                activity.viewBinding.sbListenSeekbar.setProgress(activity.dbLevel);
                activity.viewBinding.tvTestFreq.setText(activity.getString(R.string.text_freq_value, activity.toneFreqs[activity.freqIndex]));
                // The count label shows 6 minus the index, so it reads 6 right after the reset.
                activity.viewBinding.tvTestFreqNum.setText(activity.getString(R.string.text_frequency_time, 6 - activity.freqIndex));
                // Subtracting 0 passes the level through unchanged, so the label shows 0 here.
                activity.viewBinding.tvTestDb.setText(activity.getString(R.string.text_db_value, activity.dbLevel - 0));
                // The volume is dbLevel percent of maxVolume, rounded up. For example, level 25
                // with maxVolume 15 gives ceil(3.75) = 4. Right after the reset it is 0.
                activity.setVolume((int) Math.ceil(activity.dbLevel * 0.01 * activity.maxVolume));
                // Points the shared player at the tone at index 0 of the array chosen above.
                PlayMedia.Companion.get().setResId(activity.toneResIds[activity.freqIndex]);
                break;
            }
            // In this case the field order is reversed: the first field holds the activity and the
            // second holds the dialog.
            case 6: {
                // 解绑设备：移除配对并清除保存的设备信息
                UnbindDeviceActivity unbindDeviceActivity = (UnbindDeviceActivity) viewHolder;
                Dialog unbindShow = (Dialog) adapter;
                // The saved address has to be read before the writes below blank it. Otherwise the
                // bond removal would receive an empty string.
                String macAdress = SharedPreferencesUtils.getSharedStringData(unbindDeviceActivity, SharedPreferencesSet.BLE_MAC);
                CommonUtils.INSTANCE.removeBond(macAdress);
                // Both stored values are overwritten with empty strings rather than removed.
                SharedPreferencesUtils.setSharedStringData(unbindDeviceActivity, SharedPreferencesSet.BLE_MAC, "");
                SharedPreferencesUtils.setSharedStringData(unbindDeviceActivity, SharedPreferencesSet.DEVICE_NAME, "");
                unbindShow.dismiss();
                unbindDeviceActivity.finish();
                break;
            }
            case 7: {
                // 报告列表项点击
                MyReportAdapter reportAdapter = (MyReportAdapter) viewHolder;
                FreqInfo freqInfos = (FreqInfo) adapter;
                // If no listener is set, the click does nothing.
                MyReportAdapter.OnAdapterItemClickListener listener = reportAdapter.itemClickListener;
                if (listener != null) {
                    listener.onAdapterItemClick(freqInfos);
                }
                break;
            }
            case 8: {
                // 扫描设备列表项点击
                ScanAdapter scanAdapter = (ScanAdapter) viewHolder;
                ExtendedBluetoothDevice items = (ExtendedBluetoothDevice) adapter;
                ScanAdapter.OnAdapterItemClickListener listener = scanAdapter.itemClickListener;
                if (listener != null) {
                    // The listener receives only the wrapped device field, not the scan result
                    // wrapper.
                    listener.onAdapterItemClick(items.device);
                }
                break;
            }
            default: {
                // 菜单列表项点击
                ComnMenuAdapter.ContentViewHolder holder = (ComnMenuAdapter.ContentViewHolder) viewHolder;
                ComnMenuAdapter menuAdapter = (ComnMenuAdapter) adapter;
                // Logs the menu item at the holder's current adapter position.
                LogUtil.log(menuAdapter.getItem(holder.getAdapterPosition()));
                break;
            }
        }
    }
}
