/*
 * Takes all its behaviour from Umeng's WXCallbackActivity and adds no members.
 */
package net.renleria.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
