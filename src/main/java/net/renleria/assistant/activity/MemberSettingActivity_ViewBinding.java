/*
 * Connects MemberSettingActivity's bound fields and its click handler to the inflated layout, and
 * later releases them. The one-argument constructor uses the window's decor view as the source.
 * The other constructor looks up each id, checks its type and stores the view in the activity's
 * field. The five clickable views all route to onViewClicked through DebouncingOnClickListener,
 * and they are also kept here so unbind can detach them. unbind clears target first, then nulls
 * every bound field and listener.
 */
package net.renleria.assistant.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class MemberSettingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind; a null value marks the bindings as already released.
     */
    private MemberSettingActivity target;

    /**
     * This field and the four below are kept only so unbind can remove their listeners; the
     * activity's own fields for these views are nulled separately.
     */
    private View viewInviteQr;

    private View viewShareLink;

    private View viewBack;

    private View viewSave;

    private View viewSubjectTip;

    @UiThread
    public MemberSettingActivity_ViewBinding(MemberSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberSettingActivity_ViewBinding(final MemberSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // missing or the view has another type, so the layout and the field types must match.
        target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", Switch.class);
        // For a view with a click handler, one lookup serves both the field cast and the listener.
        view = Utils.findRequiredView(source, R.id.member_tv_inviteQr, "field 'memberTvInviteQr' and method 'onViewClicked'");
        target.memberTvInviteQr = Utils.castView(view, R.id.member_tv_inviteQr, "field 'memberTvInviteQr'", TextView.class);
        viewInviteQr = view;
        // DebouncingOnClickListener ignores clicks until a task posted to the main thread
        // re-enables it, so repeated taps queued together reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.member_tv_shareLink, "field 'memberTvShareLink' and method 'onViewClicked'");
        target.memberTvShareLink = Utils.castView(view, R.id.member_tv_shareLink, "field 'memberTvShareLink'", TextView.class);
        viewShareLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.memberTvLeagueName = Utils.findRequiredViewAsType(source, R.id.member_tv_leagueName, "field 'memberTvLeagueName'", TextView.class);
        target.memberIvQr = Utils.findRequiredViewAsType(source, R.id.member_iv_qr, "field 'memberIvQr'", ImageView.class);
        target.memberLlQrContent = Utils.findRequiredViewAsType(source, R.id.member_ll_qrContent, "field 'memberLlQrContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.member_tv_back, "field 'memberTvBack' and method 'onViewClicked'");
        target.memberTvBack = Utils.castView(view, R.id.member_tv_back, "field 'memberTvBack'", TextView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.member_tv_save, "field 'memberTvSave' and method 'onViewClicked'");
        target.memberTvSave = Utils.castView(view, R.id.member_tv_save, "field 'memberTvSave'", TextView.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.memberRelCoverRoot = Utils.findRequiredViewAsType(source, R.id.member_rel_cover_root, "field 'memberRelCoverRoot'", RelativeLayout.class);
        // This id is also in the activity's OnClick set, so the subject tip gets a listener like
        // the four buttons.
        view = Utils.findRequiredView(source, R.id.member_tv_subject_tip, "field 'mTvSubjectTip' and method 'onViewClicked'");
        target.mTvSubjectTip = Utils.castView(view, R.id.member_tv_subject_tip, "field 'mTvSubjectTip'", TextView.class);
        viewSubjectTip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberSettingActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTitleView = null;
        target.mSwitch = null;
        target.memberTvInviteQr = null;
        target.memberTvShareLink = null;
        target.memberTvLeagueName = null;
        target.memberIvQr = null;
        target.memberLlQrContent = null;
        target.memberTvBack = null;
        target.memberTvSave = null;
        target.memberRelCoverRoot = null;
        target.mTvSubjectTip = null;

        // Removing the listeners drops the anonymous listeners' references to the captured
        // activity.
        viewInviteQr.setOnClickListener(null);
        viewInviteQr = null;
        viewShareLink.setOnClickListener(null);
        viewShareLink = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewSubjectTip.setOnClickListener(null);
        viewSubjectTip = null;
    }
}
