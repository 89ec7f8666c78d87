/*
 * Video row for the home feed, built the same way as the schedule row. newInstance inflates
 * home_video_item without attaching it to parent. The constructor binds the host and blog views.
 * bindData runs the base video binding, then TopHostInit sets the host avatar and name.
 */
package net.renleria.news.viewholder.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.renleria.assistant.R;
import net.renleria.network.pojo.News;
import net.renleria.news.viewholder.BaseVideoViewHolder;
import net.renleria.view.CircleImageView;

public class HomeVideoViewHolder extends BaseVideoViewHolder {
    @BindView(R.id.host_user_icon)
    public CircleImageView hostUserIcon;
    @BindView(R.id.host_user_name)
    public TextView hostUserName;
    @BindView(R.id.host_user_layout)
    public LinearLayout hostUserLayout;
    @BindView(R.id.blog_layout)
    public LinearLayout blogLayout;
    public HomeVideoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(News newsObject) {
        super.bindData(newsObject);
        // Because this follows super.bindData, the host icon and name are always set last, from
        // the same News object.
        TopHostInit.initHostData(itemView.getContext(),hostUserIcon,hostUserName,newsObject);
    }

    public static HomeVideoViewHolder newInstance(ViewGroup parent){
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.home_video_item, parent, false);
        return new HomeVideoViewHolder(view);
    }

}
