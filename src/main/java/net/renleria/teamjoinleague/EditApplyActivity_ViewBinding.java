/*
 * Connects EditApplyActivity's view fields to views found under a root view, wires its two click
 * methods, and undoes both on unbind. The one-argument constructor uses the window's decor view as
 * the root. Each lookup uses ButterKnife's required-view helpers, so a missing or mistyped id
 * fails right away and names the field or method it was for. The two clickable views are kept here
 * so unbind can detach their listeners after nulling the activity's fields.
 */
package net.renleria.teamjoinleague;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;
import net.renleria.view.ListViewForScrollView;
import net.renleria.view.WoaoEmptyView;

public class EditApplyActivity_ViewBinding implements Unbinder {

    /**
     * Kept only so unbind can remove the click listener from admin_ll.
     */
    private View adminInfoClickView;

    private View goTeamClickView;

    /**
     * Set to null by unbind, which then serves as the already-cleared marker.
     */
    private EditApplyActivity target;


    @UiThread
    public EditApplyActivity_ViewBinding(EditApplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditApplyActivity_ViewBinding(final EditApplyActivity target, View view) {
        this.target = target;
        target.mIvTeamLogo = Utils.findRequiredViewAsType(view, R.id.team_logo, "field 'mIvTeamLogo'", CircleImageView.class);
        target.mTvTeamName = Utils.findRequiredViewAsType(view, R.id.team_name, "field 'mTvTeamName'", TextView.class);
        target.mTvTeamInfo = Utils.findRequiredViewAsType(view, R.id.team_info, "field 'mTvTeamInfo'", TextView.class);
        target.mTvAdminName = Utils.findRequiredViewAsType(view, R.id.admin_name, "field 'mTvAdminName'", TextView.class);
        target.mTvAdminPhone = Utils.findRequiredViewAsType(view, R.id.admin_phone, "field 'mTvAdminPhone'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(view, R.id.join_player, "field 'mListView'", ListViewForScrollView.class);
        target.mScrollView = Utils.findRequiredViewAsType(view, R.id.apply_scroll, "field 'mScrollView'", ScrollView.class);
        target.mBtnCommit = Utils.findRequiredViewAsType(view, R.id.comfir_btn, "field 'mBtnCommit'", Button.class);
        target.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mVgApplyTime = Utils.findRequiredViewAsType(view, R.id.apply_time_start, "field 'mVgApplyTime'", LinearLayout.class);
        View view2;
        // admin_ll is both a field and a click target, so a single lookup feeds both the field and
        // the listener.
        view2 = Utils.findRequiredView(view, R.id.admin_ll, "field 'mAdminInfoView' and method 'toAdminPagermain'");
        target.mAdminInfoView = view2;
        adminInfoClickView = view2;
        // The debouncing listener forwards clicks to toAdminPagermain while filtering out rapid
        // repeats.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toAdminPagermain();
            }
        });
        target.mEmptyView = Utils.findRequiredViewAsType(view, R.id.choose_empty, "field 'mEmptyView'", WoaoEmptyView.class);
        // item_lay is only a click target and is never stored on the activity; its listener
        // forwards to goTeam.
        view2=Utils.findRequiredView(view, R.id.item_lay, "method 'goTeam'");
        goTeamClickView=view2;
         view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goTeam();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditApplyActivity target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvTeamLogo = null;
        target.mTvTeamName = null;
        target.mTvTeamInfo = null;
        target.mTvAdminName = null;
        target.mTvAdminPhone = null;
        target.mListView = null;
        target.mScrollView = null;
        target.mBtnCommit = null;
        target.mToolbar = null;
        target.mVgApplyTime = null;
        target.mAdminInfoView = null;
        target.mEmptyView = null;

        // Detaching the listeners drops their references to the activity, since each one calls a
        // method on target.
        adminInfoClickView.setOnClickListener(null);
        adminInfoClickView = null;
        goTeamClickView.setOnClickListener(null);
        goTeamClickView=null;
    }
}
