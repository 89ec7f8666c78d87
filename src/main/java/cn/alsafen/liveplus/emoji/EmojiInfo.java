package cn.alsafen.liveplus.emoji;

public class EmojiInfo {

	/** 表情图片文件名 */
	public String fileName;

	/** 表情文字，如 [微笑] */
	public String desc;

	/** 0: 表情 2: 删除键 4: 占位 */
	public int type;
}
