package net.renleria.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Tab strip for a ViewPager (titles from the adapter, underline under the current tab) that also
 * takes an OnPageChangeListener of its own and can open the pager on a given page.
 */
public class PagerSlidingTabStrip extends com.gxz.PagerSlidingTabStrip {

    private ViewPager.OnPageChangeListener delegatePageListener;
    private ViewPager pager;

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Page changes of the pager bound with setViewPager are passed on to this listener. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pager != null && delegatePageListener != null) {
            pager.removeOnPageChangeListener(delegatePageListener);
        }
        delegatePageListener = listener;
        if (pager != null && listener != null) {
            pager.addOnPageChangeListener(listener);
        }
    }

    @Override
    public void setViewPager(ViewPager pager) {
        setViewPager(pager, pager.getCurrentItem());
    }

    /** Binds the strip to the pager and shows the page at position. */
    public void setViewPager(ViewPager pager, int position) {
        if (this.pager != null && this.pager != pager && delegatePageListener != null) {
            this.pager.removeOnPageChangeListener(delegatePageListener);
        }
        boolean rebound = this.pager != pager;
        this.pager = pager;
        if (pager.getAdapter() != null && position >= 0 && position < pager.getAdapter().getCount()) {
            pager.setCurrentItem(position, false);
        }
        super.setViewPager(pager);
        if (rebound && delegatePageListener != null) {
            pager.addOnPageChangeListener(delegatePageListener);
        }
    }
}
