/*
 * Fills one row of an encounter chart with team-versus-team cards, one for each drawn group in the
 * model's group list. Each card shows the first bound schedule's team names, logos and a score
 * area. computeSizes turns the model's item type into the target container (top, bottom or
 * center), the number of groups drawn and the text and logo sizes, and it runs at the start of
 * both set-data methods because the card builders read those fields. moreTeamSetData also attaches
 * click handlers that pass a group's schedules and ids to EncounterManager.startAtActivity, while
 * moreTeamTreeSetData builds the same cards from a ShowAgainstPlanModel without handlers.
 */
package net.renleria.leaguepage.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import net.renleria.admin.model.AgainistPlanModel;
import net.renleria.admin.model.AgainstGroup;
import net.renleria.assistant.R;
import net.renleria.manager.EncounterManager;
import net.renleria.mvp.db.Schedule;
import net.renleria.util.CollectionUtil;
import net.renleria.util.DisplayUtil;
import net.renleria.util.LogoUrls;
import net.renleria.view.CircleImageView;

public class MoreTeamViewHolder extends BaseViewHolder{
    /**
     * These point at the views of the last card added; each add method reassigns them.
     */
    public CircleImageView homeLogo,awayLogo;
    public TextView homeName,awayName;
    public LinearLayout downLayout,upLayout,scoreLayout,centerLayout;
    /**
     * Set by computeSizes from itemType: textSize is in sp, iconSize is in pixels, and
     * maxNameWidth is the pixel width limit for team names.
     */
    public int textSize,maxNameWidth,iconSize,itemType,groupCount;
    /**
     * isTopLayout picks the top or bottom container; treeMode, set only for item type 8, sends
     * drawing to the center container instead.
     */
    private boolean isTopLayout;
    private boolean treeMode;

    public MoreTeamViewHolder(View itemView) {
        super(itemView);
        upLayout = itemView.findViewById(R.id.ll_encounter_top_layout);
        centerLayout = itemView.findViewById(R.id.ll_encounter_center_layout);
        downLayout = itemView.findViewById(R.id.ll_encounter_bottom_layout);
    }

