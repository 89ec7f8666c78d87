/*
 * Drives a scoreboard overlay whose views were inflated elsewhere: the constructor looks up every
 * child view by id, bindData fills in league, team names, scores, team colours and the period
 * label, updateFoul paints two rows of six foul cells, and the two timer methods colour and format
 * the clocks. bindData stores the team colours in homeColor and awayColor, and foul painting reads
 * them, so foul cells only get the palette for a white team after a bindData call that carried
 * that colour. Names, logo and backgrounds are rewritten only on the first bind or when
 * isScoreExchange is true, while scores refresh on every call.
 */
package renleria.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.renleria.assistant.R;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.framework.utils.KLog;
import net.renleria.model.LeagueInfoModel;
import net.renleria.util.AppUtils;
import net.renleria.util.LogoGlide;
import net.renleria.util.StringUtil;
import net.renleria.util.TimeUtil;
import net.renleria.util.TypefaceUtil;
import net.renleria.view.CircleImageView;
import net.renleria.watermark.WaterMarkUtil;

import renleria.live.entry.LiveMatchContentEntry;
import renleria.live.entry.ScheduleInfoEntry;

/**
 * Wraps views of an existing layout rather than being a View itself, so it draws nothing on its
 * own and, like any Android view code, its methods must run on the thread that owns those views.
 */
public class ScoreWaterLayout {
    private TextView fullTimeView;
    /**
     * Shows the attack clock text from updateWifiDeviceAttackTime; its visibility is set by
     * bindData and setAttackTimeVisible.
     */
    private TextView attackTimeView;
    private TextView partLabel;
    /**
     * Container for the period label that sits next to the clocks; shown only when at least one
     * clock is visible and a partName was given.
     */
    private LinearLayout partLayout;
    /**
     * Period label used instead of partLabel when no clock is visible; it also receives the
     * fallback text when partName is empty.
     */
    private TextView partCenterLabel;

    private Context context;
    private RelativeLayout homeBg, awayBg;
    private TextView homeScore, awayScore, homeName, awayName, leagueName;

    private CircleImageView leagueLogo;
    /**
     * Six foul cells per side, painted by updateFoul; the sixth cell of each side is hidden for
     * the 5VS5 match format.
     */
    private View awayFoul1, awayFoul2, awayFoul3, awayFoul4, awayFoul5, awayFoul6;
    private View homeFoul1, homeFoul2, homeFoul3, homeFoul4, homeFoul5, homeFoul6;
    /**
     * True until the end of the first bindData call, so the team and league setup block runs once
     * even when isScoreExchange is false.
     */
    private boolean isFirstBind = true;
    /**
     * Last non-empty home team colour applied by bindData, null before that; the exact value
     * "white" switches both the text colour and the foul palette to dark shades.
     */
    private String homeColor;
    private String awayColor;


