/*
 * A RecyclerView item that shows a blog-style News entry. newInstance inflates the row, the
 * constructor binds its views, and bindData renders one News. Rendering shows the first bound
 * match's score strip when one exists, loads the blog image through Glide when the blog has
 * content, and always shows the title. The holder is reused for other items, so every branch sets
 * visibility both ways.
 */
package net.renleria.news.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.model.Blog;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.pojo.News;

public class BaseBlogViewHolder extends RecyclerView.ViewHolder  {
    @BindView(R.id.blog_title)
    public TextView bBlogTitle;
    @BindView(R.id.blog_image)
    public ImageView bBlogImage;
    @BindView(R.id.ab_home_name)
    public TextView bAbHomeName;
    @BindView(R.id.ab_home_score)
    public TextView bAbHomeScore;
    @BindView(R.id.ab_away_score)
    public TextView bAbAwayScore;
    @BindView(R.id.ab_away_name)
    public TextView bAbAwayName;
    @BindView(R.id.about_schedule)
    public LinearLayout bAboutSchedule;
    @BindView(R.id.blog_img)
    public TextView bBlogImg;
    @BindView(R.id.bottom_view)
    public View mBottomView;
    public BaseBlogViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
    /**
     * The blog must be non-null, because its title is read unconditionally. The schedule list may
     * be null or empty.
     */
    private void renderNews(News news) {

        List<Schedule> schedule = news.getBindSchedules();
        Blog blog = news.getBlog();

        // Only the first bound schedule is shown, even when several exist.
        if(schedule!=null&&schedule.size()>0){
            bAboutSchedule.setVisibility(View.VISIBLE);
            mBottomView.setVisibility(View.GONE);
            // The scores are turned into text and later parsed back for comparison. For example, 3
            // and 1 become "3" and "1", and 3 > 1 colors home as the winner.
            String homeScore = schedule.get(0).getHomeTeamScore().toString();
            String awayScore = schedule.get(0).getAwayTeamScore().toString();
            String homeTeamName = schedule.get(0).getHomeTeamName();
            String awayTeamName = schedule.get(0).getAwayTeamName();
            // The spacing and the colon build a single line such as "Home 3: 1 Away" across four
            // views.
            bAbHomeName.setText(homeTeamName+" ");
            bAbHomeScore.setText(homeScore+":");
            bAbAwayName.setText(awayTeamName);
            bAbAwayScore.setText(" "+awayScore+" ");
            if(Integer.parseInt(homeScore)>Integer.parseInt(awayScore)){
                setScoreColors(R.color.cl_win_score,R.color.text_gray);
            }else if(Integer.parseInt(homeScore)<Integer.parseInt(awayScore)){
                setScoreColors(R.color.text_gray,R.color.cl_win_score);
            }else{
                setScoreColors(R.color.text_gray,R.color.text_gray);
            }
        }else{
            bAboutSchedule.setVisibility(View.GONE);
        }

        String blogTitle = blog.getTitle();

        // This branch overrides the bottom-view visibility set above. With no content the bottom
        // view shows even when a match strip is visible.
        if(blog.getContent()!=null){
            mBottomView.setVisibility(View.GONE);
            bBlogImage.setVisibility(View.VISIBLE);
            String url;
            // Content that already holds an http or https URL is used as is; any other content is
            // treated as a path under the official image host.
            if(blog.getContent().contains("http://")||blog.getContent().contains("https://")){
                url = blog.getContent();
            }else{
                url = "https://api.example/official/"+blog.getContent();
            }
            // The tag holds the last URL loaded into this view, so a recycled holder bound to the
            // same image skips reloading it.
            if(!url.equals(bBlogImage.getTag())){
                // Glide's ImageView target stores its request in the view tag by default and
                // rejects a tag it did not set, so the URL tag is cleared before the load.
                bBlogImage.setTag(null);
                Glide.with(itemView.getContext())
                        .load(url)
                        .dontAnimate()
                        .centerCrop()
                        .error(R.drawable.bg_media_default)
                        .placeholder(R.drawable.bg_media_default)
                        .into(this.bBlogImage);
                bBlogImage.setTag(url);

            }
        }else{
            // Without content the image view is removed from the layout entirely, not just hidden.
            mBottomView.setVisibility(View.VISIBLE);
            bBlogImage.setVisibility(View.GONE);
        }

        bBlogImg.setVisibility(View.VISIBLE);
        // The three leading spaces are written as part of the displayed title.
        bBlogTitle.setText("   "+blogTitle);
    }

    public static BaseBlogViewHolder newInstance(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_blog_news_item, parent, false);
        return new BaseBlogViewHolder(view);
    }

    public void bindData(News news) {
        renderNews(news);
    }

    /**
     * Takes color resource ids and resolves them against the item's context before applying them.
     */
    private void setScoreColors(int homeColor, int awayColor) {
        bAbHomeScore.setTextColor(ContextCompat.getColor(itemView.getContext(), homeColor));
        bAbAwayScore.setTextColor(ContextCompat.getColor(itemView.getContext(), awayColor));
    }


}
