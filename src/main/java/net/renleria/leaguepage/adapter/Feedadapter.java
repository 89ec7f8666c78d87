/*
 * Feeds a RecyclerView with a league's news items, choosing among blog, album, video and live rows
 * by view type and filling each row from the News entry at its position. Holders are reused across
 * positions, so each bind method resets the visibility, text and listeners it manages. The code
 * routes taps four ways. A row tap reports its position to an optional item listener. A match
 * block opens the schedule detail screen. The more icon and the play button write share details
 * into the ShareContentManager and ShareManager singletons before a share window or browser screen
 * opens. Album photos open in the TransferImage viewer obtained in the constructor; a long-press
 * save runs on a worker thread that is given this adapter's handler and result codes.
 */
package net.renleria.leaguepage.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hitomi.tilibrary.TransferImage;
import com.hitomi.tilibrary.TransferPagerAdapter;
import com.hjq.toast.Toaster;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.renleria.ScheduleDetailActivity;
import net.renleria.allleague.FindLiveCover;
import net.renleria.assistant.R;
import net.renleria.browser.WebBrowserActivity;
import net.renleria.leaguepage.viewHolder.LeagueLiveViewHolder;
import net.renleria.manager.LoginManager;
import net.renleria.model.AlbumModel;
import net.renleria.model.Blog;
import net.renleria.model.LeagueInfoModel;
import net.renleria.model.Photo;
import net.renleria.model.VideoModel;
import net.renleria.mvp.customInteface.OnViewItemClickListener;
import net.renleria.mvp.db.Schedule;
import net.renleria.mvp.share.ShareContentManager;
import net.renleria.mvp.share.ShareManager;
import net.renleria.network.pojo.News;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.DisplayUtil;
import net.renleria.util.DynamicChange;
import net.renleria.util.LogoGlide;
import net.renleria.util.LogoUrls;
import net.renleria.util.StringUtil;
import net.renleria.view.CircleImageView;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.TextViewFixTouchConsume;

