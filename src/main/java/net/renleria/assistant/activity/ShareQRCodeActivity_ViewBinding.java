/*
 * Binds the views of the QR-code sharing screen onto the fields of a ShareQRCodeActivity and
 * routes clicks on its save and share areas to that activity's onViewClicked. The constructor
 * looks up every view by id under a root view and stores each one in the activity. unbind later
 * reverses this by nulling those fields and detaching the two click listeners. The binding holds
 * the activity and the two clickable views between those calls, so unbind can run only once.
 */
package net.renleria.assistant.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.view.CircleImageView;

import renleria.live.widget.RoundImageView;

public class ShareQRCodeActivity_ViewBinding implements Unbinder {
    private ShareQRCodeActivity target;

    /**
     * Kept only so unbind can remove the click listener from the save area; the share area is held
     * the same way below.
     */
    private View saveView;

    private View shareView;

    @UiThread
    public ShareQRCodeActivity_ViewBinding(ShareQRCodeActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set, otherwise the required lookups below find nothing and fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareQRCodeActivity_ViewBinding(final ShareQRCodeActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method so that a missing id fails with a
        // message pointing at them; the found view is then cast and reused for the listener rather
        // than looked up twice.
        view = Utils.findRequiredView(source, R.id.qr_ll_save, "field 'qrLlSave' and method 'onViewClicked'");
        target.qrLlSave = Utils.castView(view, R.id.qr_ll_save, "field 'qrLlSave'", LinearLayout.class);
        saveView = view;
        // The debouncing listener drops a further click that arrives before the previous one has
        // been handled, so a quick double tap does not trigger the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both areas call the same handler with the tapped view, so the activity tells
                // save from share by that view.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qr_ll_share, "field 'qrLlShare' and method 'onViewClicked'");
        target.qrLlShare = Utils.castView(view, R.id.qr_ll_share, "field 'qrLlShare'", LinearLayout.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views get no listener; each is only looked up and type-checked, failing if
        // the id is missing or the view is of another class.
        target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
        target.qrIvLogo = Utils.findRequiredViewAsType(source, R.id.qr_iv_logo, "field 'qrIvLogo'", CircleImageView.class);
        target.qrTvName = Utils.findRequiredViewAsType(source, R.id.qr_tv_name, "field 'qrTvName'", TextView.class);
        target.qrIvAppLogo = Utils.findRequiredViewAsType(source, R.id.qr_iv_appLogo, "field 'qrIvAppLogo'", ImageView.class);
        target.qrTvHint = Utils.findRequiredViewAsType(source, R.id.qr_tv_hint, "field 'qrTvHint'", TextView.class);
        target.qrIvQrCode = Utils.findRequiredViewAsType(source, R.id.qr_iv_qrCode, "field 'qrIvQrCode'", ImageView.class);
        target.qrRelBg = Utils.findRequiredViewAsType(source, R.id.qr_rel_bg, "field 'qrRelBg'", RelativeLayout.class);
        target.qrLlScdBg = Utils.findRequiredViewAsType(source, R.id.qr_ll_scd_bg, "field 'qrLlScdBg'", LinearLayout.class);
        target.qrTvLeagueName = Utils.findRequiredViewAsType(source, R.id.qr_tv_leagueName, "field 'qrTvLeagueName'", TextView.class);
        target.qrIvHomeLogo = Utils.findRequiredViewAsType(source, R.id.qr_iv_home_logo, "field 'qrIvHomeLogo'", CircleImageView.class);
        target.qrIvAwayLogo = Utils.findRequiredViewAsType(source, R.id.qr_iv_away_logo, "field 'qrIvAwayLogo'", CircleImageView.class);
        target.qrTvHomeName = Utils.findRequiredViewAsType(source, R.id.qr_tv_home_name, "field 'qrTvHomeName'", TextView.class);
        target.qrTvAwayName = Utils.findRequiredViewAsType(source, R.id.qr_tv_away_name, "field 'qrTvAwayName'", TextView.class);
        target.qrTvScdTime = Utils.findRequiredViewAsType(source, R.id.qr_tv_scd_time, "field 'qrTvScdTime'", TextView.class);
        target.qrTvScdLocation = Utils.findRequiredViewAsType(source, R.id.qr_tv_scd_location, "field 'qrTvScdLocation'", TextView.class);
        target.qrIvQrScdCode = Utils.findRequiredViewAsType(source, R.id.qr_iv_scd_qrCode, "field 'qrIvQrScdCode'", RoundImageView.class);
        target.qrIvScdAppLogo = Utils.findRequiredViewAsType(source, R.id.qr_iv_scd_appLogo, "field 'qrIvScdAppLogo'", ImageView.class);
        target.qrIvCenterLogo = Utils.findRequiredViewAsType(source, R.id.qr_iv_center_logo, "field 'qrIvCenterLogo'", CircleImageView.class);
        target.mRelJoinTeamBg = Utils.findRequiredViewAsType(source, R.id.mRelJoinTeamBg, "field 'mRelJoinTeamBg'", RelativeLayout.class);
        target.mIvJoinTeamLogo = Utils.findRequiredViewAsType(source, R.id.mIvJoinTeamLogo, "field 'mIvJoinTeamLogo'", CircleImageView.class);
        target.mTvJoinTeamName = Utils.findRequiredViewAsType(source, R.id.mTvJoinTeamName, "field 'mTvJoinTeamName'", TextView.class);
        target.mIvJoinTeamQrCode = Utils.findRequiredViewAsType(source, R.id.mIvJoinTeamQrCode, "field 'mIvJoinTeamQrCode'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareQRCodeActivity target = this.target;
        // A second call finds target already null and throws, because the fields below were
        // cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field stops the activity from keeping references to views of a layout it
        // no longer uses.
        target.qrLlSave = null;
        target.qrLlShare = null;
        target.mCommonTitleView = null;
        target.qrIvLogo = null;
        target.qrTvName = null;
        target.qrIvAppLogo = null;
        target.qrTvHint = null;
        target.qrIvQrCode = null;
        target.qrRelBg = null;
        target.qrLlScdBg = null;
        target.qrTvLeagueName = null;
        target.qrIvHomeLogo = null;
        target.qrIvAwayLogo = null;
        target.qrTvHomeName = null;
        target.qrTvAwayName = null;
        target.qrTvScdTime = null;
        target.qrTvScdLocation = null;
        target.qrIvQrScdCode = null;
        target.qrIvScdAppLogo = null;
        target.qrIvCenterLogo = null;
        target.mRelJoinTeamBg = null;
        target.mIvJoinTeamLogo = null;
        target.mTvJoinTeamName = null;
        target.mIvJoinTeamQrCode = null;

        // Listeners are removed before the references are dropped, since afterwards the binding
        // could no longer reach these views.
        saveView.setOnClickListener(null);
        saveView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
