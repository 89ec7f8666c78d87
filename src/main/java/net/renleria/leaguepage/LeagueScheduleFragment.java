/*
 * Shows one league's games in two tabs, "before" and "after", paging them from ScheduleService ten
 * at a time into a RecyclerView wrapped by a header/footer adapter, with a floating date header
 * that follows scrolling. The first load fetches the first page of both statuses together and
 * opens whichever tab has data; later tab taps, filter changes and retries reload the current tab
 * from offset zero, while scrolling to the bottom appends the next page. Deleting goes through a
 * confirmation dialog and, on the "after" tab, a password check, and then a server call. Tapping
 * the demo game writes sample rows on a worker thread and hands back to the main thread through a
 * Handler. Sticky ScheduleEvents received while resumed trigger a reload or remove a row.
 */
package net.renleria.leaguepage;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.LoadingFooter;
import com.cundong.recyclerview.RecyclerOnScrollListener;
import com.cundong.recyclerview.RecyclerViewStateUtils;
import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.renleria.account.biz.AccountManager;
import net.renleria.assistant.R;
import net.renleria.leaguepage.adapter.LeagueScheduleAdapter;
import net.renleria.leaguepage.schedule.CreateScheduleActivity;
import net.renleria.live.biz.LeagueBiz;
import net.renleria.live.biz.MatchBiz;
import net.renleria.live.db.Engine;
import net.renleria.live.db.Season;
import net.renleria.live.db.SeasonDao;
import net.renleria.live.model.ResponseData;
import net.renleria.model.LeagueInfoModel;
import net.renleria.model.ScheduleLive;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.AccountService;
import net.renleria.network.service.ScheduleService;
import net.renleria.schedulelive.Cache;
import net.renleria.schedulelive.ScdLiveController;
import net.renleria.schedulelive.ScheduleLiveInfoManager;
import net.renleria.schedulelive.event.EventBugSignal;
import net.renleria.schedulelive.event.ScheduleEvent;
import net.renleria.simulation.SimulationSettingActivity;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.WoaoEmptyView;
import net.renleria.view.dialog.OneMessageDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the RadioGroup listener for the two tabs and as the PopupView callback that reports
 * filter changes and dims the background.
 */
