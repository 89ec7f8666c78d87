/*
 * Turns comma-separated "file,description" entries into EmojiInfo lists and builds emoji groups
 * into a shared static list on a background thread. initEmojiGroups fills a group with the parsed
 * face entries, then splitList cuts it into pages of rows times columns, optionally ending each
 * page with a delete key. The loading flag and a non-empty groups list together stop a second call
 * from starting another build.
 */
package cn.alsafen.liveplus.emoji;

import java.util.ArrayList;
import java.util.List;

public class EmojiUtil {

	/**
	 * 表情列表
	 */
	public static String[] faceEntries ={
		"0.png,/狂笑","1.png,/大笑","2.png,/惊讶","3.png,/害羞","4.png,/窃笑","5.png,/发怒","6.png,/大哭","7.png,/色色",
		"8.png,/坏笑","9.png,/火大","10.png,/汗","11.png,/间笑","12.png,/欢迎","13.png,/再见","14.png,/白眼","15.png,/挖鼻",
		"16.png,/顶","17.png,/胜利","18.png,/欧耶","19.png,/抱拳","20.png,/囧","21.png,/淡定","22.png,/美女","23.png,/靓仔",
		"24.png,/神马","25.png,/开心","26.png,/给力","27.png,/飞吻","28.png,/眨眼","29.png,/V5","30.png,/来吧","31.png,/围观",
		"32.png,/飘过","33.png,/地雷","34.png,/菜刀","35.png,/帅","36.png,/审视","37.png,/无语","38.png,/无奈","39.png,/亲亲",
		"40.png,/勾引","41.png,/后后","42.png,/吐血","43.png,/媚眼","44.png,/愁人","45.png,/肿么了","46.png,/调戏","47.png,/抽",
		"48.png,/哼哼","49.png,/bs","50.png,/激动","51.png,/眼馋","52.png,/热汗","53.png,/输","54.png,/石化","55.png,/蔑视",
		"56.png,/哭","57.png,/骂","58.png,/狂哭","59.png,/狂汗"};

	public static String[] sideEmojiEntries={
        "0.png,/求包养","1.png,/用香蕉","2.png,/欠打","3.png,/吓老子","4.png,/hi~你好！",
        "5.png,/捏脸","6.png,/泪牛满枕","7.png,/我会武功","8.png,/泪如雨下"
	};

	public static String[] hotEmojiEntries = {
        "0.png,/真好听","1.png,/嗨起来","2.png,/霸气","3.png,/红包刷起来","4.png,/太漂亮了！",
        "5.png,/马上投票","6.png,/玫瑰在那里","7.png,/土豪来啦！","8.png,/爱死你了","9.png,/啵一个",
        "10.png,/新货求关注","11.png,/要抱抱","12.png,/冒个泡","13.png,/有黑幕！","14.png,/爱你1314",
        "15.png,/好甜呀~","16.png,/坑","17.png,/女汉子","18.png,/鼓掌","19.png,/加油",
        "20.png,/天然呆","21.png,/赞"
	};
	
	public static List<EmojiGroup> groups = new ArrayList<EmojiGroup>();
	
	/**
	 * True only while a build thread runs; it is cleared in finally even when building throws.
	 */
	public static boolean loading;
	
	public static List toEmojiInfos(String[] entries) {
		return parseEmojiInfos(entries);
	}

	/**
	 * Returns null for null or empty input. Each entry must split on commas into exactly two
	 * parts, so "0.png,/x" gives fileName 0.png and desc /x. Null entries and entries with extra
	 * commas are dropped silently.
	 */
	private static List<EmojiInfo> parseEmojiInfos(String[] entries) {
		EmojiInfo emojiInfo;
		if (entries == null || entries.length==0)
			return null;

		List<EmojiInfo> emojiInfos = new ArrayList<EmojiInfo>();
		for (String entry : entries) {
			String[] items = entry==null? null : entry.split(",");
			if (items != null && items.length == 2) {
				emojiInfo = new EmojiInfo();
				emojiInfo.fileName = items[0];
				emojiInfo.desc = items[1];
				emojiInfos.add(emojiInfo);
			}
		}

		return emojiInfos;
	}
	
	public static void initEmojiGroups(){
		// Skips when a build is already in flight or groups already holds a group.
		if (loading || !groups.isEmpty()) {
			return;
		}
		loading = true;
		new Thread(){
			public void run() {
				// Any exception here is swallowed before the group is added, so groups stays empty
				// and a later call may try again.
				try {
					EmojiGroup group = new EmojiGroup();
					group.showInPanel = true;
					group.padLastRow = true;
					group.columns = 3;
					group.rows = 7;
					group.pathPrefix = "assets/face/";
					group.emojis = EmojiUtil.toEmojiInfos(faceEntries);
					group.pages = splitList(group);
					groups.add(group);
				} catch (Exception e) {
				}finally{
					loading = false;
				}
			};
		}.start();
	}
	
    /**
     * 将表情组的表情列表按每页 rows*columns 个分页
     * @param group 表情组
     * @return E{list, list, ...}
     */
    public static List<List<EmojiInfo>> splitList(EmojiGroup group) {
        if(group==null || group.getEmojiList()==null) {
            return null;
        }
        List<EmojiInfo> list = group.getEmojiList();
        int size = list.size();
        // With padLastRow each page holds pageItemCount - 1 emojis plus the delete key. The face
        // group's 7 rows times 3 columns give 21 slots and so 20 emojis per page, and its 60 faces
        // make three full pages.
        int pageItemCount = group.rows * group.columns;
        List<List<EmojiInfo>> result = new ArrayList<List<EmojiInfo>>();
        // type 2: delete button at the end of each page
        EmojiInfo deleteEmoji = new EmojiInfo();
        deleteEmoji.type = 2;
        EmojiInfo space = null;
        if (group.padLastRow) {
        	// type 4: empty placeholder filling up a page
        	space = new EmojiInfo();
        	space.type = 4;
            for(int i=0; i<size;) {
                int end = i+(pageItemCount-1);
                if(end>size){
                    end = size;
                }
                // subList is a view of the source list. Copying it into a new ArrayList lets the
                // page be padded and extended without changing the group's emojis.
                List<EmojiInfo> subList = list.subList(i, end);
                List<EmojiInfo> newList = new ArrayList<EmojiInfo>(subList);
                // Only a short final page gets placeholders: 45 emojis leave 5 on the third page,
                // which is padded with 15 spaces before the delete key.
                while(newList.size()<(pageItemCount-1)) {
                    newList.add(space);
                }
                newList.add(deleteEmoji);
                result.add(newList);
                i+=(pageItemCount-1);
            }
        }else{
            for(int i=0; i<size;) {
                int end = i+pageItemCount;
                if(end>size){
                    end = size;
                }
                List<EmojiInfo> subList = list.subList(i, end);
                List<EmojiInfo> newList = new ArrayList<EmojiInfo>(subList);
                result.add(newList);
                i+=pageItemCount;
            }
        }
        
        return result;
    }
	
}
