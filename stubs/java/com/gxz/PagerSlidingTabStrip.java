// Stand-in for PagerSlidingTabStrip (com.gxz): a scrolling row of tabs with the page titles of a ViewPager and a line under the current one; a tab tap turns the pager.
package com.gxz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int NORMAL_COLOR = 0xFF999999;
    private static final int SELECTED_COLOR = 0xFF333333;

    private final LinearLayout tabsContainer;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int lineHeight;
    private ViewPager pager;
    private int currentPosition;
    private float currentOffset;
    private boolean fadeEnabled = true;
    private float zoomMax = 0.3f;
    private boolean smoothScrollWhenClickTab = true;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    /**
     * No styling attributes are read from attrs in this stub, so the colours, the 2 dp line and
     * the 12 dp padding are fixed; the library takes them from its XML attributes.
     */
    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        lineHeight = (int) (2 * getResources().getDisplayMetrics().density);
        linePaint.setColor(SELECTED_COLOR);
    }

    /**
     * A pager without an adapter gets an empty strip here, while the library's setViewPager throws
     * IllegalStateException when the adapter is null.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                updateTabs();
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    scrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
                }
                invalidate();
            }
        });
        notifyDataSetChanged();
    }

    /** true: the tab colours blend while the pages scroll; false: they change when a page is reached. */
    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
        updateTabs();
    }

    /** How much larger the current tab's text is (0.3 = 30 %; 0 = same size). */
    public void setZoomMax(float zoomMax) {
        this.zoomMax = zoomMax;
        updateTabs();
    }

    public void setSmoothScrollWhenClickTab(boolean smooth) {
        smoothScrollWhenClickTab = smooth;
    }

    /**
     * This is private in the stub, so after the adapter changes the tabs are not rebuilt; in the
     * library, notifyDataSetChanged is public and callers use it to refresh the titles.
     */
    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(padding, 0, padding, 0);
            final int index = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(index, smoothScrollWhenClickTab));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        currentPosition = pager.getCurrentItem();
        currentOffset = 0f;
        updateTabs();
    }

    /** How far each tab is "current", 0 to 1, from the pager's position and offset. */
    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            float weight;
            if (i == currentPosition) {
                weight = 1f - currentOffset;
            } else if (i == currentPosition + 1) {
                weight = currentOffset;
            } else {
                weight = 0f;
            }
            if (!fadeEnabled) {
                weight = weight >= 0.5f ? 1f : 0f;
            }
            tab.setTextColor(blend(weight));
            float scale = 1f + zoomMax * weight;
            tab.setScaleX(scale);
            tab.setScaleY(scale);
        }
    }

    private static int blend(float weight) {
        int color = 0xFF000000;
        for (int shift = 0; shift < 24; shift += 8) {
            int from = (NORMAL_COLOR >> shift) & 0xff;
            int to = (SELECTED_COLOR >> shift) & 0xff;
            color |= (from + Math.round((to - from) * weight)) << shift;
        }
        return color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (next != null && currentOffset > 0f) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), linePaint);
    }
}
