/*
 * RecyclerView adapter that mixes league rows with native express ad rows from the GDT SDK
 * (com.qq.e). setData stores the leagues, requests one ad per full ten leagues and redraws. The
 * SDK then calls onADLoaded, which stores the ads under slot numbers and redraws again. Every
 * eleventh position is an ad slot, and league positions are shifted back by the number of ad slots
 * before them.
 */
package net.renleria.mvp.screeningLeague;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

import net.renleria.allleague.LeagueItemViewHolder;
import net.renleria.assistant.R;
import net.renleria.network.pojo.LeagueInfo;
import net.renleria.util.CollectionUtil;

public class LeagueShowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeExpressAD.NativeExpressADListener {

    public static final int TYPE_LEAGUE = 0;
    public static final int TYPE_AD = 1;


    /**
     * Also the divisor for the ad count, so fewer than 10 leagues means no ad rows at all.
     */
    public static final int AD_INTERVAL = 10; //广告间隔
    public List<LeagueInfo> leagues;

    public Context context;

    public NativeExpressAD adLoader;

    /**
     * 每条广告内容的model,key是广告在列表中的位置索引
     */
    public SparseArray<NativeExpressADView> adViews;


    //广告模板的大小(单位dp)
    private final int ADSIZE_WIDTH = -1; //宽度
    private final int ADSIZE_HEIGHT = -2; //为-1表示扩展之后的大小，0表示原始大小，-2代表自适应

    //广告展示的数量
    public int adCount; //广告数量

    public LeagueShowAdapter(Context context) {

        this.context = context;
        // The adapter itself is the listener, so load results arrive in onADLoaded or onNoAD.
        adLoader = new NativeExpressAD(context, new ADSize(ADSIZE_WIDTH, ADSIZE_HEIGHT), "YOUR_GDT_APP_ID", "YOUR_GDT_POSITION_ID", this);
        adViews = new SparseArray<>();
        adCount = 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With 25 leagues, 25 / 10 = 2, and positions 10 and 21 satisfy (position + 1) % 11 == 0,
        // so they are ad slots; with 9 leagues there are none.
        if (leagues.size() / AD_INTERVAL > 0 && ((position + 1) % (AD_INTERVAL + 1) == 0)) return  TYPE_AD;
        return TYPE_LEAGUE;
    }

    @Override
    public int getItemCount() {
        if (!CollectionUtil.isEmpty(leagues)) {
            // One extra row per full ten leagues: 25 leagues give 25 + 2 = 27 rows.
            int adCount = leagues.size() / AD_INTERVAL;
            return leagues.size() + adCount;
        }

        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_AD)
            return LeagueItemViewHolder.newInstance(parent);
        else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_flow_item, parent, false);
            return new AdViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_AD) {
            // Subtracts the ad slots before this position: with 25 leagues, position 26 maps to 26
            // - 27 / 11 = 24, the last league.
            int index = hasAds() ? position - (position + 1) / (AD_INTERVAL + 1) : position;
            LeagueInfo league = leagues.get(index);
            if (league != null) ((LeagueItemViewHolder) holder).bindData(league, context);
        } else {
            ((AdViewHolder) holder).bindData(position);
        }
    }

    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // New ads are keyed after those already stored, so keys run 0, 1, 2 in arrival order;
        // setData does not clear adViews, so a later batch is keyed after the first.
        int currentSize = adViews.size();
        for (int i = 0; i < list.size(); i++) {
            adViews.put(currentSize + i, list.get(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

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

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }

    public void setData(List<LeagueInfo> leagues) {
        this.leagues = leagues;

        int adNum = CollectionUtil.isEmpty(this.leagues) ? 0 : this.leagues.size() / AD_INTERVAL;
        // loadAD is called with adNum even when it is 0; adCount records the number requested.
        adLoader.loadAD(adNum);
        adCount = adNum;

        // Rows are redrawn before ads arrive. Ad slots bound now stay empty until onADLoaded
        // redraws the list.
        notifyDataSetChanged();
    }

    /**
     * Same test as getItemViewType: true once there are at least ten leagues.
     */
    private boolean hasAds() {
        return (leagues.size() / AD_INTERVAL > 0);
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.ad_flow_container)
        public FrameLayout mAdFlowContainer;

        @BindView(R.id.divider_wider_line)
        public View mWiderLine;

        @BindView(R.id.divider_finer_top_line)
        public View mTopFinerLine;

        @BindView(R.id.divider_finer_bottom_line)
        public View mBottomFinerLine;

        public AdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        public void bindData(int position) {
            // Ad rows show the fine top and bottom dividers instead of the wide one.
            mWiderLine.setVisibility(View.GONE);
            mTopFinerLine.setVisibility(View.VISIBLE);
            mBottomFinerLine.setVisibility(View.VISIBLE);

            // Slot number from position: position 10 gives 11 / 11 - 1 = 0 and position 21 gives
            // 1, matching the keys onADLoaded uses.
            int index = (position + 1) / (AD_INTERVAL + 1) - 1;

            // A recycled holder may still hold an earlier ad, so the container is emptied first.
            if (mAdFlowContainer.getChildCount() > 0) mAdFlowContainer.removeAllViews();
            //拿到广告的数据
            if ((index < 0 && adViews == null) || (adViews.size() == 0)) {
                return;
            }

            NativeExpressADView ad = adViews.get(index);
            if (ad == null) return;
            // A view can have only one parent; if another holder still shows this ad, it is
            // detached first, or addView would throw.
            if (ad.getParent() != null) ((ViewGroup) ad.getParent()).removeView(ad);
            ad.render();
            mAdFlowContainer.addView(ad);
        }
    }
}
