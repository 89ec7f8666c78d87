/*
 * Holds the views of a match score overlay and fills them from live match data. The constructor
 * looks up each child view once. Either bindData overload then sets team names, logos, scores,
 * colour scheme, the latest live text and the period display; one-time setup is guarded by
 * firstBind. showMessageLayout and hideAttackTime switch which sub-views are visible, and gameOver
 * swaps the period display for a fixed finished label. updateWithLive paints each side's row of
 * foul markers. Every method changes Android views directly, so calls belong on the UI thread.
 */
package net.renleria.watermark.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import net.renleria.assistant.R;
import net.renleria.mvp.db.Schedule;
import net.renleria.util.CLog;
import net.renleria.util.LogoGlide;
import net.renleria.util.TypefaceUtil;
import net.renleria.view.CircleImageView;
import net.renleria.view.YLCircleImageView;
import net.renleria.watermark.WaterMarkUtil;
import net.renleria.watermark.bean.WaterLiveMessage;

import renleria.live.entry.LiveMatchContentEntry;
import renleria.live.entry.ScheduleInfoEntry;

/**
 * A view holder with no layout of its own: it wraps an already inflated view tree and keeps public
 * references to the children it updates.
 */
public class ScheduleWaterMarkLayout {

    /**
     * Extra backing view, made visible when the away colour is "white"; only the second bindData
     * overload hides it again.
     */
    public View whiteBg;
    /**
     * Starts true and is cleared at the end of every bindData call, so the setup block in either
     * overload runs on the first bind only (or whenever manualBind is passed).
     */
    public boolean firstBind = true;
    public RelativeLayout messageLayout, partNameLayout;
    public LinearLayout nodeLayout;
    public AppCompatImageView teamIcon;
    /**
     * Six foul markers for the home side; the sixth is hidden for the "5VS5" match format, leaving
     * five.
     */
    public TextView homeNode1, homeNode2, homeNode3, homeNode4, homeNode5, homeNode6;
    /**
     * Away counterparts of the home markers, painted by highlightAwayFouls.
     */
    public TextView awayNode1, awayNode2, awayNode3, awayNode4, awayNode5, awayNode6;
    public TextView leagueName, liveMessage, homeTeamName, awayTeamName, homeTeam, awayTeam;
    public YLCircleImageView homeTeamIcon, awayTeamIcon;
    public CircleImageView leagueLogo;
    public TextView homeScore, awayScore;
    public TextView partName, partNameTitle, scheduleTime, attackTime;
    public View divider;
    /**
     * Taken from the wrapped view; used to load the team icon vector drawable and to resolve
     * colour resources.
     */
    public Context context;
    public LinearLayout homeScoreAndTitleLayout, awayScoreAndTitleLayout;

    /**
     * Expects a view whose layout contains every id looked up here; homeScore and awayScore are
     * used right away to set a font, so those two must be present.
     */
    public ScheduleWaterMarkLayout(View view) {
        this.context = view.getContext();
        messageLayout = view.findViewById(R.id.messageLayout);
        nodeLayout = view.findViewById(R.id.nodeLayout);
        teamIcon =  view.findViewById(R.id.team_icon);
        homeNode1 = view.findViewById(R.id.nodeHome1);
        homeNode2 = view.findViewById(R.id.nodeHome2);
        homeNode3 = view.findViewById(R.id.nodeHome3);
        homeNode4 = view.findViewById(R.id.nodeHome4);
        homeNode5 = view.findViewById(R.id.nodeHome5);
        homeNode6 = view.findViewById(R.id.nodeHome6);

        awayNode1 = view.findViewById(R.id.nodeAway1);
        awayNode2 = view.findViewById(R.id.nodeAway2);
        awayNode3 = view.findViewById(R.id.nodeAway3);
        awayNode4 = view.findViewById(R.id.nodeAway4);
        awayNode5 = view.findViewById(R.id.nodeAway5);
        awayNode6 = view.findViewById(R.id.nodeAway6);

        leagueLogo = view.findViewById(R.id.mark_iv_leagueLogo);
        leagueName = view.findViewById(R.id.mark_tv_leagueName);
        liveMessage = view.findViewById(R.id.live_message);
        homeTeamIcon = view.findViewById(R.id.home_team_icon);
        homeTeamName = view.findViewById(R.id.home_team_name);
        //主场标志
        homeTeam = view.findViewById(R.id.home_team);
        awayTeam = view.findViewById(R.id.away_team);

        whiteBg = view.findViewById(R.id.whiteBg);

        awayTeamIcon = view.findViewById(R.id.away_team_icon);
        awayTeamName = view.findViewById(R.id.away_team_name);
        homeScore = view.findViewById(R.id.home_score);
        awayScore = view.findViewById(R.id.away_score);

        partNameTitle = view.findViewById(R.id.tv_part_name);
        partName = view.findViewById(R.id.part_name);

        // Both score views share the same bundled font, loaded through TypefaceUtil by file name.
        homeScore.setTypeface(TypefaceUtil.get(view.getContext(), "OPPOSansH.ttf"));
        awayScore.setTypeface(TypefaceUtil.get(view.getContext(), "OPPOSansH.ttf"));

        partNameLayout = view.findViewById(R.id.rl_part_name);
        scheduleTime = view.findViewById(R.id.iv_schedule_time);
        attackTime = view.findViewById(R.id.iv_attack_time);
        divider = view.findViewById(R.id.view_divider);
        homeScoreAndTitleLayout = view.findViewById(R.id.home_score_and_title_lay);
        awayScoreAndTitleLayout = view.findViewById(R.id.away_score_and_title_lay);

    }


