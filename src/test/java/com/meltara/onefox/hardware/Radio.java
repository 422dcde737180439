package com.meltara.onefox.hardware;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meltara.onefox.AppDriver;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** The Bluetooth radio around the hardware screens, on Robolectric's Bluetooth shadows. */
final class Radio {
    private Radio() {
    }

    /** A device in range, of a major class (BluetoothClass.Device.Major) and with a name. */
    static BluetoothDevice device(String mac, String name, int majorClass) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, majorClass)));
        return device;
    }

    /** The devices paired with this phone (none: an empty set, as a phone answers). */
    static void bonded(BluetoothDevice... devices) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<BluetoothDevice>(Arrays.asList(devices)));
    }

    /**
     * While the screen's discovery runs, the radio reports {@code device} (as a radio does, more than once) until
     * the list shows {@code rows} rows; returns the list.
     */
    static RecyclerView discover(final Activity screen, int listId, final BluetoothDevice device, final int rows) {
        final RecyclerView list = screen.findViewById(listId);
        // the screen starts discovery 200 ms after it opens (the main looper's clock moves only when told)
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (BluetoothAdapter.getDefaultAdapter().isDiscovering()) {
                    screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
                }
                return list.getAdapter().getItemCount() == rows;
            }
        });
        AppDriver.idle(100);
        return list;
    }

    /** The view {@code id} in row {@code position} of a list. */
    static View row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }
}
