/*
 * Collects the string keys, page route names and action names passed between the native Android
 * side and the Flutter module, plus two channel names and a few int request codes. Every field is
 * a public static final constant, so other code reads them directly and no instance is needed.
 * FlutterDialogActivity and FlutterLandscapeActivity use some of these keys to fill the parameter
 * map handed to a Flutter fragment. The page names they open are written there as literals whose
 * text equals constants declared here. Several constants share one value, and some pairs differ
 * only in letter case, so choose a constant by its value, not by its name.
 */
package net.renleria.assistant.manager;

/**
 * Each field is initialised with a literal, which makes it a compile-time constant. javac copies
 * the value into every class that reads it, so after a value changes, every user must be
 * recompiled, not just this class.
 */
public class FlutterConstants {

    // flutter 路由

    public final static String RY_DEVICE_PREVIEW_ACTION = "ry_device_preview";


    /**
     * These values serve as map keys, as in FlutterDialogActivity, and String keys match only on
     * exact, case-sensitive text. For example, compId and competitionId (COMPETITION_ID) are two
     * separate keys.
     */
    public final static String COMP_ID = "compId";
    public final static String COMPETITION = "competition";
    /**
     * FlutterDialogActivity adds this key only when its count extra is non-empty, so the receiving
     * side may find the entry missing rather than empty.
     */
    public final static String COUNT = "count";
    public final static String TIME = "time";
    public final static String TITLE = "title";
    public final static String LOGO = "logo";
    public final static String ADDRESS = "address";
    /**
     * Holds the same text as SCHEDULE_ID_PARAM, so either constant writes the same map entry.
     * FlutterLandscapeActivity sends its schedule id under this one.
     */
    public final static String SCHEDULE_ID = "scheduleId";

    public final static String COMP_GROUP_ID = "compGroupId";
    public final static String COMP_STAGE_ID = "compStageId";
    public final static String COMP_AREA_GROUP_ID = "compAreaGroupId";
    public final static String COMP_AREA_ID = "compAreaId";

    public final static String COMP_SEASON_ID = "compSeasonId";
    /**
     * seasonId is distinct from COMP_SEASON_ID (compSeasonId) and LEAGUE_SEASON_ID
     * (leagueSeasonId); a value stored under one of them is not found under the others.
     */
    public final static String SEASON_ID = "seasonId";

    public final static String LEAGUE_NAME = "leagueName";
    public final static String LEAGUE_REASON = "leagueReason";
    public final static String HOME_NAME = "homeName";
    public final static String AWAY_NAME = "awayName";
    public final static String HOME_LOGO = "homeLogo";
    public final static String AWAY_LOGO = "awayLogo";
    public final static String HOME_SCORE = "homeScore";
    public final static String AWAY_SCORE = "awayScore";
    /**
     * homeTeamName differs from HOME_NAME's homeName. HOME_SCORE, HOME_TEAM_SCORE and
     * HOME_TOTAL_SCORE are three further distinct keys, so a value put under one is not read back
     * under another.
     */
    public final static String HOME_TEAM_NAME = "homeTeamName";
    public final static String AWAY_TEAM_NAME = "awayTeamName";
    public final static String LEFT_TITLE = "leftTitle";
    public final static String RIGHT_TITLE = "rightTitle";

    public final static String CONTENT_ID = "contentId";

    public final static String ID = "id";
    public final static String NAME = "name";
    /**
     * The text type equals the intent extra name FlutterDialogActivity uses, but that activity
     * forwards the value to Flutter under IS_SCHEDULE, not under this key.
     */
    public final static String TYPE = "type";

    public final static String MUTE = "mute";

    public final static String DEVICE_ID = "deviceId";
    public final static String DEVICE_INFO_JSON = "deviceInfoJson";
    public final static String DEFAULT_NET_CARD = "defaultNetCard";

    public final static String COMP_TYPE = "compType";
    public final static String COMPETITION_SEASON = "competitionSeason";

    public final static String RTMP_URL = "rtmpUrl";

    public final static String SCHEDULE_START_TIME = "scheduleStartTime";
    public final static String SCHEDULE_END_TIME = "scheduleEndTime";
    /**
     * Same text as LEAGUE_ID_FIELD. FlutterDialogActivity puts its leagueId extra under this
     * constant.
     */
    public final static String LEAGUE_ID = "leagueId";
    public final static String LEAGUE_SEASON_ID = "leagueSeasonId";

    // 参数 设备相关

    public final static String DEVICE_VIDEO_ENCODE_JSON = "deviceVideoEncodeJson";
    public final static String DEVICE_VIDEO_COLOR_JSON = "deviceVideoColorJson";
    /**
     * Unlike its camelCase neighbours, this value is written with underscores,
     * device_preview_image_url, and must be matched exactly in that form.
     */
    public final static String DEVICE_PREVIEW_IMAGE_URL = "device_preview_image_url";
    public final static String PROGRESS = "progress";
    public final static String STATUS = "status";
    /**
     * connectStatus, STATUS (status) and DEVICE_STATUS (deviceStatus) are three separate keys.
     */
    public final static String CONNECT_STATUS = "connectStatus"; // 连接状态
    public final static String SATURATION = "saturation";
    public final static String HUE = "hue";
    public final static String CONTRAST = "contrast";
    public final static String BRIGHTNESS = "brightness";
    public final static String GEAR = "gear";
    public final static String CAMERA_TYPE = "cameraType";

    public final static String CONFIG_TYPE = "configType";

