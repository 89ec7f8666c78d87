/*
 * Feeds a ListView ranking of players or teams for one statistic. Row 0 is a header with the stat
 * title and average/total column labels, and every later row shows one PlayerTeamRank with its
 * rank number, avatar or logo, name and value columns. getView inflates a layout for each view
 * type on first use, caches its views in a holder set as the row's tag, and on reuse rebinds
 * through bindTitleRow or bindRankRow. resultColumType, isAvg and titleName are read on each bind,
 * so changes to them show only when the list redraws. Tapping a header label writes avgFlag on the
 * LeagueDataFragment and asks it to reload.
 */
package net.renleria.leaguepage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.leaguepage.LeagueDataFragment;
import net.renleria.model.PlayerTeamRank;
import net.renleria.util.LogoGlide;
import net.renleria.util.StringUtil;
import net.renleria.util.TypefaceUtil;
import net.renleria.view.CircleImageView;

public class ContentAdapter extends BaseAdapter {
    private Context context;
    /**
     * Header title shown by bindTitleRow until setTitleName replaces it.
     */
    private String titleName = "得分";
    /**
     * View type ids returned by getItemViewType; ListView needs them to stay in
     * 0..getViewTypeCount()-1, which is why getViewTypeCount returns 2.
     */
    private final int titleViewType = 0;
    private final int itemViewType = 1;
    /**
     * Decides which header label gets the accent colour when the header is bound. Header clicks
     * change the colours but not this flag, so a later rebind goes back to whatever it holds.
     */
    private boolean isAvg=true;
    private String statName;
    /**
     * Column mode read by both bind methods. Modes 0 and 2 show both an average and a total
     * column, mode 1 shows a single value column, and any other value leaves the columns as they
     * were. The default is 2.
     */
    private int resultColumType=2;
    /**
     * Index 0 is taken by the header row, so ranked entries start at index 1. The list is held by
     * reference, so changes to it show after notifyDataSetChanged.
     */
    private final List<PlayerTeamRank> rankList;
    private LeagueDataFragment leagueFragment;
    private boolean isPlayer;
    
    public ContentAdapter(Context context, List<PlayerTeamRank> mlist, LeagueDataFragment leagueFragment, boolean isPlayer,
                          String statName) {
        this.context = context;
        this.statName=statName;
        this.rankList = mlist;
        this.leagueFragment=leagueFragment;
        this.isPlayer = isPlayer;
    }

