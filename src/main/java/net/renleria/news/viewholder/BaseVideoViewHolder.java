/*
 * Renders a video news entry in a RecyclerView list. newInstance inflates the row layout, and the
 * constructor fills the annotated view fields through ButterKnife. bindData hands the News item to
 * bindContent. When the item has linked schedules, bindContent shows a score strip for the first
 * one and hides the bottom view; otherwise it shows the bottom view and hides the strip. In both
 * cases it then loads the thumbnail with Glide and sets the title.
 */
package net.renleria.news.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.model.VideoModel;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.pojo.News;
import net.renleria.util.CollectionUtil;

public class BaseVideoViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.about_schedule) public LinearLayout bAboutSchedule;
    @BindView(R.id.media_pic) public ImageView bMediaPic;
    @BindView(R.id.media_title) public TextView bMediaTitle;
    @BindView(R.id.pic_media_show) public RelativeLayout bPicMediaShow;
    @BindView(R.id.play_media) public ImageView bPlayMedia;
    @BindView(R.id.ab_home_name) public TextView bAbHomeName;
    @BindView(R.id.ab_home_score) public TextView bAbHomeScore;
    @BindView(R.id.ab_away_score) public TextView bAbAwayScore;
    @BindView(R.id.ab_away_name) public TextView bAbAwayName;
    @BindView(R.id.video_lay) public LinearLayout bVideoLay;
    @BindView(R.id.bottom_view) public View mBottomView;


    public BaseVideoViewHolder(View itemView) {
        super(itemView);
        // Fills every @BindView field from itemView; bindData depends on these fields, so this
        // call must run before any data is bound.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Reads only the first linked schedule; any further schedules in the list are not shown.
     */
    private void bindContent(News news) {
        List<Schedule> bindSchedules = news.getBindSchedules();
        VideoModel video = news.getVideo();
        if (!CollectionUtil.isEmpty(bindSchedules)) {
            mBottomView.setVisibility(View.GONE);
            bAboutSchedule.setVisibility(View.VISIBLE);

            // The scores are turned into strings for display and then parsed back to ints for the
            // win comparison below.
            String homeScore = bindSchedules.get(0).getHomeTeamScore().toString();
            String awayScore = bindSchedules.get(0).getAwayTeamScore().toString();
            String homeName = bindSchedules.get(0).getHomeTeamName();
            String awayName = bindSchedules.get(0).getAwayTeamName();
            // The spaces and colon produce a strip such as "Lions " "3:" " 1 " "Bears", so no
            // separators are needed in the layout.
            bAbHomeName.setText(homeName + " ");
            bAbHomeScore.setText(homeScore + ":");
            bAbAwayName.setText(awayName);
            bAbAwayScore.setText(" " + awayScore + " ");
            // Worked example: home 3, away 1 highlights the home score and greys the away score; 1
            // and 3 does the reverse; a 2 to 2 draw greys both.
            if (Integer.parseInt(homeScore) > Integer.parseInt(awayScore)) {
                setScoreColors(R.color.cl_win_score, R.color.text_gray);
            } else if (Integer.parseInt(homeScore) < Integer.parseInt(awayScore)) {
                setScoreColors(R.color.text_gray, R.color.cl_win_score);
            } else {
                setScoreColors(R.color.text_gray, R.color.text_gray);
            }
        } else {
            // With no linked schedule, the score strip is hidden and the bottom view takes its
            // place.
            mBottomView.setVisibility(View.VISIBLE);
            bAboutSchedule.setVisibility(View.GONE);
        }
        String videoTitle = video.getTitle();

        // The thumbnail address joins a fixed base, the size prefix from getImageUrlPrefix, and
        // the thumbnail path, so a path "a.jpg" becomes base + "140_a.jpg".
        String url = "https://api.example/official/" +
                getImageUrlPrefix() + video.getThumbnailUrl();
        // The same default drawable is shown while loading and on failure; dontAnimate avoids a
        // crossfade when a recycled row swaps images.
        Glide.with(itemView.getContext()).load(url).dontAnimate()
                .error(R.drawable.bg_media_default)
                .placeholder(R.drawable.bg_media_default).into(bMediaPic);
        bPlayMedia.setVisibility(View.VISIBLE);
        bMediaTitle.setText(videoTitle);
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    public static BaseVideoViewHolder newInstance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_video_news_item, parent, false);
        return new BaseVideoViewHolder(view);
    }

    public void bindData(News news) {
        bindContent(news);
    }

    /**
     * Resolves the colour resources against the row's context and applies one colour to each score
     * view.
     */
    private void setScoreColors(int homeColorRes, int awayColorRes) {
        bAbHomeScore.setTextColor(ContextCompat.getColor(itemView.getContext(), homeColorRes));
        bAbAwayScore.setTextColor(ContextCompat.getColor(itemView.getContext(), awayColorRes));
    }

    /**
     * A constant prefix placed in front of the thumbnail path when the image URL is built.
     */
    private String getImageUrlPrefix() {
        return "140_";
    }
}
