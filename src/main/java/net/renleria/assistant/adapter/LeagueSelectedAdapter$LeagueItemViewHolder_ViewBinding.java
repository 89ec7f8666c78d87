/*
 * Fills the view, color and string fields of a LeagueSelectedAdapter row holder from its inflated
 * row view, and later clears the view references. ButterKnife.bind in the holder's constructor
 * creates one instance per holder, passing the holder as target and the row view as source. The
 * constructor looks up four views by id and resolves six colors and five strings. The target
 * reference is the shared state: unbind reads it, clears it and then nulls the four view fields,
 * so it may run only once per instance.
 */
package net.renleria.assistant.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class LeagueSelectedAdapter$LeagueItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets it to null, which is how a second unbind call is detected.
     */
    private LeagueSelectedAdapter.LeagueItemViewHolder target;

    @UiThread
    public LeagueSelectedAdapter$LeagueItemViewHolder_ViewBinding(LeagueSelectedAdapter.LeagueItemViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is absent from
        // the row layout or the view has another type, so a layout change shows up at bind time
        // rather than as a later null.
        target.mLeagueIcon = Utils.findRequiredViewAsType(source, R.id.choose_league_item_league_icon, "field 'mLeagueIcon'", ImageView.class);
        target.mLeagueName = Utils.findRequiredViewAsType(source, R.id.choose_league_item_league_name, "field 'mLeagueName'", TextView.class);
        target.mLeagueStatus = Utils.findRequiredViewAsType(source, R.id.choose_league_item_league_status, "field 'mLeagueStatus'", TextView.class);
        // Plain View lookup: the selected marker is only shown or hidden, so no cast is needed.
        target.mSelectedIcon = Utils.findRequiredView(source, R.id.choose_league_item_selected_icon, "field 'mSelectedIcon'");
        Context context = source.getContext();
        Resources res = context.getResources();
        // Colors resolve against the row view's context, so themed or night resource variants
        // follow that context.
        target.mKeywordColor = ContextCompat.getColor(context, R.color.renleria_common_color_orange);
        target.mNormalTextColor = ContextCompat.getColor(context, R.color.renleria_common_color_black);
        target.mSmallBlackColor = ContextCompat.getColor(context, R.color.renleria_common_color_small_black);
        target.mDarkBlueColor = ContextCompat.getColor(context, R.color.renleria_common_color_dark_blue);
        target.mLightGreenColor = ContextCompat.getColor(context, R.color.renleria_common_color_light_green);
        target.mGrayColor = ContextCompat.getColor(context, R.color.renleria_common_color_gray);
        target.mOngoingStr = res.getString(R.string.renleria_comomn_league_status_ongoing);
        target.mApplyingStr = res.getString(R.string.renleria_common_league_status_applying);
        target.mEnrollmentStr = res.getString(R.string.renleria_comomn_league_status_enrollment);
        target.mNotStarted = res.getString(R.string.renleria_common_league_status_not_started);
        target.mHasEnded = res.getString(R.string.renleria_comomn_league_status_has_ended);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeagueSelectedAdapter.LeagueItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
		// Cleared before the fields are touched, so a repeated call reaches the exception above.
		this.target = null;

        // Only the views are released; the int colors and the strings stay on the holder.
        target.mLeagueIcon = null;
        target.mLeagueName = null;
        target.mLeagueStatus = null;
        target.mSelectedIcon = null;
    }
}