    @Override
    public int getCount() {
        // Includes the header, because the header occupies index 0 of rankList; an empty list
        // shows no header either.
        return rankList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return rankList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The position itself serves as the row id.
        return arg0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, whatever rankList holds at that index.
        if (position==0){
            return titleViewType;
        }else {
            return itemViewType;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {

        // ListView hands back a recycled view only of the same type, so the tag casts in the else
        // branch match the holder built here.
        if (convertView == null) {
            int type = getItemViewType(position);
            switch (type) {
                case titleViewType:
                    TitleViewHolder holder = new TitleViewHolder();
                    convertView = View.inflate(context,R.layout.player_rank_content_title,null);
                    holder.headerView = convertView.findViewById(R.id.full_lay);
                    holder.titleText = (TextView) convertView.findViewById(R.id.team_name);
                    holder.avgLabel = (TextView) convertView.findViewById(R.id.margin_points);
                    holder.totalLabel = (TextView) convertView.findViewById(R.id.total_point);
                    holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ran_content);
                    holder.avgLayout = (LinearLayout) convertView.findViewById(R.id.title_avg_layout);
                    holder.totalLayout = (LinearLayout) convertView.findViewById(R.id.title_total_layout);
                    bindTitleRow(holder);
                    convertView.setTag(holder);
                    break;
                case itemViewType:
                    ViewHolder viewHolder = new ViewHolder();
                    convertView = View.inflate(context, R.layout.player_rank_content, null);
                    viewHolder.rankText = (TextView) convertView.findViewById(R.id.rank_text);
                    viewHolder.teamIcon = (CircleImageView) convertView.findViewById(R.id.team_icon);
                    viewHolder.teamName = (TextView) convertView.findViewById(R.id.team_name);
                    viewHolder.averageText = (TextView) convertView.findViewById(R.id.average_text);
                    viewHolder.totalText = (TextView) convertView.findViewById(R.id.total_point);
                    viewHolder.rankContent = (LinearLayout) convertView.findViewById(R.id.ran_content);
                    // The custom font is set once at inflation; rebinds keep it because the
                    // holder's views are reused.
                    viewHolder.rankText.setTypeface(TypefaceUtil.get(context, "ziti.ttf"));
                    viewHolder.averageText.setTypeface(TypefaceUtil.get(context, "ziti.ttf"));
                    viewHolder.totalText.setTypeface(TypefaceUtil.get(context,"ziti.ttf"));
                    bindRankRow(position,viewHolder);
                    convertView.setTag(viewHolder);
                    break;
                default:
                    break;
            }
        } else {
            int type = getItemViewType(position);
            switch (type) {
                case titleViewType:
                    bindTitleRow((TitleViewHolder) convertView.getTag());
                    break;
                case itemViewType:
                    bindRankRow(position, (ViewHolder) convertView.getTag());
                    break;
                default:
                    break;
            }
        }


        return convertView;
    }


    private void bindTitleRow(final TitleViewHolder holder){
        holder.titleText.setText(getTitleName());
        // The initial highlight follows isAvg; the click listeners below recolour directly without
        // touching it.
        if(isAvg()) {
            highlightAvgTitle(holder);
        }else{
            highlightTotalTitle(holder);
        }
        // Listeners are replaced on every bind. The holder is captured, so a click recolours the
        // same header it was bound to.
        holder.avgLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                ContentAdapter.this.highlightAvgTitle(holder);
                // "1" asks the fragment's reload for average data, and "0" in the other listener
                // asks for totals.
                leagueFragment.avgFlag = "1";
                leagueFragment.reLoad();
            }

        });
        holder.totalLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                ContentAdapter.this.highlightTotalTitle(holder);
                leagueFragment.avgFlag = "0";
                leagueFragment.reLoad();
            }

        });


        // This runs after the highlight, so in mode 1 the single label ends up orange whatever
        // isAvg says.
        switch (resultColumType) {
            case 0:
                holder.avgLayout.setVisibility(View.VISIBLE);
                holder.totalLayout.setVisibility(View.VISIBLE);
                holder.totalLabel.setText(StringUtil.getStringId(R.string.label_total));
                break;
            case 1:
                // In mode 1 the single label's text depends on whether statName ends with "率", so
                // statName must be non-null here.
                holder.totalLabel.setText(statName.endsWith("率")?"数据":"场均");
                holder.totalLabel.setTextColor(ContextCompat.getColor(context, R.color.cl_renleria_orange));
                holder.avgLayout.setVisibility(View.GONE);
                holder.totalLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.avgLayout.setVisibility(View.VISIBLE);
                holder.totalLayout.setVisibility(View.VISIBLE);
                holder.totalLabel.setText(StringUtil.getStringId(R.string.label_total));
                break;
            default:
                break;
        }
    }

    private void highlightTotalTitle(TitleViewHolder holder) {
        holder.avgLabel.setTextColor(ContextCompat.getColor(context,R.color.text_gray));
        holder.totalLabel.setTextColor(ContextCompat.getColor(context,R.color.cl_renleria_orange));
    }

    private void highlightAvgTitle(TitleViewHolder holder) {
        holder.avgLabel.setTextColor(ContextCompat.getColor(context,R.color.cl_renleria_orange));
        holder.totalLabel.setTextColor(ContextCompat.getColor(context,R.color.text_gray));
    }

    private void bindRankRow(int position, ViewHolder holder){
        // position is never 0 here, so the header's slot in rankList is never read as a ranked
        // row.
        PlayerTeamRank rank = rankList.get(position);
        holder.teamName.setTextColor(ContextCompat.getColor(context, R.color.text_black));
        if(isPlayer){
            holder.teamName.setText(rank.getPlayerName());
        }else{
            holder.teamName.setText(rank.getTeamName());
        }
        // Players load an avatar through the user loader, and teams load a logo through the team
        // loader.
        if(isPlayer){
             LogoGlide.user(rank.getHeadPath()).into(holder.teamIcon);
        }else{
            LogoGlide.team(rank.getLogoUrl()).into(holder.teamIcon);
        }
        // The rank shown is the list position. The entry at index 1 shows "1", because index 0 is
        // the header.
        holder.rankText.setText(""+position);
        // Ranks 1 through 5 get the accent colour, and later ranks are gray.
        if (position <= 5){
            holder.rankText.setTextColor(ContextCompat.getColor(context, R.color.cl_renleria_orange));
        }else{
            holder.rankText.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
        }
        // Modes 0 and 2 show the same columns and differ only in colour: 0 accents the total, 2
        // accents the average.
        switch (resultColumType) {
            case 0:
                holder.teamName.setTextSize(13);
                holder.averageText.setVisibility(View.VISIBLE);
                holder.averageText.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
                holder.averageText.setText(""+rank.getAvgData());
                holder.totalText.setVisibility(View.VISIBLE);
                holder.totalText.setTextColor(ContextCompat.getColor(context, R.color.cl_renleria_orange));
                holder.totalText.setText(rank.getTotalData());
                break;
            case 1:
                holder.teamName.setTextSize(13);
                holder.averageText.setVisibility(View.GONE);
                holder.totalText.setVisibility(View.VISIBLE);
                holder.totalText.setTextColor(ContextCompat.getColor(context, R.color.cl_renleria_orange));
                // In mode 1 the only visible column is totalText, but it carries the average
                // value.
                holder.totalText.setText(rank.getAvgData());
                break;
            case 2:
                holder.teamName.setTextSize(13);
                holder.averageText.setVisibility(View.VISIBLE);
                holder.averageText.setTextColor(ContextCompat.getColor(context, R.color.cl_renleria_orange));
                holder.averageText.setText(""+rank.getAvgData());
                holder.totalText.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
                holder.totalText.setVisibility(View.VISIBLE);
                holder.totalText.setText(""+rank.getTotalData());
                break;
            default:
                break;
        }
    }


    public boolean isAvg() {
        return isAvg;
    }

    public void setIsAvg(boolean isAvg) {
        this.isAvg = isAvg;
    }

    public int getResultColumType() {
        return resultColumType;
    }

    /**
     * None of these setters refreshes the list; a new value shows on the next bind, for example
     * after notifyDataSetChanged.
     */
    public void setResultColumType(int resultColumType) {
        this.resultColumType = resultColumType;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }







    /**
     * Item的ViewHolder
     *
     */
    public static class ViewHolder {
        /**
         * Views of a ranked row, looked up once at inflation and kept as the row view's tag.
         */
        public TextView rankText;
        public CircleImageView teamIcon;
        public TextView teamName;
        public TextView averageText;
        public TextView totalText;

        public LinearLayout rankContent;
    }
    public static class TitleViewHolder {
        /**
         * Views of the header row, kept as its tag. avgLayout and totalLayout are the click
         * targets, and avgLabel and totalLabel are the texts that get recoloured.
         */
        public View headerView;
        public TextView titleText;
        public TextView avgLabel;
        public TextView totalLabel;
        public LinearLayout contentLayout;
        public LinearLayout avgLayout;
        public LinearLayout totalLayout;
    }

}