    /**
     * The passed view must contain every sw_ id used here: findViewById returns null for a missing
     * id, and the typeface calls below would then throw for the score, label and timer views.
     */
    public ScoreWaterLayout(View view) {
        this.context = view.getContext();
        homeFoul1 = view.findViewById(R.id.sw_homeFoul1);
        homeFoul2 = view.findViewById(R.id.sw_homeFoul2);
        homeFoul3 = view.findViewById(R.id.sw_homeFoul3);
        homeFoul4 = view.findViewById(R.id.sw_homeFoul4);
        homeFoul5 = view.findViewById(R.id.sw_homeFoul5);
        homeFoul6 = view.findViewById(R.id.sw_homeFoul6);
        awayFoul1 = view.findViewById(R.id.sw_awayFoul1);
        awayFoul2 = view.findViewById(R.id.sw_awayFoul2);
        awayFoul3 = view.findViewById(R.id.sw_awayFoul3);
        awayFoul4 = view.findViewById(R.id.sw_awayFoul4);
        awayFoul5 = view.findViewById(R.id.sw_awayFoul5);
        awayFoul6 = view.findViewById(R.id.sw_awayFoul6);
        leagueLogo = view.findViewById(R.id.sw_iv_leagueLogo);
        leagueName = view.findViewById(R.id.sw_tv_leagueName);
        homeBg = view.findViewById(R.id.sw_rel_homeBg);
        homeScore = view.findViewById(R.id.sw_tv_homeScore);
        homeName = view.findViewById(R.id.sw_tv_homeName);
        awayBg = view.findViewById(R.id.sw_rel_awayBg);
        awayScore = view.findViewById(R.id.sw_tv_awayScore);
        awayName = view.findViewById(R.id.sw_tv_awayName);
        partLabel = view.findViewById(R.id.sw_tv_part);
        fullTimeView = view.findViewById(R.id.sw_tv_fullTime);
        attackTimeView = view.findViewById(R.id.sw_tv_attackTime);
        partLayout = view.findViewById(R.id.sw_ll_partLayout);
        partCenterLabel = view.findViewById(R.id.sw_tv_part_center);
        // The score digits, period labels and both clocks all share one bundled font, loaded
        // through TypefaceUtil by file name.
        homeScore.setTypeface(TypefaceUtil.get(context, "OPPOSansH.ttf"));
        awayScore.setTypeface(TypefaceUtil.get(context, "OPPOSansH.ttf"));
        partLabel.setTypeface(TypefaceUtil.get(context, "OPPOSansH.ttf"));
        partCenterLabel.setTypeface(TypefaceUtil.get(context, "OPPOSansH.ttf"));
        fullTimeView.setTypeface(TypefaceUtil.get(context, "OPPOSansH.ttf"));
        attackTimeView.setTypeface(TypefaceUtil.get(context, "OPPOSansH.ttf"));
    }


    /**
     * Paints all six away cells with color_CCCCCC, the same shade getFoulColor returns for an
     * unlit cell of a white team; bindData calls it only when the away colour is white during a
     * full bind.
     */
    private void resetAwayFouls(){
        awayFoul1.setBackgroundColor(AppUtils.getColor(R.color.color_CCCCCC));
        awayFoul2.setBackgroundColor(AppUtils.getColor(R.color.color_CCCCCC));
        awayFoul3.setBackgroundColor(AppUtils.getColor(R.color.color_CCCCCC));
        awayFoul4.setBackgroundColor(AppUtils.getColor(R.color.color_CCCCCC));
        awayFoul5.setBackgroundColor(AppUtils.getColor(R.color.color_CCCCCC));
        awayFoul6.setBackgroundColor(AppUtils.getColor(R.color.color_CCCCCC));
    }

    private void resetHomeFouls(){
        homeFoul1.setBackgroundColor(AppUtils.getColor(R.color.color_CCCCCC));
        homeFoul2.setBackgroundColor(AppUtils.getColor(R.color.color_CCCCCC));
        homeFoul3.setBackgroundColor(AppUtils.getColor(R.color.color_CCCCCC));
        homeFoul4.setBackgroundColor(AppUtils.getColor(R.color.color_CCCCCC));
        homeFoul5.setBackgroundColor(AppUtils.getColor(R.color.color_CCCCCC));
        homeFoul6.setBackgroundColor(AppUtils.getColor(R.color.color_CCCCCC));
    }

