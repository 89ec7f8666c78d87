/*
 * Feeds a home-screen RecyclerView with a mixed list of news items and native express ads, with
 * one ad slot after every ten items. getItemViewType and onBindViewHolder map each adapter
 * position either to an ad index or to a newsList index. One of the bind methods then fills the
 * matching holder and wires click listeners that open profiles, schedules, web pages or a
 * full-screen image viewer. addAll requests ads through the NativeExpressAD loader, which calls
 * back into onADLoaded to append views to adViews, and AdViewHolder reads that array when its slot
 * is bound. Image saving runs on a worker thread and reports back through saveHandler.
 */
package net.renleria.common.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hitomi.tilibrary.TransferImage;
import com.hitomi.tilibrary.TransferPagerAdapter;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import net.renleria.LeagueActivity;
import net.renleria.MyTeamActivity;
import net.renleria.ScheduleDetailActivity;
import net.renleria.assistant.R;
import net.renleria.browser.WebBrowserActivity;
import net.renleria.chinaSportLive.play.PlayVideoHelper;
import net.renleria.live.db.League;
import net.renleria.live.db.Team;
import net.renleria.manager.LoginManager;
import net.renleria.model.AlbumModel;
import net.renleria.model.Blog;
import net.renleria.model.ScheduleLive;
import net.renleria.model.UserBaseInfo;
import net.renleria.model.VideoModel;
import net.renleria.mvp.db.Schedule;
import net.renleria.mvp.share.ShareContentManager;
import net.renleria.mvp.share.ShareManager;
import net.renleria.mvp.userInfo.home.UserHomePageActivity;
import net.renleria.network.pojo.News;
import net.renleria.news.viewholder.home.HomeAlbumViewHolder;
import net.renleria.news.viewholder.home.HomeBlogViewHolder;
import net.renleria.news.viewholder.home.HomeLiveViewHolder;
import net.renleria.news.viewholder.home.HomeScheduleViewHolder;
import net.renleria.news.viewholder.home.HomeVideoViewHolder;
import net.renleria.schedulelive.ScheduleLiveInfoManager;
import net.renleria.util.AppUtils;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;
import net.renleria.util.StringUtil;
import net.renleria.util.ToastUtil;
import net.renleria.util.RenleriaNameFormatUtil;
import net.renleria.view.CustomProgressDialog;

/**
 * The adapter passes itself to the ad loader in the constructor, so load and render events arrive
 * at the listener overrides below.
 */
public class HomeFragmentRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeExpressAD.NativeExpressADListener{

    /**
     * These are the adapter's own view-type ids. getItemViewType maps News content types onto
     * them, and TYPE_AD marks ad slots; the values only need to differ from each other.
     */
    private final int TYPE_SCHEDULE = 0;
    private final int TYPE_BLOG = 1;
    private final int TYPE_ALBUM = 2;
    private final int TYPE_VIDEO = 3;
    private final int TYPE_LIVE = 4;
    private final int TYPE_AD = 6;

    private Activity activity;
    /**
     * The constructor stores the caller's list object, so addAll and clear modify that same list.
     */
    private List<News> newsList;
    private TransferImage transferImage;
    /**
     * A new dialog is created on each save request, and saveHandler dismisses it when the worker
     * reports back.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Created lazily on the first schedule tap and reused afterwards.
     */
    private ScheduleLiveInfoManager liveInfoManager;

    /**
     * These message codes are passed to AppUtils.saveImage and matched in saveHandler.
     */
    private final int MSG_SAVE_SUCCESS = 1000;
    private final int MSG_SAVE_FAILED = 1001;

    /**
     * 广告sdk相关属性
     */
    private NativeExpressAD adLoader;
    // 已加载的广告View，按加载顺序存放
    private SparseArray<NativeExpressADView> adViews;
    // 每隔10条信息流，插入一条广告
    private static final int itemsPerAd = 10;
    /**
     * 已请求的广告总数
     */
    private int loadedAdCount;


