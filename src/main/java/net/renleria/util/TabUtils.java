/*
 * Fills a MagicIndicator with one title per list entry through a CommonNavigator. Its adapter
 * builds a color-changing title view for each index and one underline indicator. Tapping a title
 * sets the ViewPager to that page. The pager, titles and indicator are captured once at setup.
 */
package net.renleria.util;

import android.content.Context;
import android.util.TypedValue;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import net.renleria.assistant.R;

import java.util.List;

/**
 * 页签指示器：给 MagicIndicator 装上与标题一一对应的页签，点击页签切换 ViewPager。
 * 指示器跟随 ViewPager 滑动的监听由调用方自己添加。
 */
public class TabUtils {

    public static void initTab(Context context, final List<String> titles, final ViewPager viewPager, MagicIndicator indicator) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the titles evenly across the full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero tabs, so getTitleView is never called with it.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                // index runs from 0 to getCount()-1, so it always falls within the titles list.
                titleView.setText(titles.get(index));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                titleView.setNormalColor(AppUtils.getColor(R.color.color_8E939E));
                titleView.setSelectedColor(AppUtils.getColor(R.color.color_FF6221));
                // false jumps to the page without a scroll animation.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index, false));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator lineIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 30dp line, whatever the title's width.
                lineIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                lineIndicator.setLineWidth(UIUtil.dip2px(context, 30));
                lineIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                // With dip2px at density 3, the line becomes 90px wide and 9px tall, with a corner
                // radius of about 4.5px.
                lineIndicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                lineIndicator.setColors(AppUtils.getColor(R.color.color_FF6221));
                return lineIndicator;
            }
        });
        // The navigator takes effect only once it is attached here.
        indicator.setNavigator(commonNavigator);
    }
}
