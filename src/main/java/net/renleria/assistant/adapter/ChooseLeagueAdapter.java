/*
 * Renders the list of leagues to choose from, with paging support through LoadMoreModule. The
 * constructor reads the stored selected league ID once. Each row shows the league's emblem and
 * name, an optional stage name, a role label built from the admin type, and a colored status
 * label. The row matching the stored ID gets a checkmark and a tinted background. Both helper
 * methods switch on strings, so they need non-null adminType and status values.
 */
package net.renleria.assistant.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.live.db.League;
import net.renleria.util.AppUtils;
import net.renleria.util.LogoGlide;
import net.renleria.util.StringUtil;
import net.renleria.view.CircleImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**********************************************************
 *描述：选择联赛的adapter
 *
 **********************************************************/
public class ChooseLeagueAdapter extends BaseQuickAdapter<League, BaseViewHolder>implements LoadMoreModule {

    //标记被选中的联赛id
    private long selectedLeagueId;

    public ChooseLeagueAdapter(Activity activity, @Nullable List<League> data) {
        super(R.layout.item_choose_league, data);
        // Snapshot of the stored selection; convert compares every row against it.
        selectedLeagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(activity);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, League dataListBean) {

        LogoGlide.league(dataListBean.getEmblemUrl())
                .into((CircleImageView) baseViewHolder.getView(R.id.item_choose_league_iv_leagueLogo));
        baseViewHolder.setText(R.id.item_choose_league_tv_leagueName, dataListBean.getLeagueName());
        //设置显示的阶段名
        if (!TextUtils.isEmpty(dataListBean.getSeasonStage())) {
            baseViewHolder.setText(R.id.item_choose_league_tv_stageName, dataListBean.getSeasonStage());
            // The stage name is shown again here because a recycled row may have hidden it
            // earlier.
            baseViewHolder.setGone(R.id.item_choose_league_tv_stageName, false);
        } else {
            baseViewHolder.setGone(R.id.item_choose_league_tv_stageName, true);
        }
        //显示管理员权限
        baseViewHolder.setText(R.id.item_choose_league_tv_adminType, getAdminTypeText(dataListBean.getAdminType()));
        // The checkmark appears only on the row whose leagueId equals the stored ID.
        baseViewHolder.setGone(R.id.item_choose_league_iv_selected, (selectedLeagueId != dataListBean.getLeagueId()));

        //改变每一个项的背景颜色
        RelativeLayout relativeLayout = baseViewHolder.getView(R.id.item_choose_league_rel_root);
        // A color is set in both branches so a recycled row never keeps a previous highlight.
        if (selectedLeagueId == dataListBean.getLeagueId()) {
            relativeLayout.setBackgroundColor(AppUtils.getColor(R.color.color_1AED7043));
        } else {
            relativeLayout.setBackgroundColor(AppUtils.getColor(R.color.colorWhite));
        }

        setStatusText(baseViewHolder, dataListBean.getStatus());
    }

    /**
     * The match is exact and case-sensitive, so "Admin" or "ceo" fall through and return an empty
     * label. A null adminType throws NullPointerException.
     */
    private String getAdminTypeText(String adminType) {
        switch(adminType){
            case "admin":
                return "联赛管理员";
            case "refree":
                return "裁判员";
            case "record":
                return "记录台";
            case "CEO":
                return "超级管理员";
        }

        return "";
    }

    /**
     * Three known keys get their own text and color, and the default branch covers every other
     * value with the ended label in gray. A null status throws NullPointerException.
     */
    private void setStatusText(BaseViewHolder holder, String status) {
        TextView tv = holder.getView(R.id.item_choose_league_tv_status);
        switch (status) {
            case "before":
                tv.setText(StringUtil.getStringId(R.string.renleria_common_league_status_not_started));
                tv.setTextColor(AppUtils.getColor(R.color.text_black));
                break;
            case "applying":
                tv.setText(StringUtil.getStringId(R.string.renleria_comomn_league_status_enrollment));
                tv.setTextColor(AppUtils.getColor(R.color.color_26C689));
                break;
            case "on":
                tv.setText(StringUtil.getStringId(R.string.renleria_common_league_status_ongoing));
                tv.setTextColor(AppUtils.getColor(R.color.color_ED7043));
                break;
            // An unrecognised status, for example "off" or "", lands here and is shown as ended.
            default:
                tv.setText(StringUtil.getStringId(R.string.renleria_comomn_league_status_has_ended));
                tv.setTextColor(AppUtils.getColor(R.color.color_999999));
                break;
        }
    }
}
