/*
 * Extends the album row with a header showing the posting user. newInstance inflates the home
 * album layout. bindData first lets BaseAlbumViewHolder fill the album content, then passes the
 * icon and name views to TopHostInit to fill the header from the same News item.
 */
package net.renleria.news.viewholder.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.renleria.assistant.R;
import net.renleria.network.pojo.News;
import net.renleria.news.viewholder.BaseAlbumViewHolder;
import net.renleria.view.CircleImageView;

public class HomeAlbumViewHolder extends BaseAlbumViewHolder {
    @BindView(R.id.host_user_icon)
    public CircleImageView hostUserIcon;
    @BindView(R.id.host_user_name)
    public TextView hostUserName;
    @BindView(R.id.host_user_layout)
    public LinearLayout hostUserLayout;
    @BindView(R.id.blog_layout)
    public LinearLayout blogLayout;

    public RecyclerView.ViewHolder viewHolder;

    public static HomeAlbumViewHolder newInstance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_album_item, parent, false);
        return new HomeAlbumViewHolder(view);
    }

    // 构造函数，绑定 View
    public HomeAlbumViewHolder(View itemView) {
        super(itemView);
        // For this runtime class the binding is HomeAlbumViewHolder_ViewBinding, whose constructor
        // binds the base album views first and then the four host views.
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void bindData(News news) {
        // The base content is bound first, and the host header is filled afterwards from the same
        // item.
        super.bindData(news);
        Context context = itemView.getContext();
        TopHostInit.initHostData(context,hostUserIcon,hostUserName,news);
    }
}
