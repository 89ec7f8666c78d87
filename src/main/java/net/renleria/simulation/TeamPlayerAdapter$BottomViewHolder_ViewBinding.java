/*
 * Binds the three views of the adapter's bottom row, the settings container, the forfeit button
 * and its text, into the holder's fields by id, failing if any is absent. unbind nulls those
 * fields and throws if it is called a second time. There are no click listeners here, because the
 * adapter attaches the button's listener during binding.
 */
package net.renleria.simulation;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class TeamPlayerAdapter$BottomViewHolder_ViewBinding implements Unbinder {
    private TeamPlayerAdapter.BottomViewHolder target;

    @UiThread
    public TeamPlayerAdapter$BottomViewHolder_ViewBinding(TeamPlayerAdapter.BottomViewHolder target, View source) {
        this.target = target;

        target.llScheduleSetting = Utils.findRequiredViewAsType(source, R.id.ll_schedule_setting, "field 'llScheduleSetting'", LinearLayout.class);
        target.btnWaiver = Utils.findRequiredViewAsType(source, R.id.btn_waiver, "field 'btnWaiver'", Button.class);
        target.waiverText = Utils.findRequiredViewAsType(source, R.id.waiver_text, "field 'waiverText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamPlayerAdapter.BottomViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llScheduleSetting = null;
        target.btnWaiver = null;
        target.waiverText = null;
    }
}
