/*
 * Connects PlayerSettingActivity's annotated fields to their views and forwards clicks to its
 * onClick, in the class that ButterKnife.bind looks up by the _ViewBinding name. The constructor
 * finds each view by id, casts it to the field's type and assigns it. For the eight ids in
 * onClick's annotation it attaches a debounced listener and keeps the view in a field. unbind
 * later uses those fields to detach the listeners and null every binding.
 */
package net.renleria.admin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

/**
 * Bindings can be cleared once; target becomes null on unbind.
 */
public class PlayerSettingActivity_ViewBinding implements Unbinder {
    private PlayerSettingActivity target;

    /**
     * Views kept only so unbind can remove their click listeners; position, height, weight and
     * logo rows have no activity field of their own.
     */
    private View saveButtonView;
    private View playerHeadView;
    private View genderLayoutView;
    private View birthdayLayoutView;
    private View positionLayoutView;
    private View heightLayoutView;
    private View weightLayoutView;
    private View logoLayoutView;


    @UiThread
    public PlayerSettingActivity_ViewBinding(PlayerSettingActivity target) {
        // Binds against the window's decor view, so every id is looked up in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayerSettingActivity_ViewBinding(final PlayerSettingActivity target, View source) {
        this.target = target;

        // A missing view makes findRequiredViewAsType throw, and the quoted text names the field
        // in the error message.
        target.toolbarTitle = Utils.findRequiredViewAsType(source,
                R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);

        View view;
        // The description names both the field and the method, because this view is assigned and
        // also gets a click listener.
        view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onClick'");
        target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
        saveButtonView = view;
        // Each listener just forwards to the activity's onClick, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        view = Utils.findRequiredView(source, R.id.tx_league_logo_value, "field 'mPlayerHead' and method 'onClick'");
        target.mPlayerHead = Utils.castView(view, R.id.tx_league_logo_value, "field 'mPlayerHead'", CircleImageView.class);
        playerHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mPlayerNameValue = Utils.findRequiredViewAsType(source, R.id.tx_league_name_value, "field 'mPlayerNameValue'", EditText.class);
        target.mPlayerNumValue = Utils.findRequiredViewAsType(source, R.id.tx_league_unit_value, "field 'mPlayerNumValue'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_league_gender, "field 'mLlGender' and method 'onClick'");
        target.mLlGender = Utils.castView(view, R.id.ll_league_gender, "field 'mLlGender'", LinearLayout.class);
        genderLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mGender = Utils.findRequiredViewAsType(source, R.id.tx_league_gender, "field 'mGender'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_league_birthday, "field 'mLlBirthday' and method 'onClick'");
        target.mLlBirthday = Utils.castView(view, R.id.ll_league_birthday, "field 'mLlBirthday'", LinearLayout.class);
        birthdayLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBirthday = Utils.findRequiredViewAsType(source, R.id.tx_league_birthday, "field 'mBirthday'", TextView.class);
        target.mPosition = Utils.findRequiredViewAsType(source, R.id.user_position, "field 'mPosition'", TextView.class);
        target.mHeight = Utils.findRequiredViewAsType(source, R.id.user_height, "field 'mHeight'", TextView.class);
        target.mWeight = Utils.findRequiredViewAsType(source, R.id.user_weight, "field 'mWeight'", TextView.class);
        target.mIdentifyAuthView = Utils.findRequiredView(source, R.id.tx_user_auth_user_identify_layout, "field 'mIdentifyAuthView'");
        // Click-only rows: the view is found and listened to but not assigned to the activity.
        view = Utils.findRequiredView(source, R.id.position_lay, "method 'onClick'");
        positionLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.height_lay, "method 'onClick'");
        heightLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.weight_lay, "method 'onClick'");
        weightLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The logo row and the avatar image both reach the same photo-picking branch in onClick.
        view = Utils.findRequiredView(source, R.id.tx_league_logo, "method 'onClick'");
        logoLayoutView = view;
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
        PlayerSettingActivity target = this.target;
        // A second unbind call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.toolbarTitle = null;

        target.saveBtn = null;

        target.toolbar = null;

        target.mPlayerHead = null;

        target.mPlayerNameValue = null;

        target.mPlayerNumValue = null;

        target.mLlGender = null;

        target.mGender = null;

        target.mLlBirthday = null;

        target.mBirthday = null;

        target.mPosition = null;

        target.mHeight = null;

        target.mWeight = null;

        target.mIdentifyAuthView = null;
        // Removing the listeners stops clicks on still-attached views from reaching an activity
        // whose bindings are gone.
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
        playerHeadView.setOnClickListener(null);
        playerHeadView = null;
        genderLayoutView.setOnClickListener(null);
        genderLayoutView = null;
        birthdayLayoutView.setOnClickListener(null);
        birthdayLayoutView = null;
        positionLayoutView.setOnClickListener(null);
        positionLayoutView = null;
        heightLayoutView.setOnClickListener(null);
        heightLayoutView = null;
        weightLayoutView.setOnClickListener(null);
        weightLayoutView = null;
        logoLayoutView.setOnClickListener(null);
        logoLayoutView = null;

    }
}
