/*
 * Image carousel built in code: a ViewPager fills the frame, and a row of dots is pinned
 * bottom-centre. setItems builds the image paths, the dots and a new adapter. With two or more
 * images, the adapter reports Integer.MAX_VALUE pages and starts at size*1000, so the user can
 * swipe far in both directions, and each real index is the position modulo the size. A main-thread
 * handler reposts autoScroll every 3 seconds while there are at least two images. Attaching
 * restarts the loop and detaching removes it. Image loading, clicks and page changes are all
 * delegated to the listener.
 */
package net.renleria.view.adcirleview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import net.renleria.model.FindCdContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环轮播的广告位：多张时无限循环并每 3 秒自动翻页，底部圆点指示当前页。
 * 图片由调用方在 onLoadImage 中加载。
 */
public class CycleView extends FrameLayout {

    public interface OnItemClickListener {
        /**
         * @param position 广告在列表中的下标
         */
        void onItemClick(int position);

        /**
         * Called for each page view as it is created; the path already carries the prefix given to
         * setItems.
         */
        void onLoadImage(ImageView imageView, String imagePath);

        /**
         * @param position 翻到的页（循环时会超出列表长度，调用方取余）
         */
        void onPageSelected(int position);
    }

    private static final long AUTO_SCROLL_MILLIS = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * Bound to the main looper so autoScroll moves the pager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> imagePaths = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * Reposts itself after each step, so one post keeps the carousel moving until removeCallbacks;
     * with fewer than two images it stops without reposting.
     */
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (imagePaths.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, AUTO_SCROLL_MILLIS);
            }
        }
    };

    public CycleView(Context context) {
        this(context, null);
    }

    public CycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(indicator, params);
        // Dots and listener follow every selection, whether from a user swipe or an auto step.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }
        });
    }

    /**
     * @param imageUrlPrefix 加在每张封面地址前面的前缀
     */
    public void setItems(String imageUrlPrefix, List<FindCdContent> contents, FragmentManager fragmentManager, OnItemClickListener listener) {
        this.listener = listener;
        // Removed first so a repeated setItems call does not leave two loops running, which would
        // step twice as often.
        handler.removeCallbacks(autoScroll);
        imagePaths.clear();
        for (FindCdContent content : contents) {
            // A null prefix counts as empty, so the paths are then the cover URLs as given.
            imagePaths.add((imageUrlPrefix == null ? "" : imageUrlPrefix) + content.getCoverUrl());
        }
        indicator.removeAllViews();
        // A single image gets no dots and no looping.
        if (imagePaths.size() > 1) {
            for (int i = 0; i < imagePaths.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = dp(3);
                lp.rightMargin = dp(3);
                indicator.addView(dot, lp);
            }
        }
        viewPager.setAdapter(new CyclePagerAdapter());
        // Starting at size*1000 leaves many pages on each side; e.g. 4 images start at page 4000,
        // which is index 0, so the first dot lights.
        int start = imagePaths.size() > 1 ? imagePaths.size() * 1000 : 0;
        viewPager.setCurrentItem(start, false);
        updateIndicator(start);
        if (imagePaths.size() > 1) {
            handler.postDelayed(autoScroll, AUTO_SCROLL_MILLIS);
        }
    }

    /**
     * With no dots, count is 0 and the loop body never runs, so the modulo is never taken by zero.
     */
    private void updateIndicator(int position) {
        int count = indicator.getChildCount();
        for (int i = 0; i < count; i++) {
            // Position modulo count maps the looping page to its dot; e.g. page 4005 with 4 dots
            // lights dot 1. The selected dot is opaque white and the others are half-transparent.
            indicator.getChildAt(i).setBackgroundColor(i == position % count ? 0xFFFFFFFF : 0x80FFFFFF);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cleared first so attaching after setItems does not double the posts.
        handler.removeCallbacks(autoScroll);
        if (imagePaths.size() > 1) {
            handler.postDelayed(autoScroll, AUTO_SCROLL_MILLIS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so the pager does not keep stepping while off-screen.
        handler.removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class CyclePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Effectively unbounded when looping; otherwise 0 or 1 page.
            return imagePaths.size() > 1 ? Integer.MAX_VALUE : imagePaths.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Maps the virtual page back to an image; with an empty list getCount is 0, so no page
            // is created.
            final int index = position % imagePaths.size();
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(v -> {
                // Reports the real list index, not the virtual page.
                if (listener != null) listener.onItemClick(index);
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (listener != null) {
                listener.onLoadImage(imageView, imagePaths.get(index));
            }
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
