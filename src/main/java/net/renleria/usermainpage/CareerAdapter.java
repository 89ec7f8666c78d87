/*
 * Feeds a RecyclerView with a user's career page, built from a list of CareerListModel items. Each
 * item is rendered as one of three row kinds, chosen by the item's type string. getItemViewType
 * maps the type to a view type, onCreateViewHolder inflates the matching layout and attaches click
 * handlers once per holder, and onBindViewHolder fills the views from the item on every bind.
 * Visibility is set both ways on every bind because holders are reused. The adapter itself is the
 * click listener: league rows open LeagueActivity, and share buttons are passed to the
 * OnRecyclerViewItemClickListener that the caller sets.
 */
package net.renleria.usermainpage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.renleria.LeagueActivity;
import net.renleria.assistant.R;
import net.renleria.hb.views.RoundProgressBar;
import net.renleria.model.CareerListModel;
import net.renleria.model.DataPair;
import net.renleria.model.PlayerDetail;
import net.renleria.model.PrizeWinnerUsers;
import net.renleria.model.UserCareerModel;
import net.renleria.util.AppUtils;
import net.renleria.util.LogoGlide;
import net.renleria.view.AbilityView;
import net.renleria.view.CircleImageView;

public class CareerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * These are the view type codes returned by getItemViewType and compared again in
     * onCreateViewHolder, so the two must agree.
     */
    private final int viewTypeTop = 0;
    private final int viewTypeMiddle = 1;
    private final int viewTypeBottom = 2;
    /**
     * The caller's list itself is kept, not a copy, so changes to it are seen by later count and
     * bind calls.
     */
    private List<CareerListModel> careerList;
    /**
     * This is read only in onCreateViewHolder, so it must be set before the bottom row's holder is
     * created.
     */
    private boolean hideShareLayout;
    private Context context;
    private Long userId;
    /**
     * This listener is optional. When it is null, share clicks are ignored.
     */
    private OnRecyclerViewItemClickListener itemClickListener;
    private UserCareerModel userCareer;
    private CareerFragment fragment;

    public CareerAdapter(Context context, List<CareerListModel> userCareerLIist, Long userId, UserCareerModel userCareer) {
        this.careerList = userCareerLIist;
        this.context = context;
        this.userId = userId;
        this.userCareer = userCareer;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, and every item becomes exactly one row.
        return careerList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type "-1" gives the top row and "0" a middle (honor) row. Any other value, including an
        // unknown one, gives the bottom row. A null type throws a NullPointerException.
        if (careerList.get(position).getType().equals("-1")) {
            return viewTypeTop;
        } else if (careerList.get(position).getType().equals("0")) {
            return viewTypeMiddle;
        } else {
            return viewTypeBottom;
        }
    }


    /**
     * Parses pss as a float, wraps it in BigDecimal and rounds half-up to a whole number; for
     * example, "45.5" gives 46 and "0.4" gives 0. A null string throws a NullPointerException, and
     * non-numeric text throws a NumberFormatException.
     */
    public BigDecimal newPct(String pss) {
        return new BigDecimal(Float.valueOf(pss)).setScale(0, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Parses the same way as newPct but keeps one decimal place, so "7.25" gives 7.3. The float
     * value is converted exactly, so a decimal input that a float cannot hold exactly is rounded
     * from the float's nearby value.
     */
    public BigDecimal newPer(String pss) {
        return new BigDecimal(Float.valueOf(pss)).setScale(1, BigDecimal.ROUND_HALF_UP);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CareerTopViewHolder) {
            CareerTopViewHolder careerTopViewHolder = (CareerTopViewHolder) holder;
            // Top rows read their statistics from the item's UserCareerModel. Both it and its
            // PlayDetail must be non-null.
            UserCareerModel ucm = careerList.get(position).getUcm();
            PlayerDetail playDetail = ucm.getPlayDetail();
            // Null win, loss and tie counts are shown as 0.
            careerTopViewHolder.winData.setText(playDetail.getWinCount() != null ? playDetail.getWinCount() : "0");
            careerTopViewHolder.loseData.setText(playDetail.getLoseCount() != null ? playDetail.getLoseCount() : "0");
            careerTopViewHolder.drawData.setText(playDetail.getTieCount() != null ? playDetail.getTieCount() : "0");
            // The outer container shows only when both the ability map and Y are present. The two
            // sections below are also toggled on their own.
            if (playDetail.getPlayerAbility() != null && playDetail.getY() != null) {
                careerTopViewHolder.mainLl.setVisibility(View.VISIBLE);
            } else {
                careerTopViewHolder.mainLl.setVisibility(View.GONE);
            }
            if (playDetail.getPlayerAbility() != null) {
                careerTopViewHolder.bitilyLayout.setVisibility(View.VISIBLE);
                careerTopViewHolder.bilityText.setVisibility(View.VISIBLE);
                // The holder may be reused, so the chart left from an earlier bind is removed
                // before a new AbilityView is added. Without this, charts would stack up in the
                // same row.
                careerTopViewHolder.myabilityLl.removeAllViews();
                AbilityView myablitliy = new AbilityView(context);
                Map<String, Float> playerAbility = playDetail.getPlayerAbility();
                List<DataPair> myalist = new ArrayList<>();

                // Starting max at 0.001 keeps the divisor above zero, so an all-zero map yields
                // ratios of 0 instead of NaN.
                float max = 0.001f;
                for (Map.Entry<String, Float> entry : playerAbility.entrySet()) {
                    if (entry.getValue() > max)
                        max = entry.getValue();
                }
                // Each value is divided by the largest value in the map, so the largest axis gets
                // 1.0. For example, if a=8 is the largest and s=4, assist is 1.0 and steal is 0.5.
                // All eight keys must be present, since a missing key unboxes null and throws.
                float assist = playerAbility.get("a") / max;
                myalist.add(new DataPair(context.getString(R.string.text_assist), assist));
                float steal = playerAbility.get("s") / max;
                myalist.add(new DataPair(context.getString(R.string.text_steal), steal));
                float blockshot = playerAbility.get("b") / max;
                myalist.add(new DataPair(context.getString(R.string.text_blockshot), blockshot));
                float rs = playerAbility.get("r") / max;
                myalist.add(new DataPair(context.getString(R.string.label_rebound_defensive), rs));
                float rs0 = playerAbility.get("r0") / max;
                myalist.add(new DataPair(context.getString(R.string.label_rebound_offensive), rs0));
                float p1 = playerAbility.get("y1") / max;
                myalist.add(new DataPair(context.getString(R.string.label_freethrow), p1));
                float p2 = playerAbility.get("y") / max;
                myalist.add(new DataPair(context.getString(R.string.label_fieldgoal), p2));
                float p3 = playerAbility.get("y3") / max;
                myalist.add(new DataPair(context.getString(R.string.label_threepoint), p3));
                // The axes are added in a fixed order: assist, steal, blockshot, the defensive and
                // offensive rebound labels, then free throw, field goal and three-point.
                myablitliy.setData(myalist);
                // The chart is one third of the value returned by AppUtils.getWindowsH tall, and
                // 50 pixels wider than it is tall. For 1800 that gives 650 by 600.
                int size = AppUtils.getWindowsH(context) / 3;
                careerTopViewHolder.myabilityLl.addView(myablitliy, new LinearLayout.LayoutParams(size + 50, size));
            } else {
                careerTopViewHolder.bitilyLayout.setVisibility(View.GONE);
                careerTopViewHolder.bilityText.setVisibility(View.GONE);
            }
            if (playDetail.getY() != null) {
                careerTopViewHolder.roundBilityLayout.setVisibility(View.VISIBLE);
                careerTopViewHolder.roundBilityText.setVisibility(View.VISIBLE);

                // All four sections are made visible first, and the checks below then hide the
                // parts that have no data. These checks must stay after these lines.
                careerTopViewHolder.allDataLl.setVisibility(View.VISIBLE);
                careerTopViewHolder.allDataText.setVisibility(View.VISIBLE);
                careerTopViewHolder.averDataLl.setVisibility(View.VISIBLE);
                careerTopViewHolder.averDataText.setVisibility(View.VISIBLE);
                // If the field-goal, three-point and free-throw percentages all round to 0, the
                // ring section is hidden. The bars below are still configured in that case.
                if (Integer.parseInt(newPct(ucm.getPct2()).toString()) == 0
                        && Integer.parseInt(newPct(ucm.getPct3()).toString()) == 0
                        && Integer.parseInt(newPct(ucm.getPct1()).toString()) == 0) {
                    careerTopViewHolder.roundBilityLayout.setVisibility(View.GONE);
                    careerTopViewHolder.roundBilityText.setVisibility(View.GONE);
                }
                // pct2 drives the field-goal bar, pct3 the three-point bar and pct1 the free-throw
                // bar, each with its own color resource.
                careerTopViewHolder.myfgpctBar.setCricleProgressColor(ContextCompat.getColor(context, R.color.find_rank_color));
                careerTopViewHolder.myfgpctBar.setTextColor(ContextCompat.getColor(context, R.color.find_rank_color));
                careerTopViewHolder.myfgpctBar.setProgress(Integer.parseInt(newPct(ucm.getPct2()).toString()));
                careerTopViewHolder.myfgpctBar.setTextPercent(context.getResources().getString(R.string.label_fieldgoal));
                careerTopViewHolder.myfgpctBar.setUpTextSize(15);
                careerTopViewHolder.myfgpctBar.setDownTextSize(12);

                careerTopViewHolder.mythgpctBar.setCricleProgressColor(ContextCompat.getColor(context, R.color.three_round));
                careerTopViewHolder.mythgpctBar.setTextColor(ContextCompat.getColor(context, R.color.three_round));
                careerTopViewHolder.mythgpctBar.setProgress(Integer.parseInt(newPct(ucm.getPct3()).toString()));
                careerTopViewHolder.mythgpctBar.setTextPercent(context.getResources().getString(R.string.label_threepoint));
                careerTopViewHolder.mythgpctBar.setUpTextSize(15);
                careerTopViewHolder.mythgpctBar.setDownTextSize(12);

                careerTopViewHolder.myftgpctBar.setCricleProgressColor(ContextCompat.getColor(context, R.color.cl_win_score));
                careerTopViewHolder.myftgpctBar.setTextColor(ContextCompat.getColor(context, R.color.cl_win_score));
                careerTopViewHolder.myftgpctBar.setProgress(Integer.parseInt(newPct(ucm.getPct1()).toString()));
                careerTopViewHolder.myftgpctBar.setTextPercent(context.getResources().getString(R.string.label_freethrow));
                careerTopViewHolder.myftgpctBar.setUpTextSize(15);
                careerTopViewHolder.myftgpctBar.setDownTextSize(12);
                // Career totals are shown as PlayerDetail gives them, without rounding.
                careerTopViewHolder.score.setText(playDetail.getScore());
                careerTopViewHolder.rebounds.setText(playDetail.getRs());
                careerTopViewHolder.assist.setText(playDetail.getA());
                careerTopViewHolder.steal.setText(playDetail.getS());
                careerTopViewHolder.blockshot.setText(playDetail.getB());
                careerTopViewHolder.threepoint.setText(playDetail.getY3());

                // A vs5 count of exactly "0" hides the per-game section and its divider lines. The
                // comparison is on strings, so "00" or "0.0" counts as non-zero.
                if (ucm.getVs5_count().equals("0")) {
                    careerTopViewHolder.averDataLl.setVisibility(View.GONE);
                    careerTopViewHolder.averDataText.setVisibility(View.GONE);
                    careerTopViewHolder.fiveLine.setVisibility(View.GONE);
                    careerTopViewHolder.fiveLineUp.setVisibility(View.GONE);
                    careerTopViewHolder.fiveLineDown.setVisibility(View.GONE);
                    careerTopViewHolder.averDataLlDown.setVisibility(View.GONE);
                } else {
                    // averDataLl and averDataText are not set here because the lines above already
                    // made them visible on this bind.
                    careerTopViewHolder.fiveLine.setVisibility(View.VISIBLE);
                    careerTopViewHolder.fiveLineUp.setVisibility(View.VISIBLE);
                    careerTopViewHolder.fiveLineDown.setVisibility(View.VISIBLE);
                    careerTopViewHolder.averDataLlDown.setVisibility(View.VISIBLE);
                    // The per-game averages are rounded to one decimal place by newPer.
                    careerTopViewHolder.averScore.setText(newPer(ucm.getVs5_score_per()).toString());
                    careerTopViewHolder.averRebounds.setText(newPer(ucm.getVs5_rs_per()).toString());
                    careerTopViewHolder.averAssist.setText(newPer(ucm.getVs5_a_per()).toString());
                    careerTopViewHolder.averSteal.setText(newPer(ucm.getVs5_s_per()).toString());
                    careerTopViewHolder.averBlockshot.setText(newPer(ucm.getVs5_b_per()).toString());
                    careerTopViewHolder.averThreepoint.setText(newPer(ucm.getVs5_y3_per()).toString());
                }

                // The vs3 block uses the same string comparison on its own count, independently of
                // the vs5 result.
                if (ucm.getVs3_count().equals("0")) {
                    careerTopViewHolder.thrAverDataText.setVisibility(View.GONE);
                    careerTopViewHolder.thrAverDataLl.setVisibility(View.GONE);
                    careerTopViewHolder.thrDown.setVisibility(View.GONE);
                    careerTopViewHolder.vsDiver.setVisibility(View.GONE);
                    careerTopViewHolder.vsDiverUp.setVisibility(View.GONE);
                    careerTopViewHolder.vsDiverDown.setVisibility(View.GONE);
                } else {
                    // The views hidden in the "0" branch are made visible again here, because a
                    // reused holder may have hidden them on an earlier bind.
                    careerTopViewHolder.thrAverDataText.setVisibility(View.VISIBLE);
                    careerTopViewHolder.thrAverDataLl.setVisibility(View.VISIBLE);
                    careerTopViewHolder.thrDown.setVisibility(View.VISIBLE);
                    careerTopViewHolder.vsDiver.setVisibility(View.VISIBLE);
                    careerTopViewHolder.vsDiverUp.setVisibility(View.VISIBLE);
                    careerTopViewHolder.vsDiverDown.setVisibility(View.VISIBLE);
                    careerTopViewHolder.thrAverScore.setText(newPer(ucm.getVs3_score_per()).toString());
                    careerTopViewHolder.thrAverRebounds.setText(newPer(ucm.getVs3_rs_per()).toString());
                    careerTopViewHolder.thrAverAssist.setText(newPer(ucm.getVs3_a_per()).toString());
                    careerTopViewHolder.thrAverSteal.setText(newPer(ucm.getVs3_s_per()).toString());
                    careerTopViewHolder.thrAverBlockshot.setText(newPer(ucm.getVs3_b_per()).toString());
                    careerTopViewHolder.thrAverThreepoint.setText(newPer(ucm.getVs3_y3_per()).toString());
                }
            } else {
                // Without Y, the ring bars, totals and vs5 averages are all hidden.
                careerTopViewHolder.roundBilityLayout.setVisibility(View.GONE);
                careerTopViewHolder.roundBilityText.setVisibility(View.GONE);

                careerTopViewHolder.allDataLl.setVisibility(View.GONE);
                careerTopViewHolder.allDataText.setVisibility(View.GONE);
                careerTopViewHolder.averDataLl.setVisibility(View.GONE);
                careerTopViewHolder.averDataText.setVisibility(View.GONE);
            }
        } else if (holder instanceof CareerMiddlViewHolder) {
            CareerMiddlViewHolder careerMiddleViewHolder = (CareerMiddlViewHolder) holder;
            CareerListModel careerListModel = careerList.get(position);
            // The prize record must be non-null with a non-null name, since its name is used below
            // without a check.
            PrizeWinnerUsers userPrize = careerList.get(position).getPwus();
            // getPostion is a value stored in the model, not the adapter position. Values above 0
            // hide the honor header and top divider, and 0 or less shows them.
            if (careerList.get(position).getPostion() > 0) {
                careerMiddleViewHolder.honorText.setVisibility(View.GONE);
                careerMiddleViewHolder.topDiver.setVisibility(View.GONE);
            } else {
                careerMiddleViewHolder.honorText.setVisibility(View.VISIBLE);
                careerMiddleViewHolder.topDiver.setVisibility(View.VISIBLE);
            }
            // A missing league gives an empty name here and the default round icon below.
            if (careerListModel.getLeague() != null) {
                careerMiddleViewHolder.userName.setText(careerListModel.getLeague().getLeagueShortName());
            } else {
                careerMiddleViewHolder.userName.setText("");
            }

            if (careerListModel.getSeason() != null && !TextUtils.isEmpty(careerListModel.getSeason().getSeasonName())) {
                // All spaces are stripped from the season name, so "Summer Cup" shows as
                // "SummerCup". A null or empty name shows an empty label.
                careerMiddleViewHolder.userTips.setText(careerListModel.getSeason().getSeasonName().replaceAll(" ", ""));
            } else {
                careerMiddleViewHolder.userTips.setText("");
            }
            careerMiddleViewHolder.teamHonrName.setText(userPrize.getPrizeName().replaceAll(" ", ""));
            if (careerListModel.getLeague() != null) {
                LogoGlide.league(careerListModel.getLeague().getEmblemUrl()).into(careerMiddleViewHolder.userIcon);
            } else {
                careerMiddleViewHolder.userIcon.setImageResource(R.drawable.league_default_circle);
            }
            careerMiddleViewHolder.teamHonrName.setVisibility(View.VISIBLE);
            careerMiddleViewHolder.diverLine.setVisibility(View.VISIBLE);
            // The item is stored as the tag so onClick can find which league was tapped. The
            // listener is set again on each bind.
            careerMiddleViewHolder.userFfLay.setTag(careerListModel);
            careerMiddleViewHolder.userFfLay.setOnClickListener(this);
            // A prize name containing 总冠军 gets the ic_outright image, and every other name gets
            // ic_medal.
            if (userPrize.getPrizeName().contains("总冠军")) {
                careerMiddleViewHolder.honorImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_outright));
            } else {
                careerMiddleViewHolder.honorImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_medal));
            }
        } else {
            CareerBottomViewHolder careerBottomViewHolder = (CareerBottomViewHolder) holder;
            // Bottom rows also need the item's UserCareerModel and PlayerDetail to be non-null.
            // Null counts are treated as "0".
            PlayerDetail pda = careerList.get(position).getUcm().getPlayDetail();
            String referee = "0";
            String tech = "0";
            if (pda.getRefereeCount() != null) {
                referee = pda.getRefereeCount();
            }
            if (pda.getTechCount() != null) {
                tech = pda.getTechCount();
            }
            // The divider is reset to visible first because a reused holder may have hidden it. It
            // stays visible only when both counts differ from "0"; for example, referee "3" with
            // tech "0" hides it.
            careerBottomViewHolder.refereeLine.setVisibility(View.VISIBLE);
            if (referee.equals("0")) {
                careerBottomViewHolder.refereeLay.setVisibility(View.GONE);
                careerBottomViewHolder.refereeLine.setVisibility(View.GONE);
            } else {
                careerBottomViewHolder.refereeLay.setVisibility(View.VISIBLE);
                // The text is the title resource, the count and then the match-count resource,
                // joined with no spaces.
                careerBottomViewHolder.refereeCount.setText(context.getString(R.string.title_myreferee) + referee + context.getString(R.string.text_match_count));
            }
            if (tech.equals("0")) {
                careerBottomViewHolder.techLay.setVisibility(View.GONE);
                careerBottomViewHolder.refereeLine.setVisibility(View.GONE);
            } else {
                careerBottomViewHolder.techLay.setVisibility(View.VISIBLE);
                // The prefix here is the literal 记录台, not a string resource.
                careerBottomViewHolder.techCount.setText("记录台" + tech + context.getString(R.string.text_match_count));
            }
        }
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // One listener serves every clickable view, so the view id decides the action.
        final int viewId = view.getId();
        switch (viewId) {
            case R.id.user_ff_lay:
                // The tag was set in onBindViewHolder. Rows without a league do nothing when
                // tapped.
                final CareerListModel lModel = (CareerListModel) view.getTag();
                if (lModel.getLeague() != null) {
                    context.startActivity(LeagueActivity.newIntent(context, lModel.getLeague().getLeagueId()));
                }
                break;
            case R.id.to_wb:
                // The tapped view itself is forwarded, so the listener tells the four share
                // targets apart by id.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view);
                }
                break;
            case R.id.to_wx_friend:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view);
                }
                break;
            case R.id.to_wx_circle:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view);
                }
                break;
            case R.id.to_qq:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view);
                }
                break;

            // referee_lay and tech_lay also have this listener but land here, so their clicks do
            // nothing.
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        // Each view type has its own layout. Inflating with attachToRoot false leaves adding the
        // view to RecyclerView.
        if (viewType == viewTypeTop) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.career_top, parent, false);
            return new CareerTopViewHolder(itemView);
        } else if (viewType == viewTypeMiddle) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.career_middle, parent, false);
            return new CareerMiddlViewHolder(itemView);
        } else {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.career_bottom, parent, false);
            CareerBottomViewHolder careerBottomViewHolder = new CareerBottomViewHolder(itemView);
            // hideShareLayout is read once, when the holder is created, so rebinding does not
            // change the share row.
            if (hideShareLayout) {
                careerBottomViewHolder.mShareLayout.setVisibility(View.GONE);
            } else {
                careerBottomViewHolder.mShareLayout.setVisibility(View.VISIBLE);
            }
            // Listeners are attached once per holder rather than per bind, since these views carry
            // no per-item tag.
            careerBottomViewHolder.refereeLay.setOnClickListener(this);
            careerBottomViewHolder.techLay.setOnClickListener(this);
            careerBottomViewHolder.toWxCircle.setOnClickListener(this);
            careerBottomViewHolder.toWxFriend.setOnClickListener(this);
            careerBottomViewHolder.toQq.setOnClickListener(this);
            careerBottomViewHolder.toWb.setOnClickListener(this);

            return careerBottomViewHolder;
        }
    }

    /**
     * Passing true hides the share layout in bottom holders created afterwards, and false shows
     * it.
     */
    public void setHideShareLayout(boolean isShow) {
        this.hideShareLayout = isShow;
    }

    /**
     * This replaces any earlier listener, and null turns share clicks off.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the share view that was clicked. Its id (to_wb, to_wx_friend, to_wx_circle or
     * to_qq) tells which one.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);
    }

    /**
     * Holder for honor rows, inflated from career_middle. Its fields are filled through
     * CareerAdapter$CareerMiddlViewHolder_ViewBinding.
     */
    public static class CareerMiddlViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.honor_text)
        public TextView honorText;
        @BindView(R.id.user_icon)
        public CircleImageView userIcon;
        @BindView(R.id.user_name)
        public TextView userName;
        @BindView(R.id.user_tips)
        public TextView userTips;
        @BindView(R.id.top_diver)
        public View topDiver;
        @BindView(R.id.honor_image)
        public ImageView honorImage;
        @BindView(R.id.user_ff_lay)
        public LinearLayout userFfLay;
        @BindView(R.id.team_honr_name)
        public TextView teamHonrName;
        @BindView(R.id.diver_line)
        public View diverLine;


        public CareerMiddlViewHolder(View view) {
            super(view);
            // This must run before any field is read, and it throws if career_middle lacks one of
            // the bound ids.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for statistics rows, inflated from career_top.
     */
    public static class CareerTopViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.league_image)
        public ImageView leagueImage;
        @BindView(R.id.match_msg)
        public TextView matchMsg;
        @BindView(R.id.bility_text)
        public TextView bilityText;
        @BindView(R.id.myability_ll)
        public LinearLayout myabilityLl;
        @BindView(R.id.bitily_layout)
        public LinearLayout bitilyLayout;
        @BindView(R.id.round_bility_text)
        public TextView roundBilityText;
        @BindView(R.id.myfgpct_bar)
        public RoundProgressBar myfgpctBar;
        @BindView(R.id.mythgpct_bar)
        public RoundProgressBar mythgpctBar;
        @BindView(R.id.myftgpct_bar)
        public RoundProgressBar myftgpctBar;
        @BindView(R.id.round_bility_layout)
        public LinearLayout roundBilityLayout;
        @BindView(R.id.data_record)
        public TextView dataRecord;
        @BindView(R.id.win_data)
        public TextView winData;
        @BindView(R.id.unit_win)
        public LinearLayout unitWin;
        @BindView(R.id.lose_data)
        public TextView loseData;
        @BindView(R.id.unit_lose)
        public LinearLayout unitLose;
        @BindView(R.id.draw_data)
        public TextView drawData;
        @BindView(R.id.unit_draw)
        public LinearLayout unitDraw;
        @BindView(R.id.record_layout)
        public LinearLayout recordLayout;
        @BindView(R.id.all_data_text)
        public TextView allDataText;
        @BindView(R.id.score)
        public TextView score;
        @BindView(R.id.unit_score)
        public LinearLayout unitScore;
        @BindView(R.id.rebounds)
        public TextView rebounds;
        @BindView(R.id.assist)
        public TextView assist;
        @BindView(R.id.all_data_ll)
        public LinearLayout allDataLl;
        @BindView(R.id.steal)
        public TextView steal;
        @BindView(R.id.blockshot)
        public TextView blockshot;
        @BindView(R.id.threepoint)
        public TextView threepoint;
        @BindView(R.id.aver_data_text)
        public TextView averDataText;
        @BindView(R.id.aver_score)
        public TextView averScore;
        @BindView(R.id.aver_rebounds)
        public TextView averRebounds;
        @BindView(R.id.aver_assist)
        public TextView averAssist;
        @BindView(R.id.aver_data_ll)
        public LinearLayout averDataLl;
        @BindView(R.id.aver_steal)
        public TextView averSteal;
        @BindView(R.id.aver_blockshot)
        public TextView averBlockshot;
        @BindView(R.id.aver_threepoint)
        public TextView averThreepoint;
        @BindView(R.id.thr_aver_data_text)
        public TextView thrAverDataText;
        @BindView(R.id.thr_aver_score)
        public TextView thrAverScore;
        @BindView(R.id.thr_aver_rebounds)
        public TextView thrAverRebounds;
        @BindView(R.id.thr_aver_assist)
        public TextView thrAverAssist;
        @BindView(R.id.thr_aver_data_ll)
        public LinearLayout thrAverDataLl;
        @BindView(R.id.vs3_down_layout)
        public LinearLayout thrDown;
        @BindView(R.id.thr_aver_steal)
        public TextView thrAverSteal;
        @BindView(R.id.thr_aver_blockshot)
        public TextView thrAverBlockshot;
        @BindView(R.id.thr_aver_threepoint)
        public TextView thrAverThreepoint;
        @BindView(R.id.main_ll)
        public LinearLayout mainLl;
        @BindView(R.id.vs3_diver)
        public View vsDiver;
        @BindView(R.id.aver_data_ll_down)
        public LinearLayout averDataLlDown;
        @BindView(R.id.five_line)
        public View fiveLine;
        @BindView(R.id.five_line_up)
        public View fiveLineUp;
        @BindView(R.id.five_line_down)
        public View fiveLineDown;
        @BindView(R.id.vs3_diver_up)
        public View vsDiverUp;
        @BindView(R.id.vs3_diver_down)
        public View vsDiverDown;

        public CareerTopViewHolder(View view) {
            super(view);
            // Fills all fields through CareerAdapter$CareerTopViewHolder_ViewBinding. A missing id
            // throws here, at holder creation.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the referee, tech and share row, inflated from career_bottom. onCreateViewHolder
     * gives its share and count views the adapter as click listener.
     */
    public static class CareerBottomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mycareer_title)
        public TextView mycareerTitle;
        @BindView(R.id.referee_count)
        public TextView refereeCount;
        @BindView(R.id.referee_lay)
        public LinearLayout refereeLay;
        @BindView(R.id.referee_line)
        public View refereeLine;
        @BindView(R.id.tech_count)
        public TextView techCount;
        @BindView(R.id.tech_lay)
        public LinearLayout techLay;
        @BindView(R.id.mycareer_mybattledata)
        public LinearLayout mycareerMybattledata;
        @BindView(R.id.to_wx_friend)
        public LinearLayout toWxFriend;
        @BindView(R.id.to_wx_circle)
        public LinearLayout toWxCircle;
        @BindView(R.id.to_qq)
        public LinearLayout toQq;
        @BindView(R.id.to_wb)
        public LinearLayout toWb;
        @BindView(R.id.top_diver)
        public View topDiver;
        @BindView(R.id.down_diver)
        public View downDive;
        @BindView(R.id.career_share_layout)
        public LinearLayout mShareLayout;

        public CareerBottomViewHolder(View view) {
            super(view);
            // Binds through CareerAdapter$CareerBottomViewHolder_ViewBinding, where downDive comes
            // from the id down_diver.
            ButterKnife.bind(this, view);
        }
    }


}
