/*
 * A ViewPager that, before taking a horizontal drag, checks whether any view under the touch point
 * can scroll in that direction itself, so inner scrollable content gets the gesture first. On API
 * 14 and up the check goes through ViewCompat. Below 14, a nested instance of this class is tested
 * against its private first and last page offsets, read by reflection.
 */
package cn.alsafen.liveplus.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * 解决嵌套滑动问题
 */
public class NestViewPager extends ViewPager {
    /**
     * Reflected ViewPager fields, looked up only below API 14 and read only in
     * canScrollHorizontallyCustom.
     */
    private Field firstOffsetField;
    private Field lastOffsetField;

    public NestViewPager(Context context) {
        super(context);
        initOffsetFields();
    }

    public NestViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initOffsetFields();
    }

    private void initOffsetFields() {
        if (Build.VERSION.SDK_INT < 14) {
            try {
                firstOffsetField = ViewPager.class.getDeclaredField("mFirstOffset");
                firstOffsetField.setAccessible(true);
                lastOffsetField = ViewPager.class.getDeclaredField("mLastOffset");
                lastOffsetField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                // A missing field is only logged; it stays null, and a later read that throws is
                // caught, leaving the offset at 0.
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // x and y are in v's coordinates; adding v's scroll and subtracting the child's left and
        // top moves them into the child's coordinates before recursing, and only children that
        // contain the point are tried.
        if (v instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) v;
            final int scrollX = v.getScrollX();
            final int scrollY = v.getScrollY();
            final int count = group.getChildCount();
            // Count backwards - let topmost views consume scroll distance first.
            for (int i = count - 1; i >= 0; i--) {
                final View child = group.getChildAt(i);
                if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
                        && y + scrollY >= child.getTop() && y + scrollY < child.getBottom()
                        && canScroll(child, true, dx, x + scrollX - child.getLeft(),
                        y + scrollY - child.getTop())) {
                    return true;
                }
            }
        }
        if (Build.VERSION.SDK_INT >= 14) {
            // With checkV false only descendants count, never v itself; a drag with positive dx
            // needs content that can scroll toward negative x, hence -dx.
            return checkV && ViewCompat.canScrollHorizontally(v, -dx);
        } else {
            if (v instanceof NestViewPager) {
                NestViewPager vp = (NestViewPager) v;
                return checkV && canScrollHorizontallyCustom(vp, -dx);
            }
            return checkV && ViewCompat.canScrollHorizontally(v, -dx);
        }
    }

    /**
     * width is the page area inside the padding. Leftward movement needs scrollX beyond
     * width*firstOffset, and rightward movement needs it short of width*lastOffset. Example: width
     * 1000 and lastOffset 2.0 give 2000, so scrollX 1500 can still move right. A null adapter or
     * direction 0 gives false.
     */
    public boolean canScrollHorizontallyCustom(NestViewPager vp, int direction) {
        PagerAdapter adapter = vp.getAdapter();
        if (adapter == null) {
            return false;
        }
        final int width = vp.getMeasuredWidth() - vp.getPaddingLeft() - vp.getPaddingRight();
        final int scrollX = vp.getScrollX();
        float offset = 0.0F;
        if (direction < 0) {
            try {
                offset = firstOffsetField.getFloat(vp);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return scrollX > (int) (width * offset);
        } else if (direction > 0) {
            try {
                offset = lastOffsetField.getFloat(vp);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return scrollX < (int) (width * offset);
        } else return false;
    }

}