    /**
     * First bind path, driven by a WaterLiveMessage plus loose team fields. On the first call
     * only, it sets names, logos, backgrounds, text colours for white kits and the 5VS5 marker
     * count. Every call then refreshes scores, live text and period info from message, or, if
     * message is null, scores from schedule. Example: mHomeColor "white" turns the home score,
     * name and home badge text black on the first bind.
     */
    public void bindData(String matchFormat,
                         String mHomeTeamName,
                         String mAwayTeamName,
                         String mTeamSIcon,
                         String mHomeColor, String
                                 mAwayColor,
                         WaterLiveMessage message,
                         String partName,
                         Schedule schedule,
                         String scheduleTime,
                         String attackTime, boolean partNameHidden, String homeTeamLogo, String awayTeamLogo, String teamName) {
        // Names, logos and colours are applied once; later calls with different team values do not
        // change them here.
        if (firstBind) {
            homeTeamName.setText(mHomeTeamName);
            awayTeamName.setText(mAwayTeamName);
            LogoGlide.team(homeTeamLogo).into(homeTeamIcon);
            LogoGlide.team(awayTeamLogo).into(awayTeamIcon);
            CLog.error("TEST", "ScheduleWaterMarkLayout " + "mHomeColor = " + mHomeColor + ", mAwayColor = " + mAwayColor);
            // WaterMarkUtil maps the colour string to a background drawable resource for each
            // side's score block.
            homeScoreAndTitleLayout.setBackgroundResource(WaterMarkUtil.getHomeWaterMarkBackGroundDrawable(mHomeColor));
            awayScoreAndTitleLayout.setBackgroundResource(WaterMarkUtil.getAwayWaterMarkBackGroundDrawable(mAwayColor));
            // The empty check skips null or empty colours; only the exact string "white" flips the
            // text to black, and other colours keep whatever colour the layout already has.
            if (!TextUtils.isEmpty(mHomeColor) && mHomeColor.equals("white")) {
                homeScore.setTextColor(Color.BLACK);
                homeTeamName.setTextColor(Color.BLACK);
                homeTeam.setTextColor(Color.BLACK);
            }
            // A white away colour also reveals whiteBg, which the home side never does.
            if (!TextUtils.isEmpty(mAwayColor) && mAwayColor.equals("white")) {
                awayScore.setTextColor(Color.BLACK);
                awayTeamName.setTextColor(Color.BLACK);
                awayTeam.setTextColor(Color.BLACK);
                whiteBg.setVisibility(View.VISIBLE);
            }
            // TextUtils.equals is null-safe, so a null format simply keeps all six markers per
            // side.
            if (TextUtils.equals(matchFormat, "5VS5")) {
                homeNode6.setVisibility(View.GONE);
                awayNode6.setVisibility(View.GONE);
            }
        }
        // Cleared even when the setup block was skipped, so only the very first call ever takes
        // that block.
        firstBind = false;
        if (message != null) {
            // Concatenating with an empty string turns the numeric score into text.
            homeScore.setText("" + message.getHomeTeamScore());
            awayScore.setText("" + message.getAwayTeamScore());

            // Three outcomes for the live text: empty gives the fixed "no live record"
            // placeholder, text containing the starting-lineups phrase is blanked, and anything
            // else is shown as-is.
            if (!TextUtils.isEmpty(message.getMessage())) {
                if (!message.getMessage().contains("双方首发")) {
                    liveMessage.setText(message.getMessage());
                } else {
                    liveMessage.setText("");
                }
            } else {
                liveMessage.setText("暂无直播记录");
            }

            // A null partName leaves all period views as the previous call set them.
            if (partName != null) {
                // When not hidden, the full layout shows the period title with start and attack
                // times; when hidden, only the single compact period text is shown.
                if (!partNameHidden) {
                    partNameLayout.setVisibility(View.VISIBLE);
                    // "this." is needed because the partName parameter shadows the TextView field
                    // of the same name.
                    this.partName.setVisibility(View.GONE);
                    partNameTitle.setText(partName);
                    this.scheduleTime.setText(scheduleTime);
                    this.attackTime.setText(attackTime);
                } else {
                    partNameLayout.setVisibility(View.GONE);
                    this.partName.setVisibility(View.VISIBLE);
                    this.partName.setText(partName);
                }
            }
        } else {
            // With no live message, the period layout is hidden and the placeholder text shown;
            // scores come from schedule when it is non-null and otherwise stay as they were.
            partNameLayout.setVisibility(View.GONE);
            if (schedule != null) {
                homeScore.setText("" + schedule.getHomeTeamScore());
                awayScore.setText("" + schedule.getAwayTeamScore());
            }
            liveMessage.setText("暂无直播记录");
        }

        // The literal string "null" is treated the same as a missing name.
        if (teamName != null && !teamName.equals("null")) {
            VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(
                    context.getResources(),
                    R.drawable.live_water_mask_team_icon,
                    context.getTheme()
            );

            // Only an exact match with the home name takes the home colour; any other name, away
            // or unknown, takes the away colour.
            if (teamName.equals(mHomeTeamName)) {
                // getTeamColorResInt yields a colour resource id, which is resolved to an actual
                // colour through Resources.getColor before tinting.
                vectorDrawableCompat.setTint(context.getResources().getColor(WaterMarkUtil.getTeamColorResInt(mHomeColor)));
            } else {
                vectorDrawableCompat.setTint(context.getResources().getColor(WaterMarkUtil.getTeamColorResInt(mAwayColor)));
            }

            teamIcon.setImageDrawable(vectorDrawableCompat);

        }
    }


