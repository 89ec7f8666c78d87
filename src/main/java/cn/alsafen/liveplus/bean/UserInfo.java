/*
 * A serializable data holder for a user's profile: identity, avatar, room, level and balance
 * fields, plus two LevelBean progress objects. Nearly every value is a String, including flags and
 * amounts, so readers compare against text such as "1" and parse numbers themselves. Only
 * redgiftCash is a double. Getters and setters store and return values with no checks or
 * conversion. Fields marked deprecated still have accessors and still appear in toString.
 * ThirdLoginUserinfo extends this class and inherits all of it.
 */
package cn.alsafen.liveplus.bean;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {
    private String uhimg;//头像
    /**
     * The deprecation mark does not stop this field from being stored, serialized, or printed by
     * toString.
     */
    @Deprecated
    private String uhimgb;//头像大图
    private String uid;//用户id
    @Deprecated
    private String urtitle;//荣誉，1
    @Deprecated
    private String usname;//用户联合id

    @Deprecated
    private String rvnum;//荣誉，2

    private String uname;//用户名
    private String roomid;//用户房间id
    /**
     * The states are digit strings, so compare with equals, for example
     * "2".equals(getIdentityAuthStatus()) to test for approval. The field is null until it is set.
     */
    private String identityAuthStatus;//身份认证状态 0:未认证 1：认证审核中 2：认证通过 3：认证失败
    @Deprecated
    private String follownum;//用户被加关注数
    @Deprecated
    private String urlogo; //荣誉，3

    private String userfrom; //用户来源

    private String uhlevel;//对应等级如土豪等级 可无
    private String bobeans;//播豆
    /**
     * The balance is text, so a caller must parse it, and null or non-numeric values reach the
     * caller unchanged.
     */
    private String bomoney;//余额
    @Deprecated
    private String uemail;//用户邮箱
    private String mobile;
    private String roomNotice;
    @Deprecated
    private String roomIsLive;//判断主播是否开通

    private String urlevel;//对应用户等级

    /**
     * This is the only primitive field. An instance that was never set reads 0.0 instead of null,
     * and toString prints it without quotes.
     */
    private double redgiftCash;//红包余额

    private String wxOpenid;

    private String richexp;//用户经验
    private String userSex;//用户性别

    //是否主播 1是 0不是
    private String uihoster;

    private String sourceImg;//开播来源LOGO
    private String sourceUrl;//开播来源链接

    /**
     * Both LevelBean objects travel with this object when it is serialized, so LevelBean must also
     * be Serializable for serialization to succeed.
     */
    private LevelBean uhlevelProgress;//土豪等级
    private LevelBean urlevelProgress;//主播等级

    /**
     * This is the only field with a default. A fresh instance reports "0" here while the other
     * Strings start out null.
     */
    private String isFirstCz = "0";// 是否首次充值 0：不是，1：是

    private String pendant;
    private String commentaryTag;//解说(MC)#1是解说 #0非解说

   private String isVip;//是否会员(0:否 1:是)
   /**
    * This carries the same meaning as uihoster according to the two fields' comments, but each has
    * its own setter and nothing keeps them equal.
    */
   private String isHost;//是否主播(0: 否 1：是)
   private String isLive;//是否开播(0: 否 1： 是)

    /**
     * Getters return the stored value as it is, null if it was never set, with no fallback or
     * conversion.
     */
    public String getRvnum() {
        return rvnum;
    }

    public String getFollownum() {
        return follownum;
    }

    public String getRoomIsLive() {
        return roomIsLive;
    }

    public String getUrlevel() {
        return urlevel;
    }

    public String getRoomNotice() {
        return roomNotice;
    }

    public String getPendant() {
        return pendant;
    }

    public void setPendant(String pendant) {
        this.pendant = pendant;
    }

    public String getUserfrom() {
        return userfrom;
    }

    /**
     * This returns 0.0 on a fresh instance, because the primitive field cannot be null.
     */
    public double getRedgiftCash() {
        return redgiftCash;
    }

    public String getRichexp() {
        return richexp;
    }

    public String getUrlogo() {
        return urlogo;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getUihoster() {
        return uihoster;
    }

    public String getSourceImg() {
        return sourceImg;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getIdentityAuthStatus() {
        return identityAuthStatus;
    }

    public LevelBean getUhlevelProgress() {
        return uhlevelProgress;
    }

    public LevelBean getUrlevelProgress() {
        return urlevelProgress;
    }

    /**
     * This returns "0" until the setter runs, because of the field initializer.
     */
    public String getIsFirstCz() {
        return isFirstCz;
    }

    public String getCommentaryTag() {
        return commentaryTag;
    }

    public String getUemail() {
        return uemail;
    }

    public String getWxOpenid() {
        return wxOpenid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUhimg() {
        return uhimg;
    }

    public String getUhimgb() {
        return uhimgb;
    }

    public String getUid() {
        return uid;
    }

    public String getUrtitle() {
        return urtitle;
    }

    public String getUsname() {
        return usname;
    }

    public String getUname() {
        return uname;
    }

    public String getRoomid() {
        return roomid;
    }

    public String getUhlevel() {
        return uhlevel;
    }

    public String getBobeans() {
        return bobeans;
    }

    public String getBomoney() {
        return bomoney;
    }

    public void setRvnum(String rvnum) {
        this.rvnum = rvnum;
    }

    public void setFollownum(String follownum) {
        this.follownum = follownum;
    }

    public void setRoomIsLive(String roomIsLive) {
        this.roomIsLive = roomIsLive;
    }

    public void setUrlevel(String urlevel) {
        this.urlevel = urlevel;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }

    public void setRichexp(String richexp) {
        this.richexp = richexp;
    }

    public void setUserfrom(String userfrom) {
        this.userfrom = userfrom;
    }

    /**
     * The value is stored as given. A negative amount or NaN is neither rejected nor rounded.
     */
    public void setRedgiftCash(double redgiftCash) {
        this.redgiftCash = redgiftCash;
    }

    public void setUrlogo(String urlogo) {
        this.urlogo = urlogo;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public void setUihoster(String uihoster) {
        this.uihoster = uihoster;
    }

    public void setSourceImg(String sourceImg) {
        this.sourceImg = sourceImg;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setIdentityAuthStatus(String identityAuthStatus) {
        this.identityAuthStatus = identityAuthStatus;
    }

    public void setUhlevelProgress(LevelBean uhlevelProgress) {
        this.uhlevelProgress = uhlevelProgress;
    }

    public void setUrlevelProgress(LevelBean urlevelProgress) {
        this.urlevelProgress = urlevelProgress;
    }

    /**
     * Passing null here replaces the "0" default, after which the getter returns null.
     */
    public void setIsFirstCz(String isFirstCz) {
        this.isFirstCz = isFirstCz;
    }

    public void setCommentaryTag(String commentaryTag) {
        this.commentaryTag = commentaryTag;
    }

    public void setUemail(String uemail) {
        this.uemail = uemail;
    }

    public void setWxOpenid(String wxOpenid) {
        this.wxOpenid = wxOpenid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUhimg(String uhimg) {
        this.uhimg = uhimg;
    }

    public void setUhimgb(String uhimgb) {
        this.uhimgb = uhimgb;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrtitle(String urtitle) {
        this.urtitle = urtitle;
    }

    public void setUsname(String usname) {
        this.usname = usname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setUhlevel(String uhlevel) {
        this.uhlevel = uhlevel;
    }

    public void setBobeans(String bobeans) {
        this.bobeans = bobeans;
    }

    public void setBomoney(String bomoney) {
        this.bomoney = bomoney;
    }

    /**
     * Declared after the accessors, but it is an ordinary field like the rest. It is serialized
     * with the object yet left out of toString.
     */
    private String authInfo;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getIsHost() {
        return isHost;
    }

    public void setIsHost(String isHost) {
        this.isHost = isHost;
    }

    public String getIsLive() {
        return isLive;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    @Override
    public String toString() {
        // The string is built by concatenation. String fields are wrapped in single quotes, and a
        // null prints as the text null. With uid "7" and uname unset, the output starts
        // UserInfo{uid='7', uname='null', and so on. redgiftCash and the two LevelBean fields
        // print without quotes, and the beans print through their own toString. Every field except
        // authInfo is listed.
        return "UserInfo{" +
                "uid='" + uid + '\'' +
                ", uname='" + uname + '\'' +
                ", uemail='" + uemail + '\'' +
                ", usname='" + usname + '\'' +
                ", uhimgb='" + uhimgb + '\'' +
                ", uhimg='" + uhimg + '\'' +
                ", urtitle='" + urtitle + '\'' +
                ", urlogo='" + urlogo + '\'' +
                ", rvnum='" + rvnum + '\'' +
                ", uhlevel='" + uhlevel + '\'' +
                ", roomid='" + roomid + '\'' +
                ", userfrom='" + userfrom + '\'' +
                ", follownum='" + follownum + '\'' +
                ", mobile='" + mobile + '\'' +
                ", bomoney='" + bomoney + '\'' +
                ", bobeans='" + bobeans + '\'' +
                ", roomNotice='" + roomNotice + '\'' +
                ", roomIsLive='" + roomIsLive + '\'' +
                ", urlevel='" + urlevel + '\'' +
                ", redgiftCash=" + redgiftCash +
                ", wxOpenid='" + wxOpenid + '\'' +
                ", richexp='" + richexp + '\'' +
                ", userSex='" + userSex + '\'' +
                ", uihoster='" + uihoster + '\'' +
                ", sourceImg='" + sourceImg + '\'' +
                ", sourceUrl='" + sourceUrl + '\'' +
                ", identityAuthStatus='" + identityAuthStatus + '\'' +
                ", uhlevelProgress=" + uhlevelProgress +
                ", urlevelProgress=" + urlevelProgress +
                ", isFirstCz='" + isFirstCz + '\'' +
                ", pendant='" + pendant + '\'' +
                ", commentaryTag='" + commentaryTag + '\'' +
                ", isVip='" + isVip + '\'' +
                ", isHost='" + isHost + '\'' +
                ", isLive='" + isLive + '\'' +
                '}';
    }
}
