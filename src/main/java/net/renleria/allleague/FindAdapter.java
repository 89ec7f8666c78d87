/*
 * Feeds a RecyclerView with a header that holds a banner carousel, then league rows, and a native
 * express ad row after every ten leagues once the list has eleven or more entries. Entry 0 of the
 * league list is a reserved slot that is never shown as a league, so position 0 becomes the header
 * and the row count is the list size plus one ad per full page. addAll asks the loader for one ad
 * per new page, and onADLoaded stores the results in adViews in arrival order. renderAd then shows
 * ad k at position 11*(k+1).
 */
package net.renleria.allleague;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.List;

import net.renleria.LeagueActivity;
import net.renleria.MyTeamActivity;
import net.renleria.ScheduleDetailActivity;
import net.renleria.assistant.R;
import net.renleria.browser.WebBrowserActivity;
import net.renleria.network.pojo.LeagueInfo;
import net.renleria.manager.UmengManager;
import net.renleria.model.FindCdContent;
import net.renleria.mvp.screeningLeague.ScreeningLeagueActivity;
import net.renleria.mvp.share.ShareContentManager;
import net.renleria.mvp.userInfo.home.UserHomePageActivity;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;
import net.renleria.util.DisplayUtil;
import net.renleria.util.StringUtil;
import net.renleria.view.adcirleview.CycleView;

public class FindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeExpressAD.NativeExpressADListener {
    // 条目类型
    private static final int TYPE_HEADER = 0;

    // 赛事条目
    private final static int TYPE_LEAGUE = 1;

    // 广告条条目
    private final static int TYPE_AD = 2;
    /**
     * Set only when the header row is created and null until then, which is why
     * updateAdBannerDisplay checks it; header binding reads this field, not the holder argument.
     */
    private HeaderViewHolder headerViewHolder;
    private Context context;
    /**
     * Index 0 is a reserved entry that is never bound as a league row; clearAll and getItemCount
     * put a blank one there when needed.
     */
    @NonNull
    private List<LeagueInfo> leagues;
    private FragmentManager fragmentManager;

    // 广告条目
    private static final int PAGE_SIZE = 10;
    /**
     * One loader serves every ad slot; addAll makes the requests, and the results come back
     * through the listener methods at the end of the class.
     */
    private NativeExpressAD nativeExpressAD;
    // 广告序号与广告视图的对应关系
    private SparseArray<NativeExpressADView> adViews;
    /**
     * Number of ten-entry pages for which ads have already been requested.
     */
    private int loadedAdPages;

    public FindAdapter(Context context, @NonNull List<LeagueInfo> leagues, FragmentManager fragmentManager) {
        this.context = context;
        this.leagues = leagues;
        this.fragmentManager = fragmentManager;
        nativeExpressAD = new NativeExpressAD(this.context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                "YOUR_GDT_APP_ID", "YOUR_GDT_PLACEMENT_ID", this);
        adViews = new SparseArray<>();
        loadedAdPages = 0; // 只要开始请求，每一页就对应一个广告
    }

    /**
     * Appends leagues and requests ads only for pages that have none yet. Example: with nothing
     * requested, growing to 21 entries gives page 20/10 = 2 and loadAD(2); ten more entries give
     * page 3 and loadAD(1). The call is made even when times is 0.
     */
    public void addAll(List<LeagueInfo> leagues) {
        this.leagues.addAll(leagues);
        int currentPage = CollectionUtil.isEmpty(this.leagues) ? 0 :
                (this.leagues.size() - 1) / PAGE_SIZE;
        int times = currentPage - loadedAdPages;
        // A negative difference means the counter is ahead of the list, so the whole current page
        // count is requested again.
        if (times < 0) {
            times = currentPage; // 防止出现加载到一半，list被clear的操作
        }
        nativeExpressAD.loadAD(times);
        loadedAdPages = currentPage;
    }

    /**
     * Destroys the loaded ads and resets the counter so the next addAll requests ads from page one
     * again; the list is left with one blank entry in the reserved slot. It does not notify the
     * RecyclerView.
     */
    public void clearAll() {
        clearAllAdViews();
        loadedAdPages = 0;
        this.leagues.clear();
        // 解决recyclerView空白的问题
        LeagueInfo newLeague = new LeagueInfo();
        this.leagues.add(0,newLeague);
    }

