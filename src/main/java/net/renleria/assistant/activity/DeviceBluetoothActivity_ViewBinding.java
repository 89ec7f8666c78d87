/*
 * Binds the activity's title bar and RecyclerView fields to their layout views by id, and clears
 * them again on unbind.
 */
package net.renleria.assistant.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class DeviceBluetoothActivity_ViewBinding implements Unbinder {
    private DeviceBluetoothActivity boundTarget;

    @UiThread
    public DeviceBluetoothActivity_ViewBinding(DeviceBluetoothActivity target) {
        // Without an explicit root, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceBluetoothActivity_ViewBinding(DeviceBluetoothActivity target, View source) {
        this.boundTarget = target;
        // findRequiredViewAsType fails if the id is missing or the view has another type, so a
        // layout change shows up at bind time.
        target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    public void unbind() {
        DeviceBluetoothActivity target = this.boundTarget;
        if (target == null) {
            // A second unbind is rejected, because boundTarget is already null after the first
            // one.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.boundTarget = null;
            target.mCommonTitleView = null;
            target.mRecyclerView = null;
        }
    }
}
