package net.renleria.chinaSportLive.event;

/**
 * 记录赛程 直播倒计时结束  去开播
 */
public class ScheduleTimeFinishEvent {
}