    /**
     * Handler() without a Looper argument binds to the looper of the thread that builds the
     * adapter. When that thread is the UI thread, the dialog and toast work below runs there even
     * though saveImage is called on a worker thread. The success toast appends msg.obj to its
     * text.
     */
    @SuppressLint("HandlerLeak")
    private Handler saveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SAVE_SUCCESS:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtil.makeShortText(activity, activity.getString(R.string.save_picture_success) + msg.obj);
                    break;
                case MSG_SAVE_FAILED:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtil.makeShortText(activity, activity.getString(R.string.save_picture_failed));
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public HomeFragmentRecyclerAdapter(Activity activity,List<News> newsList){
        this.activity = activity;
        this.newsList = newsList;
        // getDefault supplies the viewer instance that showImageViewer later configures through
        // setup.
        this.transferImage = TransferImage.getDefault(activity);
        String appId = "YOUR_AD_APP_ID";
        String adPosId = "YOUR_AD_POS_ID";
        // The loader asks for full-width ads whose height adapts to content. No ad is fetched
        // until addAll runs.
        adLoader = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), appId, adPosId, this);
        adViews = new SparseArray<>();
        loadedAdCount = 0;
    }

    /**
     * 追加数据，并为新增的每10条信息请求一条广告
     */
    public void addAll(List<News> newsList) {
        this.newsList.addAll(newsList);
        // Ads are counted per ten items of the whole list, and only the difference from what was
        // already requested is fetched. Example: with loadedAdCount 1, adding 12 items to 15 makes
        // 27, so totalAdCount is 2 and one more ad is requested. A negative difference, when
        // loadedAdCount exceeds the current total, falls back to requesting totalAdCount.
        int totalAdCount = this.newsList.size() / itemsPerAd;
        int loadAdCount = totalAdCount - loadedAdCount;
        if (loadAdCount < 0) loadAdCount = totalAdCount;
        // loadAD is called even when the count is zero, for example after adding fewer items than
        // are needed to complete a new block of ten.
        adLoader.loadAD(loadAdCount);
        loadedAdCount = totalAdCount;
        notifyDataSetChanged();
    }

    /**
     * Resets the ad bookkeeping along with the list so the next addAll counts from zero, and
     * destroys every loaded ad view before dropping it. No notifyDataSetChanged is issued here, so
     * a later call such as addAll has to refresh the view.
     */
    public void clear() {
        if (newsList != null) {
            newsList.clear();
        }
        loadedAdCount = 0;
        for (int i = 0; i < adViews.size(); i++) {
            adViews.valueAt(i).destroy();
        }
        adViews.clear();
    }

    /**
     * True once the list holds at least ten items, which is the point from which ad slots exist.
     */
    private boolean hasAds() {
        return this.newsList.size() / itemsPerAd > 0;
    }

    @Override
    public int getItemCount() {
        // Every full block of ten items adds one ad slot, so 25 items give 25 + 2 = 27 positions.
        // Items past the last full block get no ad.
        int itemCount = this.newsList.size();
        return itemCount + itemCount / itemsPerAd;
    }

    @Override
    public int getItemViewType(int position) {
        // Ad slots are positions 10, 21, 32 and so on, where position + 1 is a multiple of 11.
        // With fewer than ten items, no slot is an ad.
        if (this.newsList.size() / itemsPerAd > 0 && (position + 1) % (itemsPerAd + 1) == 0) {
            return TYPE_AD;
        }

        int index = position +1;
        // Subtracts the number of ad slots that come before this position. Example: position 12
        // gives (12 + 1) / 11 = 1, so it shows newsList item 11, while position 9 gives 0 and
        // shows item 9.
        int mRealPostion = position - (this.newsList.size() / itemsPerAd <= 0 ? 0: index / (itemsPerAd + 1) );
        News news = newsList.get(mRealPostion);
        // Any other content type is shown as video.
        switch (news.getContentType()) {
            case News.TYPE_SCHEDULE:
                return TYPE_SCHEDULE;
            case News.TYPE_BLOG:
                return TYPE_BLOG;
            case News.TYPE_ALBUM:
                return TYPE_ALBUM;
            case News.TYPE_LIVE:
                return TYPE_LIVE;
            default:
                return TYPE_VIDEO;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_SCHEDULE:
                return HomeScheduleViewHolder.newInstance(parent);
            case TYPE_BLOG:
                return HomeBlogViewHolder.newInstance(parent);
            case TYPE_ALBUM:
                return HomeAlbumViewHolder.newInstance(parent);
            case TYPE_VIDEO:
                return HomeVideoViewHolder.newInstance(parent);
            case TYPE_LIVE:
                return HomeLiveViewHolder.newInstance(parent,activity);
            case TYPE_AD:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_flow_item,parent,false);
                AdViewHolder adViewHolder = new AdViewHolder(v);
                return adViewHolder;
            default:
                return HomeVideoViewHolder.newInstance(parent);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Ad slots pass the raw adapter position, and bindAd turns it into an index into adViews.
        if (getItemViewType(position) == TYPE_AD) {
            ((AdViewHolder)holder).bindAd(position);
        }else {
            int index = position +1;
            // This repeats the position-to-index arithmetic of getItemViewType. The two must stay
            // in step, or a holder would be cast to the wrong type or bound to the wrong item.
            int mRealPostion = position - (hasAds() ? index / (itemsPerAd + 1) : 0);
            final News news = newsList.get(mRealPostion);
            switch (getItemViewType(position)) {
                case TYPE_SCHEDULE:
                    bindScheduleItem(news, (HomeScheduleViewHolder) holder);
                    break;
                case TYPE_BLOG:
                    bindBlogItem(news, (HomeBlogViewHolder) holder);
                    break;
                case TYPE_ALBUM:
                    bindAlbumItem(news, (HomeAlbumViewHolder) holder);
                    break;
                case TYPE_VIDEO:
                    bindVideoItem(news, (HomeVideoViewHolder) holder);
                    break;
                case TYPE_LIVE:
                    bindLiveItem(news, (HomeLiveViewHolder) holder);
                    break;
            }
        }
    }

    /**
     * 直播
     */
    private void bindLiveItem(final News news, HomeLiveViewHolder holder) {
        HomeLiveViewHolder viewHolder = holder;
        // The holder fills its own views, and this method only adds click handling. For live rows,
        // only the host area gets a listener.
        viewHolder.bindData(news);
        // 进入发布人主页
        viewHolder.hostUserLayout.setOnClickListener(v -> openLiveHost(news,v));
        if (news.getUserType().equals("user")) {
            news.getUser();
        } else if (news.getUserType().equals("team")) {
            news.getTeam();
        } else {
            news.getLeague();
        }
    }

    /**
     * Chooses the destination by user type: "user" opens the user home page with a formatted
     * nickname, "team" opens the team page, and any other value opens the league page. getUserType
     * must be non-null because equals is called on it.
     */
    private void openLiveHost(News info, View v) {
        if (info.getUserType().equals("user")) {
            UserBaseInfo user = info.getUser();
            activity.startActivity(UserHomePageActivity.newIntent(activity,user.getUserId(), RenleriaNameFormatUtil.userNickFormat(user),true));
        } else if (info.getUserType().equals("team")) {
            Team team = info.getTeam();
            activity.startActivity(MyTeamActivity.newIntent(activity, team.getTeamId()));
        } else {
            League league = info.getLeague();
            activity.startActivity(LeagueActivity.newIntent(activity, league.getLeagueId()));
        }
    }
    /**
     * 赛程
     */
    private void bindScheduleItem(final News news, HomeScheduleViewHolder holder) {
        HomeScheduleViewHolder viewHolder = holder;
        viewHolder.bindData(news);
        // 有直播则观看直播，否则进入详情
        viewHolder.itemView.setOnClickListener(v -> watchScheduleLive(news,v));
         // 进入发布人主页
        viewHolder.hostUserLayout.setOnClickListener(v -> openScheduleHost(news,v));

        if (news.getUserType().equals("user")) {
            news.getUser();
        } else if (news.getUserType().equals("team")) {
            news.getTeam();
        } else {
            news.getLeague();
        }
    }

    private void watchScheduleLive(final News news, View v) {
        if(liveInfoManager == null){
            liveInfoManager = new ScheduleLiveInfoManager();
        }
        final long scheduleId = news.getSchedule().getScheduleId();
        // The manager is asked whether the schedule has live streams. If that lookup fails, the
        // schedule detail page opens; otherwise the returned schedule and stream list go to
        // PlayVideoHelper. Nothing opens until the manager answers.
        liveInfoManager.isScheduleLive(activity, String.valueOf(scheduleId),new ScheduleLiveInfoManager.IScheduleLiveInfoManagerListener() {
            @Override
            public void onFetchLiveInfoFailed() {
                activity.startActivity(ScheduleDetailActivity.newIntent(activity, String.valueOf(scheduleId)));
            }
            @Override
            public void onFetchLiveInfoSuccess(Schedule schedule, List<ScheduleLive> scheduleLiveList) {
                PlayVideoHelper.watchVideo(activity, schedule, scheduleLiveList);
            }
        });
    }

    /**
     * Same routing as openLiveHost; openBlogHost, openAlbumHost and openVideoHost repeat it.
     */
    private void openScheduleHost(News news, View v) {
        if (news.getUserType().equals("user")) {
            UserBaseInfo user = news.getUser();
            activity.startActivity(UserHomePageActivity.newIntent(activity,user.getUserId(), RenleriaNameFormatUtil.userNickFormat(user),true));
        } else if (news.getUserType().equals("team")) {
            Team team = news.getTeam();
            activity.startActivity(MyTeamActivity.newIntent(activity, team.getTeamId()));
        } else {
            League league = news.getLeague();
            activity.startActivity(LeagueActivity.newIntent(activity, league.getLeagueId()));
        }
    }

    /**
     * 博客
     */
    private void bindBlogItem(final News news, HomeBlogViewHolder holder) {
        HomeBlogViewHolder viewHolder = holder;
        viewHolder.bindData(news);
        // 博客详情
        viewHolder.itemView.setOnClickListener(v -> {openBlog(news,v);});
        viewHolder.hostUserLayout.setOnClickListener(v -> {openBlogHost(news,v);});

        // The related-schedule button gets a listener only when the item has bound schedules,
        // because openBlogSchedule reads the first entry of that list.
        if (!CollectionUtil.isEmpty(news.getBindSchedules())) {
            viewHolder.bAboutSchedule.setOnClickListener(v -> {
                openBlogSchedule(news,v);
            });
        }
    }

    private void openBlog(News news, View v) {
        Blog blog = news.getBlog();
        // Stores the blog and the league short name in the ShareContentManager singleton before
        // the page opens, so news.getLeague() must be non-null here. The browser is then opened
        // with page type 3 and the blog detail title.
        ShareContentManager.getInstance().setBlogShareInfo(blog, news.getLeague().getLeagueShortName());
        String url = "http://www.sportsfeed.example/feed/blog" + "?blogId=" + blog.getBlogId() + "&chanel=app";
        activity.startActivity(WebBrowserActivity.newIntent(activity, url, 3,
               StringUtil.getStringId(R.string.title_activity_blog_detail)));
    }

    private void openBlogHost(News info, View v) {
        if (info.getUserType().equals("user")) {
            UserBaseInfo user = info.getUser();
            activity.startActivity(UserHomePageActivity.newIntent(activity,user.getUserId(), RenleriaNameFormatUtil.userNickFormat(user),true));
        } else if (info.getUserType().equals("team")) {
            Team team = info.getTeam();
            activity.startActivity(MyTeamActivity.newIntent(activity, team.getTeamId()));
        } else {
            League league = info.getLeague();
            activity.startActivity(LeagueActivity.newIntent(activity, league.getLeagueId()));
        }
    }

    private void openBlogSchedule(News info, View v) {
        // Only the first bound schedule is opened; any other bound schedules cannot be reached
        // from this button.
        activity.startActivity(ScheduleDetailActivity.newIntent(activity,
                info.getBindSchedules().get(0).getScheduleId()+""));
    }


    /**
     * 相册
     */
    private void bindAlbumItem(final News news, HomeAlbumViewHolder holder) {
        HomeAlbumViewHolder  viewHolder = holder;
        viewHolder.bindData(news);

        // 相册详情
        viewHolder.itemView.setOnClickListener(v -> openAlbum(news,v));
        viewHolder.hostUserLayout.setOnClickListener(v -> openAlbumHost(news,v));
        if (!CollectionUtil.isEmpty(news.getBindSchedules())) {
            viewHolder.bAboutSchedule.setOnClickListener(v -> openAlbumSchedule(news,v));
        }

        // Each of the nine image buttons gets its own picClick with a fixed index from 0 to 8 into
        // the holder's imageUrls and imageViews. The three-, six- and nine-picture rows therefore
        // share one numbering.
        viewHolder.bThreePicOne.setOnClickListener(new picClick(0,
                viewHolder.imageUrls, viewHolder.imageViews));
        viewHolder.bThreePicTwo.setOnClickListener(new picClick(1,
                viewHolder.imageUrls, viewHolder.imageViews));
        viewHolder.bThreePicThree.setOnClickListener(new picClick(2,
                viewHolder.imageUrls, viewHolder.imageViews));
        viewHolder.bSixPicOne.setOnClickListener(new picClick(3,
                viewHolder.imageUrls, viewHolder.imageViews));
        viewHolder.bSixPicTwo.setOnClickListener(new picClick(4,
                viewHolder.imageUrls, viewHolder.imageViews));
        viewHolder.bSixPicThree.setOnClickListener(new picClick(5,
                viewHolder.imageUrls, viewHolder.imageViews));
        viewHolder.bNinePicOne.setOnClickListener(new picClick(6,
                viewHolder.imageUrls, viewHolder.imageViews));
        viewHolder.bNinePicTwo.setOnClickListener(new picClick(7,
                viewHolder.imageUrls, viewHolder.imageViews));
        viewHolder.bNinePicThree.setOnClickListener(new picClick(8,
                viewHolder.imageUrls, viewHolder.imageViews));
    }

    private void openAlbum(News news, View v) {
        AlbumModel albumModel = news.getAlbum();
        // Same flow as openBlog but with the album id. The page title is also the blog detail
        // string.
        ShareContentManager.getInstance().setAlbumShareInfo(albumModel, news.getLeague().getLeagueShortName());
        String url = "http://www.sportsfeed.example/feed/album" + "?albumId=" + albumModel.getAlbumId() + "&chanel=app";
        activity.startActivity(WebBrowserActivity.newIntent(activity, url, 3,
                 StringUtil.getStringId(R.string.title_activity_blog_detail)));
    }

    private void openAlbumHost(News info, View v) {
        if (info.getUserType().equals("user")) {
            UserBaseInfo user = info.getUser();
            activity.startActivity(UserHomePageActivity.newIntent(activity,user.getUserId(), RenleriaNameFormatUtil.userNickFormat(user),true));
        } else if (info.getUserType().equals("team")) {
            Team team = info.getTeam();
            activity.startActivity(MyTeamActivity.newIntent(activity, team.getTeamId()));
        } else {
            League league = info.getLeague();
            activity.startActivity(LeagueActivity.newIntent(activity, league.getLeagueId()));
        }
    }

    private void openAlbumSchedule(News info, View v) {
        activity.startActivity(ScheduleDetailActivity.newIntent(activity,
                info.getBindSchedules().get(0).getScheduleId()+""));
    }

    /**
     * 视频
     */
    private void bindVideoItem(final News news, HomeVideoViewHolder holder) {
        HomeVideoViewHolder viewHolder = holder;
        viewHolder.bindData(news);
        // 视频详情
        viewHolder.itemView.setOnClickListener(v -> openVideo(news,v));

        viewHolder.hostUserLayout.setOnClickListener(v -> openVideoHost(news,v));
        if (!CollectionUtil.isEmpty(news.getBindSchedules())) {
            viewHolder.bAboutSchedule.setOnClickListener(v -> openVideoSchedule(news,v));
        }
    }

    private void openVideo(News news, View v) {
        VideoModel videoModel = news.getVideo();
        // Video URLs carry the id in the path rather than as a query parameter.
        String url = "http://www.sportsfeed.example/feed/video/" + videoModel.getVideoId() + "?chanel=app";
        ShareContentManager.getInstance().setVideoShareInfo(videoModel, news.getLeague().getLeagueShortName());
        activity.startActivity(WebBrowserActivity.newIntent(activity, url,3,
                StringUtil.getStringId(R.string.title_activity_blog_detail)));
    }

    private void openVideoHost(News info, View v) {
        if (info.getUserType().equals("user")) {
            UserBaseInfo user = info.getUser();
            activity.startActivity(UserHomePageActivity.newIntent(activity,user.getUserId(), RenleriaNameFormatUtil.userNickFormat(user),true));
        } else if (info.getUserType().equals("team")) {
            Team team = info.getTeam();
            activity.startActivity(MyTeamActivity.newIntent(activity, team.getTeamId()));
        } else {
            League league = info.getLeague();
            activity.startActivity(LeagueActivity.newIntent(activity, league.getLeagueId()));
        }
    }

    private void openVideoSchedule(News info, View v) {
        activity.startActivity(ScheduleDetailActivity.newIntent(activity,
                info.getBindSchedules().get(0).getScheduleId()+""));
    }


    private void showImageViewer(final int position,
                                 final ArrayList<String> imageList,
                                 final List<ImageView> ivImage){
        // Configures the viewer for one album: a black background, the thumbnail views to animate
        // from, the full-size URL list and the tapped index. setup is given the adapter's default
        // instance, which is also handed to LoginManager below.
        TransferImage transferImage = new TransferImage.Builder(activity)
                .setBackgroundColor(Color.BLACK)
                .setOriginImageList(ivImage)
                .setImageUrlList(imageList)
                .setOriginIndex(position)
                .setup(this.transferImage);
        transferImage.setOnLongCLickListener(new TransferPagerAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(final View v) {
                // A long press offers one option, saving to the phone. Choosing it shows a
                // progress dialog and saves the pressed view's image on a new thread, passing
                // saveHandler and both message codes.
                new AlertDialog.Builder(activity, R.style.WHITdialog)
                        .setItems(new String[] { activity.getString(R.string.tx_store_in_phone) },
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        progressDialog = CustomProgressDialog.createDialog(activity, false);
                                        progressDialog.setMessage("正在保存");
                                        progressDialog.show();
                                        new Thread(){
                                            @Override
                                            public void run() {
                                                super.run();
                                                AppUtils.saveImage((ImageView) v, activity, saveHandler, MSG_SAVE_SUCCESS, MSG_SAVE_FAILED);
                                            }
                                        }.start();
                                    }
                                }).show();
            }
        });

        transferImage.setOnStatus(new TransferImage.OnStatusChangeListener() {

            @Override
            public void start() {
                // enabled stays true only while the viewer is showing; end() clears it.
                LoginManager.getInstance().enabled = true;
            }

            @Override
            public void end() {
                LoginManager.getInstance().enabled = false;
            }
        });
        LoginManager.getInstance().setTransferImage(this.transferImage);
        try {
            // Any exception from show is printed and otherwise ignored.
            transferImage.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds one tapped index and the holder's URL and view lists. Each click rebuilds the
     * full-size URL list, so the viewer pages through every image of the album starting at the
     * tapped one.
     */
    class picClick implements View.OnClickListener {

        private int position;
        private List<String> imageUrl;
        private List<ImageView> imageViews;

        picClick(int position,
                         List<String> imageUrl,
                         List<ImageView> imageViews) {
            this.position = position;
            this.imageUrl = imageUrl;
            this.imageViews = imageViews;
        }

        @Override
        public void onClick(View v) {
            ArrayList<String> imageList = new ArrayList<>();
            for (String url : imageUrl) {
                // Each stored URL gets the image host prefix to form the viewer URL. The holder's
                // own list is left unchanged.
                imageList.add("http://www.sportsfeed.example/960_" + url);
            }
            showImageViewer(position, imageList, imageViews);
        }
    }

    private void shareHomePage(News item, Activity activity) {
        String filePath = AppUtils.GetandSaveCurrentImage(activity);
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        UMImage thumb = new UMImage(activity, bitmap);
        ShareManager.getInstance().initShare(activity, null, thumb);
        ShareContentManager.getInstance().setHomePageShareInfo(item);
        ShareManager.getInstance().showShareWindow(0);
    }

    @Override
    public void onNoAD(AdError adError) {
        // A failed request is only logged, with no retry. The affected slots stay empty because
        // bindAd finds no view for them.
        CLog.d("adtest", "onNoAd callback ErrCode: " + adError.getErrorCode()
                + " ErrorMsg: " + adError.getErrorMsg());
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // New views go in at keys that continue from the current size, so keys stay 0, 1, 2 and so
        // on in arrival order, and ad index N gets the (N+1)th loaded ad. No rows are refreshed
        // here, so an ad appears when its slot is next bound.
        int oldSize = adViews.size();
        for (int i = 0; i < list.size(); ++i) {
            adViews.put(oldSize + i, list.get(i));
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        CLog.d("adtest", "Ad render failed");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        CLog.d("adtest", "Ad render success");
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        CLog.d("adtest", "onADExposure");
    }

    /**
     * Click, close and overlay events are ignored.
     */
    @Override
    public void onADClicked(NativeExpressADView adView) {
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView adView) {
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView adView) {
    }

    /**
     * Holder for ad slots. Its four views are filled by ButterKnife.bind in the constructor,
     * through the ViewBinding class.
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

        void bindAd(int position) {
            // Ad rows always show the wide divider and hide both fine ones.
            mWiderLine.setVisibility(View.VISIBLE);
            mTopFinerLine.setVisibility(View.GONE);
            mBottomFinerLine.setVisibility(View.GONE);
            // 获取要插入广告的位置下标
            position = (position + 1) / (itemsPerAd + 1) - 1;
            // A recycled holder may still contain another slot's ad, so the container is emptied
            // first.
            if (mAdFlowContainer.getChildCount() > 0) {
                mAdFlowContainer.removeAllViews();
            }
            // Returns with an empty container when no ad has been loaded yet.
            if (position < 0 && adViews == null || adViews.size() == 0) {
                return;
            }
            final NativeExpressADView adView = adViews.get(position);
            // 该位置的广告尚未加载完成
            if (adView == null) {
                return;
            }
            adView.render();
            // A view can have only one parent. An ad shown earlier in another holder's container
            // must be detached first, or addView throws IllegalStateException.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            mAdFlowContainer.addView(adView);
        }
    }
}
