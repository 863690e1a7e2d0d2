/*
 * Backs the scanner's device list with two sections, bonded devices then available devices, each
 * preceded by a header row. Devices enter through setDevices, which rebuilds both lists, or
 * addOrUpdateDevice, which inserts or refreshes one entry; both split by isBonded and sort only
 * when sortEnabled is set. getItemCount, getItemViewType and getItemAt share one position layout:
 * the bonded section appears only when it has entries, and an empty-view row follows the available
 * header when no available devices are listed. A tap on a device row reaches the listener given to
 * the constructor.
 */
package com.realsil.sdk.support.scanner;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.realsil.sdk.core.bluetooth.compat.BluetoothClassCompat;
import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.scanner.DeviceRssiComparator;
import scanner.ScanListener;

public class ScannerDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final LayoutInflater inflater;
    public final ScanListener listener;

    /**
     * Raw lists of ExtendedBluetoothDevice, so reads need a cast; the add paths recreate a list if
     * it was set to null.
     */
    public ArrayList bondedDevices = new ArrayList<>();
    public ArrayList availableDevices = new ArrayList<>();

    /**
     * Set only by setDevices; while it is false sortDevices does nothing, so addOrUpdateDevice
     * keeps arrival order.
     */
    public boolean sortEnabled = false;

    /**
     * Holder for the type 2 row shown after the available header when that section is empty; it
     * binds nothing.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder{
        protected EmptyViewHolder(final View view) {
            super(view);
        }
    }


    /**
     * Holder for type 0 header rows; the same layout serves both section titles.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public CategoryViewHolder(final View view) {
            super(view);
            titleView = view.findViewById(ViewIds.tv_title);
        }
    }

    /**
     * An inner, not static, class, so each holder can reach its adapter's listener through
     * getAdapter.
     */
    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        public final ImageView typeIcon;
        public final TextView nameView,addressView;
        public final ImageView rssiIcon;
        /**
         * Set on every bind, so the click listener attached once at creation always reads the
         * device currently shown.
         */
        public ExtendedBluetoothDevice device;
        public DeviceViewHolder(final View view) {
            super(view);
            typeIcon = view.findViewById(ViewIds.ivDeviceType);
            nameView = view.findViewById(ViewIds.textview_name);
            final TextView typeView = view.findViewById(ViewIds.textview_type);
            rssiIcon = view.findViewById(ViewIds.rssi);
            addressView = view.findViewById(ViewIds.textview_address);

            // INVISIBLE hides the type label but keeps its space in the layout.
            typeView.setVisibility(View.INVISIBLE);
            view.setOnClickListener(new DeviceClickListener(this));
        }

        // The adapter that owns this holder
        ScannerDeviceAdapter getAdapter() {
            return ScannerDeviceAdapter.this;
        }
    }

    public ScannerDeviceAdapter(final Context context, final ScanListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Sorts the given list in place with DeviceRssiComparator; null lists and lists with no
     * entries are skipped.
     */
    public final void sortDevices(List<ExtendedBluetoothDevice> bluetoothDevices) {
        if(sortEnabled){
            if (bluetoothDevices != null && bluetoothDevices.size() >= 1) {
                Collections.sort(bluetoothDevices, new DeviceRssiComparator(0));
            }
        }

    }

    /**
     * Adds a device to the section matching isBonded, or refreshes the cached copy if one is
     * already listed; null input is ignored.
     */
    public final void addOrUpdateDevice(ExtendedBluetoothDevice device) {
        if(device==null){
            return;
        }
        if(device.isBonded){
            if (bondedDevices == null) {
                bondedDevices = new ArrayList();
            }
            // contains and indexOf rely on ExtendedBluetoothDevice.equals to decide whether this
            // report is a device already listed.
            if (!bondedDevices.contains(device)) {
                bondedDevices.add(device);
                notifyDataSetChanged();
            } else {
                //check and  update device if necessary
                int index = bondedDevices.indexOf(device);
                if (index >= 0) {
                    ExtendedBluetoothDevice cachedDevice = (ExtendedBluetoothDevice) bondedDevices.get(index);
                    // Fields are copied only when the name or scan record differs, so a change in
                    // rssi alone is not stored; Objects.equals on the scan record arrays compares
                    // references, while the available branch compares contents with Arrays.equals.
                    // The cached object stays in the list and no refresh is requested on this
                    // path.
                    if (!Objects.equals(cachedDevice.name, device.name)
                            || !Objects.equals(cachedDevice.scanRecord, device.scanRecord)) {
                        cachedDevice.name = device.name;
                        cachedDevice.rssi = device.rssi;
                        cachedDevice.device = device.device;
                        cachedDevice.scanRecord = device.scanRecord;
                    }
                }
            }
            // Sorting runs after both the add and the update path.
            sortDevices(bondedDevices);
        }else{
            if (availableDevices == null) {
                availableDevices = new ArrayList();
            }
            if (!availableDevices.contains(device)) {
                availableDevices.add(device);
                notifyDataSetChanged();
            }else{
                //check and  update device if necessary
                int index = availableDevices.indexOf(device);
                if (index >= 0) {
                    ExtendedBluetoothDevice cachedDevice = (ExtendedBluetoothDevice) availableDevices.get(index);
                    if (!Objects.equals(cachedDevice.name, device.name)
                            || (!Arrays.equals(cachedDevice.scanRecord,device.scanRecord))) {
                        cachedDevice.name = device.name;
                        cachedDevice.rssi = device.rssi;
                        cachedDevice.device = device.device;
                        cachedDevice.scanRecord = device.scanRecord;
                    }
                }
            }
            sortDevices(availableDevices);
        }
    }

    /**
     * Maps an adapter position to a header string or a device. With no bonded devices, 0 is the
     * available header and position p is availableDevices[p - 1]. With 2 bonded devices
     * bondedDevicesCount is 3: 0 is the bonded header, 1 and 2 are bonded entries, 3 is the
     * available header, and p from 4 on is availableDevices[p - 4].
     */
    public final Object getItemAt(int position) {
        if (bondedDevices.isEmpty()) {
            // Item 0 is the available devices category
            if(position==0){
                return context.getString(StringIds.rtksdk_scanner_subtitle_available_devices);
            }else {
                return availableDevices.get(position - 1);
            }
        }
        // Bonded entries plus their header, which is also the position of the available header.
        final int bondedDevicesCount = bondedDevices.size() + 1;
        // Item 0 is the bonded devices category
        if (position == 0) {
            return context.getString(StringIds.rtksdk_scanner_subtitle_bonded_devices);
        } else if (position < bondedDevicesCount) {
            return bondedDevices.get(position - 1);
        } else if (position == bondedDevicesCount) {
            return context.getString(StringIds.rtksdk_scanner_subtitle_available_devices);
        } else {
            return availableDevices.get(position - bondedDevicesCount - 1);
        }
    }


    /**
     * Both lists are emptied, then filled from the given list, dropping duplicates and splitting
     * by isBonded. A null list leaves only the available header and the empty view. There is a single refresh at the
     * end.
     */
    public final void setDevices(List<ExtendedBluetoothDevice> bluetoothDevices, boolean enableSort) {
        // Stored before filling so the sortDevices calls below, and later addOrUpdateDevice calls,
        // follow this flag.
        this.sortEnabled=enableSort;
        if(bondedDevices!=null){
            bondedDevices.clear();
        }else{
            bondedDevices=new ArrayList<>();
        }
        if(availableDevices!=null){
            availableDevices.clear();
        }else{
            availableDevices = new ArrayList<>();
        }

        if(bluetoothDevices!=null){
            // Every element must be non-null, since isBonded is read without a check.
            for(ExtendedBluetoothDevice device : bluetoothDevices){
                if(device.isBonded){
                    if (!bondedDevices.contains(device)) {
                        bondedDevices.add(device);
                    }
                }else{
                    if (!availableDevices.contains(device)) {
                        availableDevices.add(device);
                    }
                }
            }
            sortDevices(bondedDevices);
            sortDevices(availableDevices);
        }
        notifyDataSetChanged();
    }


    @Override
    public final int getItemCount() {
        // A null or empty bonded list makes bondedCount 1, and then only availableCount is
        // returned. The available section always takes at least 2 rows: its header plus either its
        // devices or the empty view. For example, 2 bonded and 3 available give 3 + 4 = 7; 2
        // bonded and none available give 3 + 2 = 5; no devices at all give 2.
        int bondedCount = bondedDevices != null ? (bondedDevices.size() + 1) : 1;// bonded devices plus their category
        int availableCount = availableDevices != null && !availableDevices.isEmpty() ? (availableDevices.size() + 1) : 2; //AVAILABLE DEVICES

        return bondedCount == 1 ? availableCount : bondedCount + availableCount;
    }

    @Override
    public final int getItemViewType(final int position) {
        // Type 0 is a header, 1 a device row, 2 the empty view. Position 0 is always a header; the
        // second check finds the available header after a non-empty bonded section; the last row
        // is the empty view only when no available devices exist.
        if (position == 0) {
            return 0;
        } else if (!bondedDevices.isEmpty() && position == bondedDevices.size() + 1) {
            return 0;
        } else if (position == getItemCount() - 1 && availableDevices.isEmpty()) {
            return 2;
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Both header branches take their title from getItemAt, which already picks the bonded or
        // available string for position 0.
        if (holder.getItemViewType() == 0) {
            if(position==0){
                ((CategoryViewHolder) holder).titleView.setText((String) getItemAt(position));

            }else{
                //AVAILABLE DEVICES
                ((CategoryViewHolder) holder).titleView.setText((String) getItemAt(position));
            }
        } else if (holder.getItemViewType() == 1) {
            final ExtendedBluetoothDevice item = (ExtendedBluetoothDevice) getItemAt(position);

            final BluetoothDevice device = item.device;
            final DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
            deviceViewHolder.device = item;
            // The name comes from the platform BluetoothDevice, not from item.name; a null or
            // empty name shows the unknown-device string.
            final String name = device.getName();
            if(!TextUtils.isEmpty(name)){
                deviceViewHolder.nameView.setText(name);
            }else{
                deviceViewHolder.nameView.setText(StringIds.unknown_device);
            }

            final BluetoothClass bluetoothClass = device.getBluetoothClass();
            // When there is no class the unknown icon is shown.
            int deviceIcon = DrawableIds.device_type_unknown;
            if (bluetoothClass != null) {

                // The major class picks the icon for the listed classes; any other class falls to
                // the profile checks and keeps the unknown icon if none of them match.
                switch (bluetoothClass.getMajorDeviceClass()) {
                    case BluetoothClass.Device.Major.COMPUTER:
                        deviceIcon = DrawableIds.device_type_computer;
                        break;
                    case BluetoothClass.Device.Major.PHONE:
                        deviceIcon = DrawableIds.device_type_phone;
                        break;
                    case BluetoothClass.Device.Major.NETWORKING:
                        deviceIcon = DrawableIds.device_type_network;
                        break;
                    case BluetoothClass.Device.Major.AUDIO_VIDEO:
                        deviceIcon = DrawableIds.device_type_av;
                        break;
                    case BluetoothClass.Device.Major.WEARABLE:
                        deviceIcon = DrawableIds.device_type_wear;
                        break;
                    case BluetoothClass.Device.Major.TOY:
                        deviceIcon = DrawableIds.device_type_toy;
                        break;
                    case BluetoothClass.Device.Major.IMAGING:
                        deviceIcon = DrawableIds.device_type_imaging;
                        break;
                    case BluetoothClass.Device.Major.HEALTH:
                        deviceIcon = DrawableIds.device_type_health;
                        break;
                    case BluetoothClass.Device.Major.PERIPHERAL:
                        deviceIcon = DrawableIds.ic_bt_misc_hid;
                        break;
                    case BluetoothClass.Device.Major.UNCATEGORIZED:
                    default:
                        // Pick the icon by profile: 0 headset, 1 A2DP, 3 HID
                        if (BluetoothClassCompat.doesClassMatch(bluetoothClass, 0)) {
                            deviceIcon = DrawableIds.ic_bt_headset_hfp;
                        } else if (BluetoothClassCompat.doesClassMatch(bluetoothClass, 1)) {
                            deviceIcon = DrawableIds.ic_bt_headphones_a2dp;
                        } else if (BluetoothClassCompat.doesClassMatch(bluetoothClass, 3)) {
                            deviceIcon = DrawableIds.ic_bt_misc_hid;
                        }
                        break;
                }
            }
            deviceViewHolder.typeIcon.setImageResource(deviceIcon);

            deviceViewHolder.addressView.setText(device.getAddress());


            // Bonded rows always hide the signal icon, whatever rssi they hold.
            if (item.isBonded) {
                // For already bonded device we don't want to show signal strength
                deviceViewHolder.rssiIcon.setVisibility(View.INVISIBLE);
            } else {
                // An rssi of -1000 means no signal strength is known
                if (item.rssi != -1000) {
                    // Maps rssi in dBm from -127..20 onto a 0..100 drawable level: -60 gives 67 *
                    // 100 / 147 = 45.58, truncated to 45; -127 gives 0 and 20 gives 100.
                    int level = (int) ((127f + item.rssi) * 100f / 147f);
                    deviceViewHolder.rssiIcon.setImageLevel(level);
                    deviceViewHolder.rssiIcon.setVisibility(View.VISIBLE);
                } else {
                    deviceViewHolder.rssiIcon.setVisibility(View.INVISIBLE);
                }
            }


        } else if (holder.getItemViewType() == 2) {
            // Nothing to bind for the empty view
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The view types match those returned by getItemViewType; any other value returns null.
        if (viewType == 0) {
            return new CategoryViewHolder(inflater.inflate(LayoutIds.rtksdk_scanner_category, parent, false));
        } else if (viewType == 1) {
            return new DeviceViewHolder(inflater.inflate(LayoutIds.rtksdk_scanner_device, parent, false));
        } else if (viewType == 2) {
            // Empty view is shown when no available devices are listed
            return new EmptyViewHolder(inflater.inflate(LayoutIds.rtksdk_scanner_empty, parent, false));
        }

        return null;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
