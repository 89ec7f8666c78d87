// Stand-in for JVerification's VerifyListener (cn.jiguang.verifysdk.api): the outcome of getToken or
// loginAuth, with the carrier and the token.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator, String token);
}
