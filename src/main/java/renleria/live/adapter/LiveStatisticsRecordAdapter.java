/*
 * Binds each live statistics record to one row. convert fills the period label, team name, jersey
 * number, player name and action text, then calls bindItemStyle to set colors and visibility. For
 * an "end" record, the period label is taken from the next record in the list, but only when a
 * next record exists and is not also "end". Styling reads the shared Schedule: a row whose team id
 * equals the home team id gets the home color drawable, and every other row gets the away one. A
 * team color of "white" switches the text to translucent and the delete icon to black. start, op
 * and end rows hide the team and player fields and the delete button, and use a white background.
 */
package renleria.live.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.mvp.db.Schedule;
import net.renleria.schedulelive.model.MatchRules;
import net.renleria.util.AppUtils;
import net.renleria.util.StringUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 直播技术统计记录的适配器
 */

public class LiveStatisticsRecordAdapter extends BaseQuickAdapter<LiveRecord, BaseViewHolder> {

    /**
     * context resolves action string resources; schedule and matchRules are read on every bind
     * with no null check, so both must be non-null before the list is shown.
     */
    private Context context;
    private Schedule schedule;
    private MatchRules matchRules;

    /**
     * data may be null, as the annotation allows; each row inflates item_live_statistics_record.
     */
    public LiveStatisticsRecordAdapter(Context context, @Nullable List<LiveRecord> data, Schedule schedule, MatchRules matchRules) {
        super(R.layout.item_live_statistics_record, data);
        this.context = context;
        this.schedule = schedule;
        this.matchRules = matchRules;
    }

    /**
     * Runs last in convert, after the texts are set. Rows are recycled, so each branch sets the
     * visibility of the team, number and name views and of the delete button explicitly, and a
     * reused row never keeps the previous row's state.
     */
    private void bindItemStyle(BaseViewHolder helper, LiveRecord item) {

        int strColor;

        // Records without a team (start, op, end) get a neutral white style and cannot be deleted.
        if ("start".equals(item.getAction())
                || "op".equals(item.getAction())
                || "end".equals(item.getAction())) {
            // 当为start、op、end事件时，隐藏三个TextView
            helper.setVisible(R.id.item_record_tv_teamName, false);
            helper.setVisible(R.id.item_record_tv_playerNumber, false);
            helper.setVisible(R.id.item_record_tv_playerName, false);
            // 隐藏删除按钮
            helper.setGone(R.id.item_record_rel_delete, true);
            // 设置背景为白色
            helper.setBackgroundResource(R.id.item_record_rel_root, R.drawable.shape_white_4);
            // Only the period and action texts stay visible here, so only those two get the
            // translucent color.
            strColor = AppUtils.getColor(R.color.translucent);
            // 设置文字颜色为半透明
            helper.setTextColor(R.id.item_record_tv_partName, strColor);
            helper.setTextColor(R.id.item_record_tv_actionName, strColor);
        } else {
            // 显示三个TextView
            helper.setVisible(R.id.item_record_tv_teamName, true);
            helper.setVisible(R.id.item_record_tv_playerNumber, true);
            helper.setVisible(R.id.item_record_tv_playerName, true);
            // 设置字体颜色
            if (schedule.getHomeTeamId().equals(item.getTeamId())) {
                // 设置item背景
                helper.setBackgroundResource(R.id.item_record_rel_root, schedule.getLiveRecordTeamColorDrawable(true));
                // 设置删除按钮以及字体
                if (schedule.getHomeTeamColor().equals("white")) {
                    strColor = AppUtils.getColor(R.color.translucent);
                    helper.setImageResource(R.id.item_record_iv_delete, R.drawable.icon_live_delete_black);
                } else {
                    strColor = AppUtils.getColor(R.color.colorWhite);
                    helper.setImageResource(R.id.item_record_iv_delete, R.drawable.icon_live_delete_white);
                }
            } else {
                // 设置item背景
                helper.setBackgroundResource(R.id.item_record_rel_root, schedule.getLiveRecordTeamColorDrawable(false));
                // 设置删除按钮以及字体
                if (schedule.getAwayTeamColor().equals("white")) {
                    strColor = AppUtils.getColor(R.color.translucent);
                    helper.setImageResource(R.id.item_record_iv_delete, R.drawable.icon_live_delete_black);
                } else {
                    strColor = AppUtils.getColor(R.color.colorWhite);
                    helper.setImageResource(R.id.item_record_iv_delete, R.drawable.icon_live_delete_white);
                }
            }
            // 设置字体颜色
            helper.setTextColor(R.id.item_record_tv_partName, strColor);
            helper.setTextColor(R.id.item_record_tv_teamName, strColor);
            helper.setTextColor(R.id.item_record_tv_playerNumber, strColor);
            helper.setTextColor(R.id.item_record_tv_playerName, strColor);
            helper.setTextColor(R.id.item_record_tv_actionName, strColor);
            //显示删除按钮
            helper.setGone(R.id.item_record_rel_delete,false);
        }
    }


