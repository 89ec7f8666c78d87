/*
 * Looks up the four views of a team row by id and stores them in TeamViewHolder's fields; unbind
 * sets them back to null. Each lookup throws if its view is missing or has the wrong type, and a
 * second unbind throws as well.
 */
package net.renleria.mvp.userInfo.team;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class TeamViewHolder_ViewBinding implements Unbinder
{
    /**
     * Null after unbind, which is how a repeated call is detected.
     */
    private TeamViewHolder holder;

    @UiThread
    public TeamViewHolder_ViewBinding(TeamViewHolder target, View source)
    {
        holder = target;

        target.mImageView = Utils.findRequiredViewAsType(source, R.id.user_team_icon, "field 'mImageView'", CircleImageView.class);
        target.mTeamName = Utils.findRequiredViewAsType(source, R.id.user_team_name, "field 'mTeamName'", TextView.class);
        target.mTeamLocation = Utils.findRequiredViewAsType(source, R.id.user_team_location, "field 'mTeamLocation'", TextView.class);
        target.mPlayers = Utils.findRequiredViewAsType(source, R.id.user_team_player_num, "field 'mPlayers'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        TeamViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.mImageView = null;
        holder.mTeamName = null;
        holder.mTeamLocation = null;
        holder.mPlayers = null;
    }
}
