/*
 * Shows two CommentManagerFragment pages for one live room, with a MagicIndicator tab strip kept
 * in step with a ViewPager. initData first resolves the room id, then builds the indicator and the
 * pager; that order matters because each fragment is created with the id. Tab clicks move the
 * pager, and pager callbacks are forwarded to the indicator, so both always show the same page.
 */
package renleria.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.common.adapter.PagerAdapter;
import net.renleria.util.AppUtils;

import renleria.live.entry.ScdLiveStudioInfoEntry;
import renleria.live.fragment.CommentManagerFragment;

/**
 * 评论管理
 */
public class CommentManagerActivity extends BaseActivity {

    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;

    /**
     * getCount reads this array's length, which must match the two fragments that initViewPager
     * adds in the same order.
     */
    private String[] tabTitles = {"监测员", "禁言"};
    private ScdLiveStudioInfoEntry studioInfo;
    /**
     * Any non-empty value selects the roomId-extra path in initData; its content is not otherwise
     * read.
     */
    private String from = "";
    /**
     * Stays 0 when no room id is found, and the fragments are still created with it.
     */
    private int roomId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_manager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        from = getIntent().getStringExtra("from");
        // A non-empty from is set by the second start overload, so the id comes straight from the
        // roomId extra, defaulting to 0.
        if(!TextUtils.isEmpty(from)){
            roomId = getIntent().getIntExtra("roomId",0);
        }else{
            studioInfo = (ScdLiveStudioInfoEntry) getIntent().getSerializableExtra("studioInfo");
            // Without studio info, a toast is shown but the screen still opens with roomId 0.
            if(studioInfo == null){
                Toaster.show("请在开播后设置");
            }else{
                roomId = studioInfo.getId();
            }
        }
        mCommonTitleView.setLeftImageViewClickListener(this::onBackClicked);
        initIndicator();
        initViewPager();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabTitles[index]);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                simplePagerTitleView.setNormalColor(AppUtils.getColor(R.color.color_666666));
                simplePagerTitleView.setSelectedColor(AppUtils.getColor(R.color.color_111111));
                // index is final, so each title's listener keeps its own page number.
                simplePagerTitleView.setOnClickListener(view -> selectTab(index, view));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineWidth(UIUtil.dip2px(CommentManagerActivity.this, 16));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(UIUtil.dip2px(context, 6));
                // Exact mode draws a line of the fixed 16 dp width set above, rather than one
                // matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(AppUtils.getColor(R.color.text_black));//设置指示器的颜色
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(CommentManagerFragment.newInstance(0,roomId));
        fragments.add(CommentManagerFragment.newInstance(1,roomId));
        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments));
        // Forwards all three pager callbacks so the indicator line follows swipes as well as tab
        // clicks.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
    }


    /**
     * view is unused; only the index decides which page is shown.
     */
    private void selectTab(int i, View view) {
        mViewPager.setCurrentItem(i);
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Entry point for when the studio info is known; initData reads it back with
     * getSerializableExtra.
     */
    public static void start(Context context, ScdLiveStudioInfoEntry studioInfo) {
        Intent intent = new Intent(context, CommentManagerActivity.class);
        intent.putExtra("studioInfo", studioInfo);
        context.startActivity(intent);
    }

    /**
     * Entry point that passes the room id directly; from must be non-empty, or initData ignores
     * roomId and looks for studio info instead.
     */
    public static void start(Context context,int roomId,String from) {
        Intent intent = new Intent(context, CommentManagerActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("roomId", roomId);
        context.startActivity(intent);
    }
}
