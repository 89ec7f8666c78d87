/*
 * Connects ApplicationInfoActivity's view fields and click handlers to the views under a root
 * view, and later releases them. The constructor looks up each required view by id, assigns it to
 * the activity's public field, and for clickable views keeps a reference and installs a listener
 * that forwards to the matching activity method. unbind reverses this by nulling the activity's
 * fields and removing every listener, and it may run only once per instance.
 */
package net.renleria.messageManage;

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

public class ApplicationInfoActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind call sees this and throws.
     */
    private ApplicationInfoActivity target;

    /**
     * Clickable views are kept here only so unbind can remove their listeners.
     */
    private View adminView;
    private View editButton;
    private View cancelButton;
    private View confirmButton;
    private View refuseButton;
    private View goTeamView;

    /**
     * Uses the window's decor view as the root, so the lookups cover the whole activity layout.
     */
    @UiThread
    public ApplicationInfoActivity_ViewBinding(ApplicationInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplicationInfoActivity_ViewBinding(final ApplicationInfoActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mTeamLogo = Utils.findRequiredViewAsType(source, R.id.team_logo, "field 'mTeamLogo'", CircleImageView.class);
        target.mTeamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'mTeamName'", TextView.class);
        target.mTeamInfo = Utils.findRequiredViewAsType(source, R.id.team_info, "field 'mTeamInfo'", TextView.class);
        target.mAdminName = Utils.findRequiredViewAsType(source, R.id.admin_name, "field 'mAdminName'", TextView.class);
        target.mAdminPhone = Utils.findRequiredViewAsType(source, R.id.admin_phone, "field 'mAdminPhone'", TextView.class);
        target.applyTime = Utils.findRequiredViewAsType(source, R.id.team_admin_apply_time, "field 'applyTime'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.join_player, "field 'mListView'", ListViewForScrollView.class);
        target.dealLay = Utils.findRequiredViewAsType(source, R.id.ll_data_claim_item_each, "field 'dealLay'", LinearLayout.class);
        target.teamLay = Utils.findRequiredViewAsType(source, R.id.team_admin_cacle_ll, "field 'teamLay'", LinearLayout.class);
        target.alreadyCofirm = Utils.findRequiredViewAsType(source, R.id.btn_data_claim_unbundling, "field 'alreadyCofirm'", Button.class);
        target.mScroll = Utils.findRequiredViewAsType(source, R.id.apply_scroll, "field 'mScroll'", ScrollView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.applyTimeLay = Utils.findRequiredViewAsType(source, R.id.apply_time_start, "field 'applyTimeLay'", LinearLayout.class);
        // admin_ll is both a field and a click target, so one lookup fills mAdminInfoView and
        // adminView.
        View view = Utils.findRequiredView(source, R.id.admin_ll, "field 'mAdminInfoView' and method 'toAdminPagermain'");
        target.mAdminInfoView = view;
        adminView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap calls the
        // activity method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toAdminPagermain();
            }
        });
        target.mWoaoEmptyView = Utils.findRequiredViewAsType(source, R.id.choose_empty, "field 'mWoaoEmptyView'", WoaoEmptyView.class);
        // These views back only click methods, so no activity field is assigned, just the local
        // reference.
        view = Utils.findRequiredView(source, R.id.edit_button, "method 'editApplicationClicked'");
        editButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editApplicationClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.team_cancel_button, "method 'teamAdmincancel'");
        cancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.teamAdmincancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_data_claim_confirm, "method 'agree'");
        confirmButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.agree();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_data_claim_refuse, "method 'refuse'");
        refuseButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refuse();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_lay, "method 'goTeam'");
        goTeamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goTeam();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplicationInfoActivity target = this.target;
        // target is cleared before the fields are nulled, so a repeated call fails at the check
        // above.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTeamLogo = null;
        target.mTeamName = null;
        target.mTeamInfo = null;
        target.mAdminName = null;
        target.mAdminPhone = null;
        target.applyTime = null;
        target.mListView = null;
        target.dealLay = null;
        target.teamLay = null;
        target.alreadyCofirm = null;
        target.mScroll = null;
        target.mToolbar = null;
        target.applyTimeLay = null;
        target.mAdminInfoView = null;
        target.mWoaoEmptyView = null;

        // Removing the listeners drops their references to the activity held through the views.
        adminView.setOnClickListener(null);
        adminView = null;
        editButton.setOnClickListener(null);
        editButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;
        confirmButton.setOnClickListener(null);
        confirmButton = null;
        refuseButton.setOnClickListener(null);
        refuseButton = null;
        goTeamView.setOnClickListener(null);
        goTeamView = null;
    }
}