    /**
     * Fills every text field, clearing each to "" when its value is missing, so a recycled row
     * shows no stale text. It then applies the style. The period is formatted by
     * StringUtil.getChineNum, with the flag true when the match format is "3VS3".
     */
    @Override
    public void convert(@NotNull BaseViewHolder helper, LiveRecord item) {

        // part starts as the record's own period; only an end record can replace it.
        int part = item.getPart();
        // 当比赛结束时
        if ("end".equals(item.getAction())) {
            // 如果不是最后一条数据，且下一条不是结束记录，则由下一条数据获得节数
            LiveRecord liveRecord = null;
            // A next record exists only when the position is below size - 1. Example: with 5
            // records, position 3 reads index 4, and position 4 keeps its own part.
            if (helper.getLayoutPosition() < getData().size() - 1)
                liveRecord = getData().get(helper.getLayoutPosition() + 1);
            // If two end records are adjacent, the first keeps its own period rather than copying
            // the second's.
            if (liveRecord != null && !"end".equals(liveRecord.getAction())) {
                // 获取节数
                part = liveRecord.getPart();
            }

        }
        // 设置节次
        helper.setText(R.id.item_record_tv_partName, StringUtil.getChineNum(part, schedule.getMatchFormat().equals("3VS3")));
        //    设置名字，姓名和号码
        if (!TextUtils.isEmpty(item.getTeamName())) {
            helper.setText(R.id.item_record_tv_teamName, item.getTeamName());
        } else {
            helper.setText(R.id.item_record_tv_teamName, "");
        }
        if (item.getJerseyNum() != null) {
            // The jersey number is shown with the 号 suffix, e.g. 7 becomes "7号"; a null number
            // leaves the field empty.
            helper.setText(R.id.item_record_tv_playerNumber, item.getJerseyNum() + "号");
        } else {
//            技术统计界面，如果没有行动单位号码时进行处理
            helper.setText(R.id.item_record_tv_playerNumber, "");
        }
        if (!TextUtils.isEmpty(item.getPlayerName())) {
            helper.setText(R.id.item_record_tv_playerName, item.getPlayerName());
        } else {
//            技术统计界面，如果没有行动单位姓名时进行处理
            helper.setText(R.id.item_record_tv_playerName, "");
        }
        //  设置事件
        if (!TextUtils.isEmpty(item.getAction())) {
            // getActionStr maps the action code to a string resource id, which context turns into
            // text; an empty or null action shows nothing.
            helper.setText(R.id.item_record_tv_actionName, context.getString(matchRules.getActionStr(item.getAction(), false)));
        } else {
            helper.setText(R.id.item_record_tv_actionName, "");
        }
        // 设置背景
        LiveStatisticsRecordAdapter.this.bindItemStyle(helper, item);
    }


}
