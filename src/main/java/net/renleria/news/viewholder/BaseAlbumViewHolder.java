/*
 * Binds one album item of the news feed: the title and description, each hidden when empty; up to
 * nine photos in three rows of three; a total count once there are more than nine; and a score bar
 * for the first linked match. bindData is the single entry point, and the bar is set first. It
 * then clears and refills imageUrls and imageViews in step, so index i in one list matches index i
 * in the other. The three bindRow calls run with starts 0, 3 and 6 in that order, which keeps both
 * lists in grid order.
 */
package net.renleria.news.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.model.AlbumModel;
import net.renleria.model.Photo;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.pojo.News;
import net.renleria.util.LogoGlide;
import net.renleria.view.TextViewFixTouchConsume;

/**
 * 图集动态的列表行：标题、描述、最多九张图（三行，每行三格），以及关联比赛的比分条
 */
public class BaseAlbumViewHolder extends RecyclerView.ViewHolder {

    /**
     * This is the grid's capacity. Photos past it are not shown, only counted in bTextMore; for
     * example, 12 photos show nine cells and the label reads 共12张.
     */
    private static final int MAX_SHOWN = 9;

    @BindView(R.id.album_title)
    public TextView bAlbumTitle;
    @BindView(R.id.album_content)
    public TextViewFixTouchConsume bAlbumContent;
    @BindView(R.id.three_pic_one)
    public ImageView bThreePicOne;
    @BindView(R.id.three_pic_two)
    public ImageView bThreePicTwo;
    @BindView(R.id.three_pic_three)
    public ImageView bThreePicThree;
    @BindView(R.id.three_pic)
    public View bThreePic;
    @BindView(R.id.six_pic_one)
    public ImageView bSixPicOne;
    @BindView(R.id.six_pic_two)
    public ImageView bSixPicTwo;
    @BindView(R.id.six_pic_three)
    public ImageView bSixPicThree;
    @BindView(R.id.six_pic)
    public View bSixPic;
    @BindView(R.id.nine_pic_one)
    public ImageView bNinePicOne;
    @BindView(R.id.nine_pic_two)
    public ImageView bNinePicTwo;
    @BindView(R.id.nine_pic_three_container)
    public View mbNinePicThreeContainer;
    @BindView(R.id.nine_pic_three)
    public ImageView bNinePicThree;
    @BindView(R.id.nine_pic)
    public View bNinePic;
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
    @BindView(R.id.text_more)
    public TextView bTextMore;
    @BindView(R.id.album_lay)
    public LinearLayout bAlbumLay;
    @BindView(R.id.bottom_view)
    public View mBottomView;

    /**
     * Raw urls of the album photos shown in the grid (at most nine, in grid order), and the cells
     * showing them at the same index; both refilled by bindData and handed to the image viewer.
     */
    public final List<String> imageUrls = new ArrayList<>();
    public final List<ImageView> imageViews = new ArrayList<>();

    public BaseAlbumViewHolder(View itemView) {
        super(itemView);
        // ButterKnife fills every @BindView field from itemView here, so a layout that lacks one
        // of the ids fails when the holder is built, not later in bindData.
        ButterKnife.bind(this, itemView);
    }