    /**
     * Lights the first awayFoul cells with the enabled colour and paints the rest with the
     * disabled colour. For example, 3 lights cells 1 to 3 and dims cells 4 to 6. Any value outside
     * 0 to 6 hits the default branch and leaves every cell as it was. Cell 6 is still painted even
     * when bindData has hidden it.
     */
    private void updateAwayFouls(int awayFoul) {
        switch (awayFoul) {
            case 0:
                awayFoul1.setBackgroundColor(getFoulColor(false, false));
                awayFoul2.setBackgroundColor(getFoulColor(false, false));
                awayFoul3.setBackgroundColor(getFoulColor(false, false));
                awayFoul4.setBackgroundColor(getFoulColor(false, false));
                awayFoul5.setBackgroundColor(getFoulColor(false, false));
                awayFoul6.setBackgroundColor(getFoulColor(false, false));
                break;
            case 1:
                awayFoul1.setBackgroundColor(getFoulColor(false, true));
                awayFoul2.setBackgroundColor(getFoulColor(false, false));
                awayFoul3.setBackgroundColor(getFoulColor(false, false));
                awayFoul4.setBackgroundColor(getFoulColor(false, false));
                awayFoul5.setBackgroundColor(getFoulColor(false, false));
                awayFoul6.setBackgroundColor(getFoulColor(false, false));
                break;
            case 2:
                awayFoul1.setBackgroundColor(getFoulColor(false, true));
                awayFoul2.setBackgroundColor(getFoulColor(false, true));
                awayFoul3.setBackgroundColor(getFoulColor(false, false));
                awayFoul4.setBackgroundColor(getFoulColor(false, false));
                awayFoul5.setBackgroundColor(getFoulColor(false, false));
                awayFoul6.setBackgroundColor(getFoulColor(false, false));
                break;
            case 3:
                awayFoul1.setBackgroundColor(getFoulColor(false, true));
                awayFoul2.setBackgroundColor(getFoulColor(false, true));
                awayFoul3.setBackgroundColor(getFoulColor(false, true));
                awayFoul4.setBackgroundColor(getFoulColor(false, false));
                awayFoul5.setBackgroundColor(getFoulColor(false, false));
                awayFoul6.setBackgroundColor(getFoulColor(false, false));
                break;
            case 4:
                awayFoul1.setBackgroundColor(getFoulColor(false, true));
                awayFoul2.setBackgroundColor(getFoulColor(false, true));
                awayFoul3.setBackgroundColor(getFoulColor(false, true));
                awayFoul4.setBackgroundColor(getFoulColor(false, true));
                awayFoul5.setBackgroundColor(getFoulColor(false, false));
                awayFoul6.setBackgroundColor(getFoulColor(false, false));
                break;
            case 5:
                awayFoul1.setBackgroundColor(getFoulColor(false, true));
                awayFoul2.setBackgroundColor(getFoulColor(false, true));
                awayFoul3.setBackgroundColor(getFoulColor(false, true));
                awayFoul4.setBackgroundColor(getFoulColor(false, true));
                awayFoul5.setBackgroundColor(getFoulColor(false, true));
                awayFoul6.setBackgroundColor(getFoulColor(false, false));
                break;
            case 6:
                awayFoul1.setBackgroundColor(getFoulColor(false, true));
                awayFoul2.setBackgroundColor(getFoulColor(false, true));
                awayFoul3.setBackgroundColor(getFoulColor(false, true));
                awayFoul4.setBackgroundColor(getFoulColor(false, true));
                awayFoul5.setBackgroundColor(getFoulColor(false, true));
                awayFoul6.setBackgroundColor(getFoulColor(false, true));
                break;
            default:
                break;
        }
    }

    /**
     * Picks a foul cell colour from the stored colour of the requested side. Only the exact value
     * "white" gives the dark pair: Color.BLACK when lit, color_CCCCCC when unlit. Any other value,
     * including null before a colour has been bound, gives colorWhite when lit and color_50white
     * when unlit. For example, awayColor "white" with isEnable true returns Color.BLACK.
     */
    private int getFoulColor(boolean isHome, boolean isEnable) {
        if (!TextUtils.isEmpty(isHome ? homeColor : awayColor) && TextUtils.equals(isHome ? homeColor : awayColor, "white")) {
            //白色
            return isEnable ? Color.BLACK : AppUtils.getColor(R.color.color_CCCCCC);

        } else {
            //其他颜色
            return isEnable ? AppUtils.getColor(R.color.colorWhite) : AppUtils.getColor(R.color.color_50white);
        }
    }

