/*
 * Connects LiveRoomHomeFragment to its layout. It assigns the indicator, pager, clear button and
 * search box fields, sends clear-button clicks to onViewClick, and sends after-text-changed events
 * from the search box to onAfterChange. The clear button, search box and watcher are kept in
 * fields so that unbind can detach the click listener and watcher after nulling the fragment's
 * fields.
 */
package net.renleria.assistant.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.renleria.assistant.R;

public class LiveRoomHomeFragment_ViewBinding implements Unbinder {
    private LiveRoomHomeFragment target;

    private View clearButtonView;

    private View searchEditView;
    private TextWatcher searchTextWatcher;

    @UiThread
    public LiveRoomHomeFragment_ViewBinding(final LiveRoomHomeFragment target, View source) {
        this.target = target;

        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mMagicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.mRelClear, "field 'mRelClear' and method 'onViewClick'");
        target.mRelClear = Utils.castView(view, R.id.mRelClear, "field 'mRelClear'", RelativeLayout.class);
        clearButtonView = view;
        // DebouncingOnClickListener drops a click that arrives while a previous click is still
        // being handled, so rapid taps run onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mEtSearch, "field 'mEtSearch' and method 'onAfterChange'");
        target.mEtSearch = Utils.castView(view, R.id.mEtSearch, "field 'mEtSearch'", EditText.class);
        searchEditView = view;
        // Only afterTextChanged is forwarded; the other two callbacks are intentionally empty.
        searchTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onAfterChange(p0);
            }
        };
        ((TextView) view).addTextChangedListener(searchTextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveRoomHomeFragment target = this.target;
        // A second unbind throws because the target has already been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMagicIndicator = null;
        target.mViewPager = null;
        target.mRelClear = null;
        target.mEtSearch = null;

        // Removing the click listener and the text watcher stops the views from calling into the
        // fragment after it has been unbound.
        clearButtonView.setOnClickListener(null);
        clearButtonView = null;
        ((TextView) searchEditView).removeTextChangedListener(searchTextWatcher);
        searchTextWatcher = null;
        searchEditView = null;
    }
}
