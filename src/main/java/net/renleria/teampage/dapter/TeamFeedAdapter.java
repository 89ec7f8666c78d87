/*
 * Feeds a RecyclerView from a list of News items and draws each one as a live card through
 * LeagueLiveViewHolder. Binding a row attaches a click handler to the card's title area, which
 * passes the item's live data to openLive. openLive records share info and opens a web browser on
 * the live page. The admin flag given at construction decides the browser mode and whether
 * top/delete options are registered first.
 */
package net.renleria.teampage.dapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.renleria.allleague.FindLiveCover;
import net.renleria.assistant.R;
import net.renleria.browser.WebBrowserActivity;
import net.renleria.leaguepage.viewHolder.LeagueLiveViewHolder;
import net.renleria.mvp.share.ShareContentManager;
import net.renleria.mvp.share.ShareManager;
import net.renleria.network.pojo.News;
import net.renleria.util.CollectionUtil;
import net.renleria.util.StringUtil;

public class TeamFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<News> newsList;

    private Context context;
    private boolean admin;

    public TeamFeedAdapter(Context context, List<News> newsList, boolean admin) {
        this.context = context;
        this.newsList = newsList;
        this.admin = admin;

    }

    /**
     * Does nothing when the news item carries no live data, so tapping such a card opens no page.
     */
    private void openLive(FindLiveCover live,View view){
        if(live!=null){
            ShareContentManager.getInstance().setFindLiveShareInfo(live);
            // The live id replaces the placeholder, so a live id of 42 gives a URL ending in
            // liveId=42&chanel=app.
            String url = "http://www.feedhost.example/feed/live?liveId={LIVEID}".replace("{LIVEID}", "" + live.getLiveId()) + "&chanel=app";

            // Admins get mode 4, with top/delete and league settings placed on the share manager
            // before the browser opens. Other users get mode 3 and none of these settings.
            if (admin) {
                ShareManager.getInstance().setTopOrDeleteValue(live.isTop(), live.getLiveId(), "live", true);
                ShareManager.getInstance().setLeagueId(live.getSourceId());
                context.startActivity(WebBrowserActivity.newIntent(context, url, 4, StringUtil.getStringId(R.string.title_activity_blog_detail)));
            } else {
                context.startActivity(WebBrowserActivity.newIntent(context, url, 3, StringUtil.getStringId(R.string.title_activity_blog_detail)));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if(!CollectionUtil.isEmpty(newsList)){
            return newsList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mholder, int position) {
        // The list is read directly here, so its contents must match the count last reported to
        // the RecyclerView.
        News news = newsList.get(position);
        if(mholder instanceof LeagueLiveViewHolder) {
            LeagueLiveViewHolder holder = (LeagueLiveViewHolder)mholder;
            holder.bindData(news);
            FindLiveCover live = news.getLive();
            holder.mTitleLayout.setOnClickListener(view -> {
                openLive(live,view);

            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 9 is the live feed card type
        if (viewType == 9) {
            return LeagueLiveViewHolder.newInstance(parent, context);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row is a live feed card
        return 9;
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so an item's id changes whenever rows before it are inserted or
        // removed.
        return position;
    }
}
