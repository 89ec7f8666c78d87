/*
 * Looks up each bound view of GroupDetailActivity by id in the given root and assigns it to the
 * activity's field, failing with a message naming the field if a view is missing or of the wrong
 * type. The parent-group row also gets a debounced click listener that calls the activity's
 * onClick. unbind reverses this by clearing every field and that listener, and may run only once.
 */
package net.renleria.admin;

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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class GroupDetailActivity_ViewBinding implements Unbinder {
    private GroupDetailActivity target;

    /**
     * Kept so unbind can remove the click listener.
     */
    private View parentGroupView;

    @UiThread
    public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
        // The decor view is used as the root, so every id in the window is reachable.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.groupNext = Utils.findRequiredViewAsType(source, R.id.group_next, "field 'groupNext'", TextView.class);
        target.txGroupNameValue = Utils.findRequiredViewAsType(source, R.id.tx_group_name_value, "field 'txGroupNameValue'", EditText.class);
        target.txStageGroupParentGroupValue = Utils.findRequiredViewAsType(source, R.id.tx_stage_group_parentGroup_value, "field 'txStageGroupParentGroupValue'", TextView.class);
        target.txStageGroupTeamExistHint = Utils.findRequiredViewAsType(source, R.id.tx_stage_group_team_exist_hint, "field 'txStageGroupTeamExistHint'", TextView.class);
        target.mTxGroupName = Utils.findRequiredViewAsType(source, R.id.tx_group_name, "field 'mTxGroupName'", TextView.class);
        // One lookup serves both the field and the click wiring, so the message names both.
        View view = Utils.findRequiredView(source, R.id.ll_stage_group_parentGroup, "field 'llStageGroupParentGroup' and method 'onClick'");
        target.llStageGroupParentGroup = Utils.castView(view, R.id.ll_stage_group_parentGroup, "field 'llStageGroupParentGroup'", LinearLayout.class);
        parentGroupView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap opens one
        // dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mFilter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'mFilter'", EditText.class);
        target.mHeaderPanle = Utils.findRequiredView(source, R.id.header_panel, "field 'mHeaderPanle'");
        target.mGroupNameLine = Utils.findRequiredView(source, R.id.group_name_line, "field 'mGroupNameLine'");
        target.gtlv = Utils.findRequiredViewAsType(source, R.id.lv_stage_group_exist_team, "field 'gtlv'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupDetailActivity target = this.target;
        // target is cleared first, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.saveBtn = null;
        target.toolbar = null;
        target.groupNext = null;
        target.txGroupNameValue = null;
        target.txStageGroupParentGroupValue = null;
        target.txStageGroupTeamExistHint = null;
        target.mTxGroupName = null;
        target.llStageGroupParentGroup = null;
        target.mFilter = null;
        target.mHeaderPanle = null;
        target.mGroupNameLine = null;
        target.gtlv = null;

        parentGroupView.setOnClickListener(null);
        parentGroupView = null;
    }
}
