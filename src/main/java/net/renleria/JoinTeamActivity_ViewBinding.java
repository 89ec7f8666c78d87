/*
 * Binds the views of a team-joining screen onto fields of JoinTeamActivity and routes clicks on
 * six views to its onClick method, using ButterKnife's lookup helpers. The constructor finds every
 * view under one root view and writes it into the activity's fields. Views that only need a click
 * listener are kept in this object's own fields so unbind can detach them later. unbind may run
 * only once; afterwards the activity's view fields are null.
 */
package net.renleria;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class JoinTeamActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as cleared and makes a second unbind
     * call throw.
     */
    private JoinTeamActivity target;

    /**
     * Held only so unbind can remove the listener; the row views for gender through weight are not
     * stored on the activity at all.
     */
    private View logoView;

    private View genderView;

    private View birthdayView;

    private View positionView;

    private View heightView;

    private View weightView;

    @UiThread
    public JoinTeamActivity_ViewBinding(JoinTeamActivity target) {
        // The window's decor view is the root of the whole activity hierarchy, so every id below
        // is searched across the full screen.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JoinTeamActivity_ViewBinding(final JoinTeamActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has another type, and the
        // quoted text names the member in that error message.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The logo view is both a field and a click target, so it is looked up untyped, then cast
        // for the field, and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.tx_league_logo_value, "field 'txLeagueLogoValue' and method 'onClick'");
        target.txLeagueLogoValue = Utils.castView(view, R.id.tx_league_logo_value, "field 'txLeagueLogoValue'", CircleImageView.class);
        logoView = view;
        // The debouncing listener ignores clicks that follow one another too closely, so a double
        // tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txLeagueNameValue = Utils.findRequiredViewAsType(source, R.id.tx_league_name_value, "field 'txLeagueNameValue'", EditText.class);
        target.mUserAuthView = Utils.findRequiredView(source, R.id.tx_user_auth_user_identify_layout, "field 'mUserAuthView'");
        target.txLeagueUnitValue = Utils.findRequiredViewAsType(source, R.id.tx_league_unit_value, "field 'txLeagueUnitValue'", EditText.class);
        target.mGender = Utils.findRequiredViewAsType(source, R.id.tx_league_gender, "field 'mGender'", TextView.class);
        target.mBrithday = Utils.findRequiredViewAsType(source, R.id.tx_league_birthday, "field 'mBrithday'", TextView.class);
        target.mPosition = Utils.findRequiredViewAsType(source, R.id.user_position, "field 'mPosition'", TextView.class);
        target.mHeight = Utils.findRequiredViewAsType(source, R.id.user_height, "field 'mHeight'", TextView.class);
        target.mWeight = Utils.findRequiredViewAsType(source, R.id.user_weight, "field 'mWeight'", TextView.class);
        // Rows for gender, birthday, position, height and weight are only click targets, and each
        // passes the clicked view to the same onClick.
        view = Utils.findRequiredView(source, R.id.ll_league_gender, "method 'onClick'");
        genderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_league_birthday, "method 'onClick'");
        birthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.position_lay, "method 'onClick'");
        positionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.height_lay, "method 'onClick'");
        heightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.weight_lay, "method 'onClick'");
        weightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and cleared before the fields are nulled, so a repeated call fails
        // at the check instead of touching the views again.
        JoinTeamActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.saveBtn = null;
        target.toolbar = null;
        target.txLeagueLogoValue = null;
        target.txLeagueNameValue = null;
        target.mUserAuthView = null;
        target.txLeagueUnitValue = null;
        target.mGender = null;
        target.mBrithday = null;
        target.mPosition = null;
        target.mHeight = null;
        target.mWeight = null;

        // Removing the listeners drops the anonymous classes' references to the activity, which
        // would otherwise stay reachable from these views.
        logoView.setOnClickListener(null);
        logoView = null;
        genderView.setOnClickListener(null);
        genderView = null;
        birthdayView.setOnClickListener(null);
        birthdayView = null;
        positionView.setOnClickListener(null);
        positionView = null;
        heightView.setOnClickListener(null);
        heightView = null;
        weightView.setOnClickListener(null);
        weightView = null;
    }
}
