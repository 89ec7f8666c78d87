/*
 * Connects the layout of QRCodeActivity to its public view fields by looking up each one under a
 * root view; a required id that is missing or has the wrong type fails at bind time. The three
 * clickable views are kept here so unbind can detach their listeners later. The activity stays
 * referenced until unbind, which may succeed only once.
 */
package net.renleria.leaguepage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

/**
 * Binds the views and click listeners of {@link QRCodeActivity} and clears them in {@link #unbind()}.
 */
public class QRCodeActivity_ViewBinding implements Unbinder {
    private QRCodeActivity target;

    private View cancelView;

    private View shareView;

    private View saveView;

    /**
     * Uses the window's decor view as root, so setContentView must already have run, as it does in
     * onCreate.
     */
    @UiThread
    public QRCodeActivity_ViewBinding(QRCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mQRBitmap = Utils.findRequiredViewAsType(source, R.id.qr_code_bitmap, "field 'mQRBitmap'", ImageView.class);
        target.mTeamOrLeagueName = Utils.findRequiredViewAsType(source, R.id.qr_team_or_league_name, "field 'mTeamOrLeagueName'", TextView.class);
        target.mTeamTime = Utils.findRequiredViewAsType(source, R.id.qr_team_time, "field 'mTeamTime'", TextView.class);
        target.mTeamIcon = Utils.findRequiredViewAsType(source, R.id.qr_icon, "field 'mTeamIcon'", CircleImageView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout_qr, "field 'mFrameLayout'", FrameLayout.class);
        target.ic_qr_layout = Utils.findRequiredViewAsType(source, R.id.ic_qr_layout, "field 'ic_qr_layout'", FrameLayout.class);
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.qr_code_main_layout, "field 'mMainLayout'", LinearLayout.class);
        target.mSaveBitmap = Utils.findRequiredViewAsType(source, R.id.ll_save_bitmap_layout, "field 'mSaveBitmap'", CardView.class);
        target.mTeamOrLeagueHint = Utils.findRequiredViewAsType(source, R.id.team_or_league_hint, "field 'mTeamOrLeagueHint'", TextView.class);
        // cancel is both a field and a click target, so one lookup serves both, and castView
        // checks its type.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onclick'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        cancelView = view;
        // All three listeners route to the same onclick, which branches on the view id; the
        // debouncing listener drops a click that arrives before the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // share and save have no fields; only their listeners are bound.
        view = Utils.findRequiredView(source, R.id.qr_share, "method 'onclick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qr_save, "method 'onclick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    /**
     * A second call throws because target is already null. Clearing the fields and detaching the
     * listeners drops the references from the views back to the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        QRCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.mQRBitmap = null;
        target.mTeamOrLeagueName = null;
        target.mTeamTime = null;
        target.mTeamIcon = null;
        target.mFrameLayout = null;
        target.ic_qr_layout = null;
        target.mMainLayout = null;
        target.mSaveBitmap = null;
        target.mTeamOrLeagueHint = null;
        target.cancel = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
