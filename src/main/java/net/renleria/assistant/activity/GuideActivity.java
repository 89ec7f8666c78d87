/*
 * Runs the first-launch guide: a banner of three images with a dot indicator, a go button on the
 * last page, and a double back press to exit. initViews builds the banner and its page listener,
 * onBackPressed times the presses, and onViewClicked routes to login, league choice or home and
 * closes the guide.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.assistant.widget.GuideBannerAdapter;
import net.renleria.biz.AccountBiz;
import net.renleria.util.AppUtils;
import net.renleria.util.ToastUtil;

public class GuideActivity extends BaseActivity {

    /**
     * Zero puts the first back press far outside the 2000 ms window, so it always shows the toast.
     */
    public long lastBackPressTime = 0;
    @BindView(R.id.mBanner)
    public Banner mBanner;
    @BindView(R.id.mCircleIndicator)
    public CircleIndicator mCircleIndicator;
    @BindView(R.id.mTvGo)
    public TextView mTvGo;

    private List<Integer> getGuideImageIds() {
        List<Integer> guideImages = new ArrayList<>();
        guideImages.add(R.drawable.icon_splash_guide_one);
        guideImages.add(R.drawable.icon_splash_guide_two);
        guideImages.add(R.drawable.icon_splash_guide_three);
        return guideImages;
    }

    public static void startGuideActivity(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mBanner.setIndicator(mCircleIndicator, false);
        mBanner.setAdapter(new GuideBannerAdapter(this, getGuideImageIds()));
        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 2 is the last of the three guide images, so changing the image count means
                // changing this number; on that page the go button replaces the indicator.
                mTvGo.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
                mCircleIndicator.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void onBackPressed() {
        // A press 1500 ms after the last one exits; one 2500 ms after shows the toast again and
        // restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            super.onBackPressed();
        } else {
            ToastUtil.makeShortText(this, "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u8d5b\u4e8b\u52a9\u624b");
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @OnClick(R.id.mTvGo)
    public void onViewClicked() {
        if(AppUtils.isFastDoubleClick()) return;
        if (AccountBiz.checkIfExistCurrentAccount()) {
            // A stored league id of 0 means none chosen yet, so the user picks one before reaching
            // home.
            if (AssistantSharedPreferenceUtils.getUserSelectedLeagueId(this) == 0L) {
                ChooseLeagueActivity.startChooseLeagueActivity(this);
            } else {
                HomeActivity.startHomeActivity(this);
            }
        } else {
            LoginSimpleWxActivity.startLoginSimpleWxActivity(this);
        }
        // The guide closes on every path, so going back from the next screen does not return here.
        finish();
    }
}
