/*
 * Adds a user header to the blog row. newInstance inflates the home blog layout and wraps it.
 * bindData lets BaseBlogViewHolder fill the blog content first, then has TopHostInit fill the icon
 * and name from the same News item.
 */
package net.renleria.news.viewholder.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.renleria.assistant.R;
import net.renleria.network.pojo.News;
import net.renleria.news.viewholder.BaseBlogViewHolder;
import net.renleria.view.CircleImageView;

public class HomeBlogViewHolder extends BaseBlogViewHolder {
    @BindView(R.id.host_user_icon)
    public CircleImageView hostUserIcon;
    @BindView(R.id.host_user_name)
    public TextView hostUserName;
    @BindView(R.id.host_user_layout)
    public LinearLayout hostUserLayout;
    @BindView(R.id.blog_layout)
    public LinearLayout blogLayout;

    public static HomeBlogViewHolder newInstance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_blog_item, parent, false);
        return new HomeBlogViewHolder(view);
    }

    // 构造函数，绑定 View
    public HomeBlogViewHolder(View itemView) {
        super(itemView);
        // ButterKnife picks HomeBlogViewHolder_ViewBinding, which binds the base blog views
        // through its parent and then the host views.
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void bindData(News news) {
        // The base blog content is filled first; the host header is set after it from the same
        // item.
        super.bindData(news);
        Context context = itemView.getContext();
        TopHostInit.initHostData(context,hostUserIcon,hostUserName,news);
    }
}
