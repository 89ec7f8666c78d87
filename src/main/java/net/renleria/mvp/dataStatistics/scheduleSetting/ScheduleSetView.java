/*
 * Custom LinearLayout that finds its child views once inflation ends and sends the four clickable
 * controls to one click handler, which hands each action to the presenter given through
 * setPresenter. The presenter drives the view back through setPlayer and setHintDialog. The
 * add-player icon is hidden on the first page of the pager and shown on any other page, and it is
 * refreshed both when a page is selected and when setPlayer is called.
 */
package net.renleria.mvp.dataStatistics.scheduleSetting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.hjq.toast.Toaster;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.renleria.assistant.R;
import net.renleria.mvp.base.BaseInterface;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.util.AppUtils;
import net.renleria.view.StopMobileViewPager;

/**
 * 比赛设置页的视图：标题栏（返回、添加球员、切换新版计统）、比赛设置/主队/客队三个页签和开始记录按钮。
 * 由 ScheduleSetPresenter 填充页签
 */
public class ScheduleSetView extends LinearLayout implements BaseInterface {

    public ImageView mIvBack;
    public TextView mTvTitle;
    public ImageView mIvAddPlayer;
    public TextView mTvNewVersion;
    public MagicIndicator mIndicator;
    public StopMobileViewPager mViewPager;
    public TextView mStartLive;

    /**
     * Null until setPresenter runs; while it is null, onClick ignores clicks and setHintDialog
     * skips the page switch.
     */
    private ScheduleSetPresenter presenter;

    public ScheduleSetView(Context context) {
        super(context);
    }

    public ScheduleSetView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        // Children exist only after inflation, so every field below stays null until this runs,
        // and a setPlayer call made earlier would throw.
        super.onFinishInflate();
        mIvBack = findViewById(R.id.schedule_set_iv_back);
        mTvTitle = findViewById(R.id.schedule_set_tv_title);
        mIvAddPlayer = findViewById(R.id.schedule_set_iv_add_player);
        mTvNewVersion = findViewById(R.id.schedule_set_tv_new_version);
        mIndicator = findViewById(R.id.schedule_set_indicator);
        mViewPager = findViewById(R.id.schedule_set_view_pager);
        mStartLive = findViewById(R.id.schedule_set_tv_start_live);

        mTvTitle.setText(R.string.game_setting);
        // All four controls share onClick, which tells them apart by view id.
        mIvBack.setOnClickListener(this::onClick);
        mIvAddPlayer.setOnClickListener(this::onClick);
        mTvNewVersion.setOnClickListener(this::onClick);
        mStartLive.setOnClickListener(this::onClick);
        // 滑动切换页签时也刷新添加球员按钮
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateAddPlayer();
            }
        });
    }

    private void onClick(View view) {
        // A click is dropped when AppUtils.isFastDoubleClick returns true.
        if (presenter == null || AppUtils.isFastDoubleClick()) return;
        int id = view.getId();
        if (id == R.id.schedule_set_iv_back) {
            presenter.onBackPressed();
        } else if (id == R.id.schedule_set_iv_add_player) {
            presenter.addPlayer();
        } else if (id == R.id.schedule_set_tv_new_version) {
            presenter.finishCurrentPageExchangeNewVersion();
        } else if (id == R.id.schedule_set_tv_start_live) {
            presenter.prepareStartLive();
        }
    }

    /**
     * 主队、客队页签才能添加球员
     */
    public void setPlayer(int startType) {
        // startType is not read; the call only re-applies the page rule for the add-player icon.
        updateAddPlayer();
    }

    private void updateAddPlayer() {
        // Page 0 gives GONE and any other page gives VISIBLE, so with the pager on page 1 the icon
        // shows.
        mIvAddPlayer.setVisibility(mViewPager.getCurrentItem() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 专业版统计模式只能在新版计统里记录
     */
    public void setHintDialog() {
        // The toast is shown even when no presenter is set; only the page switch depends on the
        // presenter.
        Toaster.show("专业版统计模式请使用新版计统");
        if (presenter != null) {
            presenter.finishCurrentPageExchangeNewVersion();
        }
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // Throws ClassCastException if given any other BasePresenter type.
        this.presenter = (ScheduleSetPresenter) presenter;
    }

    @Override
    public View getView() {
        return this;
    }
}
