/*
 * Collects a handwritten signature on a full-screen landscape screen, saves it as a PNG and
 * uploads it. Tapping finish asks for storage permissions. It then calls save, which writes the
 * drawing to a file and passes that file to uploadSignature. When the schedule id is "0", the
 * uploaded image URL goes back to the calling activity. Otherwise the URL is sent to
 * ScheduleService with the role and user id, and a refresh event is posted. The role, user id and
 * schedule id extras are read once in onCreate, so the starting Intent must carry them.
 */
package net.renleria.mvp.dataStatistics.scheduleSetting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.hjq.toast.Toaster

import kotlin.jvm.JvmField

import net.renleria.AppCompatBaseActivity
import net.renleria.assistant.R
import net.renleria.assistant.event.RefreshScorecardEvent
import net.renleria.manager.PermissionManager
import net.renleria.network.service.QiniuPicUploadService
import net.renleria.network.service.ScheduleService
import net.renleria.util.DirUtil
import net.renleria.view.SignatureView

import org.greenrobot.eventbus.EventBus

class SignatureNameActivity : AppCompatBaseActivity() {
    private var mRole = 0
    private var mUserId = 0
    private var mScheduleId: String? = null

    @BindView(R.id.iv_close_signature)
    @JvmField
    var closeSignature: ImageView? = null

    @BindView(R.id.signature_name_view)
    @JvmField
    var signatureView: SignatureView? = null

    @BindView(R.id.tv_hint)
    @JvmField
    var hintText: TextView? = null

    @BindView(R.id.tv_clear_signature)
    @JvmField
    var clearSignature: TextView? = null

    @BindView(R.id.iv_finish_signature)
    @JvmField
    var finishSignature: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN
        setContentView(R.layout.activity_signature_name)
        ButterKnife.bind(this)
        // The non-null assertion throws if the Intent has no extras bundle at all.
        mRole = intent.extras!!.getInt(EXTRA_ROLE)
        mUserId = intent.extras!!.getInt(EXTRA_USER_ID)
        // A missing schedule id becomes an empty string rather than null.
        mScheduleId = intent.extras!!.getString(EXTRA_SCHEDULE_ID, "")
        // The signature view reports through this listener whether the hint should show, so the
        // hint can hide while the user draws.
        signatureView!!.setTextVisibleTouchListener { visible -> updateHintVisibility(visible) }
    }

    override fun onResume() {
        // Landscape is requested only when the current orientation differs, and this happens
        // before super.onResume.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        super.onResume()
    }

    @OnClick(R.id.iv_close_signature, R.id.tv_clear_signature, R.id.iv_finish_signature)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.iv_close_signature -> finish()
            R.id.tv_clear_signature -> {
                signatureView!!.clear()
                // Clearing the drawing does not fire the view's listener here, so the hint is
                // restored by hand.
                findViewById<TextView>(R.id.tv_hint).visibility = View.VISIBLE
            }
            R.id.iv_finish_signature -> {
                // Save runs only when every requested permission is granted. A partial grant shows
                // a storage hint, and a denial does nothing.
                PermissionManager.getInstance().requestPermission(this, object : PermissionManager.OnPermissionRequestCallback {
                    override fun onGranted(all: Boolean) {
                        if (all) {
                            save()
                        } else {
                            Toaster.show(R.string.renleria_permission_granted_storage_hint)
                        }
                    }

                    override fun onDenied(permissions: List<String>?, never: Boolean) {
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    private fun save() {
        // An untouched pad saves nothing and gives no feedback.
        if (!signatureView!!.touched) return
        // The file name comes from the user id, so user 42 gets "signature/42.png" under the app
        // root directory.
        val saveFilePath = DirUtil.RENLERIA_ROOT_DIR + "signature/" + mUserId + ".png"
        signatureView!!.saveRx(saveFilePath, object : SignatureView.ISaveCallback {
            override fun onSaveSuccess(filePath: String) {
                uploadSignature(filePath)
            }

            override fun onSaveFail() {
                Toaster.show("保存失败")

            }
        })
    }

    /**
     * GONE removes the hint from layout, while VISIBLE brings it back.
     */
    private fun updateHintVisibility(visible: Boolean) {
        val hintView = findViewById<TextView>(R.id.tv_hint)
        hintView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun uploadSignature(filePath: String) {
        showDialog()
        QiniuPicUploadService.getInstance().doUploadImage(filePath, object : QiniuPicUploadService.SimpleUploadImgCallback() {
            override fun onComplete(index: Int, imageUrl: String?, loadUrl: String?) {
                super.onComplete(index, imageUrl, loadUrl)
                // With "0", no schedule record is updated: the caller gets loadUrl under the extra
                // "signNameResult" with RESULT_OK.
                if (mScheduleId == "0") {
                    //为0时只上传图片，返回图片url
                    dismissDialog()
                    setResult(Activity.RESULT_OK, Intent().putExtra("signNameResult", loadUrl))
                    finish()
                } else {
                    // The schedule id is parsed to Long, while role and user id are sent as
                    // strings. Only a response code of 200 counts as success, which posts
                    // RefreshScorecardEvent for subscribers and closes the screen.
                    ScheduleService.getInstance().uploadAutograph(loadUrl, mScheduleId!!.toLong(), mRole.toString(), mUserId.toString()).subscribe({ restCodeResponse ->
                        dismissDialog()
                        if (restCodeResponse.code == 200) {
                            Toaster.show("签名成功")
                            EventBus.getDefault().post(RefreshScorecardEvent())
                            finish()
                        } else {
                            Toaster.show("上传失败")
                        }
                    }) { throwable ->
                        dismissDialog()
                        Toaster.show("上传失败")
                    }
                }
            }

            override fun onUploadFailed() {
                super.onUploadFailed()
                // This failure path wraps the dialog and toast in runOnUiThread so they run on the
                // main thread.
                runOnUiThread {
                    dismissDialog()
                    Toaster.show("上传失败")
                }
            }

            override fun onAuthFailed() {
                super.onAuthFailed()
                dismissDialog()
                Toaster.show("上传失败")
            }
        })
    }

    /**
     * These keys must match the ones the launching code uses when it fills the Intent.
     */
    companion object {
        const val EXTRA_ROLE = "role"
        const val EXTRA_USER_ID = "UserID"
        const val EXTRA_SCHEDULE_ID = "ScheduleId"
    }
}
