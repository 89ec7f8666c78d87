/*
 * Drives the screen where one team's players are set up for a schedule, and where data recording
 * or live streaming with statistics is started from. setIdValue and setStartType must run before
 * bindView, because initView loads the schedule from the local Daos.scd table by scheduleId and
 * uses startType to choose button texts and colours. Pressing start calls checkoutStatistics,
 * which asks the server and then branches. In record mode (startType 0) the path is
 * startStatistics, verifyUploadOperator, checkLiveReminder, checkScheduleTime and
 * openStatisticsPage. In the other mode it is checkFirstPlayerAndStart, requestLivePermissions and
 * requestLiveAfterPermission. Player lists arrive later through updateData from the model
 * registered in createModels.
 */
package net.renleria.mvp.dataStatistics.scheduleSetting.teamPlayerSetting

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.View
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import net.renleria.assistant.R
import net.renleria.assistant.event.CommonEventBusEvent
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils
import net.renleria.assistant.widget.LiveReminderDialog
import net.renleria.biz.ScheduleTimeIgnoreBiz
import net.renleria.db.ScheduleTimeIgnore
import net.renleria.framework.utils.KLog
import net.renleria.manager.PermissionManager
import net.renleria.model.CheckScheduleEntry
import net.renleria.model.ScheduleLive
import net.renleria.mvp.base.BaseModel
import net.renleria.mvp.base.BasePresenter
import net.renleria.mvp.base.ModelFactory
import net.renleria.mvp.dataStatistics.DataInterface.BaseDataInterface
import net.renleria.mvp.dataStatistics.DataInterface.RealScheduleData
import net.renleria.mvp.dataStatistics.DataStatisticsActivity
import net.renleria.mvp.dataStatistics.SimulationManager
import net.renleria.mvp.dataStatistics.upload.action.ActionManager
import net.renleria.mvp.db.PlayerStatistics
import net.renleria.mvp.db.Schedule
import net.renleria.network.Account
import net.renleria.network.error.ErrorUtil
import net.renleria.network.pojo.UserAutographList
import net.renleria.network.service.LiveService
import net.renleria.network.service.ScheduleService
import net.renleria.schedulelive.Cache
import net.renleria.schedulelive.db.Daos
import net.renleria.schedulelive.db.LiveRecordDao
import net.renleria.schedulelive.db.SchedulePlayer
import net.renleria.schedulelive.event.EventBugSignal
import net.renleria.schedulelive.event.ScheduleEvent
import net.renleria.schedulelive.model.LivePlayer
import net.renleria.util.AppManager
import net.renleria.util.AppUtils
import net.renleria.util.CollectionUtil
import net.renleria.util.ContextUtils
import net.renleria.util.NetWorkAvaliable
import net.renleria.util.StringUtil
import net.renleria.util.TimeUtil
import net.renleria.view.CustomProgressDialog
import net.renleria.view.dialog.UpDownMessageDialog
import net.renleria.view.popup.ChangeScheduleTimePop
import org.greenrobot.eventbus.EventBus
import renleria.live.manager.LiveManager

class ScheduleTeamPresenter : BasePresenter<ScheduleTeamView>() {

    /**
     * Taken from the view's context in bindView and null until then; many steps dereference it
     * with !!, so they must not run before binding.
     */
    private var activity: Activity? = null
    /**
     * scheduleId and teamId are set only through setIdValue; every local load and server call keys
     * on them.
     */
    private var scheduleId = 0L
    private var teamId = 0L
    /**
     * 0 means record statistics only; any other value means live stream plus statistics. It picks
     * the texts and background in initView and the branches in checkoutStatistics and
     * showStatisticsHint.
     */
    private var startType = 0
    /**
     * Loaded in initView. checkScheduleTime reloads it when null. checkFirstPlayerAndStart and
     * startStatistics read their own fresh local copy instead.
     */
    private var schedule: Schedule? = null
    /**
     * Created in initView just before the adapter, refilled in place by updateData and handed to
     * the adapter through setData.
     */
    private var livePlayers: ArrayList<LivePlayer>? = null
    private var adapter: ScheduleTeamAdapter? = null