    // 快照
    public final static String PANORAMA_BASE64 = "panoramaBase64";

    // 一些用到的页面

    public final static String LIVE_ROOM_LIST_PAGE = "LiveRoomList"; // 直播间列表
    /**
     * Page values in this block are PascalCase route names. LIVE_ROOM_SHARE_ACTION at the end of
     * the block is instead a lower-case underscore action string.
     */
    public final static String LIVE_ROOM_CREATE_PAGE = "LiveRoomCreate"; // 创建直播间
    public final static String LIVE_ROOM_SETTING_PAGE = "LiveRoomSetting"; // 设置
    public final static String LIVE_ROOM_DATA_PAGE = "LiveRoomData"; // 数据
    public final static String LIVE_ROOM_DETAIL_PAGE = "LiveRoomDetail"; // 详情
    public final static String LIVE_ROOM_SHARE_ACTION = "live_room_share_action"; // 分享直播间

    public final static String SERVICE_ENTRY_PAGE = "ServiceEntry";

    // 公用
    public static final int REQUEST_CODE_112 = 112;
    /**
     * The five request codes are distinct ints, and a new one must not reuse any of them. static
     * final and final static, both used in this class, are the same modifiers written in a
     * different order.
     */
    public static final int REQUEST_CODE_1030 = 1030;
    public static final int REQUEST_CODE_1031 = 1031;
    public static final int REQUEST_CODE_1032 = 1032;
    public static final int REQUEST_CODE_1033 = 1033;

    public static final String CALLBACK_PARAM = "callback";
    /**
     * callBack differs from CALLBACK_PARAM's callback only in the case of one letter, so as map
     * keys the two never match each other.
     */
    public static final String CALL_BACK_PARAM = "callBack";

    // ---- toNative ----

    public final static String PUSH_PAGE_HREF_ACTION = "push_page_href";
    public final static String HREF = "href";
    public final static String URI_PATH = "uriPath";

    /**
     * liveRecord is a separate key from LIVING_RECORD's livingRecord.
     */
    public final static String LIVE_RECORD = "liveRecord";

    // 选择赛程
    public final static String SELECT_SUBJECT_PAGE = "SelectSubjectPage";
    /**
     * The value spells form where the constant name says FROM. Any code on the other side has to
     * use the value's exact text. Every GET_..._FROM_NATIVE_ACTION value and
     * SELECTED_LEAGUE_FROM_COMP_ACTION uses the same form spelling.
     */
    public final static String GET_SELECT_SUBJECT_FROM_NATIVE_ACTION = "get_select_subject_form_native";

    // 实用工具包
    // 创建联赛
    public final static String CREATE_LEAGUE_PAGE = "CreateLeague";
    // 联赛信息
    public final static String LEAGUE_INFO_PAGE = "LeagueInfo";
    public final static String LEAGUE_INFO_EDIT_PAGE = "LeagueInfoEdit";
    // 联赛关键词设置
    public final static String WA_LEAGUE_KEYWORDS_SETUP_PAGE = "WALeagueKeywordsSetup";
    // 联赛添加赛季
    public final static String WA_LEAGUE_CREAT_NEW_SEASON_VIEW_CONTROLLER_PAGE = "WALeagueCreatNewSeasonViewController";

    /**
     * Most WA page values drop the _PAGE suffix of their constant name, for example WAMember.
     * WA_DATA_SAFE_PAGE keeps Page in its value, WADataSafePage.
     */
    public final static String WA_MEMBER_PAGE = "WAMember";
    public final static String WA_COMMENT_MANAGER_PAGE = "WACommentManager";
    public final static String WA_DATA_SAFE_PAGE = "WADataSafePage";
    public final static String WA_STATISTICS_LIVE_PAGE = "WAStatisticsLive";
    public final static String WA_START_LIVE_PAGE = "WAStartLive";
    public final static String WA_PHONE_NARRATE_PAGE = "WAPhoneNarrate";
    public final static String WA_PUSH_STREAM_PREVIEW_PAGE = "WAPushStreamPreview";
    public final static String WA_WEB_VIEW_BUSINESS_CONTROLLER_PAGE = "WAWebViewBusinessController";
    public final static String LIVE_RECORD_SCHEDULE_SETTING_PAGE = "LiveRecordScheduleSetting";
    public final static String FLUTTER_ROUTER_PAGE = "FlutterRouter";

    // ---- call native ----
    public final static String STATE = "state";
    /**
     * STATE above and STATE_CODE further down both hold the text state, so either one names the
     * same entry alongside message and data.
     */
    public final static String MESSAGE = "message";
    public final static String DATA = "data";

    public final static String MODE = "mode";

    /**
     * The two channel names share the com.renleria.renleria-flutter-module prefix and differ only
     * in the last segment, call-native versus native-event. Code naming a channel must use this
     * exact text to reach the same one.
     */
    public final static String CALL_NATIVE_CHANNEL = "com.renleria.renleria-flutter-module.call-native";

    public final static String NATIVE_EVENT_CHANNEL = "com.renleria.renleria-flutter-module.native-event";

    public final static String GET_LOCAL_PLAYBACK_FROM_NATIVE_ACTION = "get_local_playback_form_native";

    // 页面操作
    // 跳转本地录像
    public final static String LOCAL_VIDEO_ACTION = "local_video_action";
    public final static String SHOW_SCORE_SHEET_ACTION = "show_score_sheet";

