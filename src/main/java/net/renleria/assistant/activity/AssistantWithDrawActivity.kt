/*
 * Shows an assistant's withdrawable balance plus last-month and current-month amounts, and guards
 * the withdraw button behind identity, pay-password and WeChat checks. Each resume calls
 * fetchWithdrawInfo, which loads the amounts and also calls refreshToken. When the token request
 * succeeds, refreshToken stores the new token and schedules checkWechatBinding 200 ms later. That
 * check fills hasWechatBound, which the click handler reads. Every subscription is registered in
 * pendingDisposals so onDestroy can unsubscribe it, and WeChat authorization results come back
 * through onActivityResult into the share SDK.
 */
package net.renleria.assistant.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.hjq.toast.Toaster
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import java.util.HashMap

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import net.renleria.application.RenleriaApplication
import net.renleria.assistant.R
import net.renleria.assistant.base.BaseActivity
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils
import net.renleria.assistant.widget.CommonTitleView
import net.renleria.biz.AccountBiz
import net.renleria.model.UserBaseInfo
import net.renleria.network.pojo.withdraw.WithdrawAmountInfo
import net.renleria.network.service.AccountService
import net.renleria.network.service.WithdrawService
import net.renleria.pojo.RestCodeResponse
import net.renleria.util.MMKVUtil
import net.renleria.view.dialog.OneMessageDialog

class AssistantWithDrawActivity : BaseActivity() {

    @BindView(R.id.with_draw_title_view)
    @JvmField
    var mCommonTitleView: CommonTitleView? = null

    @BindView(R.id.with_draw_money_info_text_view)
    @JvmField
    var mMoneyInfoTextView: TextView? = null

    @BindView(R.id.current_month_money_text)
    @JvmField
    var mCurrentMonthMoney: TextView? = null

    @BindView(R.id.last_month_money_text)
    @JvmField
    var mlastMonthMoney: TextView? = null

    @BindView(R.id.with_draw_action_btn)
    @JvmField
    var mWithdrawActionBtnView: View? = null

    /**
     * Created in initData. It must be non-null before requestWeixinAuth or onActivityResult runs,
     * since both dereference it with !!.
     */
    private var shareApi: UMShareAPI? = null

    /**
     * Holds the last successful server response. The click handler dereferences it with !!, which
     * relies on the button staying disabled until a successful fetch fills this field.
     */
    private var withdrawAmountInfo: WithdrawAmountInfo? = null

    /**
     * Runs the delayed binding check. All pending posts are dropped in onDestroy, so the check
     * never fires after the activity is gone.
     */
    private var handler = Handler()

    /**
     * Stays false until a binding check succeeds. If the token or binding request fails, the click
     * handler keeps offering the WeChat binding dialog.
     */
    private var hasWechatBound: Boolean = false

    /**
     * Each network subscription adds an unsubscribe action here, and all of them run once in
     * onDestroy. Entries accumulate for every resume until then.
     */
    private val pendingDisposals = mutableListOf<() -> Unit>()

    override fun getLayoutId(): Int {
        return R.layout.renleria_activity_with_draw
    }

    override fun initData(savedInstanceState: Bundle?) {

        shareApi = UMShareAPI.get(this)

        mCommonTitleView!!.setLeftImageViewClickListener { onBackClicked(it) }
        mCommonTitleView!!.setRightTextViewClickListener { onStatisticsClicked(it) }

        // The button starts hidden and disabled. Only a successful fetch can show it or enable it.
        mWithdrawActionBtnView!!.visibility = View.INVISIBLE
        mWithdrawActionBtnView!!.isEnabled = false

    }

