/*
 * Connects BaseSearchActivityView's annotated fields, click handler and text-change handler to
 * views found in a source view, and reverses each hookup in unbind. The keyword field, clear icon,
 * FAB, save button and add row each get a debouncing click listener that forwards to
 * target.onClick. The keyword field also gets a TextWatcher whose afterTextChanged calls
 * target.afterTextChang. Each of those views, and the watcher, is kept in a field so unbind can
 * remove exactly what was attached, and unbind works only once.
 */
package net.renleria.mvp.base.searchActivity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.renleria.assistant.R;
import net.renleria.view.WoaoEmptyView;

public class BaseSearchActivityView_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the binding as released.
     */
    private BaseSearchActivityView target;

    private View searchView;
    /**
     * The same watcher instance has to be passed to removeTextChangedListener, so it is stored
     * rather than created again.
     */
    private TextWatcher searchTextWatcher;

    private View deleteView;

    private View fabView;

    private View saveBtnView;

    private View addLayView;

    @UiThread
    public BaseSearchActivityView_ViewBinding(BaseSearchActivityView target) {
        // The one-argument form searches the target itself, as ButterKnife.bind(this) in
        // onFinishInflate does.
        this(target, target);
    }

    @UiThread
    public BaseSearchActivityView_ViewBinding(final BaseSearchActivityView target, View source) {
        this.target = target;

        View view;
        // Required lookups throw, naming the field, when the id is missing or the view has a
        // different type.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The keyword field carries three bindings at once: the mSearch field, a click listener
        // and a text watcher.
        view = Utils.findRequiredView(source, R.id.search_keyword_et, "field 'mSearch', method 'onClick', and method 'afterTextChang'");
        target.mSearch = Utils.castView(view, R.id.search_keyword_et, "field 'mSearch'", EditText.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        searchTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                // Only afterTextChanged does work: it passes the Editable on as a CharSequence to
                // afterTextChang, once per edit, including edits made with setText.
                target.afterTextChang(Utils.castParam(p0, "afterTextChanged", 0, "afterTextChang", 0, CharSequence.class));
            }
        };
        ((TextView) view).addTextChangedListener(searchTextWatcher);
        // The clear icon gets the same debouncing click forwarding to onClick.
        view = Utils.findRequiredView(source, R.id.iv_delete_icon, "field 'mDelete' and method 'onClick'");
        target.mDelete = Utils.castView(view, R.id.iv_delete_icon, "field 'mDelete'", ImageView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The FAB's click also goes to onClick, which hides it and scrolls to the top.
        view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onClick'");
        target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", FloatingActionButton.class);
        fabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.my_league_hint_layout, "field 'mHintLayout'", RelativeLayout.class);
        // This id comes from a library's R class, so the layout's coordinator must use that same
        // id.
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, com.lxj.xpopup.R.id.coordinator, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.mWoaoEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mWoaoEmptyView'", WoaoEmptyView.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.base_search_content, "field 'mContentLayout'", FrameLayout.class);
        target.mMoreHintLay = Utils.findRequiredViewAsType(source, R.id.more_hint, "field 'mMoreHintLay'", FrameLayout.class);
        // The save button and add row are each stored twice, as the typed field and as a plain
        // View for unbind.
        view = Utils.findRequiredView(source, R.id.save_btn, "field 'mSaveButton' and method 'onClick'");
        target.mSaveButton = Utils.castView(view, R.id.save_btn, "field 'mSaveButton'", Button.class);
        saveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_lay, "field 'mAddLay' and method 'onClick'");
        target.mAddLay = Utils.castView(view, R.id.add_lay, "field 'mAddLay'", LinearLayout.class);
        addLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseSearchActivityView target = this.target;
        // Refuses a second unbind instead of failing later on nulled references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.mSearch = null;
        target.mDelete = null;
        target.mFab = null;
        target.mHintLayout = null;
        target.mCoordinatorLayout = null;
        target.mRefresh = null;
        target.mWoaoEmptyView = null;
        target.mContentLayout = null;
        target.mMoreHintLay = null;
        target.mSaveButton = null;
        target.mAddLay = null;

        // Listeners come off through the stored view references, since the target's fields were
        // nulled above; the watcher is removed using the same instance, and then both references
        // are dropped.
        searchView.setOnClickListener(null);
        ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
        searchTextWatcher = null;
        searchView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        fabView.setOnClickListener(null);
        fabView = null;
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
        addLayView.setOnClickListener(null);
        addLayView = null;
    }
}