    /**
     * Clears and refills only the container that computeSizes chose. A click on a card passes that
     * group's schedules, the position given here, the group id as text, and the league, season and
     * stage ids.
     */
    public void moreTeamSetData(Context context, int position, AgainistPlanModel againistPlanModel, String leagueId,
                         String seasonId, String stageId){
        this.itemType = againistPlanModel.getItemType();
        computeSizes(context);
        LinearLayout.LayoutParams params;
        RelativeLayout.LayoutParams iconParams;
        // Every card added in this branch shares the same LinearLayout params with weight 1 and
        // the same logo params, sized from iconSize.
        if(isTopLayout&&!treeMode) {
            upLayout.removeAllViews();
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight=1;
            iconParams = new RelativeLayout.LayoutParams(iconSize,iconSize);
            iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            if (CollectionUtil.isEmpty(againistPlanModel.getAgGroupList())){
                return;
            }
            // Reads indexes 0 to groupCount-1, so a group list shorter than groupCount makes get
            // throw IndexOutOfBoundsException; null groups leave no card.
            for (int i = 0; i < groupCount ;i++){
                if (againistPlanModel.getAgGroupList().get(i) == null){
                    continue;
                }
                final List<Schedule> schedules = ((AgainstGroup) againistPlanModel.getAgGroupList().get(i)).getBindSchedules();
                final String groupId = "" +((AgainstGroup) againistPlanModel.getAgGroupList().get(i)).getAgainstGroupId();
                View u = addUpEncounter(context, params, iconParams, schedules);
                // The lambda captures this bind's schedules, position and ids; old cards are
                // removed above, so a recycled holder does not keep handlers from a previous bind.
                u.setOnClickListener((v)-> EncounterManager.getInstance().startAtActivity(schedules,position,groupId,leagueId,seasonId,stageId,context));
            }
        }else if (!isTopLayout&&!treeMode){
            downLayout.removeAllViews();
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight=1;
            iconParams = new RelativeLayout.LayoutParams(iconSize,iconSize);
            iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            if (CollectionUtil.isEmpty(againistPlanModel.getAgGroupList())){
                return;
            }
            for (int i = 0; i < groupCount ;i++){
                if (againistPlanModel.getAgGroupList().get(i)==null){
                    continue;
                }
                final List<Schedule> schedules = ((AgainstGroup) againistPlanModel.getAgGroupList().get(i)).getBindSchedules();
                final String groupId = "" +((AgainstGroup) againistPlanModel.getAgGroupList().get(i)).getAgainstGroupId();
                View u = addDownEncounter(context, params, iconParams, schedules);
                u.setOnClickListener((v)-> EncounterManager.getInstance().startAtActivity(schedules,position,groupId,leagueId,seasonId,stageId,context));
            }
        }else if (CollectionUtil.isEmpty(againistPlanModel.getAgGroupList()))
            return;
        else if(againistPlanModel.getAgGroupList()==null)
            return;
        else{
            // Reached only in tree mode, where computeSizes leaves groupCount at 0, so only the
            // first group is drawn; here the click handler goes on the whole itemView instead of
            // on a card.
            final List<Schedule> schedules = ((AgainstGroup) againistPlanModel.getAgGroupList().get(groupCount)).getBindSchedules();
            final String groupId = "" + ((AgainstGroup) againistPlanModel.getAgGroupList().get(groupCount)).getAgainstGroupId();
            centerLayout.removeAllViews();
            addCenterEncounter(context,schedules);
            itemView.setOnClickListener((v)-> EncounterManager.getInstance().startAtActivity(schedules,position,groupId,leagueId,seasonId,stageId,context));
        }
    }

