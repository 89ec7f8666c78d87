/*
 * Connects the ten view fields of TeamJoinLeagueActivity to views looked up by resource id, and
 * clears them again. The constructor does all lookups at once, while unbind nulls every field and
 * can run only once.
 */
package net.renleria.teamjoinleague;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.loadview.RefreshLayout;

public class TeamJoinLeagueActivity_ViewBinding implements Unbinder {
    private TeamJoinLeagueActivity target;

    @UiThread
    public TeamJoinLeagueActivity_ViewBinding(TeamJoinLeagueActivity target) {
        // Uses the window's decor view as the root, so each id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeamJoinLeagueActivity_ViewBinding(TeamJoinLeagueActivity target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the given type; the quoted field name goes
        // into the error raised when it does not.
        target.chosseRefresh = Utils.findRequiredViewAsType(source, R.id.teams_choose_refresh, "field 'chosseRefresh'", RefreshLayout.class);
        target.teamsList = Utils.findRequiredViewAsType(source, R.id.teams_choose_list, "field 'teamsList'", ListView.class);
        target.emptyLay = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyLay'", LinearLayout.class);
        target.hintText = Utils.findRequiredViewAsType(source, R.id.chose_text_hint, "field 'hintText'", TextView.class);
        target.emtyText = Utils.findRequiredViewAsType(source, R.id.emty_text, "field 'emtyText'", TextView.class);
        target.toCreate = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'toCreate'", Button.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn_wrap, "field 'saveBtn'", Button.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.addTeamEdit = Utils.findRequiredViewAsType(source, R.id.add_team_edit, "field 'addTeamEdit'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamJoinLeagueActivity target = this.target;
        // A second call throws here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops the activity reference before clearing the fields, so this object no longer holds
        // the activity.
        this.target = null;

        target.chosseRefresh = null;
        target.teamsList = null;
        target.emptyLay = null;
        target.hintText = null;
        target.emtyText = null;
        target.toCreate = null;
        target.toolbarTitle = null;
        target.saveBtn = null;
        target.toolbar = null;
        target.addTeamEdit = null;
    }
}
