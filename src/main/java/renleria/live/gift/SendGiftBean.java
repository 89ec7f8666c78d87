/*
 * Describes one gift send: the sender, the gift, display strings and a stay time, plus a per-send
 * size and a running combo count. The user and gift ids are set only in the constructor, while the
 * display strings and the count can change later. clone gives a shallow field copy through
 * Object.clone, which works because the class implements Cloneable.
 */
package renleria.live.gift;

/**
 * 一次送礼，同一用户连送同一礼物时合并计数
 */
public class SendGiftBean implements Cloneable {

    private int theUserId;//送礼用户id
    private int theGiftId;//礼物id
    private String giftDesc;//礼物描述
    private String userName;
    private String userHead;
    private String giftImg;//礼物图片
    private long theGiftStay;//礼物展示时长（毫秒）
    /**
     * Defaults to 1, and no method here changes it.
     */
    private int theSendGiftSize = 1;//本次送出的数量
    /**
     * Starts at 0; setTheGiftCount replaces the value rather than adding to it, so the caller
     * computes the running total.
     */
    private int theGiftCount;//连送累计数量

    public SendGiftBean(int theUserId, int theGiftId, String giftDesc, String userName, String userHead, String giftImg, long theGiftStay) {
        this.theUserId = theUserId;
        this.theGiftId = theGiftId;
        this.giftDesc = giftDesc;
        this.userName = userName;
        this.userHead = userHead;
        this.giftImg = giftImg;
        this.theGiftStay = theGiftStay;
    }

    public int getTheUserId() {
        return theUserId;
    }

    public int getTheGiftId() {
        return theGiftId;
    }

    public String getGiftDesc() {
        return giftDesc;
    }

    public void setGiftDesc(String giftDesc) {
        this.giftDesc = giftDesc;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public int getTheSendGiftSize() {
        return theSendGiftSize;
    }

    public int getTheGiftCount() {
        return theGiftCount;
    }

    public void setTheGiftCount(int theGiftCount) {
        this.theGiftCount = theGiftCount;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