    public final static String VALUE_ADDED_SERVICES_PAGE = "ValueAddedServices";
    /**
     * Starts with & rather than ?, so it only extends a string that already carries a query. For
     * example, PAY_STATE_CODE_400_URL plus this suffix gives payState?code=400&message=下单失败. Its
     * text is MESSAGE_QUERY_PREFIX followed by a fixed message.
     */
    public final static String ORDER_FAILED_MESSAGE_SUFFIX = "&message=下单失败";

    // 账号流程
    public final static String LOGOUT_ACTION = "logout";

    public final static String GET_PLAYER_ICON_FROM_NATIVE_ACTION = "get_player_icon_form_native";

    /**
     * Uses the same form spelling as the other GET_..._FROM_NATIVE_ACTION values.
     */
    public final static String GET_LEAGUE_NAME_FROM_NATIVE_ACTION = "get_league_name_form_native";

    // 获取权限
    // 摄像机
    public final static String GET_CAMERA_PERMISSION_ACTION = "get_camera_permission";

    // 取地址
    public final static String GET_ADDRESS_FROM_NATIVE_ACTION = "get_address_form_native";

    public final static String PATH = "path";

    // ---- call flutter ----

    public final static String HOME_TEAM_SCORE = "homeTeamScore";

    public final static String ENVIRONMENT = "environment";

    // 时间修正
    public static final String TIME_PATCH_PAGE = "TimePatch";
    /**
     * GetTimePatch is a separate page name from TIME_PATCH_PAGE's TimePatch.
     */
    public static final String GET_TIME_PATCH_PAGE = "GetTimePatch";

    public static final String DEVICE_VIDEO_COLOR_CONFIG_ACTION = "ry_device_video_color_config";
    /**
     * These two config action values end in _config. They are distinct from
     * RY_DEVICE_VIDEO_ENCODE_ACTION and RY_DEVICE_VIDEO_COLOR_ACTION, whose values lack that
     * suffix.
     */
    public static final String DEVICE_VIDEO_ENCODE_CONFIG_ACTION = "ry_device_video_encode_config";


    public final static String TOKEN = "token";
    /**
     * User-Agent is the standard HTTP request header. HTTP header names compare without regard to
     * case, unlike the map keys in this class.
     */
    public final static String USER_AGENT_HEADER = "User-Agent";
    public final static String WOAO_AUTHORIZATION_HEADER = "Woao-Authorization";
    /**
     * Written in lower case with underscores, unlike the hyphenated Woao-Authorization above, so
     * the two name different headers.
     */
    public final static String WOAO_AUTHORIZATION_EXT_HEADER = "woao_authorization_ext";
    public final static String APP_SOURCE_HEADER = "app-source";
    public final static String URL = "url";
    public final static String NAVIGATE_NATIVE_SCHEDULE_ACTION = "navigate_native_schedule";// 跳转native赛程
    public final static String CREATE_SCHEDULE_SELECT_ADDRESS_ACTION = "create_schedule_select_address";
    public final static String IS_SIMULATION = "isSimulation";

    // start sub schedule live
    public final static String START_SUB_SCHEDULE_LIVE_ACTION = "start_sub_schedule_live";

    public final static String SCHEDULE_CONNECT_SOCKET_ACTION = "schedule_connect_socket";
    public final static String SCHEDULE_DISCONNECT_SOCKET_ACTION = "schedule_disconnect_socket";

    // 录像间通讯
    public final static String SCHEDULE_RECORD_TO_DEVICE_ACTION = "schedule_record_to_device";
    public final static String SCHEDULE_RECORD_TO_LIVE_ACTION = "schedule_record_to_live";

    /**
     * This value ends in _action, which most action values here do not, so it cannot be derived
     * from the constant name by dropping the suffix.
     */
    public final static String SCHEDULE_SIGN_ACTION = "schedule_sign_action";

    // 获取手机网络状态
    public final static String PHONE_NETWORK_INFO_ACTION = "phone_network_info";

    // 环境切换
    public final static String ENVIRONMENT_SWITCH_ACTION = "environment_switch";
    /**
     * projectType, PROJECT_TYPE_ID (projectTypeId) and PROJECT_TYPE_NAME (sportProjectName) are
     * three different keys. The text of the last one does not follow its constant name.
     */
    public final static String PROJECT_TYPE = "projectType";


    // 播放录像
    public final static String PLAYBACK_RECORD_NEED_UPLOAD_ACTION = "playback_record_need_upload";

    // 删除本地录像
    public final static String DELETE_TARGET_LOCAL_VIDEO_ACTION = "delete_target_local_video";


    // ---- 跳转 ----
    public final static String SCHEDULE_DETAIL_PAGE = "ScheduleDetail";
    public final static String DELETED_SCHEDULE_LIST_PAGE = "DeletedScheduleList";
    public final static String SCHEDULE_CREATE_PAGE = "ScheduleCreate";
    public final static String CREATE_LEAGUE_FOR_SUBJECT_PAGE = "CreateLeagueForSubject";
    public final static String SCHEDULE_VOUCHER_PAGE = "ScheduleVoucher";

    /**
     * These two action values are camelCase, buyWAMember and shareWAMember, not the underscore
     * style of most actions.
     */
    public final static String BUY_WA_MEMBER_ACTION = "buyWAMember";
    public final static String SHARE_WA_MEMBER_ACTION = "shareWAMember";

    // 订阅
    public final static String OPEN_LEAGUE_ORDER_LIST_ACTION = "open_league_order_list";

