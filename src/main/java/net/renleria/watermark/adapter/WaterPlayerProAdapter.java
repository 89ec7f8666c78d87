/*
 * Draws a player statistics table in a RecyclerView. Row 0 is a header whose titles come from the
 * first player's getTitleContents, and every later row shows one player's jersey number, name and
 * stat cells. setData stores the list and game type and takes statColumnCount from row 0's titles,
 * and binding row 0 sets it again. Each data row then builds exactly that many cells, so the
 * header's title count decides how many stats appear. Every bind clears contentLayout and fills it
 * with fresh TextViews of equal weight, so header and data cells line up column by column.
 */
package net.renleria.watermark.adapter;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.util.CollectionUtil;
import net.renleria.util.TypefaceUtil;
import net.renleria.watermark.WaterMarkUtil;
import net.renleria.watermark.bean.WaterMarkPlayer;

public class WaterPlayerProAdapter extends RecyclerView.Adapter<WaterPlayerProAdapter.WaterPlayerProViewHolder>
{
    /**
     * Entry 0 is used only for its titles and is never drawn as a player; a null entry gets only
     * its striped background.
     */
    public List<WaterMarkPlayer> players;
    /**
     * Read only by applyTextWeight, which compares it with "3VS3".
     */
    public String gameType;
    /**
     * Written by setData and when row 0 is bound. Until then it stays 0, and data rows get no stat cells.
     */
    public int statColumnCount;

    @Override
    public int getItemCount()
    {
        // A null or empty list gives zero rows, so onBindViewHolder is never reached with no data.
        if (!CollectionUtil.isEmpty(players))
            return players.size();
        else return 0;
    }

    public void setData(List<WaterMarkPlayer> players, String gameType)
    {
        this.players = players;
        this.gameType = gameType;
        // Only a non-null first entry updates the count; an empty list or a null first entry keeps
        // the previous value.
        if (!CollectionUtil.isEmpty(players) && players.get(0) != null)
            statColumnCount = players.get(0).getTitleContents().size();
        // Refreshes every row, because a new column count changes the cells in all of them.
        notifyDataSetChanged();
    }

    @Override
    public WaterPlayerProViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Passing the parent without attaching applies the layout_* attributes on the item's root element.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.water_mark_pro_player_item, parent, false);
        return new WaterPlayerProViewHolder(root);
    }

    public class WaterPlayerProViewHolder extends RecyclerView.ViewHolder
    {
        public LinearLayout leftLayout;
        public LinearLayout contentLayout;
        public TextView numView;
        public TextView nameView;


        public WaterPlayerProViewHolder(View itemView)
        {
            super(itemView);
            leftLayout = itemView.findViewById(R.id.water_mark_player_data_left);
            contentLayout = itemView.findViewById(R.id.water_mark_player_data_content);
            numView = itemView.findViewById(R.id.water_mark_player_data_num);
            nameView = itemView.findViewById(R.id.water_mark_player_data_name);
        }
    }

    @Override
    public void onBindViewHolder(WaterPlayerProViewHolder holder, int position)
    {
        WaterMarkPlayer player = players.get(position);
        // Even positions, the header included, get the dark background and odd positions get the
        // light one.
        if (position % 2 == 0)
            holder.itemView.setBackgroundResource(R.drawable.ic_players_darkgray_bg);
        else
            holder.itemView.setBackgroundResource(R.drawable.ic_players_lightgrey_bg);

        // Holders are recycled, so without this the cells from an earlier bind would stay next to
        // the new ones.
        holder.contentLayout.removeAllViews();
        if (player != null)
        {
            //标题
            if (position == 0)
            {
                // INVISIBLE keeps the space of the number and name block, so the header titles sit
                // above the stat cells of the data rows.
                holder.leftLayout.setVisibility(View.INVISIBLE);
                List<String> titles = player.getTitleContents();
                // For example, 11 titles give 11 cells in each data row bound after this.
                statColumnCount = titles.size();
                for (int i = 0; i < titles.size(); i++)
                {
                    TextView textView = new TextView(RenleriaApplication.context());
                    textView.setText(titles.get(i));
                    textView.setTextSize(7);
                    textView.setTypeface(Typeface.SERIF);
                    textView.setTextColor(ContextCompat.getColor(RenleriaApplication.context(), R.color.text_color_b6b5b5));
                    WaterMarkUtil.setWeight(textView, 1, Gravity.CENTER);
                    holder.contentLayout.addView(textView);
                }
            }
            else
            {
                holder.leftLayout.setVisibility(View.VISIBLE);
                // Concatenating with an empty string passes a CharSequence, so a numeric value is
                // shown as text and not taken as a string resource id.
                holder.numView.setText("" + player.getJerseyNumber());
                holder.numView.setTypeface(TypefaceUtil.get(RenleriaApplication.context()));
                holder.nameView.setText(player.getPlayerName());
                //球员数据
                for (int i = 0; i < statColumnCount; i++)
                {
                    TextView textView = new TextView(RenleriaApplication.context());
                    textView.setTypeface(TypefaceUtil.get(RenleriaApplication.context()));
                    textView.setTextSize(9);
                    // The column index picks the stat. Indices 0 to 4 and 8 to 10 show a single
                    // value, and 5 to 7 show the first value over the sum of the pair, so getY()
                    // of 4 and getX() of 6 give "4/10". Index 11 or higher leaves the cell empty
                    // but still takes a weighted slot.
                    if (i == 0)
                        textView.setText("" + player.getScore());
                    else if (i == 1)
                        textView.setText("" + player.getRs());
                    else if (i == 2)
                        textView.setText("" + player.getA());
                    else if (i == 3)
                        textView.setText("" + player.getS());
                    else if (i == 4)
                        textView.setText("" + player.getB());
                    else if (i == 5)
                        textView.setText(player.getY() + "/" + (player.getY() + player.getX()));
                    else if (i == 6)
                        textView.setText(player.getY3() + "/" + (player.getY3() + player.getX3()));
                    else if (i == 7)
                        textView.setText(player.getY1() + "/" + (player.getY1() + player.getX1()));
                    else if (i == 8)
                        textView.setText("" + player.getT());
                    else if (i == 9)
                        textView.setText("" + player.getP());
                    else if (i == 10)
                        textView.setText("" + player.getEfficiency());

                    textView.setTextColor(ContextCompat.getColor(RenleriaApplication.context(), R.color.white));
                    // Weight 1 with center gravity gives each cell an equal share of the row's
                    // width, the same as the header cells.
                    WaterMarkUtil.setWeight(textView, 1, Gravity.CENTER);
                    holder.contentLayout.addView(textView);
                }
            }

        }
    }

    /**
     * Gives the cell a weight of 1.5 when gameType is "3VS3" and 1 otherwise; gameType must be
     * non-null here, because equals is called on it.
     */
    private void applyTextWeight(TextView textView)
    {
        if (gameType.equals("3VS3"))
        {
            WaterMarkUtil.setWeight(textView, 1.5f, Gravity.CENTER);
        }
        else
        {
            WaterMarkUtil.setWeight(textView, 1, Gravity.CENTER);
        }
    }

}