    /**
     * Handles the result of the WeChat authorization started by requestWeixinAuth. Every outcome
     * dismisses the progress dialog that call opened.
     */
    private val authListener = object : UMAuthListener {
        override fun onStart(share_media: SHARE_MEDIA?) {
        }

        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: MutableMap<String, String>) {
            dismissDialog()
            // Converts the share SDK's platform enum into the account service's own platform type
            // before binding.
            val platform4 = AccountService.mapPlatform(platform)
            bindSocialAccount4(platform4, data)
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            dismissDialog()
            Toaster.show("授权取消")
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            dismissDialog()
            Toaster.show("授权错误")
        }
    }

    private fun requestWeixinAuth() {
        showDialog()
        shareApi!!.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener)
    }

    /**
     * Sends the authorization data to the account service. Both the occupied and failed callbacks
     * show the same message naming the account that already holds the binding, using its nickname
     * or else its user name.
     */
    private fun bindSocialAccount4(platform: AccountService.PLATFORM, map: Map<String, String>) {
        showDialog()
        AccountService.getInstance().bindSocialAccount(platform, map, object : AccountService.BindSocialAccountCallback {
            override fun onSocialAccountOccupied(platform: AccountService.PLATFORM, responseUser: UserBaseInfo) {
                dismissDialog()
                Toaster.show("该账号已被示例账号 ${responseUser.userNickName
                        ?: responseUser.userName} 绑定")
            }

            override fun onBindSuccess(platform: AccountService.PLATFORM) {
                dismissDialog()
                Toaster.show("绑定成功")
                // Refetches after a successful bind, which also refreshes the token and re-runs
                // the binding check, so hasWechatBound can become true.
                fetchWithdrawInfo()
            }

            override fun onBindFail(platform: AccountService.PLATFORM, responseUser: UserBaseInfo) {
                dismissDialog()
                Toaster.show("该账号已被示例账号 ${responseUser.userNickName
                        ?: responseUser.userName} 绑定")
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The share SDK needs the result of the WeChat authorization screen, so it is forwarded
        // here after the superclass handles it.
        shareApi!!.onActivityResult(requestCode, resultCode, data)
    }

    private fun fetchWithdrawInfo() {
        // Started alongside the amount request, not before it. The two results arrive
        // independently.
        refreshToken()
        showDialog()
        val teamId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(this)
        val withdrawRequest = WithdrawService.getInstance().fetchWithdrawAmountInfo(teamId)
                .subscribe({ response ->
                    dismissDialog()

                    // Only a 200 code with data is treated as success. Otherwise the server
                    // message is shown and the current views and button state stay as they were.
                    if (response.code == 200 && response.data != null)
                        withdrawAmountInfo = response.data as WithdrawAmountInfo
                    else {
                        Toaster.show(response.message)
                        return@subscribe
                    }

                    // A creatFlag of 1 shows the button. Any other value hides it, but a hidden
                    // button can still be enabled by the amount check below.
                    if (withdrawAmountInfo!!.creatFlag == 1) {
                        mWithdrawActionBtnView!!.visibility = View.VISIBLE
                    } else {
                        mWithdrawActionBtnView!!.visibility = View.INVISIBLE
                    }

                    // An unparsable amount counts as zero. For example, "12.5" gives 12.5,
                    // displayed as "12.50" with the button enabled, while text that cannot be
                    // parsed gives 0.0, displayed as "0.00" with the button disabled.
                    val money = try {
                        withdrawAmountInfo!!.withdrawAmount.toDouble()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0.0
                    }

                    mWithdrawActionBtnView!!.isEnabled = money > 0.0

                    mMoneyInfoTextView!!.text = String.format("%.2f", money)
                    mlastMonthMoney!!.text = "${withdrawAmountInfo!!.lastMonthAmont}"
                    mCurrentMonthMoney!!.text = "${withdrawAmountInfo!!.currentMonthAmount}"
                }, {
                    dismissDialog()
                    Toaster.show(R.string.data_error_try)
                })
        pendingDisposals.add { withdrawRequest.unsubscribe() }
    }

    private fun refreshToken() {
        val tokenRequest = AccountService.getInstance().newToken.subscribe({ response ->
            if (response.code == 200 && response.data != null) {
                // The refreshed token is kept in MMKV only until the binding check succeeds, which
                // removes it.
                MMKVUtil.put("woao_token", response.data.toString())
                // The binding check runs 200 ms after the token is stored, and only when the token
                // request succeeded.
                handler.postDelayed({ checkWechatBinding() }, 200L)
            }
        }, {
            it.printStackTrace()
        })
        pendingDisposals.add { tokenRequest.unsubscribe() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the authentication, pay-password or binding
        // screens shows fresh flags and amounts.
        fetchWithdrawInfo()
    }

    override fun onDestroy() {
        // Drops the delayed binding check first, then unsubscribes every recorded request, so no
        // callback touches views after destruction.
        handler.removeCallbacksAndMessages(null)
        pendingDisposals.forEach { it() }
        pendingDisposals.clear()
        super.onDestroy()
    }

    // 查询用户是否绑定了微信
    private fun checkWechatBinding() {
        val bindingRequest = WithdrawService.getInstance().hasWechat(AccountBiz.queryCurrentUserId())
            .subscribe({
                if (it.code == 200 && it.data != null) {
                    // The server's data is cast directly to Boolean. Only a 200 response with data
                    // changes the flag.
                    hasWechatBound = (it.data) as Boolean
                    MMKVUtil.removeString("woao_token")
                }
            }, {
                it.printStackTrace()
            })
        pendingDisposals.add { bindingRequest.unsubscribe() }
    }

    @OnClick(R.id.with_draw_action_btn)
    fun onWithDrawActionBtnClick() {

        // The checks run in a fixed order: review pending, then real name, then pay password, then
        // WeChat binding. Each failing check shows its own message or dialog and stops, and only a
        // request that passes all four opens the execute screen.
        if (withdrawAmountInfo!!.cardStatus == 1){
            Toaster.show("实名认证审核中，请审核通过后再试")
            return
        }

        // An empty real name means identity verification is not done. Confirming the dialog opens
        // the Flutter "Authentication" page with no parameters.
        if (TextUtils.isEmpty(withdrawAmountInfo!!.realName)) {
            val message = resources.getString(R.string.renleria_common_withdraw_authentication_hint_dialog)
            val yes = resources.getString(R.string.renleria_authentication_do_certification)
            val dialog = OneMessageDialog(this, message, yes, true)
            dialog.setOnDialogClckListener(object : OneMessageDialog.dialogClickListener {

                override fun sureBtnClick() {
                    val params = HashMap<String, Any>()
                    RenleriaApplication.getInstance().flutterManager.startFlutterPage("Authentication", params)
                }

                override fun negativeClick() {
                }

            })
            dialog.show()
            return
        }

        // Any passwordFlag other than 1 asks the user to set a pay password first.
        if (withdrawAmountInfo!!.passwordFlag != 1) {
            val message = resources.getString(R.string.renleria_common_withdraw_config_pay_pwd_hint_dialog)
            val yes = resources.getString(R.string.renleria_common_go_setting_text)
            val dialog = OneMessageDialog(this, message, yes, true)
            dialog.setOnDialogClckListener(object : OneMessageDialog.dialogClickListener {
                override fun sureBtnClick() {
                    SetPayPasswordActivity.startSetPayPasswordActivity(this@AssistantWithDrawActivity, 1)
                }

                override fun negativeClick() {
                }
            })
            dialog.show()
            return
        }

        // Confirming this dialog starts WeChat authorization. A successful bind then refetches
        // everything through bindSocialAccount4.
        if (!hasWechatBound) {
            val message = resources.getString(R.string.renleria_common_withdraw_weixin_account_hint_dialog)
            val yes = resources.getString(R.string.go_bind_phone_hint)
            val dialog = OneMessageDialog(this, message, yes, true)
            dialog.setOnDialogClckListener(object : OneMessageDialog.dialogClickListener {
                override fun sureBtnClick() {
                    requestWeixinAuth()
                }

                override fun negativeClick() {
                }
            })
            dialog.show()
            return
        }
        // Passes the raw amount string from the server, not the formatted two-decimal text shown
        // on screen.
        AssistantWithDrawExecuteActivity.startAssistantWithDrawExecuteActivity(this, withdrawAmountInfo!!.withdrawAmount)
    }

    @OnClick(R.id.with_draw_record_view)
    fun onWithDrawRecordActionBtnClick() {
        AssistantWithDrawRecordActivity.startWithDrawRecordActivity(this)
    }

    private fun onBackClicked(v: View?) {
        finish()
    }

    private fun onStatisticsClicked(v: View?) {
        AssistantLiveInComeStatisticsActivity.startAssistantLiveInComeStatisticsActivity(this)
    }

    companion object {

        /**
         * Starts the activity from any context. No extras are passed because all data is fetched
         * on resume.
         */
        @JvmStatic
        fun startAssistantWithDrawActivity(context: Context) {
            val intent = Intent(context, AssistantWithDrawActivity::class.java)
            context.startActivity(intent)
        }
    }
}
