/*
 * Lists matches to choose from, grouped by day: a row shows the date header only when its date
 * differs from the previous row's. Each row's tag and content description record this for other
 * code that reads the views. Selection lives in each entry's check flag, and binding copies
 * checked rows' schedules into a position-keyed map that callers read through getMap. Because of
 * this, the map covers only rows that have been bound. Matches whose status is not 0 are dimmed
 * and disabled.
 */
package renleria.live.adapter;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;
import net.renleria.util.LogoGlide;
import net.renleria.util.TimeUtil;
import net.renleria.view.CircleImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import renleria.live.entry.LiveMatchContentEntry;

public class ChooseMatchAdapter extends BaseQuickAdapter<LiveMatchContentEntry, BaseViewHolder> implements LoadMoreModule {

    // 携带日期的itemType
    private static final int TYPE_WITH_DATE = 0;
    // 不携带日期的itemType
    private static final int TYPE_WITHOUT_DATE = 1;

    // 有时间标识的Item
    public static final int TAG_WITH_DATE = 2;
    // 无时间标识的Item
    public static final int TAG_WITHOUT_DATE = 3;

    /**
     * Keys are layout positions and values are schedule identifiers; entries are added or removed
     * as rows are bound.
     */
    private HashMap<Integer, String> checkedSchedules = new HashMap<>();

    public ChooseMatchAdapter(@Nullable List<LiveMatchContentEntry> data) {
        super(R.layout.item_choose_match, data);
    }

    public HashMap<Integer, String> getMap() {
        return checkedSchedules;
    }

    /**
     * Replaces the map object itself, so later binds write into the caller's map.
     */
    public void setMap(HashMap<Integer, String> checkedSchedules) {
        this.checkedSchedules = checkedSchedules;
    }

    // 与上一项日期相同则不携带日期
    @Override
    public int getDefItemViewType(int position) {
        // The first row always starts a date group.
        if (position == 0) {
            return TYPE_WITH_DATE;
        }
        LiveMatchContentEntry preBean = getItem(position - 1);
        LiveMatchContentEntry laterBean = getItem(position);
        // Compares the year-month-day text of this row and the previous one. For example, two
        // matches on the same day at 14:00 and 19:30 give the second row TYPE_WITHOUT_DATE.
        return TextUtils.equals(TimeUtil.ymdFormat(preBean.getLiveTime()), TimeUtil.ymdFormat(laterBean.getLiveTime())) ? TYPE_WITHOUT_DATE : TYPE_WITH_DATE;
    }


    @Override
    public void convert(@NotNull BaseViewHolder holder, LiveMatchContentEntry item) {
        int itemType = getItemViewType(holder.getLayoutPosition());

        holder.setText(R.id.item_choose_match_tv_homeTeamName, item.getHomeTeamName());
        holder.setText(R.id.item_choose_match_tv_awayTeamName, item.getAwayTeamName());
        holder.setText(R.id.item_choose_match_tv_time, TimeUtil.hmFormat(item.getLiveTime()));
        LogoGlide.team(item.getHomeTeamLogo()).into((CircleImageView) holder.getView(R.id.item_choose_match_iv_homeTeamLogo));
        LogoGlide.team(item.getAwayTeamLogo()).into((CircleImageView) holder.getView(R.id.item_choose_match_iv_awayTeamLogo));
        // The header text is this date followed by the day description from
        // TimeUtil.getDateDetail.
        String source = TimeUtil.ymdCNFormat(item.getLiveTime(), "yyyy-MM-dd");
        String dateDetail = TimeUtil.getDateDetail(source);
        if (itemType != TYPE_WITH_DATE) {
            holder.setGone(R.id.item_choose_match_tv_date, true);
        } else {
            holder.setGone(R.id.item_choose_match_tv_date, false);
            holder.setText(R.id.item_choose_match_tv_date, source + " " + dateDetail);
        }
        // 在 Tag 中标记该项是否显示日期
        holder.itemView.setContentDescription(source + " " + dateDetail);
        holder.itemView.setTag(itemType == TYPE_WITH_DATE ? TAG_WITH_DATE : TAG_WITHOUT_DATE);

        if (!TextUtils.isEmpty(item.getWarning())) {
            holder.setText(R.id.item_choose_match_tv_tips, item.getWarning());
            holder.setGone(R.id.item_choose_match_tv_tips, false);
        } else {
            holder.setGone(R.id.item_choose_match_tv_tips, true);
        }


        RelativeLayout rel_root = holder.getView(R.id.item_choose_match_rel_root);

        // Only status 0 is selectable; any other status dims the row to half opacity and disables
        // it.
        if (item.getStatus() == 0) {
            rel_root.setAlpha(1f);
            rel_root.setEnabled(true);
        } else {
            rel_root.setAlpha(0.5f);
            rel_root.setEnabled(false);
        }

        // The map mirrors the check flag for this row's position, and a checked row also gets the
        // bordered background.
        if (item.isCheck()) {
            checkedSchedules.put(holder.getLayoutPosition(), item.getSchedule());
            rel_root.setBackground(AppUtils.getDrawable(R.drawable.shape_white_6_stroke_fd6b3c_width_1));
        } else {
            AppUtils.removeByPositionStr(checkedSchedules, holder.getLayoutPosition());
            rel_root.setBackground(AppUtils.getDrawable(R.drawable.shape_white_6));
        }
    }
}
