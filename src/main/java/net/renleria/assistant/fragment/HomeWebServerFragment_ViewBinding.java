/*
 * Binds HomeWebServerFragment's two view fields by id in the constructor, and unbind nulls them
 * again; a second unbind throws because target is already null.
 */
package net.renleria.assistant.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.ProgressWebView;

public class HomeWebServerFragment_ViewBinding implements Unbinder {

    private HomeWebServerFragment target;

    @UiThread
    public HomeWebServerFragment_ViewBinding(HomeWebServerFragment target, View source) {
        this.target = target;

        // If either id is missing or belongs to a view of another class, the constructor throws
        // before initViews can use these fields.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mProgressWebView, "field 'mWebView'", ProgressWebView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeWebServerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mSwipeRefreshLayout = null;
    }
}
