/*
 * Shows a list of LeagueAlbum banners. Tapping a banner stores that album in ShareContentManager
 * and opens the album's detail page in WebBrowserActivity. onCreateViewHolder inflates
 * item_league_album, VH binds its cover view, and onBindViewHolder loads the banner and attaches
 * the tap handler.
 */
package net.renleria.allleague;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.browser.WebBrowserActivity;
import net.renleria.mvp.share.ShareContentManager;
import net.renleria.network.pojo.LeagueAlbum;
import net.renleria.util.LogoGlide;

public class LeagueAlbumAdapter extends RecyclerView.Adapter<LeagueAlbumAdapter.VH> {
    public final List<LeagueAlbum> albums;
    public final Context context;

    public LeagueAlbumAdapter(List<LeagueAlbum> albums, Context context) {
        this.albums = albums;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows. The list is held as given, so any changes to it need a notify
        // call from its owner.
        return albums == null ? 0 : albums.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        LeagueAlbum album = albums.get(position);
        LogoGlide.load(album.getBannerUrl(), R.color.main_white_bg)
                .into(holder.cover);
        // The lambda captures the album at this position. Each rebind replaces the listener, so a
        // recycled row always opens the album it currently shows.
        holder.itemView.setOnClickListener(v -> {
            // The album is stored before the activity starts, so it is already in place when the
            // browser screen opens.
            ShareContentManager.getInstance().setLeagueAlbum(album);
            // Example: an album whose id is 42 gives special/wechat/42.html, which is appended to
            // a fixed base address. A null id formats as null.html.
            String urlSuffix = String.format("special/wechat/%s.html", album.getId());
            String url = "http://m.league.example/" + urlSuffix;
            context.startActivity(WebBrowserActivity.newIntent(context, url,
                    1, RenleriaApplication.context().getString(R.string.album_detail)));
        });
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it, because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_league_album, parent, false);
        return new VH(view);
    }

    public static class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.cover)
        public ImageView cover;
        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
