/*
 * Binds views from a HomeMatchFragment's layout onto its fields and sends taps on the filter row
 * to its onViewClick. unbind undoes both. The constructor needs the fragment's view hierarchy to
 * exist already, because each lookup is required and throws IllegalStateException if the id is
 * missing or the view has the wrong class. unbind must be called exactly once, since a second call
 * throws.
 */
package net.renleria.assistant.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.renleria.assistant.R;

public class HomeMatchFragment_ViewBinding implements Unbinder {
    private HomeMatchFragment target;
    /**
     * This keeps the clickable view apart from target.mRelFilter, so unbind can still detach its
     * listener after it has nulled the target's fields.
     */
    private View mRelFilterView;

    @UiThread
    public HomeMatchFragment_ViewBinding(final HomeMatchFragment target, View source) {
        this.target = target;
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mMagicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mFilterRecyclerView = Utils.findRequiredViewAsType(source, R.id.mFilterRecyclerView, "field 'mFilterRecyclerView'", RecyclerView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        // The view is looked up as a plain View first, so one reference serves both the typed cast
        // and the listener.
        View view = Utils.findRequiredView(source, R.id.mRelFilter, "field 'mRelFilter' and method 'onViewClick'");
        target.mRelFilter = Utils.castView(view, R.id.mRelFilter, "field 'mRelFilter'", RelativeLayout.class);
        this.mRelFilterView = view;
        // A debounced listener ignores further clicks until a re-enable it posts to the main
        // thread has run, so a quick double tap calls onViewClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeMatchFragment homeMatchFragment = this.target;
        if (homeMatchFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first means any later unbind falls into the guard above.
        this.target = null;
        homeMatchFragment.mMagicIndicator = null;
        homeMatchFragment.mFilterRecyclerView = null;
        homeMatchFragment.mViewPager = null;
        homeMatchFragment.mRelFilter = null;
        this.mRelFilterView.setOnClickListener(null);
        this.mRelFilterView = null;
    }
}
