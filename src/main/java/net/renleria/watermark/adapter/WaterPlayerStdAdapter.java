/*
 * Draws a two-sided player table in which each row places a home player and an away player, held
 * in one WaterPlayerStdInfo, side by side. Row 0 is a header: its getTitleContent titles are drawn
 * into both halves, and they set statColumnCount, which setData also sets from the first entry.
 * Later rows fill each side through fillStatColumns, which builds statColumnCount cells from that
 * player's stats, and a side whose player is null is hidden. createStatView makes every cell
 * centered and with equal weight, so the header cells and the data cells line up.
 */
package net.renleria.watermark.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.util.CollectionUtil;
import net.renleria.util.TypefaceUtil;
import net.renleria.watermark.WaterMarkUtil;
import net.renleria.watermark.bean.WaterMarkPlayer;
import net.renleria.watermark.bean.WaterPlayerStdInfo;

public class WaterPlayerStdAdapter extends RecyclerView.Adapter<WaterPlayerStdAdapter.StdPlayerViewHolder>
{
    /**
     * Entry 0 supplies only the header titles; each later entry holds a home and an away player,
     * and either of them may be null.
     */
    public List<WaterPlayerStdInfo> players;
    public String gameType;
    /**
     * The number of stat cells built on each side of a data row; it stays 0 until setData or the
     * header bind sets it, and until then data rows show no cells.
     */
    public int statColumnCount;

    @Override
    public int getItemCount()
    {
        // A null or empty list gives zero rows.
        if (!CollectionUtil.isEmpty(players))
            return players.size();
        else return 0;
    }

    public void setData(List<WaterPlayerStdInfo> players, String gameType)
    {
        this.players = players;
        this.gameType = gameType;
        // Only a non-null first entry updates the count; otherwise the previous value stays.
        if (!CollectionUtil.isEmpty(players) && players.get(0) != null)
            statColumnCount = players.get(0).getTitleContent().size();
        notifyDataSetChanged();
    }

