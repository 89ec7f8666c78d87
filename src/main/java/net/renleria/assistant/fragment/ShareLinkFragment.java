/*
 * Shows a share page for one match, with a title line, a league logo and a share button. The
 * arguments carry either a serialized match entry or only a schedule id. Non-empty JSON is parsed
 * and bound at once; otherwise the schedule is fetched from the league service and bound when it
 * arrives. The share click branches on matchJson the same way, passes the entry or schedule to the
 * share content manager, picks a logo image with a bundled fallback and opens the share window.
 */
package net.renleria.assistant.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hjq.toast.Toaster;
import com.umeng.socialize.media.UMImage;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseFragment;
import net.renleria.assistant.event.MatchListEntry;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.mvp.db.Schedule;
import net.renleria.mvp.share.ShareContentManager;
import net.renleria.mvp.share.ShareManager;
import net.renleria.network.response.StatusResponse;
import net.renleria.network.service.LeagueService;
import net.renleria.util.AppUtils;
import net.renleria.util.GsonUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.LogoUrls;
import net.renleria.util.StringUtil;
import net.renleria.util.TimeUtil;
import net.renleria.view.CircleImageView;

public class ShareLinkFragment extends BaseFragment {

	@BindView(R.id.right_page_tv_title)
	public TextView rightPageTvTitle;
	@BindView(R.id.right_page_iv_leagueLogo)
	public CircleImageView rightPageIvLeagueLogo;
	@BindView(R.id.right_page_tv_share)
	public TextView rightPageTvShare;

	/**
	 * Read only when matchJson is empty, as the id for the schedule request.
	 */
	private String scheduleId;
	/**
	 * Defaults to empty; whether it is empty picks the entry path or the schedule path, both in
	 * initViews and in onViewClicked.
	 */
	private String matchJson = "";
	/**
	 * Stays null until a response with status 1 arrives, which the share click checks before using
	 * it.
	 */
	private Schedule schedule;
	private MatchListEntry matchEntry;

	/**
	 * Takes the logo from the stored league logo and the title from matchEntry, reading
	 * participant 0 as the first side and 1 as the second, so at least two participants are
	 * required. Status 1 gives the time (or a fixed not-started label) then "A vs B". Statuses 2
	 * to 5 give a fixed prefix, any other status none, then the score line, e.g. participants
	 * Lions 2 and Hawks 1 give "Lions 2:1 Hawks".
	 */
	private void bindMatchTitle() {
		LogoGlide.league(AssistantSharedPreferenceUtils.getLeagueLogo(requireActivity())).into(rightPageIvLeagueLogo);
		if (null != matchEntry) {
			StringBuilder titleBuilder = new StringBuilder();
			if (matchEntry.getScheduleStatus() == 1) {
				titleBuilder.append(StringUtil.isNotEmpty(matchEntry.getMatchTime()) ? TimeUtil.mdhmFormat(matchEntry.getMatchTime()) : "未开始:");
				titleBuilder.append(" ");
				titleBuilder.append(matchEntry.getParticipantList().get(0).getParticipantName());
				titleBuilder.append(" ");
				titleBuilder.append("vs");
				titleBuilder.append(" ");
				titleBuilder.append(matchEntry.getParticipantList().get(1).getParticipantName());
			} else {
				titleBuilder.append(matchEntry.getScheduleStatus() == 2 ? "视频直播: " : matchEntry.getScheduleStatus() == 3 ? "文字直播: " : matchEntry.getScheduleStatus() == 4 ? "直播回放: " : matchEntry.getScheduleStatus() == 5 ? "已结束: " : "");
				titleBuilder.append(matchEntry.getParticipantList().get(0).getParticipantName());
				titleBuilder.append(" ");
				titleBuilder.append(matchEntry.getParticipantList().get(0).getParticipantScore());
				titleBuilder.append(":");
				titleBuilder.append(matchEntry.getParticipantList().get(1).getParticipantScore());
				titleBuilder.append(" ");
				titleBuilder.append(matchEntry.getParticipantList().get(1).getParticipantName());
			}
			rightPageTvTitle.setText(titleBuilder.toString());
		}
	}

