/*
 * Binds the views of LivePushStreamConfigActivity to its fields and routes four clicks to its
 * handler methods, then undoes both in unbind. Every view is looked up as required in the given
 * root, so a missing id or a view of the wrong type fails during construction. The click views are
 * kept in fields only so that unbind can remove their listeners. unbind can run once, after which
 * activity is null.
 */
package net.renleria.assistant.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class LivePushStreamConfigActivity_ViewBinding implements Unbinder {
    public LivePushStreamConfigActivity activity;

    public View copyView;
    public View startLiveView;
    public View stopLiveView;
    public View fetchPushView;

    @UiThread
    public LivePushStreamConfigActivity_ViewBinding(LivePushStreamConfigActivity activity) {
        // Uses the window's decor view as the root, so ids anywhere in the activity layout can be
        // found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public LivePushStreamConfigActivity_ViewBinding(final LivePushStreamConfigActivity activity, View source) {
        this.activity = activity;
        activity.mLivePushConfigTitleView = Utils.findRequiredViewAsType(source,
                                                                         R.id.live_push_config_title_view, "field 'mLivePushConfigTitleView'", CommonTitleView.class);
        activity.mPushRtmpTextView = Utils.findRequiredViewAsType(source,
                                                                  R.id.renleria_live_push_rtmp_url_text, "field 'mPushRtmpTextView'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.renleria_live_push_rtmp_url_copy,
                                           "field 'mLiveCopyView' and method 'onClickCopyBoard'");
        activity.mLiveCopyView = Utils.castView(view, R.id.renleria_live_push_rtmp_url_copy,
                                                "field 'mLiveCopyView'", TextView.class);
        copyView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // main-thread post, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClickCopyBoard();
            }
        });
        view = Utils.findRequiredView(source, R.id.renleria_live_push_start_live_btn,
                                      "field 'mLiveStartView' and method 'onStartLivePlay'");
        activity.mLiveStartView = Utils.castView(view, R.id.renleria_live_push_start_live_btn,
                                                 "field 'mLiveStartView'", TextView.class);
        startLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onStartLivePlay();
            }
        });
        view = Utils.findRequiredView(source, R.id.renleria_live_push_stop_live_btn,
                                      "field 'mLiveStopView' and method 'onStopLivePlay'");
        activity.mLiveStopView = Utils.castView(view, R.id.renleria_live_push_stop_live_btn,
                                                "field 'mLiveStopView'", TextView.class);
        stopLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onStopLivePlay();
            }
        });
        // fetchPush has no field in the activity and is bound only for its click method.
        view = Utils.findRequiredView(source, R.id.fetchPush, "method 'updataUrl'");
        fetchPushView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.updataUrl();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LivePushStreamConfigActivity target = activity;
        // A second call finds activity already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing activity before the rest is what makes the guard above reject later calls.
        activity = null;

        target.mLivePushConfigTitleView = null;
        target.mPushRtmpTextView = null;
        target.mLiveCopyView = null;
        target.mLiveStartView = null;
        target.mLiveStopView = null;

        copyView.setOnClickListener(null);
        copyView = null;
        startLiveView.setOnClickListener(null);
        startLiveView = null;
        stopLiveView.setOnClickListener(null);
        stopLiveView = null;
        fetchPushView.setOnClickListener(null);
        fetchPushView = null;
    }
}
