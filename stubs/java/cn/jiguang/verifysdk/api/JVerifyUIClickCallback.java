// Stand-in for JVerification's JVerifyUIClickCallback (cn.jiguang.verifysdk.api): a tap on a custom
// view of the auth page.
package cn.jiguang.verifysdk.api;

public interface JVerifyUIClickCallback {
}
