/*
 * Keeps the settings gathered before a video stream starts: anchor id, cover, portrait flag, bit
 * rate and AssLiveLogin data. It only holds values: isPortrait starts false, bitRate starts 0 and
 * the object fields start null until set.
 */
package cn.alsafen.liveplus.bean.playroom;

import cn.alsafen.liveplus.bean.AssLiveLogin;

/**
 * 保存为视频直播准备的内容
 * */
public class StreamingRoomLocalInfo {
	private String anchorId;
	private String cover;
	private boolean isPortrait;//是否竖屏
	/**
	 * Stored as passed, with no range check.
	 */
	private int bitRate;//码率
	/**
	 * The reference is stored as given and returned directly by the getter.
	 */
	private AssLiveLogin assLiveLogin;
	
	
	public String getAnchorId() {
		return anchorId;
	}
	public void setAnchorId(String anchorId) {
		this.anchorId = anchorId;
	}
	public String getCover() {
		return cover;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public boolean isPortrait() {
		return isPortrait;
	}
	/**
	 * The setter is setIsPortrait while the getter is isPortrait().
	 */
	public void setIsPortrait(boolean isPortrait) {
		this.isPortrait = isPortrait;
	}
	public int getBitRate() {
		return bitRate;
	}
	public void setBitRate(int bitRate) {
		this.bitRate = bitRate;
	}
	public AssLiveLogin getAssLiveLogin() {
		return assLiveLogin;
	}
	public void setAssLiveLogin(AssLiveLogin assLiveLogin) {
		this.assLiveLogin = assLiveLogin;
	}
}
