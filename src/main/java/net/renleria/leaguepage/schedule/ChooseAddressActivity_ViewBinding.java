/*
 * Connects the activity's layout views to its fields and forwards edits of the search box to its
 * afterTextChanged. The constructor looks up each view by id and casts it, and keeps the search
 * view and its text watcher so unbind can remove the watcher, clear the fields and drop the
 * activity reference.
 */
package net.renleria.leaguepage.schedule;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class ChooseAddressActivity_ViewBinding implements Unbinder {

    private ChooseAddressActivity target;

    private View etSearchView;

    private TextWatcher etSearchTextWatcher;

    @UiThread
    public ChooseAddressActivity_ViewBinding(ChooseAddressActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseAddressActivity_ViewBinding(final ChooseAddressActivity target, View source) {
        this.target = target;

        View view;
        target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
        // The search box is kept as a plain View as well, so unbind can detach the watcher after
        // the field is cleared.
        view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'afterTextChanged'");
        target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", EditText.class);
        etSearchView = view;
        // Only the after-change callback is forwarded; the other two are empty.
        etSearchTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(etSearchTextWatcher);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseAddressActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTitleView = null;
        target.etSearch = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;

        ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
        etSearchTextWatcher = null;
        etSearchView = null;
    }
}