    /**
     * Each ad view is destroyed before the map is emptied; the map is kept and reused, so later
     * loads start again at key 0.
     */
    public void clearAllAdViews() {
        if (adViews == null || adViews.size() == 0) {
            return;
        }
        for (int i = 0; i < adViews.size(); i++) {
            int key = adViews.keyAt(i);
            NativeExpressADView view = adViews.get(key);
            view.destroy(); // 释放广告资源
        }
        adViews.clear();
    }

    /**
     * Ads appear only when there is at least one full page, meaning eleven or more entries; then
     * every position divisible by 11 is an ad. Example: with 21 entries, positions 11 and 22 are
     * ads.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        int pageSize = (this.leagues.size() - 1) / PAGE_SIZE;
        if (pageSize > 0) {
            return (position % 11 == 0) ? TYPE_AD : TYPE_LEAGUE;
        }
        return TYPE_LEAGUE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_head, parent, false);
            headerViewHolder = new HeaderViewHolder(headerView);
            return headerViewHolder;
        } else if (viewType == TYPE_AD) {
            View adView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.ad_flow_item, parent, false);
            return new AdViewHolder(adView);
        }
        return LeagueItemViewHolder.newInstance(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_HEADER:
                // Scales the 157dp banner height by screen height over 1920 and keeps the larger
                // value, so the banner is never shorter than 157dp. Example: 471px on a 2340px
                // screen gives 471*2340/1920 = 574px; on a 1280px screen, 314px loses to 471px.
                FrameLayout.LayoutParams w = (FrameLayout.LayoutParams) headerViewHolder.adBannerCycleView.getLayoutParams();
                int win_height = context.getResources().getDisplayMetrics().heightPixels;
                int dimenHeight = DisplayUtil.dip2px(context, 157);
                int height = dimenHeight * win_height / 1920;
                if (dimenHeight > height) {
                    w.height = dimenHeight;
                } else {
                    w.height = height;
                }
                headerViewHolder.adBannerCycleView.setLayoutParams(w);
                break;
            case TYPE_AD:
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                adViewHolder.renderAd(position);
                break;
            case TYPE_LEAGUE:
            default:
                // Subtracting one for each ad row before this position maps it back into the list,
                // so position 12 gives 12 - 1 = 11. Position 1 maps to entry 1, which keeps entry
                // 0 unbound.
                int index = hasAdItems() ? (position - position / 11)
                        : position;
                LeagueInfo league = leagues.get(index);
                LeagueItemViewHolder leagueItemViewHolder = (LeagueItemViewHolder) holder;
                leagueItemViewHolder.bindData(league, context);
                break;
        }
    }

    @Override
    public int getItemCount() {
        if (CollectionUtil.isEmpty(leagues)) {
            // 解决recyclerView空白的问题
            LeagueInfo newLeague = new LeagueInfo();
            this.leagues.add(0,newLeague);
        }
        int currentPage = (leagues.size() - 1) / PAGE_SIZE;
        return leagues.size() + currentPage;
    }

    private boolean hasAdItems() {
        return (leagues.size() - 1) / PAGE_SIZE > 0;
    }

    /**
     * True when only the reserved entry is left, so the list shows just the header.
     */
    public boolean isEmpty() {
        return getItemCount() == 1;
    }

