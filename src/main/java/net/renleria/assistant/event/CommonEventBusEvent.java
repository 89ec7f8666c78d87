/*
 * Event object carrying an action string and an optional url. The public constants give the action
 * values, and each one's own comment names the change it signals. The action can only be set at
 * construction, while url also has a setter.
 */
package net.renleria.assistant.event;

public class CommonEventBusEvent {
    /**
     * Set only by a constructor; there is no setter, so the action is fixed for the object's life.
     */
    private String eventAction;
    /**
     * Null unless the two-argument constructor or setUrl supplies it.
     */
    private String url;

    /*当前选中的联赛发生变化
    *
    * */
    public static final String SELECTED_LEAGUE_HAS_CHANGED="selected_league_has_changed";
    /*联赛赛季发生变化
    * */
    public static final String LEAGUE_SEASON_HAS_CHANGED="league_season_has_changed";
    /*联赛赛程数量发生变化
    * */
    public static final String LEAGUE_SCHEDULE_COUNT_HAS_CHANGED="league_schedule_count_has_changed";
    /*联赛中某个比赛发生变化
    * */
    public static final String LEAGUE_SCHEDULE_HAS_CHANGED="league_schedule_has_changed";

    /*用户动态有更新
    * */
    public static final String USER_DYNAMIC_HAS_CHANGED="user_dynamic_has_changed";


    /*用户信息有更新
    * */
    public static final String USER_INFO_HAS_CHANGED="user_info_has_changed";

    /*直播状态变化
    * */
    public static final String LIVE_ROOM_HAS_CHANGED="live_room_has_changed";

    /*
    * 消息变化
    * */
    public static final String MESSAGE_CHANGED="message_changed";

    /*打开WEBActivity*/
    public static final String JUMP_WEB_ACTIVITY="jump_web_activity";

    /*更改赛程时间
    * */
    public static final String CHANGE_SCHEDULE_TIME="change_schedule_time";

    /*更改体育中心
    * */
    public static final String CHANGE_SPORT_CENTER="change_sport_center";

    /*创建比赛*/
    public static final String CREATE_SCHEDULE="create_schedule";

    /*创建非比赛*/
    public static final String CREATE_NON_SCHEDULE="create_non_schedule";

    /*打开创建错误比赛activity*/
    public static final String JUMP_WRONG_SCHEDULE_ACTIVITY="jump_wrong_schedule_activity";

    /*打开旧版逐球录入*/
    public static final String OLD_RECORD_VERSION="old_record_version";

    /**
     * For actions that need no url; getUrl then returns null.
     */
    public CommonEventBusEvent(String eventAction) {
        this.eventAction = eventAction;
    }

    public CommonEventBusEvent(String eventAction, String url) {
        this.eventAction = eventAction;
        this.url = url;
    }

    public String getEventAction() {
        return eventAction;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Labels the action as mEventAction rather than by its field name; a null action or url
        // prints as the text null.
        return "CommonEventBusEvent{" +
                "mEventAction='" + eventAction + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
