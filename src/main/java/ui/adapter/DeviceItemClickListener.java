/*
 * Handles a click on a Bluetooth device row. It casts the stored holder and adapter to the device
 * adapter's types and reads the row's current position. It reads the adapter's item list size only
 * when that list exists and the position is not negative.
 */
package ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.realsil.sdk.support.scanner.BluetoothDeviceAdapter;

import java.util.ArrayList;

/**
 * 设备项点击监听器 - 处理蓝牙设备列表项的点击事件
 */
public final class DeviceItemClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;  // 设备项的视图持有者
    public final RecyclerView.Adapter adapter;    // 设备列表适配器
    public final Object itemView;                 // 项视图引用

    public DeviceItemClickListener(RecyclerView.ViewHolder holder, RecyclerView.Adapter adapter, Object itemView) {
        this.holder = holder;
        this.adapter = adapter;
        this.itemView = itemView;
    }

    /**
     * 处理设备项点击事件，检查点击位置与设备列表
     * @param v 被点击的视图
     */
    @Override
    public final void onClick(View v) {
        // Both casts throw if the listener was built with a holder or adapter of another type.
        BluetoothDeviceAdapter.BluetoothDeviceViewHolder deviceHolder = (BluetoothDeviceAdapter.BluetoothDeviceViewHolder) holder;
        BluetoothDeviceAdapter deviceAdapter = (BluetoothDeviceAdapter) adapter;
        // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the holder has no settled
        // position. The check below filters that case out.
        int adapterPosition = deviceHolder.getAdapterPosition();
        if (deviceAdapter.getItemEntities() != null && adapterPosition >= 0) {
            ArrayList itemEntities = deviceAdapter.getItemEntities();
            itemEntities.size();
        }

    }
}
