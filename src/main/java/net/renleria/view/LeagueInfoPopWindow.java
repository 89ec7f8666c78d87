/*
 * A bottom-anchored popup window showing a league's summary: emblem, short name, place, format,
 * schedule, sponsor and introduction. All fields are filled once in the constructor from a
 * LeagueInfoModel, and the window spans the full width and half the height. showPopupWindow
 * toggles the popup and dims the host activity to 0.7 alpha; the dismiss listener sets the alpha
 * back to 1, whatever closed the popup. An edit entry, shown only to league managers who are not
 * schedule managers, opens the league info screen once the league has passed review.
 */
package net.renleria.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hjq.toast.Toaster;

import net.renleria.assistant.R;
import net.renleria.assistant.activity.LeagueInfoActivity;
import net.renleria.live.db.League;
import net.renleria.live.db.Season;
import net.renleria.model.LeagueInfoModel;
import net.renleria.util.AppUtils;
import net.renleria.util.LogoGlide;

public class LeagueInfoPopWindow extends PopupWindow {

    private TextView editInfo;
    private final Activity hostActivity;
    public TextView scheduleTime;
    private View contentView;
    public CircleImageView leagueIcon;
    public TextView leagueName;
    public TextView place;
    public TextView format;
    public TextView tips;
    public TextView sponsor;
    public TextView signUpTime;

    public LeagueInfoPopWindow(final Activity context, final LeagueInfoModel leagueInfoModel, boolean isLeagueManager, boolean isScheduleManager) {
        // getLeague must be non-null because it is used without a check. A null season is handled
        // below.
        League league = leagueInfoModel.getLeague();
        Season season = leagueInfoModel.getSeason();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent, so its root layout params are ignored; the size
        // is set explicitly further down.
        contentView = inflater.inflate(R.layout.league_info_dialog, null);

        int pop_hight = context.getWindowManager().getDefaultDisplay().getHeight();
        int pop_width = context.getWindowManager().getDefaultDisplay().getWidth();
        setContentView(contentView);
        leagueIcon = contentView.findViewById(R.id.league_icon);
        leagueName = contentView.findViewById(R.id.league_name);
        scheduleTime = contentView.findViewById(R.id.league_schedule_time);
        signUpTime = contentView.findViewById(R.id.league_sign_up_time);
        place = contentView.findViewById(R.id.league_place);
        format = contentView.findViewById(R.id.league_format);
        sponsor = contentView.findViewById(R.id.league_sponsor);
        tips = contentView.findViewById(R.id.league_tips);
        editInfo = contentView.findViewById(R.id.edit_info);
        // The edit entry stays visible only when isLeagueManager is true and isScheduleManager is
        // false. Both true, or isLeagueManager false, hides it.
        if (isLeagueManager && isScheduleManager) {
            editInfo.setVisibility(View.GONE);
        }else if (!isLeagueManager){
            editInfo.setVisibility(View.GONE);
        }


        editInfo.setOnClickListener(view -> {
            // Only a league that has passed review opens the edit screen and closes the popup.
            // Otherwise a toast is shown and the popup stays open.
            if(league.getIsPass()){
                LeagueInfoActivity.startLeagueInfoActivity(context,league.getLeagueId());
                dismiss();
            }else {
                Toaster.show(R.string.league_not_pass);
            }

        });

        // A null introduction or sponsor, or a missing season, falls back to a fixed placeholder
        // text.
        if (league.getIntroduction() != null) {
            tips.setText(league.getIntroduction());
        } else {
            tips.setText("暂无简介");
        }
        if (season != null) {
            if (season.getZhubanfang() != null) {
                sponsor.setText(season.getZhubanfang());
            } else {
                sponsor.setText("未设置");
            }
        }else{
            sponsor.setText("未设置");
        }

        // The format is set only when both the short name and the format are non-null. The exact
        // value "5VS5" shows "5v5", and any other value shows "3v3". Otherwise the layout's
        // default text remains.
        if (league.getLeagueShortName() != null && league.getLeagueFormat() != null) {
            format.setText(league.getLeagueFormat().equals("5VS5")?"5v5":"3v3");
        }

        // Place rules: when the province equals the city, the city is shown once with the district
        // after a space. When they differ, "province city" is shown and the district is dropped.
        // Missing parts are skipped, and all three null gives the placeholder.
        if (league.getProvince() != null) {

            if (league.getCity() != null) {
                if (league.getProvince().equals(league.getCity())) {
                    place.setText(league.getCity() + " " + (league.getDistrict() == null ? "" : league.getDistrict()));
                } else {
                    place.setText(league.getProvince() + " " + league.getCity());
                }
            } else {
                if (league.getDistrict() != null) {
                    place.setText(league.getProvince() + " " + league.getDistrict());
                } else {
                    place.setText(league.getProvince());
                }
            }

        } else {
            if (league.getCity() != null) {
                if (league.getDistrict() != null) {
                    place.setText(league.getCity() + " " + league.getDistrict());
                } else {
                    place.setText(league.getCity());
                }
            } else {
                if (league.getDistrict() != null) {
                    place.setText(league.getDistrict());
                } else {
                    place.setText("未设置");
                }
            }
        }

        if (league.getScheduleStartTime() != null && league.getScheduleEndTime() != null) {
            // When AppUtils.compareTime returns true for the start and end years, the end date is
            // shown with getMmDd. Otherwise both ends use ymdDianFormat.
            if (AppUtils.compareTime(AppUtils.srtGetYear(league.getScheduleStartTime()), AppUtils.srtGetYear(league.getScheduleEndTime()))) {
                scheduleTime.setText(AppUtils.ymdDianFormat(league.getScheduleStartTime()) + " - " + AppUtils.getMmDd(league.getScheduleEndTime()));
            } else {
                scheduleTime.setText(AppUtils.ymdDianFormat(league.getScheduleStartTime()) + " - " + AppUtils.ymdDianFormat(league.getScheduleEndTime()));
            }
        } else {
            scheduleTime.setText("暂无比赛时间");
        }
        // The sign-up time is always set to the placeholder, whatever the league data holds.
        signUpTime.setText("暂无比赛时间");


        LogoGlide.league(league.getEmblemUrl()).into(leagueIcon);

        leagueName.setText(league.getLeagueShortName());
        this.setWidth(pop_width);
        this.setHeight(pop_hight / 2);
        // Focusable plus outside-touchable, together with the background drawable set below, let a
        // back press or an outside touch dismiss the popup.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // Dismissal by any route runs this listener, which restores the host's alpha.
        this.setOnDismissListener(new poponDismissListener(context));
        this.update();
        this.setBackgroundDrawable(new BitmapDrawable());
        // The host window is dimmed each time the popup is shown. Only dismissal sets it back.
        hostActivity = context;

        this.setAnimationStyle(R.style.PopInFromBottom);
    }


    /**
     * The alpha applies to the whole host window, not just the area behind the popup.
     */
    public void backgroundAlpha(float bgAlpha, Activity contenxt) {
        WindowManager.LayoutParams lp = contenxt.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        contenxt.getWindow().setAttributes(lp);
    }


    /**
     * The method toggles the popup: a call while it is showing dismisses it, and the dismiss
     * listener then undoes the dimming.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            backgroundAlpha(0.7f, hostActivity);
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * The listener keeps its own activity reference, which is the same one the constructor
     * receives.
     */
    public class poponDismissListener implements PopupWindow.OnDismissListener {
        private final Activity activity;

        public poponDismissListener(Activity contenxt) {
            activity = contenxt;
        }

        @Override
        public void onDismiss() {
            backgroundAlpha(1f, activity);
        }
    }
}
