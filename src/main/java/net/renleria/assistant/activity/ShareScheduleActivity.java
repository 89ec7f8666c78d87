/*
 * Shows a two-page share screen for one schedule, a poster page and a link-only page, switched
 * either by swiping the ViewPager or by tapping the tab titles above it. Callers launch it through
 * start with a schedule id and optionally a JSON string. initData reads both from the intent,
 * stops the screen when the id is empty, and otherwise builds the tab strip and then the pager,
 * giving both pages the same id and JSON. Titles and pages are matched by index, so the titles
 * array and the fragment list must stay in the same order.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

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
import net.renleria.assistant.fragment.ShareLinkFragment;
import net.renleria.assistant.fragment.SharePosterFragment;
import net.renleria.common.adapter.PagerAdapter;
import net.renleria.mvp.share.ShareManager;
import net.renleria.util.AppUtils;
import net.renleria.util.StatusBarUtil;

public class ShareScheduleActivity extends BaseActivity {


    @BindView(R.id.mIvBack)
    public ImageView mIvBack;

    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;

    /**
     * Index 0 labels the poster page and index 1 the link page, matching the order fragments are
     * added in initViewPager; getCount uses this length, so a title added without a page would
     * show a tab with nothing behind it.
     */
    private static String[] titles = {"海报图","仅链接"};
    public static String[] getTitles(){
        return titles;
    }

    private String scdId;
    /**
     * Starts empty but is overwritten in initData with the intent extra, which is null when the
     * id-only start was used.
     */
    private String shareJson ="";


    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(this);

        // The adapter builds one title view per entry of titles and a single underline indicator
        // that moves between them.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return getTitles().length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView clipPagerTitleView = new ColorTransitionPagerTitleView(context);
                clipPagerTitleView.setText(getTitles()[index]);
                clipPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.f);
                clipPagerTitleView.setNormalColor(AppUtils.getColor(R.color.colorWhite));
                clipPagerTitleView.setSelectedColor(AppUtils.getColor(R.color.color_FF6221));
                // Tapping a title only moves the pager; the highlight and underline then follow
                // through the page change listener set up in initViewPager.
                clipPagerTitleView.setOnClickListener(view -> selectTab(index, view));
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator border = new LinePagerIndicator(context);
                border.setColors(AppUtils.getColor(R.color.color_FF6221));
                border.setLineWidth(UIUtil.dip2px(context, 16));
                border.setLineHeight(UIUtil.dip2px(context, 3));
                // With MODE_EXACTLY the underline keeps the fixed 16dp width under every title
                // instead of stretching to the text, and the 1.5dp radius is half the 3dp height,
                // so the ends are fully rounded.
                border.setMode(LinePagerIndicator.MODE_EXACTLY);
                border.setRoundRadius(UIUtil.dip2px(context, 1.5));
                // This offset is given in raw pixels, not converted from dp like the other sizes.
                border.setYOffset(2f);
                return border;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers go only between titles, so with two titles there is a single 15dp gap.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // invisible divider that only adds spacing between the tab titles
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override public int getIntrinsicWidth() {
                return UIUtil.dip2px(ShareScheduleActivity.this, 15);
            }
        });
    }

    /**
     * The view argument is unused; only the index decides which page is shown.
     */
    private void selectTab(int index, View view) {
        mViewPager.setCurrentItem(index);
    }

    private void initViewPager() {

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(SharePosterFragment.newInstance(scdId,shareJson));
        fragmentList.add(ShareLinkFragment.newInstance(scdId,shareJson));

        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragmentList));
        // Forwarding every pager event keeps the indicator in step with swipes; without it the
        // underline would stay put while the pages change.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_share_schedule;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        StatusBarUtil.setColor(this, AppUtils.getColor(R.color.home_tab));
        StatusBarUtil.setLightMode(this);
        scdId = getIntent().getStringExtra("scdId");
        // Returning here skips building the tabs and pager, so those views stay empty while the
        // activity finishes.
        if (TextUtils.isEmpty(scdId)) {
            Toaster.show(R.string.data_error_try);
            finish();
            return;
        }
        // Read only after the id check; if this extra was not passed, shareJson becomes null and
        // that null is what both fragments receive.
        shareJson = getIntent().getStringExtra("json");

        initMagicIndicator();
        initViewPager();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every time this screen comes back to the foreground, the shared ShareManager instance is
        // told to dismiss its dialog.
        ShareManager.getInstance().disMissDialog();
    }

    /**
     * Launches without the JSON extra, so the pages get a null JSON string.
     */
    public static void start(Context context, String scheduleId){
        Intent intent = new Intent(context, ShareScheduleActivity.class);
        intent.putExtra("scdId",scheduleId);
        context.startActivity(intent);
    }

    public static void start(Context context, String scheduleId, String json){
        Intent intent = new Intent(context, ShareScheduleActivity.class);
        intent.putExtra("scdId",scheduleId);
        intent.putExtra("json",json);
        context.startActivity(intent);
    }

    @OnClick(R.id.mIvBack)
    public void onViewClicked() {
       finish();
    }
}
