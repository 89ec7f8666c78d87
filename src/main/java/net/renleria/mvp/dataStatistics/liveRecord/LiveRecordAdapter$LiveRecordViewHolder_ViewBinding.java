/*
 * Assigns the seven view fields of a LiveRecordViewHolder from views found under the item's root
 * view, and clears them again on unbind. Each lookup throws if its id is absent or the view has
 * the wrong type. The row layout must therefore contain all seven ids, or holder creation fails.
 */
package net.renleria.mvp.dataStatistics.liveRecord;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class LiveRecordAdapter$LiveRecordViewHolder_ViewBinding implements Unbinder {
    private LiveRecordAdapter.LiveRecordViewHolder target;

    @UiThread
    public LiveRecordAdapter$LiveRecordViewHolder_ViewBinding(LiveRecordAdapter.LiveRecordViewHolder target, View source) {
        this.target = target;

        target.mPart = Utils.findRequiredViewAsType(source, R.id.part, "field 'mPart'", TextView.class);
        // The time view uses an id from the com.lihang R class, not the app's own R. The row
        // layout has to declare that id.
        target.mTime = Utils.findRequiredViewAsType(source, com.lihang.R.id.time, "field 'mTime'", TextView.class);
        target.mTeamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'mTeamName'", TextView.class);
        target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
        target.mPlayerName = Utils.findRequiredViewAsType(source, R.id.player_name, "field 'mPlayerName'", TextView.class);
        target.mActionName = Utils.findRequiredViewAsType(source, R.id.action_name, "field 'mActionName'", TextView.class);
        target.mLlRecordsButton = Utils.findRequiredViewAsType(source, R.id.ll_records_button, "field 'mLlRecordsButton'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveRecordAdapter.LiveRecordViewHolder target = this.target;
        // Calling unbind a second time throws here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder's fields are null, so a later bind on this holder would fail.
        target.mPart = null;
        target.mTime = null;
        target.mTeamName = null;
        target.mNumber = null;
        target.mPlayerName = null;
        target.mActionName = null;
        target.mLlRecordsButton = null;
    }
}
