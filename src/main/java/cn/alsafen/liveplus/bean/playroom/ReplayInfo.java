/*
 * Describes one replay: id, ptype, title, cover image, view count, user name and time, all as
 * Strings. It also holds a list of VideoInfo entries, each with share links, a playback URL and a
 * sharpness value. Both classes implement Serializable, so a ReplayInfo can be serialized together
 * with its video list.
 */
package cn.alsafen.liveplus.bean.playroom;

import java.io.Serializable;
import java.util.List;

public class ReplayInfo implements Serializable{
	
	private String id;
	
	private String ptype;
	
	private String title;
	
	private String imgUrl;
	
	private String viewTimes;
	
	private String uName;
	private String time;
	
	/**
	 * The list reference is stored as given and returned directly. It is null until setVideoList
	 * is called.
	 */
	private List<VideoInfo> videoList;

	public String getId() {
		return id;
	}

	public String getPtype() {
		return ptype;
	}

	public String getTitle() {
		return title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getViewTimes() {
		return viewTimes;
	}

	public String getuName() {
		return uName;
	}

	public String getTime() {
		return time;
	}

	public List<VideoInfo> getVideoList() {
		return videoList;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPtype(String ptype) {
		this.ptype = ptype;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setViewTimes(String viewTimes) {
		this.viewTimes = viewTimes;
	}

	public void setuName(String uName) {
		this.uName = uName;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setVideoList(List<VideoInfo> videoList) {
		this.videoList = videoList;
	}

	/**
	 * An inner, non-static class, so each instance keeps a reference to the ReplayInfo that
	 * created it, and serializing one also serializes that enclosing ReplayInfo. Building one in
	 * code needs an existing outer instance, as in replay.new VideoInfo().
	 */
	public class VideoInfo implements Serializable{
		private String id;
		
		/**
		 * 分享URL
		 * */
		private String shareUrl;
		
		/**
		 * A second share link kept alongside shareUrl. The two are set independently.
		 */
		private String shareUrlNew;

		/**
		 * 视频播放URL
		 * */
		private String videoUrl;
		
		/**
		 * 清晰度
		 * */
		private String sharpness;

		public String getId() {
			return id;
		}

		public String getShareUrl() {
			return shareUrl;
		}

		public String getShareUrlNew() {
			return shareUrlNew;
		}

		public String getVideoUrl() {
			return videoUrl;
		}

		public String getSharpness() {
			return sharpness;
		}

		public void setId(String id) {
			this.id = id;
		}
		
		public void setShareUrl(String shareUrl) {
			this.shareUrl = shareUrl;
		}

		public void setShareUrlNew(String shareUrlNew) {
			this.shareUrlNew = shareUrlNew;
		}

		public void setVideoUrl(String videoUrl) {
			this.videoUrl = videoUrl;
		}

		public void setSharpness(String sharpness) {
			this.sharpness = sharpness;
		}
		
	}
	
}
