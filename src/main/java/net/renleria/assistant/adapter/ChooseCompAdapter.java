/*
 * Renders the list of competitions to choose from, with paging support through LoadMoreModule. The
 * constructor reads the stored selected competition ID once. Each row shows the competition's
 * logo, its name, the role name, the sport project and a colored status label. The row matching
 * the stored ID gets a checkmark and a tinted background. Later changes to the stored ID show up
 * only in a new adapter.
 */
package net.renleria.assistant.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.event.CompListEntry;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.util.AppUtils;
import net.renleria.util.LogoGlide;
import net.renleria.view.CircleImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**********************************************************
 *
 *描述：选择赛事的adapter
 *
 **********************************************************/
public class ChooseCompAdapter extends BaseQuickAdapter<CompListEntry, BaseViewHolder> implements LoadMoreModule {

    //标记被选中的赛事id
    private long selectedCompId;

    /**
     * Snapshot of the stored selection; convert compares every row against this value.
     */
    public ChooseCompAdapter(Context context, @Nullable List<CompListEntry> data) {
        super(R.layout.item_choose_comp, data);
        selectedCompId = AssistantSharedPreferenceUtils.getUserSelectedCompId(context);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, CompListEntry dataListBean) {

        // When the logo is missing or fails to load, icon_logo_circle is used.
        LogoGlide.load(dataListBean.getCompLogo(), R.drawable.icon_logo_circle)
            .into((CircleImageView) baseViewHolder.getView(R.id.mItemIvCompLogo));
        baseViewHolder.setText(R.id.mItemTvCompName, dataListBean.getCompName());
        baseViewHolder.setText(R.id.mItemTvRoleName, dataListBean.getRoleName());
        baseViewHolder.setText(R.id.mItemTvSportProjectName, dataListBean.getSportProjectName());
        // setGone(true) hides the checkmark. With a stored ID of 12, only the row whose compId is
        // 12 shows it.
        baseViewHolder.setGone(R.id.mItemIvSelected, (selectedCompId != dataListBean.getCompId()));

        //改变每一个项的背景颜色
        RelativeLayout relativeLayout = baseViewHolder.getView(R.id.mItemRelRoot);
        // Both branches set a color because row views are recycled; skipping the else would let a
        // reused row keep an old highlight.
        if (selectedCompId == dataListBean.getCompId()) {
            relativeLayout.setBackgroundColor(AppUtils.getColor(R.color.color_10FF6633));
        } else {
            relativeLayout.setBackgroundColor(AppUtils.getColor(R.color.colorWhite));
        }

        // Each of the four known status codes sets its own label text and color. Any other value,
        // for example 0, shows "-" in gray 999999.
        switch (dataListBean.getCompStatus()) {
            case 3001:
                baseViewHolder.setText(R.id.mItemTvCompStatus, "即将开始");
                baseViewHolder.setTextColor(R.id.mItemTvCompStatus,
                            AppUtils.getColor(R.color.color_FF6221));
                break;
            case 3002:
                baseViewHolder.setText(R.id.mItemTvCompStatus, "报名中");
                baseViewHolder.setTextColor(R.id.mItemTvCompStatus, AppUtils.getColor(R.color.color_29B21E));
                break;
            case 3003:
                baseViewHolder.setText(R.id.mItemTvCompStatus, "进行中");
                baseViewHolder.setTextColor(R.id.mItemTvCompStatus,
                            AppUtils.getColor(R.color.color_FE4848));
                break;
            case 3004:
                baseViewHolder.setText(R.id.mItemTvCompStatus, "已结束");
                baseViewHolder.setTextColor(R.id.mItemTvCompStatus,
                            AppUtils.getColor(R.color.color_999999));
                break;
            default:
                baseViewHolder.setText(R.id.mItemTvCompStatus, "-");
                baseViewHolder.setTextColor(R.id.mItemTvCompStatus, AppUtils.getColor(R.color.color_999999));
                break;
        }
    }
}
