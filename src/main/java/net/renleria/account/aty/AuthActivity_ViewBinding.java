/*
 * Binds the views of AuthActivity's layout to its public fields and wires its six clickable views
 * to AuthActivity.onClick through ButterKnife's DebouncingOnClickListener. The constructor looks
 * each view up under the given root, fails if a required id is missing or has the wrong type, and
 * keeps the clickable views in private fields. unbind reverses this by clearing the activity's
 * fields and removing the listeners, and it may run only once.
 */
package net.renleria.account.aty;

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

import com.zhpan.bannerview.BannerViewPager;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.view.WALanguageTextView;

public class AuthActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private AuthActivity target;

    /**
     * Each clickable view is kept here so unbind can detach its listener after the activity's own
     * fields are cleared.
     */
    private View relAuthInfoView;

    private View goToAuthView;

    private View recorderView;

    private View recorderDescView;
    private View personnelView;
    private View unRegisterView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set or the required lookups fail.
     */
    @UiThread
    public AuthActivity_ViewBinding(AuthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthActivity_ViewBinding(final AuthActivity target, View source) {
        this.target = target;
        target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
        // A view that also gets a click handler is found as a plain View first and then cast. That
        // way the same reference can be stored for unbind and given a listener, and the error
        // message names both the field and the method.
        View view = Utils.findRequiredView(source, R.id.mRelAuthInfo, "field 'mRelAuthInfo' and method 'onClick'");
        target.mRelAuthInfo = Utils.castView(view, R.id.mRelAuthInfo, "field 'mRelAuthInfo'", RelativeLayout.class);
        relAuthInfoView = view;
        // ButterKnife's debouncer ignores further clicks until its reset runs on the main thread,
        // and onClick adds its own 500 ms guard on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Display-only views are found and cast in one step, since no listener or extra reference
        // is needed for them.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.mTvNumber, "field 'mTvNumber'", TextView.class);
        target.mTvReview = Utils.findRequiredViewAsType(source, R.id.mTvReview, "field 'mTvReview'", WALanguageTextView.class);
        view = Utils.findRequiredView(source, R.id.mTvGoToAuth, "field 'mTvGoToAuth' and method 'onClick'");
        target.mTvGoToAuth = Utils.castView(view, R.id.mTvGoToAuth, "field 'mTvGoToAuth'", WALanguageTextView.class);
        goToAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRelRecorder, "field 'mRelRecorder' and method 'onClick'");
        target.mRelRecorder = Utils.castView(view, R.id.mRelRecorder, "field 'mRelRecorder'", RelativeLayout.class);
        recorderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mTvRecorderAuth = Utils.findRequiredViewAsType(source, R.id.mTvRecorderAuth, "field 'mTvRecorderAuth'", WALanguageTextView.class);
        target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.mIvArrow, "field 'mIvArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mTvRecorderDesc, "field 'mTvRecorderDesc' and method 'onClick'");
        target.mTvRecorderDesc = Utils.castView(view, R.id.mTvRecorderDesc, "field 'mTvRecorderDesc'", WALanguageTextView.class);
        recorderDescView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLlPersonnel, "field 'mLlPersonnel' and method 'onClick'");
        target.mLlPersonnel = Utils.castView(view, R.id.mLlPersonnel, "field 'mLlPersonnel'", LinearLayout.class);
        personnelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvUnRegisterAuth, "field 'mTvUnRegisterAuth' and method 'onClick'");
        target.mTvUnRegisterAuth = Utils.castView(view, R.id.mTvUnRegisterAuth, "field 'mTvUnRegisterAuth'", WALanguageTextView.class);
        unRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", BannerViewPager.class);
    }

    /**
     * A second call throws IllegalStateException. Afterwards every view field on the activity is
     * null, so any AuthActivity code that runs later must not touch them.
     */
    @Override
    @CallSuper
    public void unbind() {
        AuthActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTitleView = null;
        target.mRelAuthInfo = null;
        target.mTvName = null;
        target.mTvNumber = null;
        target.mTvReview = null;
        target.mTvGoToAuth = null;
        target.mRelRecorder = null;
        target.mTvRecorderAuth = null;
        target.mIvArrow = null;
        target.mTvRecorderDesc = null;
        target.mLlPersonnel = null;
        target.mTvUnRegisterAuth = null;
        target.mBanner = null;

        // Removing the listeners stops the anonymous classes, which capture target, from calling
        // onClick once the bindings are cleared.
        relAuthInfoView.setOnClickListener(null);
        relAuthInfoView = null;
        goToAuthView.setOnClickListener(null);
        goToAuthView = null;
        recorderView.setOnClickListener(null);
        recorderView = null;
        recorderDescView.setOnClickListener(null);
        recorderDescView = null;
        personnelView.setOnClickListener(null);
        personnelView = null;
        unRegisterView.setOnClickListener(null);
        unRegisterView = null;
    }
}
