/*
 * Lets the home-page album list replace its whole contents at once, by refilling the parent
 * adapter's albums list.
 */
package net.renleria.fragment.adapter;

import android.content.Context;

import net.renleria.network.pojo.LeagueAlbum;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页相册列表：allleague.LeagueAlbumAdapter 的列表可随时整体替换
 */
public class LeagueAlbumAdapter extends net.renleria.allleague.LeagueAlbumAdapter {

    public LeagueAlbumAdapter(Context context) {
        super(new ArrayList<>(), context);
    }

    /**
     * Clears before adding, so old albums never mix with new ones; null data leaves the list
     * empty, and notifyDataSetChanged redraws it either way.
     */
    public void setData(List<LeagueAlbum> data) {
        albums.clear();
        if (data != null) {
            albums.addAll(data);
        }
        notifyDataSetChanged();
    }
}
