/*
 * Holds one chat-room message as a mutable value object: getters and setters over sender, gift,
 * level, VIP and room fields, a prepared SpannableStringBuilder and several boolean flags. Each
 * method only reads or writes its own field, so there is no validation, no shared state and no
 * required call order. Callers fill the fields they need and read them back later. Integer markers
 * start at fixed defaults: richlevel, vip_type and jiabin at -1, and type, type_enter,
 * isHosterWealth and serial_count at 0.
 */
package cn.alsafen.liveplus.bean.playroom;

import android.text.SpannableStringBuilder;

/**
 * IM图片 文字消息数据
 */
public class IMMessageBean {
	/**
	 * 这个必须传，注意，这里说的是客户端的类型，
	 * 和用户保存的设备信息无关 1：安卓，2：苹果，3：pc，4：html
	 */
	private int clienttype;
	/**
	 * Stored as an int, unlike msgColor, which holds a String. The two are independent, and
	 * neither setter updates the other.
	 */
	private int color;
	/**
	 * Kept as text. Nothing here parses it or ties it to timestamp.
	 */
	private String date;
	/**
	 * 发送消息的用户ID
	 */
	private String fromUser;
	// 赠送礼物时才有
	private String giftCode;
	/**
	 * 连击礼物此值会变化，按此改变值进行连击
	 */
	private int giftCount;
	/**
	 * 礼物ID
	 */
	private String giftId;
	/**
	 * 礼物名称
	 */
	private String giftName;
	/**
	 * 礼物图片
	 */
	private String giftPic;
	/**
	 * A String kept apart from user_head_img and vip_head_img, and set and read only through its
	 * own accessors.
	 */
	private String headPathWoao;
	/**
	 * 管理等级 （0：默认 不判断，1：场控，2：房管,3 超管）
	 */
	private int manager_level;
	/**
	 * 总消息文字
	 */
	private String msg;
	/**
	 * 颜色
	 */
	private String msgColor;
	/**
	 * The array reference itself is stored and returned, so element changes a caller makes after
	 * setObjs show up in every later getObjs call.
	 */
	private Object[] objs;
	
	/**
	 * 主播描述
	 */
	private String playerDesc;
	/**
	 * 主播Id
	 */
	private String playerId;
	/**
	 * Kept as a String, unlike the int type fields below.
	 */
	private String redType;
	/**
	 * Like objs, the same array reference is stored and handed back.
	 */
	private String[] regal;
	/**
	 * -1：默认 不显示 用户等级
	 */
	private int richlevel = -1;
	/**
	 * 房间号
	 */
	private String room_num;
	/**
	 * 主播昵称
	 */
	private String room_username;
	/**
	 * 分享连接
	 */
	private String url;
	/**
	 * 用户头像
	 */
	private String user_head_img;
	/**
	 * 用户VIP图片
	 */
	private String vip_head_img;
	/**
	 * -1: 默认 不显示
	 */
	private int vip_type = -1;
	/**
	 * Starts at -1 like richlevel and vip_type, so a message built without setJiabin reports -1
	 * rather than 0.
	 */
	private int jiabin = -1;
	/**
	 * 发送消息的用户ID
	 */
	private String uid;
	/**
	 * 时间戳
	 */
	private String timestamp;

	/**
	 * Holds a reference to a mutable builder, so edits made to it after setSpan appear in the
	 * stored message. It is null until setSpan is called.
	 */
	private SpannableStringBuilder span;

	/**
	 * 禁言消息
	 */
	private boolean ban_msg;

	/**
	 * Defaults to 0 until setType is called. The bean itself gives no meaning to its values.
	 */
	private int type = 0;
	
	/**
	 * Defaults to 0 and is independent of type.
	 */
	private int type_enter = 0;
	
	/**
	 * An int despite the flag-like name, defaulting to 0.
	 */
	private int isHosterWealth = 0; 
	
	/**
	 * These flags all start false. Their setters are named setIsX while the getters are isX, so
	 * tools that pair accessors by name treat the read and write sides as different properties.
	 */
	private boolean isWelcomeBar = false;
	private boolean noTime = false;
	private boolean isInOut = false;
	private boolean isGiftInfo = false;
	
	private boolean isNotice = false;
	/**
	 * Starts at 0 and is kept separate from giftCount.
	 */
	private int serial_count = 0;
	private boolean isUpdate = false;
	/**
	 * 是否是神秘人--聊天室使用
	 */
	private boolean is_mystery = false;
	
	/**只有主播才能发布的信息**/
	private boolean isAnchor = false;

	/**
	 * Returns 0 if never set, which falls outside the 1-4 range listed on the field.
	 */
	public int getClienttype() {
		return clienttype;
	}

