/*
 * Fills and clears HomePlayerViewHolder's six @BindView fields. The constructor looks each id up
 * in source and fails with ButterKnife's exception at the first one that is missing or of the
 * wrong type, and unbind nulls them all. No listeners are attached, so unbind has only fields to
 * reset, and a second unbind throws because target is already null.
 */
package net.renleria.mvp.dataStatistics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class HomePlayerViewHolder_ViewBinding implements Unbinder {
    private HomePlayerViewHolder target;

    @UiThread
    public HomePlayerViewHolder_ViewBinding(HomePlayerViewHolder target, View source) {
        this.target = target;

        target.mPlayerName = Utils.findRequiredViewAsType(source, R.id.tv_home_player_name, "field 'mPlayerName'", TextView.class);
        target.mHomeFoulNum = Utils.findRequiredViewAsType(source, R.id.home_foul_number, "field 'mHomeFoulNum'", TextView.class);
        target.mHomePlayNum = Utils.findRequiredViewAsType(source, R.id.home_play_number, "field 'mHomePlayNum'", TextView.class);
        // The two divider lines are kept as plain View, so no cast is checked for them.
        target.mLineV = Utils.findRequiredView(source, R.id.home_line_v, "field 'mLineV'");
        target.mLineH = Utils.findRequiredView(source, R.id.home_line_h, "field 'mLineH'");
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'mLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomePlayerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPlayerName = null;
        target.mHomeFoulNum = null;
        target.mHomePlayNum = null;
        target.mLineV = null;
        target.mLineH = null;
        target.mLayout = null;
    }
}