    public final static String FOLLOW_SYSTEM = "followSystem";

    /**
     * Name keys and id keys for a place are separate: city and cityId are different entries, and
     * so are province and provinceId, and district and districtId.
     */
    public final static String PROVINCE = "province";
    public final static String CITY = "city";
    public final static String DISTRICT = "district";
    public final static String ADDRESS_NAME = "addressName";
    public final static String LONGITUDE = "longitude";
    public final static String LATITUDE = "latitude";
    public final static String PROVINCE_ID = "provinceId";
    public final static String CITY_ID = "cityId";
    public final static String DISTRICT_ID = "districtId";
    public final static String MATCH_FORMAT = "matchFormat";
    public final static String LEFT_CALLBACK = "leftCallback";
    /**
     * The value abbreviates schedule to scd, modify_scd_place, so it has to be matched by that
     * exact text and not by the wording of the constant name.
     */
    public final static String MODIFY_SCHEDULE_PLACE_ACTION = "modify_scd_place";

    // other
    public final static String EVENT = "event";
    public final static String INDEX = "index";
    public final static String DISTANCE = "distance";
    public final static String COMPETITION_ID = "competitionId";
    public final static String IS_BASKETBALL = "isBasketball";
    /**
     * dayweek is all lower case, not camelCase like most keys here.
     */
    public final static String DAY_WEEK = "dayweek";
    public final static String HOUR = "hour";
    public final static String HOME_TEAM_ID = "homeTeamId";
    /**
     * Same text as STATE. Putting both into one map writes a single entry, and the later put
     * replaces the earlier value.
     */
    public final static String STATE_CODE = "state";

    // 操作
    public final static String UPLOAD_BASE64_IMAGE_ACTION = "upload_base64_image";
    public final static String SELECT_IMAGE_ACTION = "select_image";
    public final static String SELECT_MATERIAL_ACTION = "select_material";
    public final static String SELECT_VIDEO_ACTION = "select_video";
    public final static String SHOW_IMAGE_ACTION = "show_image";

    public final static String IMAGE_DATA = "imageData";
    /**
     * image, IMAGE_DATA (imageData), IMAGE_BASE64 (imageBase64), IMAGE_URL (imageUrl) and
     * IMAGE_URLS (imageUrls) are five separate keys.
     */
    public final static String IMAGE = "image";
    public final static String FILE_ID = "fileId";
    public final static String FILE_SIZE = "fileSize";

    // 个人中心
    public final static String SEX = "sex";

    // 赛程详情
    public static final String ADMIN_TYPE = "adminType";
    public static final String GAMES = "games";

    // 设备配置 flutter
    public final static String DEVICE_CENTER_PAGE = "DeviceCenter"; // 设备中心
    public final static String CAMERA_DEVICE_LIST_PAGE = "CameraDeviceList"; // 摄像机列表
    public final static String RY_DEVICE_CONFIG_PAGE = "RYDeviceConfig";
    public final static String RY_WATER_MARK_SELECT_PAGE = "RYWaterMarkSelect"; // 水印
    public final static String RY_RECORD_AND_WATER_MARK_PAGE = "RYRecordAndWaterMark"; // 录像 和参数 设置
    public final static String RY_WATER_MARK_SET_LOADING_PAGE = "RYWaterMarkSetLoading";
    public final static String RY_DEVICE_SITE_PIC_ACTION = "ry_device_site_pic";
    public final static String RY_DEVICE_NETWORK_INFO_ACTION = "ry_device_network_info";
    public final static String RY_DEVICE_MODE_CONFIG_ACTION = "ry_device_mode_config";
    public final static String RY_DEVICE_VIDEO_ENCODE_ACTION = "ry_device_video_encode";
    public final static String RY_DEVICE_VIDEO_COLOR_ACTION = "ry_device_video_color";
    public final static String RY_DEVICE_SOCKET_CONNECT_ACTION = "ry_device_socket_connect";

    // 设备详情
    public static final String RY_DEVICE_OTA_PAGE = "RYDeviceOta";
    public static final String REFRESH_DEVICE_LIST_ACTION = "refresh_device_list";

    // 直播间创建
    public final static String LIVE_WATER_MARK_SELECT_PAGE = "LiveWaterMarkSelect"; // 水印
    /**
     * LiveWaterMarkSelect, the value of the select page just above, is the page
     * FlutterLandscapeActivity opens. That activity passes the page name as a literal, not through
     * the constant.
     */
    public final static String LIVE_WATER_MARK_CREATE_LOADING_PAGE = "LiveWaterMarkCreateLoading";

    // ws 连接
    public final static String RY_DEVICE_CONNECT_WOAO_SOCKET_ACTION = "ry_device_connect_woao_socket"; // 连接设备
    public final static String RY_DEVICE_CONNECT_WOAO_SOCKET_TO_OTA_ACTION = "ry_device_connect_woao_socket_to_ota";

    public final static String LANGUAGE_PAGE = "Language";
    public static final String SYSTEM_LANGUAGE = "systemLanguage";
    public static final String LANGUAGE = "language";
    public static final String SELECTED_LANGUAGE = "selectedLanguage";

    public final static String ASSISTANT_REFRESH_LEAGUE_INFO_ACTION = "assistant_refresh_league_info";

    public final static String MATCH_SWITCH_LIST_PAGE = "MatchSwitchList";
    public final static String MATCH_STAGE_LIST_PAGE = "MatchStageList";

    public final static String LIVE_RECORD_STATISTICS_PAGE = "LiveRecordStatistics"; // 查看记录

