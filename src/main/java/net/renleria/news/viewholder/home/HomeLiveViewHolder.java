/*
 * Shows a live-broadcast entry on the home list with a header for the posting user. newInstance
 * inflates the home live layout and passes the extra Context on to LiveViewHolder. bindData does
 * nothing when the item has no live data. Otherwise it fills the host header, shows or hides the
 * title line, and leaves the cover rendering to the inherited setLive.
 */
package net.renleria.news.viewholder.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.renleria.allleague.FindLiveCover;
import net.renleria.allleague.LiveViewHolder;
import net.renleria.assistant.R;
import net.renleria.network.pojo.News;
import net.renleria.view.CircleImageView;

public class HomeLiveViewHolder extends LiveViewHolder {
    @BindView(R.id.host_user_icon) public CircleImageView hostUserIcon;
    @BindView(R.id.host_user_name) public TextView hostUserName;
    @BindView(R.id.host_user_layout) public LinearLayout hostUserLayout;
    /**
     * Bound to the media_title id, so it is the title line within this row's layout.
     */
    @BindView(R.id.media_title) public TextView mLiveTitle;

    public static HomeLiveViewHolder newInstance(ViewGroup parent, Context context) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_live_item, parent, false);
        return new HomeLiveViewHolder(view, context);
    }

    public HomeLiveViewHolder(View itemView, Context context) {
        super(itemView, context);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(News news) {
        Context context = itemView.getContext();
        FindLiveCover live = news.getLive();
        // When there is no live data, the views keep whatever they held before.
        if (live != null) {
            TopHostInit.initHostData(context, hostUserIcon, hostUserName, news);
            String title = live.getTitle();
            // A null or empty title hides the title view; setText still runs, so no old text stays
            // behind.
            if (TextUtils.isEmpty(title)) {
                mLiveTitle.setVisibility(View.GONE);
                mLiveTitle.setText(title);
            } else {
                // 有直播的信息
                mLiveTitle.setVisibility(View.VISIBLE);
                mLiveTitle.setText(title);
            }
            // The cover and the rest of the live display are handled by the inherited setLive
            // after the header and title.
            setLive(live, 0, true);
        }
    }
}
