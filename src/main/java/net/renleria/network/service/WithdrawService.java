/*
 * Client-side entry point for withdrawals. Each public method passes its arguments to the matching
 * call on the IWithdrawService proxy that the constructor builds through HttpHelper, and returns
 * that call wrapped by Obs.uiWorker, so callers only subscribe. Most methods put Account.token()
 * first, read at call time, so each request carries the token current at that moment. hasWechat
 * and the two FromSubject methods send no token; the FromSubject methods post a caller-built JSON
 * string as the raw request body instead. League ids arrive as long and go out as decimal strings.
 */
package net.renleria.network.service;

import net.renleria.network.Account;
import net.renleria.network.Obs;
import net.renleria.network.pojo.withdraw.WithdrawAmountInfo;
import net.renleria.network.pojo.withdraw.WithdrawOrderInfo;
import net.renleria.network.pojo.withdraw.WithdrawRecordItem;
import net.renleria.network.pojo.withdraw.WithdrawRecordListInfo;
import net.renleria.pojo.PasswordStatusResponse;
import net.renleria.pojo.RestCodeResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class WithdrawService {
    private static WithdrawService instance;
    /**
     * Proxy holding one call per withdrawal endpoint; every public method here delegates to it.
     */
    private IWithdrawService api;

    /**
     * synchronized so two threads racing on the first call cannot both see null and each create an
     * instance.
     */
    public static synchronized WithdrawService getInstance() {
        if (instance == null) {
            instance = new WithdrawService();
        }
        return instance;
    }

    public WithdrawService() {
        api = HttpHelper.createService(IWithdrawService.class);
    }

    //修改提现密码
    public Observable<RestCodeResponse> changeWithdrawPassword(String oldPassword, String newPassword) {
        return Obs.uiWorker(api.changeWithdrawPassword(Account.token(), oldPassword, newPassword));
    }

    //执行提现操作验证
    public Observable<RestCodeResponse<WithdrawOrderInfo>> executeWithdrawOperatorCheck(String amount, String openId, String unionId, String leagueId) {
        // The trailing 1 is sent as a fixed argument on every check, so callers cannot vary it.
        return Obs.uiWorker(api.executeWithdrawOperatorCheck(Account.token(), amount, openId, unionId, leagueId, 1));
    }

    //进入从发起提现账户体系
    public Observable<RestCodeResponse<WithdrawOrderInfo>> executeWithdrawOperatorCheckFromSubject(String json) {
        // The content type declares UTF-8 JSON, but the string goes out exactly as given, so the
        // caller must supply well-formed JSON for the endpoint.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(api.executeWithdrawOperatorCheckFromSubject(body));
    }

    //可提现金额
    public Observable<RestCodeResponse<WithdrawAmountInfo>> fetchWithdrawAmountInfo(long leagueId) {
        // leagueId is sent as decimal text; for example, 1024 becomes "1024".
        return Obs.uiWorker(api.fetchWithdrawAmountInfo(Account.token(), String.valueOf(leagueId)));
    }

    //获取提现密码状态信息
    public Observable<RestCodeResponse<PasswordStatusResponse>> fetchWithdrawPasswordStatus() {
        return Obs.uiWorker(api.fetchWithdrawPasswordStatus(Account.token()));
    }

    //获取账户提现详细信息
    public Observable<RestCodeResponse<WithdrawRecordItem>> fetchWithdrawRecordDetail(String orderNo) {
        return Obs.uiWorker(api.fetchWithdrawRecordDetail(Account.token(), orderNo));
    }

    //获取账户提现历史记录
    public Observable<RestCodeResponse<WithdrawRecordListInfo>> fetchWithdrawRecordList(long leagueId, String month, int currentPage, int pageSize) {
        return Obs.uiWorker(api.fetchWithdrawRecordList(Account.token(), String.valueOf(leagueId), month, currentPage, pageSize));
    }

    /**
     * Looks up by the given userId only, without attaching the session token.
     */
    public Observable<RestCodeResponse<Boolean>> hasWechat(String userId) {
        return Obs.uiWorker(api.hasWechat(userId));
    }

    //发送可提现后台短信验证码
    public Observable<RestCodeResponse> sendWithdrawSmsCode(String phone, boolean settingFlag) {
        return Obs.uiWorker(api.sendWithdrawSmsCode(Account.token(), phone, settingFlag));
    }

    //设置、修改提现密码
    public Observable<RestCodeResponse> setWithdrawPassword(String phone, String password, String verifyCode, boolean settingFlag) {
        return Obs.uiWorker(api.setWithdrawPassword(Account.token(), phone, password, verifyCode, settingFlag));
    }

    public Observable<RestCodeResponse> verifyPasswordFromSubject(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // Same raw-JSON handling as executeWithdrawOperatorCheckFromSubject, and likewise without
        // a token.
        return Obs.uiWorker(api.verifyPasswordFromSubject(body));
    }

    //校验提现密码并执行提现
    public Observable<RestCodeResponse> verifyWithdrawPasswordAndExecuteWithdraw(long leagueId, String transactionCode, String password, String openId, String unionId, String nickName, String amount) {
        return Obs.uiWorker(api.verifyWithdrawPasswordAndExecuteWithdraw(Account.token(), String.valueOf(leagueId), transactionCode, password, openId, unionId, nickName, amount));
    }

    //校验提现密码
    public Observable<RestCodeResponse<Integer>> verifyWithdrawPasswordStatus(String password) {
        return Obs.uiWorker(api.verifyWithdrawPasswordStatus(Account.token(), password));
    }
}