    // 录像跳转flutter
    public final static String SCHEDULE_REPLAYS_PAGE = "ScheduleReplays"; //录像查看
    public final static String SCHEDULE_UPDATE_RECORD_PAGE = "ScheduleUpdateRecord"; //录像升级

    // 内部跳转
    public final static String RY_DEVICE_INFO_ACTION = "ry_device_info"; // 设备信息
    public final static String CREATE_OR_LIVE_GO_AHEAD_ACTION = "create_or_live_go_ahead"; // 即将开始
    public final static String SCHEDULE_LIVE_WATER_STYLE_SELECTED_ACTION = "schedule_live_water_style_selected"; // 水印设置
    /**
     * liveWaterMarkCreate is camelCase, while the neighbouring actions use underscores.
     */
    public final static String LIVE_WATER_MARK_CREATE_ACTION = "liveWaterMarkCreate";
    public final static String SCHEDULE_SHARE_ACTION = "schedule_share"; // 分享
    public final static String RY_DEVICE_DEF_CONFIG_ACTION = "ry_device_def_config";
    public final static String VIDEO_DELETE_ACTION = "video_delete"; // 删除录像
    public final static String VIDEO_DOWNLOAD_ACTION = "video_download"; // 录像下载
    public final static String SAVE_DATA_ACTION = "save_data"; // 保存数据
    public final static String UPDATE_RECORD_CONFIG_ACTION = "update_record_config"; // 更新设备的录像配置
    public final static String GET_RECORD_CONFIG_ACTION = "get_record_config"; // 获取设备的录像配置
    /**
     * The value shortens success to suc, as SUCCESS does.
     */
    public final static String RECOVER_SCHEDULE_SUCCESS_ACTION = "recover_schedule_suc"; // 恢复赛程成功
    public final static String SELECTED_MATCH_ID = "selectedMatchId";
    /**
     * ORDER_FAILED_MESSAGE_SUFFIX is this prefix plus a fixed message. Appending a message this
     * way to a URL such as payState?code=300 adds a second query parameter.
     */
    public final static String MESSAGE_QUERY_PREFIX = "&message=";


    // native 跳转flutter
    public static final String REFRESH_AUTHENTICATION_ACTION = "refresh_authentication"; // 认证成功
    public static final String REFRESH_SUBJECT_LIST_ACTION = "refresh_subject_list"; // 刷新赛程
    public static final String REFRESH_MULTI_SCHEDULE_LIST_ACTION = "refresh_multi_schedule_list"; // 刷新赛程
    public static final String REFRESH_SCHEDULE_LIST_ACTION = "refresh_schedule_list"; // 刷新赛程
    /**
     * The four refresh_..._list values share a comment but are distinct strings: subject,
     * multi_schedule, schedule and end_schedule.
     */
    public static final String REFRESH_END_SCHEDULE_LIST_ACTION = "refresh_end_schedule_list"; // 刷新赛程
    public static final String REFRESH_LEAGUE_LIST_ACTION = "refresh_league_list"; // 刷新联赛列表
    public static final String REFRESH_LIVE_ROOM_LIST_ACTION = "refresh_live_room_list"; // 刷新直播间列表
    public static final String LOGIN_RESULT_CALLBACK_ACTION = "login_result_callback";
    /**
     * This value also uses the form spelling, selected_league_form_comp.
     */
    public static final String SELECTED_LEAGUE_FROM_COMP_ACTION = "selected_league_form_comp";
    public static final String LEAGUE_ADMIN_WECHAT_INVITE_ACTION = "league_admin_wechat_invite";//联赛管理员微信邀请
    /**
     * One declaration holds every name down to TO_SCOREBOARD_ACTION, and each declarator takes the
     * same public static final String modifiers. Entries are separated by commas and only the last
     * ends with a semicolon, so an entry inserted inside the list needs a trailing comma.
     * JOIN_AB_TEST and LIVE_WATER_MARK_BASE64 carry no _ACTION suffix. DISMISS_CURRENT_PAGE_ACTION
     * and JOIN_AB_TEST have camelCase values. RY_DEVICE_MARK_EVENT_ACTION's value begins with ank_
     * rather than ry_.
     */
    public static final String SUBJECT_WITHDRAW_ACTION = "subject_withdraw_action",//撤回赛事
            SUBJECT_EXCHANGE_ACTION = "subject_exchange_action",//赛事置换比赛程
            PROMPT_SET_NETWORK_ACTION = "prompt_set_network",//提示设置网络
            PREVIEW_CAMERA_LIVE_ACTION = "preview_camera_live",//跳转摄像直播预览
            RY_DEVICE_AUTO_MAINTAIN_CONFIG_ACTION = "ry_device_auto_maintain_config",//智能维护设备配置
            RY_DEVICE_AUTO_MAINTAIN_ACTION = "ry_device_auto_maintain",//智能维护设备
            DISMISS_CURRENT_PAGE_ACTION = "dismissCurrentPage",//返回上一级
            OPEN_PRIVATE_SETTING_PAGE_ACTION = "open_private_setting_page",
            JUMP_TO_CHOOSE_LEAGUE_ACTION = "jump_to_choose_league",//跳转到选择联赛
            REQUEST_AUDIO_PERMISSION_ACTION = "request_audio_permission",//请求麦克风权限
            SEND_AUDIO_INFO_TO_RY_ACTION = "send_audio_info_to_ry",//音频设置相关
            SEND_AUDIO_CONFIG_TO_RY_ACTION = "send_audio_config_to_ry",//音频设置相关
            SHOW_ALERT_ACTION = "show_alert_action",
            UPGRADE_SUBJECT_SUCCESS_ACTION = "upgrade_subject_success",//升级赛程成功
            OPEN_RESET_PASSWORD_PAGE_ACTION = "open_reset_password_page",
            LOGIN_WITH_WECHAT_ACTION = "login_with_wechat",//微信登录
            LOGIN_WITH_QQ_ACTION = "login_with_qq",//QQ登录
            PHONE_LOGIN_CODE_SELECT_ACTION = "phone_login_code_select",//手机 登陆地区
            LOC_PHONE_LOGIN_SUCCESS_ACTION = "loc_phone_login_suc",//手机 登陆成功
            LOC_PHONE_UNREGISTER_ACTION = "loc_phone_unregister",//手机未注册
            RY_DEVICE_FACTORY_RESET_ACTION = "ry_device_factory_reset",//恢复出厂设置
            RY_DEVICE_MARK_EVENT_ACTION = "ank_device_mark_event",//设备添加自定义点位
            RY_DEVICE_PRE_VIDEO_MUTE_ACTION = "ry_device_pre_video_mute",//设备音频静音
            RY_DEVICE_ONLY_PRE_ACTION = "ry_device_only_pre",
            RY_DEVICE_REBOOT_ACTION = "ry_device_reboot",//设备重启
            RY_DEVICE_OTA_ACTION = "ry_device_ota",//设备升级
            RY_DEVICE_SPEED_TEST_ACTION = "ry_device_speed_test",//设备测速
            RY_DEVICE_STATUS_ACTION = "ry_device_status",//获取设备状态
            RY_DEVICE_SOCKET_RETRY_ACTION = "ry_device_socket_retry",
            RY_DEVICE_CONNECT_ACTION = "ry_device_connect",//连接设备
            RY_DEVICE_DISCONNECT_ACTION = "ry_device_disconnect",//断开连接
            RY_DEVICE_SAVE_PICTURE_ACTION = "ry_device_save_picture",//保存相册
            RY_DEVICE_RECORD_ACTION = "ry_device_record",//录制
            RY_DEVICE_SCAN_ACTION = "ry_device_scan",//扫描设备
            RY_DEVICE_CONFIG_ACTION = "ry_device_config",//修改配置
            CLEAR_LOCAL_VIDEO_ACTION = "clear_local_video",//清理本地录像空间
            CONSULTATION_SERVICE_ACTION = "consultation_service",//咨询客服
            JOIN_AB_TEST = "joinABTest",
            RECORD_VERSION_EXCHANGED_ACTION = "record_version_exchanged",
            SEARCH_RY_DEVICE_ACTION = "search_ry_device",//搜索局域网设备
            SEND_SCORE_INFO_TO_RY_ACTION = "send_score_info_to_ry",
            LIVE_WATER_MARK_BASE64 = "live_water_mark_base64",
            DISMISS_LIVE_WATER_MARK_ACTION = "dismiss_live_water_mark",
            TO_SCOREBOARD_ACTION = "to_scoreboard";