	/**
	 * Builds the same title layout keyed on the matchStatus strings "on", "after" and "before";
	 * any other status leaves the title empty. The video live status only picks the prefix: 3 or 1
	 * while on, 0 or 2 after; other values add none.
	 */
	private void bindSchedule(Schedule schedule) {
		// The league logo is loaded only when a league is attached, as the share click allows a missing league.
		if (schedule.getLeague() != null) {
			LogoGlide.league(schedule.getLeague().getEmblemUrl()).into(rightPageIvLeagueLogo);
		}
		String matchTime = "";
		// A time without a dash is first converted with ymdHmsEngFormat, and one containing a dash
		// is kept as it is; matchTime is only used in the "before" branch.
		if (!TextUtils.isEmpty(schedule.getMatchTime())) {
			if (!schedule.getMatchTime().contains("-")) {
				matchTime = AppUtils.ymdHmsEngFormat(schedule.getMatchTime());
			} else {
				matchTime = schedule.getMatchTime();
			}
		}
		StringBuilder titleBuilder = new StringBuilder();
		switch (schedule.getMatchStatus()) {
			case "on":
				if (schedule.getVideoLiveStatus() == 3) {
					titleBuilder.append("文字直播: ");
				} else if (schedule.getVideoLiveStatus() == 1) {
					titleBuilder.append("视频直播: ");
				}
				titleBuilder.append(schedule.getHomeTeamName());
				titleBuilder.append(" ");
				titleBuilder.append(schedule.getHomeTeamScore());
				titleBuilder.append(":");
				titleBuilder.append(schedule.getAwayTeamScore());
				titleBuilder.append(" ");
				titleBuilder.append(schedule.getAwayTeamName());
				break;
			case "after":
				if (schedule.getVideoLiveStatus() == 0) {
					titleBuilder.append("已结束: ");
				} else if (schedule.getVideoLiveStatus() == 2) {
					titleBuilder.append("直播回放: ");
				}
				titleBuilder.append(schedule.getHomeTeamName());
				titleBuilder.append(" ");
				titleBuilder.append(schedule.getHomeTeamScore());
				titleBuilder.append(":");
				titleBuilder.append(schedule.getAwayTeamScore());
				titleBuilder.append(" ");
				titleBuilder.append(schedule.getAwayTeamName());
				break;
			case "before":
				titleBuilder.append(!TextUtils.isEmpty(matchTime) ? TimeUtil.mdhmFormat(matchTime) : "未开始: ");
				titleBuilder.append(" ");
				titleBuilder.append(schedule.getHomeTeamName());
				titleBuilder.append(" ");
				titleBuilder.append("vs");
				titleBuilder.append(" ");
				titleBuilder.append(schedule.getAwayTeamName());
				break;
			default:
				break;
		}
		rightPageTvTitle.setText(titleBuilder.toString());
	}

	/**
	 * The keys "scdId" and "json" must match the ones read in initViews.
	 */
	public static ShareLinkFragment newInstance(String scheduleId, String json) {
		ShareLinkFragment shareLinkFragment = new ShareLinkFragment();
		Bundle bundle = new Bundle();
		bundle.putString("scdId", scheduleId);
		bundle.putString("json", json);
		shareLinkFragment.setArguments(bundle);
		return shareLinkFragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_share_link;
	}

	@Override
	public void initViews(View view) {
		super.initViews(view);
		// Without arguments nothing is bound, matchJson stays empty and schedule null, so a share
		// click shows the data error toast.
		if (getArguments() != null) {
			scheduleId = getArguments().getString("scdId");
			matchJson = getArguments().getString("json");
			if (StringUtil.isNotEmpty(matchJson)) {
				matchEntry = GsonUtil.toDomain(matchJson, MatchListEntry.class);
				bindMatchTitle();
			} else {
				loadSchedule();
			}
		}
	}


	/**
	 * The result goes to onScheduleLoaded; a failure is only printed, leaving the title blank and
	 * schedule null.
	 */
	private void loadSchedule() {
		LeagueService.getInstance()
			.getSchdeule(scheduleId)
			.subscribe(scheduleResponse -> {
				onScheduleLoaded(scheduleResponse);
			}, t -> {
				t.printStackTrace();
			});
	}

	/**
	 * Only status 1 is accepted. The message is serialized back to JSON and reparsed as a
	 * JsonObject, so its "schedule" member can be read as a Schedule whatever type the message
	 * holds.
	 */
	private void onScheduleLoaded(StatusResponse scheduleResponse) {
		if (null != scheduleResponse && scheduleResponse.getStatus() == 1) {
			Gson gson = new Gson();
			JsonObject scheduleObject = gson.fromJson(gson.toJson(scheduleResponse.getMessage()), JsonObject.class);
			schedule = gson.fromJson(scheduleObject.get("schedule"), Schedule.class);
			bindSchedule(schedule);

		}
	}


	@OnClick(R.id.right_page_tv_share)
	public void onViewClicked() {
		// Drops a click that comes within 500 ms of the previous one.
		if (AppUtils.isFastDoubleClick(500)) {
			return;
		}
		// && binds before ||, so this fails when JSON was given but produced no entry, or when
		// there was no JSON and the schedule has not loaded.
		if (StringUtil.isNotEmpty(matchJson) && null == matchEntry || StringUtil.isEmpty(matchJson) && null == schedule) {
			Toaster.show(R.string.data_error_try);
			return;
		}
		UMImage umImage = null;
		if (StringUtil.isNotEmpty(matchJson)) {
			ShareContentManager.getInstance().setMatchShareInfo(matchEntry);
			// Uses the stored league logo when it is non-empty, otherwise the bundled circle logo.
			umImage = StringUtil.isNotEmpty(AssistantSharedPreferenceUtils.getLeagueLogo(requireActivity())) ? new UMImage(requireActivity(), LogoUrls.handleImageUrl(AssistantSharedPreferenceUtils.getLeagueLogo(requireActivity()))) : new UMImage(requireActivity(), R.drawable.icon_logo_circle);
		} else {
			ShareContentManager.getInstance().setScheduleShareInfo(schedule);
			// Same fallback, using the league emblem only when a league is attached and its URL is
			// non-empty.
			umImage = schedule.getLeague() != null && StringUtil.isNotEmpty(schedule.getLeague().getEmblemUrl()) ? new UMImage(requireActivity(), LogoUrls.handleImageUrl(schedule.getLeague().getEmblemUrl())) : new UMImage(requireActivity(), R.drawable.icon_logo_circle);
		}
		// initShare must run before showShareWindow so the window uses this image.
		ShareManager.getInstance().initShare(requireActivity(), umImage, null);
		ShareManager.getInstance().showShareWindow(6);

	}
}
