/*
 * Screen where a user binds a phone number to an account, either after a third-party login or in
 * the ordinary flow, as chosen by the isThirdLogin extra. The user picks a country, which sets
 * countryCode and the phone input filter, then requests an SMS code and enters the code and a
 * password of at least six characters, while text watchers enable the send and next buttons. A
 * successful code request starts a 60-second countdown that locks the send button and detaches the
 * phone watcher until it ends. Next hands the data, with an MD5 of the password, to LoginManager
 * together with the progress dialog. During third-party login, back and the title's left icon open
 * a dialog whose confirm clears the current account and finishes.
 */
package net.renleria.account.aty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.umeng.analytics.MobclickAgent;

import net.renleria.AppCompatBaseActivity;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.biz.AccountBiz;
import net.renleria.chosecity.ChoseCountryActivity;
import net.renleria.db.Account;
import net.renleria.live.biz.MatchBiz;
import net.renleria.manager.LoginManager;
import net.renleria.manager.UmengManager;
import net.renleria.model.SerializableMap;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.AccountService;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.CLog;
import net.renleria.util.EncryptUtil;
import net.renleria.util.MD5Util;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.OpenKeyBoard;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.util.StringUtil;
import net.renleria.util.ToastUtil;
import net.renleria.view.ClearEditText;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.dialog.OneMessageDialog;

public class ThirdBindPhoneActivity extends AppCompatBaseActivity {
    @BindView(R.id.chose_country)
    public LinearLayout mChoseCountry;
    @BindView(R.id.country)
    public TextView mCountry;
    @BindView(R.id.et_phonenum)
    public ClearEditText mEtPhonenum;
    @BindView(R.id.et_smscode)
    public ClearEditText mEtSmscode;
    @BindView(R.id.get_sms)
    public TextView mGetSms;
    @BindView(R.id.new_pw)
    public ClearEditText mNewPw;
    @BindView(R.id.password_lay)
    public LinearLayout mPasswordLay;
    @BindView(R.id.btn_next)
    public Button mBtnNext;
    @BindView(R.id.bind_phone_common_title_view)
    public CommonTitleView mCommonTitleView;
    // db中的account对象
    public Account account;
    public String phoneNum;
    public String password;
    // 第三方登录的类型
    public String loginType;
    // 判断是否是第三方登录
    public boolean isThirdLogin;
    /**
     * These four intent values are passed unchanged to LoginManager.bindPhone in the ordinary
     * flow.
     */
    public boolean leaguesCreate;
    public String createItem;
    public int maxCount;
    public String leagueId;


    /**
     * Profile data from the intent, forwarded only to the third-party bind call.
     */
    public SerializableMap thirdUserInfo;

    /**
     * Recreated on each send or next press; the latest instance is the one the request callbacks
     * dismiss or the one handed to LoginManager.
     */
    public CustomProgressDialog progressDialog;