    // native 跳转flutter 参数
    public static final String VERSION = "version";

    public final static String ROUTER = "router";
    public final static String GIFT_SWITCH = "giftSwitch";
    public final static String WELCOME_MESSAGE = "welcomeMessage";

    // 图片、视频选择

    public final static String IMAGE_BASE64 = "imageBase64";

    public final static String KEYBOARD_IS_SHOW = "keyboardIsShow"; // 键盘是否显示

    /**
     * Both status queries use the form spelling. GET_DEVICE_STATUS_FROM_NATIVE_ACTION is also a
     * different string from RY_DEVICE_STATUS_ACTION's ry_device_status.
     */
    public final static String GET_KEYBOARD_STATUS_FROM_NATIVE_ACTION = "get_keyboard_status_form_native"; // 获取键盘状态
    public final static String GET_DEVICE_STATUS_FROM_NATIVE_ACTION = "get_device_status_form_native"; // 获取设备状态
    public final static String GET_PIC_URL_FROM_NATIVE_ACTION = "get_pic_url_form_native";

    /**
     * These keys share the lower-case n_ prefix. They are separate entries from the camelCase keys
     * of similar meaning, such as WIDTH and LENGTH.
     */
    public final static String N_DATA_PARAM = "n_data";
    public final static String N_WIDTH_PARAM = "n_width";
    public final static String N_LENGTH_PARAM = "n_length";
    public final static String N_SIZE_PARAM = "n_size";
    public final static String N_TYPE_PARAM = "n_type";
    public final static String N_COUNT_PARAM = "n_count";
    public final static String N_CODE_PARAM = "n_code";

    /**
     * wxpay is lower case with no underscore, unlike most action values.
     */
    public final static String WX_PAY_ACTION = "wxpay";
    /**
     * The three pay-state strings are identical except for the value after code=.
     */
    public final static String PAY_STATE_CODE_200_URL = "payState?code=200";
    public final static String PAY_STATE_CODE_300_URL = "payState?code=300";
    public final static String PAY_STATE_CODE_400_URL = "payState?code=400";

    public final static String DEVICE_STATUS = "deviceStatus";

    // 图片数据
    public final static String DATA_TYPE = "dataType";

    public final static String HOME_TOTAL_SCORE = "homeTotalScore";
    public final static String AWAY_TOTAL_SCORE = "awayTotalScore";

