/*
 * Shows three web pages, career, league and battle, in a ViewPager with a MagicIndicator tab
 * strip. onCreate binds the views and calls initTabs, which builds the tab titles and indicator.
 * It then creates one StaticWebViewFragment per tab, giving each the matching URL from the
 * WebUrlData passed in the launching Intent. Tab clicks switch pages without animation, and
 * page-change callbacks are forwarded to the indicator so both stay in step. onResume and onPause
 * mark the start and end of the page in Umeng analytics.
 */
package net.renleria.usermainpage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.mvp.common.adapter.BasePageAdapter;
import net.renleria.mvp.userInfo.myData.StaticWebViewFragment;
import net.renleria.util.DisplayUtil;
import net.renleria.view.StopMobileViewPager;

public class MyDataActivity extends AppCompatBaseActivity {

    @BindView(R.id.my_data_vp)
    public StopMobileViewPager mViewPager;

    @BindView(R.id.my_data_indicator)
    public MagicIndicator mMagicIndicator;

    /**
     * Index of the selected page, updated by onPageSelected; starts at 0.
     */
    private int currentPage;

    /**
     * Key used both to read the WebUrlData extra from the Intent and to store each page's URL in
     * its fragment arguments.
     */
    public static String webViewUrlKey = "web_view_url";

    @Override
    public void onPause() {
        super.onPause();
        // Page tracking ends here and starts again in onResume, so every visible period is
        // reported as a pair.
        MobclickAgent.onPageEnd("用户数据");
        MobclickAgent.onPause(MyDataActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("用户数据");
        MobclickAgent.onResume(MyDataActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_data);
        ButterKnife.bind(MyDataActivity.this);
        initTabs();
    }

    /**
     * Builds the indicator and pages in the same order. The title index, the page index and the
     * WebUrlData getter must line up: 0 career, 1 league, 2 battle.
     */
    private void initTabs() {
        List<String> titles = new ArrayList<>();
        titles.add("生涯");
        titles.add("联赛");
        titles.add("约战");

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMagicIndicator.getLayoutParams();
        // The left margin is 70 px; the right margin is 70 px plus 48 dp converted by dip2px. For
        // example, if dip2px returns 144 px, the right margin is 214 px.
        layoutParams.setMargins(70, 0, 70 + DisplayUtil.dip2px(MyDataActivity.this, 48), 0);
        mMagicIndicator.setLayoutParams(layoutParams);
        CommonNavigator commonNavigator = new CommonNavigator(MyDataActivity.this);
        // Adjust mode spreads the three titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.renleria_common_color_white));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.text_gray));
                colorTransitionPagerTitleView.setSelectedColor(Color.WHITE);
                // selectPage ignores the clicked view and jumps straight to the page without
                // smooth scrolling.
                colorTransitionPagerTitleView.setOnClickListener(v -> selectPage(index, v));
                return colorTransitionPagerTitleView;
            }

            private void selectPage(int index, View v) {
                mViewPager.setCurrentItem(index, false);
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);

        List<Fragment> fragments = new ArrayList<>();
        Intent intent = getIntent();
        // The launching Intent must carry a WebUrlData under webViewUrlKey, because all three
        // pages read their URL from its getters.
        WebUrlData webUrlData = (WebUrlData) intent.getSerializableExtra(webViewUrlKey);

        for (int i = 0; i < 3; i++) {
            Fragment fragment = new StaticWebViewFragment();
            Bundle bundle = new Bundle();
            if (i == 0) {
                bundle.putString(webViewUrlKey, webUrlData.getCareer());
            } else if (i == 1) {
                bundle.putString(webViewUrlKey, webUrlData.getLeague());
            } else {
                bundle.putString(webViewUrlKey, webUrlData.getBattle());
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        mViewPager.setAdapter(new BasePageAdapter(getSupportFragmentManager(), fragments));
        // Forwards every ViewPager callback to the indicator, so swipes and tab clicks both keep
        // the tab highlight in step.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                mMagicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });

        // The indicator is synced directly from currentPage, which is 0 here unless onPageSelected
        // has already run.
        mViewPager.setCurrentItem(0);
        mMagicIndicator.onPageSelected(currentPage);
    }

    @OnClick({R.id.my_data_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_data_back:
                finish();
                break;
        }
    }

}
