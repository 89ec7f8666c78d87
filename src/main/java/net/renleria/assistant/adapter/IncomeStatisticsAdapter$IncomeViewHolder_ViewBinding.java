/*
 * Wires the views of one income statistics row into an IncomeStatisticsAdapter.IncomeViewHolder
 * and later releases them. The constructor looks up each view id in the inflated row and assigns
 * it to the matching holder field. It also reads a format label from string resources. unbind
 * clears the view fields and the stored holder reference. ButterKnife.bind in the holder's
 * constructor creates a binding of this kind, so the fields are filled before bindData first runs.
 */
package net.renleria.assistant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class IncomeStatisticsAdapter$IncomeViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private IncomeStatisticsAdapter.IncomeViewHolder holder;

  /**
   * Runs on the UI thread because it touches views. target is the holder to fill and source is the
   * row root that every id is looked up under.
   */
  @UiThread
  public IncomeStatisticsAdapter$IncomeViewHolder_ViewBinding(IncomeStatisticsAdapter.IncomeViewHolder target,
      View source) {
    this.holder = target;

    // A required lookup throws if the id is missing from the inflated layout or has another view
    // type, so every bound id must exist in renleria_layout_income_statistics_item.
    target.leagueText = Utils.findRequiredViewAsType(source, R.id.leagueText, "field 'leagueText'", TextView.class);
    target.leagueLayout = Utils.findRequiredViewAsType(source, R.id.leagueLayout, "field 'leagueLayout'", RelativeLayout.class);
    target.matchLayout = Utils.findRequiredViewAsType(source, R.id.matchLayout, "field 'matchLayout'", LinearLayout.class);
    target.mHeadContainerView = Utils.findRequiredView(source, R.id.income_statistics_head_layout, "field 'mHeadContainerView'");
    target.mHeadDataView = Utils.findRequiredViewAsType(source, R.id.income_statistics_head_data_view, "field 'mHeadDataView'", TextView.class);
    target.mHeadTotalAmountView = Utils.findRequiredViewAsType(source, R.id.income_statistics_head_total_amount_view, "field 'mHeadTotalAmountView'", TextView.class);
    target.mHeadDividerLine = Utils.findRequiredView(source, R.id.income_statistics_head_divider_line_view, "field 'mHeadDividerLine'");
    target.mHomeTeamIcon = Utils.findRequiredViewAsType(source, R.id.income_statistics_home_team_icon, "field 'mHomeTeamIcon'", CircleImageView.class);
    target.mHomeTeamName = Utils.findRequiredViewAsType(source, R.id.income_statistics_home_team_name, "field 'mHomeTeamName'", TextView.class);
    target.mAwayTeamIcon = Utils.findRequiredViewAsType(source, R.id.income_statistics_away_team_icon, "field 'mAwayTeamIcon'", CircleImageView.class);
    target.mAwayTeamName = Utils.findRequiredViewAsType(source, R.id.income_statistics_away_team_name, "field 'mAwayTeamName'", TextView.class);
    target.mMoneyInfoView = Utils.findRequiredViewAsType(source, R.id.item_statistics_money_info, "field 'mMoneyInfoView'", TextView.class);
    target.mTvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_orderType, "field 'mTvOrderType'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.ic_image, "field 'mIvIcon'", ImageView.class);
    // This is the only field not taken from a view. It is resolved once from the row's context
    // resources and, unlike the views, is left in place by unbind.
    target.mTotalIncomeMoneyInfoFormatLabel = source.getContext().getResources().getString(R.string.renleria_common_income_money_info_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the reference and clearing this.holder before nulling the fields makes a repeated
    // call fail with IllegalStateException instead of touching an already released holder.
    IncomeStatisticsAdapter.IncomeViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Only view references are dropped, so the holder no longer pins the row's views;
    // mTotalIncomeMoneyInfoFormatLabel keeps its value.
    holder.leagueText = null;
    holder.leagueLayout = null;
    holder.matchLayout = null;
    holder.mHeadContainerView = null;
    holder.mHeadDataView = null;
    holder.mHeadTotalAmountView = null;
    holder.mHeadDividerLine = null;
    holder.mHomeTeamIcon = null;
    holder.mHomeTeamName = null;
    holder.mAwayTeamIcon = null;
    holder.mAwayTeamName = null;
    holder.mMoneyInfoView = null;
    holder.mTvOrderType = null;
    holder.mIvIcon = null;
  }
}