    // 是否正在刷新
    private var refreshing = false

    //是否正在获取 首发登记信息
    private var loadingPlayers = false
    /**
     * Set true by openStatisticsPage once the statistics activity is launched.
     * verifyUploadOperator contacts the server only while it is false, and startStatistics clears
     * it just before calling it.
     */
    private var statisticsStarted = false
    /**
     * Holds only the most recent dialog; showProgress replaces the reference on each call, and
     * dismissProgress closes whichever one is held.
     */
    private var progressDialog: CustomProgressDialog? = null
    /**
     * Written by checkoutStatistics in live mode. It is true when the server reports a nonzero
     * invalidType, and requestLiveAfterPermission then kicks the other user before opening the
     * studio.
     */
    private var forceLogoutNeeded = false
    /**
     * Built when the end-live button is tapped and passed to LiveManager.toUpload.
     */
    private var uploadData: BaseDataInterface? = null

    /**
     *  第一次录入或者反向录入时 调用 判断能否录入数据
     */
    private fun checkFirstPlayerAndStart() {
        // Reads the schedule fresh and silently stops if it is missing. A PROFESSION schedule only
        // gets the hint dialog. Otherwise the permission request runs only when the model's
        // first-player check, given both team ids and the match format, returns true.
        val schedule = Daos.scd.load(scheduleId) ?: return
        if (TextUtils.equals(schedule.statisticsType, "PROFESSION")) {
            showProfessionVersionHint()
            return
        }
        val isSuccess = ModelFactory.getInstance().scheduleTeam.isPassFirstPlayer(
                scheduleId, schedule.homeTeamId, schedule.awayTeamId, schedule.matchFormat)
        if (isSuccess)
            requestLivePermissions()
    }