    /**
     * Same cell-lighting rule as updateAwayFouls, applied to the home row with the palette chosen
     * from homeColor.
     */
    private void updateHomeFouls(int homeFoul) {
        switch (homeFoul) {
            case 0:
                homeFoul1.setBackgroundColor(getFoulColor(true, false));
                homeFoul2.setBackgroundColor(getFoulColor(true, false));
                homeFoul3.setBackgroundColor(getFoulColor(true, false));
                homeFoul4.setBackgroundColor(getFoulColor(true, false));
                homeFoul5.setBackgroundColor(getFoulColor(true, false));
                homeFoul6.setBackgroundColor(getFoulColor(true, false));
                break;
            case 1:
                homeFoul1.setBackgroundColor(getFoulColor(true, true));
                homeFoul2.setBackgroundColor(getFoulColor(true, false));
                homeFoul3.setBackgroundColor(getFoulColor(true, false));
                homeFoul4.setBackgroundColor(getFoulColor(true, false));
                homeFoul5.setBackgroundColor(getFoulColor(true, false));
                homeFoul6.setBackgroundColor(getFoulColor(true, false));
                break;
            case 2:
                homeFoul1.setBackgroundColor(getFoulColor(true, true));
                homeFoul2.setBackgroundColor(getFoulColor(true, true));
                homeFoul3.setBackgroundColor(getFoulColor(true, false));
                homeFoul4.setBackgroundColor(getFoulColor(true, false));
                homeFoul5.setBackgroundColor(getFoulColor(true, false));
                homeFoul6.setBackgroundColor(getFoulColor(true, false));
                break;
            case 3:
                homeFoul1.setBackgroundColor(getFoulColor(true, true));
                homeFoul2.setBackgroundColor(getFoulColor(true, true));
                homeFoul3.setBackgroundColor(getFoulColor(true, true));
                homeFoul4.setBackgroundColor(getFoulColor(true, false));
                homeFoul5.setBackgroundColor(getFoulColor(true, false));
                homeFoul6.setBackgroundColor(getFoulColor(true, false));
                break;
            case 4:
                homeFoul1.setBackgroundColor(getFoulColor(true, true));
                homeFoul2.setBackgroundColor(getFoulColor(true, true));
                homeFoul3.setBackgroundColor(getFoulColor(true, true));
                homeFoul4.setBackgroundColor(getFoulColor(true, true));
                homeFoul5.setBackgroundColor(getFoulColor(true, false));
                homeFoul6.setBackgroundColor(getFoulColor(true, false));
                break;
            case 5:
                homeFoul1.setBackgroundColor(getFoulColor(true, true));
                homeFoul2.setBackgroundColor(getFoulColor(true, true));
                homeFoul3.setBackgroundColor(getFoulColor(true, true));
                homeFoul4.setBackgroundColor(getFoulColor(true, true));
                homeFoul5.setBackgroundColor(getFoulColor(true, true));
                homeFoul6.setBackgroundColor(getFoulColor(true, false));
                break;
            case 6:
                homeFoul1.setBackgroundColor(getFoulColor(true, true));
                homeFoul2.setBackgroundColor(getFoulColor(true, true));
                homeFoul3.setBackgroundColor(getFoulColor(true, true));
                homeFoul4.setBackgroundColor(getFoulColor(true, true));
                homeFoul5.setBackgroundColor(getFoulColor(true, true));
                homeFoul6.setBackgroundColor(getFoulColor(true, true));
                break;
            default:
                break;
        }
    }

