/*
 * Models one message from a paged list and lets the user act on it. agree, reject and cancel each
 * ask MessageService for an Observable keyed by this message's id. The state after acting is held
 * in handleResult, which callers can set locally; nothing here sends that value anywhere.
 */
package net.renleria.message;

import net.renleria.network.response.Nothing;
import net.renleria.network.service.MessageService;

import rx.Observable;

/**
 * 消息 (message-service/playerMessage/listPageByScope)
 * handleResult: 0 pending, 1 agreed, 2 rejected, 3 canceled
 */
public class Message {

    /**
     * The only input to agree, reject and cancel; it is boxed, so it can be null.
     */
    private Long messageId;
    private int actionId;
    private int actionType;
    private int audienceRole;
    private int handleResult;
    private String title;
    private String body;
    private String headPath;
    private String createTime;
    private long fromUserId;
    /**
     * Boxed like the other scope ids below, so each one can be null and must be checked before
     * unboxing to long.
     */
    private Long leagueId;
    private Long seasonId;
    private Long teamId;
    private Long scheduleId;

    public Observable<Nothing> agree() {
        return MessageService.getInstance().agree(messageId);
    }

    public Observable<Nothing> reject() {
        return MessageService.getInstance().reject(messageId);
    }

    public Observable<Nothing> cancel() {
        return MessageService.getInstance().cancel(messageId);
    }

    public Long getMessageId() {
        return messageId;
    }

    public int getActionId() {
        return actionId;
    }

    public int getActionType() {
        return actionType;
    }

    public int getAudienceRole() {
        return audienceRole;
    }

    public int getHandleResult() {
        return handleResult;
    }

    /**
     * Changes only this in-memory value, e.g. to 1 after a successful agree; the server is not
     * told here.
     */
    public void setHandleResult(int handleResult) {
        this.handleResult = handleResult;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getHeadPath() {
        return headPath;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public Long getLeagueId() {
        return leagueId;
    }

    public Long getSeasonId() {
        return seasonId;
    }

    public Long getTeamId() {
        return teamId;
    }

    public Long getScheduleId() {
        return scheduleId;
    }
}
