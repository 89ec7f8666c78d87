/*
 * Plain mutable data holder for one message: four int fields, a text and a time, each with a
 * getter and a setter. The full constructor copies all six arguments in order and validates none
 * of them.
 */
package net.renleria.model;

public class RenleriaAppMessage {
    private int type;
    private int userId;
    private int circleId;  //圈子id
    private int suserId;
    private String text;   //消息
    /**
     * Boxed Long, unlike the int fields, so it stays null until set and getTime can return null;
     * unboxing that null throws NullPointerException.
     */
    private Long time;     //时间

    public RenleriaAppMessage(int type, int userId, int circleId, int suserId, String text, Long time) {
        this.type = type;
        this.userId = userId;
        this.circleId = circleId;
        this.suserId = suserId;
        this.text = text;
        this.time = time;
    }

    /**
     * Leaves every int field at 0 and both reference fields null, for code that fills the object
     * through the setters.
     */
    public RenleriaAppMessage() {
    }

    public int getCircleId() {
        return circleId;
    }

    public int getSuserId() {
        return suserId;
    }

    public String getText() {
        return text;
    }

    public Long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public void setSuserId(int suserId) {
        this.suserId = suserId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
