/*
 * Feeds a RecyclerView with News items of three kinds, each with its own holder and item layout:
 * picture albums, blogs and videos. getItemViewType maps an item's content type to an int,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches on the holder's
 * class to a bind method. That method fills the views, including a score line and status badge for
 * the first bound schedule. Album pictures open a full-screen TransferImage viewer whose
 * long-press save runs on a worker thread and reports back through handler, which shares
 * progressDialog with it. Row clicks reach the OnRecyclerViewItemClickListener through the
 * position stored in each item view's tag.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hitomi.tilibrary.TransferImage;
import com.hitomi.tilibrary.TransferPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.renleria.ScheduleDetailActivity;
import net.renleria.assistant.R;
import net.renleria.browser.WebBrowserActivity;
import net.renleria.model.AlbumModel;
import net.renleria.model.Blog;
import net.renleria.model.Photo;
import net.renleria.model.VideoModel;
import net.renleria.mvp.db.Schedule;
import net.renleria.mvp.share.ShareContentManager;
import net.renleria.network.pojo.News;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.DisplayUtil;
import net.renleria.util.DynamicChange;
import net.renleria.util.StringUtil;
import net.renleria.util.ToastUtil;
import net.renleria.view.CircleImageView;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.TextViewFixTouchConsume;

/**
 * Also acts as the click listener for every row's itemView. onClick reads the row position from
 * the view tag set in onBindViewHolder.
 */
