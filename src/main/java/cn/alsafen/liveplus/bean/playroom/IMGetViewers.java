/*
 * Page request for online viewers: page number and page size, fixed at construction.
 */
package cn.alsafen.liveplus.bean.playroom;

/**
 * 获取在线观众列表（分页）
 */
public class IMGetViewers {

	private int page;
	private int size;

	public IMGetViewers(int page, int size) {
		this.page = page;
		this.size = size;
	}
}