    private fun requestLivePermissions() {
        // Asks for camera, microphone, both location permissions and external storage read and
        // write together. Live setup continues only when all are granted; a partial grant shows a
        // toast, and the onDenied callback does nothing.
        PermissionManager.getInstance().requestPermission(activity, object : PermissionManager.OnPermissionRequestCallback {
            override fun onGranted(all: Boolean) {
                when {
                    all -> requestLiveAfterPermission()
                    else -> Toaster.show("相关权限未开启无法正常直播！")
                }
            }

            override fun onDenied(permissions: List<String>?, never: Boolean) {

            }
        }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * Compares teamId with the schedule's home team id converted to Long; for example teamId 5 and
     * homeTeamId 5 gives true. It throws when schedule is null, so it is only used after initView
     * has loaded it.
     */
    private fun isHomeTeam() = teamId == schedule!!.homeTeamId?.toLong()

    private fun checkScheduleTime() {
        if (schedule == null) {
            schedule = Daos.scd.load(scheduleId)
            if (schedule == null) {
                Toaster.show(R.string.data_error_try)
                return
            }
        }
        // Compares today's date with the date part of matchTime, both as yyyy-MM-dd strings. A
        // match today opens the statistics page with no prompt.
        if (TimeUtil.sysTemFormat("yyyy-MM-dd") == TimeUtil.ymd_format(schedule!!.matchTime)) {
            openStatisticsPage()
        } else {
            // A stored ignore flag for this schedule skips the time-change popup. Without one, the
            // user picks between moving the match time to now and ignoring the mismatch.
            val ignoreData = ScheduleTimeIgnoreBiz.getIgnoreByScheduleId(schedule!!.scheduleId)
            if (ignoreData != null && ignoreData.ignore) {
                openStatisticsPage()
                return
            }
            XPopup.Builder(activity).asCustom(object : ChangeScheduleTimePop(activity!!, schedule!!.matchTime) {
                override fun onClickChange() {
                    // The current time formatted to the minute plus ":00" forms a full seconds
                    // field. The value is set on the in-memory schedule and broadcast as a
                    // change_schedule_time event; it is not written to the database here.
                    val newTime = TimeUtil.sysTemFormat("yyyy-MM-dd HH:mm") + ":00"
                    schedule!!.matchTime = newTime
                    EventBus.getDefault().post(CommonEventBusEvent("change_schedule_time", newTime))
                    openStatisticsPage()
                }

                // Reuses the existing ignore row if there is one, otherwise inserts a new one for
                // this league, schedule and user. Either way the popup is suppressed on later
                // starts for this schedule.
                override fun onClickIgnore() {
                    if (ignoreData != null) {
                        ignoreData.ignore = true
                        ScheduleTimeIgnoreBiz.update(ignoreData)
                    } else {
                        val ignore = ScheduleTimeIgnore()
                        ignore.leagueId = schedule!!.leagueId
                        ignore.scheduleId = schedule!!.scheduleId
                        ignore.userId = Account.uid()
                        ignore.ignore = true
                        ScheduleTimeIgnoreBiz.insertOrReplace(ignore)
                    }
                    openStatisticsPage()
                }
            }).show()
        }
    }

    /**
     * Does nothing when the activity context is no longer valid. When the reminder is not
     * suppressed in preferences, checkScheduleTime runs from the dismiss listener, so the flow
     * continues however the dialog is closed.
     */
    private fun checkLiveReminder() {
        if (!ContextUtils.checkContext(activity)) return
        if (!AssistantSharedPreferenceUtils.isLiveReminderDialogNotShowAnyMore(activity)) {
            val liveReminderDialog: Dialog = LiveReminderDialog(activity)
            liveReminderDialog.setOnDismissListener {
                checkScheduleTime()
            }
            liveReminderDialog.show()
        } else {
            checkScheduleTime()
        }
    }

    /**
     * Cancelling does nothing. Confirming only leads to a second confirmation in
     * showForceLogoutConfirm before anyone is kicked.
     */
    private fun showOtherRecordingConflict(msg: String) {
        XPopup.Builder(activity).asConfirm("", "一场比赛不能多人同时记录数据，" + msg + "正在记录，继续记录对方将无法记录数据。",
                StringUtil.getStringId(R.string.renleria_common_cancel_text),
                StringUtil.getStringId(R.string.force_logout_other_start), {
            showForceLogoutConfirm()
        }, {

        }, false, R.layout.popup_center_impl_confirm).show()
    }

    /**
     * Called with isLive true from initView as a silent check with no progress dialog, and with
     * false from the start button. In record mode an invalidType of 3 shows the server's message
     * first, and confirming it still starts recording. A non-200 code, missing data or a network
     * error only dismisses the progress.
     */
    private fun checkoutStatistics(isLive: Boolean, view: ScheduleTeamView) {
        when {
            !isLive -> showProgress("加载中")
        }
        ScheduleService.getInstance().checkoutLiveStatistics(scheduleId)
                .subscribe({
                    dismissProgress()
                    if (it.code == 200 && it.data != null) {
                        when {
                            // In the silent check, the end-live button shows only when the server
                            // reports invalidType 3 and the screen is in live mode (startType 1).
                            isLive -> when {
                                (it.data as CheckScheduleEntry).invalidType == 3 && startType == 1 -> view.mTvEndScdLive.visibility = View.VISIBLE
                                else -> view.mTvEndScdLive.visibility = View.GONE
                            }
                            startType == 0 -> when {
                                (it.data as CheckScheduleEntry).invalidType == 3 -> showStatisticsHint((it.data as CheckScheduleEntry).message)
                                else -> startStatistics()
                            }
                            (it.data as CheckScheduleEntry).invalidType == 0 -> {
                                forceLogoutNeeded = false
                                showStatisticsHint(StringUtil.getStringId(R.string.scd_live_statistics_hint))
                            }
                            else -> {
                                forceLogoutNeeded = true
                                showStatisticsHint((it.data as CheckScheduleEntry).message)
                            }
                        }
                    }
                }, {
                    dismissProgress()
                })
    }

    /**
     * Skipped when the context is gone. Confirming resumes the flow for the current startType, and
     * cancelling drops it.
     */
    private fun showStatisticsHint(msg: String) {
        if (!ContextUtils.checkContext(activity)) return
        XPopup.Builder(activity).asConfirm(StringUtil.getStringId(R.string.renleria_common_warm_remind_label), msg, StringUtil.getStringId(R.string.renleria_common_cancel_text), StringUtil.getStringId(R.string.renleria_common_confirm_text), {
            when {
                startType == 0 -> startStatistics()
                else -> checkFirstPlayerAndStart()
            }
        }, { }, false, R.layout.popup_center_impl_confirm).show()
    }

    /**
     * The other user is kicked through the server only after confirmation. Success continues to
     * checkLiveReminder on the recording path; failure shows a toast and stops.
     */
    private fun showForceLogoutConfirm() {
        XPopup.Builder(activity).asConfirm("", StringUtil.getStringId(R.string.confirm_force_logout_other_start),
                StringUtil.getStringId(R.string.renleria_common_cancel_text), StringUtil.getStringId(R.string.renleria_common_confirm_text), {
            ScheduleService.getInstance().forceUserLogout(scheduleId.toString())
                    .subscribe({ checkLiveReminder() }, { Toaster.show("踢出对方用户失败！") })
        }, { }, false, R.layout.popup_center_impl_confirm).show()
    }

    /**
     * Builds a new non-cancelable-by-outside-touch dialog each time, so each call must be paired
     * with dismissProgress.
     */
    private fun showProgress(msg: String) {
        when {
            !ContextUtils.checkContext(activity) -> return
        }
        progressDialog = CustomProgressDialog.createDialog(activity, false)
        progressDialog?.setCanceledOnTouchOutside(false)
        progressDialog?.setMessage(msg)
        progressDialog?.show()
    }

    /**
     * Shows a single acknowledge button with no cancel text; it is reached whenever statisticsType
     * is PROFESSION.
     */
    private fun showProfessionVersionHint() {
        XPopup.Builder(activity).asConfirm("", StringUtil.getStringId(R.string.profession_career_version_hint), "",
                StringUtil.getStringId(R.string.i_know), {}, {}, true,
                R.layout.popup_center_impl_confirm).show()
    }

    private fun dismissProgress() {
        when {
            ContextUtils.checkContext(activity) -> progressDialog?.dismiss()
        }
    }

    /**
     * Server code 200 lets recording continue. Code 611 means another operator is already
     * recording, and its message is shown in the conflict dialog. Other codes show their message
     * as a toast, and transport errors go through ErrorUtil.
     */
    private fun verifyUploadOperator() {
        if (!statisticsStarted)
            ScheduleService.getInstance().verifyUploadOperator(scheduleId.toString())
                    .subscribe({ scheduleEntry ->
                        when (scheduleEntry.code) {
                            200 -> {
                                checkLiveReminder()
                            }
                            611 -> {
                                showOtherRecordingConflict(scheduleEntry.message)
                            }
                            else -> {
                                Toaster.show(scheduleEntry.message)
                            }
                        }
                    }) { t: Throwable -> ErrorUtil.toast(t) }
    }

    /**
     * Ends the live only when the server returns a non-null, nonzero liveId, and then closes all
     * activities whether endLive succeeds or fails. With no liveId nothing further happens.
     */
    private fun fetchAndEndLive() {
        ScheduleService.getInstance().fetchScheduleLiveId(scheduleId).subscribe(
                { response ->
                    if (response != null && response.`object` != null && (response.`object` as ScheduleLive).liveId != null && (response.`object` as ScheduleLive).liveId != 0) {
                        LiveService.getInstance().endLive((response.`object` as ScheduleLive).liveId.toString()).subscribe(
                                { AppManager.getAppManager().finishAllActivity() }
                        ) { AppManager.getAppManager().finishAllActivity() }
                    }
                }
        ) { t: Throwable -> ErrorUtil.toast(t) }
    }

    private fun startStatistics() {
        // A missing schedule shows a retry toast and stops.
        val schedule = Daos.scd.load(scheduleId) ?: run { Toaster.show(R.string.data_error_try); return }
        if (schedule != null && TextUtils.equals(schedule.statisticsType, "PROFESSION")) {
            showProfessionVersionHint()
            return
        }
        KLog.e("zzz", "ScheduleTeamPresenter startStatistics")
        // Resets the flag so verifyUploadOperator always reaches the server on this path.
        statisticsStarted = false //如果开始统计之前 未坚持通过 要开启统计
        val isSuccess = ModelFactory.getInstance().scheduleTeam.isPassFirstPlayer(
                scheduleId, schedule.homeTeamId, schedule.awayTeamId, schedule.matchFormat)
        if (isSuccess) {
            verifyUploadOperator()
        }
    }

    /**
     * Requests autographs with type "1" for this schedule and team, and puts a non-null result on
     * the adapter before redrawing it. Errors are only printed.
     */
    private fun fetchAutograph() {
        ScheduleService.getInstance().userAutograph("1", scheduleId.toString(), teamId.toString())
                .subscribe({
                    if (it.data != null) {
                        adapter?.userAutographList = (it.data as UserAutographList)
                        adapter?.notifyDataSetChanged()
                    }
                }, { t: Throwable -> t.printStackTrace() })
    }

    /**
     * The adapter is created after livePlayers in initView, so a non-null adapter means the list
     * exists as well.
     */
    private fun setData() {
        if (adapter != null) {
            KLog.e("zzz", "首发与到场, 填充次数")
            adapter!!.setData(livePlayers!!)
        }
    }

    /**
     * An empty statisticsType shows a retry toast and opens nothing. "simple" uses mode 1 with
     * simple_path, "detail" uses mode 2, and any other value uses mode 3, both of those with
     * detail_path. The mode is written to a static on DataStatisticsActivity before launch.
     */
    private fun openStatisticsPage() {
        if (TextUtils.isEmpty(schedule!!.statisticsType)) {
            Toaster.show(R.string.mode_get_failed_please_retry)
            return
        }
        when (schedule!!.statisticsType) {
            "simple" -> {
                DataStatisticsActivity.defaultMode = 1
                activity!!.startActivity(DataStatisticsActivity.newIntent(activity, scheduleId, "simple_path"))
            }
            "detail" -> {
                DataStatisticsActivity.defaultMode = 2
                activity!!.startActivity(DataStatisticsActivity.newIntent(activity, scheduleId, "detail_path"))
            }
            else -> {
                DataStatisticsActivity.defaultMode = 3
                activity!!.startActivity(DataStatisticsActivity.newIntent(activity, scheduleId, "detail_path"))
            }
        }
        //如果使用手机模拟操作
        SimulationManager.instance.setStartToast(0)
        // Marks recording as started so verifyUploadOperator will not contact the server again
        // until startStatistics clears the flag.
        statisticsStarted = true
    }

    private fun requestLiveAfterPermission() {
        when {
            // When checkoutStatistics found another active user, the studio info is fetched only
            // after that user is kicked; a failed kick shows a toast and stops.
            forceLogoutNeeded -> ScheduleService.getInstance().forceUserLogout(scheduleId.toString())
                    .subscribe({ LiveManager.getInstance().getScdStudioInfo(activity, scheduleId) },
                            { Toaster.show("踢出对方用户失败！") })
            else -> {
                LiveManager.getInstance().getScdStudioInfo(activity, scheduleId)
            }
        }
    }

    private fun showFinishGameDialog() {
        // Forfeit is refused while any non-deleted live record for this schedule remains in the
        // local database.
        val liveRecords = Daos.liveRecord.queryBuilder().where(LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId)
                , LiveRecordDao.Properties.isDeleteProperty.eq(false)).list()
        if (!CollectionUtil.isEmpty(liveRecords)) {
            Toaster.show(R.string.can_not_araiver)
            return
        }
        val isHome = isHomeTeam()
        val teamPk = schedule!!.matchFormat
        val dialog = UpDownMessageDialog(activity, schedule!!.homeTeamName, schedule!!.awayTeamName, isHome, StringUtil.getStringId(R.string.text_finish_game), StringUtil.getStringId(R.string.renleria_common_cancel_text))
        dialog.setFormat(teamPk)
        dialog.showOneMessageDialog()
        dialog.setOnDialogClckListener(object : UpDownMessageDialog.dialogClickListener {
            override fun sureBtnClick() {
                val loadingDialog = CustomProgressDialog.createDialog(activity, false)
                loadingDialog.setMessage(StringUtil.getStringId(R.string.title_alert_upload))
                loadingDialog.setCancelable(false)
                loadingDialog.show()
                // The upload dialog cannot be cancelled, so it stays up until the forfeit request
                // finishes. On success the local schedule cache is deleted and a sticky
                // gameForfeit event is posted, which later subscribers still receive, before the
                // activities are finished.
                ScheduleService.getInstance().forfeitSchedule(scheduleId, teamId)
                        .subscribe({
                            loadingDialog.dismiss()
                            Cache.deleteSchedule(scheduleId)
                            EventBus.getDefault().postSticky(ScheduleEvent(EventBugSignal.gameForfeit, scheduleId))
                            AppManager.getAppManager().finishExLastActivity()
                        }, { e ->
                            loadingDialog.dismiss()
                            ErrorUtil.toast(e)
                        })
            }

            override fun negativeClick() {

            }
        })
    }

    /**
     * The key here is the one updateData checks in sender.modelKey to accept player lists and
     * refresh status from this model.
     */
    override fun createModels(): Map<String, BaseModel> {
        val map = HashMap<String, BaseModel>()
        val team: BaseModel = ModelFactory.getInstance().scheduleTeam
        map["Schedule_team_set"] = team
        return map
    }

    /**
     * Deletes through the schedule set model and then only redraws; livePlayers is not changed
     * here.
     */
    fun deletePlayer(player: SchedulePlayer?, pss: PlayerStatistics?) {
        ModelFactory.getInstance().scheduleSetModel.deletePlayer(player, pss)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Reading this property has side effects: it marks a load in progress and asks the model for
     * players. The result comes back later through updateData, which only accepts a list while
     * loadingPlayers is true.
     */
    val playerData: Unit
        get() {
            loadingPlayers = true
            ModelFactory.getInstance().scheduleTeam.getPlayers(teamId, scheduleId)
        }

    /**
     * Redraws the list and refetches autographs each time the screen resumes.
     */
    fun onResume() {
        adapter?.notifyDataSetChanged()
        fetchAutograph()
    }

    /**
     * The model reports back through updateData with an Int. Only status 1 or 2 ends the spinner
     * and reloads the players.
     */
    fun refresh() {
        refreshing = true
        ModelFactory.getInstance().scheduleTeam.refresh(schedule, teamId, scheduleId)
        fetchAutograph()
    }

    /**
     * Must be called before bindView, because initView loads the schedule by this id.
     */
    fun setIdValue(aScdId: Long, aTeamId: Long) {
        scheduleId = aScdId
        teamId = aTeamId
    }

    fun setStartType(startType: Int) {
        this.startType = startType
    }

    override fun updateData(sender: BaseModel, data: Any) {
        super.updateData(sender, data)
        // Stops when the view is no longer bound.
        val view = view.get() ?: return
        if (TextUtils.equals(sender.modelKey, "Schedule_team_set")) {
            if (data is Map<*, *>) {
                // The map is keyed by team id. A list for this team is taken only if it is
                // non-empty and a load is pending; an empty list leaves loadingPlayers true so a
                // later result is still accepted.
                if (!CollectionUtil.isEmpty(data[teamId] as Collection<LivePlayer>?) && loadingPlayers) {
                    livePlayers!!.clear()
                    livePlayers!!.addAll(data[teamId] as Collection<LivePlayer>)
                    setData()
                    loadingPlayers = false
                }
            } else if (data is Int) {
                // Status values other than 1 or 2 keep the refresh spinner running and refreshing
                // set.
                if (refreshing) {
                    if (data == 1 || data == 2) {
                        // Reading the property starts a player reload (see its getter).
                        playerData
                        view.mSwipe.isRefreshing = false
                        refreshing = false
                    }
                }
            }
        }
    }

    fun updatePlayerStatistics(pss: PlayerStatistics?) {
        ModelFactory.getInstance().scheduleSetModel.updatePlayerStatistics(pss)
    }

    fun updateSchedule(scd: Schedule?) {
        ModelFactory.getInstance().scheduleSetModel.updateSchedule(scd)
    }

    fun updateSchedulePlayer(mPlayer: SchedulePlayer?) {
        ModelFactory.getInstance().scheduleSetModel.updateSchedulePlayer(mPlayer)
    }

    override fun bindView(view: ScheduleTeamView) {
        super.bindView(view)
        // Assumes the view's context is an Activity; any other context makes this cast throw.
        activity = view.context as Activity
        initView(view)
    }

    private fun initView(view: ScheduleTeamView) {
        schedule = Daos.scd.load(scheduleId)
        // With no local schedule, nothing else is set up: no adapter, no listeners, and
        // livePlayers stays null.
        if (schedule == null) {
            return
        }

        // Silent server check whose only effect here is showing or hiding the end-live button.
        checkoutStatistics(true, view)

        ActionManager.getInstance().setScId(scheduleId)
        view.mTvTeamName.text = when {
            isHomeTeam() -> schedule!!.homeTeamName
            else -> schedule!!.awayTeamName
        }
        view.mTvHomeOrAway.setText(StringUtil.getStringId(when {
            isHomeTeam() -> R.string.text_hometeam
            else -> R.string.text_awayteam
        }))
        view.mTvHomeOrAway.setTextColor(when {
            isHomeTeam() -> AppUtils.getColor(R.color.color_D12E21)
            else -> AppUtils.getColor(R.color.renleria_common_color_blue)
        })
        view.mTvHomeOrAway.background = when {
            isHomeTeam() -> AppUtils.getDrawable(R.drawable.shape_trans_d12_05_4)
            else -> AppUtils.getDrawable(R.drawable.shape_trans_blue_05_4)
        }

        // Leads to the forfeit dialog for this team.
        view.mTvWaiver.setOnClickListener {
            showFinishGameDialog()
        }

        view.mTvTipOne.text = when (startType) {
            0 -> "开始记录"
            else -> "直播+技统"
        }

        view.mTvTipTwo.text = when (startType) {
            0 -> "为了确保数据、集锦效果，请务必核对球员姓名和号码"
            else -> "一台手机完成数据统计和视频直播"
        }

        view.mLlStartStatistics.background = when (startType) {
            0 -> AppUtils.getDrawable(R.drawable.shape_0cbb69_32)
            else -> AppUtils.getDrawable(R.drawable.shape_ff6221_32)
        }

        // Double taps are ignored, and without a network a toast shows instead of the server
        // check.
        view.mLlStartStatistics.setOnClickListener {
            if (AppUtils.isFastDoubleClick()) return@setOnClickListener
            if (!NetWorkAvaliable.isNetworkAvailable(activity)) {
                Toaster.show(R.string.network_error_try)
                return@setOnClickListener
            }
            checkoutStatistics(false, view)
        }

        view.mTvEndScdLive.setOnClickListener {
            if (AppUtils.isFastDoubleClick()) return@setOnClickListener
            uploadData = RealScheduleData(scheduleId)
            if (uploadData != null) {
                // LiveManager reports progress through the loading callbacks; onEnd then looks up
                // and ends the live stream.
                LiveManager.getInstance().toUpload(activity, false, uploadData, scheduleId, object : LiveManager.LiveStatisticsEndCallback {
                    override fun onShowLoading(msg: String?) {
                        showProgress(msg!!)
                    }

                    override fun onDismissLoading() {
                        dismissProgress()
                    }

                    override fun onEnd() {
                        fetchAndEndLive()
                    }
                })
            } else {
                Toaster.show(R.string.data_error_try)
            }
        }

        // Created before the adapter so setData can rely on it whenever an adapter exists.
        livePlayers = ArrayList()
        adapter = ScheduleTeamAdapter(activity!!, scheduleId, isHomeTeam()).apply {
            setPresenter(this@ScheduleTeamPresenter)
            view.mRecyclerView.adapter = this
            // The presenter's loaded schedule is given to the adapter; it is known to be non-null
            // because of the early return above.
            schedule = this@ScheduleTeamPresenter.schedule!!
        }
    }
}