public class ScheduleMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * The caller's list object is stored, not copied, so changes the caller makes to it are seen
     * by getItemCount and binding once the adapter is notified.
     */
    public List<News> newsList;
    public Context context;
    /**
     * View-type codes returned by getItemViewType. onCreateViewHolder treats any code other than
     * the blog and album ones as video, so both 1 and any unexpected value get the video layout.
     */
    public final int mediaViewType = 1;
    public final int blogViewType = 2;
    public final int albumViewType = 3;
    /**
     * Obtained once in the constructor and handed to every TransferImage.Builder setup call in
     * showImageViewer.
     */
    public TransferImage transferImage;
    /**
     * Sent with the video share info when a play button is tapped. A null value falls back to a
     * fixed title string.
     */
    public String shareTitle;
    /**
     * Null until setOnItemClickListener is called; row clicks are ignored while it is null.
     */
    public OnRecyclerViewItemClickListener itemClickListener;

    public ScheduleMediaAdapter(Context context, List<News> newses,String shareTitle) {
        this.context = context;
        this.newsList = newses;
        this.shareTitle = shareTitle;
        // TransferImage.getDefault supplies the instance that showImageViewer later passes to each
        // builder's setup.
        transferImage = TransferImage.getDefault(context);
    }

    //查找字符串中第一个网址的起止位置，不含网址时返回null
    public Map<String, Integer> getHttpPostion(String data) {
        // Null comes back only when data lacks the lowercase text http. If data contains http but
        // nothing matches the pattern, an empty map with neither key is returned, so callers must
        // check both cases. Example: for 'see ' followed by a 13-character address and ' end',
        // start is 4 and end is 17, and end is exclusive as Matcher.end is. data must not be null,
        // since contains is called on it.
        Map<String, Integer> position = null;
        Pattern pattern = null;
        if (data.contains("http")) {
            pattern = Pattern.compile("((http|ftp|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?", Pattern.CASE_INSENSITIVE);
        }
        if (pattern != null) {
            position = new HashMap<>();
            Matcher matcher = pattern.matcher(data);
            if (matcher.find()) {
                position.put("start", matcher.start());
                position.put("end", matcher.end());
            }
        }
        return position;
    }

    /**
     * Chooses the layout from the code returned by getItemViewType. The final else also covers
     * mediaViewType, so any content type that getItemViewType does not map to blog or album gets
     * the video layout and holder. Inflating with attachToRoot false lets RecyclerView attach the
     * view itself while still applying the parent's layout params.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == blogViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_bolg_new, parent, false);
            return new BlogViewHolder(view);
        } else if (viewType == albumViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_picture_item, parent, false);
            return new AlbumViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_media_video, parent, false);
            return new MediaViewHolder(view);
        }
    }

    /**
     * Binds the item at position into whichever holder class onCreateViewHolder made for its type.
     * Each branch also tags itemView with position and registers this adapter as its click
     * listener. Holders are recycled, so re-tagging on every bind keeps the tag on the row that is
     * now shown. The tag holds the position as of this bind, and that value is what onClick
     * reports.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        News news = newsList.get(position);
        if (holder instanceof BlogViewHolder) {
            BlogViewHolder viewHolder = (BlogViewHolder) holder;
            bindBlogHolder(news, viewHolder);
            viewHolder.itemView.setTag(position);
            viewHolder.itemView.setOnClickListener(this);
        } else if (holder instanceof AlbumViewHolder) {
            AlbumViewHolder viewHolder = (AlbumViewHolder) holder;
            bindAlbumHolder(news, viewHolder);
            viewHolder.itemView.setTag(position);
            viewHolder.itemView.setOnClickListener(this);
        } else if (holder instanceof MediaViewHolder) {
            MediaViewHolder viewHolder = (MediaViewHolder) holder;
            bindMediaHolder(news, viewHolder);
            viewHolder.itemView.setTag(position);
            viewHolder.itemView.setOnClickListener(this);
        }
    }

    /**
     * Maps News.getContentType to a view-type code: TYPE_BLOG gives 2, TYPE_ALBUM gives 3, and
     * every other value gives 1.
     */
    @Override
    public int getItemViewType(int position) {
        News news = newsList.get(position);
        if(news.getContentType()== News.TYPE_BLOG) {
            return blogViewType;
        }else if(news.getContentType()== News.TYPE_ALBUM) {
            return albumViewType;
        }else {
            return mediaViewType;
        }
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    public TransferImage getTransferImage() {
        return transferImage;
    }

    /**
     * Holds the views of the video item layout. ButterKnife.bind in the constructor fills the
     * annotated fields through ScheduleMediaAdapter$MediaViewHolder_ViewBinding, so every id
     * listed here must exist in schedule_media_video.
     */
    public static class MediaViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.home_null)
        public LinearLayout homeNull;
        @BindView(R.id.user_icon)
        public CircleImageView userIcon;
        @BindView(R.id.user_nick)
        public TextView userNick;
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
        @BindView(R.id.video_lay)
        public LinearLayout videoLay;

        public MediaViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the album item's views: an optional title and linkified description, a schedule box,
     * and five picture rows. one_pic and two_pic are dedicated rows, while three_pic, six_pic and
     * nine_pic hold three slots each. bindAlbumHolder shows or hides these rows by picture count.
     */
    public static class AlbumViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.home_null)
        public LinearLayout homeNull;
        @BindView(R.id.user_icon)
        public CircleImageView userIcon;
        @BindView(R.id.user_nick)
        public TextView userNick;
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
        @BindView(R.id.album_content)
        public TextViewFixTouchConsume albumContent;
        @BindView(R.id.three_pic_one)
        public ImageView three_pic_one;
        @BindView(R.id.three_pic_two)
        public ImageView three_pic_two;
        @BindView(R.id.three_pic_three)
        public ImageView three_pic_three;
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

        public AlbumViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the blog item's views. Its fields carry an m prefix, unlike the other two holders,
     * though several share their ids with those holders.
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
        @BindView(R.id.blog_img)
        public TextView mBlogImg;

        public BlogViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Fills an album row from news.getAlbum(): schedule box, time, description with links, title,
     * a picture grid sized to the photo count, click handlers for each picture slot, and the
     * pinned hint. Holders are recycled, so each view whose state differs between items is set on
     * every call rather than left at its layout default. The album model and its description must
     * be non-null. The photo list may be null, which hides all picture rows.
     */
    private void bindAlbumHolder(News news, AlbumViewHolder viewHolder) {
        // For album rows in this adapter, dybanycLayout is always shown and relationLay always
        // hidden.
        viewHolder.dybanycLayout.setVisibility(View.VISIBLE);
        viewHolder.relationLay.setVisibility(View.GONE);
        AlbumModel model = news.getAlbum();
        List<Schedule> schedules = news.getBindSchedules();
        // Only the first bound schedule is shown. Its texts are padded so that adjacent views read
        // as one line. For home 'A' scoring 2 and away 'B' scoring 1, the views get 'A ', '2:', '
        // 1' and 'B'.
        if (!CollectionUtil.isEmpty(schedules)) {
            viewHolder.aboutSchedule.setVisibility(View.VISIBLE);
            String homeTeamScore = schedules.get(0).getHomeTeamScore().toString();
            String awayTeamScore = schedules.get(0).getAwayTeamScore().toString();
            String homeTeamName = schedules.get(0).getHomeTeamName();
            String awayTeamName = schedules.get(0).getAwayTeamName();
            viewHolder.abHomeName.setText(homeTeamName+" ");
            viewHolder.abHomeScore.setText(homeTeamScore+":");
            viewHolder.abAwayName.setText(awayTeamName);
            viewHolder.abAwayScore.setText(" "+awayTeamScore);

            Schedule schedule = schedules.get(0);
            setMatchStatusView(schedule.getMatchStatus(), viewHolder.gameStaticPicture);
            // The lambda captures this bind's schedule, so the box opens the detail screen for the
            // album now shown, not for one from an earlier use of the holder.
            viewHolder.aboutSchedule.setOnClickListener(v -> {
                openScheduleDetail(schedule);
            });
        } else {
            viewHolder.aboutSchedule.setVisibility(View.GONE);
        }

        // A null add time shows the just_now string instead of a relative time from DynamicChange.
        if (model.getAddTime() != null) {
            String dyn = new DynamicChange(context, model.getAddTime()).changeMatchTime();
            viewHolder.dybanycTime.setText(dyn);
        } else {
            viewHolder.dybanycTime.setText(R.string.just_now);
        }

        String gameTitle = model.getAlbumName();
        String gameDescription = model.getDescription();
        List<String> gameSmallPics = null;
        // Only photo URLs are kept, in photo order. That order decides which slot shows which
        // picture and which index the viewer opens at. A null photo list leaves gameSmallPics
        // null, and the grid code below treats that like an empty list.
        if (model.getPhotos() != null) {
            gameSmallPics = new ArrayList<>();
            for (Photo p : model.getPhotos()) {
                gameSmallPics.add(p.getPhotoUrl());
            }
        }

        // A description that is blank after trimming hides the view. Otherwise setLinkifiedText
        // turns addresses into clickable spans. If that throws for any reason, the plain
        // description is shown instead so the row still renders.
        if (gameDescription.trim().length() > 0) {
            viewHolder.albumContent.setVisibility(View.VISIBLE);
            try {
                setLinkifiedText(gameDescription, viewHolder.albumContent);
            } catch (Exception e) {
                e.printStackTrace();
                viewHolder.albumContent.setText(gameDescription);
            }
        } else {
            viewHolder.albumContent.setVisibility(View.GONE);
        }

        // Unlike the description, the title may be null, which hides the title view just as a
        // blank title does.
        if (gameTitle != null && gameTitle.trim().length() > 0) {
            viewHolder.albumTitle.setVisibility(View.VISIBLE);
            viewHolder.albumTitle.setText(gameTitle);
        } else {
            viewHolder.albumTitle.setVisibility(View.GONE);
        }

        // imageViews collects the filled slots in the same order as gameSmallPics, so
        // imageViews.get(i) shows picture i. The viewer is given both lists and relies on this
        // shared indexing.
        List<ImageView> imageViews = new ArrayList<ImageView>();
        if (gameSmallPics != null && gameSmallPics.size() > 0) {
            int size = gameSmallPics.size();
            // Grid thumbnails use the getThumbnailPrefix name prefix. The single-picture layout
            // and the full-screen viewer use the 960_ prefix instead.
            String thumbnailPrefix = getThumbnailPrefix();
            // Every case sets the visibility of all five rows and of each slot in the rows it
            // shows. Without this, a recycled holder would keep the previous album's layout.
            switch (size) {
                // A single picture gets its own row and is loaded with memory and disk caching
                // turned off, so it is fetched again on every bind.
                case 1:
                    viewHolder.one_pic.setVisibility(View.VISIBLE);
                    viewHolder.two_pic.setVisibility(View.GONE);
                    viewHolder.three_pic.setVisibility(View.GONE);
                    viewHolder.six_pic.setVisibility(View.GONE);
                    viewHolder.nine_pic.setVisibility(View.GONE);
                    viewHolder.one_pic_one.setVisibility(View.VISIBLE);
                    Glide.with(context).load("https://images.example/official/" +"960_" + gameSmallPics.get(0)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                        .skipMemoryCache(true).dontAnimate().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(viewHolder.one_pic_one);
                    imageViews.add(viewHolder.one_pic_one);
                    break;
                case 2:
                    viewHolder.one_pic.setVisibility(View.GONE);
                    viewHolder.two_pic.setVisibility(View.VISIBLE);
                    viewHolder.three_pic.setVisibility(View.GONE);
                    viewHolder.six_pic.setVisibility(View.GONE);
                    viewHolder.nine_pic.setVisibility(View.GONE);
                    viewHolder.two_pic_one.setVisibility(View.VISIBLE);
                    viewHolder.two_pic_two.setVisibility(View.VISIBLE);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(0)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.two_pic_one);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(1)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.two_pic_two);
                    imageViews.add(viewHolder.two_pic_one);
                    imageViews.add(viewHolder.two_pic_two);
                    break;
                case 3:
                    viewHolder.one_pic.setVisibility(View.GONE);
                    viewHolder.two_pic.setVisibility(View.GONE);
                    viewHolder.six_pic.setVisibility(View.GONE);
                    viewHolder.nine_pic.setVisibility(View.GONE);
                    viewHolder.three_pic.setVisibility(View.VISIBLE);
                    viewHolder.three_pic_one.setVisibility(View.VISIBLE);
                    viewHolder.three_pic_two.setVisibility(View.VISIBLE);
                    viewHolder.three_pic_three.setVisibility(View.VISIBLE);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(0)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.three_pic_one);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(1)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.three_pic_two);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(2)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.three_pic_three);
                    imageViews.add(viewHolder.three_pic_one);
                    imageViews.add(viewHolder.three_pic_two);
                    imageViews.add(viewHolder.three_pic_three);
                    break;
                // Counts four to eight fill the three-slot rows in order. Unused slots are set
                // INVISIBLE rather than GONE, so they keep their space in the row. For four
                // pictures, indexes 0-2 go to three_pic, 3 goes to six_pic_one, and six_pic_two
                // and six_pic_three stay blank.
                case 4:
                    viewHolder.one_pic.setVisibility(View.GONE);
                    viewHolder.two_pic.setVisibility(View.GONE);
                    viewHolder.nine_pic.setVisibility(View.GONE);

                    viewHolder.three_pic.setVisibility(View.VISIBLE);
                    viewHolder.six_pic.setVisibility(View.VISIBLE);

                    viewHolder.three_pic_one.setVisibility(View.VISIBLE);
                    viewHolder.three_pic_two.setVisibility(View.VISIBLE);
                    viewHolder.three_pic_three.setVisibility(View.VISIBLE);

                    viewHolder.six_pic_one.setVisibility(View.VISIBLE);
                    viewHolder.six_pic_two.setVisibility(View.INVISIBLE);
                    viewHolder.six_pic_three.setVisibility(View.INVISIBLE);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(0)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.three_pic_one);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(1)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.three_pic_two);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(2)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.three_pic_three);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(3)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.six_pic_one);
                    imageViews.add(viewHolder.three_pic_one);
                    imageViews.add(viewHolder.three_pic_two);
                    imageViews.add(viewHolder.three_pic_three);
                    imageViews.add(viewHolder.six_pic_one);
                    break;
                // Five pictures: indexes 0-2 fill three_pic, 3 and 4 fill the first two six_pic
                // slots, and the last slot stays blank.
                case 5:
                    viewHolder.one_pic.setVisibility(View.GONE);
                    viewHolder.two_pic.setVisibility(View.GONE);
                    viewHolder.nine_pic.setVisibility(View.GONE);
                    viewHolder.three_pic.setVisibility(View.VISIBLE);
                    viewHolder.six_pic.setVisibility(View.VISIBLE);
                    viewHolder.three_pic_one.setVisibility(View.VISIBLE);
                    viewHolder.three_pic_two.setVisibility(View.VISIBLE);
                    viewHolder.three_pic_three.setVisibility(View.VISIBLE);
                    viewHolder.six_pic_one.setVisibility(View.VISIBLE);
                    viewHolder.six_pic_two.setVisibility(View.VISIBLE);
                    viewHolder.six_pic_three.setVisibility(View.INVISIBLE);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(0)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.three_pic_one);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(1)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.three_pic_two);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(2)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.three_pic_three);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(3)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.six_pic_one);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(4)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.six_pic_two);
                    imageViews.add(viewHolder.three_pic_one);
                    imageViews.add(viewHolder.three_pic_two);
                    imageViews.add(viewHolder.three_pic_three);
                    imageViews.add(viewHolder.six_pic_one);
                    imageViews.add(viewHolder.six_pic_two);
                    break;
                case 6:
                    viewHolder.one_pic.setVisibility(View.GONE);
                    viewHolder.two_pic.setVisibility(View.GONE);
                    viewHolder.nine_pic.setVisibility(View.GONE);
                    viewHolder.three_pic.setVisibility(View.VISIBLE);
                    viewHolder.six_pic.setVisibility(View.VISIBLE);
                    viewHolder.three_pic_one.setVisibility(View.VISIBLE);
                    viewHolder.three_pic_two.setVisibility(View.VISIBLE);
                    viewHolder.three_pic_three.setVisibility(View.VISIBLE);
                    viewHolder.six_pic_one.setVisibility(View.VISIBLE);
                    viewHolder.six_pic_two.setVisibility(View.VISIBLE);
                    viewHolder.six_pic_three.setVisibility(View.VISIBLE);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(0)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.three_pic_one);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(1)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.three_pic_two);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(2)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.three_pic_three);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(3)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.six_pic_one);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(4)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.six_pic_two);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(5)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.six_pic_three);
                    imageViews.add(viewHolder.three_pic_one);
                    imageViews.add(viewHolder.three_pic_two);
                    imageViews.add(viewHolder.three_pic_three);
                    imageViews.add(viewHolder.six_pic_one);
                    imageViews.add(viewHolder.six_pic_two);
                    imageViews.add(viewHolder.six_pic_three);
                    break;
                // From seven pictures on, the third row nine_pic is shown as well. Here only its
                // first slot is filled.
                case 7:
                    viewHolder.one_pic.setVisibility(View.GONE);
                    viewHolder.two_pic.setVisibility(View.GONE);
                    viewHolder.three_pic.setVisibility(View.VISIBLE);
                    viewHolder.six_pic.setVisibility(View.VISIBLE);
                    viewHolder.nine_pic.setVisibility(View.VISIBLE);
                    viewHolder.three_pic_one.setVisibility(View.VISIBLE);
                    viewHolder.three_pic_two.setVisibility(View.VISIBLE);
                    viewHolder.three_pic_three.setVisibility(View.VISIBLE);
                    viewHolder.six_pic_one.setVisibility(View.VISIBLE);
                    viewHolder.six_pic_two.setVisibility(View.VISIBLE);
                    viewHolder.six_pic_three.setVisibility(View.VISIBLE);
                    viewHolder.nine_pic_one.setVisibility(View.VISIBLE);
                    viewHolder.nine_pic_two.setVisibility(View.INVISIBLE);
                    viewHolder.nine_pic_three.setVisibility(View.INVISIBLE);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(0)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.three_pic_one);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(1)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.three_pic_two);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(2)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.three_pic_three);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(3)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.six_pic_one);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(4)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.six_pic_two);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(5)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.six_pic_three);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(6)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.nine_pic_one);
                    imageViews.add(viewHolder.three_pic_one);
                    imageViews.add(viewHolder.three_pic_two);
                    imageViews.add(viewHolder.three_pic_three);
                    imageViews.add(viewHolder.six_pic_one);
                    imageViews.add(viewHolder.six_pic_two);
                    imageViews.add(viewHolder.six_pic_three);
                    imageViews.add(viewHolder.nine_pic_one);
                    break;
                case 8:
                    viewHolder.one_pic.setVisibility(View.GONE);
                    viewHolder.two_pic.setVisibility(View.GONE);
                    viewHolder.three_pic.setVisibility(View.VISIBLE);
                    viewHolder.six_pic.setVisibility(View.VISIBLE);
                    viewHolder.nine_pic.setVisibility(View.VISIBLE);
                    viewHolder.three_pic_one.setVisibility(View.VISIBLE);
                    viewHolder.three_pic_two.setVisibility(View.VISIBLE);
                    viewHolder.three_pic_three.setVisibility(View.VISIBLE);
                    viewHolder.six_pic_one.setVisibility(View.VISIBLE);
                    viewHolder.six_pic_two.setVisibility(View.VISIBLE);
                    viewHolder.six_pic_three.setVisibility(View.VISIBLE);
                    viewHolder.nine_pic_one.setVisibility(View.VISIBLE);
                    viewHolder.nine_pic_two.setVisibility(View.VISIBLE);
                    viewHolder.nine_pic_three.setVisibility(View.INVISIBLE);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(0)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.three_pic_one);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(1)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.three_pic_two);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(2)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.three_pic_three);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(3)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.six_pic_one);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(4)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.six_pic_two);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(5)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.six_pic_three);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(6)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.nine_pic_one);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(7)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.nine_pic_two);
                    imageViews.add(viewHolder.three_pic_one);
                    imageViews.add(viewHolder.three_pic_two);
                    imageViews.add(viewHolder.three_pic_three);
                    imageViews.add(viewHolder.six_pic_one);
                    imageViews.add(viewHolder.six_pic_two);
                    imageViews.add(viewHolder.six_pic_three);
                    imageViews.add(viewHolder.nine_pic_one);
                    imageViews.add(viewHolder.nine_pic_two);
                    break;
                // Nine or more pictures: the first nine fill every slot, and any later ones get no
                // slot in the grid.
                default:
                    viewHolder.one_pic.setVisibility(View.GONE);
                    viewHolder.two_pic.setVisibility(View.GONE);
                    viewHolder.three_pic.setVisibility(View.VISIBLE);
                    viewHolder.six_pic.setVisibility(View.VISIBLE);
                    viewHolder.nine_pic.setVisibility(View.VISIBLE);
                    viewHolder.three_pic_one.setVisibility(View.VISIBLE);
                    viewHolder.three_pic_two.setVisibility(View.VISIBLE);
                    viewHolder.three_pic_three.setVisibility(View.VISIBLE);
                    viewHolder.six_pic_one.setVisibility(View.VISIBLE);
                    viewHolder.six_pic_two.setVisibility(View.VISIBLE);
                    viewHolder.six_pic_three.setVisibility(View.VISIBLE);
                    viewHolder.nine_pic_one.setVisibility(View.VISIBLE);
                    viewHolder.nine_pic_two.setVisibility(View.VISIBLE);
                    viewHolder.nine_pic_three.setVisibility(View.VISIBLE);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(0)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.three_pic_one);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(1)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.three_pic_two);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(2)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.three_pic_three);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(3)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.six_pic_one);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(4)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.six_pic_two);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(5)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.six_pic_three);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(6)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.nine_pic_one);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(7)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.nine_pic_two);
                    Glide.with(context).load("https://images.example/official/" + thumbnailPrefix + gameSmallPics.get(8)).error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                            .dontAnimate().centerCrop().into(viewHolder.nine_pic_three);
                    imageViews.add(viewHolder.three_pic_one);
                    imageViews.add(viewHolder.three_pic_two);
                    imageViews.add(viewHolder.three_pic_three);
                    imageViews.add(viewHolder.six_pic_one);
                    imageViews.add(viewHolder.six_pic_two);
                    imageViews.add(viewHolder.six_pic_three);
                    imageViews.add(viewHolder.nine_pic_one);
                    imageViews.add(viewHolder.nine_pic_two);
                    imageViews.add(viewHolder.nine_pic_three);
                    break;
            }
        } else {
            // No pictures, or a null list, hides every row. one_pic_one is hidden too, and only
            // case 1 makes it visible again.
            viewHolder.one_pic.setVisibility(View.GONE);
            viewHolder.two_pic.setVisibility(View.GONE);
            viewHolder.three_pic.setVisibility(View.GONE);
            viewHolder.six_pic.setVisibility(View.GONE);
            viewHolder.nine_pic.setVisibility(View.GONE);
            viewHolder.one_pic_one.setVisibility(View.GONE);
        }

        // Slot listeners are reattached on each bind with fixed indexes that match the order
        // imageViews was filled in. The three_pic slots are 0-2, six_pic 3-5 and nine_pic 6-8, and
        // the one- and two-picture rows start at 0. The single picture takes its listener on the
        // row container one_pic rather than on one_pic_one. Slots hidden for this album still get
        // a listener but are not on screen.
        viewHolder.one_pic.setOnClickListener(new picClick(0, gameSmallPics, imageViews));
        viewHolder.two_pic_one.setOnClickListener(new picClick(0, gameSmallPics, imageViews));
        viewHolder.two_pic_two.setOnClickListener(new picClick(1, gameSmallPics, imageViews));
        viewHolder.three_pic_one.setOnClickListener(new picClick(0, gameSmallPics, imageViews));
        viewHolder.three_pic_two.setOnClickListener(new picClick(1, gameSmallPics, imageViews));
        viewHolder.three_pic_three.setOnClickListener(new picClick(2, gameSmallPics, imageViews));
        viewHolder.six_pic_one.setOnClickListener(new picClick(3, gameSmallPics, imageViews));
        viewHolder.six_pic_two.setOnClickListener(new picClick(4, gameSmallPics, imageViews));
        viewHolder.six_pic_three.setOnClickListener(new picClick(5, gameSmallPics, imageViews));
        viewHolder.nine_pic_one.setOnClickListener(new picClick(6, gameSmallPics, imageViews));
        viewHolder.nine_pic_two.setOnClickListener(new picClick(7, gameSmallPics, imageViews));
        viewHolder.nine_pic_three.setOnClickListener(new picClick(8, gameSmallPics, imageViews));
        // Album rows never show the user icon, nick or userDiver.
        viewHolder.userIcon.setVisibility(View.GONE);
        viewHolder.userNick.setVisibility(View.GONE);
        viewHolder.userDiver.setVisibility(View.GONE);
        // Pinned albums show top_hint, and the else branch hides it again on recycled holders.
        if(model.getIsTop()) {
            viewHolder.top_hint.setVisibility(View.VISIBLE);
        }else {
            viewHolder.top_hint.setVisibility(View.GONE);
        }
        // The time view's alignment and its 10dp left inset, converted by DisplayUtil.dip2px, are
        // set here rather than left to the layout. Video rows use 12dp.
        viewHolder.dybanycTime.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        viewHolder.dybanycTime.setPadding(DisplayUtil.dip2px(context,10f), 0, 0, 0);
    }

    /**
     * Click handler for one picture slot. It holds the slot's index plus the album's URL and view
     * lists. These lists are the ones built by bindAlbumHolder for that bind and are shared by all
     * slot handlers of the row.
     */
    public class picClick implements View.OnClickListener {
        public List<String> imageUrls;
        public List<ImageView> originViews;
        public int index;

        public picClick(int index, List<String> imageUrls, List<ImageView> originViews) {
            this.index = index;
            this.imageUrls = imageUrls;
            this.originViews = originViews;
        }

        @Override
        public void onClick(View v) {
            // Full-size addresses are rebuilt on every tap by putting the image host base and the
            // 960_ prefix before each stored name, so index i here still refers to picture i.
            ArrayList<String> list = new ArrayList<String>();
            for (String str : imageUrls) {
                list.add("https://images.example/official/" +"960_"+ str);
            }
            showImageViewer(index, list, originViews);
        }
    }

    /**
     * Opens the full-screen viewer at index over list, with imageViews as the on-screen sources;
     * index, URLs and views must all use the same order. The builder is set up with the adapter's
     * transferImage. A long-press handler offering a single save option is installed before show
     * is called.
     */
    public void showImageViewer(int index, ArrayList<String> list, List<ImageView> imageViews) {
        TransferImage transferImage = new TransferImage.Builder(context)
                .setBackgroundColor(Color.BLACK)
                .setOriginImageList(imageViews)
                .setImageUrlList(list)
                .setOriginIndex(index)
                .setup(this.transferImage);
        // The long-press dialog lists one item. Choosing it shows a progress dialog on the UI
        // thread and saves the pressed image on a new thread, so the save does not run on the UI
        // thread. The result comes back through handler, whose handleMessage closes that dialog.
        transferImage.setOnLongCLickListener(new TransferPagerAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(View view) {
                new AlertDialog.Builder(context, R.style.WHITdialog)
                        .setItems(new String[]{context.getString(R.string.tx_store_in_phone)}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // progressDialog is a field, not a local, so that handleMessage
                                // can dismiss it. A second save started before the first ends
                                // replaces the stored dialog.
                                progressDialog = CustomProgressDialog.createDialog(context, false);
                                progressDialog.setMessage("正在保存");
                                progressDialog.show();
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        // view is the image view that was long-pressed, cast to
                                        // ImageView. saveImage gets the context, the handler and
                                        // the two what codes, so it can report success or failure
                                        // as a message.
                                        AppUtils.saveImage((ImageView) view, context, handler, saveSuccessWhat, saveFailedWhat);
                                    }
                                }.start();
                            }
                        })
                        .show();
            }
        });
        transferImage.show();

    }

    // 处理保存图片提示
    public CustomProgressDialog progressDialog;
    /**
     * These must stay final with constant initializers, because handleMessage uses them as case
     * labels and Java accepts only constant expressions there.
     */
    public final int saveSuccessWhat = 1000;
    public final int saveFailedWhat = 1001;
    /**
     * Created with the no-argument Handler constructor, so it is tied to the Looper of the thread
     * that builds the adapter. Messages posted from the save thread are handled there, which is
     * what lets handleMessage touch dialogs and toasts.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // On success the toast shows the save_picture_success string followed by msg.obj,
                // whatever the saver put there.
                case saveSuccessWhat:
                    // progressDialog can still be null if no save has shown a dialog yet.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtil.makeShortText(context, context.getString(R.string
                            .save_picture_success) + msg.obj);
                    break;
                case saveFailedWhat:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtil.makeShortText(context, context.getString(R.string.save_picture_failed));
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Returns the name prefix for small thumbnails, which goes between the image host base and a
     * stored file name. Changing it changes every grid and video thumbnail address.
     */
    private String getThumbnailPrefix() {
        return "140" + "_";
    }

    /**
     * 跳转到赛事详情界面
     *
     * @param schedule
     */
    private void openScheduleDetail(Schedule schedule) {
        // The Schedule is sent whole as the schedule extra, so ScheduleDetailActivity must read it
        // under that key. Since this putExtra call compiles, Schedule is Serializable or
        // Parcelable.
        Intent intent = new Intent();
        intent.putExtra("schedule", schedule);
        intent.setClass(context, ScheduleDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 比赛状态View的处理 已上传-未上传-直播中
     *
     * @param status
     * @param tv
     */
    private void setMatchStatusView(String status, TextView tv) {
        // Only the exact strings after and on get their own badges; any other status, including an
        // empty one, shows the upcoming badge. A null status throws NullPointerException, as any
        // switch on a null String does. Each case sets background, text color and text, so a
        // recycled badge keeps none of its old look.
        switch (status) {
            case "after":
                // 已上传
                tv.setBackgroundResource(R.drawable.concern_uploaded);
                tv.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                tv.setText(R.string.ic_uploaded);
                break;
            case "on":
                tv.setBackgroundResource(R.drawable.concern_red);
                tv.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                tv.setText(R.string.renleria_common_text_live);
                break;
            default:
                // 未开始（未上传）
                tv.setBackgroundResource(R.drawable.concern_uncom);
                tv.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                tv.setText(R.string.ic_upcoming);
                break;
        }

    }

    //设置超链接
    private void setLinkifiedText(String gameDescription, TextViewFixTouchConsume albumContent) {
        // Splitting on http with limit -1 keeps empty and trailing pieces. Piece 0 is the text
        // before the first http, and each later piece is what followed one http up to the next.
        // Putting http back in front of a piece restores it, so https becomes 'http' plus 's...'.
        // Words that merely contain http also start a piece. When no address is found in such a
        // piece, it is appended unchanged below.
        String string[] = gameDescription.split("http", -1);
        if (string != null && string.length > 0) {
            Map<Integer, Map<String, Integer>> maps = new HashMap<Integer, Map<String, Integer>>();
            // Pass one: for each piece after the first, record where the address pattern matches
            // inside http plus the piece. Pieces with no match get no entry in maps.
            for (int i = 0; i < string.length; i++) {
                if (i != 0) {
                    Map<String, Integer> piece = new HashMap<String, Integer>();
                    Pattern pattern = Pattern.compile("((http|ftp|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?", Pattern.CASE_INSENSITIVE);//忽略大小写
                    Matcher matcher = pattern.matcher("http" + string[i]);
                    if (matcher.find()) {
                        piece.put("start", matcher.start());
                        piece.put("end", matcher.end());
                        maps.put(i, piece);
                    }

                }
            }

            // Pass two rebuilds the text. Pieces without an entry go back verbatim, and in each
            // matched piece the address is replaced by the link label, whose leading space becomes
            // an icon. Example: 'go ' then a 13-character address then ' now' gives two pieces.
            // The match in the second is 0 to 13, so that piece becomes the label plus ' now'. The
            // icon covers label index 0 to 1 and the click span covers 0 to 5.
            SpannableStringBuilder textSpan = new SpannableStringBuilder(string[0]);
            for (int k = 1; k < string.length; k++) {
                if (!maps.containsKey(k)) {
                    textSpan.append("http" + string[k]);
                    continue;
                }
                Map<String, Integer> url = maps.get(k);
                String stringUrl = ("http" + string[k]).substring(url.get("start"), url.get("end"));
                // String.replace swaps every occurrence of the matched address text in the piece,
                // not only the matched one.
                String str = ("http" + string[k]).replace(("http" + string[k]).substring(url.get("start"), url.get("end")), " 网页链接");
                SpannableString webUrl = new SpannableString(str);
                // findMatchRange finds the label in the rewritten piece to get the span range, for
                // example 0 to 5 when the address began the piece.
                Map<String, Integer> webPosition = findMatchRange(str, " 网页链接");
                Drawable d = context.getResources().getDrawable(R.drawable.ic_link);//图标
                int h = StringUtil.getStringHeighth(str);
                // The icon's bounds are shifted up by the value StringUtil.getStringHeighth
                // returns for the piece. This moves it relative to the baseline that ImageSpan,
                // with its default bottom alignment, draws on.
                d.setBounds(0, 0 - h, d.getIntrinsicWidth(), d.getIntrinsicHeight() - h);
                ImageSpan span = new ImageSpan(d);
                // The ImageSpan replaces only the label's first character, its leading space. The
                // NoLineClickSpan covers the whole label, icon included, and carries the original
                // address.
                webUrl.setSpan(span, webPosition.get("start"), webPosition.get("start") + 1, android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                webUrl.setSpan(new NoLineClickSpan(str, stringUrl), webPosition.get("start"), webPosition.get("end"), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textSpan.append(webUrl);
            }
            albumContent.setText(textSpan);
            // Clickable spans react to taps only when a movement method is set; this one is
            // TextViewFixTouchConsume's own.
            albumContent.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        } else {
            albumContent.setText(gameDescription);
            albumContent.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        }

    }

    /**
     * Clickable span for one address found by setLinkifiedText. text is the rewritten piece, and
     * url is the address that opens on tap.
     */
    public class NoLineClickSpan extends ClickableSpan {
        public String text;
        public String url;

        public NoLineClickSpan(String text, String url) {
            super();
            this.text = text;
            this.url = url;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the link text in a fixed color with no underline, replacing ClickableSpan's
            // default link styling.
            ds.setColor(Color.parseColor("#FF6633"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // The address is stored as the current share content before the in-app browser opens
            // it. The browser gets 2 as its third argument and the blog-detail title.
            ShareContentManager.getInstance().setNews(url);
            context.startActivity(WebBrowserActivity.newIntent(context, url, 2, StringUtil.getStringId(R.string.title_activity_blog_detail)));
        }
    }

    //查找匹配文字的起止位置
    private Map<String, Integer> findMatchRange(String data, String regex) {
        // Returns the start and exclusive end of the first match of regex in data, or an empty map
        // when nothing matches. regex is compiled as a pattern, so callers passing literal text
        // must avoid regex metacharacters.
        Map<String, Integer> webLink = new HashMap<>();
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(data);
        if (matcher.find()) {
            webLink.put("start", matcher.start());
            webLink.put("end", matcher.end());
        }
        return webLink;
    }

    /**
     * 绑定视频集锦条目，点击播放进入视频详情页面
     */
    private void bindMediaHolder(News news, MediaViewHolder viewHolder) {
        // news.getVideo() must be non-null, because its fields are read below and again in the
        // play click. The schedule box follows the same first-schedule rules as album rows.
        final List<Schedule> schedules = news.getBindSchedules();
        final VideoModel video = news.getVideo();
        if (!CollectionUtil.isEmpty(schedules)) {
            viewHolder.aboutSchedule.setVisibility(View.VISIBLE);
            String homeTeamScore = schedules.get(0).getHomeTeamScore().toString();
            String awayTeamScore = schedules.get(0).getAwayTeamScore().toString();
            String homeTeamName = schedules.get(0).getHomeTeamName();
            String awayTeamName = schedules.get(0).getAwayTeamName();
            viewHolder.abHomeName.setText(homeTeamName+" ");
            viewHolder.abHomeScore.setText(homeTeamScore+":");
            viewHolder.abAwayName.setText(awayTeamName);
            viewHolder.abAwayScore.setText(" "+awayTeamScore);

            Schedule schedule = schedules.get(0);
            setMatchStatusView(schedule.getMatchStatus(), viewHolder.gameStaticPicture);
            viewHolder.aboutSchedule.setOnClickListener(v -> {
                openScheduleDetail(schedule);
            });
        } else {
            viewHolder.aboutSchedule.setVisibility(View.GONE);
            // With no schedule, the box gets an empty listener, replacing any listener that a
            // recycled holder kept from an earlier video.
            viewHolder.aboutSchedule.setOnClickListener(v -> {
            });
        }
        // The play listener captures this bind's video, so it opens the feed page for the item
        // shown. The address is built from the video id, share info is set with shareTitle or a
        // fixed fallback title, and the browser gets 3 as its third argument.
        viewHolder.playMedia.setOnClickListener(v -> {
            String url = "http://www.videofeed.example/feed/video/"+video.getVideoId()+"?chanel=app";
            ShareContentManager.getInstance().setVideoShareInfo(video,shareTitle==null?"赛事助手":shareTitle);
            context.startActivity(WebBrowserActivity.newIntent(context, url, 3, StringUtil.getStringId(R.string.title_activity_blog_detail)));
        });

        // homeNull and homeUser are forced visible on every video bind.
        viewHolder.homeNull.setVisibility(View.VISIBLE);
        viewHolder.homeUser.setVisibility(View.VISIBLE);

        if (video.getAddTime() != null) {
            String dyn = new DynamicChange(context, video.getAddTime()).changeMatchTime();
            viewHolder.dybanycTime.setText(dyn);
        } else {
            viewHolder.dybanycTime.setText(R.string.just_now);
        }
        String gameTitle = video.getTitle();
        // The thumbnail address is the image host base, then the small-thumbnail prefix, then the
        // video's thumbnail name. The default media image is shown while loading and on error.
        Glide.with(context).load("https://images.example/official/" + getThumbnailPrefix() + video.getThumbnailUrl())
                .dontAnimate().error(R.drawable.bg_media_default).placeholder(R.drawable.bg_media_default)
                .into(viewHolder.mediaPic);
        viewHolder.playMedia.setVisibility(View.VISIBLE);
        viewHolder.mediaTitle.setText(gameTitle);
        viewHolder.userIcon.setVisibility(View.GONE);
        viewHolder.userNick.setVisibility(View.GONE);
        viewHolder.userDiver.setVisibility(View.GONE);
        // Pinned videos show top_hint, and the else branch hides it on recycled holders.
        if(video.getIsTop()) {
            viewHolder.top_hint.setVisibility(View.VISIBLE);
        }else {
            viewHolder.top_hint.setVisibility(View.GONE);
        }
        viewHolder.dybanycTime.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Left inset for the time view is 12dp here, where album rows use 10dp.
        viewHolder.dybanycTime.setPadding(DisplayUtil.dip2px(context,12f), 0, 0, 0);
        // An empty listener still makes userLl clickable, so taps on it are consumed there instead
        // of reaching the row's itemView listener.
        viewHolder.userLl.setOnClickListener(v -> {
        });
    }

    /**
     * Fills a blog row from news.getBlog(), which must be non-null. It sets the schedule box the
     * same way as the other types, then the relative time, the cover image, the title and the
     * pinned hint.
     */
    private void bindBlogHolder(News news, BlogViewHolder viewHolder) {
        final List<Schedule> schedules = news.getBindSchedules();
        final Blog blog = news.getBlog();
        if (schedules != null && schedules.size() > 0) {
            viewHolder.mAboutSchedule.setVisibility(View.VISIBLE);
            String homeTeamScore = schedules.get(0).getHomeTeamScore().toString();
            String awayTeamScore = schedules.get(0).getAwayTeamScore().toString();
            String homeTeamName = schedules.get(0).getHomeTeamName();
            String awayTeamName = schedules.get(0).getAwayTeamName();
            viewHolder.mAbHomeName.setText(homeTeamName+" ");
            viewHolder.mAbHomeScore.setText(homeTeamScore+":");
            viewHolder.mAbAwayName.setText(awayTeamName);
            viewHolder.mAbAwayScore.setText(" "+awayTeamScore);

            Schedule schedule = schedules.get(0);
            setMatchStatusView(schedule.getMatchStatus(), viewHolder.mGameStaticPicture);
            viewHolder.mAboutSchedule.setOnClickListener(v -> {
                openScheduleDetail(schedule);
            });

        } else {
            viewHolder.mAboutSchedule.setVisibility(View.GONE);
        }
        if (blog.getAddTime() != null) {
            String dyn = new DynamicChange(context, blog.getAddTime()).changeMatchTime();
            viewHolder.mDybanycTime.setText(dyn);
        } else {
            viewHolder.mDybanycTime.setText(R.string.just_now);
        }
        String gameTitle = blog.getTitle();
        if (blog.getContent() != null) {
            viewHolder.mBlogImage.setVisibility(View.VISIBLE);
            ArrayList<String> list = new ArrayList<>();
            List<ImageView> imageViews = new ArrayList<ImageView>();
            if(blog.getContent().contains("http://") || blog.getContent().contains("https://")){
                Glide.with(context).load(blog.getContent()).dontAnimate()
                        .error(R.drawable.bg_media_default)
                        .placeholder(R.drawable.bg_media_default)
                        .into(viewHolder.mBlogImage);
                list.add(blog.getContent());
            }else{
                Glide.with(context).load("https://images.example/official/" + blog.getContent()).dontAnimate()
                        .error(R.drawable.bg_media_default)
                        .placeholder(R.drawable.bg_media_default)
                        .into(viewHolder.mBlogImage);
                list.add("https://images.example/official/" + blog.getContent());
            }
            imageViews.add(viewHolder.mBlogImage);
        } else {
            viewHolder.mBlogImage.setVisibility(View.GONE);
        }
        viewHolder.mBlogImg.setVisibility(View.VISIBLE);
        viewHolder.mBlogTitle.setText("   " + gameTitle);
        if(blog.getIsTop()) {
            viewHolder.mTopHint.setVisibility(View.VISIBLE);
        }else {
            viewHolder.mTopHint.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by every row's itemView. The tag set in onBindViewHolder is unboxed to the int
     * position passed on. Without a listener the click is dropped.
     */
    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            int position = (int) v.getTag();
            itemClickListener.onItemClick(v, position);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns row clicks off.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the clicked itemView and the position the row was last bound at.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