    /**
     * Shows and fills the carousel when there is content and hides it when there is none; before
     * the header holder exists it does nothing.
     */
    public void updateAdBannerDisplay(final List<FindCdContent> contents) {
        if (headerViewHolder != null && !CollectionUtil.isEmpty(contents)) {
            headerViewHolder.adBannerCycleView.setVisibility(View.VISIBLE);
            if (contents.size() == 1) {
                HashMap<String, String> map = new HashMap<>();
                map.put("bannerID", contents.get(0).getId());
                UmengManager.getInstance().onEvent(context, "C0202", map);
            }
            headerViewHolder.adBannerCycleView.setItems("", contents, fragmentManager, new CycleView.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Links that openAdLink does not route to an in-app screen are logged as C0203
                    // and opened as a web page.
                    String link = contents.get(position).getContentUrl();
                    if (!openAdLink(link)) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("bannerID", contents.get(position).getId());
                        UmengManager.getInstance().onEvent(context, "C0203", map);
                        openNewsPage(link);
                    }
                }

                @Override
                public void onLoadImage(ImageView imageView, String imagePath) {
                    Glide.with(context)
                            .load(imagePath)
                            .error(R.drawable.bg_media_default)
                            .placeholder(R.drawable.bg_media_default)
                            .centerCrop()
                            .dontAnimate()
                            .into(imageView);
                }

                @Override
                public void onPageSelected(int position) {
                    // Wrapped with modulo: with 3 items, position 7 gives item 1.
                    int index = position % contents.size();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("bannerID", contents.get(index).getId());
                    UmengManager.getInstance().onEvent(context, "C0202", map);
                }
            });
        } else if (headerViewHolder != null) {
            headerViewHolder.adBannerCycleView.setVisibility(View.GONE);
        }
    }

    // 广告条链接处理
    private boolean openAdLink(String link) {
        // Routes the link to an in-app screen and returns true only when its enable query
        // parameter is true and linktype is present; otherwise it starts nothing and returns
        // false. Example: enable=true, linktype=team, id=42 opens the team screen for 42.
        Uri uri = Uri.parse(link);
        if (uri.getBooleanQueryParameter("enable", false)) {
            String linkType = uri.getQueryParameter("linktype");
            if (linkType != null) {
                // Whenever linktype is set, id must be a decimal number, or Long.valueOf throws
                // NumberFormatException.
                Long id = Long.valueOf(uri.getQueryParameter("id"));
                switch (linkType) {
                    case "league":
                        context.startActivity(LeagueActivity.newIntent(context, id));
                        break;
                    case "team":
                        context.startActivity(MyTeamActivity.newIntent(context, id));
                        break;
                    case "user":
                        context.startActivity(UserHomePageActivity.newIntent(context, id, "", true));
                        break;
                    default:
                        context.startActivity(ScheduleDetailActivity.newIntent(context, "" + id));
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the link in the share manager first, then opens it in the in-app browser titled with
     * the blog detail string.
     */
    private void openNewsPage(String link) {
        ShareContentManager.getInstance().setNews(link);
        context.startActivity(WebBrowserActivity.newIntent(context, link, 2, StringUtil.getStringId(R.string.title_activity_blog_detail))); //2 表示需要分享的详情页
    }

    /**
     * ButterKnife fills adBannerCycleView and routes the more button's clicks to onClick.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cycleView)
        CycleView adBannerCycleView;

        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.league_list_more)
        void onClick(View v) {
            Context context = v.getContext();
            int id = v.getId();
            if (id == R.id.league_list_more)
                context.startActivity(new Intent(context, ScreeningLeagueActivity.class));
        }
    }

    /**
     * Not static, so that renderAd can read the adapter's adViews map.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ad_flow_container)
        FrameLayout mAdFlowContainer;
        @BindView(R.id.divider_wider_line)
        View mWiderLine;
        @BindView(R.id.divider_finer_top_line)
        View mTopFinerLine;
        @BindView(R.id.divider_finer_bottom_line)
        View mBottomFinerLine;

        AdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Maps the position to an ad slot with position / 11 - 1, so position 11 gives slot 0 and
         * position 22 gives slot 1. The container is emptied first because a recycled holder may
         * still hold an earlier ad. If that slot's ad has not arrived yet, the row stays empty.
         */
        void renderAd(int position) {
            // 处理赛事条目的底部分割线
            mWiderLine.setVisibility(View.GONE);
            mTopFinerLine.setVisibility(View.VISIBLE);
            mBottomFinerLine.setVisibility(View.VISIBLE);
            int index = position / 11 - 1;
            if (mAdFlowContainer.getChildCount() > 0) {
                mAdFlowContainer.removeAllViews();
            }
            if ((index >= 0 || adViews != null) && adViews.size() != 0) {
                NativeExpressADView adView = adViews.get(index);
                if (null == adView) {
                    return;
                }
                adView.render();
                // The same ad may still sit in another recycled holder's container.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                // addView throws if the view still has a parent, which is why it is detached just
                // before.
                mAdFlowContainer.addView(adView);
            }
        }

    }

    /**
     * Load and render failures are only logged; a slot with no ad stays blank because renderAd
     * returns when its key is missing.
     */
    @Override
    public void onNoAD(AdError adError) {
        CLog.d("adtest", "onNoAd callback ErrCode: " + adError.getErrorCode() + " ErrorMsg: " + adError.getErrorMsg());
    }

    /**
     * Keys continue from the current size, so ads fill slots in arrival order. Example: after two
     * ads, a batch of one goes to key 2 and is shown at position 33.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        int offset = adViews.size();
        for (int i = 0; i < list.size(); i++) {
            adViews.put(offset + i, list.get(i));
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        CLog.d("adtest", "Ad render failed");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        CLog.d("adtest", "Ad render success");
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        CLog.d("adtest", "onADExposure");
    }

    /**
     * Clicks, overlays, closing and leaving the app need no handling here.
     */
    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
    }
}
