/*
 * Binds two parallel view groups of a HomeScheduleFragment, one under mLlBasketPage and one under
 * mLlOtherPage, and wires their input to the fragment. Each group has an indicator, a pager, a
 * clear control and a search box. Four clickable rows all call the same onViewClick(View) and pass
 * the tapped view, so the fragment has to tell them apart by that argument. Each search box
 * forwards only afterTextChanged, to onAfterChange or onAfterChangeOther. Every listener captures
 * the fragment, and unbind detaches each one so that nothing calls into the fragment once its
 * fields are null.
 */
package net.renleria.assistant.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.renleria.assistant.R;

public class HomeScheduleFragment_ViewBinding implements Unbinder {
    private HomeScheduleFragment target;
    /**
     * Each field ending in View holds the raw view that a listener was attached to. They are kept
     * apart from the target's typed fields because unbind nulls those fields before it removes the
     * listeners.
     */
    private View mRelClearView;
    private View mEtSearchView;
    /**
     * The watcher is kept so the same instance can be passed to removeTextChangedListener. A new
     * instance would not match, and the original would stay attached.
     */
    private TextWatcher mSearchTextWatcher;
    private View mRelTimeoutTipView;
    private View mRelClearOtherView;
    private View mEtSearchOtherView;
    private TextWatcher mSearchOtherTextWatcher;
    private View mRelFilterOtherView;

    @UiThread
    public HomeScheduleFragment_ViewBinding(final HomeScheduleFragment target, View source) {
        this.target = target;
        target.mLlBasketPage = Utils.findRequiredViewAsType(source, R.id.mLlBasketPage, "field 'mLlBasketPage'", LinearLayout.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mMagicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.mRelClear, "field 'mRelClear' and method 'onViewClick'");
        target.mRelClear = Utils.castView(view, R.id.mRelClear, "field 'mRelClear'", RelativeLayout.class);
        this.mRelClearView = view;
        // p0 is the view that was tapped. Since four rows share onViewClick, the fragment must
        // branch on p0, for example on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.mEtSearch, "field 'mEtSearch' and method 'onAfterChange'");
        target.mEtSearch = Utils.castView(view1, R.id.mEtSearch, "field 'mEtSearch'", EditText.class);
        this.mEtSearchView = view1;
        // Only afterTextChanged forwards anything, so the fragment gets the whole Editable after
        // each edit. Typing "ab" gives two calls, first with "a" and then with "ab".
        this.mSearchTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable p0) {
                target.onAfterChange(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }
        };
        ((TextView) view1).addTextChangedListener(this.mSearchTextWatcher);
        View view2 = Utils.findRequiredView(source, R.id.mRelTimeoutTip, "field 'mRelTimeoutTip' and method 'onViewClick'");
        target.mRelTimeoutTip = Utils.castView(view2, R.id.mRelTimeoutTip, "field 'mRelTimeoutTip'", RelativeLayout.class);
        this.mRelTimeoutTipView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mTvTimeoutTip = Utils.findRequiredViewAsType(source, R.id.mTvTimeoutTip, "field 'mTvTimeoutTip'", TextView.class);
        target.mLlOtherPage = Utils.findRequiredViewAsType(source, R.id.mLlOtherPage, "field 'mLlOtherPage'", LinearLayout.class);
        target.mMagicIndicatorOther = Utils.findRequiredViewAsType(source, R.id.mMagicIndicatorOther, "field 'mMagicIndicatorOther'", MagicIndicator.class);
        target.mViewPagerOther = Utils.findRequiredViewAsType(source, R.id.mViewPagerOther, "field 'mViewPagerOther'", ViewPager.class);
        // mRelSearchOther and mRelProjectTypeFilterOther are bound with no listener, unlike
        // mRelClearOther and mRelFilterOther.
        target.mRelSearchOther = Utils.findRequiredViewAsType(source, R.id.mRelSearchOther, "field 'mRelSearchOther'", RelativeLayout.class);
        View view3 = Utils.findRequiredView(source, R.id.mRelClearOther, "field 'mRelClearOther' and method 'onViewClick'");
        target.mRelClearOther = Utils.castView(view3, R.id.mRelClearOther, "field 'mRelClearOther'", RelativeLayout.class);
        this.mRelClearOtherView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // This follows the mEtSearch pattern but forwards to onAfterChangeOther, so the text of
        // each group reaches its own handler.
        View view4 = Utils.findRequiredView(source, R.id.mEtSearchOther, "field 'mEtSearchOther' and method 'onAfterChangeOther'");
        target.mEtSearchOther = Utils.castView(view4, R.id.mEtSearchOther, "field 'mEtSearchOther'", EditText.class);
        this.mEtSearchOtherView = view4;
        this.mSearchOtherTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable p0) {
                target.onAfterChangeOther(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }
        };
        ((TextView) view4).addTextChangedListener(this.mSearchOtherTextWatcher);
        target.mRelProjectTypeFilterOther = Utils.findRequiredViewAsType(source, R.id.mRelProjectTypeFilterOther, "field 'mRelProjectTypeFilterOther'", RelativeLayout.class);
        target.mFilterRecyclerViewOther = Utils.findRequiredViewAsType(source, R.id.mFilterRecyclerViewOther, "field 'mFilterRecyclerViewOther'", RecyclerView.class);
        View view5 = Utils.findRequiredView(source, R.id.mRelFilterOther, "field 'mRelFilterOther' and method 'onViewClick'");
        target.mRelFilterOther = Utils.castView(view5, R.id.mRelFilterOther, "field 'mRelFilterOther'", RelativeLayout.class);
        this.mRelFilterOtherView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeScheduleFragment homeScheduleFragment = this.target;
        if (homeScheduleFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        homeScheduleFragment.mLlBasketPage = null;
        homeScheduleFragment.mMagicIndicator = null;
        homeScheduleFragment.mViewPager = null;
        homeScheduleFragment.mRelClear = null;
        homeScheduleFragment.mEtSearch = null;
        homeScheduleFragment.mRelTimeoutTip = null;
        homeScheduleFragment.mTvTimeoutTip = null;
        homeScheduleFragment.mLlOtherPage = null;
        homeScheduleFragment.mMagicIndicatorOther = null;
        homeScheduleFragment.mViewPagerOther = null;
        homeScheduleFragment.mRelSearchOther = null;
        homeScheduleFragment.mRelClearOther = null;
        homeScheduleFragment.mEtSearchOther = null;
        homeScheduleFragment.mRelProjectTypeFilterOther = null;
        homeScheduleFragment.mFilterRecyclerViewOther = null;
        homeScheduleFragment.mRelFilterOther = null;
        // Listener removal comes after the fields are cleared and goes through the saved views,
        // which is why they were stored. Each view's listener and its reference are dropped
        // together.
        this.mRelClearView.setOnClickListener(null);
        this.mRelClearView = null;
        ((TextView) this.mEtSearchView).removeTextChangedListener(this.mSearchTextWatcher);
        this.mSearchTextWatcher = null;
        this.mEtSearchView = null;
        this.mRelTimeoutTipView.setOnClickListener(null);
        this.mRelTimeoutTipView = null;
        this.mRelClearOtherView.setOnClickListener(null);
        this.mRelClearOtherView = null;
        ((TextView) this.mEtSearchOtherView).removeTextChangedListener(this.mSearchOtherTextWatcher);
        this.mSearchOtherTextWatcher = null;
        this.mEtSearchOtherView = null;
        this.mRelFilterOtherView.setOnClickListener(null);
        this.mRelFilterOtherView = null;
    }
}