public class Feedadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Kept by reference, not copied. The caller's list is read on every bind and count, so changes
     * to it show only after the caller notifies the adapter.
     */
    private List<News> newsList;
    /**
     * Used to start activities, resolve colors and load images. The share methods cast it to
     * Activity, so it must be one whenever a share icon is tapped.
     */
    private Context context;
    private String leagueId;
    /**
     * Unboxed at each admin check, so it must not be null. true routes share and browser actions
     * through the top and delete options.
     */
    private Boolean isAdmin;
    /**
     * Viewer instance that every photo tap sets up again in showImageViewer and that is handed to
     * LoginManager.
     */
    private TransferImage transferImage;
    /**
     * 联赛简介
     */
    private LeagueInfoModel leagueInfo;
    /**
     * Fixed at construction. When false, every row hides its more icon and no share listener is
     * attached from this adapter.
     */
    private boolean showTopShareIcon;
    /**
     * Optional. When null, row taps are ignored by onClick.
     */
    private OnViewItemClickListener onItemClickListener;

    private final int spanCount = 6;

    /**
     * Shorter form that keeps the more icon hidden by passing false for the share flag.
     */
    public Feedadapter(Context context, List<News> homeDybanuc,
                       LeagueInfoModel leagueInfo, Boolean isAdmin, String leagueId) {
        this(context, homeDybanuc, leagueInfo, isAdmin, leagueId, false);
    }

    /**
     * The context is also passed to TransferImage.getDefault, which supplies the viewer reused by
     * all photo taps.
     */
    public Feedadapter(Context context, List<News> homeDybanuc,
                       LeagueInfoModel leagueInfo, Boolean isAdmin, String leagueId,
                       boolean isShowTopShareIcon) {
        this.context = context;
        this.newsList = homeDybanuc;
        this.leagueInfo = leagueInfo;
        this.isAdmin = isAdmin;
        this.leagueId = leagueId;
        transferImage = TransferImage.getDefault(context);
        this.showTopShareIcon = isShowTopShareIcon;
    }

    private String getIdPrefix() {
        return "140_";
    }


    /**
     * Maps the view type to a holder. 4 inflates the blog row, 5 the album row, and 9 asks
     * LeagueLiveViewHolder for its own holder. Every other value, 0 included, inflates the video
     * row. Rows are inflated with attachToRoot false because RecyclerView attaches them itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_bolg_new, parent, false);
            BlogViewHolder itemViewHolder = new BlogViewHolder(view);
            return itemViewHolder;
        } else if (viewType == 5) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_picture_item, parent, false);
            AlbumViewHolder itemViewHolder = new AlbumViewHolder(view);
            return itemViewHolder;
        } else if (viewType == 9) {
            // The live holder is built with the adapter's context rather than the parent's.
            return LeagueLiveViewHolder.newInstance(parent, context);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_media_video, parent, false);
            MediaViewHolder itemViewHolder = new MediaViewHolder(view);
            return itemViewHolder;
        }
    }

    /**
     * Click span placed over the link label that setLinkedText inserts. It carries the full URL
     * that the label replaced, and that URL is what a tap opens.
     */
    public class NoLineClickSpan extends ClickableSpan {
        public String text;
        public String textUrl;

        public NoLineClickSpan(String text, String textUrl) {
            this.text = text;
            this.textUrl = textUrl;
        }

        /**
         * Stores the URL as the current news share content, then opens it in the browser screen in
         * mode 2 with the blog-detail title.
         */
        @Override
        public void onClick(View widget) {
            ShareContentManager.getInstance().setNews(textUrl);
            context.startActivity(WebBrowserActivity.newIntent(context, textUrl, 2, StringUtil.getStringId(R.string.title_activity_blog_detail)));

        }

        /**
         * Replaces the default link look with a fixed color and no underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#204c84"));
            ds.setUnderlineText(false);
        }
    }


    /**
     * Opens a feed item in the browser screen. Admins first have the item's top flag, id, type and
     * league id written into the ShareManager singleton, and the screen opens in mode 4. Everyone
     * else gets mode 3 with nothing written. The leagueId parameter is the item's own league and
     * hides the field of the same name.
     */
    private void openWebPage(boolean isTop, long targetId, String targetType, String url, long leagueId) {
        if (isAdmin) {
            ShareManager.getInstance().setTopOrDeleteValue(isTop, targetId, targetType, false);//设置置顶、删除
            ShareManager.getInstance().setLeagueId(leagueId);
            context.startActivity(WebBrowserActivity.newIntent(context, url, 4, StringUtil.getStringId(R.string.title_activity_blog_detail)));
        } else {
            //非联赛管理员只进入web页面
            context.startActivity(WebBrowserActivity.newIntent(context, url, 3, StringUtil.getStringId(R.string.title_activity_blog_detail)));
        }
    }


    //绑定视频item
    private void bindMediaItem(final News news, MediaViewHolder holderMedia) {
        // Only the first bound schedule is shown. Scores are turned into strings and parsed back
        // as ints for the comparison, so both must be non-null whole numbers or the bind throws.
        List<Schedule> schedules = news.getBindSchedules();
        final VideoModel video = news.getVideo();
        if (!CollectionUtil.isEmpty(schedules)) {
            holderMedia.diverLine.setVisibility(View.VISIBLE);
            holderMedia.aboutSchedule.setVisibility(View.VISIBLE);
            String homeScore = schedules.get(0).getHomeTeamScore().toString();
            String awayScore = schedules.get(0).getAwayTeamScore().toString();
            String homeTeamName = schedules.get(0).getHomeTeamName();
            String awayTeamName = schedules.get(0).getAwayTeamName();
            holderMedia.abHomeName.setText(homeTeamName + " ");
            holderMedia.abHomeScore.setText(homeScore + ":");
            holderMedia.abAwayName.setText(awayTeamName);
            holderMedia.abAwayScore.setText(" " + awayScore + " ");
            // Example: home 3 and away 1 gives the home score the win color and the away score
            // gray. Home 1 and away 3 does the reverse, and a draw such as 2 and 2 leaves both
            // gray.
            if (Integer.parseInt(homeScore) > Integer.parseInt(awayScore)) {
                setMediaScoreColors(holderMedia, R.color.cl_win_score, R.color.text_gray);
            } else if (Integer.parseInt(homeScore) < Integer.parseInt(awayScore)) {
                setMediaScoreColors(holderMedia, R.color.text_gray, R.color.cl_win_score);
            } else {
                setMediaScoreColors(holderMedia, R.color.text_gray, R.color.text_gray);
            }
            final Schedule schedule = schedules.get(0);
            // The badge text and background follow the schedule's status string; see
            // bindMatchStatus.
            bindMatchStatus(schedule.getMatchStatus(), holderMedia.gameStaticPicture);
            holderMedia.aboutSchedule.setOnClickListener(view -> onMediaScheduleClick(schedule, view));
        } else {
            holderMedia.diverLine.setVisibility(View.GONE);
            holderMedia.aboutSchedule.setVisibility(View.GONE);
            // A no-op listener replaces any schedule listener left from the holder's previous
            // item, so a reused row without a match cannot open an old schedule.
            holderMedia.aboutSchedule.setOnClickListener(view -> {
            });
        }

        // The play button captures this item's video. A tap stores it as share content and opens
        // its page through onVideoPlayClick.
        holderMedia.playMedia.setOnClickListener(view -> onVideoPlayClick(video, view));

        // video must be non-null from here on, because its time, title, thumbnail and top flag are
        // read without checks.
        holderMedia.homeNull.setVisibility(View.VISIBLE);
        holderMedia.homeUser.setVisibility(View.VISIBLE);
        //时间
        if (video.getAddTime() != null) {
            // The add time is formatted by DynamicChange. The else branch shows the just-now
            // string when no time is set.
            String time = new DynamicChange(context, video.getAddTime()).changeMatchTime();
            holderMedia.dybanycTime.setText(time);
        } else {
            holderMedia.dybanycTime.setText(R.string.just_now);
        }
        //标题
        String mediaName = video.getTitle();

        LogoGlide.load(video.getThumbnailUrl(), R.drawable.bg_media_default).into(holderMedia.mediaPic);
        holderMedia.playMedia.setVisibility(View.VISIBLE);
        holderMedia.mediaTitle.setText(mediaName);
        // Author icon, nick and divider are always hidden for video rows in this feed.
        holderMedia.userIcon.setVisibility(View.GONE);
        holderMedia.userNick.setVisibility(View.GONE);
        holderMedia.userDiver.setVisibility(View.GONE);

        if (video.getIsTop())
            holderMedia.top_hint.setVisibility(View.VISIBLE);
        else
            holderMedia.top_hint.setVisibility(View.GONE);

        // Time text is left-aligned with 12 dp of start padding, converted to pixels for the
        // device; the album row uses 10 dp.
        holderMedia.dybanycTime.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        holderMedia.dybanycTime.setPadding(DisplayUtil.dip2px(context, 12), 0, 0, 0);

        // The empty listener makes the user row clickable, so taps on it are consumed there and do
        // not reach the row's item listener.
        holderMedia.userLl.setOnClickListener(view -> {
        });

        // With the share flag on, the more icon opens the video share window. Otherwise the icon
        // is hidden, so it cannot be tapped.
        if (showTopShareIcon) {
            holderMedia.mTopMoreIcon.setVisibility(View.VISIBLE);
            holderMedia.mTopMoreIcon.setOnClickListener(view -> {
                shareVideo(video, view);
            });
        } else {
            holderMedia.mTopMoreIcon.setVisibility(View.GONE);
        }
    }

    //开始绑定Blog项
    private void bindBlogItem(final News news, BlogViewHolder bolgHolder) {
        // Fills the blog row with the same match block as the video row. Here the emptiness check
        // is written inline, and the else branch only hides the block, leaving any earlier
        // listener on the hidden view.
        List<Schedule> schedules = news.getBindSchedules();
        final Blog blog = news.getBlog();
        if (schedules != null && schedules.size() > 0) {
            bolgHolder.mAboutSchedule.setVisibility(View.VISIBLE);
            String homeScore = schedules.get(0).getHomeTeamScore().toString();
            String awayScore = schedules.get(0).getAwayTeamScore().toString();
            String homeTeamName = schedules.get(0).getHomeTeamName();
            String awayTeamName = schedules.get(0).getAwayTeamName();
            bolgHolder.mAbHomeName.setText(homeTeamName + " ");
            bolgHolder.mAbHomeScore.setText(homeScore + ":");
            bolgHolder.mAbAwayName.setText(awayTeamName);
            bolgHolder.mAbAwayScore.setText(" " + awayScore + " ");
            // Same color choice as the video row: the higher score gets the win color, and equal
            // scores fall to the last branch with both sides gray.
            if (Integer.parseInt(homeScore) > Integer.parseInt(awayScore)) {
                setBlogScoreColors(bolgHolder, R.color.cl_win_score, R.color.text_gray);
            } else if (Integer.parseInt(homeScore) < Integer.parseInt(awayScore)) {
                setBlogScoreColors(bolgHolder, R.color.text_gray, R.color.cl_win_score);
            } else {
                setBlogScoreColors(bolgHolder, R.color.text_gray, R.color.text_gray);
            }
            final Schedule schedule = schedules.get(0);
            // The match status badge uses the shared mapping in bindMatchStatus.
            bindMatchStatus(schedule.getMatchStatus(), bolgHolder.mGameStaticPicture);
            bolgHolder.mAboutSchedule.setOnClickListener(view -> onBlogScheduleClick(schedule, view));
        } else {
            bolgHolder.mAboutSchedule.setVisibility(View.GONE);
        }
        //发布时间
        if (blog.getAddTime() != null) {
            String time = new DynamicChange(context, blog.getAddTime()).changeMatchTime();
            bolgHolder.mDybanycTime.setText(time);
        } else {
            bolgHolder.mDybanycTime.setText(R.string.just_now);
        }
        //博客标题
        String blogName = blog.getTitle();
        //博客图片地址
        if (blog.getContent() != null) {
            // The blog's content field is loaded as the picture address. A null content hides the
            // picture so a reused row does not keep an old image.
            bolgHolder.mBlogImage.setVisibility(View.VISIBLE);
            LogoGlide.load(blog.getContent(), R.drawable.bg_media_default).into(bolgHolder.mBlogImage);
        } else {
            bolgHolder.mBlogImage.setVisibility(View.GONE);
        }

        // The blog marker view is shown on every blog row.
        bolgHolder.mBlogImg.setVisibility(View.VISIBLE);
        bolgHolder.mBlogTitle.setText("   " + blogName);

        if (blog.getIsTop())
            bolgHolder.mTopHint.setVisibility(View.VISIBLE);
        else
            bolgHolder.mTopHint.setVisibility(View.GONE);

        // Same rule as the other rows: the share flag decides whether the more icon is visible and
        // wired to shareBlog.
        if (showTopShareIcon) {
            bolgHolder.mTopMoreIcon.setVisibility(View.VISIBLE);
            bolgHolder.mTopMoreIcon.setOnClickListener(view -> {
                shareBlog(news, view);
            });
        } else {
            bolgHolder.mTopMoreIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the blog and the league's short name into ShareContentManager, then opens the share
     * window with the app logo as the image. Admins also get the blog's top flag, id, type blog
     * and league id set first and see window type 3; others see type 0. leagueInfo and its league
     * must be non-null, and context must be an Activity, or this throws.
     */
    private void shareBlog(News news, View view) {
        Blog blog = news.getBlog();
        String leagueName = leagueInfo.getLeague().getLeagueShortName();
        ShareContentManager.getInstance().setBlogShareInfo(blog, leagueName);
        final UMImage imageurl = new UMImage(context, R.drawable.icon_logo_circle);
        if (isAdmin) {
            // The blog and league ids are passed through intValue before reaching ShareManager.
            ShareManager.getInstance().setTopOrDeleteValue(blog.getIsTop(), blog.getBlogId().intValue(), "blog", false);
            ShareManager.getInstance().setLeagueId(blog.getLeagueId().intValue());
            ShareManager.getInstance().initShare(((Activity) context), imageurl, null);
            ShareManager.getInstance().showShareWindow(3);
        } else {
            ShareManager.getInstance().initShare(((Activity) context), imageurl, null);
            ShareManager.getInstance().showShareWindow(0);
        }
    }

    /**
     * 博客赛程点击，跳转比赛详情。
     */
    private void onBlogScheduleClick(Schedule schedule, View view) {
        openScheduleDetail(schedule);
    }

    /**
     * 图集赛程点击，跳转比赛详情。
     */
    private void onAlbumScheduleClick(Schedule schedule, View view) {
        openScheduleDetail(schedule);
    }

    /**
     * 视频赛程点击，跳转比赛详情。
     */
    private void onMediaScheduleClick(Schedule schedule, View view) {
        openScheduleDetail(schedule);
    }

    /**
     * Shared target of the three schedule-click handlers. The whole Schedule object travels as the
     * schedule extra, so Schedule must be a type that Intent.putExtra accepts.
     */
    private void openScheduleDetail(Schedule schedule) {
        Intent intent = new Intent();
        Schedule bindSchedule = schedule;
        intent.putExtra("schedule", bindSchedule);
        intent.setClass(context, ScheduleDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 视频点击，播放点击。
     */
    private void onVideoPlayClick(VideoModel video, View view) {
        // Builds the video page address from the video id, stores the video as share content, and
        // opens the page through openWebPage. The video and league ids are strings parsed with
        // Long.parseLong, so a non-numeric id throws NumberFormatException. leagueInfo must be
        // non-null.
        String leagueName = leagueInfo.getLeague().getLeagueShortName();
        String url = "http://www.sportfeed.example/feed/video/" + video.getVideoId() + "?chanel=app";
        ShareContentManager.getInstance().setVideoShareInfo(video, leagueName);
        openWebPage(video.getIsTop(), Long.parseLong(video.getVideoId()), "video", url, Long.parseLong(video.getLeagueId()));
    }

    /**
     * 直播点击，分享信息构造
     */
    private void shareLive(News news, View view) {
        // Unlike the other share methods this one does not read leagueInfo. A news entry with no
        // live cover returns at once and opens nothing.
        FindLiveCover liveCover = news.getLive();
        if (liveCover == null) return;
        ShareContentManager.getInstance().setNonLiveShareInfo(liveCover.getTitle(), liveCover.getStatus(), liveCover.getLiveId());
        final UMImage imageurl = new UMImage(context, R.drawable.icon_logo_circle);
        if (isAdmin) {
            ShareManager.getInstance().setFindLiveCover(liveCover);
            ShareManager.getInstance().setTopOrDeleteValue(liveCover.isTop(), liveCover.getLiveId(), "live", false);
            ShareManager.getInstance().setLeagueId(liveCover.getSourceId());
            ShareManager.getInstance().initShare(((Activity) context), imageurl, null);
            // The admin window type depends on live status: status 1 gives type 7, and any other
            // status gives type 3. Non-admins always get type 0.
            ShareManager.getInstance().showShareWindow(liveCover.getStatus() == 1 ? 7 : 3);
        } else {
            ShareManager.getInstance().initShare(((Activity) context), imageurl, null);
            ShareManager.getInstance().showShareWindow(0);
        }
    }

    /**
     * 视频点击，分享信息构造
     */
    private void shareVideo(VideoModel video, View view) {
        // Same flow as shareBlog with type video. The ids are parsed from strings as in
        // onVideoPlayClick, so they must be numeric.
        String leagueName = leagueInfo.getLeague().getLeagueShortName();
        ShareContentManager.getInstance().setVideoShareInfo(video, leagueName);
        final UMImage imageurl = new UMImage(context, R.drawable.icon_logo_circle);
        if (isAdmin) {
            ShareManager.getInstance().setTopOrDeleteValue(video.getIsTop(), Long.parseLong(video.getVideoId()), "video", false);
            ShareManager.getInstance().setLeagueId(Long.parseLong(video.getLeagueId()));
            ShareManager.getInstance().initShare(((Activity) context), imageurl, null);
            ShareManager.getInstance().showShareWindow(3);
        } else {
            ShareManager.getInstance().initShare(((Activity) context), imageurl, null);
            ShareManager.getInstance().showShareWindow(0);
        }
    }

    //==================================================图集区域================================================================//

    //开始绑定图集
    private void bindAlbumItem(final News news, final AlbumViewHolder holderAlbum, final int position) {
        // Album rows always show the feed layout and hide the relation block. The match block then
        // follows the same rules as the video row.
        holderAlbum.dybanycLayout.setVisibility(View.VISIBLE);
        holderAlbum.relationLay.setVisibility(View.GONE);
        // album must be non-null; it is read for time, name, description, photos and the top flag.
        final AlbumModel album = news.getAlbum();
        List<Schedule> schedules = news.getBindSchedules();

        if (!CollectionUtil.isEmpty(schedules)) {
            holderAlbum.aboutSchedule.setVisibility(View.VISIBLE);
            String homeScore = schedules.get(0).getHomeTeamScore().toString();
            String awayScore = schedules.get(0).getAwayTeamScore().toString();
            String homeTeamName = schedules.get(0).getHomeTeamName();
            String awayTeamName = schedules.get(0).getAwayTeamName();
            holderAlbum.abHomeName.setText(homeTeamName + " ");
            holderAlbum.abHomeScore.setText(homeScore + ":");
            holderAlbum.abAwayName.setText(awayTeamName);
            holderAlbum.abAwayScore.setText(" " + awayScore + " ");
            if (Integer.parseInt(homeScore) > Integer.parseInt(awayScore)) {
                setAlbumScoreColors(holderAlbum, R.color.cl_win_score, R.color.text_gray);
            } else if (Integer.parseInt(homeScore) < Integer.parseInt(awayScore)) {
                setAlbumScoreColors(holderAlbum, R.color.text_gray, R.color.cl_win_score);
            } else {
                setAlbumScoreColors(holderAlbum, R.color.text_gray, R.color.text_gray);
            }
            final Schedule schedule = schedules.get(0);
            bindMatchStatus(schedule.getMatchStatus(), holderAlbum.gameStaticPicture);
            holderAlbum.aboutSchedule.setOnClickListener(view -> onAlbumScheduleClick(schedule, view));
        } else {
            holderAlbum.aboutSchedule.setVisibility(View.GONE);
        }

        //发布时间
        if (album.getAddTime() != null) {
            String time = new DynamicChange(context, album.getAddTime()).changeMatchTime();
            holderAlbum.dybanycTime.setText(time);
        } else {
            holderAlbum.dybanycTime.setText(R.string.just_now);
        }
        //图集名称
        String albumName = album.getAlbumName();
        //图集描述
        String albumDescribe = album.getDescription();
        //图集图片单元
        List<Photo> photos = null;
        List<String> images = null;
        // Photo addresses are copied into images in photo order. When the album has no photo list,
        // images stays null and every grid row is hidden below.
        if (album.getPhotos() != null) {
            photos = album.getPhotos();
            images = new ArrayList<>();
            for (Photo p : photos) {
                images.add(p.getPhotoUrl());
            }
        }

        // The description is rendered with link spans. If setLinkedText throws for any reason, the
        // raw description is set instead so the row still binds.
        if (!TextUtils.isEmpty(albumDescribe)) {
            holderAlbum.albumContent.setVisibility(View.VISIBLE);
            try {
                setLinkedText(albumDescribe, holderAlbum.albumContent);
            } catch (Exception e) {
                e.printStackTrace();
                holderAlbum.albumContent.setText(albumDescribe);
            }
        } else {
            holderAlbum.albumContent.setVisibility(View.GONE);
        }

        // An empty name hides the title so a reused row does not show the previous album's title.
        if (!TextUtils.isEmpty(albumName)) {
            holderAlbum.albumTitle.setVisibility(View.VISIBLE);
            holderAlbum.albumTitle.setText(albumName);
        } else {
            holderAlbum.albumTitle.setVisibility(View.GONE);
        }

        //添加多图展示绑定
        final List<String> urls = images;
        // originImgList collects the shown cells in the same order as their images, so index i in
        // the viewer lines up with images.get(i).
        final List<ImageView> originImgList = new ArrayList<>();

        // Grid rules by photo count: 1 uses the single-cell row, 2 the two-cell row, and 3 the
        // first three-cell row. 4 to 6 add the second row, 7 and 8 add the third, and 9 or more
        // fill all nine cells. Empty cells in a partly filled row are set INVISIBLE rather than
        // GONE so they keep their space and the filled cells keep the same width.
        if (images != null && images.size() > 0) {
            switch (images.size()) {
                case 1:
                    holderAlbum.one_pic.setVisibility(View.VISIBLE);
                    holderAlbum.two_pic.setVisibility(View.GONE);
                    holderAlbum.three_pic.setVisibility(View.GONE);
                    holderAlbum.six_pic.setVisibility(View.GONE);
                    holderAlbum.nine_pic.setVisibility(View.GONE);

                    holderAlbum.one_pic_one.setVisibility(View.VISIBLE);
                    // Only the single-photo cell gets the adapter position as a tag, stored under
                    // its own id as the key.
                    holderAlbum.one_pic_one.setTag(R.id.one_pic_one, position);
                    LogoGlide.loadDynamicImg(context, images.get(0), holderAlbum.one_pic_one);
                    originImgList.add(holderAlbum.one_pic_one);
                    break;
                case 2:
                    holderAlbum.one_pic.setVisibility(View.GONE);
                    holderAlbum.two_pic.setVisibility(View.VISIBLE);
                    holderAlbum.three_pic.setVisibility(View.GONE);
                    holderAlbum.six_pic.setVisibility(View.GONE);
                    holderAlbum.nine_pic.setVisibility(View.GONE);

                    holderAlbum.two_pic_one.setVisibility(View.VISIBLE);
                    holderAlbum.two_pic_two.setVisibility(View.VISIBLE);
                    LogoGlide.loadDynamicImg(context, images.get(0), holderAlbum.two_pic_one);
                    LogoGlide.loadDynamicImg(context, images.get(1), holderAlbum.two_pic_two);
                    originImgList.add(holderAlbum.two_pic_one);
                    originImgList.add(holderAlbum.two_pic_two);

                    break;
                case 3:
                    holderAlbum.one_pic.setVisibility(View.GONE);
                    holderAlbum.two_pic.setVisibility(View.GONE);
                    holderAlbum.six_pic.setVisibility(View.GONE);
                    holderAlbum.nine_pic.setVisibility(View.GONE);
                    holderAlbum.three_pic.setVisibility(View.VISIBLE);

                    holderAlbum.three_pic_one.setVisibility(View.VISIBLE);
                    holderAlbum.three_pic_two.setVisibility(View.VISIBLE);
                    holderAlbum.three_pic_three.setVisibility(View.VISIBLE);
                    LogoGlide.loadDynamicImg(context, images.get(0), holderAlbum.three_pic_one);
                    LogoGlide.loadDynamicImg(context, images.get(1), holderAlbum.three_pic_two);
                    LogoGlide.loadDynamicImg(context, images.get(2), holderAlbum.three_pic_three);
                    originImgList.add(holderAlbum.three_pic_one);
                    originImgList.add(holderAlbum.three_pic_two);
                    originImgList.add(holderAlbum.three_pic_three);
                    break;
                case 4:
                    holderAlbum.one_pic.setVisibility(View.GONE);
                    holderAlbum.two_pic.setVisibility(View.GONE);
                    holderAlbum.nine_pic.setVisibility(View.GONE);
                    holderAlbum.three_pic.setVisibility(View.VISIBLE);
                    holderAlbum.six_pic.setVisibility(View.VISIBLE);

                    holderAlbum.three_pic_one.setVisibility(View.VISIBLE);
                    holderAlbum.three_pic_two.setVisibility(View.VISIBLE);
                    holderAlbum.three_pic_three.setVisibility(View.VISIBLE);
                    holderAlbum.six_pic_one.setVisibility(View.VISIBLE);
                    // Example: 4 photos fill the three top cells and the first cell of the second
                    // row; the other two cells of that row stay invisible but keep their space.
                    holderAlbum.six_pic_two.setVisibility(View.INVISIBLE);
                    holderAlbum.six_pic_three.setVisibility(View.INVISIBLE);
                    LogoGlide.loadDynamicImg(context, images.get(0), holderAlbum.three_pic_one);
                    LogoGlide.loadDynamicImg(context, images.get(1), holderAlbum.three_pic_two);
                    LogoGlide.loadDynamicImg(context, images.get(2), holderAlbum.three_pic_three);
                    LogoGlide.loadDynamicImg(context, images.get(3), holderAlbum.six_pic_one);
                    originImgList.add(holderAlbum.three_pic_one);
                    originImgList.add(holderAlbum.three_pic_two);
                    originImgList.add(holderAlbum.three_pic_three);
                    originImgList.add(holderAlbum.six_pic_one);

                    break;
                case 5:
                    holderAlbum.one_pic.setVisibility(View.GONE);
                    holderAlbum.two_pic.setVisibility(View.GONE);
                    holderAlbum.nine_pic.setVisibility(View.GONE);
                    holderAlbum.three_pic.setVisibility(View.VISIBLE);
                    holderAlbum.six_pic.setVisibility(View.VISIBLE);

                    holderAlbum.three_pic_one.setVisibility(View.VISIBLE);
                    holderAlbum.three_pic_two.setVisibility(View.VISIBLE);
                    holderAlbum.three_pic_three.setVisibility(View.VISIBLE);
                    holderAlbum.six_pic_one.setVisibility(View.VISIBLE);
                    holderAlbum.six_pic_two.setVisibility(View.VISIBLE);
                    holderAlbum.six_pic_three.setVisibility(View.INVISIBLE);
                    LogoGlide.loadDynamicImg(context, images.get(0), holderAlbum.three_pic_one);
                    LogoGlide.loadDynamicImg(context, images.get(1), holderAlbum.three_pic_two);
                    LogoGlide.loadDynamicImg(context, images.get(2), holderAlbum.three_pic_three);
                    LogoGlide.loadDynamicImg(context, images.get(3), holderAlbum.six_pic_one);
                    LogoGlide.loadDynamicImg(context, images.get(4), holderAlbum.six_pic_two);
                    originImgList.add(holderAlbum.three_pic_one);
                    originImgList.add(holderAlbum.three_pic_two);
                    originImgList.add(holderAlbum.three_pic_three);
                    originImgList.add(holderAlbum.six_pic_one);
                    originImgList.add(holderAlbum.six_pic_two);
                    break;
                case 6:
                    holderAlbum.one_pic.setVisibility(View.GONE);
                    holderAlbum.two_pic.setVisibility(View.GONE);
                    holderAlbum.nine_pic.setVisibility(View.GONE);
                    holderAlbum.three_pic.setVisibility(View.VISIBLE);
                    holderAlbum.six_pic.setVisibility(View.VISIBLE);

                    holderAlbum.three_pic_one.setVisibility(View.VISIBLE);
                    holderAlbum.three_pic_two.setVisibility(View.VISIBLE);
                    holderAlbum.three_pic_three.setVisibility(View.VISIBLE);
                    holderAlbum.six_pic_one.setVisibility(View.VISIBLE);
                    holderAlbum.six_pic_two.setVisibility(View.VISIBLE);
                    holderAlbum.six_pic_three.setVisibility(View.VISIBLE);
                    LogoGlide.loadDynamicImg(context, images.get(0), holderAlbum.three_pic_one);
                    LogoGlide.loadDynamicImg(context, images.get(1), holderAlbum.three_pic_two);
                    LogoGlide.loadDynamicImg(context, images.get(2), holderAlbum.three_pic_three);
                    LogoGlide.loadDynamicImg(context, images.get(3), holderAlbum.six_pic_one);
                    LogoGlide.loadDynamicImg(context, images.get(4), holderAlbum.six_pic_two);
                    LogoGlide.loadDynamicImg(context, images.get(5), holderAlbum.six_pic_three);
                    originImgList.add(holderAlbum.three_pic_one);
                    originImgList.add(holderAlbum.three_pic_two);
                    originImgList.add(holderAlbum.three_pic_three);
                    originImgList.add(holderAlbum.six_pic_one);
                    originImgList.add(holderAlbum.six_pic_two);
                    originImgList.add(holderAlbum.six_pic_three);
                    break;
                case 7:
                    holderAlbum.one_pic.setVisibility(View.GONE);
                    holderAlbum.two_pic.setVisibility(View.GONE);
                    holderAlbum.three_pic.setVisibility(View.VISIBLE);
                    holderAlbum.six_pic.setVisibility(View.VISIBLE);
                    holderAlbum.nine_pic.setVisibility(View.VISIBLE);

                    holderAlbum.three_pic_one.setVisibility(View.VISIBLE);
                    holderAlbum.three_pic_two.setVisibility(View.VISIBLE);
                    holderAlbum.three_pic_three.setVisibility(View.VISIBLE);
                    holderAlbum.six_pic_one.setVisibility(View.VISIBLE);
                    holderAlbum.six_pic_two.setVisibility(View.VISIBLE);
                    holderAlbum.six_pic_three.setVisibility(View.VISIBLE);
                    holderAlbum.nine_pic_one.setVisibility(View.VISIBLE);
                    // Example: 7 photos fill the first two rows and one cell of the third, with
                    // the last two cells held invisible.
                    holderAlbum.nine_pic_two.setVisibility(View.INVISIBLE);
                    holderAlbum.nine_pic_three.setVisibility(View.INVISIBLE);
                    LogoGlide.loadDynamicImg(context, images.get(0), holderAlbum.three_pic_one);
                    LogoGlide.loadDynamicImg(context, images.get(1), holderAlbum.three_pic_two);
                    LogoGlide.loadDynamicImg(context, images.get(2), holderAlbum.three_pic_three);
                    LogoGlide.loadDynamicImg(context, images.get(3), holderAlbum.six_pic_one);
                    LogoGlide.loadDynamicImg(context, images.get(4), holderAlbum.six_pic_two);
                    LogoGlide.loadDynamicImg(context, images.get(5), holderAlbum.six_pic_three);
                    LogoGlide.loadDynamicImg(context, images.get(6), holderAlbum.nine_pic_one);
                    originImgList.add(holderAlbum.three_pic_one);
                    originImgList.add(holderAlbum.three_pic_two);
                    originImgList.add(holderAlbum.three_pic_three);
                    originImgList.add(holderAlbum.six_pic_one);
                    originImgList.add(holderAlbum.six_pic_two);
                    originImgList.add(holderAlbum.six_pic_three);
                    originImgList.add(holderAlbum.nine_pic_one);

                    break;
                case 8:
                    holderAlbum.one_pic.setVisibility(View.GONE);
                    holderAlbum.two_pic.setVisibility(View.GONE);
                    holderAlbum.three_pic.setVisibility(View.VISIBLE);
                    holderAlbum.six_pic.setVisibility(View.VISIBLE);
                    holderAlbum.nine_pic.setVisibility(View.VISIBLE);

                    holderAlbum.three_pic_one.setVisibility(View.VISIBLE);
                    holderAlbum.three_pic_two.setVisibility(View.VISIBLE);
                    holderAlbum.three_pic_three.setVisibility(View.VISIBLE);
                    holderAlbum.six_pic_one.setVisibility(View.VISIBLE);
                    holderAlbum.six_pic_two.setVisibility(View.VISIBLE);
                    holderAlbum.six_pic_three.setVisibility(View.VISIBLE);
                    holderAlbum.nine_pic_one.setVisibility(View.VISIBLE);
                    holderAlbum.nine_pic_two.setVisibility(View.VISIBLE);
                    holderAlbum.nine_pic_three.setVisibility(View.INVISIBLE);
                    LogoGlide.loadDynamicImg(context, images.get(0), holderAlbum.three_pic_one);
                    LogoGlide.loadDynamicImg(context, images.get(1), holderAlbum.three_pic_two);
                    LogoGlide.loadDynamicImg(context, images.get(2), holderAlbum.three_pic_three);
                    LogoGlide.loadDynamicImg(context, images.get(3), holderAlbum.six_pic_one);
                    LogoGlide.loadDynamicImg(context, images.get(4), holderAlbum.six_pic_two);
                    LogoGlide.loadDynamicImg(context, images.get(5), holderAlbum.six_pic_three);
                    LogoGlide.loadDynamicImg(context, images.get(6), holderAlbum.nine_pic_one);
                    LogoGlide.loadDynamicImg(context, images.get(7), holderAlbum.nine_pic_two);
                    originImgList.add(holderAlbum.three_pic_one);
                    originImgList.add(holderAlbum.three_pic_two);
                    originImgList.add(holderAlbum.three_pic_three);
                    originImgList.add(holderAlbum.six_pic_one);
                    originImgList.add(holderAlbum.six_pic_two);
                    originImgList.add(holderAlbum.six_pic_three);
                    originImgList.add(holderAlbum.nine_pic_one);
                    originImgList.add(holderAlbum.nine_pic_two);

                    break;
                // With 9 or more photos only the first nine are drawn, but urls still holds every
                // photo. For example, 12 photos give nine cells and twelve addresses, while
                // originImgList has nine entries.
                default:
                    holderAlbum.one_pic.setVisibility(View.GONE);
                    holderAlbum.two_pic.setVisibility(View.GONE);
                    holderAlbum.three_pic.setVisibility(View.VISIBLE);
                    holderAlbum.six_pic.setVisibility(View.VISIBLE);
                    holderAlbum.nine_pic.setVisibility(View.VISIBLE);

                    holderAlbum.three_pic_one.setVisibility(View.VISIBLE);
                    holderAlbum.three_pic_two.setVisibility(View.VISIBLE);
                    holderAlbum.three_pic_three.setVisibility(View.VISIBLE);
                    holderAlbum.six_pic_one.setVisibility(View.VISIBLE);
                    holderAlbum.six_pic_two.setVisibility(View.VISIBLE);
                    holderAlbum.six_pic_three.setVisibility(View.VISIBLE);
                    holderAlbum.nine_pic_one.setVisibility(View.VISIBLE);
                    holderAlbum.nine_pic_two.setVisibility(View.VISIBLE);
                    holderAlbum.nine_pic_three.setVisibility(View.VISIBLE);
                    LogoGlide.loadDynamicImg(context, images.get(0), holderAlbum.three_pic_one);
                    LogoGlide.loadDynamicImg(context, images.get(1), holderAlbum.three_pic_two);
                    LogoGlide.loadDynamicImg(context, images.get(2), holderAlbum.three_pic_three);
                    LogoGlide.loadDynamicImg(context, images.get(3), holderAlbum.six_pic_one);
                    LogoGlide.loadDynamicImg(context, images.get(4), holderAlbum.six_pic_two);
                    LogoGlide.loadDynamicImg(context, images.get(5), holderAlbum.six_pic_three);
                    LogoGlide.loadDynamicImg(context, images.get(6), holderAlbum.nine_pic_one);
                    LogoGlide.loadDynamicImg(context, images.get(7), holderAlbum.nine_pic_two);
                    LogoGlide.loadDynamicImg(context, images.get(8), holderAlbum.nine_pic_three);
                    originImgList.add(holderAlbum.three_pic_one);
                    originImgList.add(holderAlbum.three_pic_two);
                    originImgList.add(holderAlbum.three_pic_three);
                    originImgList.add(holderAlbum.six_pic_one);
                    originImgList.add(holderAlbum.six_pic_two);
                    originImgList.add(holderAlbum.six_pic_three);
                    originImgList.add(holderAlbum.nine_pic_one);
                    originImgList.add(holderAlbum.nine_pic_two);
                    originImgList.add(holderAlbum.nine_pic_three);
                    break;
            }
        } else {
            // No photos: every grid row is hidden, along with the single cell.
            holderAlbum.one_pic.setVisibility(View.GONE);
            holderAlbum.two_pic.setVisibility(View.GONE);
            holderAlbum.three_pic.setVisibility(View.GONE);
            holderAlbum.six_pic.setVisibility(View.GONE);
            holderAlbum.nine_pic.setVisibility(View.GONE);
            holderAlbum.one_pic_one.setVisibility(View.GONE);
        }

        //设置分配各个图片的点击位置
        holderAlbum.one_pic.setOnClickListener(new picClick(0, urls, originImgList));
        holderAlbum.two_pic_one.setOnClickListener(new picClick(0, urls, originImgList));
        holderAlbum.two_pic_two.setOnClickListener(new picClick(1, urls, originImgList));
        holderAlbum.three_pic_one.setOnClickListener(new picClick(0, urls, originImgList));
        holderAlbum.three_pic_two.setOnClickListener(new picClick(1, urls, originImgList));
        holderAlbum.three_pic_three.setOnClickListener(new picClick(2, urls, originImgList));
        holderAlbum.six_pic_one.setOnClickListener(new picClick(3, urls, originImgList));
        holderAlbum.six_pic_two.setOnClickListener(new picClick(4, urls, originImgList));
        holderAlbum.six_pic_three.setOnClickListener(new picClick(5, urls, originImgList));
        holderAlbum.nine_pic_one.setOnClickListener(new picClick(6, urls, originImgList));
        holderAlbum.nine_pic_two.setOnClickListener(new picClick(7, urls, originImgList));
        holderAlbum.nine_pic_three.setOnClickListener(new picClick(8, urls, originImgList));


        // Author views are always hidden for album rows in this feed.
        holderAlbum.userIcon.setVisibility(View.GONE);
        holderAlbum.userNick.setVisibility(View.GONE);
        holderAlbum.userDiver.setVisibility(View.GONE);
        if (album.getIsTop())
            holderAlbum.top_hint.setVisibility(View.VISIBLE);
        else
            holderAlbum.top_hint.setVisibility(View.GONE);
        holderAlbum.dybanycTime.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // 10 dp of start padding, converted to pixels, for the album row's time text.
        holderAlbum.dybanycTime.setPadding(DisplayUtil.dip2px(context, 10), 0, 0, 0);

        if (showTopShareIcon) {
            holderAlbum.mTopMoreIcon.setVisibility(View.VISIBLE);
            holderAlbum.mTopMoreIcon.setOnClickListener(view -> {
                shareAlbum(news, view);
            });
        } else {
            holderAlbum.mTopMoreIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Same flow as shareVideo with type album. The album and league ids arrive as strings and are
     * parsed to long, so a non-numeric id throws.
     */
    private void shareAlbum(News news, View view) {
        AlbumModel album = news.getAlbum();
        String leagueName = leagueInfo.getLeague().getLeagueShortName();
        ShareContentManager.getInstance().setAlbumShareInfo(album, leagueName);
        final UMImage imageurl = new UMImage(context, R.drawable.icon_logo_circle);
        if (isAdmin) {//管理员设置，操作
            ShareManager.getInstance().setTopOrDeleteValue(album.getIsTop(), Long.parseLong(album.getAlbumId()), "album", false);
            ShareManager.getInstance().setLeagueId(Long.parseLong(album.getLeagueId()));
            ShareManager.getInstance().initShare(((Activity) context), imageurl, null);
            ShareManager.getInstance().showShareWindow(3);
        } else {
            ShareManager.getInstance().initShare(((Activity) context), imageurl, null);//分享实例构造
            ShareManager.getInstance().showShareWindow(0);
        }
    }


    //==================================================公共区域================================================================//

    //绑定赛程状态
    private void bindMatchStatus(String matchStatus, TextView game_static_picture) {
        // Status on shows the live label on the concern_red background, and after shows the
        // uploaded label. Any other value shows the upcoming label. Text is white in all three
        // cases. A null status throws, because a switch on a String dereferences it.
        switch (matchStatus) {
            case "on":
                game_static_picture.setBackgroundResource(R.drawable.concern_red);
                game_static_picture.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                game_static_picture.setText(R.string.renleria_common_text_live);
                break;
            case "after":
                game_static_picture.setBackgroundResource(R.drawable.concern_uploaded);
                game_static_picture.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                game_static_picture.setText(R.string.ic_uploaded);
                break;
            default:
                game_static_picture.setBackgroundResource(R.drawable.concern_uncom);
                game_static_picture.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                game_static_picture.setText(R.string.ic_upcoming);
        }
    }

    //设置超链接文本
    private void setLinkedText(String albumDescribe, TextViewFixTouchConsume albumContent) {
        String[] event = albumDescribe.split("http");
        // split drops trailing empty strings, so a text made only of repeated http yields an empty
        // array and takes the plain-text branch.
        if (event != null && event.length > 0) {
            // Raw map from piece index to that piece's match offsets. Raw types are used, so
            // values are cast back when read.
            Map map = new HashMap<>();
            for (int i = 0; i < event.length; i++) {
                if (i != 0) {
                    Map itemMap = new HashMap<>();
                    // Split removes "http", so each piece after the first gets it back before
                    // matching. The piece then reads as the link followed by whatever text comes
                    // before the next "http". The start and end offsets are positions inside that
                    // re-prefixed string. Every piece is stored, keyed by its piece index; a piece
                    // without a match gets an empty map and is appended as plain text.
                    String url = "((http|ftp|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?";
                    Matcher matcher = Pattern.compile(url, Pattern.CASE_INSENSITIVE).matcher("http" + event[i]);
                    if (matcher.find()) {
                        itemMap.put("start", matcher.start());
                        itemMap.put("end", matcher.end());
                        map.put(i, itemMap);
                    } else {
                        map.put(i, itemMap);
                    }
                }
            }
            // The result starts with piece 0; the mapped pieces are appended after it in the map's
            // iteration order.
            SpannableStringBuilder sb = new SpannableStringBuilder(event[0]);
            Set mapEntrySet = map.entrySet();
            for (Iterator iterator = mapEntrySet.iterator(); iterator.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iterator.next();
                Map value = (Map) entry.getValue();
                String url = "http" + event[((int) entry.getKey())];
                // A piece with no link match goes back unchanged, with its http restored.
                if (value.isEmpty()) {
                    sb.append(url);
                    continue;
                }
                String textUrl = url.substring((int) value.get("start"), (int) value.get("end"));
                String text = url.replace(url.substring((int) value.get("start"), (int) value.get("end")), " 网页链接");
                SpannableString ss = new SpannableString(text);
                // The label is found again in the new text to place the spans. The ImageSpan
                // covers only its leading space, so the icon takes that character's place, and the
                // click span covers the whole label.
                Map pos = findKeywordRange(text, " 网页链接");
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_link);
                // The icon keeps its intrinsic size but is shifted up by the height StringUtil
                // reports for the text.
                int height = StringUtil.getStringHeighth(text);
                drawable.setBounds(0, -height
                        , drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() - height);
                ImageSpan span = new ImageSpan(drawable);
                ss.setSpan(span, (int) pos.get("start"), (int) pos.get("start") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new NoLineClickSpan(text, textUrl), (int) pos.get("start"), (int) pos.get("end"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.append(ss);
            }
            albumContent.setText(sb);
            // The movement method from TextViewFixTouchConsume is installed so taps on the click
            // spans are delivered.
            albumContent.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        } else {
            albumContent.setText(albumDescribe);
            albumContent.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        }
    }

    //搜索文本出现的位置
    private Map<String, Integer> findKeywordRange(String content, String keyword) {
        // The keyword is compiled as a regular expression, so it matches literally only if it has
        // no regex metacharacters; the link label has none. Only the first match is returned, as
        // start and end. With no match the map is empty, the caller's unboxing then throws, and
        // bindAlbumItem catches that and falls back to plain text.
        Map<String, Integer> range = new HashMap<>();
        Pattern p = Pattern.compile(keyword);
        Matcher m = p.matcher(content);
        if (m.find()) {
            range.put("start", m.start());
            range.put("end", m.end());
        }
        return range;
    }

    //设置图集得分颜色
    private void setAlbumScoreColors(AlbumViewHolder holderAlbum, int homeScoreColor, int awayScoreColor) {
        // Takes color resource ids, not color values, and resolves them through ContextCompat for
        // the home and away score views.
        holderAlbum.abHomeScore.setTextColor(ContextCompat.getColor(context, homeScoreColor));
        holderAlbum.abAwayScore.setTextColor(ContextCompat.getColor(context, awayScoreColor));
    }

    //设置视频得分颜色
    private void setMediaScoreColors(MediaViewHolder holderAlbum, int homeScoreColor, int awayScoreColor) {
        // Video-row version of the same rule: resource ids in, resolved colors applied to the two
        // score views.
        holderAlbum.abHomeScore.setTextColor(ContextCompat.getColor(context, homeScoreColor));
        holderAlbum.abAwayScore.setTextColor(ContextCompat.getColor(context, awayScoreColor));
    }

    //设置博客得分颜色
    private void setBlogScoreColors(BlogViewHolder holderAlbum, int homeScoreColor, int awayScoreColor) {
        // Blog-row version; the blog holder's score fields carry an m prefix.
        holderAlbum.mAbHomeScore.setTextColor(ContextCompat.getColor(context, homeScoreColor));
        holderAlbum.mAbAwayScore.setTextColor(ContextCompat.getColor(context, awayScoreColor));
    }

    /**
     * Replaces any earlier listener. Passing null turns row taps off.
     */
    public void setOnItemClickListener(OnViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mholder, int position) {
        // Every holder type gets the row position as its itemView tag and this adapter as its
        // click listener. The tag is rewritten on each bind, so a reused view reports its current
        // position.
        News news = newsList.get(position);
        // Dispatch goes by holder class rather than view type, so the holder built in
        // onCreateViewHolder decides which bind runs.
        if (mholder instanceof BlogViewHolder) {
            BlogViewHolder holder = (BlogViewHolder) mholder;
            bindBlogItem(news, holder);
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
        } else if (mholder instanceof AlbumViewHolder) {
            AlbumViewHolder holder = (AlbumViewHolder) mholder;
            bindAlbumItem(news, holder, position);
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
        } else if (mholder instanceof MediaViewHolder) {
            MediaViewHolder holder = (MediaViewHolder) mholder;
            bindMediaItem(news, holder);
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
        } else if (mholder instanceof LeagueLiveViewHolder) {
            LeagueLiveViewHolder holder = (LeagueLiveViewHolder) mholder;
            // Live rows fill themselves through bindData. The adapter adds only the more icon
            // behavior and the row click.
            holder.bindData(news);
            if (showTopShareIcon) {
                holder.mTopMoreIcon.setVisibility(View.VISIBLE);
                holder.mTopMoreIcon.setOnClickListener(view -> {
                    shareLive(news, view);
                });
            } else {
                holder.mTopMoreIcon.setVisibility(View.GONE);
            }
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // Reads the position tag set in onBindViewHolder. Any view given this adapter as its
            // click listener must carry an Integer tag, or the cast fails.
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        // newsList must be non-null, since its size is read directly.
        return newsList.size();
    }

    /**
     * get transferImage
     *
     * @return transferImage
     */
    public TransferImage getTransferImage() {
        // Returns the viewer instance obtained in the constructor, the same one showImageViewer
        // sets up and hands to LoginManager.
        return transferImage;
    }

    /**
     * Sets up the viewer with the on-screen origin views, the address list and the tapped index,
     * applies that to the adapter's viewer through setup, and then shows it. position indexes
     * urls, while originImgList holds only the cells that were drawn.
     */
    public void showImageViewer(int position, ArrayList<String> urls, List<ImageView> originImgList) {
        TransferImage transferImage = new TransferImage.Builder(context)
                .setBackgroundColor(Color.BLACK)
                .setOriginImageList(originImgList)
                .setImageUrlList(urls)
                .setOriginIndex(position)
                .setup(this.transferImage);

        // A long press in the viewer offers a single store-to-phone item.
        transferImage.setOnLongCLickListener(new TransferPagerAdapter.OnLongClickListener() {

            @Override
            public void onLongClick(final View view) {
                new AlertDialog.Builder(context, R.style.WHITdialog)
                        .setItems(new String[]{context.getString(R.string.tx_store_in_phone)},
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Only one progress dialog is tracked. A second save
                                        // replaces this reference, and the handler dismisses
                                        // whichever dialog is stored when a result code arrives.
                                        progressDialog = CustomProgressDialog.createDialog(context, false);
                                        progressDialog.setMessage("正在保存");
                                        progressDialog.show();
                                        // The save runs off the UI thread. It is given the handler
                                        // and both result codes, which handleMessage below acts
                                        // on.
                                        new Thread() {
                                            @Override
                                            public void run() {
                                                super.run();
                                                // The long-pressed view is cast to ImageView, so the
                                                // viewer must pass an ImageView to this listener.
                                                AppUtils.saveImage((ImageView) view, context, handler, MSG_SAVE_SUCCESS, MSG_SAVE_FAILED);
                                            }
                                        }.start();
                                    }
                                }).show();
            }
        });

        // LoginManager.enabled is set to true when the viewer starts and back to false when it
        // ends.
        transferImage.setOnStatus(new TransferImage.OnStatusChangeListener() {
            @Override
            public void end() {
                LoginManager.getInstance().enabled = false;
            }

            @Override
            public void start() {
                LoginManager.getInstance().enabled = true;

            }
        });
        // LoginManager keeps a reference to the adapter's viewer instance.
        LoginManager.getInstance().setTransferImage(this.transferImage);
        // A failure to show is only logged, so a tap that cannot open the viewer has no visible
        // effect.
        try {
            transferImage.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Click handler for one album cell. It remembers the cell's photo index and the address and
     * view lists from the bind that created it.
     */
    public class picClick implements View.OnClickListener {
        private int position;
        private List<String> urls;
        private List<ImageView> originImgList;

        public picClick(int position, List<String> urls, List<ImageView> originImgList) {
            this.position = position;
            this.urls = urls;
            this.originImgList = originImgList;
        }


        @Override
        public void onClick(View v) {
            // Addresses go through LogoUrls.handleImageUrl into a fresh ArrayList on every tap,
            // since showImageViewer takes an ArrayList and the stored list is left unchanged.
            ArrayList<String> imglist = new ArrayList<>();
            for (String string : urls) {
                imglist.add(LogoUrls.handleImageUrl(string));
            }
            showImageViewer(position, imglist, originImgList);
        }
    }


    /**
     * Result codes shared by the save call and handleMessage; the two values must stay distinct.
     */
    private final int MSG_SAVE_SUCCESS = 1000;
    private final int MSG_SAVE_FAILED = 1001;
    private CustomProgressDialog progressDialog;
    /**
     * Built with the no-argument constructor, which binds the handler to the looper of the thread
     * that constructs the adapter, so results are handled on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Both result branches dismiss the stored progress dialog first, if one exists.
                case MSG_SAVE_SUCCESS:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // msg.obj is appended to the success text as it is.
                    Toaster.show(context.getString(R.string.save_picture_success) + msg
                            .obj);
                    break;
                case MSG_SAVE_FAILED:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    Toaster.show(R.string.save_picture_failed);
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Holder for the video row. ButterKnife.bind in the constructor fills every annotated field
     * through Feedadapter$MediaViewHolder_ViewBinding, so all fields are set before the first
     * bind.
     */
    public static class MediaViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_null)
        public LinearLayout homeNull;
        @BindView(R.id.user_icon)
        public CircleImageView userIcon;
        @BindView(R.id.user_nick)
        public TextView userNick;
        /**
         * Bound as a TextView here, while the album holder binds the same id as a plain View.
         */
        @BindView(R.id.user_diver)
        public TextView userDiver;
        @BindView(R.id.dybanyc_time)
        public TextView dybanycTime;
        @BindView(R.id.top_hint)
        public TextView top_hint;
        @BindView(R.id.user_ll)
        public LinearLayout userLl;
        @BindView(R.id.home_user)
        public LinearLayout homeUser;
        @BindView(R.id.media_title)
        public TextView mediaTitle;
        @BindView(R.id.media_pic)
        public ImageView mediaPic;
        @BindView(R.id.play_media)
        public ImageView playMedia;
        @BindView(R.id.pic_media_show)
        public RelativeLayout picMediaShow;
        @BindView(R.id.ab_home_name)
        public TextView abHomeName;
        @BindView(R.id.ab_home_score)
        public TextView abHomeScore;
        @BindView(R.id.ab_away_score)
        public TextView abAwayScore;
        @BindView(R.id.ab_away_name)
        public TextView abAwayName;
        @BindView(R.id.game_static_picture)
        public TextView gameStaticPicture;
        @BindView(R.id.about_schedule)
        public LinearLayout aboutSchedule;
        /**
         * Divider beside the match block; bindMediaItem shows and hides it together with that
         * block.
         */
        @BindView(R.id.item_pic_scd_diver_line)
        public View diverLine;
        @BindView(R.id.video_lay)
        public LinearLayout videoLay;
        @BindView(R.id.top_more_icon)
        public View mTopMoreIcon;

        public MediaViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the album row. Its fields are filled at construction through
     * Feedadapter$AlbumViewHolder_ViewBinding, and the grid rows and cells are toggled per photo
     * count in bindAlbumItem.
     */
    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_null)
        public LinearLayout homeNull;
        @BindView(R.id.user_icon)
        public CircleImageView userIcon;
        @BindView(R.id.user_nick)
        public TextView userNick;
        /**
         * Plain View, so the binding accepts any widget class for this id.
         */
        @BindView(R.id.user_diver)
        public View userDiver;
        @BindView(R.id.dybanyc_time)
        public TextView dybanycTime;
        @BindView(R.id.top_hint)
        public TextView top_hint;
        @BindView(R.id.dybanyc_layout)
        public LinearLayout dybanycLayout;
        @BindView(R.id.relation_static)
        public TextView relationStatic;
        @BindView(R.id.relation_lay)
        public LinearLayout relationLay;
        @BindView(R.id.user_ll)
        public LinearLayout userLl;
        @BindView(R.id.home_user)
        public LinearLayout homeUser;
        @BindView(R.id.album_title)
        public TextView albumTitle;
        /**
         * Custom text view whose LocalLinkMovementMethod setLinkedText installs for the link
         * spans.
         */
        @BindView(R.id.album_content)
        public TextViewFixTouchConsume albumContent;
        @BindView(R.id.three_pic_one)
        public ImageView three_pic_one;
        @BindView(R.id.three_pic_two)
        public ImageView three_pic_two;
        @BindView(R.id.three_pic_three)
        public ImageView three_pic_three;
        /**
         * three_pic, six_pic and nine_pic are the three rows of three cells, shown top to bottom
         * as the photo count grows.
         */
        @BindView(R.id.three_pic)
        public LinearLayout three_pic;
        @BindView(R.id.six_pic_one)
        public ImageView six_pic_one;
        @BindView(R.id.six_pic_two)
        public ImageView six_pic_two;
        @BindView(R.id.six_pic_three)
        public ImageView six_pic_three;
        @BindView(R.id.six_pic)
        public LinearLayout six_pic;
        @BindView(R.id.nine_pic_one)
        public ImageView nine_pic_one;
        @BindView(R.id.nine_pic_two)
        public ImageView nine_pic_two;
        @BindView(R.id.nine_pic_three)
        public ImageView nine_pic_three;
        @BindView(R.id.nine_pic)
        public LinearLayout nine_pic;
        @BindView(R.id.two_pic_one)
        public ImageView two_pic_one;
        @BindView(R.id.two_pic_two)
        public ImageView two_pic_two;
        @BindView(R.id.two_pic)
        public LinearLayout two_pic;
        @BindView(R.id.one_pic_one)
        public ImageView one_pic_one;
        @BindView(R.id.one_pic)
        public LinearLayout one_pic;
        @BindView(R.id.ab_home_name)
        public TextView abHomeName;
        @BindView(R.id.ab_home_score)
        public TextView abHomeScore;
        @BindView(R.id.ab_away_score)
        public TextView abAwayScore;
        @BindView(R.id.ab_away_name)
        public TextView abAwayName;
        @BindView(R.id.game_static_picture)
        public TextView gameStaticPicture;
        @BindView(R.id.about_schedule)
        public LinearLayout aboutSchedule;
        @BindView(R.id.album_lay)
        public LinearLayout albumLay;
        @BindView(R.id.top_more_icon)
        public View mTopMoreIcon;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holder for the blog row. Its fields are filled at construction through
     * Feedadapter$BlogViewHolder_ViewBinding.
     */
    public static class BlogViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_null)
        public LinearLayout mHomeNull;
        @BindView(R.id.dybanyc_time)
        public TextView mDybanycTime;
        @BindView(R.id.top_hint)
        public TextView mTopHint;
        @BindView(R.id.blog_title)
        public TextView mBlogTitle;
        /**
         * Picture loaded from the blog's content field; hidden when that field is null.
         */
        @BindView(R.id.blog_image)
        public ImageView mBlogImage;
        @BindView(R.id.ab_home_name)
        public TextView mAbHomeName;
        @BindView(R.id.ab_home_score)
        public TextView mAbHomeScore;
        @BindView(R.id.ab_away_score)
        public TextView mAbAwayScore;
        @BindView(R.id.ab_away_name)
        public TextView mAbAwayName;
        @BindView(R.id.game_static_picture)
        public TextView mGameStaticPicture;
        @BindView(R.id.about_schedule)
        public LinearLayout mAboutSchedule;
        @BindView(R.id.blog_lay)
        public LinearLayout mBlogLay;
        /**
         * Text view shown on every blog row, separate from the mBlogImage picture above.
         */
        @BindView(R.id.blog_img)
        public TextView mBlogImg;
        @BindView(R.id.top_more_icon)
        public View mTopMoreIcon;

        public BlogViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