    @BindString(R.string.tx_input_stylephone)
    public String checkPhone;
    @BindString(R.string.hint_smscode_err)
    public String smsCodeErr;
    @BindString(R.string.hint_reset_psd_succ)
    public String resetPsdSucc;
    @BindString(R.string.hint_too_much_sms_code_4_today)
    public String hint_tooMuchTimes;
    /**
     * Identifies the country picker's result in onActivityResult.
     */
    public final int choseCountryRequestCode = 1000;
    /**
     * Default code until the picker returns another one; used in the phone checks, the input
     * filter and the encoded payload.
     */
    public String countryCode = "+86";
    public OneMessageDialog exitDialog;
    /**
     * Held so onDestroy can cancel a countdown that is still running.
     */
    private TimeCountUtil timeCountUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thirdactivity_bind_phone);
        ButterKnife.bind(this);

        // The left title icon behaves like onBackPressed: outside third-party login it just
        // finishes.
        mCommonTitleView.setLeftImageViewClickListener(view -> {
            if (!isThirdLogin) {
                finish();
            } else {
                UmengManager.getInstance().onEvent(this, "A0108");
                if (exitDialog != null) {
                    exitDialog.show();
                }
            }
        });

        // Must run before any click handling, since isThirdLogin decides whether back finishes or
        // shows the exit dialog.
        initIntentExtras();

        AppManager.getAppManager().addActivity(this);

        mNewPw.setIsPassword();
        mNewPw.setFilters(AppUtils.passwordFilters);
        mEtPhonenum.addTextChangedListener(phoneTextWatcher);

        // Applies the input filter for the default code; onActivityResult applies it again when
        // the country changes.
        AppUtils.setFilter(mEtPhonenum, countryCode);

        //对话框
        exitDialog = new OneMessageDialog(this, StringUtil.getStringId(R.string.logout_hint),
                StringUtil.getStringId(R.string.logout_content)
                , StringUtil.getStringId(R.string.click_error));
        exitDialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
            @Override
            public void sureBtnClick() {
                // Confirming marks the stored current account as not current and clears saved user
                // info before finishing.
                Account account = AccountBiz.queryCurrentUser();
                if (account != null) {
                    account.setIsCurrent(false);
                    MatchBiz.accountDao.update(account);
                }
                SharedPreferencesUtil.clearUserInfo(RenleriaApplication.context());
                ThirdBindPhoneActivity.this.finish();

            }

            @Override
            public void negativeClick() {

            }
        });

    }

    public TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // The password is read again on each edit so the check uses current text. A true result
        // from AppUtils.isPhoneNum disables both buttons. Otherwise sending is enabled, and next
        // is enabled only with a non-empty SMS code and a password of at least six characters.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s == null) {
                return;
            }
            password = mNewPw.getText().toString();
            if (AppUtils.isPhoneNum(countryCode, s.toString())) {
                mGetSms.setEnabled(false);
                mBtnNext.setEnabled(false);
            } else {
                mGetSms.setEnabled(true);
                if (!AppUtils.isPhoneNum(countryCode, s.toString())
                        && mEtSmscode.getText().toString().length() > 0 && password.length() >= 6) {
                    mBtnNext.setEnabled(true);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Missing extras fall back to false, null, or a maxCount of 1, so account can be null when the
     * caller passed no accountInfo.
     */
    private void initIntentExtras() {
        leaguesCreate = getIntent().getBooleanExtra("leaguesCreate", false);
        createItem = getIntent().getStringExtra("createItem");
        isThirdLogin = getIntent().getBooleanExtra("isThirdLogin", false);
        account = (Account) getIntent().getSerializableExtra("accountInfo");
        loginType = getIntent().getStringExtra("loginType");
        thirdUserInfo = (SerializableMap) getIntent().getSerializableExtra("thirdUserInfo");
        maxCount = getIntent().getIntExtra("maxCount", 1);
        leagueId = getIntent().getStringExtra("leagueId");

    }

    /**
     * 点击事件
     */
    @OnClick({R.id.chose_country})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chose_country:
                Intent intent = new Intent();
                intent.setClass(ThirdBindPhoneActivity.this, ChoseCountryActivity.class);
                // The result returns to onActivityResult under choseCountryRequestCode.
                ThirdBindPhoneActivity.this.startActivityForResult(intent, choseCountryRequestCode);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the picker changes the country, and that result is expected to
        // carry countryName and code extras.
        if (requestCode == choseCountryRequestCode && resultCode == Activity.RESULT_OK) {
            mCountry.setText(data.getStringExtra("countryName"));
            countryCode = data.getStringExtra("code");
            AppUtils.setFilter(mEtPhonenum, countryCode);
        }
    }

    /**
     * 输入验证码后的下一步按钮设定
     */
    @OnTextChanged(value = R.id.et_smscode)
    public void checkSMSInputBox(CharSequence s) {
        // Clearing the code always disables next; otherwise next follows the same phone and
        // six-character password test as the phone watcher.
        if (s.length() == 0) {
            mBtnNext.setEnabled(false);
        } else {
            password = mNewPw.getText().toString();
            if (AppUtils.isPhoneNum(countryCode, mEtPhonenum.getText().toString()) || password.isEmpty() ||
                    password.length() < 6) {
                mBtnNext.setEnabled(false);
            } else {
                mBtnNext.setEnabled(true);
            }
        }
    }

    /**
     * 输入新密码的按钮设定
     */
    @OnTextChanged(value = R.id.new_pw)
    public void checkPwInputBox(CharSequence s) {
        // Unlike the SMS box check, this one also requires a non-empty SMS code, since the
        // password may be typed before the code.
        if (s.length() == 0) {
            mBtnNext.setEnabled(false);
        } else {
            password = mNewPw.getText().toString();
            if (AppUtils.isPhoneNum(countryCode, mEtPhonenum.getText().toString()) || password.isEmpty() || password
                    .length() < 6
                    || mEtSmscode.getText().toString().length() <= 0) {
                mBtnNext.setEnabled(false);
            } else {
                mBtnNext.setEnabled(true);
            }
        }
    }

    /**
     * 向该手机号发送短信验证码
     */
    @OnClick(R.id.get_sms)
    public void getSms() {
        // The number is captured at press time; sendSmsCode and the later bind calls read this
        // field.
        phoneNum = mEtPhonenum.getText().toString();
        // The dialog cannot be dismissed by touching outside it, and stays until a request
        // callback dismisses it.
        progressDialog = CustomProgressDialog.createDialog(
                ThirdBindPhoneActivity.this, false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog
                .setMessage(getString(R.string.register_message));
        progressDialog.show();
        sendSmsCode();
    }


    @Override
    public void onBackPressed() {
        if (!isThirdLogin) {
            finish();
        } else {
            if (exitDialog != null) {
                exitDialog.show();
            }
        }
    }

    /**
     * 手机绑定
     */
    @OnClick(R.id.btn_next)
    public void onNextBtnClick() {
        phoneNum = mEtPhonenum.getText().toString();

        // When AppUtils.wrongPhoneLength returns true, the method returns with no further message
        // of its own.
        if (AppUtils.wrongPhoneLength(this, countryCode, phoneNum)) {
            return;
        }
        // Checks run in order: empty number, phone test, empty code, empty password, fewer than
        // six characters. The first failure shows a toast and stops, so a filled form with a
        // five-character password shows the wrong-format toast.
        if (phoneNum.isEmpty()) {
            ToastUtil.makeShortText(this, "请输入手机号");
        } else if (AppUtils.isPhoneNum(countryCode, phoneNum)) {
            ToastUtil.makeShortText(this, "手机号格式有误");
        } else {
            String smsCode = mEtSmscode.getText().toString();
            if (smsCode.length() == 0) {
                ToastUtil.makeShortText(this, "请输入验证码");
            } else {
                password = mNewPw.getText().toString();
                if (password.isEmpty()) {
                    ToastUtil.makeShortText(this, getString(R.string.toast_input_pw));
                } else if (password.length() < 6) {
                    ToastUtil.makeShortText(this, getString(R.string.hint_wrong_password_format));
                } else {
                    if (!password.isEmpty()) {
                        //显示加载dialog
                        progressDialog = CustomProgressDialog.createDialog(
                                ThirdBindPhoneActivity.this, false);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog
                                .setMessage(getString(R.string.register_message));
                        progressDialog.show();
                        // Third-party login binds through the account from the intent; the
                        // ordinary flow uses bindPhone with the typed code.
                        if (isThirdLogin) {
                            UmengManager.getInstance().onEvent(this, "A0101");
                            thirdLoginBindPhone(account);
                        } else {
                            bindPhone(smsCode);
                        }
                    } else {
                        ToastUtil.makeShortText(this, getString(R.string.hint_wrong_password_format));
                    }
                }
            }
        }
    }

    public class TimeCountUtil extends CountDownTimer {
        public TextView countDownText;

        /**
         * @param millisInFuture    总时长 毫秒为单位
         * @param countDownInterval 多久刷新一次，这里用1秒
         */
        public TimeCountUtil(long millisInFuture, long countDownInterval, TextView countDownText) {
            super(millisInFuture, countDownInterval);
            this.countDownText = countDownText;
        }

        @Override

        public void onFinish() {
            // 倒计时完成

            countDownText.setText(getString(R.string.tx_request_smscode_again));

            // Reattaches the phone watcher removed when the countdown started, and enables sending
            // again only if the current number passes the same check the watcher uses.
            mEtPhonenum.addTextChangedListener(phoneTextWatcher);
            if (!AppUtils.isPhoneNum(countryCode, mEtPhonenum.getText().toString()))
                mGetSms.setEnabled(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division truncates, so 59400 ms left shows (59).
            countDownText.setText(getString(R.string.tx_request_smscode_again)
                    + "(" + millisUntilFinished / 1000 + ")");

        }
    }

    private void bindPhone(String smsCode) {

        // The password sent is the MD5 of the field's text; the success message and the progress
        // dialog are handed over for LoginManager to use.
        LoginManager.getInstance().bindPhone(countryCode, phoneNum, smsCode,
                new MD5Util().getMD5ofStr(mNewPw.getText().toString()),
                this.leaguesCreate, this.createItem, this.maxCount, this.leagueId,
                this.resetPsdSucc, this, progressDialog);

    }


    @Override
    public void onPause() {
        super.onPause();
        // Analytics page tracking pairs this end with the start in onResume.
        MobclickAgent.onPageEnd("绑定手机Third");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("绑定手机Third");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks and onFinish from updating views of a destroyed activity.
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
        }
        super.onDestroy();
    }


    private void thirdLoginBindPhone(Account account) {
        // The code and number are joined with a hyphen, encoded by EncryptUtil, and sent along
        // with the plain values.
        String cipher = EncryptUtil.encode(countryCode + "-" + phoneNum);
        LoginManager.getInstance().startThirdBindPhoneOperation(
                account,
                this.mEtSmscode.getText().toString(),
                this.thirdUserInfo, this.loginType,
                countryCode, cipher,
                phoneNum,
                new MD5Util().getMD5ofStr(password),
                this, progressDialog);
    }

    /**
     * 开始验证码倒计时
     */
    private void startSmsCountdown() {
        // Focus moves to the code field and the keyboard opens so the user can type the code just
        // sent.
        mEtSmscode.setFocusable(true);
        mEtSmscode.setFocusableInTouchMode(true);
        mEtSmscode.requestFocus();

        mGetSms.setEnabled(false);
        // The watcher is detached so edits to the number cannot enable the send button during the
        // countdown; TimeCountUtil.onFinish attaches it again.
        mEtPhonenum.removeTextChangedListener(phoneTextWatcher);
        OpenKeyBoard.setKeyboard(this);
        timeCountUtil = new TimeCountUtil(60000, 1000, mGetSms);
        timeCountUtil.start();//开始计时
    }

    private void sendSmsCode() {
        // Both branches send the same encoded payload; third-party login uses
        // fetchAuthCodeWithoutCheck and the ordinary flow uses requestSmsCode.
        String cipher = EncryptUtil.encode(countryCode + "-" + phoneNum);
        if (this.isThirdLogin) {
            AccountService.getInstance().fetchAuthCodeWithoutCheck(countryCode, phoneNum, cipher)
                    .subscribe(authCodeResp -> {
                        // The dialog is dismissed before the result is examined, so it closes on
                        // success and failure alike.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // Only state 1 counts as success and starts the countdown; other states
                        // toast the server message, and a null response shows nothing.
                        if (authCodeResp == null || authCodeResp.getState() != 1) {
                            if (authCodeResp != null) {
                                ToastUtil.makeShortText(this, authCodeResp.getMessage());
                            }
                        } else {
                            if (!TextUtils.isEmpty(authCodeResp.getMessage())) {
                                CLog.d("短信验证码", "received");
                            }
                            startSmsCountdown();
                        }
                    }, throwable -> {
                        CLog.error("devtest", throwable.getMessage());
                        // When offline a bad-network notice is shown, otherwise ErrorUtil reports
                        // the error, and then the dialog is dismissed.
                        if (!NetWorkAvaliable.isNetworkAvailable(this)) {
                            ToastUtil.badNetWork(this);
                        } else {
                            ErrorUtil.toast(throwable);
                        }
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    });
        } else {
            // Same handling as the third-party branch, except the error is not logged.
            AccountService.getInstance().requestSmsCode(countryCode, phoneNum, cipher).subscribe(authCodeResp -> {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (authCodeResp == null || authCodeResp.getState() != 1) {
                    if (authCodeResp != null) {
                        ToastUtil.makeShortText(this, authCodeResp.getMessage());
                    }
                } else {
                    if (!TextUtils.isEmpty(authCodeResp.getMessage())) {
                        CLog.d("短信验证码", "received");
                    }
                    startSmsCountdown();
                }
            }, throwable -> {
                if (!NetWorkAvaliable.isNetworkAvailable(this)) {
                    ToastUtil.badNetWork(this);
                } else {
                    ErrorUtil.toast(throwable);
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            });
        }

    }
}
