/*
 * Connects a SingleViewHolder to its layout. The constructor finds each of its seven views by id
 * in source, checks its type and stores it in the matching field, and unbind sets those fields
 * back to null.
 */
package net.renleria.leaguepage.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class SingleViewHolder_ViewBinding implements Unbinder{

    private SingleViewHolder target;

    @UiThread
    public SingleViewHolder_ViewBinding(SingleViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type fails here, with the quoted field name in the
        // message; the two icons must be CircleImageView instances.
        target.mTscore = Utils.findRequiredViewAsType(source, R.id.team_encounter_score, "field 'mTscore'", LinearLayout.class);
        target.mHomeIcon = Utils.findRequiredViewAsType(source, R.id.home_team_encounter_icon, "field 'mHomeIcon'", CircleImageView.class);
        target.mAwayIcon = Utils.findRequiredViewAsType(source, R.id.away_team_encounter_icon, "field 'mAwayIcon'", CircleImageView.class);
        target.mHomeTeamName = Utils.findRequiredViewAsType(source, R.id.home_team_encounter_name, "field 'mHomeTeamName'", TextView.class);
        target.mAwayTeamName = Utils.findRequiredViewAsType(source, R.id.away_team_encounter_name, "field 'mAwayTeamName'", TextView.class);
        target.mHome = Utils.findRequiredViewAsType(source, R.id.home_lay, "field 'mHome'", LinearLayout.class);
        target.mAway = Utils.findRequiredViewAsType(source, R.id.away_lay, "field 'mAway'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleViewHolder target = this.target;
        // Clearing target before the fields means a second unbind throws IllegalStateException
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTscore = null;
        target.mHomeIcon = null;
        target.mAwayIcon = null;
        target.mHomeTeamName = null;
        target.mAwayTeamName = null;
        target.mHome = null;
        target.mAway = null;
    }
}
