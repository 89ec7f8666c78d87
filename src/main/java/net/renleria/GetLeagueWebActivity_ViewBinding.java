/*
 * Binds the activity's views in the ButterKnife style. The constructor looks up each required view
 * by id under a root view, casts it, and stores it in the activity's public fields. It also routes
 * clicks on year_pay through a debouncing listener to the activity's onClick. unbind reverses
 * this: it nulls the fields and detaches the click listener, and a second call throws.
 */
package net.renleria;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class GetLeagueWebActivity_ViewBinding implements Unbinder {

    public GetLeagueWebActivity target;
    public View yearPayView;

    @UiThread
    public GetLeagueWebActivity_ViewBinding(GetLeagueWebActivity target) {
        // Without an explicit root, the window's decor view is searched, so the whole content
        // hierarchy is covered.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetLeagueWebActivity_ViewBinding(final GetLeagueWebActivity target, View source) {
        this.target = target;


        // findRequiredViewAsType fails with the quoted field description if the id is missing or
        // the view has another type.
        target.mWebState = Utils.findRequiredViewAsType(source, R.id.web_state, "field 'mWebState'", TextView.class);

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        target.leaguePersonurl = Utils.findRequiredViewAsType(source, R.id.league_personurl, "field 'leaguePersonurl'", TextView.class);

        target.leaguePersonurlLay = Utils.findRequiredViewAsType(source, R.id.league_personurl_lay, "field 'leaguePersonurlLay'", RelativeLayout.class);

        View view;
        // year_pay is looked up once and serves both as the field and as the click source. It is
        // kept in yearPayView so unbind can detach the listener later.
        view = Utils.findRequiredView(source, R.id.year_pay, "field 'mYearPay' and method 'onClick'");
        target.mYearPay = Utils.castView(view, R.id.year_pay, "field 'mYearPay'", LinearLayout.class);
        yearPayView = view;
        // The debouncing listener drops rapid repeat taps, so one tap leads to one payment call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });

        target.mUrlDiver = Utils.findRequiredView(source, R.id.url_diver, "field 'mUrlDiver'");

        target.mPayText = Utils.findRequiredViewAsType(source, R.id.pay_text, "field 'mPayText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GetLeagueWebActivity target = this.target;
        // target is cleared before the fields, so a second unbind finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebState = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.leaguePersonurl = null;
        target.leaguePersonurlLay = null;
        target.mYearPay = null;
        target.mUrlDiver = null;
        target.mPayText = null;

        // Removing the listener drops the view's reference to the activity through the anonymous
        // class.
        yearPayView.setOnClickListener(null);
        yearPayView = null;

    }
}
