/*
 * Shows one row per WaterTeamDataContent, with its home score, its away score and an action text;
 * setContents swaps the list and refreshes all rows.
 */
package net.renleria.watermark.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.util.CollectionUtil;
import net.renleria.watermark.bean.WaterTeamDataContent;

public class WaterTeamDataAdapter extends RecyclerView.Adapter<WaterTeamDataAdapter.WaterTeamViewHolder>
{
    /**
     * May be null; getItemCount treats null as an empty list.
     */
    public List<WaterTeamDataContent> contents;

    @Override
    public int getItemCount()
    {
        if (!CollectionUtil.isEmpty(contents))
            return contents.size();
        else return 0;
    }

    public void setContents(List<WaterTeamDataContent> contents)
    {
        this.contents = contents;
        // Refreshes every row, since the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(WaterTeamViewHolder holder, int position)
    {
        WaterTeamDataContent content = contents.get(position);
        // Nothing is set for a null entry, so that row keeps the texts and background from the
        // holder's previous bind.
        if (content != null)
        {
            holder.homeScoreView.setText(content.getHomeScore());
            holder.awayScoreView.setText(content.getAwayScore());
            holder.contentView.setText(content.getActionContent());
            // The parity is the reverse of the player adapters: even rows are light and odd rows
            // are dark.
            if (position % 2 == 0)
                holder.itemView.setBackgroundResource(R.drawable.ic_players_lightgrey_bg);
            else
                holder.itemView.setBackgroundResource(R.drawable.ic_players_darkgray_bg);
        }
    }

    @Override
    public WaterTeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // With a null root, the layout_* attributes on the item's root element are dropped, and
        // RecyclerView gives the item its default layout params.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.water_team_layout, null);
        return new WaterTeamViewHolder(root);
    }

    public class WaterTeamViewHolder extends RecyclerView.ViewHolder
    {
        public TextView homeScoreView;
        public TextView awayScoreView;
        public TextView contentView;

        /**
         * The three text views are looked up once for each holder and reused on every bind.
         */
        public WaterTeamViewHolder(View itemView)
        {
            super(itemView);
            homeScoreView = itemView.findViewById(R.id.tv_home_value);
            awayScoreView = itemView.findViewById(R.id.tv_away_value);
            contentView = itemView.findViewById(R.id.tv_content);
        }
    }
}
