/*
 * Binds TeamSettingActivity's annotated fields and click handlers to its views. It looks up the
 * title, toolbar and base info views, sends clicks on the base info and join rows to toInfo, and
 * reads three strings from resources. unbind clears the view fields and both listeners, and it may
 * run only once.
 */
package net.renleria;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class TeamSettingActivity_ViewBinding implements Unbinder {
    private TeamSettingActivity targetActivity;
    private View baseInfoLayView;
    private View joinSqLayView;

    @UiThread
    public TeamSettingActivity_ViewBinding(TeamSettingActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeamSettingActivity_ViewBinding(final TeamSettingActivity target, View source) {
        this.targetActivity = target;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The findRequired calls fail if a view is missing, and the message names the field or
        // method that needed it.
        View view = Utils.findRequiredView(source, R.id.base_info_lay, "field 'baseInfoLay' and method 'toInfo'");
        target.baseInfoLay = Utils.castView(view, R.id.base_info_lay, "field 'baseInfoLay'", LinearLayout.class);
        this.baseInfoLayView = view;
        // The debouncing listener drops rapid repeat clicks before calling toInfo.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toInfo(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.join_sq_lay, "method 'toInfo'");
        this.joinSqLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toInfo(p0);
            }
        });
        // The strings are read once here, and unbind does not clear them.
        Resources res = source.getContext().getResources();
        target.neg = res.getString(R.string.renleria_common_cancel_text);
        target.pos = res.getString(R.string.delete_team_sure);
        target.psdErr = res.getString(R.string.tx_psd_err);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamSettingActivity target = this.targetActivity;
        // A second unbind throws because targetActivity is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.targetActivity = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.baseInfoLay = null;
        this.baseInfoLayView.setOnClickListener(null);
        this.baseInfoLayView = null;
        this.joinSqLayView.setOnClickListener(null);
        this.joinSqLayView = null;
    }
}
