/*
 * Hosts a two-page ViewPager with a MagicIndicator tab strip. Index 0 is attentionFragment and
 * index 1 is hotFragment, and the pager starts on index 1. initFragment runs after ButterKnife has
 * bound the views: it builds the titles, the navigator and the child fragments, then forwards the
 * pager's scroll events to the indicator by hand. currentTab follows the visible page, so tapping
 * the tab that is already selected refreshes that child instead of only switching to it. The
 * fragment registers with CallManager so that callBack can jump back to the hot page, and the
 * search view opens SearchActivity.
 */
package net.renleria.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.manager.CallManager;
import net.renleria.usermainpage.MyFragmentPagerAdapter;
import net.renleria.search.SearchActivity;
import net.renleria.view.ScaleTransitionPagerTitleView;

public class HomeFragment extends Fragment implements CallManager.CallInterface {
    /**
     * Starts at 1 to match the initial page set in initFragment. It is written both by tab clicks
     * and by the page-change listener.
     */
    public int currentTab = 1;
    @BindView(R.id.pager)
    public ViewPager pager;
    @BindView(R.id.magic_indicator2)
    MagicIndicator magic_indicator;
    public HomeHotFragment hotFragment;
    public HomeAttentionFragment attentionFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_main_fragment, container, false);
        // Fills pager and magic_indicator through HomeFragment_ViewBinding and hooks up search().
        // Both fields are null before this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initFragment uses pager and magic_indicator, so it can only run once onCreateView has
        // bound them.
        initFragment();
    }

    public void initFragment() {
        // The order of titles must match the order of fragments below (0 attention, 1 hot),
        // because getCount and MyFragmentPagerAdapter both index into the same list.
        final List<String> titles = new ArrayList();
        List<Fragment> fragments = new ArrayList();
        titles.add(getString(R.string.label_myfriend));
        titles.add(getString(R.string.hot_hint));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                // Falls back to the application context when the navigator supplies none.
                if (context == null) {
                    context = RenleriaApplication.context();
                }
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(i));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.renleria_common_color_grey));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.renleria_common_color_black));
                // Each title view captures its own index i, so the click handler knows which tab
                // was tapped.
                simplePagerTitleView.setOnClickListener(view -> onTabSelected(i, view));
                return simplePagerTitleView;
            }


            private void onTabSelected(final int i, View view) {
                // Trace: with currentTab 1, tapping index 1 calls freshHotFragment. Tapping index
                // 0 then only switches the page and sets currentTab to 0, and a second tap on
                // index 0 calls freshAttentionFragment.
                if (i == 0) {
                    if (currentTab == 0) {
                        freshAttentionFragment();
                    }
                } else if (i == 1 && currentTab == 1) {
                    freshHotFragment();
                }
                currentTab = i;
                // Passing false jumps to the page without a smooth-scroll animation.
                pager.setCurrentItem(i, false);

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineWidth(UIUtil.dip2px(context, 22));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setYOffset(UIUtil.dip2px(context, 12));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(getResources().getColor(R.color.renleria_common_color_orange));
                return indicator;
            }
        });
        // The navigator must be attached before onPageSelected(1) below, or the indicator has no
        // titles to highlight.
        magic_indicator.setNavigator(commonNavigator);
        attentionFragment = new HomeAttentionFragment();
        hotFragment = new HomeHotFragment();
        fragments.add(attentionFragment);
        fragments.add(hotFragment);
        pager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragments, titles));

        // The page is selected before the page-change listener is added, so the listener never
        // sees this change; the next line syncs the indicator by hand.
        pager.setCurrentItem(1);
        magic_indicator.onPageSelected(1);
        // Without an activity it returns early, so neither CallManager registration nor the
        // listener is set up, and later swipes update neither currentTab nor the indicator.
        if (getActivity() == null) return;
        CallManager.getInstance().setCallInterface(this);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magic_indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {

                // Every position other than 0 counts as tab 1.
                if (position == 0) {
                    currentTab = 0;
                } else {
                    currentTab = 1;
                }
                magic_indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magic_indicator.onPageScrollStateChanged(state);
            }
        });
    }

    @OnClick(R.id.schedule_search)
    void search() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }

    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("homeFragment");
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("homeFragment");
    }

    /**
     * Invoked through CallManager; it moves to the hot page and syncs the indicator the same way
     * initFragment does.
     */
    @Override
    public void callBack() {
        // pager is null until ButterKnife binds the view (and again after an unbind), so a
        // callback that arrives without a view does nothing.
        if (pager != null) {
            pager.setCurrentItem(1);
            magic_indicator.onPageSelected(1);
        }
    }

    public boolean isShowHot() {
        return false;
    }

    @Override
    public void hideHot() {

    }

    @Override
    public void showHot() {

    }

    public void freshAttentionFragment() {
        if (attentionFragment != null) attentionFragment.onRefresh();
    }

    /**
     * True only when attentionFragment exists, its mLoginLayout is set, and that layout is
     * VISIBLE; otherwise false.
     */
    public boolean hasShowLoginLayout() {
        if (attentionFragment != null && attentionFragment.mLoginLayout != null) {
            return attentionFragment.mLoginLayout.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    public void freshHotFragment() {
        if (hotFragment != null) {
            hotFragment.onRefresh();
        }
    }
}
