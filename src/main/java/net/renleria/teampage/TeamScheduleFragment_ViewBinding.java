/*
 * Binds a TeamScheduleFragment's view fields to views found by id under a given root view, and
 * routes clicks on its two tab radio buttons to the fragment's onClick through debouncing
 * listeners. The constructor does all lookups and listener setup at once. unbind reverses this by
 * nulling every bound field and detaching both listeners, and may be called only once per binding.
 */
package net.renleria.teampage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.WoaoEmptyView;

public class TeamScheduleFragment_ViewBinding implements Unbinder {
    private TeamScheduleFragment target;

    /**
     * Kept so unbind can detach the first tab's click listener after the fragment's own field has
     * been cleared.
     */
    private View idTab1View;

    private View idTab2View;

    @UiThread
    public TeamScheduleFragment_ViewBinding(final TeamScheduleFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field when the id is absent, so this
        // binding fails on a layout that lacks any of these views.
        view = Utils.findRequiredView(source, R.id.id_tab1, "field 'idTab1' and method 'onClick'");
        target.idTab1 = Utils.castView(view, R.id.id_tab1, "field 'idTab1'", RadioButton.class);
        idTab1View = view;
        // The debouncing listener drops clicks that arrive before the previous click has been
        // handled, so rapid taps reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tab2, "field 'idTab2' and method 'onClick'");
        target.idTab2 = Utils.castView(view, R.id.id_tab2, "field 'idTab2'", RadioButton.class);
        idTab2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mScheduleRadio = Utils.findRequiredViewAsType(source, R.id.schedule_radio, "field 'mScheduleRadio'", RadioGroup.class);
        target.teamList = Utils.findRequiredViewAsType(source, R.id.list, "field 'teamList'", RecyclerView.class);
        target.selectInStageGroup = Utils.findRequiredViewAsType(source, R.id.select_in_stage_group, "field 'selectInStageGroup'", TextView.class);
        target.mMatchTime = Utils.findRequiredViewAsType(source, R.id.match_time, "field 'mMatchTime'", TextView.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", LinearLayout.class);
        target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", NestedScrollView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", WoaoEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamScheduleFragment target = this.target;
        // Clearing target before anything else makes a second unbind throw here instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idTab1 = null;
        target.idTab2 = null;
        target.mScheduleRadio = null;
        target.teamList = null;
        target.selectInStageGroup = null;
        target.mMatchTime = null;
        target.mTitleLayout = null;
        target.mEmpty = null;
        target.mEmptyView = null;

        // Listeners are removed so the tab views no longer hold a reference back to the fragment
        // through onClick.
        idTab1View.setOnClickListener(null);
        idTab1View = null;
        idTab2View.setOnClickListener(null);
        idTab2View = null;
    }
}
