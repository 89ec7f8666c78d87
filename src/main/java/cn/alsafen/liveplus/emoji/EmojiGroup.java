/*
 * Describes one set of emoji images: grid size, paging flags and a shared path prefix. It resolves
 * an emoji's description or file name to a full image path by putting the prefix in front.
 */
package cn.alsafen.liveplus.emoji;

import java.util.List;

public class EmojiGroup {
	
	public int columns;
	
	public int rows;
	
	public boolean padLastRow;
	
	public boolean showInPanel;
	
	public String coverPath;
	
	public String pathPrefix;
	
	public List<EmojiInfo> emojis;
	
	public List<List<EmojiInfo>> pages;
	
	/**
	 * Prefers an explicitly set cover; otherwise it uses the first emoji's file behind the prefix,
	 * e.g. assets/face/ plus 0.png.
	 */
	public String getCoverPath(){
		if (coverPath!=null && coverPath.length()!=0) {
			return coverPath;
		} else {
			EmojiInfo info = emojis==null?null:emojis.get(0);
			return info!=null? pathPrefix + info.fileName : null;
		}
	}
	
	public List<EmojiInfo> getEmojiList(){
		return emojis;
	}
	
	public String getPathByDesc(String desc){
		if (desc !=null && emojis!=null) {
			for (EmojiInfo info : emojis) {
				if (desc.equals(info.desc)) {
					return pathPrefix + info.fileName;
				}
			}
		}
		return null;
	}
	
	public String getPathByFileName(String fileName){
		return pathPrefix + fileName;
	}

}