    /**
     * Uses the same container choice and card building as moreTeamSetData, but for a
     * ShowAgainstPlanModel whose groups are cast to ShowAgainstPlanModel, and it adds no click
     * handlers. All three containers are cleared first, so a recycled holder that switches between
     * top, bottom and center keeps no old cards.
     */
    public void moreTeamTreeSetData(Context context, ShowAgainstPlanModel againistPlanModel){
        this.itemType = againistPlanModel.getItemType();
        computeSizes(context);
        downLayout.removeAllViews();
        upLayout.removeAllViews();
        centerLayout.removeAllViews();
        LinearLayout.LayoutParams params;
        RelativeLayout.LayoutParams iconParams;
        if(isTopLayout&&!treeMode) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight=1;
            iconParams = new RelativeLayout.LayoutParams(iconSize,iconSize);
            iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            if (CollectionUtil.isEmpty(againistPlanModel.getAgGroupList())){
                return;
            }
            for (int i = 0; i < groupCount ;i++){
                if (againistPlanModel.getAgGroupList().get(i)==null){
                    continue;
                }
                final List<Schedule> schedules = ((ShowAgainstPlanModel) againistPlanModel.getAgGroupList().get(i)).getBindSchedules();
                addUpEncounter(context, params, iconParams, schedules);
            }
        }else if (!isTopLayout&&!treeMode){
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight=1;
            iconParams = new RelativeLayout.LayoutParams(iconSize,iconSize);
            iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            if (CollectionUtil.isEmpty(againistPlanModel.getAgGroupList())){
                return;
            }
            // The group list needs at least groupCount entries. Null entries are skipped.
            for (int i = 0; i < groupCount ;i++){
                if (againistPlanModel.getAgGroupList().get(i)==null){
                    continue;
                }
                final List<Schedule> schedules = ((ShowAgainstPlanModel) againistPlanModel.getAgGroupList().get(i)).getBindSchedules();
                addDownEncounter(context, params, iconParams, schedules);
            }
        }else{
            if (CollectionUtil.isEmpty(againistPlanModel.getAgGroupList())){
                return;
            }
            // As in tree mode above, groupCount is 0 here, so the first group is the only one
            // drawn.
            final ShowAgainstPlanModel model = (ShowAgainstPlanModel) againistPlanModel.getAgGroupList().get(groupCount);
            final List<Schedule> schedules = model.getBindSchedules();
            addCenterEncounter(context,schedules);
        }
    }

    @NonNull
    private View addUpEncounter(Context context, LinearLayout.LayoutParams params, RelativeLayout.LayoutParams iconParams, List<Schedule> schedules) {
        // Inflated without a parent, so the root's layout params from XML are dropped and the
        // params passed in are applied before the card is added.
        View item = LayoutInflater.from(context).inflate(R.layout.up_encounter_item,null);
        homeLogo = item.findViewById(R.id.up_home_encounter_team_logo);
        awayLogo = item.findViewById(R.id.up_away_encounter_team_logo);
        homeName = item.findViewById(R.id.up_home_encounter_team_name);
        awayName = item.findViewById(R.id.up_away_encounter_team_name);
        scoreLayout = item.findViewById(R.id.more_team_encounter_score);
        applyTextStyle(textSize, maxNameWidth, iconParams, homeLogo, homeName, awayLogo, awayName);
        bindEncounter(itemType, homeLogo, homeName, awayLogo, awayName, scoreLayout, schedules);
        item.setLayoutParams(params);
        upLayout.addView(item);
        return item;
    }

    @NonNull
    private View addDownEncounter(Context context, LinearLayout.LayoutParams params, RelativeLayout.LayoutParams iconParams, List<Schedule> schedules) {
        View item = LayoutInflater.from(context).inflate(R.layout.down_encounter_item,null);
        homeLogo = item.findViewById(R.id.down_home_encounter_team_logo);
        homeName = item.findViewById(R.id.down_home_encounter_team_name);
        awayLogo = item.findViewById(R.id.down_away_encounter_team_logo);
        awayName = item.findViewById(R.id.down_away_encounter_team_name);
        scoreLayout = item.findViewById(R.id.more_team_encounter_score);
        applyTextStyle(textSize, maxNameWidth, iconParams, homeLogo, homeName, awayLogo, awayName);
        bindEncounter(itemType, homeLogo, homeName, awayLogo, awayName, scoreLayout, schedules);
        item.setLayoutParams(params);
        downLayout.addView(item);
        return item;
    }

    /**
     * Builds the single center card: its width is set to the full screen width in pixels, and
     * logos are centred with LinearLayout params instead of the RelativeLayout params used for top
     * and bottom cards.
     */
    private void addCenterEncounter(Context context, List<Schedule> schedules) {
        centerLayout.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width=context.getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize,iconSize);
        iconParams.gravity = Gravity.CENTER_HORIZONTAL;
        View item = LayoutInflater.from(context).inflate(R.layout.center_encounter_item,null);
        homeLogo = item.findViewById(R.id.center_encounter_home_team_logo);
        homeName = item.findViewById(R.id.center_encounter_home_team_name);
        awayLogo = item.findViewById(R.id.center_encounter_away_team_logo);
        awayName = item.findViewById(R.id.center_encounter_away_team_name);
        scoreLayout = item.findViewById(R.id.center_encounter_score);
        homeName.setTextSize(textSize);
        awayName.setTextSize(textSize);
        homeName.setMaxWidth(maxNameWidth);
        awayName.setMaxWidth(maxNameWidth);
        homeLogo.setLayoutParams(iconParams);
        awayLogo.setLayoutParams(iconParams);
        bindEncounter(itemType, homeLogo, homeName, awayLogo, awayName, scoreLayout, schedules);
        item.setLayoutParams(params);
        centerLayout.addView(item);
    }

    /**
     * Applies the text size in sp, the name width limit and the shared logo params to both sides
     * of a card.
     */
    private void applyTextStyle(int textSize, int maxNameWidth, RelativeLayout.LayoutParams iconParams, CircleImageView homeLogo, TextView homeName, CircleImageView awayLogo, TextView awayName) {
        homeName.setTextSize(textSize);
        homeName.setMaxWidth(maxNameWidth);
        awayName.setMaxWidth(maxNameWidth);
        awayName.setTextSize(textSize);
        homeLogo.setLayoutParams(iconParams);
        awayLogo.setLayoutParams(iconParams);
    }

    /**
     * Names and logo URLs come from the first schedule only; an empty list or a null first
     * schedule leaves the names blank. The score area is drawn from all schedules whenever the
     * list is not empty, and loadBitmap is always called, with null URLs when no schedule was
     * read.
     */
    private void bindEncounter(int itemType, CircleImageView homeLogo, TextView homeName, CircleImageView awayLogo, TextView awayName, LinearLayout scoreLayout, List<Schedule> schedules) {
        String homeIcon = null;
        String awayIcon = null;
        if (CollectionUtil.isEmpty(schedules)){
            homeName.setText("");
            awayName.setText("");
        }else {
            Schedule schedule = schedules.get(0);
            if (schedule!=null) {
                homeName.setText(schedule.getHomeTeamName());
                awayName.setText(schedule.getAwayTeamName());
                homeIcon = LogoUrls.handleImageUrl(schedule.getHomeTeamLogoUrl());
                awayIcon = LogoUrls.handleImageUrl(schedule.getAwayTeamLogoUrl());
            }else {
                homeName.setText("");
                awayName.setText("");
            }
            EncounterManager.getInstance().showScheduleScore(itemType, schedules, scoreLayout);
        }
        EncounterManager.getInstance().loadBitmap(homeIcon, awayIcon,homeLogo,awayLogo);
    }

    // Picks layout position, group count and sizes from the item type
    private void computeSizes(Context context){
        // Counts and sizes are reset first, so an item type not listed below leaves groupCount at
        // 0 and draws no top or bottom cards; isTopLayout is not reset and keeps its value from
        // the previous bind.
        treeMode = false;
        groupCount = 0;
        textSize = 0;
        iconSize = 0;
        TextPaint textPaint = new TextPaint();
        // Types 0, 1 and 2 use the top container with 4, 2 and 1 groups, and types 5, 6 and 7 use
        // the bottom container with 1, 2 and 4 groups; more groups get smaller text and logos. For
        // example, type 0 draws 4 cards at 7 sp with 20 dp logos, and type 8 is tree mode with
        // groupCount left at 0.
        switch (itemType){
            default:
                break;
            case 2:
                isTopLayout = true;
                groupCount=1;
                textSize =12;
                iconSize = DisplayUtil.dip2px(context,31);
                break;
            case 1:
                isTopLayout = true;
                groupCount=2;
                textSize =10;
                iconSize = DisplayUtil.dip2px(context,24);
                break;
            case 0:
                isTopLayout = true;
                groupCount=4;
                textSize=7;
                iconSize=DisplayUtil.dip2px(context,20);
                break;
            case 5:
                isTopLayout = false;
                groupCount=1;
                textSize=12;
                iconSize=DisplayUtil.dip2px(context,31);
                break;
            case 6:
                isTopLayout = false;
                groupCount=2;
                textSize=10;
                iconSize=DisplayUtil.dip2px(context,24);
                break;
            case 7:
                isTopLayout = false;
                groupCount=4;
                textSize=7;
                iconSize=DisplayUtil.dip2px(context,20);
                break;
            case 8:
                treeMode=true;
                isTopLayout = false;
                textSize=14;
                iconSize=DisplayUtil.dip2px(context,36);
                break;
        }
        // The sp size is converted to pixels before measuring, so maxNameWidth is the pixel width
        // of the fixed sample string at the chosen text size.
        textPaint.setTextSize(DisplayUtil.sp2px(context, textSize));
        maxNameWidth = (int)textPaint.measureText("最长五个字");
    }

}