    /**
     * Toggles between the live message panel and the foul marker row; exactly one of the two is
     * visible after each call.
     */
    public void showMessageLayout(boolean flag) {
        CLog.error("TEST", "showMessageLayout  " + flag);
        if (flag) {
            messageLayout.setVisibility(View.VISIBLE);
            nodeLayout.setVisibility(View.GONE);
        } else {
            messageLayout.setVisibility(View.GONE);
            nodeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Last colour strings applied by the second bindData overload; a background and text colour
     * refresh happens only when the incoming colour differs. Both start null, so the first
     * non-empty colour is always applied.
     */
    public String lastHomeColor;
    public String lastAwayColor;

    /**
     * Second bind path, driven by ScheduleInfoEntry and LiveMatchContentEntry. Setup runs on the
     * first call or whenever manualBind is true. Then, if mScheduleInfo is present, each call
     * refreshes scores, re-applies colours that changed, and updates live text, period info and
     * the team icon. Without it, the period layout is hidden and the live text cleared.
     */
    public void bindData(String stringExtra, String mLeagueId,
                         ScheduleInfoEntry mScheduleInfo,
                         LiveMatchContentEntry content,
                         boolean mPartNameFlag,
                         boolean manualBind,
                         String partNames,
                         String orDefaultStartTime,
                         String orDefaultendTime) {

        if (firstBind || manualBind) {
            // content is dereferenced here with no null check, so it must be non-null whenever
            // setup runs.
            homeTeamName.setText(content.getHomeTeamName());
            awayTeamName.setText(content.getAwayTeamName());
            LogoGlide.league(mLeagueId).into(leagueLogo);
            leagueName.setText(stringExtra);
            LogoGlide.team(content.getHomeTeamLogo()).into(homeTeamIcon);
            LogoGlide.team(content.getAwayTeamLogo()).into(awayTeamIcon);
            // The labelled block lets a null mScheduleInfo skip only the colour and format setup;
            // the names and logos above are still applied.
            validate:
            {
                if (mScheduleInfo == null) {
                    break validate;
                }

                // On a first bind this background is set again just below, because lastHomeColor
                // and lastAwayColor are still null and so count as changed.
                homeScoreAndTitleLayout.setBackgroundResource(WaterMarkUtil.getHomeWaterMarkBackGroundDrawable(mScheduleInfo.getHomeTeamColor()));
                awayScoreAndTitleLayout.setBackgroundResource(WaterMarkUtil.getAwayWaterMarkBackGroundDrawable(mScheduleInfo.getAwayTeamColor()));
                if (!TextUtils.isEmpty(mScheduleInfo.getHomeTeamColor()) && mScheduleInfo.getHomeTeamColor().equals("white")) {
                    homeScore.setTextColor(Color.BLACK);
                    homeTeamName.setTextColor(Color.BLACK);
                    homeTeam.setTextColor(Color.BLACK);
                }

                if (!TextUtils.isEmpty(mScheduleInfo.getAwayTeamColor()) && mScheduleInfo.getAwayTeamColor().equals("white")) {
                    awayScore.setTextColor(Color.BLACK);
                    awayTeamName.setTextColor(Color.BLACK);
                    awayTeam.setTextColor(Color.BLACK);
                    whiteBg.setVisibility(View.VISIBLE);
                }

                // Same rule as the other overload: "5VS5" hides the sixth foul marker on both
                // sides.
                if (TextUtils.equals(mScheduleInfo.getMatchFormat(), "5VS5")) {
                    homeNode6.setVisibility(View.GONE);
                    awayNode6.setVisibility(View.GONE);
                }

            }

        }

        firstBind = false;

        // Per-call refresh: scores are always rewritten, while colours are rewritten only when
        // they change.
        if (mScheduleInfo != null) {
            homeScore.setText(String.valueOf(mScheduleInfo.getHomeTeamScore()));
            awayScore.setText(String.valueOf(mScheduleInfo.getAwayTeamScore()));
            // Unlike the setup block, this branch resets non-white colours to white text, so a
            // switch from "white" to any other colour restores white text. Example: lastHomeColor
            // "white" and a new non-white colour give the new background, white home texts, and
            // that colour stored in lastHomeColor.
            if (!TextUtils.isEmpty(mScheduleInfo.getHomeTeamColor()) && !TextUtils.equals(mScheduleInfo.getHomeTeamColor(), lastHomeColor)) {
                homeScoreAndTitleLayout.setBackgroundResource(WaterMarkUtil.getHomeWaterMarkBackGroundDrawable(mScheduleInfo.getHomeTeamColor()));
                if (mScheduleInfo.getHomeTeamColor().equals("white")) {
                    homeScore.setTextColor(Color.BLACK);
                    homeTeamName.setTextColor(Color.BLACK);
                    homeTeam.setTextColor(Color.BLACK);
                } else {
                    homeScore.setTextColor(Color.WHITE);
                    homeTeamName.setTextColor(Color.WHITE);
                    homeTeam.setTextColor(Color.WHITE);
                }
                lastHomeColor = mScheduleInfo.getHomeTeamColor();
            }
            // The away side mirrors the home logic and also toggles whiteBg both ways, showing it
            // for "white" and hiding it otherwise.
            if (!TextUtils.isEmpty(mScheduleInfo.getAwayTeamColor()) && !TextUtils.equals(mScheduleInfo.getAwayTeamColor(), lastAwayColor)) {
                awayScoreAndTitleLayout.setBackgroundResource(WaterMarkUtil.getAwayWaterMarkBackGroundDrawable(mScheduleInfo.getAwayTeamColor()));
                if (mScheduleInfo.getAwayTeamColor().equals("white")) {
                    awayScore.setTextColor(Color.BLACK);
                    awayTeamName.setTextColor(Color.BLACK);
                    awayTeam.setTextColor(Color.BLACK);
                    whiteBg.setVisibility(View.VISIBLE);
                } else {
                    awayScore.setTextColor(Color.WHITE);
                    awayTeamName.setTextColor(Color.WHITE);
                    awayTeam.setTextColor(Color.WHITE);
                    whiteBg.setVisibility(View.GONE);
                }
                lastAwayColor = mScheduleInfo.getAwayTeamColor();
            }
            // Same three-way live text rule as the first overload: placeholder when empty, blank
            // for the starting-lineups phrase, otherwise the text itself.
            if (!TextUtils.isEmpty(mScheduleInfo.getMessage())) {
                if (!mScheduleInfo.getMessage().contains("双方首发")) {
                    liveMessage.setText(mScheduleInfo.getMessage());
                } else {
                    liveMessage.setText("");
                }

            } else {
                liveMessage.setText("暂无直播记录");
            }
            // Null or empty partNames leaves the period views unchanged; mPartNameFlag true
            // selects the compact single-text form.
            if (!TextUtils.isEmpty(partNames)) {
                if (!mPartNameFlag) {
                    partNameLayout.setVisibility(View.VISIBLE);
                    partName.setVisibility(View.GONE);
                    partNameTitle.setText(partNames);
                    scheduleTime.setText(orDefaultStartTime);
                    attackTime.setText(orDefaultendTime);
                } else {
                    partNameLayout.setVisibility(View.GONE);
                    partName.setVisibility(View.VISIBLE);
                    partName.setText(partNames);
                }
            }

            // A missing team name, or the literal "null", leaves the current team icon as it is.
            if (!TextUtils.isEmpty(mScheduleInfo.getTeamName()) && !TextUtils.equals(mScheduleInfo.getTeamName(), "null")) {
                VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(
                        context.getResources(),
                        R.drawable.live_water_mask_team_icon,
                        context.getTheme()
                );
                // VectorDrawableCompat.create can return null; in that case the existing icon is
                // kept.
                if (vectorDrawableCompat != null) {
                    // Compared against the content's home name: a match takes the home colour,
                    // anything else the away colour.
                    if (mScheduleInfo.getTeamName().equals(content.getHomeTeamName())) {
                        vectorDrawableCompat.setTint(context.getResources().getColor(WaterMarkUtil.getTeamColorResInt(mScheduleInfo.getHomeTeamColor())));
                    } else {
                        vectorDrawableCompat.setTint(context.getResources().getColor(WaterMarkUtil.getTeamColorResInt(mScheduleInfo.getAwayTeamColor())));
                    }
                    teamIcon.setImageDrawable(vectorDrawableCompat);
                }
            }

        } else {
            // Without schedule info the live text is cleared to empty rather than set to the
            // placeholder the first overload uses.
            partNameLayout.setVisibility(View.GONE);
            liveMessage.setText("");
        }


    }

    /**
     * Hides the detailed period layout and shows the compact text with the fixed finished label. A
     * later bindData with non-empty part text and the flag false will switch the detailed layout
     * back on.
     */
    public void gameOver() {
        partNameLayout.setVisibility(View.GONE);
        partName.setVisibility(View.VISIBLE);
        partName.setText("已结束");

    }


    /**
     * true hides the attack time together with its divider; false shows both. Their text is left
     * untouched.
     */
    public void hideAttackTime(boolean b) {
        if (b) {
            attackTime.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            attackTime.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Repaints both foul marker rows from the two counts; each side is handled on its own.
     */
    public void updateWithLive(int homeFouls, int awayFouls) {
        highlightHomeFouls(homeFouls);
        highlightAwayFouls(awayFouls);
    }

    /**
     * For a count n from 1 to 6, the first n away markers take the lit drawable and the rest the
     * grey one. Example: 3 lights markers 1 to 3 and greys 4 to 6. Marker 6 is repainted even when
     * hidden for 5VS5; only its background changes, not its visibility.
     */
    private void highlightAwayFouls(int awayFouls) {
        switch (awayFouls) {
            case 1:
                awayNode1.setBackgroundResource(R.drawable.live_score_foul_article);
                awayNode2.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                awayNode3.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                awayNode4.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                awayNode5.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                awayNode6.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                break;
            case 2:
                awayNode1.setBackgroundResource(R.drawable.live_score_foul_article);
                awayNode2.setBackgroundResource(R.drawable.live_score_foul_article);
                awayNode3.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                awayNode4.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                awayNode5.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                awayNode6.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                break;
            case 3:
                awayNode1.setBackgroundResource(R.drawable.live_score_foul_article);
                awayNode2.setBackgroundResource(R.drawable.live_score_foul_article);
                awayNode3.setBackgroundResource(R.drawable.live_score_foul_article);
                awayNode4.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                awayNode5.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                awayNode6.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                break;
            case 4:
                awayNode1.setBackgroundResource(R.drawable.live_score_foul_article);
                awayNode2.setBackgroundResource(R.drawable.live_score_foul_article);
                awayNode3.setBackgroundResource(R.drawable.live_score_foul_article);
                awayNode4.setBackgroundResource(R.drawable.live_score_foul_article);
                awayNode5.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                awayNode6.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                break;
            case 5:
                awayNode1.setBackgroundResource(R.drawable.live_score_foul_article);
                awayNode2.setBackgroundResource(R.drawable.live_score_foul_article);
                awayNode3.setBackgroundResource(R.drawable.live_score_foul_article);
                awayNode4.setBackgroundResource(R.drawable.live_score_foul_article);
                awayNode5.setBackgroundResource(R.drawable.live_score_foul_article);
                awayNode6.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                break;
            case 6:
                awayNode1.setBackgroundResource(R.drawable.live_score_foul_article);
                awayNode2.setBackgroundResource(R.drawable.live_score_foul_article);
                awayNode3.setBackgroundResource(R.drawable.live_score_foul_article);
                awayNode4.setBackgroundResource(R.drawable.live_score_foul_article);
                awayNode5.setBackgroundResource(R.drawable.live_score_foul_article);
                awayNode6.setBackgroundResource(R.drawable.live_score_foul_article);
                break;
            // Any count outside 1 to 6, including 0, negatives and values above 6, greys all six
            // markers.
            default:
                awayNode1.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                awayNode2.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                awayNode3.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                awayNode4.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                awayNode5.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                awayNode6.setBackgroundResource(R.drawable.live_score_foul_article_grey);


        }
    }

    /**
     * Same rule as highlightAwayFouls, applied to the home markers: the first n of six are lit for
     * n from 1 to 6, and every other value greys them all.
     */
    private void highlightHomeFouls(int homeFouls) {
        switch (homeFouls) {
            case 1:
                homeNode1.setBackgroundResource(R.drawable.live_score_foul_article);
                homeNode2.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                homeNode3.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                homeNode4.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                homeNode5.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                homeNode6.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                break;
            case 2:
                homeNode1.setBackgroundResource(R.drawable.live_score_foul_article);
                homeNode2.setBackgroundResource(R.drawable.live_score_foul_article);
                homeNode3.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                homeNode4.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                homeNode5.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                homeNode6.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                break;
            case 3:
                homeNode1.setBackgroundResource(R.drawable.live_score_foul_article);
                homeNode2.setBackgroundResource(R.drawable.live_score_foul_article);
                homeNode3.setBackgroundResource(R.drawable.live_score_foul_article);
                homeNode4.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                homeNode5.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                homeNode6.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                break;
            case 4:
                homeNode1.setBackgroundResource(R.drawable.live_score_foul_article);
                homeNode2.setBackgroundResource(R.drawable.live_score_foul_article);
                homeNode3.setBackgroundResource(R.drawable.live_score_foul_article);
                homeNode4.setBackgroundResource(R.drawable.live_score_foul_article);
                homeNode5.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                homeNode6.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                break;
            case 5:
                homeNode1.setBackgroundResource(R.drawable.live_score_foul_article);
                homeNode2.setBackgroundResource(R.drawable.live_score_foul_article);
                homeNode3.setBackgroundResource(R.drawable.live_score_foul_article);
                homeNode4.setBackgroundResource(R.drawable.live_score_foul_article);
                homeNode5.setBackgroundResource(R.drawable.live_score_foul_article);
                homeNode6.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                break;
            case 6:
                homeNode1.setBackgroundResource(R.drawable.live_score_foul_article);
                homeNode2.setBackgroundResource(R.drawable.live_score_foul_article);
                homeNode3.setBackgroundResource(R.drawable.live_score_foul_article);
                homeNode4.setBackgroundResource(R.drawable.live_score_foul_article);
                homeNode5.setBackgroundResource(R.drawable.live_score_foul_article);
                homeNode6.setBackgroundResource(R.drawable.live_score_foul_article);
                break;
            default:
                homeNode1.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                homeNode2.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                homeNode3.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                homeNode4.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                homeNode5.setBackgroundResource(R.drawable.live_score_foul_article_grey);
                homeNode6.setBackgroundResource(R.drawable.live_score_foul_article_grey);


        }
    }
}