public class LeagueScheduleFragment
	extends Fragment implements RadioGroup.OnCheckedChangeListener, PopupView.PopupViewInterface{

	/**
	 * The handler's response to this code is a toast followed by closing the host activity, and
	 * only while the fragment is attached.
	 */
	public final static int MSG_INVALID_LEAGUE = 1001;
	/**
	 * insertDemoData sends this code from its worker thread, so the activity launch and the dialog
	 * dismissal happen on the handler's thread.
	 */
	public final static int MSG_DEMO_DATA_READY = 1002;
	/**
	 * scheduleSubscription tracks the paged tab request and loadSubscription the first zipped
	 * load; both are cancelled before each new paged request and in onDestroy, so a stale response
	 * cannot reach the list.
	 */
	private Subscription scheduleSubscription;
	private Subscription loadSubscription;
	private CustomProgressDialog downloadDialog;
	private ScheduleLiveInfoManager liveInfoManager;

	private View verifyView;

	private EditText passwordEdit;

	private AlertDialog verifyDialog;
	/**
	 * Adapter position of the game waiting for deletion while the password dialog is open;
	 * onVerifyResult reads it.
	 */
	private int selectedPosition;

	public LeagueScheduleAdapter adapter;
	public PopupView popupView;
	@BindView(R.id.id_tab1) public RadioButton idTab1;
	@BindView(R.id.id_tab2) public RadioButton idTab2;
	@BindView(R.id.list) public RecyclerView leagueList;
	public MoveTopInterface moveTopInterface;
	@BindView(R.id.gray_layout) public View mBackView;
	@BindView(R.id.empty) public NestedScrollView mEmpty;
	@BindView(R.id.empty_view) public WoaoEmptyView mEmptyView;
	@BindView(R.id.match_time) public TextView mMatchTime;
	@BindView(R.id.schedule_radio) public RadioGroup mScheduleRadio;
	@BindView(R.id.title_layout) public LinearLayout mTitleLayout;
	/**
	 * False until the first filter tap, which fetches the filter list; later taps only show the
	 * popup.
	 */
	private boolean isPopupInited;
	@BindView(R.id.select_in_stage_group) public TextView selectInStageGroup;
	private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter;
	private CustomProgressDialog loadingDialog;
	/**
	 * The four filter ids come from the popup in reLoad and go to every paged request; they stay
	 * null until a filter is applied.
	 */
	private String selectedStageIds;
	private String selectedGroupIds;
	private String selectedPlaceIds;
	private String selectedSeasonId;
	/**
	 * Tab state: false requests status "before", true requests "after"; onCheckedChanged sets it.
	 */
	public boolean isAfter = false;
	public boolean isScheduleChanged = false;
	/**
	 * Boxed flag read together with isAdmin in initLeagueSchedule to decide whether an admin sees
	 * data at all.
	 */
	private Boolean isPassed = true;

	private Long leagueIdLong = 0L;
	/**
	 * Evaluates to 0L, because field initializers run before the constructor assigns leagueIdLong.
	 */
	private Long selectedScheduleId = leagueIdLong;
	/**
	 * Paging offset: the adapter's current item count, forced to 0 on refresh.
	 */
	private int scheduleOffset = 0;
	private String logTag = "LeagueScheduleFragment";
	/**
	 * The no-argument Handler binds to the Looper of the thread that creates the fragment, which
	 * is where messages from insertDemoData are handled.
	 */
	@SuppressLint("HandlerLeak") private Handler handler = new Handler() {
		@Override public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case MSG_INVALID_LEAGUE:
					//联赛无效，提示后关闭页面
					if(isAdded()){
						Toast.makeText(getActivity(), getString(R.string.admin_invalid_league_fail),Toast.LENGTH_LONG).show();
						getActivity().finish();
					}
					break;
				case MSG_DEMO_DATA_READY:
					Intent intent = new Intent();
					intent.putExtra("leagueFormat", leagueFormat);
					intent.setClass(getActivity(), SimulationSettingActivity.class);
					startActivity(intent);
					// When the stored step is 0, a hint layout in the adapter's view holder is
					// hidden after the demo is opened.
					if(SharedPreferencesUtil.getStep(getActivity())==0){
						adapter.getViewHolder().mToastTenTextLay.setVisibility(View.GONE);
					}
					// This dialog was shown by onScheduleClick before the worker thread started.
					if(downloadDialog != null){
						downloadDialog.dismiss();
					}
					break;
			}
		}
	};

	private boolean isAdmin;
	private String leagueId;
	private boolean isScheduleAdmin;
	private String leagueFormat;//赛制

	/**
	 * Attached to the footer after a failed page load; tapping it sets the footer back to Loading
	 * and asks for the next page without clearing the list.
	 */
	private View.OnClickListener retryClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			RecyclerViewStateUtils.setFooterViewState(getActivity(),
				leagueList, 10, LoadingFooter.State.Loading, null);
			getScheduleBy(false);
		}
	};

	private String adminType;
	private RecyclerOnScrollListener scrollListener = new RecyclerOnScrollListener() {

		@Override
		public void onBottom() {
			// The list is null when the view is not bound.
			if(leagueList == null){
				return;
			}
			LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(
				leagueList);
			// Skipping while a page is in flight or after the last page avoids duplicate requests.
			if (state == LoadingFooter.State.Loading
				|| state == LoadingFooter.State.TheEnd) {
				return;
			}
			if (adapter.getItemCount() == 0) {
				return;
			}
			// For an admin on the "before" tab a single item counts as no games (showSchedules
			// treats it the same way), so there is nothing to page.
			if (isAdmin) {
				if (!isAfter && adapter.getItemCount() == 1) {
					return;
				}
			}
			RecyclerViewStateUtils.setFooterViewState(getActivity(),
				leagueList, 10, LoadingFooter.State.Loading, null);
			getScheduleBy(false);
			//请求下一页
		}

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			// canScrollVertically(-1) is false at the very top, where the floating header is
			// hidden.
			if (!recyclerView.canScrollVertically(-1)) {
				//如果控件不能再向上滑动
				mTitleLayout.setVisibility(View.GONE);
			} else {
				mTitleLayout.setVisibility(View.VISIBLE);
			}
			// 浮动头部
			View stickyInfoView = recyclerView.findChildViewUnder(mTitleLayout.getMeasuredWidth() / 2, 5);
			if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
				mMatchTime.setText(String.valueOf(stickyInfoView.getContentDescription()));
			}
			// The child just below the header's bottom edge carries an Integer tag; any other tag
			// type would fail the cast. Tag 2: while its top is still positive the header moves up
			// by top minus header height; with a 60 px header and a top of 40, the translation is
			// -20, so the next section pushes the header off. Tag 3 resets the offset.
			View transInfoView = recyclerView.findChildViewUnder(mTitleLayout.getMeasuredWidth() / 2, mTitleLayout.getMeasuredHeight() + 1);
			if (transInfoView != null && transInfoView.getTag() != null) {
				int transViewStatus = (int) transInfoView.getTag();
				int dealtY = transInfoView.getTop() - mTitleLayout.getMeasuredHeight();
				if (transViewStatus == 2) {
					if (transInfoView.getTop() > 0) {
						mTitleLayout.setTranslationY(dealtY);
						if (stickyInfoView != null) mMatchTime.setText(String.valueOf(stickyInfoView.getContentDescription()));
					} else {
						mTitleLayout.setTranslationY(0);
					}
				} else if (transViewStatus == 3) {
					mTitleLayout.setTranslationY(0);
					if (stickyInfoView != null) mMatchTime.setText(String.valueOf(stickyInfoView.getContentDescription()));
				}
			}
		}
	};

	private boolean isVerifyDialogSetup = false;

	/**
	 * Used when the system re-creates the fragment; onCreate then restores the state from the
	 * bundle.
	 */
	public LeagueScheduleFragment() {
	}

	/**
	 * Only leagueId, the two admin flags, the format, isPass and adminType are stored.
	 * Long.valueOf throws NumberFormatException for a null or non-numeric leagueId.
	 */
	@SuppressLint("ValidFragment") public LeagueScheduleFragment(boolean isAdmin, boolean isScheduleAdmin,
		String leagueId, String scheduleCount,
		String leagueName, String afterCount,
		String leaguePurl, String leagueFormat,Boolean isPass,String adminType) {
		this.leagueId=leagueId;
		this.isAdmin = isAdmin;
		this.isScheduleAdmin = isScheduleAdmin;
		this.leagueFormat = leagueFormat;
		this.isPassed = isPass;
		this.adminType = adminType;
		this.leagueIdLong = Long.valueOf(leagueId);
	}

	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores only when leagueId is still null, that is, when the no-argument constructor was
		// used.
		if (savedInstanceState != null && leagueId == null) {
			isAdmin = savedInstanceState.getBoolean("isAdmin");
			isScheduleAdmin = savedInstanceState.getBoolean("isScheduleAdmin");
			leagueId = savedInstanceState.getString("leagueId");
			leagueFormat = savedInstanceState.getString("leagueFormat");
			// Stored as a Serializable so the boxed Boolean, null included, survives the round
			// trip.
			isPassed = (Boolean) savedInstanceState.getSerializable("isPassed");
			adminType = savedInstanceState.getString("adminType");
			if (leagueId != null) {
				leagueIdLong = Long.valueOf(leagueId);
			}
		}
	}

	@Override public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("isAdmin", isAdmin);
		outState.putBoolean("isScheduleAdmin", isScheduleAdmin);
		outState.putString("leagueId", leagueId);
		outState.putString("leagueFormat", leagueFormat);
		outState.putSerializable("isPassed", isPassed);
		outState.putString("adminType", adminType);
	}

	/**
	 * A failed refresh switches to the load-failed empty view; a failed page load turns the footer
	 * into a retry button wired to retryClickListener.
	 */
	private void handleLoadFailure(boolean isrefresh,Throwable throwable){
		dismissDialogs();
		ErrorUtil.toast(throwable);
		if ( ! isrefresh) {
			RecyclerViewStateUtils.setFooterViewState(getActivity(),
				leagueList, 10, LoadingFooter.State.NetWorkError, retryClickListener);
		} else {
			failInit();
		}
	}
	private void showFilterPopup(View v){
		popupView.showPopupWindow(v);
	}

	private void hideBackView(View v){
		mBackView.setVisibility(View.GONE);
	}

	private AccountManager accountManager = null;
	/**
	 * Resolves the tapped adapter position to its schedule/live pair and passes it to UserClick.
	 */
	private void onItemClick(View view,int positoin){
		UserClick(adapter.getItem(positoin));
	}

	private void onAdminItemClick(View view, int positon){
	}

	private void onItemLongClick(View view, int position){
	}

	/**
	 * Shows the dialog only when online with a positive selectedScheduleId or offline with a
	 * negative one; for example, online with id 0 it stays hidden. The listener is attached in
	 * every case. On confirm, the "after" tab first asks for the password, while the "before" tab
	 * deletes at once and lowers the league's schedule count through LeagueBiz.
	 */
	private void showDeleteConfirm(final int position, DialogInterface dialog, int which){
		OneMessageDialog dialog1 = new OneMessageDialog(getActivity(),getString(R.string.message_alert_delete_game));
		if ((NetWorkAvaliable.isNetworkAvailable(getActivity())
			&& selectedScheduleId > 0L) || (! NetWorkAvaliable.isNetworkAvailable(getActivity())
			&& selectedScheduleId < 0)) {
			dialog1.show();
		}
		dialog1.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
			@Override
			public void sureBtnClick() {
				if(isAfter){
					selectedPosition=position;
					if(!verifyDialog.isShowing()){
						verifyDialog.show();
					}
				}else{
					if(loadingDialog!=null&&!loadingDialog.isShowing()){
						loadingDialog.show();
					}
					deleteScheduleAt(position,selectedScheduleId);
					LeagueBiz.reduceSchedule(Long.valueOf(leagueId));
				}
			}

			@Override
			public void negativeClick() {

			}
		});
	}

	/**
	 * Click handler for the empty view: offline it only toasts; online it hides the empty view and
	 * reloads the current tab from offset 0.
	 */
	private void retryLoad(View view){
		if(!NetWorkAvaliable.isNetworkAvailable(getActivity())){
			Toaster.show(R.string.network_error_try);
		}else{
			mEmpty.setVisibility(View.GONE);
			getScheduleBy(true);
		}
	}


	/**
	 * A status of 1 means the password was accepted, so the stored position is deleted and the
	 * count lowered. A null response or any other status clears the field so the user can type
	 * again. The loading dialog closes in both cases.
	 */
	private void onVerifyResult(ResponseData data){
		loadingDialog.dismiss();
		if (data != null && data.getStatus()==1){
			verifyDialog.dismiss();
			deleteScheduleAt(selectedPosition,selectedScheduleId);
			LeagueBiz.reduceSchedule(Long.valueOf(leagueId));
		}else {
			Toaster.show(R.string.tx_psd_err);
			passwordEdit.setText("");
		}
	}

	private void onVerifyError(Throwable e){
		loadingDialog.dismiss();
		Toaster.show(R.string.network_error_try);
	}

	/**
	 * An empty or null password returns before any dialog is shown or request is made.
	 */
	private void verifyPassword(View v){
		String pwd = null;
		if (passwordEdit.getText() != null){
			pwd = passwordEdit.getText().toString();
		}
		if (TextUtils.isEmpty(pwd)){
			return;
		}
		if (!loadingDialog.isShowing()){
			loadingDialog.show();
		}
		AccountService.getInstance().verifyPsd(pwd).subscribe(data -> onVerifyResult(data), e -> onVerifyError(e));
	}

	/**
	 * Runs on every show. Button listeners are wired only once, guarded by isVerifyDialogSetup,
	 * because AlertDialog buttons exist only after the first show. Setting a listener directly on
	 * the Button replaces the dialog's auto-dismiss, so a wrong password leaves the dialog open;
	 * that is why the negative button dismisses explicitly.
	 */
	private void onVerifyDialogShow(DialogInterface dialog){

		InputMethodManager imm = (InputMethodManager)getContext().getSystemService
			(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(passwordEdit, InputMethodManager.SHOW_IMPLICIT);
		passwordEdit.setText("");

		if(!isVerifyDialogSetup){
			verifyDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View
				.OnClickListener() {
				@Override
				public void onClick(View v) {
					verifyDialog.dismiss();
				}
			});
			Button positive = verifyDialog.getButton(AlertDialog.BUTTON_POSITIVE);
			// Confirm stays disabled until the field has text; the TextWatcher below switches it,
			// and clearing the text on each later show disables it again.
			positive.setEnabled(false);
			positive.setOnClickListener(v -> verifyPassword(v));

			passwordEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {


					if (s.length() > 0) {

						verifyDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);

					} else {

						verifyDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);

					}

				}
			});
			isVerifyDialogSetup = true;
		}
	}

	/**
	 * Inflates the password layout and builds the dialog only once, reusing them afterwards; both
	 * buttons start with null listeners and get their handlers in onVerifyDialogShow.
	 */
	private void initVerifyDialog(){
		if (verifyView == null){
			verifyView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.verify_psd_alert, null);

			passwordEdit = (EditText)verifyView. findViewById(R.id.et_psd);
			((TextView) verifyView.findViewById(R.id.hint_text_delete)).setText(getString(R.string.renleria_delte_team_hint_message));
			verifyDialog = new AlertDialog.Builder(getActivity())
				.setView(verifyView)
				.setNegativeButton(R.string.renleria_common_cancel_text, null)
				.setPositiveButton(R.string.renleria_common_confirm_text, null)
				.create();
		}

		verifyDialog.setOnShowListener(dialog -> onVerifyDialogShow(dialog));
	}

	/**
	 * Appends the page to the adapter instead of replacing it, so callers clear the adapter first
	 * on refresh. An admin on the "before" tab with exactly one item gets the empty view.
	 * Otherwise the footer goes back to Normal when this page held items, or to TheEnd when it
	 * held none.
	 */
	private void showSchedules(List<Pair<Schedule, ScheduleLive>> scheduleLives,boolean isrefresh){
		mEmpty.setVisibility(View.GONE);
		if ( ! CollectionUtil.isEmpty(scheduleLives)) {
			adapter.addAll(scheduleLives);
			adapter.setAfter(isAfter);
			adapter.notifyDataSetChanged();
		}

		if(adapter.getItemCount()==1&&isAdmin&&!isAfter){
			showEmptyView();
		}else{
			if(adapter.isEmpty()){
				//没数据
				mEmptyView.reInit(getActivity());
				showEmptyView();
			}else{
				if(isrefresh){
					if(isAdmin){
						mTitleLayout.setVisibility(View.GONE);
					}
				}
				if (scheduleLives.size() > 0) {
					RecyclerViewStateUtils.setFooterViewState(leagueList, LoadingFooter.State.Normal);
				} else {
					RecyclerViewStateUtils.setFooterViewState(getActivity(), leagueList, 10, LoadingFooter.State.TheEnd, null);
				}
			}
		}
	}

	/**
	 * Looks up the highest-id local season with status "on" for leagueIdLong, the field, not the
	 * parameter. With none, a dialog appears; otherwise CreateScheduleActivity opens for the
	 * parameter leagueId and that season.
	 */
	public void initLeagueBeforeAddSchedule(final Long leagueId, LeagueInfoModel leagueInfo){
		List<Season> list = MatchBiz.seasonDao.queryBuilder().where(SeasonDao.Properties.LeagueId.eq(leagueIdLong),
			SeasonDao.Properties.Status.eq("on")).orderDesc(SeasonDao.Properties.SeasonId).limit(1).list();

		if(list.isEmpty()){
			OneMessageDialog dialog = new OneMessageDialog(getActivity(),
				getString(R.string.tx_no_active_season), "去设置", "取消");
			dialog.show();
			dialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
				@Override
				public void sureBtnClick() {
					Toaster.show("权限不够");
				}

				@Override
				public void negativeClick() {
				}
			});
		}else{
			long seasonId = list.get(0).getSeasonId();
			getActivity().startActivity(CreateScheduleActivity.newIntent(getActivity(), leagueId, seasonId));
		}
	}

	/**
	 * Long.MAX_VALUE marks the demo game: its rows are written on a new thread with the download
	 * dialog shown. Any other id opens the live screen for that game.
	 */
	private void onScheduleClick(Pair<Schedule, ScheduleLive> item){
		if (item.first.getScheduleId() == Long.MAX_VALUE){
			//演示赛程，写入本地数据
			downloadDialog.show();
			new Thread(() -> insertDemoData()).start();
		}else if (item.first.getScheduleId() != Long.MAX_VALUE){
			Schedule schedule = item.first;
			Intent intent = ScdLiveController.newIntent(getActivity(), schedule.getScheduleId());
			startActivity(intent);
		}
	}

	public void UserClick(Pair<Schedule, ScheduleLive> scheduleLiveScheduleLivePair){
    }

	private void updateEmptyText(){
		if(isAfter){
			mEmptyView.setEmptyText(this.getString(R.string.tx_no_after_schedule));
		}else{
			mEmptyView.setEmptyText(this.getString(R.string.tx_no_before_schedule));
		}

	}

	/**
	 * Builds a player row from the given league, season, schedule and team ids, the team and
	 * player names, the jersey number and the user id, with zeros, nulls or constants in every
	 * other field.
	 */
	private PlayerStatistics newPlayerStatistics(Long leagueid, Long seasonId, Long scheduleId, Long teamId, String teamName,
		String playerName, Integer jerseyNumber, Long userId) {
		return new PlayerStatistics(null, leagueid, seasonId, null, scheduleId,
			teamId, teamName, null, null, userId, playerName, jerseyNumber, null, 0, 0, 0, 0, 0,
			0,0, 0, 0, 0, 0,null,0,0,null,0,0,null,
			0,false,true,"",0L,"",false);
	}

	/**
	 * mEmptyView is null before binding; when bound, it switches to its load-failed state and is
	 * made visible.
	 */
	public void failInit() {
		try {
			if (mEmptyView != null){
				mEmptyView.setLoadFail();
				mEmpty.setVisibility(View.VISIBLE);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses insertOrReplace, so repeated taps overwrite the same rows rather than adding copies.
	 * The player user ids run from -1 to -5 for the first team and -6 to -10 for the second.
	 */
	private void insertDemoData(){
		// Long.MAX_VALUE is the id onScheduleClick recognises as the demo schedule; teamId2
		// is one less.
		Long teamId1 = Long.MAX_VALUE;
		Long teamId2 = Long.MAX_VALUE - 1;
		Schedule schedule = new Schedule(teamId1, teamId1, AppUtils.sysTemFormatSchedule(), "常规赛", "simple",
			teamId1, "蓝星一队", teamId2, "蓝星二队", "未设置", "before", "before", leagueFormat);
		schedule.setNowPart(1);
		MatchBiz.scheduleDao.insertOrReplace(schedule);
		// Each pass writes one player for each team; passes 0 and 1 also write the two engine
		// rows, with ids teamId1 and teamId2.
		for(int i=0; i<5; i++){
			if(i==0){
				PlayerStatistics ps = newPlayerStatistics(teamId1, teamId1, teamId1, teamId1, "蓝星一队",
					"伊格达拉", 9, -1L);
				MatchBiz.playerStatisticsDao.insertOrReplace(ps);
				PlayerStatistics ps2 = newPlayerStatistics(teamId1, teamId1, teamId1, teamId2, "蓝星二队",
					"乐福", 0, -6L);
				MatchBiz.playerStatisticsDao.insertOrReplace(ps2);
				Engine engine = new Engine();
				engine.setEngineId(teamId1);
				engine.setEngineType("记录台");
				engine.setUserName("蓝星工作人员一");
				engine.setHeadPath("");
				MatchBiz.engineDao.insertOrReplace(engine);
			}else if(i==1){
				PlayerStatistics ps = newPlayerStatistics(teamId1, teamId1, teamId1, teamId1, "蓝星一队", "汤普森",
					11, -2L);
				MatchBiz.playerStatisticsDao.insertOrReplace(ps);
				PlayerStatistics ps2 = newPlayerStatistics(teamId1, teamId1, teamId1, teamId2, "蓝星二队", "琼斯",
					1, -7L);
				MatchBiz.playerStatisticsDao.insertOrReplace(ps2);
				Engine engine = new Engine();
				engine.setEngineId(teamId2);
				engine.setEngineType("记录台");
				engine.setUserName("蓝星工作人员二");
				engine.setHeadPath("");
				MatchBiz.engineDao.insertOrReplace(engine);
			}else if(i==2){
				PlayerStatistics ps = newPlayerStatistics(teamId1, teamId1, teamId1, teamId1, "蓝星一队", "博古特",
					12, -3L);
				MatchBiz.playerStatisticsDao.insertOrReplace(ps);
				PlayerStatistics ps2 = newPlayerStatistics(teamId1, teamId1, teamId1, teamId2, "蓝星二队", "史密斯",
					5, -8L);
				MatchBiz.playerStatisticsDao.insertOrReplace(ps2);
			}else if(i==3){
				PlayerStatistics ps = newPlayerStatistics(teamId1, teamId1, teamId1, teamId1, "蓝星一队", "格林", 23,
					-4L);
				MatchBiz.playerStatisticsDao.insertOrReplace(ps);
				PlayerStatistics ps2 = newPlayerStatistics(teamId1, teamId1, teamId1, teamId2, "蓝星二队", "欧文",
					2, -9L);
				MatchBiz.playerStatisticsDao.insertOrReplace(ps2);
			}else if(i==4){
				PlayerStatistics ps = newPlayerStatistics(teamId1, teamId1, teamId1, teamId1, "蓝星一队", "库里",
					30, -5L);
				MatchBiz.playerStatisticsDao.insertOrReplace(ps);
				PlayerStatistics ps2 = newPlayerStatistics(teamId1, teamId1, teamId1, teamId2, "蓝星二队", "詹姆斯",
					23, -10L);
				MatchBiz.playerStatisticsDao.insertOrReplace(ps2);
			}
		}
		// This runs on the worker thread, so the activity launch is left to the handler.
		Message message = Message.obtain();
		message.what = MSG_DEMO_DATA_READY;
		handler.sendMessage(message);
	}


	/**
	 * Maps the tab to "before" or "after" and passes the current filter ids.
	 */
	public void getScheduleBy( boolean isrefresh) {
		getLeagueSchedule(isrefresh, Long.valueOf(leagueId), isAfter ? "after" : "before", selectedSeasonId, selectedStageIds, selectedGroupIds, selectedPlaceIds);
	}


	/**
	 * Must run after onActivityCreated, since loadingDialog is dereferenced. The offset is the
	 * current item count, or 0 on refresh. Example: 7 items gives offset 7, which is between 0 and
	 * 10, so the footer becomes TheEnd and no request is sent; 20 items requests offset 20.
	 */
	public void getLeagueSchedule(final boolean refresh, final Long leagueId, final String status,
		String seasonId, String stageId, String leagueGroupId, String placeId) {
		if(refresh && !loadingDialog.isShowing()){
			loadingDialog.show();
		}

		if (isAdmin && ! isAfter) {
			scheduleOffset = adapter != null ? adapter.getItemCount() : 0;
		} else {
			scheduleOffset = adapter != null ? adapter.getItemCount() : 0;
		}

		if(refresh){
			scheduleOffset=0;
		}

		// Pages hold 10, so a nonzero count below 10 means the first page was already short.
		if(scheduleOffset >0 && scheduleOffset<10){
			RecyclerViewStateUtils.setFooterViewState(getActivity(),
				leagueList, 10, LoadingFooter.State.TheEnd, null);
			return;
		}

		// Cancelling both earlier requests keeps an older response from appending to or clearing
		// the list after this one.
		if(scheduleSubscription!=null){
			scheduleSubscription.unsubscribe();
		}
		if(loadSubscription!=null){
			loadSubscription.unsubscribe();
		}
		scheduleSubscription = ScheduleService.getInstance().getLeagueScheduleAndLive(leagueId, status,
			scheduleOffset, 10, seasonId, stageId, leagueGroupId, placeId).subscribe(s -> onScheduleLoaded(refresh,s), e -> handleLoadFailure(refresh,e));
	}



	/**
	 * 删除指定赛程。
	 */
	private void deleteScheduleAt(final int position,long scheduleId){
		deleteSchedule(scheduleId,position);
	}


	/**
	 * Returns early when the host activity is null or destroyed.
	 */
	private void dismissDialogs(){
		if(getActivity()==null||getActivity().isDestroyed()){
			return;
		}
		if (downloadDialog != null){
			downloadDialog.dismiss();
		}
		if (loadingDialog != null){
			loadingDialog.dismiss();
		}
	}

	/**
	 * 请求赛程数据
	 */
	private void loadSchedules(){
		// zip waits for the first page of both statuses, at the current offset and with no
		// filters, and fails if either request fails; work runs on the io scheduler and results
		// arrive on the main thread.
		loadSubscription = Observable.zip(ScheduleService.getInstance().getLeagueScheduleAndLive(Long.valueOf(leagueId), "before", scheduleOffset, 10,null,null,null,null),
			ScheduleService.getInstance().getLeagueScheduleAndLive(Long.valueOf(leagueId), "after", scheduleOffset, 10,null,null,null,null), Pair::create)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(pair -> onLoadSuccess(pair), e -> onLoadError(e));
	}

	/**
	 * Removes the footer first so the loading or end footer does not show beside the empty view,
	 * then sets the text for the current tab.
	 */
	private void showEmptyView(){
		if (headerFooterAdapter.getFooterView() != null) {
			headerFooterAdapter.removeFooterView(headerFooterAdapter.getFooterView());
		}
		mEmpty.setVisibility(View.VISIBLE);
		updateEmptyText();
	}


	/**
	 * Evicts the game from Cache and removes its row, using removeWithBottom when the footer is at
	 * TheEnd. The empty view then shows for an admin on "before" with one item left, on "after"
	 * when empty, or for a non-admin when empty.
	 */
	private void onDeleteSuccess(Long scheduleId,int position,String str){
		dismissDialogs();
		Cache.deleteSchedule(scheduleId);
		if (RecyclerViewStateUtils.getFooterViewState(leagueList) == LoadingFooter.State.TheEnd) {
			adapter.removeWithBottom(position);
		} else {
			adapter.remove(position);
		}
		if(adapter.getItemCount()==1&&isAdmin&&!isAfter){
			showEmptyView();
		}else if(adapter.isEmpty()&&isAfter){
			showEmptyView();
		}else if(adapter.isEmpty()&&!isAdmin){
			showEmptyView();
		}
	}

	/**
	 * After a failed delete the current tab is reloaded from the server so the list matches it
	 * again.
	 */
	private void onDeleteError(Throwable e){
		dismissDialogs();
		getScheduleBy(true);
	}

	public void deleteSchedule(Long scheduleId, final int position) {
		ScheduleService.getInstance().deleteSchedule(scheduleId).subscribe(s -> onDeleteSuccess(scheduleId, position, s), e -> onDeleteError(e));
	}

	/**
	 * If both lists are empty, an empty list is shown. A non-empty "before" list wins. Otherwise
	 * setChecked on the second tab fires onCheckedChanged synchronously, setting isAfter before
	 * the "after" list is shown, without the tap handler's reload.
	 */
	private void onLoadSuccess(Pair<List<Pair<Schedule, ScheduleLive>>, List<Pair<Schedule, ScheduleLive>>> pair){
		if(pair.first.size()==0&&pair.second.size()==0){
			showSchedules(new ArrayList<>(), true);
		}else if(pair.first.size()>0){
			showSchedules(pair.first, true);
		}else{
			idTab2.setChecked(true);
			showSchedules(pair.second, true);
		}

		dismissDialogs();
	}

	private void onLoadError(Throwable e){
		dismissDialogs();
		ErrorUtil.toast(e);
	}

	/**
	 * Tab taps and reLoad detach the adapter, so a refresh clears the items and attaches the
	 * wrapper again before showing the new page.
	 */
	private void onScheduleLoaded(boolean isrefresh, List<Pair<Schedule, ScheduleLive>> scheduleLivePairs){
		if(isrefresh){
			if(adapter!=null){
				adapter.clearAll();
			}
			leagueList.setAdapter(headerFooterAdapter);
		}

		showSchedules(scheduleLivePairs,isrefresh);
		dismissDialogs();
	}

	/**
	 * Does nothing offline. The non-short-circuit | evaluates both operands: a passed league or a
	 * non-admin viewer gets data, an unpassed admin gets the empty view.
	 */
	public void initLeagueSchedule(){
		if(NetWorkAvaliable.isNetworkAvailable(getActivity())){
			if(isPassed|!isAdmin){
				loadSchedules();
			}else{
				showSchedules(new ArrayList<>(),true);
			}

		}
	}

	/**
	 * Both progress dialogs are created here, so any path that shows or dismisses them depends on
	 * this having run.
	 */
	@Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		downloadDialog = CustomProgressDialog.createDialog(getActivity(), false);
		downloadDialog.setMessage(getString(R.string.title_alert_download));
		downloadDialog.setCanceledOnTouchOutside(false);
		loadingDialog = CustomProgressDialog.createDialog(getActivity(), true);
	}

	/**
	 * Only updates the tab state and resets the footer; the reload comes from onClick, which runs
	 * after the button has toggled.
	 */
	@Override public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
		switch (i) {
			case R.id.id_tab1:
				RecyclerViewStateUtils.setFooterViewState(leagueList, LoadingFooter.State.Normal);
				isAfter = false;
				break;
			case R.id.id_tab2:
				RecyclerViewStateUtils.setFooterViewState(leagueList, LoadingFooter.State.Normal);
				isAfter = true;
				break;
		}
	}

	/**
	 * A tab tap detaches the list, hides the empty view and header, and reloads from offset 0. The
	 * filter label toggles the popup and asks the host to scroll by 610 when opening or 0 when
	 * closing. The first opening fetches the filter list; later openings are posted so they run
	 * after the current message.
	 */
	@OnClick({R.id.id_tab1, R.id.id_tab2, R.id.select_in_stage_group}) public void onClick(View v) {
		switch (v.getId()) {
			case R.id.id_tab1:
			case R.id.id_tab2:
				leagueList.setAdapter(null);
				mEmpty.setVisibility(View.GONE);
				mTitleLayout.setVisibility(View.GONE);
				getScheduleBy(true);
				break;
			case R.id.select_in_stage_group:
				float mY = v.getY();
				if(popupView==null){
					return;
				}
				popupView.setFollowViewY(mY);
				if(popupView.isPopShow()){
					if(moveTopInterface!=null) {
						moveTopInterface.scrollDistance(0);
					}
					popupView.popDismiss();
				}else{
					if(moveTopInterface!=null) {
						moveTopInterface.scrollDistance(610);
					}
					if(!isPopupInited){
						isPopupInited=true;
						popupView.getFilterList(v,null,leagueId,null);
					}else if(!popupView.isPopShow()){
						v.post(() -> showFilterPopup(v));
					}
				}

				break;
		}
	}

	/**
	 * A non-numeric leagueId throws in Long.valueOf here; it is caught and leads to a toast and
	 * closing the activity. Only an adminType of "admin" or "CEO" gets long-click handling.
	 * Offline, the load-failed view appears right away.
	 */
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.league_schedule, container, false);
		ButterKnife.bind(this, view);
		initVerifyDialog();
		popupView = new PopupView(getActivity(),2);
		popupView.setInterface(this);
		leagueList.setHasFixedSize(true);
		leagueList.setItemAnimator(new DefaultItemAnimator());
		leagueList.setLayoutManager(new LinearLayoutManager(getActivity()));
		leagueList.addOnScrollListener(scrollListener);
		mBackView.setOnClickListener(v -> hideBackView(v));
		try {
			adapter = new LeagueScheduleAdapter(getActivity(), Long.valueOf(leagueId),isAfter, new ArrayList<>());
			headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
			leagueList.setAdapter(headerFooterAdapter);
			if(isAdmin) {
				adapter.setOnItemClickListener((view1, postion) -> onAdminItemClick(view1,postion));
			}else {
				adapter.setOnItemClickListener((view12, postion) -> onItemClick(view12,postion));
			}
			if(TextUtils.equals(adminType,"admin")||TextUtils.equals(adminType,"CEO")) {
				adapter.setOnItemLongClickListener((view1, postion) -> onItemLongClick(view1,postion));
			}
			mScheduleRadio.setOnCheckedChangeListener(this);
		} catch (NumberFormatException e) {
			Toaster.show(R.string.network_error_try);
			getActivity().finish();
		}

		if ( ! NetWorkAvaliable.isNetworkAvailable(getActivity())){
			failInit();
		}
		return view;
	}

	/**
	 * Cancels any request still in flight so no callback reaches the destroyed fragment.
	 */
	@Override public void onDestroy() {
		super.onDestroy();
		if(scheduleSubscription!=null){
			scheduleSubscription.unsubscribe();
		}
		if(loadSubscription!=null){
			loadSubscription.unsubscribe();
		}
	}

	/**
	 * Clears live data held by the manager, if one is set.
	 */
	@Override public void onDestroyView() {
		super.onDestroyView();
		if(liveInfoManager!=null){
			liveInfoManager.clearScheduleLiveData();
		}
	}

	/**
	 * Removing the sticky event makes sure it is handled once; because the fragment only registers
	 * in onResume, stickiness delivers an event posted while paused on the next resume. Start,
	 * create and finish reset the season filter and tap the first tab, which reloads it. An error
	 * deletes the game on the server if it is listed. A delete removes it locally only. Other
	 * signals reload, but only on the "before" tab.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN) public void onHandleResult(ScheduleEvent info) {

		EventBus.getDefault().removeStickyEvent(info);

		if(EventBugSignal.gameStart.equals(info.getSignalType())||EventBugSignal.gameCreate.equals(info.getSignalType())
			|| EventBugSignal.gameFinish.equals(info.getSignalType())){

			if(popupView!=null) {
				popupView.seasonChoseALl();
			}
			idTab1.performClick();

			return;
		}else if(EventBugSignal.gameError.equals(info.getSignalType())){
			Integer position = adapter.getPositionByScheduleId(info.getScheduleId());
			if(position!=null){
				deleteScheduleAt(adapter.getPositionByScheduleId(info.getScheduleId()),info.getScheduleId());
			}
			return;
		}else if(EventBugSignal.gameDelete.equals(info.getSignalType())){
			Integer position = adapter.getPositionByScheduleId(info.getScheduleId());
			if(position!=null){
				Cache.deleteSchedule(info.getScheduleId());
				if (RecyclerViewStateUtils.getFooterViewState(leagueList) == LoadingFooter.State.TheEnd) {
					adapter.removeWithBottom(position);
				} else {
					adapter.remove(position);
				}
				if(adapter.getItemCount()==1&&isAdmin){
					showEmptyView();
				}
			}

			return;
		}else {
			if(isAfter){
				return;
			}
			getScheduleBy(true);
		}
	}

	/**
	 * Unregistering here, paired with registering in onResume, limits event delivery to the
	 * resumed state.
	 */
	@Override public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("联赛比赛"); //统计页面
		EventBus.getDefault().unregister(this);
	}

	@Override public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("联赛比赛"); //统计页面
		EventBus.getDefault().register(this);
	}


	/**
	 * Taps on the empty view go to retryLoad.
	 */
	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		mEmptyView.setOnClickListener(v -> retryLoad(v));
	}

	/**
	 * Popup callback after a filter choice: copies the season, stage, group and place ids,
	 * detaches the list, and reloads from offset 0.
	 */
	@Override
	public void reLoad() {
		if(popupView!=null){
			selectedSeasonId = popupView.getSelectSeasonId();
			selectedStageIds = popupView.getSelectStageIds();
			selectedGroupIds = popupView.getSelectLeagueGroupIds();
			selectedPlaceIds = popupView.getSelectLeaguePlaceIds();
			leagueList.setAdapter(null);
			getScheduleBy(true);
		}
	}

	/**
	 * Shows or hides the dim overlay behind the filter popup.
	 */
	@Override
	public void setBackGround(boolean isShow) {
		if(isShow){
			mBackView.setVisibility(View.VISIBLE);
		}else{
			mBackView.setVisibility(View.GONE);
		}
	}

	public void setInterface(MoveTopInterface moveTopInterface){
		this.moveTopInterface=moveTopInterface;
	}

	/**
	 * Implemented by the host to scroll by the given distance when the filter popup opens or
	 * closes.
	 */
	public interface MoveTopInterface{
		void scrollDistance(float y);
	}

}