    @Override
    public StdPlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Passing the parent without attaching applies the layout_* attributes on the item's root element.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.water_mark_std_player_item, parent, false);
        return new StdPlayerViewHolder(root);
    }

    public class StdPlayerViewHolder extends RecyclerView.ViewHolder
    {
        public LinearLayout homePlayers;
        public LinearLayout awayPlayers;

        public LinearLayout homeLeft;
        public LinearLayout awayLeft;

        public LinearLayout homeContent;
        public LinearLayout awayContent;

        public TextView homeNumView;
        public TextView awayNumView;
        public TextView homeNameView;
        public TextView awayNameView;

        public StdPlayerViewHolder(View itemView)
        {
            super(itemView);

            // Both halves contain the same child ids, so each lookup below runs on its half's
            // container; a lookup from itemView would return only the first match.
            homePlayers = itemView.findViewById(R.id.water_std_home_players);
            awayPlayers = itemView.findViewById(R.id.water_std_away_players);

            homeLeft = homePlayers.findViewById(R.id.water_mark_player_data_left);
            awayLeft = awayPlayers.findViewById(R.id.water_mark_player_data_left);

            homeContent = homePlayers.findViewById(R.id.water_mark_player_data_content);
            awayContent = awayPlayers.findViewById(R.id.water_mark_player_data_content);

            homeNumView = homePlayers.findViewById(R.id.water_mark_player_data_num);
            awayNumView = awayPlayers.findViewById(R.id.water_mark_player_data_num);

            homeNameView = homePlayers.findViewById(R.id.water_mark_player_data_name);
            awayNameView = awayPlayers.findViewById(R.id.water_mark_player_data_name);
        }
    }

    @Override
    public void onBindViewHolder(StdPlayerViewHolder holder, int position)
    {
        WaterPlayerStdInfo stdInfo = players.get(position);
        // Even positions, the header included, are dark and odd positions are light.
        if (position % 2 == 0)
            holder.itemView.setBackgroundResource(R.drawable.ic_players_darkgray_bg);
        else
            holder.itemView.setBackgroundResource(R.drawable.ic_players_lightgrey_bg);

        // Both halves are cleared, because a recycled holder still has the cells from its last
        // bind.
        holder.homeContent.removeAllViews();
        holder.awayContent.removeAllViews();

        if (stdInfo != null)
        {
            if (position == 0)
            {
                //标题
                holder.homePlayers.setVisibility(View.VISIBLE);
                // A recycled holder may have had a side hidden by a row with a null player, so the
                // header shows both sides again.
                holder.awayPlayers.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the width of the number and name block, so the titles line up
                // with the stat cells of the data rows.
                holder.homeLeft.setVisibility(View.INVISIBLE);
                holder.awayLeft.setVisibility(View.INVISIBLE);
                List<String> titles = stdInfo.getTitleContent();
                // Also set in setData, so data rows bound before row 0 use the new count.
                statColumnCount = titles.size();
                // Each half gets its own TextView for the same title, because a view can have only
                // one parent.
                for (String title : titles)
                {
                    TextView homeTv = createStatView(7, R.color.text_color_b6b5b5);
                    TextView awayTv = createStatView(7, R.color.text_color_b6b5b5);
                    homeTv.setText(title);
                    awayTv.setText(title);
                    holder.homeContent.addView(homeTv);
                    holder.awayContent.addView(awayTv);
                }
            }
            else
            {
                // Shown again because a holder last bound as the header has these blocks hidden.
                holder.homeLeft.setVisibility(View.VISIBLE);
                holder.awayLeft.setVisibility(View.VISIBLE);
                WaterMarkPlayer homePlayer = stdInfo.getHomePlayer();
                WaterMarkPlayer awayPlayer = stdInfo.getAwayPlayer();
                // A null player hides the whole half with INVISIBLE, so the other side keeps its
                // position in the row.
                if (homePlayer != null)
                {
                    holder.homePlayers.setVisibility(View.VISIBLE);
                    holder.homeNumView.setText("" + homePlayer.getJerseyNumber());
                    holder.homeNumView.setTypeface(TypefaceUtil.get(RenleriaApplication.context()));
                    holder.homeNameView.setText(homePlayer.getPlayerName());
                    fillStatColumns(holder.homeContent, homePlayer);
                }
                else
                    holder.homePlayers.setVisibility(View.INVISIBLE);

                if (awayPlayer != null)
                {
                    holder.awayPlayers.setVisibility(View.VISIBLE);
                    fillStatColumns(holder.awayContent, awayPlayer);
                    holder.awayNumView.setText("" + awayPlayer.getJerseyNumber());
                    holder.awayNumView.setTypeface(TypefaceUtil.get(RenleriaApplication.context()));
                    holder.awayNameView.setText(awayPlayer.getPlayerName());

                }
                else
                    holder.awayPlayers.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Adds statColumnCount cells to root. Index 0 shows getScore(), and indices 1 to 4 show
     * getY(), getY3(), getY1() and getP(). Index 5 and above get an empty cell, so 7 titles give 5
     * filled cells and 2 blank ones.
     */
    private void fillStatColumns(LinearLayout root, WaterMarkPlayer player)
    {
        for (int i = 0; i < statColumnCount; i++)
        {
            TextView textView = createStatView(9, R.color.white);
            // The typeface is set here and not in createStatView, so the header cells keep the
            // default typeface.
            textView.setTypeface(TypefaceUtil.get(RenleriaApplication.context()));
            if (i == 0)
                textView.setText("" + player.getScore());
            else if (i == 1)
                textView.setText("" + player.getY());
            else if (i == 2)
                textView.setText("" + player.getY3());
            else if (i == 3)
                textView.setText("" + player.getY1());
            else if (i == 4)
                textView.setText("" + player.getP());

            root.addView(textView);
        }
    }

    /**
     * Makes a centered cell with weight 1; setTextSize with a plain number takes the size in sp.
     */
    @NonNull
    private TextView createStatView(int size, int colorRes)
    {
        TextView textView = new TextView(RenleriaApplication.context());
        textView.setTextColor(ContextCompat.getColor(RenleriaApplication.context(), colorRes));
        WaterMarkUtil.setWeight(textView, 1, Gravity.CENTER);
        textView.setTextSize(size);
        return textView;
    }
}
