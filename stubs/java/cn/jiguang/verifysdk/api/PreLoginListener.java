// Stand-in for JVerification's PreLoginListener (cn.jiguang.verifysdk.api).
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content, String operator);
}