    public final static String LIVE_INFOS = "liveInfos";

    public final static String PAGE = "page";
    public final static String LIVE_PLAN_ID = "livePlanId";
    public final static String LIVE_CONTENT = "liveContent";

    public final static String SUBJECT_ID = "subjectId";

    /**
     * The success key is the short text suc.
     */
    public final static String SUCCESS = "suc";

    public final static String DEVICE_CONFIG_ACTION = "device_config"; // 设备联网
    public final static String SSID = "ssid";
    /**
     * The password key's text is passwd, not password.
     */
    public final static String PASSWORD = "passwd";
    public final static String BSSID = "bssid";
    public final static String AUTH_MODE = "authMode";
    public final static String EXCV_COME = "excvCome";

    public final static String CONNECTED_DEVICE_WIFI = "connectedDeviceWifi";
    public final static String IS_PRESENT = "isPresent";

    // wifi模块相关
    public final static String WIFI_LIST = "wifiList";

    public final static String WIFI_DEVICE_CONNECT_STATE_ACTION = "wifi_device_connect_state";
    public final static String WIFI_DEVICE_SHOW_TIME_ACTION = "wifi_device_show_time";

    public final static String PROJECT_TYPE_ID = "projectTypeId";

    // 公用
    public static final String RECORD_STATUS = "recordStatus";
    public static final String ENABLE = "enable";
    public static final String MIX_VOLUME_WEIGHT = "mixVolumeWeight";
    public static final String BACK_VOLUME_WEIGHT = "backVolumeWeight";
    public static final String GAME_SIDE = "gameSide";


    // 通用
    public static final String BASKET_PROJECT = "basketProject";
    public static final String SNAP_LIVE_ID = "snapLiveId";

    public static final String SUPER_PART = "superPart";
    public static final String PART = "part";
    /**
     * ipAddress and IP (ip) are separate keys.
     */
    public static final String IP_ADDRESS = "ipAddress";

    public static final String CAN_JUMP = "canJump";
    public static final String TIME_STAMP = "timeStamp";
    /**
     * FlutterDialogActivity stores its type extra under this key.
     */
    public static final String IS_SCHEDULE = "isSchedule";

    public final static String APP_BUILD_CODE = "appBuildCode";

    public final static String HAS_BATTERY = "hasBattery";
    public static final String PARTNER_ID = "partnerId";

    public final static String IS_STATISTICS_LIVE = "isStatisticsLive";
    public final static String POWER_PERCENT = "powerPercent";


    /**
     * rtmp differs from RTMP_URL's rtmpUrl, so the two are separate keys.
     */
    public final static String RTMP = "rtmp";
    public final static String ENC_TYPE = "encType";
    public final static String SAME_LAN = "sameLAN";
    public final static String IP = "ip";
    /**
     * timestamp is all lower case, so it is a different key from TIME_STAMP's timeStamp.
     */
    public final static String TIMESTAMP = "timestamp";
    public final static String NONCE_STR = "nonceStr";
    public final static String SIGN = "sign";
    public final static String CODE = "code";
    public final static String BUFF = "buff";
    public final static String RATE = "rate";
    public final static String USE_DEVICE_SOCKET = "useDeviceSocket";

    // 设备信息
    public final static String FIRM_WARE_VERSION = "firmWareVersion";

    public final static String IMAGE_URL = "imageUrl";
    public final static String VIDEO_STATUS_ACTION = "video_status";

    public final static String VIDEO_URL = "videoUrl";

    //三方直播地址
    public final static String PULL_URL ="pullUrl" ;

    public static final String IMAGE_URLS = "imageUrls";
    /**
     * The plurals imageUrls and videoUrls are distinct from the singular IMAGE_URL and VIDEO_URL
     * keys.
     */
    public static final String VIDEO_URLS = "videoUrls";

    public static final String LOCAL_DATA_LIST = "localDataList";
    public final static String START_INDEX = "startIndex";

    public static final String TO_PAGE = "toPage";

    public final static String CURRENT_LANGUAGE = "currentLanguage";
    public final static String UPLOAD_DB = "uploadDB";
    public final static String UPLOAD_CLASS_ID = "uploadClassId";


    public static final String HEAD_IMG_URL = "headImgUrl";

    public static final String USER_NAME = "userName";
    public static final String USER_NICK_NAME = "userNickName";
    /**
     * userName, userNickName and userId are separate keys.
     */
    public static final String USER_ID = "userId";

    public static final String CREATE_TIME = "createTime";
    public static final String SECRET_KEY = "secretKey";
    public static final String SECRET_ID = "secretId";
    public final static String ROOM_ID = "roomId";

    /**
     * The action text create_league_for_subject differs from CreateLeagueForSubject, the page name
     * held by CREATE_LEAGUE_FOR_SUBJECT_PAGE.
     */
    public static final String CREATE_LEAGUE_FOR_SUBJECT_ACTION = "create_league_for_subject";

    //录制
    public final static String LIVING_RECORD = "livingRecord";

    public final static String ONLINE = "online";

    /**
     * engine_id uses an underscore, not the camelCase of most keys.
     */
    public final static String ENGINE_ID = "engine_id";

    // schedule-subject
    public final static String SELECT_SUBJECT = "selectSubject";

    /**
     * The key's text is sportProjectName, which does not follow the constant name.
     */
    public final static String PROJECT_TYPE_NAME = "sportProjectName";

