/*
 * Collects the HTTP endpoints as string constants built from three host bases, plus placeholder
 * words for templated query values. Because they are compile-time constants, they can be used
 * directly in the Retrofit request annotations.
 */
package cn.alsafen.liveplus.http;

public class URLs {
	/** www.zhibo.tv */
	public static final String HOST_WWW = "http://www.zhibo.tv";
	
	/** p100-www.zhibo.tv */
	public static final String HOST_P100_WWW="http://p100-www.zhibo.tv";
	/** rest.zhibo.tv */
	public static final String HOST_REST = "http://rest.zhibo.tv";
	
	/**
	 * Each placeholder's value is its own upper-case name, so the redirect templates below
	 * literally read id=ID&token=TOKEN and so on.
	 */
	public static final String PARAM_TOKEN = "TOKEN";
	public static final String PARAM_ID = "ID";
	public static final String PARAM_URL = "URL";
	public static final String PARAM_TYPE = "TYPE";
	public static final String PARAM_EQUIPMENT = "EQUIPMENT";
	
	public static final String REDIRECT_ALL_URL = URLs.HOST_REST
			+ "/redirect/all?id=" + PARAM_ID
			+ "&token="+PARAM_TOKEN
			+ "&equipment="+PARAM_EQUIPMENT
			+ "&type="+PARAM_TYPE;
	public static final String REDIRECT_ECHO_URL = URLs.HOST_WWW
			+ "/app/act/re?"+"token="+PARAM_TOKEN+"&url="+PARAM_URL;

	public static final String ANCHOR_LATEST_LIVE_INFO_URL = URLs.HOST_REST
			+ "/room/anchor-latest-live-info";

	public static final String WOAO_THIRD_LOGIN_URL = URLs.HOST_REST
			+ "/third-login/woao";

	/**
	 * Joining a host base with a path keeps the whole URL absolute, so Retrofit uses it in place
	 * of any base URL.
	 */
	public static final String GET_PUSH_STREAM_URL =
			URLs.HOST_REST + "/stream-third/get-push-stream";

	public static final String GET_ROOM_INFO_URL =
			URLs.HOST_REST + "/room-third/get-room-info";

	public static final String UPDATE_ROOM_INFO_URL =
			URLs.HOST_WWW + "/app/roomThird/updateRoomInfo";

	public static final String NOTIFY_URL =
			URLs.HOST_WWW + "/app/roomThird/notify";

	public static final String PLAYBACK_VIDEO_URL =
			URLs.HOST_REST +  "/woao-video/playback-video";

	public static final String GET_LIVE_EQUIPMENT_URL =
			URLs.HOST_REST + "/room-third/get-live-equipment";
}
