/*
 * Shows a scorecard PDF for one schedule and team, produced by an export task that the server
 * prepares asynchronously. After storage permissions are granted, loadData fetches the signature
 * list and submits the export task, whose reply supplies a task id, an attempt limit and a polling
 * delay. A single-thread scheduler posts each tick to the UI thread, which asks for the PDF link
 * until one arrives or the attempts run out. The link is then downloaded with FileDownloader and
 * rendered in the PDF view. attemptCount, linkReady and scheduler carry state across these steps,
 * and a RefreshScorecardEvent restarts the whole flow.
 */
package net.renleria.mvp.dataStatistics.scheduleSetting

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.github.barteksc.pdfviewer.PDFView
import com.hjq.toast.Toaster
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.lxj.xpopup.XPopup

import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmField

import net.renleria.AppCompatBaseActivity
import net.renleria.assistant.R
import net.renleria.assistant.event.RefreshScorecardEvent
import net.renleria.framework.utils.KLog
import net.renleria.manager.PermissionManager
import net.renleria.model.ScoreCardTaskEntry
import net.renleria.model.ScoreCardTaskParam
import net.renleria.network.pojo.UserAutographList
import net.renleria.network.service.ScheduleService
import net.renleria.util.AppUtils
import net.renleria.util.DirUtil
import net.renleria.util.GsonUtil
import net.renleria.util.NetWorkAvaliable
import net.renleria.util.StringUtil
import net.renleria.view.ScdSignPop

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScorecardActivity : AppCompatBaseActivity() {

    @BindView(R.id.pdfView)
    @JvmField
    var pdfView: PDFView? = null

    @BindView(R.id.ll_pdf_action)
    @JvmField
    var pdfAction: LinearLayout? = null

    @BindView(R.id.tv_pdf_download)
    @JvmField
    var pdfDownload: TextView? = null

    @BindView(R.id.tv_pdf_share)
    @JvmField
    var pdfShare: TextView? = null

    @BindView(R.id.toolbar)
    @JvmField
    var toolbar: Toolbar? = null

    @BindView(R.id.toolbar_title)
    @JvmField
    var toolbarTitle: TextView? = null

    @BindView(R.id.iv_signature_name)
    @JvmField
    var signatureName: ImageView? = null

    /**
     * Holds the last path segment of the downloaded link and stays null until a link arrives; the
     * download toast and the share intent rebuild the file path from it through
     * DirUtil.getPdfFileDir.
     */
    private var pdfFileName : String? = null
    
    private var scheduleId: Long = 0L
    /**
     * Like scheduleId, this is 0 when the intent carries no extra.
     */
    private var teamId: Long = 0L
    /**
     * A value of 0 selects the scorecard title and task code 2514; any other value selects the
     * statistics title and code 2516.
     */
    private var type: Int = 0 // 0 计分表，否则为数据统计计分表

    private var autographList : UserAutographList? = null
    /**
     * Is non-null only while polling runs; stopPolling sets it back to null so startPolling can
     * create a fresh executor.
     */
    private var scheduler: ScheduledExecutorService? = null
    /**
     * Counts polling ticks against the task's loopCount and is reset for each new export task.
     */
    private var attemptCount = 0
    /**
     * Becomes true once a non-empty link arrives; it suppresses further link replies and ends
     * polling on the next tick.
     */
    private var linkReady = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scorecard)
        ButterKnife.bind(this)
        EventBus.getDefault().register(this)
        scheduleId = intent.getLongExtra(EXTRA_SCHEDULE_ID, 0)
        teamId = intent.getLongExtra(EXTRA_TEAM_ID, 0)
        type = intent.getIntExtra(EXTRA_TYPE, 0)

        // 设置标题
        toolbarTitle!!.text = getString(if (type == 0) R.string.scorecard else R.string.statistics_scorecard)

        // The title is cleared so only the custom toolbarTitle text shows.
        toolbar!!.title = ""
        toolbar!!.setNavigationIcon(R.drawable.ic_back)
        setSupportActionBar(toolbar)
        toolbar!!.setNavigationOnClickListener { finish() }

        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Shutting the scheduler down keeps queued ticks from posting link requests into a
        // destroyed activity.
        stopPolling()
    }

    /**
     * Runs on the main thread and restarts loading; requestScoreCardTask resets the attempt
     * counter and linkReady, so polling starts over.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshScorecardEvent(event: RefreshScorecardEvent?) {
        // 重新请求签名与导出任务
        loadData()
    }
    
    private fun loadData() {
        PermissionManager.getInstance().requestPermission(this,
                object : PermissionManager.OnPermissionRequestCallback {
                    override fun onGranted(all: Boolean) {
                        // Both requests are sent only when every requested permission was granted;
                        // a partial grant just shows the storage hint.
                        if (all) {
                            // Both calls are asynchronous, so the signature reply may arrive
                            // before or after the PDF is shown.
                            requestUserAutographs() // 先请求签名
                            requestScoreCardTask() // 再请求任务开始轮询
                        } else {
                            Toaster.show(R.string.renleria_permission_granted_storage_hint)
                        }
                    }

                    // A denial is ignored, so the screen stays empty.
                    override fun onDenied(rejectedPermissions: MutableList<String>?, neverAskAgain: Boolean) {
                    }
                },
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
    }

    private fun requestUserAutographs() {
        // 签名列表
        ScheduleService.getInstance().userAutograph("0", scheduleId.toString(), teamId.toString())
                .subscribe({ response ->
                    if (response != null && response.data != null) {
                        autographList = response.data as UserAutographList
                        // If the PDF is already shown (action bar visible), the signature button
                        // is refreshed now; otherwise showPdf refreshes it later.
                        if (pdfAction!!.visibility == View.VISIBLE) updateSignatureVisibility()
                    }
                }, { e ->
                    logError(e)
                })
    }

    private fun requestScoreCardTask() {
        // 新任务从头开始轮询
        attemptCount = 0
        linkReady = false

        val scoreCardTaskParam = ScoreCardTaskParam(
                if (type == 0) 2514 else 2516, // 直接传入2514/2516
                scheduleId
        )
        val json = GsonUtil.toJson(scoreCardTaskParam)
        
        ScheduleService.getInstance().getScoreCardTask(json)
                .subscribe({ response ->
                    if (response.code == 200 && response.data != null) {
                        val taskEntry = response.data as ScoreCardTaskEntry
                        startPolling(taskEntry.taskId, taskEntry.loopCount, taskEntry.loopInterval)
                    } else {
                        Toaster.show("导出任务请求失败")
                    }
                }, { e ->
                    if (NetWorkAvaliable.isNetworkAvailable(this)) {
                        Toaster.show("导出任务请求异常")
                    } else {
                        Toaster.show(R.string.network_error_try)
                    }
                })
    }

    private fun startPolling(taskId: Long, loopCount: Long, loopInterval: Long) {
        // 激活一个线程池
        stopPolling()
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor()
            // The initial delay of 0 makes the first link request immediate; after that, ticks are
            // loopInterval milliseconds apart.
            scheduler?.scheduleWithFixedDelay({
                // 轮询结果回调发生在子线程
                runOnUiThread {
                    // Because of <=, up to loopCount + 1 requests are sent: with loopCount 3,
                    // ticks see counts 0, 1, 2 and 3 and send four requests, and the fifth tick
                    // sees 4 and stops.
                    if (attemptCount <= loopCount) {
                        // 未超过尝试次数
                        attemptCount++
                        if (!linkReady) {
                            // A tick can send a new request before the previous reply has arrived;
                            // the linkReady check in the reply handler makes sure only one
                            // download starts.
                            requestScoreCardLink(taskId) // 再去请求一遍链接
                        } else {
                            // 链接已准备好了
                            stopPolling() // 轮询结束
                        }
                    } else {
                        // 超过了尝试获取的次数
                        if (!linkReady) {
                            // The failure toast appears only if no link ever arrived; if it did,
                            // polling simply ends.
                            Toaster.show("导出失败") // 告诉用户获取失败
                            dismissDialog() // 关闭弹窗
                        }
                        stopPolling() // 超过尝试次数, 轮询结束
                    }
                }


            }, 0, loopInterval, TimeUnit.MILLISECONDS)
        }
    }

    private fun stopPolling() {
        // 轮询结束
        if (scheduler != null) {
            // shutdownNow cancels pending ticks; the reference is cleared only when the executor
            // was not already shut down.
            if (!scheduler!!.isShutdown) {
                // 当不再轮询的时候，取消轮询线程并且将线程池对象置为空
                scheduler!!.shutdownNow()
                scheduler = null
            }
        }
    }

    private fun requestScoreCardLink(taskId: Long) {
        // The dialog is shown on every attempt and closed when the download completes or fails, or
        // when attempts run out.
        showDialog()
        ScheduleService.getInstance().getScoreCardLink(taskId)
                .subscribe({ response ->
                    if (linkReady) return@subscribe
                    if (response.code == 200 && StringUtil.isNotEmpty(response.data)) {
                        linkReady = true
                        // The full URL is the environment host, then "appapi", then the path
                        // returned by the server.
                        val pdfLink = AppUtils.getEnvironmentHost() + "appapi" + response.data
                        downloadPdfFromLink(pdfLink)

                    } else {
                        // Leaving the flag false lets the next tick request the link again.
                        linkReady = false
                    }
                }, { e ->
                    logError(e)
                })
    }

    private fun downloadPdfFromLink(pdfLink: String) {
        // 取链接最后一段作为文件名
        val split = pdfLink.split(Regex("/")).toTypedArray()
        // The file name is the segment after the last slash, e.g. a link ending in
        // "/export/card.pdf" gives "card.pdf".
        val fileName = if(split.isNotEmpty()) split.last() else System.currentTimeMillis().toString() + ".pdf"
        pdfFileName = fileName // 记录下文件名称
        startPdfDownload(pdfLink, fileName)
    }

    private fun startPdfDownload(pdfLink: String, fileName: String) {
        // FileDownloader下载逻辑
        KLog.e("zzz", "pdfLink=$pdfLink")
        KLog.e("zzz", "fileName=$fileName")
        // The file is saved to DirUtil.getPdfFileDir(fileName), the same path the download toast
        // and share use later.
        FileDownloader.getImpl()
                .create(pdfLink)
                .addHeader("Referer","http://api.scoring.example/")
                .setPath(DirUtil.getPdfFileDir(fileName))
                .setWifiRequired(false)
                .setCallbackProgressTimes(500)
                .setListener(object : FileDownloadSampleListener() {
                    override fun completed(task: BaseDownloadTask?) {
                        super.completed(task)
                        KLog.d("zzz", "completed=${task?.path}")
                        dismissDialog()
                        // The dialog is closed before rendering, so a rendering failure shows only
                        // the toast from showPdf.
                        showPdf(File(task?.path!!))
                    }

                    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        super.pending(task, soFarBytes, totalBytes)
                        KLog.e("zzz", "pending")
                    }

                    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        super.progress(task, soFarBytes, totalBytes)
                        // The percentage is bytes so far over total times 100, e.g. 250 of 1000
                        // bytes logs 25.
                        KLog.d("zzz", "progress=${(soFarBytes * 1f / totalBytes * 100).toInt()}")
                    }

                    override fun error(task: BaseDownloadTask?, e: Throwable?) {
                        super.error(task, e)
                        KLog.d("zzz", "error, path=${task?.path}")
                        KLog.d("zzz", "error, e=${e?.message}")
                        // No retry happens here; the flow must be restarted through loadData.
                        dismissDialog()
                        Toaster.show("下载出错，请重试")
                    }
                })
                .start()
    }


    private fun showPdf(pdfFile: File) {
        // 显示pdf文件到现实区域ok
        try {
            // The PDF is loaded only while external storage is mounted; otherwise the user is
            // asked to check the SD card.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                pdfView!!.fromFile(pdfFile)
                        .defaultPage(0)
                        .load()
                // 有签名列表时显示签名按钮, 否则隐藏
                updateSignatureVisibility()
            }else {
                Toaster.show("请检查是否存在sd卡")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toaster.show("加载计分表出错，请重试")
        }
    }

    private fun updateSignatureVisibility() {
        // 更新签名状态的可见性
        val shouldShowSignature = autographList?.list?.let { it.size > 0 } ?: false
        signatureName!!.visibility = if (shouldShowSignature) View.VISIBLE else View.GONE
        pdfAction!!.visibility = View.VISIBLE
    }

    @OnClick(R.id.iv_signature_name, R.id.tv_pdf_download, R.id.tv_pdf_share)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.iv_signature_name -> {
                // The popup opens only when a signature list has arrived; otherwise the tap does
                // nothing.
                if (autographList != null && autographList?.list != null) {
                    XPopup.Builder(this)
                            .asCustom(ScdSignPop(this, autographList!!.list))
                            .show()
                }
            }
            R.id.tv_pdf_download -> {
                // This button downloads nothing; the file is already saved, so it only reports the
                // saved path.
                Toaster.show("已下载到手机: ${DirUtil.getPdfFileDir(pdfFileName)}")
            }
            R.id.tv_pdf_share -> shareSingleImage()
        }
    }
    
    private fun shareSingleImage() {
        // 文件provider对象
        val pdfFileDir = DirUtil.getPdfFileDir(pdfFileName)
        // From API 24 the file is shared as a content URI through the app's FileProvider
        // authority; older versions use a plain file URI.
        val fileUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                    this,
                    "net.renleria.assistant.fileProvider",
                    File(pdfFileDir))
        } else {
            Uri.fromFile(File(pdfFileDir))
        }
        // Sends the PDF as a stream through a chooser so the user picks the target app.
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
        shareIntent.type = "application/pdf"
        startActivity(Intent.createChooser(shareIntent, "分享到"))
    }

    companion object {
        
        /**
         * Keys read in onCreate; callers should pass the schedule and team ids as Long and the
         * type as Int, since getLongExtra and getIntExtra fall back to 0 on a type mismatch.
         */
        const val EXTRA_SCHEDULE_ID = "scheduleId"
        const val EXTRA_TEAM_ID = "teamId"
        const val EXTRA_TYPE = "type"

        /**
         * Only prints the stack trace; the user gets no message.
         */
        private fun logError(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
