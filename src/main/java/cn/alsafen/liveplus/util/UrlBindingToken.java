/*
 * Builds URLs that carry the session token held by LiveSDK: appending it as a query parameter,
 * filling a statistics redirect template, or wrapping a matching URL in a login redirect. Each
 * method reads the token at call time.
 */
package cn.alsafen.liveplus.util;

import android.net.Uri;
import android.text.TextUtils;

import cn.alsafen.liveplus.LiveSDK;
import cn.alsafen.liveplus.bean.TokenBean;

/**
 * Url绑定Token参数
 */
public class UrlBindingToken {

	/**
	 * 为url添加token认证参数
	 */
	public static String addRedirectToken(String url) {
		if (TextUtils.isEmpty(url)) {
			return url;
		}
		if (LiveSDK.getInstance().getToken() != null) {
			// Picks "&" when a query already exists: "a?x=1" becomes "a?x=1&token=T", and "a"
			// becomes "a?token=T".
			if (url.contains("?")) {
				url = url.concat("&token=").concat(
						LiveSDK.getInstance().getToken().getToken());
					
			} else {
				url = url.concat("?token=").concat(
						LiveSDK.getInstance().getToken().getToken());
			}
		}
		return url;
	}

	/**
	 *拼接 添加统计参数
	 */
	public static String getStatisticsUrl(String id, String type) {

		TokenBean token = LiveSDK.getInstance().getToken();
		String strToken = "";
		if(token != null){
			strToken = token.getToken();
		}
		// A missing token leaves an empty token value rather than dropping the parameter.
		String url = "http://rest.streamsite.example/redirect/all?id=ID&token=TOKEN&equipment=EQUIPMENT&type=TYPE"
				.replace("ID", id)
				.replace("TOKEN", strToken)
				.replace("EQUIPMENT", "1")
				.replace("TYPE", type);
		return url;
	}

	/**
	 * 登陆跳转
	 */
	public static String getTokenUrl(String url) {
		TokenBean token = LiveSDK.getInstance().getToken();
		if (token != null) {
			if (url.contains("streamsite.example")) {
				String token_url = "http://www.streamsite.example/app/act/re?token=TOKEN&url=URL";
				token_url = token_url.replace("TOKEN", token.getToken());
				// The original URL is percent-encoded so that its own query and separators survive
				// as one parameter value.
				token_url = token_url.replace("URL", Uri.encode(url));
				// 只记录原地址，不把token写入日志
				W.i("url", ">>>>>>" + url);
				url = token_url;
			}
		}
		return url;
	}

}