    /**
     * scheduleInfoEntry may be null, in which case scores, colours and the sixth-cell rule are
     * skipped. matchContentEntry is dereferenced without a check whenever the setup block runs, so
     * it must be non-null on the first call and whenever isScoreExchange is true.
     */
    public void bindData(String leagueName, String leagueLogo, ScheduleInfoEntry scheduleInfoEntry, LiveMatchContentEntry matchContentEntry, boolean isScoreExchange, String partName, boolean isWifiDeviceFullTimeVisible, boolean isWifiDeviceAttackTimeVisible) {
        // The INVISIBLE branches keep the clocks' space in the layout, whereas setFullTimeVisible
        // and setAttackTimeVisible use GONE, which releases it.
        if (isWifiDeviceFullTimeVisible) {
            fullTimeView.setVisibility(View.VISIBLE);
        } else {
            fullTimeView.setVisibility(View.INVISIBLE);
        }
        if (isWifiDeviceAttackTimeVisible) {
            attackTimeView.setVisibility(View.VISIBLE);
        } else {
            attackTimeView.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(partName)) {
            partLabel.setText(partName);
            partCenterLabel.setText(partName);
            // When either clock shows, the period text moves into partLayout beside the clocks,
            // and partLabel appears there only for the 5VS5 format. With both clocks hidden, the
            // centred label is shown instead.
            if (isWifiDeviceFullTimeVisible || isWifiDeviceAttackTimeVisible) {
                if (scheduleInfoEntry != null && TextUtils.equals(scheduleInfoEntry.getMatchFormat(), "5VS5")) {
                    partLabel.setVisibility(View.VISIBLE);
                } else {
                    partLabel.setVisibility(View.GONE);
                }
                partLayout.setVisibility(View.VISIBLE);
                partCenterLabel.setVisibility(View.INVISIBLE);
            } else {
                partLayout.setVisibility(View.INVISIBLE);
                partCenterLabel.setVisibility(View.VISIBLE);
            }
        } else {
            // Without a partName, the centred label text comes from the league format held by the
            // LeagueManageHelper singleton: "5VS5" gives "Q1", and any other non-empty format
            // gives the other label. Label visibility is not touched here, so it keeps whatever
            // the previous call set. With no managed model or no format, the text also stays
            // unchanged.
            if (LeagueManageHelper.getInstance().getManageLeagueInfoModel() != null) {
                LeagueInfoModel leagueInfoModel = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
                if (leagueInfoModel.getLeague() != null && !TextUtils.isEmpty(leagueInfoModel.getLeague().getLeagueFormat())) {
                    KLog.e("zzz", "没有partName");
                    partCenterLabel.setText( TextUtils.equals(leagueInfoModel.getLeague().getLeagueFormat(),"5VS5")?"Q1":"常规时间");
                }
            }
        }

        // Runs on the first call and whenever isScoreExchange is true. It rewrites team names, the
        // league logo and name, and both backgrounds, and applies the sixth-cell rule.
        if (isFirstBind || isScoreExchange) {
            homeName.setText(StringUtil.subStr8(matchContentEntry.getHomeTeamName()));
            awayName.setText(StringUtil.subStr8(matchContentEntry.getAwayTeamName()));
            LogoGlide.league(leagueLogo).into(this.leagueLogo);
            this.leagueName.setText(leagueName);
            if (scheduleInfoEntry != null) {
                homeBg.setBackgroundResource(WaterMarkUtil.getHomeWaterMarkBackGroundDrawable(scheduleInfoEntry.getHomeTeamColor()));
                awayBg.setBackgroundResource(WaterMarkUtil.getAwayWaterMarkBackGroundDrawable(scheduleInfoEntry.getAwayTeamColor()));
                // For a white team this sets black text and resets the cells to grey. For other
                // colours no text colour is set here; that is left to the colour block below,
                // which runs whenever the colour differs from the stored one.
                if (!TextUtils.isEmpty(scheduleInfoEntry.getHomeTeamColor()) && scheduleInfoEntry.getHomeTeamColor().equals("white")) {
                    homeScore.setTextColor(0xff000000);
                    homeName.setTextColor(0xff000000);
                        resetHomeFouls();
                }
                if (!TextUtils.isEmpty(scheduleInfoEntry.getAwayTeamColor()) && scheduleInfoEntry.getAwayTeamColor().equals("white")) {
                    awayScore.setTextColor(0xff000000);
                    awayName.setTextColor(0xff000000);
                    resetAwayFouls();
                }
                // The sixth cell's visibility only changes during this setup block, so a format
                // change shows up only on the next full bind.
                if (TextUtils.equals(scheduleInfoEntry.getMatchFormat(), "5VS5")) {
                    //5v5 不显示第六格
                    homeFoul6.setVisibility(View.GONE);
                    awayFoul6.setVisibility(View.GONE);
                } else {
                    homeFoul6.setVisibility(View.VISIBLE);
                    awayFoul6.setVisibility(  View.VISIBLE);
                }
            }
        }
        // Cleared after the first pass, so later calls skip the setup block unless isScoreExchange
        // is true.
        isFirstBind = false;
        // Scores refresh on every call that has a non-null entry, independently of the setup block
        // above.
        if (scheduleInfoEntry != null) {
            homeScore.setText(String.valueOf(scheduleInfoEntry.getHomeTeamScore()));
            awayScore.setText(String.valueOf(scheduleInfoEntry.getAwayTeamScore()));
            // The home colour block runs only for a non-empty colour that differs from homeColor.
            // On the first call homeColor is null, so any colour applies. For example, binding
            // "white" and then "red" gives a dark text colour first, then the red background with
            // white text. An empty colour keeps the previous look.
            if (!TextUtils.isEmpty(scheduleInfoEntry.getHomeTeamColor())
                    && !TextUtils.equals(scheduleInfoEntry.getHomeTeamColor(),homeColor)) {
                homeBg.setBackgroundResource(WaterMarkUtil.getHomeWaterMarkBackGroundDrawable(scheduleInfoEntry.getHomeTeamColor()));
                if (scheduleInfoEntry.getHomeTeamColor().equals("white")) {
                    //白色
                    homeScore.setTextColor(0xff000000);
                    homeName.setTextColor(0xff000000);
                } else {
                    //其他
                    homeScore.setTextColor(0xffffffff);
                    homeName.setTextColor(0xffffffff);
                }
                // Storing the colour makes later getFoulColor calls for home cells use the
                // matching palette. Cells that were already painted keep their colour until the
                // next updateFoul.
                homeColor=  scheduleInfoEntry.getHomeTeamColor() ;
            }
            if (!TextUtils.isEmpty(scheduleInfoEntry.getAwayTeamColor())
                    && !TextUtils.equals(scheduleInfoEntry.getAwayTeamColor(),awayColor)) {
                awayBg.setBackgroundResource(WaterMarkUtil.getAwayWaterMarkBackGroundDrawable(scheduleInfoEntry.getAwayTeamColor()));
                if (scheduleInfoEntry.getAwayTeamColor().equals("white")) {
                    awayScore.setTextColor(0xff000000);
                    awayName.setTextColor(0xff000000);
                } else {
                    awayScore.setTextColor(0xffffffff);
                    awayName.setTextColor(0xffffffff);
                }
                awayColor=  scheduleInfoEntry.getAwayTeamColor();
            }
        }
    }

