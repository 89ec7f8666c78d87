/*
 * Wires the views of the simulation settings screen into the activity's fields and routes their
 * clicks back to it. The constructor looks up each view by id under a root view, casts it to the
 * field's type and assigns it to the target. Six clickable views get a debouncing listener that
 * forwards to the activity's single onClick, and this object keeps its own reference to each of
 * them. unbind must run at most once: it nulls the activity's fields and detaches those listeners.
 */
package net.renleria.simulation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.NoScrollViewPager;

public class SimulationSettingActivity_ViewBinding implements Unbinder {
    private SimulationSettingActivity target;

    /**
     * The clickable views are held here as well as in the activity so that unbind can still remove
     * their listeners after the activity's fields have been nulled.
     */
    private View backView;

    private View addPlayerView;

    private View startLiveView;

    private View idTab1LayView;

    private View idTab2LayView;

    private View idTab3LayView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set, or every required lookup fails.
     */
    @UiThread
    public SimulationSettingActivity_ViewBinding(SimulationSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SimulationSettingActivity_ViewBinding(final SimulationSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing under source. The quoted description only
        // feeds that error message.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // The debouncing listener drops a click that arrives in quick succession after the
        // previous one, so onClick runs once per rapid burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This id comes from the com.lihang resource class rather than the app's R, so the layout
        // must carry that library's title id.
        target.title = Utils.findRequiredViewAsType(source, com.lihang.R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.add_player, "field 'addPlayer' and method 'onClick'");
        target.addPlayer = Utils.castView(view, R.id.add_player, "field 'addPlayer'", ImageView.class);
        addPlayerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.start_live, "field 'startLive' and method 'onClick'");
        target.startLive = Utils.castView(view, R.id.start_live, "field 'startLive'", TextView.class);
        startLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Non-clickable views are looked up and cast in one step with findRequiredViewAsType; only
        // views with a click handler go through the separate find-then-cast path that keeps the
        // raw View.
        target.settingBar = Utils.findRequiredViewAsType(source, R.id.setting_bar, "field 'settingBar'", RelativeLayout.class);
        target.idTab1 = Utils.findRequiredViewAsType(source, R.id.id_tab1, "field 'idTab1'", RadioButton.class);
        // The line views are kept as plain View, so no cast is applied to them.
        target.idTab1Line = Utils.findRequiredView(source, R.id.id_tab1_line, "field 'idTab1Line'");
        view = Utils.findRequiredView(source, R.id.id_tab1_lay, "field 'idTab1Lay' and method 'onClick'");
        target.idTab1Lay = Utils.castView(view, R.id.id_tab1_lay, "field 'idTab1Lay'", LinearLayout.class);
        idTab1LayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.idTab2 = Utils.findRequiredViewAsType(source, R.id.id_tab2, "field 'idTab2'", RadioButton.class);
        target.idTab2Line = Utils.findRequiredView(source, R.id.id_tab2_line, "field 'idTab2Line'");
        view = Utils.findRequiredView(source, R.id.id_tab2_lay, "field 'idTab2Lay' and method 'onClick'");
        target.idTab2Lay = Utils.castView(view, R.id.id_tab2_lay, "field 'idTab2Lay'", LinearLayout.class);
        idTab2LayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.idTab3 = Utils.findRequiredViewAsType(source, R.id.id_tab3, "field 'idTab3'", RadioButton.class);
        target.idTab3Line = Utils.findRequiredView(source, R.id.id_tab3_line, "field 'idTab3Line'");
        view = Utils.findRequiredView(source, R.id.id_tab3_lay, "field 'idTab3Lay' and method 'onClick'");
        target.idTab3Lay = Utils.castView(view, R.id.id_tab3_lay, "field 'idTab3Lay'", LinearLayout.class);
        idTab3LayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.radioLay = Utils.findRequiredViewAsType(source, R.id.radio_lay, "field 'radioLay'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying and clearing the target first makes a second call hit the null check and throw
        // instead of running twice.
        SimulationSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.addPlayer = null;
        target.startLive = null;
        target.settingBar = null;
        target.idTab1 = null;
        target.idTab1Line = null;
        target.idTab1Lay = null;
        target.idTab2 = null;
        target.idTab2Line = null;
        target.idTab2Lay = null;
        target.idTab3 = null;
        target.idTab3Line = null;
        target.idTab3Lay = null;
        target.radioLay = null;
        target.viewPager = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer reference it once unbinding ends.
        backView.setOnClickListener(null);
        backView = null;
        addPlayerView.setOnClickListener(null);
        addPlayerView = null;
        startLiveView.setOnClickListener(null);
        startLiveView = null;
        idTab1LayView.setOnClickListener(null);
        idTab1LayView = null;
        idTab2LayView.setOnClickListener(null);
        idTab2LayView = null;
        idTab3LayView.setOnClickListener(null);
        idTab3LayView = null;
    }
}