    /**
     * news.getAlbum() 不能为 null；关联比赛为空时隐藏比分条
     */
    public void bindData(News news) {
        // The schedule bar goes first because it also decides whether mBottomView is shown.
        bindSchedule(news.getBindSchedules());
        AlbumModel album = news.getAlbum();

        if (TextUtils.isEmpty(album.getAlbumName())) {
            bAlbumTitle.setVisibility(View.GONE);
        } else {
            bAlbumTitle.setVisibility(View.VISIBLE);
            bAlbumTitle.setText(album.getAlbumName());
        }
        if (TextUtils.isEmpty(album.getDescription())) {
            bAlbumContent.setVisibility(View.GONE);
        } else {
            bAlbumContent.setVisibility(View.VISIBLE);
            bAlbumContent.setText(album.getDescription());
        }

        List<String> urls = new ArrayList<>();
        // A null photo list counts as empty, so all three rows are hidden and no count label
        // shows.
        if (album.getPhotos() != null) {
            for (Photo photo : album.getPhotos()) {
                urls.add(photo.getPhotoUrl());
            }
        }
        // The holder is reused across feed items and bindRow only appends, so both lists must be
        // emptied first; otherwise the previous item's photos and cells would stay in them.
        imageUrls.clear();
        imageViews.clear();
        bindRow(bThreePic, urls, 0, bThreePicOne, bThreePicTwo, bThreePicThree);
        bindRow(bSixPic, urls, 3, bSixPicOne, bSixPicTwo, bSixPicThree);
        bindRow(bNinePic, urls, 6, bNinePicOne, bNinePicTwo, bNinePicThree);
        // The third cell sits in its own container, which follows the cell's state; for example,
        // with 7 photos the cell and its container both become INVISIBLE. When the third row is
        // GONE the cell keeps its earlier state, but the row hides both.
        mbNinePicThreeContainer.setVisibility(bNinePicThree.getVisibility());
        if (urls.size() > MAX_SHOWN) {
            bTextMore.setVisibility(View.VISIBLE);
            bTextMore.setText("共" + urls.size() + "张");
        } else {
            bTextMore.setVisibility(View.GONE);
        }
    }

    /**
     * 一行三格：没有图的行隐藏；行内没有图的格子设为 INVISIBLE，保持其余格子的宽度
     */
    private void bindRow(View row, List<String> urls, int start, ImageView... cells) {
        // A row with no url at or past its start index is removed from the layout; for example, 4
        // urls hide the row that starts at 6.
        if (urls.size() <= start) {
            row.setVisibility(View.GONE);
            return;
        }
        row.setVisibility(View.VISIBLE);
        // Example with 4 urls and start 3: cell 0 gets url 3 and is shown, while cells 1 and 2
        // become INVISIBLE, so the shown cell keeps a third of the row's width.
        for (int i = 0; i < cells.length; i++) {
            int index = start + i;
            if (index < urls.size()) {
                cells[i].setVisibility(View.VISIBLE);
                // The url and its cell are appended together so that both share one list index.
                imageUrls.add(urls.get(index));
                imageViews.add(cells[i]);
                LogoGlide.loadDynamicImg(itemView.getContext(), urls.get(index), cells[i]);
            } else {
                cells[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    private void bindSchedule(List<Schedule> schedules) {
        // With no linked match the bar hides and mBottomView shows; after this method exactly one
        // of the two is visible.
        if (schedules == null || schedules.isEmpty()) {
            bAboutSchedule.setVisibility(View.GONE);
            mBottomView.setVisibility(View.VISIBLE);
            return;
        }
        bAboutSchedule.setVisibility(View.VISIBLE);
        mBottomView.setVisibility(View.GONE);
        // Only the first linked match is shown, even when several are bound.
        Schedule schedule = schedules.get(0);
        // A missing score counts as 0, so a match without scores reads 0:0 with both scores gray.
        int homeScore = schedule.getHomeTeamScore() == null ? 0 : schedule.getHomeTeamScore();
        int awayScore = schedule.getAwayTeamScore() == null ? 0 : schedule.getAwayTeamScore();
        bAbHomeName.setText(schedule.getHomeTeamName() + " ");
        bAbHomeScore.setText(homeScore + ":");
        bAbAwayName.setText(schedule.getAwayTeamName());
        bAbAwayScore.setText(" " + awayScore + " ");
        int win = ContextCompat.getColor(itemView.getContext(), R.color.cl_win_score);
        int gray = ContextCompat.getColor(itemView.getContext(), R.color.text_gray);
        // Only a strictly higher score gets the win colour: 3:1 colours the home score, and a tie
        // such as 2:2 leaves both gray.
        bAbHomeScore.setTextColor(homeScore > awayScore ? win : gray);
        bAbAwayScore.setTextColor(awayScore > homeScore ? win : gray);
    }
}
