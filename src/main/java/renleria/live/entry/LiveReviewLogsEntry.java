/*
 * One entry of a live's operation log: when it happened, who did it by name and phone, and a text
 * description, all kept as strings with getters only.
 */
package renleria.live.entry;

/**
 * 直播操作记录
 */
public class LiveReviewLogsEntry {

    private String createTime;
    private String operatorName;
    private String operatorPhone;
    private String description;

    public String getCreateTime() {
        return createTime;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOperatorPhone() {
        return operatorPhone;
    }

    public String getDescription() {
        return description;
    }
}
