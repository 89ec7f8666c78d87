/*
 * Wires TeamsActivity's seven @BindView fields to views found by id and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, the two-argument
 * one any given root, and each lookup requires the view to exist with the stated type. unbind may
 * run only once; a second call throws.
 */
package net.renleria.admin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class TeamsActivity_ViewBinding implements Unbinder {
    private TeamsActivity activity;

    @UiThread
    public TeamsActivity_ViewBinding(TeamsActivity target) {
        // The decor view contains the layout set by setContentView, so every bound id is found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeamsActivity_ViewBinding(TeamsActivity target, View source) {
        // The target is kept only so unbind can null its fields.
        activity = target;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.addLay = Utils.findRequiredViewAsType(source, R.id.add_lay, "field 'addLay'", LinearLayout.class);
        target.mToOpenBtn = Utils.findRequiredViewAsType(source, R.id.to_open_btn, "field 'mToOpenBtn'", TextView.class);
        target.mTeamCount = Utils.findRequiredViewAsType(source, R.id.team_count, "field 'mTeamCount'", TextView.class);
        target.mFilter = Utils.findRequiredViewAsType(source, R.id.search_keyword_et, "field 'mFilter'", EditText.class);
        target.mDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete_icon, "field 'mDelete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamsActivity activity = this.activity;
        // activity is null only after an earlier unbind, so a repeated call fails instead of doing
        // nothing.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the guard trips on any later call.
        this.activity = null;

        activity.toolbarTitle = null;
        activity.toolbar = null;
        activity.addLay = null;
        activity.mToOpenBtn = null;
        activity.mTeamCount = null;
        activity.mFilter = null;
        activity.mDelete = null;
    }
}
