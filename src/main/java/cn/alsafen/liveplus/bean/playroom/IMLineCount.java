/*
 * Immutable pair of counts, set only through the constructor and exposed by no getter.
 */
package cn.alsafen.liveplus.bean.playroom;

/**
 * 在线人数
 */
public class IMLineCount {

	private int allusers;
	/**
	 * -1: 未知
	 */
	private int guests;

	public IMLineCount(int allusers, int guests) {
		this.allusers = allusers;
		this.guests = guests;
	}
}