	public void setClienttype(int clienttype) {
		this.clienttype = clienttype;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getFromUser() {
		return fromUser;
	}

	public void setFromUser(String fromUser) {
		this.fromUser = fromUser;
	}

	public String getGiftCode() {
		return giftCode;
	}

	public void setGiftCode(String giftCode) {
		this.giftCode = giftCode;
	}

	public int getGiftCount() {
		return giftCount;
	}

	/**
	 * Overwrites the count rather than adding to it, so a combo going from 3 to 4 is stored by
	 * passing 4, not 1.
	 */
	public void setGiftCount(int giftCount) {
		this.giftCount = giftCount;
	}

	public String getGiftId() {
		return giftId;
	}

	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}

	public String getGiftName() {
		return giftName;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public String getGiftPic() {
		return giftPic;
	}

	public void setGiftPic(String giftPic) {
		this.giftPic = giftPic;
	}

	public String getHeadPathWoao() {
		return headPathWoao;
	}

	public void setHeadPathWoao(String headPathWoao) {
		this.headPathWoao = headPathWoao;
	}

	/**
	 * Returns 0 when unset, which the field comment treats as the default level with no check.
	 */
	public int getManager_level() {
		return manager_level;
	}

	public void setManager_level(int manager_level) {
		this.manager_level = manager_level;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMsgColor() {
		return msgColor;
	}

	public void setMsgColor(String msgColor) {
		this.msgColor = msgColor;
	}

	public Object[] getObjs() {
		return objs;
	}

	public void setObjs(Object[] objs) {
		this.objs = objs;
	}

	public String getPlayerDesc() {
		return playerDesc;
	}

	public void setPlayerDesc(String playerDesc) {
		this.playerDesc = playerDesc;
	}

	public String getPlayerId() {
		return playerId;
	}

	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}

	public String getRedType() {
		return redType;
	}

	public void setRedType(String redType) {
		this.redType = redType;
	}

	public String[] getRegal() {
		return regal;
	}

	public void setRegal(String[] regal) {
		this.regal = regal;
	}

	public int getRichlevel() {
		return richlevel;
	}

	public void setRichlevel(int richlevel) {
		this.richlevel = richlevel;
	}

	public String getRoom_num() {
		return room_num;
	}

	public void setRoom_num(String room_num) {
		this.room_num = room_num;
	}

	public String getRoom_username() {
		return room_username;
	}

	public void setRoom_username(String room_username) {
		this.room_username = room_username;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUser_head_img() {
		return user_head_img;
	}

	public void setUser_head_img(String user_head_img) {
		this.user_head_img = user_head_img;
	}

	public String getVip_head_img() {
		return vip_head_img;
	}

	public void setVip_head_img(String vip_head_img) {
		this.vip_head_img = vip_head_img;
	}

	public int getVip_type() {
		return vip_type;
	}

	public void setVip_type(int vip_type) {
		this.vip_type = vip_type;
	}

	public int getJiabin() {
		return jiabin;
	}

	public void setJiabin(int jiabin) {
		this.jiabin = jiabin;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public SpannableStringBuilder getSpan() {
		return span;
	}

	public void setSpan(SpannableStringBuilder span) {
		this.span = span;
	}

	public boolean isBan_msg() {
		return ban_msg;
	}

	public void setBan_msg(boolean ban_msg) {
		this.ban_msg = ban_msg;
	}

	public boolean isGiftInfo() {
		return isGiftInfo;
	}

	public void setIsGiftInfo(boolean isGiftInfo) {
		this.isGiftInfo = isGiftInfo;
	}

	public boolean isInOut() {
		return isInOut;
	}

	public void setIsInOut(boolean isInOut) {
		this.isInOut = isInOut;
	}

	public boolean isNoTime() {
		return noTime;
	}

	public void setNoTime(boolean noTime) {
		this.noTime = noTime;
	}

	public boolean isWelcomeBar() {
		return isWelcomeBar;
	}

	public void setIsWelcomeBar(boolean isWelcomeBar) {
		this.isWelcomeBar = isWelcomeBar;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isNotice() {
		return isNotice;
	}

	public void setIsNotice(boolean isNotice) {
		this.isNotice = isNotice;
	}

	public int getSerial_count() {
		return serial_count;
	}

	public void setSerial_count(int serial_count) {
		this.serial_count = serial_count;
	}

	public boolean isUpdate() {
		return isUpdate;
	}

	public void setIsUpdate(boolean isUpdate) {
		this.isUpdate = isUpdate;
	}

	public int getType_enter() {
		return type_enter;
	}

	public void setType_enter(int type_enter) {
		this.type_enter = type_enter;
	}
	public int getIsHosterWealth() {
		return isHosterWealth;
	}

	public void setIsHosterWealth(int isHosterWealth) {
		this.isHosterWealth = isHosterWealth;
	}

	/**
	 * The getter carries the field's own name, while the setter is setIs_mystery.
	 */
	public boolean is_mystery() {
		return is_mystery;
	}

	public void setIs_mystery(boolean is_mystery) {
		this.is_mystery = is_mystery;
	}

	public boolean isAnchor() {
		return isAnchor;
	}

	/**
	 * The setter drops the is prefix while the getter keeps it as isAnchor().
	 */
	public void setAnchor(boolean isAnchor) {
		this.isAnchor = isAnchor;
	}
}
