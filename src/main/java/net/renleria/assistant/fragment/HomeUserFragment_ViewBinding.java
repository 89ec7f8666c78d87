/*
 * Binds HomeUserFragment's fields and click handlers to views found in an inflated layout. The
 * constructor looks up each view by id under source and casts the typed ones into the fragment's
 * fields. It gives seventeen views a debouncing click listener that forwards to
 * target.onHomeUserViewClick, and keeps each of those views in a private field. unbind reverses
 * both steps: it nulls the fragment fields, detaches those listeners and drops the stored views.
 * It works once per instance, because a second unbind throws.
 */
package net.renleria.assistant.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

/**
 * Implements ButterKnife's Unbinder, so the fragment can hold this object and call unbind when its
 * views go away.
 */
public class HomeUserFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by the first unbind; a null value here is what makes a
     * later unbind throw.
     */
    private HomeUserFragment target;

    /**
     * Each view with a click listener is kept here, apart from the fragment's fields, because
     * unbind nulls those fields first and nine of these views have no fragment field at all.
     */
    private View viewUserInfo;
    private View viewHead;
    private View viewPrivacy;
    private View viewService;
    private View viewCompService;
    private View viewServer;
    private View viewIcp;
    private View viewDataSafe;
    private View viewExit;
    private View viewSwitchLeague;
    private View viewCreateLeague;
    private View viewAccount;
    private View viewLeagueMessage;
    private View viewMessageFeedback;
    private View viewHelperCenter;
    private View viewCourse;
    private View viewDevice;

    /**
     * Must run on the main thread, as the UiThread annotation marks. Any missing id, or a view of
     * the wrong class, makes a ButterKnife Utils call throw IllegalStateException, so a layout
     * without one of these ids cannot be bound.
     */
    @UiThread
    public HomeUserFragment_ViewBinding(final HomeUserFragment target, View source) {
        this.target = target;

        // Reused for every clickable view: it carries the found view from findRequiredView to
        // castView, the stored field and setOnClickListener.
        View view;
        // Found and cast in one step because this view gets no click handler.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // The description string only feeds the error message when the id is absent, and it names
        // both the field and the method that needed it.
        view = Utils.findRequiredView(source, R.id.home_user_rel_userInfo, "field 'mHomeUserRelUserInfo' and method 'onHomeUserViewClick'");
        // castView checks the same view against RelativeLayout; findRequiredView has already shown
        // that it exists.
        target.mHomeUserRelUserInfo = Utils.castView(view, R.id.home_user_rel_userInfo, "field 'mHomeUserRelUserInfo'", RelativeLayout.class);
        viewUserInfo = view;
        // The anonymous listener captures the final target parameter, not this.target, so it keeps
        // calling the fragment after unbind nulls this.target, until the listener itself is
        // removed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeUserViewClick(p0);
            }
        });
        // Plain field bindings like this one get no listener and so no stored view.
        target.mHomeUserLlUserTag = Utils.findRequiredViewAsType(source, R.id.home_user_ll_userTag, "field 'mHomeUserLlUserTag'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.home_user_iv_head, "field 'mHomeUserIvHead' and method 'onHomeUserViewClick'");
        target.mHomeUserIvHead = Utils.castView(view, R.id.home_user_iv_head, "field 'mHomeUserIvHead'", ImageView.class);
        viewHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeUserViewClick(p0);
            }
        });
        target.mHomeUserTvName = Utils.findRequiredViewAsType(source, R.id.home_user_tv_name, "field 'mHomeUserTvName'", TextView.class);
        target.mHomeAppVersionText = Utils.findRequiredViewAsType(source, R.id.home_user_app_version_text, "field 'mHomeAppVersionText'", TextView.class);
        target.mHomeLeagueBadgeView = Utils.findRequiredViewAsType(source, R.id.home_user_league_badge_view, "field 'mHomeLeagueBadgeView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onHomeUserViewClick'");
        target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
        viewPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeUserViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onHomeUserViewClick'");
        target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
        viewService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeUserViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comp_service, "field 'tvCompService' and method 'onHomeUserViewClick'");
        target.tvCompService = Utils.castView(view, R.id.tv_comp_service, "field 'tvCompService'", TextView.class);
        viewCompService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeUserViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_user_iv_server, "field 'mIvServer' and method 'onHomeUserViewClick'");
        target.mIvServer = Utils.castView(view, R.id.home_user_iv_server, "field 'mIvServer'", ImageView.class);
        viewServer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeUserViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvICP, "field 'mTvICP' and method 'onHomeUserViewClick'");
        target.mTvICP = Utils.castView(view, R.id.tvICP, "field 'mTvICP'", TextView.class);
        viewIcp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeUserViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDataSafe, "field 'tvDataSafe' and method 'onHomeUserViewClick'");
        target.tvDataSafe = Utils.castView(view, R.id.tvDataSafe, "field 'tvDataSafe'", TextView.class);
        viewDataSafe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeUserViewClick(p0);
            }
        });
        // From here on the views are bound only for clicks. No fragment field receives them, so
        // the stored view is the only reference unbind can use to remove the listener.
        view = Utils.findRequiredView(source, R.id.home_user_exit_button, "method 'onHomeUserViewClick'");
        viewExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeUserViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_user_switch_league_button, "method 'onHomeUserViewClick'");
        viewSwitchLeague = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeUserViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_user_create_league_layout, "method 'onHomeUserViewClick'");
        viewCreateLeague = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeUserViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_user_account_layout, "method 'onHomeUserViewClick'");
        viewAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeUserViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_user_league_message_layout, "method 'onHomeUserViewClick'");
        viewLeagueMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeUserViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_user_message_feedback_layout, "method 'onHomeUserViewClick'");
        viewMessageFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeUserViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_user_helper_center_layout, "method 'onHomeUserViewClick'");
        viewHelperCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeUserViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_user_course, "method 'onHomeUserViewClick'");
        viewCourse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeUserViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_user_device, "method 'onHomeUserViewClick'");
        viewDevice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeUserViewClick(p0);
            }
        });
    }

    /**
     * Marked CallSuper so a subclass that overrides it must still run this cleanup.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Read into a local and then cleared, so the fields below can still be nulled while any
        // repeat call reaches the throw.
        HomeUserFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these keeps the fragment from holding views of a destroyed layout; the fields
        // stay null until a new binding is made.
        target.mSwipeRefreshLayout = null;
        target.mHomeUserRelUserInfo = null;
        target.mHomeUserLlUserTag = null;
        target.mHomeUserIvHead = null;
        target.mHomeUserTvName = null;
        target.mHomeAppVersionText = null;
        target.mHomeLeagueBadgeView = null;
        target.tvPrivacy = null;
        target.tvService = null;
        target.tvCompService = null;
        target.mIvServer = null;
        target.mTvICP = null;
        target.tvDataSafe = null;

        // Detaching each listener breaks the view-to-fragment link that the anonymous listeners
        // hold through target. Every stored view was set in the constructor, so none is null on a
        // first unbind.
        viewUserInfo.setOnClickListener(null);
        viewUserInfo = null;
        viewHead.setOnClickListener(null);
        viewHead = null;
        viewPrivacy.setOnClickListener(null);
        viewPrivacy = null;
        viewService.setOnClickListener(null);
        viewService = null;
        viewCompService.setOnClickListener(null);
        viewCompService = null;
        viewServer.setOnClickListener(null);
        viewServer = null;
        viewIcp.setOnClickListener(null);
        viewIcp = null;
        viewDataSafe.setOnClickListener(null);
        viewDataSafe = null;
        viewExit.setOnClickListener(null);
        viewExit = null;
        viewSwitchLeague.setOnClickListener(null);
        viewSwitchLeague = null;
        viewCreateLeague.setOnClickListener(null);
        viewCreateLeague = null;
        viewAccount.setOnClickListener(null);
        viewAccount = null;
        viewLeagueMessage.setOnClickListener(null);
        viewLeagueMessage = null;
        viewMessageFeedback.setOnClickListener(null);
        viewMessageFeedback = null;
        viewHelperCenter.setOnClickListener(null);
        viewHelperCenter = null;
        viewCourse.setOnClickListener(null);
        viewCourse = null;
        viewDevice.setOnClickListener(null);
        // After this the binding holds no views or target and cannot be used again.
        viewDevice = null;
    }
}