    /**
     * A second constant for leagueId; it and LEAGUE_ID write the same map entry.
     */
    public final static String LEAGUE_ID_FIELD = "leagueId";

    // 页面
    public final static String WA_LOGIN_PAGE = "WALogin";
    public final static String DEVICE_HOME_PAGE = "DeviceHome";
    public final static String SCHEDULE_DETAIL_BEFORE_PAGE = "ScheduleDetailBefore";
    public final static String SCHEDULE_DETAIL_AFTER_PAGE = "ScheduleDetailAfter";
    /**
     * ScheduleDetailPage is a different route from SCHEDULE_DETAIL_PAGE's ScheduleDetail.
     */
    public final static String SCHEDULE_DETAIL_PAGE_NAME = "ScheduleDetailPage";
    public final static String LIVE_REVIEW_PAGE = "LiveReview";
    public final static String LIVE_REVIEW_NEW_PAGE = "LiveReviewNew";
    public final static String MANAGE_INSTITUTIONAL_PAGE = "ManageInstitutional";
    public final static String ADD_INSTITUTIONAL_PAGE_SELECT_TYPE_PAGE = "AddInstitutionalPageSelectType";
    public final static String SEASON_LIST_PAGE = "SeasonList";
    public final static String ADVERTISEMENT_MANAGER_PAGE = "AdvertisementManager";
    public final static String AUTHENTICATION_PAGE = "Authentication";
    public final static String AUTH_INFO_PAGE = "AuthInfo";
    public final static String SESSION_PURCHASE_PAGE = "SessionPurchase";
    /**
     * FlutterDialogActivity opens this page by the literal InsActionCanGoAhead, not through this
     * constant, so changing the value here leaves that call unchanged.
     */
    public final static String INS_ACTION_CAN_GO_AHEAD_PAGE = "InsActionCanGoAhead";
    public final static String ADD_WORKER_PAGE = "AddWorker";
    public final static String DEVICE_MARK_PAGE = "DeviceMark";
    public final static String LEAGUE_SUBJECT_MANAGER_PAGE = "LeagueSubjectManager";

    // 操作
    public final static String SEASON_CHANGE_ACTION = "season_change";
    public final static String REFRESH_WORK_MENU_ACTION = "refresh_work_menu";
    public final static String GET_DEVICE_VIDEO_LIST_ACTION = "get_device_video_list";
    public final static String SHOW_LIVE_DATA_ACTION = "show_live_data";
    public final static String LIVE_ROOM_SET_INFO_ACTION = "live_room_set_info";
    public final static String JUMP_TO_FREE_WATCH_ACTION = "jump_to_free_watch";
    /**
     * openWebPage is camelCase, unlike the underscore style of the other actions in this block.
     */
    public final static String OPEN_WEB_PAGE_ACTION = "openWebPage";
    public final static String UPLOAD_VIDEO_PROGRESS_ACTION = "upload_video_progress";
    public final static String PING_RY_DEVICE_ACTION = "ping_ry_device";
    public final static String SEND_TIME_PATCH_TO_RY_ACTION = "send_time_patch_to_ry";
    /**
     * send_time_patch_to_ry and set_time_patch_to_ry differ by a single verb, so swapping them
     * selects the other action.
     */
    public final static String SET_TIME_PATCH_TO_RY_ACTION = "set_time_patch_to_ry";

    // 参数
    public final static String PARAMS = "params";
    public final static String ADDRESS_ID = "addressId";
    public final static String STYLE = "style";
    public final static String CARD_NUM = "cardNum";
    public final static String PHONE = "phone";
    public final static String SERIAL_NUMBER = "serialNumber";
    /**
     * firmwareVersion, with a lower-case w, is a separate key from FIRM_WARE_VERSION's
     * firmWareVersion.
     */
    public final static String FIRMWARE_VERSION = "firmwareVersion";
    public final static String EXTEND_INFO = "extendInfo";
    /**
     * Holds the same text as SCHEDULE_ID, scheduleId.
     */
    public final static String SCHEDULE_ID_PARAM = "scheduleId";
    public final static String PROXY = "proxy";
    public final static String HOME_TEAM_COLOR = "homeTeamColor";
    public final static String AWAY_TEAM_COLOR = "awayTeamColor";
    public final static String APP_BAR_HEIGHT = "appBarHeight";
    public final static String BIT_RATE = "bitRate";
    public final static String EQUIPMENT_UNIQUE = "equipmentUnique";
    public final static String HOME_TEAM_FOUL_COUNT = "homeTeamFoulCount";
    public final static String AWAY_TEAM_FOUL_COUNT = "awayTeamFoulCount";
    /**
     * awayTeamScore is distinct from AWAY_SCORE's awayScore and AWAY_TOTAL_SCORE's awayTotalScore.
     */
    public final static String AWAY_TEAM_SCORE = "awayTeamScore";
    public final static String PRICE_ID = "priceId";
    public final static String VALUE = "value";
    public final static String IDF = "idf";
    public final static String PREPAY_ID = "prepayId";
    /**
     * package is a reserved word in Java, but here it is only string text, so it is a valid value.
     */
    public final static String PACKAGE = "package";
    public final static String SUBJECT_NAME = "subjectName";
    public final static String LENGTH = "length";
    public final static String NEED_UPLOAD = "needUpload";
    public final static String GAME_CODE = "gameCode";
    public final static String WIDTH = "width";
    public final static String HEIGHT = "height";
    public final static String POSITION = "position";
    public final static String CUTOUT = "cutout";


}
