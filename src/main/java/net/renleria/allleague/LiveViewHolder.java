/*
 * Binds one live-stream cover in a RecyclerView list and turns a tap on it into playback. setLive
 * shows a badge chosen by status, sizes the cover through updateCoverLayout, loads the image with
 * Glide and sets the click listener. A tap goes through shareAndPlay, which may first fetch share
 * data, and ends in playLive, which picks the player call. mContext is read by every step, and
 * nothing plays unless it is an Activity.
 */
package net.renleria.allleague;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.chinaSportLive.callback.ASportLiveShare;
import net.renleria.chinaSportLive.callback.SportsLiveShareForSchedule;
import net.renleria.chinaSportLive.callback.SportsLiveShareForTeamOrLeague;
import net.renleria.chinaSportLive.play.PlayVideoHelper;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.service.LiveService;
import net.renleria.util.DisplayUtil;
import net.renleria.util.ToastUtil;

public class LiveViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.iv_find_cover)
    public ImageView mCover;
    @BindView(R.id.live_cover_bg)
    public TextView mLiveIcon;
    @BindView(R.id.playback_cover_bg)
    public TextView mPlaybackIcon;
    @BindView(R.id.live_status_bg)
    public FrameLayout mLiveStatusBg;
    @BindView(R.id.margin_left)
    public TextView mLeftView;
    @BindView(R.id.margin_right)
    public TextView mRightView;
    @BindView(R.id.fl_layout)
    public FrameLayout mFrameLayout;

    /**
     * Kept apart from the parent's context, which is used only for inflating; this one drives
     * Glide, sizing, the login check and starting playback.
     */
    public Context mContext;

    public LiveViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        // Fills the @BindView fields from itemView; every other method reads them, so they are
        // unset before this runs.
        ButterKnife.bind(this, itemView);

    }

    public static LiveViewHolder newInstance(ViewGroup parent, Context context) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the item itself; passing the parent
        // still keeps the XML layout params.
        final View view = inflater.inflate(R.layout.find_live_item, parent, false);
        return new LiveViewHolder(view, context);
    }

    public void setLive(final FindLiveCover liveCover, int position, boolean isMoreLiveCover) {
        // With no context nothing is rebound, so a recycled row keeps whatever it showed before.
        if(mContext == null) return;

        final int status = liveCover.getStatus();
        // The badge container is shown first and hidden only for statuses other than 1 and 2, so a
        // recycled row never keeps a stale hidden state.
        mLiveStatusBg.setVisibility(View.VISIBLE);
        if(status == 2){ //回放
            mPlaybackIcon.setVisibility(View.VISIBLE);
            mLiveIcon.setVisibility(View.GONE);
        } else if(status == 1){ //直播
            mLiveIcon.setVisibility(View.VISIBLE);
            mPlaybackIcon.setVisibility(View.GONE);
        } else{
            mLiveStatusBg.setVisibility(View.GONE);
        }

        updateCoverLayout(position, isMoreLiveCover);

        String iconUrl = liveCover.getCoverImg();
        // The same drawable is used while loading and on failure, so an empty or bad URL still
        // shows the default background.
        Glide.with(mContext)
                .load(iconUrl)
                .dontAnimate()
                .placeholder(R.drawable.ic_live_cover_bg_g)
                .error(R.drawable.ic_live_cover_bg_g)
                .into(mCover);

        // These values are captured by the listener, so a tap uses what the last bind saw.
        final int type = liveCover.getType();
        final int sourceId = liveCover.getSourceId();

        mFrameLayout.setOnClickListener((view)->{
            if (mContext != null) {
                // When this check returns true the tap only applies a slide-in transition and
                // stops, so nothing plays.
                if (AccountBiz.checkIfExistCurrentAccountToLogin(mContext)) {
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_in_from_bottom, -1);
                    return;
                }
            }
            shareAndPlay(liveCover, status, type, sourceId);

        });
    }

    /**
     * In the more-covers mode only the left spacer is set, to 10 dp, and other sizes stay as in
     * the layout. Otherwise the row is a two-column grid: the square cover takes 33/36 of half the
     * screen width and the spacers take 2/36 and 1/36, with the wider gap on the left for even
     * positions and on the right for odd ones. For a 1080 px screen: half is 540, cover 495,
     * spacers 30 and 15, adding back to 540.
     */
    private void updateCoverLayout(int position, boolean isMoreLiveCover) {

        LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) mLeftView.getLayoutParams();
        if (isMoreLiveCover) {
            leftParams.width = DisplayUtil.dip2px(mContext, 10.0F);
            mLeftView.setLayoutParams(leftParams);
        } else {
            LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) mRightView.getLayoutParams();
            int widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;

            LinearLayout.LayoutParams flParams = (LinearLayout.LayoutParams) mFrameLayout.getLayoutParams();
            FrameLayout.LayoutParams coverParams = (FrameLayout.LayoutParams) mCover.getLayoutParams();

            // Halving first truncates early: a 1081 px screen also gives 540, then 495.
            int realWidth = widthPixels / 2 * 33 / 36;

            // Spacers take the cover's height so the row stays as tall as the square cover.
            leftParams.height = realWidth;
            rightParams.height = realWidth;

            if ((position % 2) == 0) { // 在前面
                leftParams.width = widthPixels / 2 * 2 / 36;
                mLeftView.setLayoutParams(leftParams);
                rightParams.width = widthPixels / 2 / 36;
                mRightView.setLayoutParams(rightParams);
            } else { // 在后面
                leftParams.width = widthPixels / 2 / 36;
                mLeftView.setLayoutParams(leftParams);
                rightParams.width = widthPixels / 2 * 2 / 36;
                mRightView.setLayoutParams(rightParams);
            }

            flParams.width = realWidth;
            flParams.height = realWidth;

            mFrameLayout.setLayoutParams(flParams);

            coverParams.width = realWidth;
            coverParams.height = realWidth;

            mCover.setLayoutParams(coverParams);


        }
    }

    /**
     * Picks the share data handed to the player. A source id of 0 builds none; type 1 fetches
     * match info for the source id before playing; any other type builds team-or-league share data
     * from the title and live id right away. Each branch ends in one playLive call with the same
     * cover fields, differing only in the share object.
     */
    private void shareAndPlay(FindLiveCover liveCover, int status, int type, int sourceId) {
        ASportLiveShare shareInfo = null;

        if (sourceId != 0) {
            if (type == 1) {
                LiveService.getInstance().getLiveShareInfo("" + sourceId)
                        .subscribe((info) -> {
                            SportsLiveShareForSchedule share = null;
                            // A null result or a non-Activity context still plays, only without
                            // share data.
                            if(info != null && mContext instanceof Activity){
                                Activity context = (Activity) this.mContext;
                                Schedule schedule = new Schedule();
                                schedule.setLeagueName(info.getLeagueName());// 所在联赛
                                // The schedule id here is the cover's source id, not its
                                // scheduleId field.
                                schedule.setScheduleId((long) sourceId);
                                schedule.setMatchStatus(info.getStatus());//当前比赛状态，已完成，比赛中，未开始
                                schedule.setHomeTeamName(info.getHomeName());// 主队名称
                                schedule.setAwayTeamName(info.getAwayName());//客队名称

                                schedule.setHomeTeamScore(info.getHomeScore());//当前主队得分
                                schedule.setAwayTeamScore(info.getAwayScore());//当前客队得分

                                schedule.setMatchTime(info.getMatchTime());// 时间
                                share = new SportsLiveShareForSchedule(context,
                                        schedule);
                            }
                            playLive(status, liveCover.getLiveUid(), liveCover.getPlatformType(), liveCover.getType(), liveCover.getSourceId(),
                                    liveCover.getLiveId(), liveCover.getScheduleId(), liveCover.getUserId(), liveCover.getRoomId(), liveCover.getPlatformUserId(),
                                    liveCover.getLiveLocation(), share);

                        }, (err) -> {
                            // A failed lookup still plays, without share data, instead of dropping
                            // the tap.
                            playLive(status, liveCover.getLiveUid(), liveCover.getPlatformType(), liveCover.getType(), liveCover.getSourceId(),
                                    liveCover.getLiveId(), liveCover.getScheduleId(), liveCover.getUserId(), liveCover.getRoomId(), liveCover.getPlatformUserId(),
                                    liveCover.getLiveLocation(), null);
                        });

            } else {
                if (mContext instanceof Activity) {
                    Activity context = (Activity) this.mContext;
                    shareInfo = new SportsLiveShareForTeamOrLeague(context, liveCover.getTitle(), liveCover.getLiveId());
                }
                playLive(status, liveCover.getLiveUid(), liveCover.getPlatformType(), liveCover.getType(), liveCover.getSourceId(),
                        liveCover.getLiveId(), liveCover.getScheduleId(), liveCover.getUserId(), liveCover.getRoomId(), liveCover.getPlatformUserId(),
                        liveCover.getLiveLocation(), shareInfo);
            }
        } else {
            playLive(status, liveCover.getLiveUid(), liveCover.getPlatformType(), liveCover.getType(), liveCover.getSourceId(),
                    liveCover.getLiveId(), liveCover.getScheduleId(), liveCover.getUserId(), liveCover.getRoomId(), liveCover.getPlatformUserId(),
                    liveCover.getLiveLocation(), null);
        }
    }


    /**
     * Acts only with an Activity context. Status 2 plays a recording: platform type 1 goes through
     * watchPlaybackTransformFromHj with the separate ids; any other platform goes through
     * watchPlayback with one key joined by asterisks, e.g. source 12, type 3 and liveUid 99 give
     * "12*3*99". Status 1 shows a loading toast and opens the live stream by uid as text; any
     * other status does nothing.
     */
    private void playLive(int status, long liveUid, int platformType, int type, int sourceId, int liveId,
                          int scheduleId, long uid, long roodId, long platformUserId, String location, ASportLiveShare shareInfo) {
        if (mContext instanceof Activity) {

            Activity context = (Activity) mContext;
            if (status == 2) { //回放
                if (platformType == 1) {
                    PlayVideoHelper.watchPlaybackTransformFromHj(context, type, sourceId, liveId, scheduleId, "" + uid, shareInfo);
                } else {
                    PlayVideoHelper.watchPlayback(context, "" + sourceId + "*" + type + "*" + liveUid, shareInfo);
                }
            } else if (status == 1) { //直播
                ToastUtil.makeShortText(RenleriaApplication.context(), R.string.live_loading);
                PlayVideoHelper.watchLiveVideo(context, "" + uid, shareInfo);
            }
        }
    }

}
