/*
 * Fills one recycler row with a news item's live entry. newInstance inflates the row, and the
 * constructor binds its views by id. bindData sets the time, title, pin and status views, then
 * asks LeagueService for more live info. applyLiveInfo handles the reply, storing ids on the live
 * and loading the cover, and onCoverClick handles taps on the cover. mBoundLive records which live
 * the row shows now, so a late reply can tell whether the row has been reused.
 */
package net.renleria.leaguepage.viewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alsafen.liveplus.activity.PlaybackActivity;

import net.renleria.allleague.FindLiveCover;
import net.renleria.assistant.R;
import net.renleria.network.pojo.News;
import net.renleria.network.service.LeagueService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.DynamicChange;
import net.renleria.util.LogoGlide;

import renleria.live.entry.NonCompLiveInfoEntry;
import renleria.live.widget.RoundImageView;

public class LeagueLiveViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    @BindView(R.id.league_feed_live_title_layout)
    public LinearLayout mTitleLayout;
    @BindView(R.id.dybanyc_time)
    public TextView mTime;
    @BindView(R.id.top_hint)
    public TextView mTopIcon;
    @BindView(R.id.album_title)
    public TextView mTitleName;
    @BindView(R.id.top_more_icon)
    public View mTopMoreIcon;
    @BindView(R.id.item_feed_live_iv_cover)
    public RoundImageView mIvCover;
    @BindView(R.id.item_feed_live_tv_status)
    public TextView mTvStatus;
    @BindView(R.id.item_feed_live_iv_playback_label)
    public ImageView mIvPlaybackLabel;
    private FindLiveCover mBoundLive;

    /**
     * The passed context, not the view's, is kept for time formatting and for starting the
     * playback screen.
     */
    public LeagueLiveViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        ButterKnife.bind(this, itemView);
    }

    public static LeagueLiveViewHolder newInstance(ViewGroup parent, Context context) {
        // Inflated with attachToRoot false so the RecyclerView attaches the row itself, while the
        // parent still supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.league_feed_live_item, parent, false);
        return new LeagueLiveViewHolder(view, context);
    }


    public void bindData(News news) {
        FindLiveCover live = news.getLive();
        // Stored before the null check, so a null live also makes pending replies skip the cover.
        mBoundLive = live;
        // With a null live no view is touched, so the row keeps whatever the previous bind put
        // there.
        if (live != null) {
            // An empty update time shows the just-now text instead of a formatted time.
            if (!TextUtils.isEmpty(live.getUpdateTime())) {
                String s = new DynamicChange(mContext, live.getUpdateTime()).changeMatchTime();
                mTime.setText(s);
            } else {
                mTime.setText(R.string.just_now);
            }

            String title = live.getTitle();
            if (!TextUtils.isEmpty(title)) {
                mTitleName.setVisibility(View.VISIBLE);
                mTitleName.setText(title);
            } else {
                mTitleName.setVisibility(View.GONE);
            }

            if (live.isTop()) {
                mTopIcon.setVisibility(View.VISIBLE);
            } else {
                mTopIcon.setVisibility(View.GONE);
            }

            // Status 1 shows the status text, status 2 shows the playback label, and any other
            // value hides both.
            if (live.getStatus() == 1) {
                mTvStatus.setVisibility(View.VISIBLE);
                mIvPlaybackLabel.setVisibility(View.GONE);
            } else if (live.getStatus() == 2) {
                mTvStatus.setVisibility(View.GONE);
                mIvPlaybackLabel.setVisibility(View.VISIBLE);
            } else {
                mTvStatus.setVisibility(View.GONE);
                mIvPlaybackLabel.setVisibility(View.GONE);
            }

            // Every bind requests the live's info again. The reply writes the studio and content
            // ids onto this live and loads the cover while this row still shows that live.
            LeagueService.getInstance().getInfoByLiveId(live.getLiveId())
                    .subscribe(restCodeResponse -> applyLiveInfo(live, restCodeResponse),
                            Throwable::printStackTrace);

            // Each bind replaces the listener, so a tap acts on the live bound last.
            mIvCover.setOnClickListener(view -> onCoverClick(live, view));
        }
    }

    private void applyLiveInfo(FindLiveCover live, RestCodeResponse<NonCompLiveInfoEntry> restCodeResponse) {
        // Only code 200 with data counts; any other reply leaves the live and the cover unchanged,
        // and an error is only printed.
        if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null) {
            live.setStudioId(restCodeResponse.getData().getLiveStudioId());
            live.setLiveContentId(restCodeResponse.getData().getLiveContId());
            // This is a reference comparison: the ids are written to the live even if the row has
            // moved on, but the image goes only into a row that still shows it.
            if (live == mBoundLive) {
                LogoGlide.load(restCodeResponse.getData().getLiveImg(), R.drawable.icon_live_cover_default)
                        .into(mIvCover);
            }
        }
    }

    private void onCoverClick(FindLiveCover live, View view) {
        // Taps that AppUtils treats as a fast double click are dropped.
        if (AppUtils.isFastDoubleClick()) return;
        // Only a live with status 2 (playback) opens from the cover
        if (live.getStatus() != 1) {
            if (live.getStatus() == 2) {
                PlaybackActivity.start(mContext, String.valueOf(live.getLiveId()));
            }
        }
    }
}
