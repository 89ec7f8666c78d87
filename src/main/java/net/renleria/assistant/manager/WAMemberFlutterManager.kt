/*
 * Bridges Flutter pages run through FlutterBoost to native screens, device commands, uploads,
 * sharing and payment. setMethodChannel registers one listener for many event keys, and
 * handleFlutterCall routes each event by key to native code, with replies sent back through
 * setEventToFlutter. Many requests store their page and event names in keyPage and keyEvent. Later
 * replies read those shared fields, whether they come from EventBus subscribers, upload callbacks
 * or the main-looper handler, so a reply carries whatever the latest request stored. The instance
 * registers on EventBus when built, and removeListener detaches every FlutterBoost listener that
 * setMethodChannel added.
 */
package net.renleria.assistant.manager

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import cn.alsafen.liveplus.util.DensityUtil
import com.annimon.stream.Stream
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.idlefish.flutterboost.EventListener
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.ListenerRemover
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.lxj.xpopup.XPopup
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.wang.avi.AVLoadingIndicatorView
import io.flutter.embedding.engine.FlutterEngine
import java.util.HashMap
import kotlin.jvm.internal.Ref
import net.renleria.account.helper.UploadImageManagerHelper
import net.renleria.admin.LeagueNameActivity
import net.renleria.application.RenleriaApplication
import net.renleria.assistant.R
import net.renleria.assistant.activity.AssistantAccountConfigActivity
import net.renleria.assistant.activity.AssistantLiveInComeStatisticsActivity
import net.renleria.assistant.activity.AssistantWithDrawExecuteActivity
import net.renleria.assistant.activity.AssistantWithDrawRecordActivity
import net.renleria.assistant.activity.ChooseCompActivity
import net.renleria.assistant.activity.ChooseSubjectActivity
import net.renleria.assistant.activity.ProvinceActivity
import net.renleria.assistant.activity.SetPayPasswordActivity
import net.renleria.assistant.activity.ShareScheduleActivity
import net.renleria.assistant.activity.WifiScanActivity
import net.renleria.assistant.event.AppBuildParam
import net.renleria.assistant.event.CommonEventBusEvent
import net.renleria.assistant.event.LocationEvent
import net.renleria.assistant.event.RefreshEvent
import net.renleria.assistant.event.RefreshManagerLeagueEvent
import net.renleria.assistant.event.WXPayMessageEvent
import net.renleria.assistant.event.device.BaseSocketResponse
import net.renleria.assistant.event.device.CameraModeConfigResponse
import net.renleria.assistant.event.device.DeviceSitePicResponse
import net.renleria.assistant.event.device.GraphicPackageRequest
import net.renleria.assistant.event.device.RYDeviceEvent
import net.renleria.assistant.helper.DeviceConstants
import net.renleria.assistant.helper.PayManager
import net.renleria.assistant.helper.PayWxParams
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils
import net.renleria.biz.AccountBiz
import net.renleria.biz.PlaybackRecordBiz
import net.renleria.db.PlaybackRecord
import net.renleria.device.DeviceFormatUtil
import net.renleria.device.DeviceManager
import net.renleria.device.UDPSocket
import net.renleria.device.WifiDeviceActivity
import net.renleria.framework.utils.KLog
import net.renleria.java_websocket.WebSocketListener
import net.renleria.java_websocket.utils.FormatUtils
import net.renleria.leaguepage.schedule.ChooseAddressActivity
import net.renleria.live.FreePersonActivity
import net.renleria.manager.NavigateManager
import net.renleria.manager.PermissionManager
import net.renleria.manager.upload.PublishVideoManager
import net.renleria.model.ChangeLeagueTimeEvent
import net.renleria.model.TxAccount
import net.renleria.mvp.dataStatistics.customCamera.TakePhotoActivity
import net.renleria.mvp.dataStatistics.scheduleSetting.ScorecardActivity
import net.renleria.mvp.dataStatistics.scheduleSetting.SignatureNameActivity
import net.renleria.mvp.login.ThirdLoginManager
import net.renleria.mvp.share.ShareContentManager
import net.renleria.mvp.share.ShareManager
import net.renleria.network.Account
import net.renleria.network.service.AccountService
import net.renleria.network.service.AuthenticationService
import net.renleria.network.service.QiniuPicUploadService
import net.renleria.network.service.UserService
import net.renleria.network.service.WithdrawService
import net.renleria.schedulelive.event.ChangeScheduleTabEvent
import net.renleria.util.AppManager
import net.renleria.util.AppUtils
import net.renleria.util.AppVersionUtils
import net.renleria.util.CollectionUtil
import net.renleria.util.EncryptUtil
import net.renleria.util.FileUtils
import net.renleria.util.GsonUtil
import net.renleria.util.LogoUrls
import net.renleria.util.MMKVUtil
import net.renleria.util.SharedPreferencesUtil
import net.renleria.util.StringUtil
import net.renleria.util.ThreadPool
import net.renleria.view.CustomProgressDialog
import net.renleria.view.bigpicture.PicturePreviewActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.java_websocket.handshake.ServerHandshake
import tv.danmaku.ijk.media.player.widget.IjkVideoView
import renleria.live.activity.LiveHistoryReviewActivity
import renleria.live.activity.WifiConfigActivity
import renleria.live.entry.UpdateMarkPictureEvent
import renleria.live.manager.LiveService
import renleria.live.utils.DeviceUtils
import renleria.live.widget.FloatingWindow

/**
 * Implements UMShareListener so that shareLeagueInvite can pass this manager as the share
 * callback; the engine given to the constructor is kept in flutterEngine.
 */
class WAMemberFlutterManager(mFlutterEngine: FlutterEngine) : UMShareListener {
    /**
     * Picker type and count from get_pic_url_form_native, kept as text and parsed with toInt only
     * when the picker opens, so a missing or non-numeric value throws NumberFormatException at
     * that point.
     */
    private var pictureType: String? = null
    private var pictureCount: String? = null
    /**
     * Page and event names of the latest request that set them; replies such as onLocationEvent,
     * onPayEventResult and uploadImage send them back, so two overlapping requests share one value
     * and the later one wins.
     */
    var keyPage: String? = null
    var keyEvent: String? = null
    /**
     * Newest link of the remover chain built by addFlutterListener; null before setMethodChannel
     * and after removeListener.
     */
    private var eventListenerRemover: ListenerRemover? = null
    /**
     * Only the newest dialog from showProgressDialog or showCancelableProgressDialog is held here,
     * and it is the one dismissProgress closes.
     */
    private var progressDialog: CustomProgressDialog? = null
    /**
     * Stream URL from preview_camera_live, read by playFloatVideo when the float view is built.
     */
    private var rtmpUrl: String? = null
    /**
     * Schedule socket set by connectSocket and cleared by schedule_disconnect_socket; the
     * handler's 260 and 513 branches act on it only while it is non-null.
     */
    private var socketManager: SocketManager? = null
    /**
     * Read only by onOpen: while this is true, an open is not reported to Flutter through message
     * 259.
     */
    private var socketClosed = false
    private var floatingWindow: FloatingWindow? = null
    /**
     * Float window size in pixels, computed in showFloatWindow before the view is created.
     */
    private var floatWindowWidth: Float = 0.toFloat()
    private var floatWindowHeight: Float = 0.toFloat()
    private var videoView: IjkVideoView? = null
    private var audioManager: AudioManager? = null
    /**
     * Whether the voice button muted the music stream; the close button restores the stream only
     * when this is true.
     */
    private var muted = false
    private var flutterEngine: FlutterEngine
    /**
     * Message ids handed to AppUtils.saveImage from save_data; the handler turns each one into the
     * matching toast on the main thread.
     */
    private val savePictureSucceedWhat = 0x3EA
    private val savePictureFailedWhat = 0x3EB
    /**
     * Path of the last video passed to uploadPlaybackVideo; public, so code outside this class can
     * read it.
     */
    var videoPath = ""
    /**
     * Params from subject_withdraw_action. They are held through the authentication, password and
     * token checks and are passed to the withdraw screen only at the end of checkWechatBinding.
     */
    private var withdrawParams = ""