    /**
     * GONE removes the clock from the layout entirely, unlike the INVISIBLE used in bindData; the
     * value is also written to the log.
     */
    public void setFullTimeVisible(boolean fullTimeVisible) {
        KLog.e("zzz", "全场计时visible===" + fullTimeVisible);
        fullTimeView.setVisibility(fullTimeVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Only VISIBLE counts as visible here; both INVISIBLE and GONE return false.
     */
    public boolean getFullTimeVisible() {
        return fullTimeView.getVisibility() == View.VISIBLE;
    }

    public boolean getAttackTimeVisible(){
        return attackTimeView.getVisibility() ==View.VISIBLE;
    }

    public void setAttackTimeVisible(boolean attackTimeVisible) {
        KLog.e("zzz", "进攻计时visible===" + attackTimeVisible);
        attackTimeView.setVisibility(attackTimeVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Paints the home row and then the away row, each with the palette chosen from the colours
     * stored by the most recent bindData.
     */
    public void updateFoul(int homeFoul, int awayFoul) {
        updateHomeFouls(homeFoul);
        updateAwayFouls(awayFoul);
    }


    /**
     * 更新全场计时时间
     */
    public void updateWifiDeviceFullTime(long fullTime) {
        // fullTime is in milliseconds. Values under 60000, one minute, get color_FF6633 and
        // anything else gets colorWhite. The value is then divided by 1000.0 so
        // TimeUtil.getFullTime receives fractional seconds: for example, 45500 becomes 45.5 and is
        // shown in color_FF6633.
        if (fullTime < 1000 * 60) {
            fullTimeView.setTextColor(AppUtils.getColor(R.color.color_FF6633));
        } else {
            fullTimeView.setTextColor(AppUtils.getColor(R.color.colorWhite));
        }
        fullTimeView.setText(TimeUtil.getFullTime(fullTime / 1000.0));
    }

    /**
     * 更新进攻计时时间
     */
    public void updateWifiDeviceAttackTime(long attackTime) {
        // attackTime is in milliseconds. Values under 5000 get color_FF6633 and anything else gets
        // color_E2D965. Dividing by 1000.0 passes fractional seconds: for example, 3200 becomes
        // 3.2.
        if (attackTime < 1000 * 5) {
            attackTimeView.setTextColor(AppUtils.getColor(R.color.color_FF6633));
        } else {
            attackTimeView.setTextColor(AppUtils.getColor(R.color.color_E2D965));
        }
        attackTimeView.setText(TimeUtil.getAttackTime(attackTime / 1000.0));
    }

}