    /**
     * Bound to the main looper, so socket callbacks and background threads can post here to change
     * state and show toasts on the UI thread.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                savePictureSucceedWhat -> {
                    Toaster.show(R.string.picture_save_succeed)
                }
                savePictureFailedWhat -> {
                    Toaster.show(R.string.save_picture_failed)
                }
                // Reconnects the SocketManager held in socketManager; if
                // schedule_disconnect_socket cleared that field first, this message does nothing.
                513 -> {
                    socketClosed = false
                    socketManager?.reconnect()
                }
                // Posted from onOpen; tells Flutter that the schedule socket is connected, tagged
                // with the stored page.
                259 -> {
                    val data = linkedMapOf<Any?, Any?>()
                    data["page"] = keyPage
                    data["state"] = "1"
                    setEventToFlutter("schedule_connect_socket", data)
                }
                // Carries a statistics text built by schedule_record_to_live. It is sent only when
                // a socket exists, is not closed, is open and the text is non-empty; otherwise the
                // text is dropped.
                260 -> {
                    val sendLocationMsg = msg.obj as String
                    if (socketManager?.isClose() == false) {
                        if (socketManager?.isOpen() == true && !TextUtils.isEmpty(sendLocationMsg)) {
                            socketManager?.sendMessage(sendLocationMsg)
                        }
                    }
                }
                // Passes raw socket text to handleSocketMessage; a payload that is not a String,
                // or is empty, is ignored.
                514 -> {
                    val message = msg.obj as? String
                    if (message != null && StringUtil.isNotEmpty(message)) {
                        handleSocketMessage(message)
                    }
                }
            }
        }
    }

    /**
     * The isRegistered guard keeps registration to one, since EventBus throws when the same
     * subscriber registers twice.
     */
    init {
        flutterEngine = mFlutterEngine
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Second step of the withdraw flow, after checkAuthentication: fetches withdraw info for the
     * selected league. A passwordFlag other than 1 offers the pay-password screen, and 1 continues
     * to refreshToken. The progress dialog is dismissed on any reply or error. A non-200 reply or
     * null data ends the flow with no message.
     */
    private fun checkPayPassword() {
        val leagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(currentActivity)
        WithdrawService.getInstance().fetchWithdrawAmountInfo(leagueId)
            .subscribe({ response ->
                dismissProgress()
                if (response.code == 200 && response.data != null) {
                    val withdrawAmountInfo = response.data
                    if (withdrawAmountInfo.passwordFlag != 1) {
                        val msg = StringUtil.getStringId(R.string.renleria_common_withdraw_config_pay_pwd_hint_dialog)
                        val buttonText = StringUtil.getStringId(R.string.renleria_common_go_setting_text)
                        showConfirmDialog("pwd", msg, buttonText)
                    } else {
                        refreshToken()
                    }
                }
            }, { throwable ->
                dismissProgress()
                Toaster.show(R.string.data_error_try)
            })
    }

    /**
     * Last step of the withdraw flow, reached from refreshToken. On a successful reply it first
     * removes the token that refreshToken stored, whatever the result. Without a bound WeChat
     * account the user is offered the account screen; with one, the withdraw screen opens with
     * withdrawParams if they are non-empty.
     */
    private fun checkWechatBinding() {
        WithdrawService.getInstance()
            .hasWechat(AccountBiz.queryCurrentUserId())
            .subscribe({ response ->
                if (response.code == 200 && response.data != null) {
                    MMKVUtil.removeString("woao_token")
                    val hasWechat = response.data
                    if (!hasWechat) {
                        val msg = StringUtil.getStringId(R.string.renleria_common_withdraw_weixin_account_hint_dialog)
                        val buttonText = StringUtil.getStringId(R.string.go_bind_phone_hint)
                        showConfirmDialog("wx", msg, buttonText)
                    } else {
                        if (!StringUtil.isEmpty(withdrawParams)) {
                            AssistantWithDrawExecuteActivity.start(currentActivity, withdrawParams, true)
                        }
                    }
                }
            }, {
                dismissProgress()
            })
    }

    private fun dismissProgress() {
        progressDialog?.dismiss()
    }

    /**
     * Entry of the withdraw flow. cardStatus 1 shows a pending toast, and 0 or 2 offer the
     * authentication page with the matching text. Any other value moves on to checkPayPassword,
     * which keeps the progress dialog up until its own reply; for example, cardStatus 3 continues
     * the flow.
     */
    private fun checkAuthentication() {
        showProgressDialog()
        AuthenticationService.getInstance()
            .authenticationStatus
            .subscribe({ response ->
                if (response.code == 200 && response.data != null) {
                    val authenticationIdentifyStatus = response.data
                    val authStatus: Int = authenticationIdentifyStatus.cardStatus
                    if (authStatus == 1) {
                        dismissProgress()
                        Toaster.show("实名认证审核中，请审核通过后再试")
                    } else if (authStatus == 0 || authStatus == 2) {
                        dismissProgress()
                        showConfirmDialog("auth", if (authStatus == 0) "请先完成实名认证" else "实名认证被拒绝，请重新实名", "去认证")
                    } else {
                        checkPayPassword()
                    }
                } else {
                    dismissProgress()
                    Toaster.show("实名信息获取失败")
                }
            }, {
                dismissProgress()
                Toaster.show("实名信息获取失败")
            })
    }

    /**
     * Read from FlutterBoost on every access, so it follows the top activity and can be null;
     * callers that pass it on inherit that null.
     */
    private val currentActivity: Activity?
        get() = FlutterBoost.instance().currentActivity()

    /**
     * Builds the float-window content: an IjkVideoView centred in the frame, a loading indicator
     * wired through FloatViewLoadingListener, and close and voice buttons. videoView is assigned
     * before playFloatVideo runs, since that method needs it non-null. audioManager must already
     * be set, because the voice button uses it with !!.
     */
    private fun createFloatView(): View {
        val floatView = View.inflate(currentActivity, R.layout.layout_floating_window, null)
        val frameLayout = floatView.findViewById<FrameLayout>(R.id.float_window_frameLayout)
        val loading = floatView.findViewById<AVLoadingIndicatorView>(R.id.float_window_loading)
        val close = floatView.findViewById<ImageView>(R.id.float_window_iv_close)
        val voice = floatView.findViewById<ImageView>(R.id.float_window_iv_voice)
        floatView.findViewById<ImageView>(R.id.float_window_iv_full)

        // 初始化直播播放器
        videoView = IjkVideoView(currentActivity)
        videoView?.setReplayOnError(true)
        videoView?.alpha = 1.0f
        videoView?.setCurrentAspectRatio(0)
        frameLayout.addView(videoView)
        (videoView?.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER

        // 直播加载监听
        videoView?.setOnLoadingListener(FloatViewLoadingListener(loading))

        // 关闭直播
        close.setOnClickListener {
            // Close tears down the window, then playback, then the fields, so the next
            // preview_camera_live builds a new window and player; a stream muted by the voice
            // button is unmuted here so it does not stay muted.
            if (floatingWindow != null) {
                floatingWindow!!.dismiss()
                videoView?.stopPlayback()
                videoView = null
                floatingWindow = null
                if (muted) {
                    audioManager?.setStreamMute(AudioManager.STREAM_MUSIC, false)
                    muted = false
                }
            }
        }
        voice.setOnClickListener {
            // This mutes the system music stream, not the player. muted is a manager field, and
            // closing the window unmutes the stream and clears it.
            if (muted) {
                audioManager!!.setStreamMute(AudioManager.STREAM_MUSIC, false)
                voice.setImageResource(R.drawable.icon_float_window_voice)
            } else {
                audioManager!!.setStreamMute(AudioManager.STREAM_MUSIC, true)
                voice.setImageResource(R.drawable.icon_float_window_voice_mute)
            }
            muted = !muted
        }

        // Starts the stream while the view is built, before FloatingWindow attaches it.
        playFloatVideo()

        return floatView
    }

    /**
     * Each registration's remover is chained to the earlier ones, so removeListener detaches
     * every key registered in setMethodChannel.
     */
    private fun addFlutterListener(key: String, action: EventListener) {
        val listener = FlutterBoost.instance().addEventListener(key, action)
        val previous = eventListenerRemover
        // Example: registering A and then B gives a remover for B that first runs A's remover and
        // then removes B, so listeners are removed oldest first.
        eventListenerRemover = ListenerRemover {
            previous?.remove()
            listener.remove()
        }
    }

    /**
     * Tells Flutter whether any local playback record of the schedule still needs uploading.
     * needUpload is "1" when any record has lagCount above 0 and "0" otherwise, and lag-free
     * records are deleted here. Example: lagCounts [0, 2] give "1" and both records are kept; [0,
     * 0] give "0" and both are deleted; no records give "0". scheduleId must parse as Long.
     */
    private fun sendPlaybackUploadState(scheduleId: String) {
        val data = linkedMapOf<Any?, Any?>()
        data["page"] = keyPage
        var isFail = "0"
        val modelList = PlaybackRecordBiz.queryModelByScheduleId(scheduleId.toLong())
        if (!CollectionUtil.isEmpty(modelList)) {
            val failList = modelList.filter { it.lagCount > 0 }
            if (!CollectionUtil.isEmpty(failList)) {
                isFail = "1"
            } else {
                PlaybackRecordBiz.delete(modelList)
            }
        }
        data["needUpload"] = isFail
        setEventToFlutter("playback_record_need_upload", data)
    }

    /**
     * Replaces socketManager with the SocketManager singleton and connects it to the schedule URL.
     * The listener reacts only to open and close; incoming messages and errors are ignored here.
     */
    private fun connectSocket(socketUrl: String) {
        KLog.e("zzz", "socketUrl=$socketUrl")
        socketClosed = false
        socketManager = SocketManager.getInstance()
        socketManager?.connect(socketUrl, object : WebSocketListener {
            override fun onOpen(handshakedata: ServerHandshake?) {
                if (!socketClosed) {
                    handler.sendEmptyMessage(259)
                }
            }

            override fun onMessage(message: String?) {
            }

            // Code 1000 is the WebSocket normal closure. Any other code marks the socket closed
            // and schedules a reconnect 100 ms later through message 513. The flag is cleared when
            // that reconnect starts or a new schedule socket is connected, so later opens are
            // reported to Flutter again.
            override fun onClose(code: Int, reason: String?, remote: Boolean) {
                if (code != 1000) {
                    socketClosed = true
                    handler.sendEmptyMessageDelayed(513, 100)
                }
            }

            override fun onError(ex: Exception?) {
            }
        })
    }

    /**
     * Returns "host:port" only when both proxy parts are non-empty, and an empty string otherwise;
     * commonParam passes the result to Flutter as proxy.
     */
    private fun getProxyAddress(): String {
        if (!TextUtils.isEmpty(AppUtils.getProxyIPAddress()) && !TextUtils.isEmpty(AppUtils.getProxyPort())) {
            return "${AppUtils.getProxyIPAddress()}:${AppUtils.getProxyPort()}"
        }
        return ""
    }

    /**
     * Third step of the withdraw flow: fetches a new token, stores it in MMKV under woao_token
     * and, 200 ms later on the main handler, runs checkWechatBinding. A non-200 reply ends the
     * flow without a message; an error dismisses the progress dialog.
     */
    private fun refreshToken() {
        AccountService.getInstance()
            .getNewToken()
            .subscribe({ response ->
                if (response.code == 200 && response.data != null) {
                    val token = response.data.toString()
                    MMKVUtil.put("woao_token", token)
                    handler.postDelayed({
                        checkWechatBinding()
                    }, 200)
                }
            }, {
                dismissProgress()
            })
    }

    /**
     * Shares an invite web page directly to WeChat, with this manager as the callback. When a
     * managed league is loaded, its emblem is the thumbnail and its name fills the title;
     * otherwise the app logo is used and the name stays empty. Example: league City Cup with title
     * referee gives 点击成为「City Cup」 referee.
     */
    private fun shareLeagueInvite(targetUrl: String, title: String) {
        var uMImage: UMImage?
        val manageLeagueInfoModel = LeagueManageHelper.getInstance().manageLeagueInfoModel
        var leagueName = ""
        if (manageLeagueInfoModel != null && manageLeagueInfoModel.league != null) {
            uMImage = UMImage(currentActivity, manageLeagueInfoModel.league.emblemUrl)
            leagueName = manageLeagueInfoModel.league.leagueName
        } else {
            uMImage = UMImage(currentActivity, R.drawable.icon_logo_circle)
        }

        val web = UMWeb(targetUrl)
        web.title = "点击成为「$leagueName」 $title"
        web.description = "${AccountBiz.queryCurrentShareName()} 邀请你成为 $title"
        web.setThumb(uMImage)
        ShareAction(currentActivity)
            .setPlatform(SHARE_MEDIA.WEIXIN)
            .setCallback(this)
            .withMedia(web)
            .share()
    }

    /**
     * 分享直播间
     *
     * @param name       分享名
     * @param time       开始时间
     * @param url        分享链接
     * @param leagueIcon 联赛logo url
     */
    private fun shareLiveRoom(name: String, time: String, url: String, leagueIcon: String) {
        // An empty url only shows a toast, and nothing is shared.
        if (TextUtils.isEmpty(url)) {
            Toaster.show("分享链接不存在")
        } else {
            val icon: UMImage
            if (!TextUtils.isEmpty(leagueIcon)) {
                icon = UMImage(currentActivity, LogoUrls.handleImageUrl(leagueIcon))
            } else {
                icon = UMImage(currentActivity, R.drawable.icon_logo_circle)
            }
            // The same image is passed twice to initShare. The live-room fields are then set on
            // the ShareManager singleton and on ShareContentManager before the window opens;
            // setLeagueLogo receives the raw leagueIcon, while the thumbnail uses the URL from
            // LogoUrls.handleImageUrl.
            ShareManager.getInstance().initShare(currentActivity, icon, icon)
            ShareManager.getInstance().setLiveRoomName(name)
            ShareManager.getInstance().setLeagueLogo(leagueIcon)
            ShareManager.getInstance().setLiveRoomUrl(url)
            ShareManager.getInstance().setShareType("liveRoom")
            ShareContentManager.getInstance().setLiveRoomShareInfo(name, time, url)
            ShareManager.getInstance().showShareWindow(1)
        }
    }

    /**
     * Shows a confirm popup built from the Flutter args. The callback and leftCallback keys name
     * Flutter events, and the matching one is sent back with a copy of all args when its button is
     * pressed.
     */
    private fun showAlertDialog(args: Map<Any?, Any?>) {
        // A missing key becomes the text "null" here, which StringUtil.isEmpty counts as empty, so
        // the defaults below apply to missing keys as to keys sent as empty strings.
        val message = args["message"].toString()
        val title = args["title"].toString()
        val leftTitle = args["leftTitle"].toString()
        val rightTitle = args["rightTitle"].toString()
        val confirmCallback = args["callback"].toString()
        val cancelCallback = args["leftCallback"].toString()
        val xPopupBuilder = XPopup.Builder(currentActivity)
        // The flag after the two listeners is XPopup's hide-cancel switch and is set when
        // leftTitle is empty, so Flutter must send leftTitle to get a second button.
        xPopupBuilder.asConfirm(
            if (StringUtil.isEmpty(title)) "" else title,
            if (StringUtil.isEmpty(message)) "" else message,
            if (StringUtil.isEmpty(leftTitle)) "取消" else leftTitle,
            if (StringUtil.isEmpty(rightTitle)) "我知道了" else rightTitle,
            {
                if (!StringUtil.isEmpty(confirmCallback)) {
                    setEventToFlutter(confirmCallback, args.toMutableMap())
                }
            },
            {
                if (!StringUtil.isEmpty(cancelCallback)) {
                    setEventToFlutter(cancelCallback, args.toMutableMap())
                }
            },
            StringUtil.isEmpty(leftTitle),
            R.layout.popup_center_impl_confirm
        ).show()
    }

    /**
     * Routes each Flutter event by key; a null key, or a key with no branch, does nothing.
     * Arguments arrive as a loose map and are read with toString, so a missing key becomes the
     * text "null", and numeric parses of that text throw NumberFormatException. A return inside a
     * branch leaves the whole method.
     */
    private fun handleFlutterCall(key: String?, args: Map<Any?, Any?>) {
        if (key != null) {
            when (key) {
                "ry_device_disconnect" -> DeviceConstants.send(11, "disconnectwifi")
                "ry_device_status" -> {
                    // Asks the server about the device. Flutter hears back only when the device is
                    // online, with power and games added when present, so an offline device or a
                    // failed call sends nothing.
                    val serialNumber = args["serialNumber"].toString()
                    LiveService.getInstance().getRYDeviceInfo(serialNumber).subscribe({ response ->
                        val data = response.data
                        if (response.code == 200 && data != null) {
                            if (data.online()) {
                                val map = linkedMapOf<Any?, Any?>()
                                map["serialNumber"] = serialNumber
                                map["online"] = "1" // 在线
                                if (data.powerPercent != null) {
                                    map["powerPercent"] = data.powerPercent.toString()
                                }
                                if (!CollectionUtil.isEmpty(data.games)) {
                                    map["games"] = GsonUtil.toJson(data.games)
                                }
                                setEventToFlutter("ry_device_status", map)
                            }
                        }
                    }, { throwable ->
                        throwable.printStackTrace()
                    })
                }
                "ry_device_connect" -> {
                    // Forwards the Wi-Fi credentials to the device; encType and authMode must be
                    // integer text, or toInt throws before anything is sent.
                    val ssid = args["ssid"].toString()
                    val bssid = args["bssid"].toString()
                    val password = args["passwd"].toString()
                    val encType: Int = args["encType"].toString().toInt()
                    val authMode: Int = args["authMode"].toString().toInt()
                    DeviceConstants.send(6, "connectwifi", ssid, bssid, password, encType, authMode)
                }
                "ry_device_scan" -> DeviceConstants.send(5, "scanwifi")
                "ry_device_site_pic" -> {
                    // Reconnects the shared SocketManager to the device URL when a serial number
                    // is given. The sitepic command is sent 500 ms later whether or not a new
                    // connection was made. sitepic replies are handled by handleSocketMessage and
                    // onRYDeviceEvent.
                    val serialNumber = args["serialNumber"].toString()
                    if (StringUtil.isNotEmpty(serialNumber)) {
                        SocketManager.getInstance().close()
                        SocketManager.getInstance().connect(AppUtils.getSocketUrl(serialNumber))
                    }
                    handler.postDelayed({
                        DeviceConstants.send(12, "sitepic")
                    }, 500)
                }
                "ry_device_ota" -> {
                    val url = args["url"].toString()
                    DeviceConstants.sendOTA(19, "firmwareota", url)
                }
                "ry_device_def_config" -> {
                    val defaultNetCard = args["defaultNetCard"].toString()
                    DeviceConstants.send(4, "defifconfig", defaultNetCard)
                }
                "ry_device_config" -> {
                    // online must be integer text, because it is passed to WifiConfigActivity as a
                    // number.
                    val serialNumber = args["serialNumber"].toString()
                    val online = args["online"].toString()
                    val isOnline = online.toInt()
                    WifiConfigActivity.start(currentActivity, serialNumber, isOnline)
                }
                "ry_device_info" -> DeviceConstants.send(1, "deviceinfo")
                "ry_device_network_info" -> DeviceConstants.send(3, "ifconfig")
                "ry_device_video_color" -> DeviceConstants.send(17, "videocolor")
                "ry_device_video_color_config" -> {
                    // All four colour values must be integer text; a non-numeric one throws before
                    // the command is sent.
                    val brightness = args["brightness"].toString()
                    val contrast = args["contrast"].toString()
                    val hue: String = args["hue"].toString()
                    val saturation = args["saturation"].toString()
                    DeviceConstants.send(18, "videocolorconfig", brightness.toInt(), contrast.toInt(), hue.toInt(), saturation.toInt())
                }
                "ry_device_video_encode" -> {
                    DeviceConstants.send(20, "videoencode")
                }
                "ry_device_mode_config" -> {
                    // mode must be integer text; it is wrapped in CameraModeConfigResponse for the
                    // command.
                    val mode = args["mode"].toString()
                    DeviceConstants.send(22, "cameramodeconfig", CameraModeConfigResponse(mode.toInt()))
                }
                "send_score_info_to_ry" -> {
                    // Builds a graphic package from data's index, image, width and height and a
                    // position list. Position items must be Int or the casts throw, and a list
                    // shorter than two throws IndexOutOfBoundsException. Nothing is sent when data
                    // or position has the wrong type or deviceId is empty; otherwise the socket
                    // reconnects to the device and the package is sent 500 ms later.
                    val deviceId = args["deviceId"].toString()
                    val data = args["data"]
                    if (data is Map<*, *>) {
                        val index = data["index"].toString()
                        val image = data["image"].toString()
                        val width = data["width"].toString()
                        val height = data["height"].toString()
                        val p = data["position"]
                        if (p is List<*>) {
                            val x = p[0] as Int
                            val y = p[1] as Int
                            val position = arrayListOf<Int>()
                            position.add(x)
                            position.add(y)
                            val request = GraphicPackageRequest(image, width.toInt(), height.toInt(), position, index.toInt(), 0)
                            if (StringUtil.isNotEmpty(deviceId)) {
                                SocketManager.getInstance().close()
                                SocketManager.getInstance().connect(AppUtils.getSocketUrl(deviceId))
                                handler.postDelayed({
                                    DeviceConstants.send(13, "graphicpackage", request)
                                }, 500)
                            }
                        }
                    }
                }
                "to_scoreboard" -> {
                    WifiDeviceActivity.start(currentActivity)
                }
                "refresh_schedule_list" -> {
                    AppManager.getAppManager().finishExLastActivity()
                    EventBus.getDefault().post(CommonEventBusEvent("league_schedule_has_changed"))
                    EventBus.getDefault().post(ChangeScheduleTabEvent(0))
                }
                "season_change" -> {
                    EventBus.getDefault().post(CommonEventBusEvent("selected_league_has_changed"))
                }
                "assistant_refresh_league_info" -> {
                    EventBus.getDefault().post(CommonEventBusEvent("selected_league_has_changed"))
                    // The time event is posted only when both schedule times are present; the
                    // league change event is posted either way.
                    val startTime = args["scheduleStartTime"]
                    val endTime = args["scheduleEndTime"]
                    if (startTime != null && endTime != null) {
                        val scheduleStartTime = startTime.toString()
                        val scheduleEndTime = endTime.toString()
                        EventBus.getDefault().post(ChangeLeagueTimeEvent(scheduleStartTime, scheduleEndTime))
                    }
                }
                "refresh_league_list" -> {
                    EventBus.getDefault().post(RefreshManagerLeagueEvent())
                }
                "refresh_work_menu" -> {
                    EventBus.getDefault().post(CommonEventBusEvent("selected_league_has_changed"))
                }
                "refresh_subject_list" -> {
                    // Stores page and event for later replies before RefreshEvent asks listeners
                    // to refresh.
                    keyPage = args["page"].toString()
                    keyEvent = args["event"].toString()
                    EventBus.getDefault().post(RefreshEvent())
                }
                "upgrade_subject_success" -> {
                    EventBus.getDefault().post(CommonEventBusEvent("selected_league_has_changed"))
                }
                "open_league_order_list" -> {
                    // When non-empty, leagueId must parse as Long. type "2" opens income
                    // statistics and any other type opens the withdraw records; for example, type
                    // "1" or a missing type opens the withdraw records.
                    val subjectId = args["leagueId"].toString()
                    val type = args["type"].toString()
                    if (!StringUtil.isEmpty(subjectId)) {
                        if (type == "2") {
                            AssistantLiveInComeStatisticsActivity.start(currentActivity, subjectId.toLong(), true)
                        } else {
                            AssistantWithDrawRecordActivity.start(currentActivity, subjectId.toLong(), true)
                        }
                    }
                }
                "subject_withdraw_action" -> {
                    // The params are stored first because the chain of asynchronous checks reads
                    // them only at the very end, in checkWechatBinding.
                    withdrawParams = args["params"].toString()
                    checkAuthentication()
                }
                "refresh_live_room_list" -> {
                    EventBus.getDefault().post(CommonEventBusEvent("live_room_has_changed"))
                }
                "refresh_end_schedule_list" -> {
                    EventBus.getDefault().post(CommonEventBusEvent("league_schedule_has_changed"))
                }
                "refresh_authentication" -> {
                    // Only the user name is copied into local account data; the reply code is not
                    // checked, only that data is non-null.
                    UserService.getInstance().getUserInfo(AccountBiz.queryCurrentUserId())
                        .subscribe({ response ->
                            if (response.data != null) {
                                val userInfo = response.data
                                AccountBiz.updateUserName(userInfo.userName)
                            }
                        }, { throwable ->
                            throwable.printStackTrace()
                        })
                }
                "recover_schedule_suc" -> {
                    EventBus.getDefault().post(CommonEventBusEvent("league_schedule_has_changed"))
                }
                "upload_base64_image" -> {
                    // Writes the base64 imageData to a snapshot file and uploads it. uploadImage
                    // later replies under upload_base64_image with the page stored here and the
                    // uploaded URL. An empty result path only shows a toast.
                    keyPage = args["page"].toString()
                    val path = FileUtils.getSnapshotFilePath("snapshot", "playbackSnapshot")
                    val imagePath = FileUtils.generateImage(args["imageData"].toString(), path)
                    KLog.d("zzz","filePath===$imagePath")
                    if (!TextUtils.isEmpty(imagePath)) {
                        showProgressDialog()
                        uploadImage(imagePath)
                    } else {
                        Toaster.show("图片地址无效，请稍后重试")
                    }
                }
                "create_or_live_go_ahead" -> {
                    // type "1" posts create_schedule; any other value, including a missing one,
                    // posts create_non_schedule.
                    val type = args["type"].toString()
                    EventBus.getDefault().post(CommonEventBusEvent(if (type == "1") "create_schedule" else "create_non_schedule"))
                }
                "modify_scd_place" -> {
                    keyPage = args["page"].toString()
                    val leagueId = args["leagueId"].toString()
                    // leagueId must parse as Long; 112 is the request code passed to
                    // ChooseAddressActivity.
                    ChooseAddressActivity.start(currentActivity, leagueId.toLong(), 112)
                }
                "show_score_sheet" -> {
                    // Both ids must parse as Long, and currentActivity must be non-null for
                    // startActivity.
                    val scheduleId = args["scheduleId"].toString()
                    val teamId = args["homeTeamId"].toString()
                    val intent = Intent(currentActivity, ScorecardActivity::class.java)
                    intent.putExtra("scheduleId", scheduleId.toLong())
                    intent.putExtra("teamId", teamId.toLong())
                    currentActivity!!.startActivity(intent)
                }
                "save_data" -> {
                    // The base64 text and the bitmap are decoded on the calling thread, and the
                    // save runs on ThreadPool. AppUtils.saveImage receives the handler and the two
                    // message ids so that the result toast comes back on the main thread.
                    val image: String = args["n_data"].toString();
                    val decodedString = Base64.decode(image, Base64.DEFAULT)
                    val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                    ThreadPool.execute { AppUtils.saveImage(decodedByte, currentActivity, handler, savePictureSucceedWhat, savePictureFailedWhat) }
                }
                "record_version_exchanged" -> {
                    val scheduleId = args["scheduleId"].toString()
                    EventBus.getDefault().post(CommonEventBusEvent("old_record_version", scheduleId))
                }
                "live_room_share_action" -> {
                    shareLiveRoom(args["name"].toString(),
                        args["time"].toString(),
                        args["url"].toString(),
                        args["logo"].toString()
                    )
                }
                "league_admin_wechat_invite" -> {
                    // adminType becomes the role text in the invite title and description.
                    keyPage = args["page"].toString()
                    shareLeagueInvite(args["url"].toString(), args["adminType"].toString())
                }
                "show_alert_action" -> showAlertDialog(args)

                // 相机
                "get_camera_permission" -> {
                    // Replies at once when camera permission is already granted. Otherwise it
                    // asks, and replies only when all requested permissions are granted, so a
                    // denial sends no event. A delayed reply uses whatever keyPage and keyEvent
                    // hold by then.
                    keyPage = args["page"].toString()
                    keyEvent = args["event"].toString()
                    val permissions = XXPermissions.isGranted(currentActivity, Manifest.permission.CAMERA)
                    if (permissions) {
                        val data = linkedMapOf<Any?, Any?>()
                        data["page"] = keyPage
                        data["event"] = keyEvent
                        data["state"] = "isGranted"
                        setEventToFlutter("get_camera_permission", data)
                    } else {
                        PermissionManager.getInstance().requestPermission(
                            currentActivity,
                            object : PermissionManager.OnPermissionRequestCallback {
                                override fun onGranted(all: Boolean) {
                                    if (all) {
                                        val data = linkedMapOf<Any?, Any?>()
                                        data["page"] = keyPage
                                        data["event"] = keyEvent
                                        data["state"] = if (all) "isGranted" else "isRefuse"
                                        setEventToFlutter("get_camera_permission", data)
                                    }
                                }

                                override fun onDenied(permissions: List<String>?, never: Boolean) {
                                }
                            }, Manifest.permission.CAMERA)
                    }
                }
                "preview_camera_live" -> {
                    // Without overlay permission only a toast is shown and rtmpUrl stays
                    // unchanged. If a window is already showing, showFloatWindow returns early, so
                    // the stored URL is used only by the next window.
                    if (!hasOverlayPermission()) {
                        Toaster.show("请开启悬浮窗权限后再试")
                        return
                    }
                    rtmpUrl = args["rtmp"].toString()
                    showFloatWindow()
                }
                "get_player_icon_form_native" -> {
                    keyPage = args["page"].toString()
                    TakePhotoActivity.start(currentActivity)
                }
                "device_preview_image_url" -> {
                    val imagePath = args["uriPath"].toString()
                    EventBus.getDefault().post(UpdateMarkPictureEvent(imagePath))
                }
                "uploadDB" -> {
                    // An empty path only shows a toast; otherwise the file goes to uploadVideo,
                    // which shows the resulting URL in a copy dialog.
                    val dbPath = args["path"].toString()
                    if (TextUtils.isEmpty(dbPath)) {
                        Toaster.show("数据库路径为空")
                        return
                    }
                    showProgressDialog()
                    uploadVideo(dbPath)
                }

                // 地址
                "get_address_form_native" -> {
                    // Stores page and event so that onLocationEvent can address its reply.
                    keyPage = args["page"].toString()
                    keyEvent = args["event"].toString()
                    ProvinceActivity.startProvinceActivity(currentActivity)
                }

                // 支付
                "wxpay" -> {
                    // Stores page and event for onPayEventResult, which relays the
                    // WXPayMessageEvent result code; the order fields are copied from args as
                    // text.
                    keyPage = args["page"].toString()
                    keyEvent = args["event"].toString()
                    val payWxParams = PayWxParams()
                    payWxParams.appId = "YOUR_WECHAT_APP_ID"
                    payWxParams.partnerId = args["partnerId"].toString()
                    payWxParams.nonceStr = args["nonceStr"].toString()
                    payWxParams.prepayId = args["prepayId"].toString()
                    payWxParams.sign = args["sign"].toString()
                    payWxParams.timeStamp = args["timeStamp"].toString()
                    payWxParams.packageValue = args["package"].toString()
                    PayManager.payWithWeiXin(currentActivity, payWxParams);
                }
                "consultation_service" -> {
                    // The url argument is used as the id passed to toJumpWeChatServer, after
                    // registerWx runs with the current activity.
                    val appId = args["url"].toString()
                    ThirdLoginManager.getInstance().registerWx(currentActivity)
                    ThirdLoginManager.getInstance().toJumpWeChatServer(appId)
                }
                // 图片选择
                "get_pic_url_form_native" -> {
                    // For the select_material event, the full upload argument set is given before
                    // the picker opens, and missing size fields become empty strings. Any other
                    // event opens the picker with only count and type. Both branches parse n_count
                    // and n_type as Int.
                    keyPage = args["page"].toString()
                    keyEvent = args["event"].toString()
                    pictureType = args["n_type"].toString()
                    pictureCount = args["n_count"].toString()
                    if (TextUtils.equals(keyEvent, "select_material")) {
                        UploadImageManagerHelper.getInstance().setUploadArgument(
                            pictureCount!!.toInt(),
                            pictureType!!.toInt(),
                            if (TextUtils.isEmpty(keyEvent)) "" else keyEvent,
                            if (args["n_width"] != null) args["n_width"].toString() else "",
                            if (args["n_length"] != null) args["n_length"].toString() else "",
                            if (args["n_size"] != null) args["n_size"].toString() else ""
                        )
                        UploadImageManagerHelper.getInstance().openMatisse(currentActivity)
                    } else {
                        UploadImageManagerHelper.getInstance()
                            .openMatisse(currentActivity, pictureCount!!.toInt(), pictureType!!.toInt())
                    }
                }
                "get_league_name_form_native" -> {
                    keyPage = args["page"].toString()
                    keyEvent = args["event"].toString()
                    val leagueName = args["leagueName"].toString()
                    // 0x406 is the request code passed to LeagueNameActivity.
                    LeagueNameActivity.start(currentActivity, leagueName, 0x406)
                }
                // 添加联赛体育项目
                "get_select_subject_form_native" -> {
                    keyPage = args["page"].toString()
                    keyEvent = args["event"].toString()
                    ChooseSubjectActivity.startChooseSubjectActivity(currentActivity, 0x407)
                }
                "schedule_record_to_device" -> {
                    // The type argument goes through DeviceFormatUtil.formatDeviceType to pick the
                    // UDP message, and nothing is sent without wifiDeviceInfoData. Types 08 and 09
                    // send composeTeam, and the other listed types send types unless the
                    // data_model_t flag is set. Type 15 sends format with true only when value is
                    // exactly 3VS3, and unlisted types send nothing.
                    keyPage = args["page"].toString()
                    val scheduleId = args["type"].toString()
                    val teamId = args["value"].toString()
                    val type = DeviceFormatUtil.formatDeviceType(scheduleId)
                    when (type) {
                        "02", "03", "04", "05", "06", "07", "09", "08", "10", "0A" -> {
                            val isTour = type == "08" || type == "09"
                            if (isTour) {
                                if (UDPSocket.getInstance().wifiDeviceInfoData != null) {
                                    UDPSocket.getInstance().sendMessage(DeviceManager.composeTeam(teamId, type, "57"))
                                }
                            } else {
                                if (UDPSocket.getInstance().wifiDeviceInfoData != null) {
                                    val isT = MMKVUtil.getBoolean("data_model_t")
                                    if (!isT) {
                                        UDPSocket.getInstance().sendMessage(DeviceManager.types(teamId, type, "57"))
                                    }
                                }
                            }
                        }
                        "15" -> {
                            if (UDPSocket.getInstance().wifiDeviceInfoData != null) {
                                val is3Vs3 = teamId == "3VS3"
                                UDPSocket.getInstance().sendMessage(DeviceManager.format(is3Vs3))
                            }
                        }
                    }
                }
                "playback_record_need_upload" -> {
                    // Replies through sendPlaybackUploadState, which also deletes lag-free
                    // records.
                    keyPage = args["page"].toString()
                    val scheduleId = args["scheduleId"].toString()
                    sendPlaybackUploadState(scheduleId)
                }
                "local_video_action" -> {
                    // Uploads only when a file exists at path; a missing file sends nothing to
                    // Flutter.
                    keyPage = args["page"].toString()
                    val scheduleId = args["scheduleId"].toString()
                    val path = args["path"].toString()
                    val part = args["part"].toString()
                    val createTime = args["createTime"].toString()
                    val type = args["type"].toString()
                    val secretId = args["secretId"].toString()
                    val secretKey = args["secretKey"].toString()
                    val uploadClassId = args["uploadClassId"].toString()
                    val uploadPath = FileUtils.isExist(path)
                    if (uploadPath) {
                        uploadPlaybackVideo(scheduleId, path, part, createTime, type, secretId, secretKey, uploadClassId)
                    }
                }
                "clear_local_video" -> {
                    // Deletes the schedule's records and then each record's file. It always
                    // replies, so Flutter gets an answer even when there was nothing to clear.
                    keyPage = args["page"].toString()
                    val scheduleId = args["scheduleId"].toString()
                    val dataList = PlaybackRecordBiz.queryAll(scheduleId.toLong())
                    if (!CollectionUtil.isEmpty(dataList)) {
                        PlaybackRecordBiz.delete(dataList)
                        Stream.of(dataList).forEach { item ->
                            FileUtils.delete(item.path)
                        }
                    }
                    val data = linkedMapOf<Any?, Any?>()
                    data["page"] = keyPage
                    setEventToFlutter("clear_local_video", data)
                }
                "get_local_playback_form_native" -> {
                    // Records whose file is gone are reported with status delete; the change is
                    // made only on the listed objects and is not written back. An empty list sends
                    // no reply.
                    keyPage = args["page"].toString()
                    val scheduleId = args["scheduleId"].toString()
                    val localDataList: MutableList<PlaybackRecord> = PlaybackRecordBiz.queryUnCompleteList(scheduleId.toLong())
                    if (!CollectionUtil.isEmpty(localDataList)) {
                        Stream.of(localDataList).forEach { item ->
                            item.setStatus(if (FileUtils.isExist(item.path)) item.status else "delete")
                        }
                        val data = linkedMapOf<Any?, Any?>()
                        data["page"] = keyPage
                        data["localDataList"] = GsonUtil.toJson(localDataList)

                        setEventToFlutter("get_local_playback_form_native", data)
                    }
                }
                "delete_target_local_video" -> {
                    // Removes the record and its file when the record is found; no reply is sent
                    // either way.
                    keyPage = args["page"].toString()
                    val scheduleId = args["scheduleId"].toString()
                    val path = args["path"].toString()
                    val entry = PlaybackRecordBiz.queryModelByPath(scheduleId.toLong(), path)
                    if (entry != null) {
                        PlaybackRecordBiz.delete(entry)
                        FileUtils.delete(entry.path)
                    }
                }

                "schedule_sign_action" -> {
                    // The intent is built before currentActivity is checked, and a null activity
                    // ends the call. 0x408 is the request code.
                    keyPage = args["page"].toString()
                    val intent = Intent(currentActivity, SignatureNameActivity::class.java)
                    intent.putExtra("role", 0)
                    intent.putExtra("UserID", 0)
                    intent.putExtra("ScheduleId", "0")
                    val activity = currentActivity ?: return
                    activity.startActivityForResult(intent, 0x408)
                }
                "schedule_share" -> {
                    val scheduleId = args["scheduleId"].toString()
                    ShareScheduleActivity.start(currentActivity, scheduleId)
                }

                // 跳转页面
                "show_image" -> {
                    // An empty n_data does nothing; otherwise the URL is passed through
                    // LogoUrls.handleImageUrl before the preview opens.
                    val url: String = args["n_data"].toString()
                    if (!TextUtils.isEmpty(url)) {
                        val intent = Intent(currentActivity, PicturePreviewActivity::class.java)
                        intent.putExtra("url", LogoUrls.handleImageUrl(url))
                        currentActivity!!.startActivity(intent)
                    }
                }
                "search_ry_device" -> {
                    WifiScanActivity.start(currentActivity, false)
                }
                "navigate_native_schedule" -> {
                    // Checks that the other package is installed before jumping; if it is not,
                    // only a toast is shown.
                    val isInstallApp = AppUtils.isInstallApp(currentActivity, "net.renleria")
                    if (!isInstallApp) {
                        Toaster.show("还未安装示例体育")
                        return
                    }
                    val scheduleId = args["scheduleId"].toString()
                    AppUtils.jumpOtherApp(currentActivity, "exampleapp://app.example/schedule?scheduleId=$scheduleId", "net.renleria", "WelcomeActivity")
                }
                "push_page_href" -> {
                    val url = args["href"].toString()
                    NavigateManager.navigate(currentActivity, url)
                }
                "jump_to_free_watch" -> {
                    keyPage = args["page"].toString();
                    val leagueIdStr = args["leagueId"].toString()
                    FreePersonActivity.start(currentActivity,leagueIdStr)
                }
                "jump_to_choose_league" -> {
                    keyPage = args["page"].toString()
                    ChooseCompActivity.start(currentActivity)
                }

                "show_live_data" -> {
                    // A scheduleId that is neither empty nor the text "null" takes priority;
                    // otherwise livePlanId is parsed, with 0 as the default. Example: with
                    // scheduleId missing and livePlanId "37", review opens for plan 37; with both
                    // missing, it opens plan 0.
                    val scheduleIdStr = args["scheduleId"].toString()
                    val livePlanIdStr = args["livePlanId"].toString()
                    var livePlanId: Int = 0
                    if (!TextUtils.isEmpty(scheduleIdStr) && scheduleIdStr != "null") {
                        LiveHistoryReviewActivity.start(currentActivity, scheduleIdStr)
                    } else {
                        if (!TextUtils.isEmpty(livePlanIdStr) && livePlanIdStr != "null") {
                            livePlanId = livePlanIdStr.toInt()
                        }
                        LiveHistoryReviewActivity.start(currentActivity, livePlanId)
                    }
                }

                "device_config" -> {
                    WifiConfigActivity.start(currentActivity)
                }
                "schedule_connect_socket" -> {
                    // scheduleId must parse as Long. The URL comes from AppUtils.getSocketUrl, and
                    // connectSocket reports the open through handler message 259.
                    keyPage = args["page"].toString();
                    val scheduleIdStr = args["scheduleId"].toString()
                    val socketUrl: String = AppUtils.getSocketUrl(true, scheduleIdStr.toLong(), "", true);
                    connectSocket(socketUrl)
                }
                "schedule_disconnect_socket" -> {
                    // Clearing socketManager after the close turns later 260 and 513 messages into
                    // no-ops.
                    keyPage = args["page"].toString()
                    socketManager?.close()
                    socketManager = null

                }
                "wifi_device_connect_state" -> {
                    // state is "1" when device info exists and "0" when it does not; the key is
                    // left out entirely when UDPSocket has no device.
                    keyPage = args["page"].toString()
                    val data = linkedMapOf<Any?, Any?>()
                    data["page"] = keyPage
                    if (UDPSocket.getInstance().hasDevice) {
                        data["state"] = if (UDPSocket.getInstance().wifiDeviceInfoData == null) "0" else "1"
                    }
                    setEventToFlutter("wifi_device_connect_state", data)
                }
                "schedule_record_to_live" -> {
                    // Reads the live record from extendInfo; the fouls, scores, part and type must
                    // be Int or the casts throw. The formatted text goes to the main handler as
                    // message 260, which sends it only over an open schedule socket.
                    keyPage = args["page"].toString()
                    val extendInfo = args["extendInfo"]
                    if (extendInfo is Map<*, *>) {
                        val type = extendInfo["type"] as Int
                        val liveRecord = extendInfo["liveRecord"]
                        if (liveRecord is Map<*, *>) {
                            val homeTeamColor = liveRecord["homeTeamColor"].toString()
                            val awayTeamColor = liveRecord["awayTeamColor"].toString()
                            val homeTeamFoulCount = liveRecord["homeTeamFoulCount"] as Int
                            val awayTeamFoulCount = liveRecord["awayTeamFoulCount"] as Int
                            val homeTeamScore = liveRecord["homeTeamScore"] as Int
                            val awayTeamScore = liveRecord["awayTeamScore"] as Int
                            val part = liveRecord["part"] as Int
                            val matchFormat = liveRecord["matchFormat"].toString()
                            val statisticsData = FormatUtils.getStatisticsData(
                                homeTeamColor,
                                awayTeamColor,
                                homeTeamFoulCount,
                                awayTeamFoulCount,
                                homeTeamScore,
                                awayTeamScore,
                                part,
                                matchFormat
                            )
                            val sendDataStatistics = FormatUtils.getSendDataStatistics(type, statisticsData)
                            val msg = handler.obtainMessage()
                            msg.what = 260
                            msg.obj = sendDataStatistics
                            handler.sendMessage(msg)
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates a new dialog on each call and keeps only the newest in progressDialog. The dialog
     * can't be cancelled by back or by an outside touch, so every path that calls this needs a
     * matching dismissProgress.
     */
    private fun showProgressDialog() {
        progressDialog = CustomProgressDialog.createDialog(currentActivity, false)
        if (progressDialog != null) {
            progressDialog!!.setCancelable(false)
        }
        if (progressDialog != null) {
            progressDialog!!.setCanceledOnTouchOutside(false)
        }
        if (progressDialog != null) {
            progressDialog!!.show()
        }
    }

    /**
     * 显示dialog
     *
     * @param cancelable 是否可以取消
     */
    private fun showCancelableProgressDialog(cancelable: Boolean) {
        // Works as showProgressDialog does, except that back-cancel follows the flag; an outside
        // touch never cancels.
        progressDialog = CustomProgressDialog.createDialog(currentActivity, false)
        if (progressDialog != null) {
            progressDialog!!.setCancelable(cancelable)
        }
        if (progressDialog != null) {
            progressDialog!!.setCanceledOnTouchOutside(false)
        }
        if (progressDialog != null) {
            progressDialog!!.show()
        }
    }

    /**
     * Returns early while a window is showing. The width is 70% of the screen width and the height
     * keeps 16:9: on a 1080 px screen the width is 756 and the height is 756 / 16 * 9 = 425.25,
     * cut to 425 when passed on.
     */
    private fun showFloatWindow() {
        if (floatingWindow != null && floatingWindow?.isShow()!!) return
        // audioManager is set before createFloatView because the voice button needs it; with no
        // current activity, the cast of the null result throws.
        audioManager = currentActivity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        floatWindowWidth = (DensityUtil.getWidthInPx(currentActivity) * 0.7).toFloat()
        floatWindowHeight = floatWindowWidth / 16 * 9
        floatingWindow = FloatingWindow()
        floatingWindow!!.showFloatingWindowView(
            currentActivity,
            createFloatView(),
            floatWindowWidth.toInt(),
            floatWindowHeight.toInt(),
            false
        )
    }

    /**
     * from selects the action for the confirm button: wx opens account config, pwd opens
     * pay-password setup, and auth opens the Authentication Flutter page through the application's
     * flutterManager. Cancel does nothing, which ends the withdraw flow.
     */
    private fun showConfirmDialog(from: String, msg: String, buttonText: String) {
        XPopup.Builder(FlutterBoost.instance().currentActivity())
            .hasStatusBarShadow(true)
            .asConfirm(
                "",
                msg,
                "取消",
                buttonText,
                {
                    when (from) {
                        "wx" -> AssistantAccountConfigActivity.startAssistantAccountConfig(currentActivity)
                        "pwd" -> SetPayPasswordActivity.startSetPayPasswordActivity(currentActivity, 1)
                        "auth" -> RenleriaApplication.getInstance().flutterManager.startFlutterPage("Authentication", linkedMapOf())
                    }
                },
                {
                },
                false,
                R.layout.popup_center_impl_confirm
            )
            .show()
    }

    /**
     * Plays only when the player exists and rtmpUrl is non-empty; createFloatView calls this right
     * after it creates videoView.
     */
    private fun playFloatVideo() {
        if (videoView != null && !TextUtils.isEmpty(rtmpUrl)) {
            videoView?.setVideoPath(rtmpUrl)
            videoView?.requestFocus()
            videoView?.start()
        }
    }

    /**
     * Sends a video's upload status to the ScheduleReplays page; fileId is added only when
     * non-empty, and the uploading and pause calls in uploadPlaybackVideo pass none.
     */
    fun sendVideoStatus(path: String, status: String, fileId: String) {
        val data = linkedMapOf<Any?, Any?>()
        data["page"] = "ScheduleReplays"
        data["path"] = path
        data["status"] = status
        if (!TextUtils.isEmpty(fileId)) {
            data["fileId"] = fileId
        }
        setEventToFlutter("video_status", data)
    }

    private fun handleSocketMessage(msg: String) {
        val socketResponse = GsonUtil.toDomain(msg, BaseSocketResponse::class.java)
        // Replies are matched to the command sent earlier through their id in
        // RenleriaApplication.extraParams. Only "sitepic" replies are handled.
        if (socketResponse != null && RenleriaApplication.extraParams.containsKey(socketResponse.id)) {
            val cmd: String? = RenleriaApplication.extraParams[socketResponse.id]
            if (cmd == "sitepic") {
                KLog.e("zzz", "cmd=SITEPIC_STR, id===${socketResponse.id}")
                dismissProgress()
                KLog.e("zzz", "msg.what=SOCKET_MESSAGE_SITE_PIC")
                // Only role 0 is processed. With code 0 and usable data, the picture from
                // DeviceConstants.getAvailablePic goes to Flutter as panoramaBase64 through the
                // application's flutterManager; every other case only logs. Once a sitepic reply
                // is seen, the socket is closed whatever the role or code.
                if (socketResponse.role == 0) {
                    if (socketResponse.code == 0) {
                        if (socketResponse.data != null) {
                            val json = GsonUtil.toJson(socketResponse.data)
                            val picResponse = GsonUtil.toDomain(json, DeviceSitePicResponse::class.java)
                            if (picResponse != null && StringUtil.isNotEmpty(DeviceConstants.getAvailablePic(picResponse))) {
                                KLog.e("zzz", "更新球场照片")
                                val bitmapSrc = DeviceConstants.getAvailablePic(picResponse)
                                val data = hashMapOf<Any?, Any?>()
                                data["panoramaBase64"] = bitmapSrc
                                RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_site_pic", data)
                            } else {
                                KLog.e("zzz", "picResponse 设备信息为空")
                            }
                        } else {
                            KLog.e("zzz", "data 球场实时照片为空")
                        }
                    } else {
                        KLog.e("zzz", "SOCKET_MESSAGE_SITE_PIC code=${socketResponse.code}")
                        KLog.e("zzz", "SOCKET_MESSAGE_SITE_PIC error=${socketResponse.error}")
                    }
                } else {
                    KLog.e("zzz", "不是设备发来的消息，不处理")
                }
                SocketManager.getInstance().close()
            }
        }
    }

    /**
     * Uploads the file at path. On success the reply carries keyPage as read at completion and the
     * returned imgUrl; both failure callbacks dismiss the progress dialog and show a toast.
     */
    private fun uploadImage(path: String) {
        QiniuPicUploadService.getInstance().doUploadImage(path, object : QiniuPicUploadService.UploadImageCompleteCallback {
            override fun onComplete(index: Int, imgUrl: String?, loadUrl: String?) {
                // The work moves to the UI thread for the dialog and the event; with no current
                // activity, the result is dropped.
                currentActivity?.runOnUiThread {
                    dismissProgress()
                    val data = linkedMapOf<Any?, Any?>()
                    data["page"] = keyPage.toString()
                    data["url"] = imgUrl.toString()
                    setEventToFlutter("upload_base64_image", data)
                }
            }

            override fun onAuthFailed() {
                dismissProgress()
                Toaster.show("图片上传失败，请重试")
            }

            override fun onUploadFailed() {
                currentActivity?.runOnUiThread {
                    dismissProgress()
                    Toaster.show("图片上传失败")
                }
            }
        })
    }

    private fun hasOverlayPermission(): Boolean {
        // Overlay permission is checked only from Android 6.0 (M). Older versions need no runtime
        // permission and return true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(currentActivity)
        }
        return true
    }

    /**
     * Publishes the file only if a local record exists for the schedule and path. The title joins
     * scheduleId, 1, part and createTime with underscores; for example 88, part 2 and createTime
     * 1234 give 88_1_2_1234. Result 0 marks the record uploading and -2 marks it pause; both are
     * saved and sent to Flutter. Any other result only shows a toast and leaves the record
     * unchanged.
     */
    private fun uploadPlaybackVideo(
        scheduleId: String,
        path: String,
        part: String,
        createTime: String,
        type: String,
        secretId: String,
        secretKey: String,
        uploadClassId: String
    ) {
        val pausePosition = Ref.LongRef()
        videoPath = path
        // The listener is installed before the record lookup, so it is replaced even when no
        // record is found.
        PublishVideoManager.getInstance().initTXPublishListener(UploadPauseVideoCallback(pausePosition, this@WAMemberFlutterManager, scheduleId))
        val entry = PlaybackRecordBiz.queryModelByPath(scheduleId.toLong(), path)
        if (entry != null) {
            val account = TxAccount(uploadClassId, secretId, secretKey)
            val publishVideo = PublishVideoManager.getInstance().publishVideo(
                type == "1",
                path,
                "${scheduleId}_1_${part}_$createTime",
                account
            )
            when (publishVideo) {
                0 -> {
                    entry.setStatus("uploading")
                    PlaybackRecordBiz.update(entry)
                    sendVideoStatus(path, "uploading", "")
                }
                -2 -> {
                    entry.setStatus("pause")
                    PlaybackRecordBiz.update(entry)
                    sendVideoStatus(path, "pause", "")
                }
                else -> {
                    Toaster.show("上传失败，请重试")
                }
            }
        }
    }

    /**
     * Uploads the file and shows the returned video URL in a popup with a copy button. Progress
     * 100 already dismisses the dialog, so the dismiss in onComplete may find it closed; a failure
     * dismisses the dialog and shows a toast.
     */
    private fun uploadVideo(path: String) {
        QiniuPicUploadService.getInstance().doUploadVideo(path, object : QiniuPicUploadService.UploadVideoCompleteCallback {
            override fun onComplete(keyUrl: String?, videoUrl: String?) {
                currentActivity?.runOnUiThread {
                    dismissProgress()
                    XPopup.Builder(currentActivity)
                        .asConfirm(
                            "",
                            videoUrl,
                            "",
                            "复制",
                            {
                                // The clipboard service comes from the current activity; with no
                                // activity the copy is skipped without a message.
                                val cm: ClipboardManager? = currentActivity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                                cm?.let {
                                    val mClipData = ClipData.newPlainText("", videoUrl)
                                    cm.setPrimaryClip(mClipData)
                                    Toaster.show("复制成功")
                                }
                            },
                            {

                            },
                            true,
                            R.layout.popup_center_impl_confirm
                        )
                        .show()
                }
            }

            override fun progress(percent: Int) {
                currentActivity?.runOnUiThread {
                    if (percent == 100) {
                        dismissProgress()
                    }
                }
            }

            override fun failed() {
                currentActivity?.runOnUiThread {
                    dismissProgress()
                    Toaster.show("上传失败")
                }
            }
        })
    }

    /**
     * Adds commonParam into the caller's map, so param is changed in place, then builds a fragment
     * on the cached engine for url.
     */
    fun buildFlutterBoostFragment(url: String?, param: MutableMap<String, Any>): FlutterBoostFragment? {
        param.putAll(commonParam())
        return FlutterBoostFragment.CachedEngineFragmentBuilder().url(url).urlParams(param).build<FlutterBoostFragment>()
    }

    /**
     * Parameters attached to Flutter pages: token and user id, environment, fixed app-source and
     * appBarHeight, device number, proxy from getProxyAddress, and User-Agent. appBuildCode is the
     * local version code and device number as JSON, passed through EncryptUtil.encode; the version
     * code is read from currentActivity.
     */
    fun commonParam(): Map<String, Any> {
        val params = HashMap<String, Any>().apply {
            put("token", Account.token())
            put("environment", AppUtils.getEnvironmentForFlutter())
            put("userId", Account.uid().toString())
            put("app-source", "assistant")
            put("appBarHeight", "56")
            put("equipmentUnique", SharedPreferencesUtil.getDeviceNumber())
            put("proxy", getProxyAddress())
            put("appBuildCode", EncryptUtil.encode(GsonUtil.toJson(AppBuildParam(
                AppVersionUtils.getLocalVersionCode(currentActivity).toString(), SharedPreferencesUtil.getDeviceNumber()))))
            put("User-Agent", DeviceUtils.getUserAgent())
        }
        return params
    }

    /**
     * Reports a device connection status to DeviceCenterPage under the deviceStatus event.
     */
    fun notifyFlutterDeviceStatus(status: String) {
        val data = linkedMapOf<Any?, Any?>()
        data["page"] = "DeviceCenterPage"
        data["event"] = "deviceStatus"
        data["connectStatus"] = status
        setEventToFlutter("get_device_status_form_native", data)
    }

    /**
     * Sends the chosen address back under get_address_form_native with the page and event stored
     * by that request; the ids are sent as text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationEvent(event: LocationEvent) {
        KLog.e("zzz", "地址选择回调")
        val data = linkedMapOf<Any?, Any?>()
        data["page"] = keyPage
        data["event"] = keyEvent
        data["provinceId"] = event.getpId().toString()
        data["cityId"] = event.getcId().toString()
        data["districtId"] = event.getdId().toString()
        data["province"] = event.getpName()
        data["city"] = event.getcName()
        data["district"] = event.getdName()
        data["address"] = event.address
        setEventToFlutter("get_address_form_native", data)
    }

    // 微信支付回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayEventResult(event: WXPayMessageEvent) {
        // Sends the payment result code back under wxpay, addressed with the page and event stored
        // by the wxpay request.
        KLog.e("zzz", "机构版本认证支付回调")
        val data = linkedMapOf<Any?, Any?>()
        data["page"] = keyPage
        data["event"] = keyEvent
        data["n_code"] = event.code
        setEventToFlutter("wxpay", data)
    }

    // 锐颖socket消息回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRYDeviceEvent(event: RYDeviceEvent) {
        // Handles site-picture results delivered through EventBus. Only sm_site_pic with role 0,
        // code 0 and non-null data reaches Flutter, and only when getAvailablePic returns text.
        // Unlike handleSocketMessage, this path does not close the socket.
        KLog.e("zzz", "锐颖指令回调, socketMessageAction=${event.socketMessageAction}")
        if (event.socketMessageAction == "sm_site_pic") {
            val response = event.response
            if (response != null) {
                if (response.role == 0 && response.code == 0 && response.data != null) {
                    val json = GsonUtil.toJson(response.data)
                    val picResponse: DeviceSitePicResponse? = GsonUtil.toDomain(json, DeviceSitePicResponse::class.java)
                    if (picResponse != null) {
                        val availablePic = DeviceConstants.getAvailablePic(picResponse)
                        if (StringUtil.isNotEmpty(availablePic)) {
                            KLog.e("zzz", "flutter 收到，更新球场实时照片")
                            val data = linkedMapOf<Any?, Any?>()
                            data["panoramaBase64"] = availablePic
                            setEventToFlutter("ry_device_site_pic", data)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the whole remover chain, which detaches every listener added since the last removal,
     * then drops it, so a second call does nothing.
     */
    fun removeListener() {
        eventListenerRemover?.remove()
        eventListenerRemover = null
    }

    /**
     * Outlet for replies to Flutter; handleSocketMessage and the auth action in showConfirmDialog
     * go through the application's flutterManager instead.
     */
    fun setEventToFlutter(event: String, map: MutableMap<Any?, Any?>) {
        FlutterBoost.instance().sendEventToFlutter(event, map)
    }

    /**
     * Registers one shared listener for every key below, and removeListener undoes all of them. A
     * second call adds another set chained to the first. Keys without a branch in
     * handleFlutterCall are logged and otherwise ignored.
     */
    fun setMethodChannel() {
        // Flutter使用FlutterBoost发送到Native的事件
        val action = EventListener { key, args ->
            KLog.e("zzz", "key:$key")
            // 不记录上传凭证
            KLog.e("zzz", "args:${args?.filterKeys { it != "secretId" && it != "secretKey" }}")
            handleFlutterCall(key, args)
        }
        addFlutterListener("get_pic_url_form_native", action)
        addFlutterListener("get_address_form_native", action)
        addFlutterListener("create_league_for_subject", action)
        addFlutterListener("wxpay", action)
        addFlutterListener("show_image", action)
        addFlutterListener("save_data", action)
        addFlutterListener("consultation_service", action)

        addFlutterListener("season_change", action)
        addFlutterListener("refresh_work_menu", action)
        addFlutterListener("upgrade_subject_success", action)
        addFlutterListener("recover_schedule_suc", action)
        addFlutterListener("schedule_share", action)
        addFlutterListener("show_score_sheet", action)
        addFlutterListener("show_live_data", action)
        addFlutterListener("modify_scd_place", action)
        addFlutterListener("refresh_schedule_list", action)
        addFlutterListener("navigate_native_schedule", action)
        addFlutterListener("upload_base64_image", action)
        addFlutterListener("create_or_live_go_ahead", action)
        addFlutterListener("refresh_end_schedule_list", action)
        addFlutterListener("get_league_name_form_native", action)
        addFlutterListener("get_select_subject_form_native", action)
        addFlutterListener("refresh_league_list", action)
        addFlutterListener("assistant_refresh_league_info", action)
        addFlutterListener("to_scoreboard", action)
        addFlutterListener("get_camera_permission", action)
        addFlutterListener("preview_camera_live", action)

        addFlutterListener("device_config", action)
        addFlutterListener("push_page_href", action)
        addFlutterListener("record_version_exchanged", action)
        addFlutterListener("schedule_sign_action", action)
        addFlutterListener("get_player_icon_form_native", action)
        addFlutterListener("schedule_connect_socket", action)
        addFlutterListener("schedule_disconnect_socket", action)
        addFlutterListener("schedule_record_to_live", action)
        addFlutterListener("wifi_device_connect_state", action)
        addFlutterListener("schedule_record_to_device", action)
        addFlutterListener("jump_to_free_watch", action)
        addFlutterListener("jump_to_choose_league", action)

        addFlutterListener("league_admin_wechat_invite", action)
        addFlutterListener("uploadDB", action)// 上传数据库
        addFlutterListener("device_preview_image_url", action)// 图片预览
        addFlutterListener("playback_record_need_upload", action)// 查询回放是否需要上传
        addFlutterListener("get_local_playback_form_native", action)// 获取异常视频列表
        addFlutterListener("local_video_action", action)// 视频上传到腾讯
        addFlutterListener("clear_local_video", action)// 一键清理异常视频
        addFlutterListener("delete_target_local_video", action)// 清理异常视频
        addFlutterListener("ank_device_mark_event", action)
        addFlutterListener("refresh_subject_list", action)
        addFlutterListener("open_league_order_list", action)// 订单列表
        addFlutterListener("subject_withdraw_action", action)// 提现
        addFlutterListener("live_room_share_action", action)// 分享
        addFlutterListener("refresh_authentication", action)// 刷新名称
        addFlutterListener("show_alert_action", action)// 弹窗

        addFlutterListener("refresh_live_room_list", action)
        addFlutterListener("search_ry_device", action)
        addFlutterListener("ry_device_scan", action)
        addFlutterListener("ry_device_connect", action)
        addFlutterListener("ry_device_disconnect", action)
        addFlutterListener("ry_device_info", action)
        addFlutterListener("ry_device_config", action)
        addFlutterListener("ry_device_status", action)
        addFlutterListener("ry_device_network_info", action)
        addFlutterListener("ry_device_site_pic", action)
        addFlutterListener("ry_device_def_config", action)
        addFlutterListener("send_score_info_to_ry", action)
        addFlutterListener("ry_device_video_color", action)
        addFlutterListener("ry_device_video_color_config", action)
        addFlutterListener("ry_device_ota", action)
        addFlutterListener("ry_device_video_encode", action)
        addFlutterListener("ry_device_mode_config", action)
    }

    /**
     * Adds commonParam into params in place and opens the page; with null params the page opens
     * without arguments and without the common parameters.
     */
    fun startFlutterPage(pageName: String, params: MutableMap<String, Any>?) {
        params?.putAll(commonParam())
        val builder = FlutterBoostRouteOptions.Builder().pageName(pageName).arguments(params)
        FlutterBoost.instance().open(builder.build())
    }

    /**
     * Unlike the other overload, this adds no common parameters; params, uniqueId and requestCode
     * are each set only when non-null.
     */
    fun startFlutterPage(pageName: String, params: Map<String, Any>?, uniqueId: String?, requestCode: Int?) {
        val builder = FlutterBoostRouteOptions.Builder().pageName(pageName)
        params?.let {
            builder.arguments(params)
        }
        uniqueId?.let {
            builder.uniqueId(uniqueId)
        }
        requestCode?.let {
            builder.requestCode(requestCode)
        }
        FlutterBoost.instance().open(builder.build())
    }

    /**
     * Share callbacks from shareLeagueInvite are received and ignored; start, result, cancel and
     * error send nothing to Flutter.
     */
    override fun onResult(p0: SHARE_MEDIA?) {
    }

    override fun onCancel(p0: SHARE_MEDIA?) {
    }

    override fun onStart(p0: SHARE_MEDIA?) {
    }

    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
    }

}
