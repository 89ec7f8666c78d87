/*
 * Serializable feed entry holding an id, type, user, time text, a free-form content map and two
 * Boolean flags. Three constructors fill none, six or all seven of these.
 */
package net.renleria.model;

import java.io.Serializable;
import java.util.Map;

import net.renleria.db.UserFriend;

public class AppFeeds implements Serializable{

	private String feedId;
	
	private String type;
	
	private UserFriend user;
	
	private String time;
	
	/**
	 * Stored as the same map object the caller passed, so changes made to that map later show up
	 * here too.
	 */
	private Map<String,Object> content;
	
	private Boolean isTop;
	
	/**
	 * Read and written through getFriend and setFriend rather than an is-prefixed accessor pair.
	 */
	private Boolean isFriend;

	public AppFeeds(String feedId, String type, UserFriend user, String time, Map<String, Object> content,
			Boolean isTop, Boolean isFriend) {
		this.feedId = feedId;
		this.type = type;
		this.user = user;
		this.time = time;
		this.content = content;
		this.isTop = isTop;
		this.isFriend = isFriend;
	}


	public Map<String, Object> getContent() {
		return content;
	}


	public String getFeedId() {
		return feedId;
	}


	public Boolean getFriend() {
		return isFriend;
	}


	public Boolean getIsTop() {
		return isTop;
	}


	public String getTime() {
		return time;
	}


	public String getType() {
		return type;
	}


	public UserFriend getUser() {
		return user;
	}


	public void setContent(Map<String, Object> content) {
		this.content = content;
	}


	public void setFeedId(String feedId) {
		this.feedId = feedId;
	}


	public void setFriend(Boolean isFriend) {
		this.isFriend = isFriend;
	}


	public void setIsTop(Boolean isTop) {
		this.isTop = isTop;
	}


	public void setTime(String time) {
		this.time = time;
	}


	public void setType(String type) {
		this.type = type;
	}


	public void setUser(UserFriend user) {
		this.user = user;
	}


	/**
	 * Sets everything except isFriend, which stays null, so callers that unbox getFriend must
	 * handle null.
	 */
	public AppFeeds(String feedId, String type, UserFriend user, String time, Map<String, Object> content, Boolean isTop) {
		this.feedId = feedId;
		this.type = type;
		this.user = user;
		this.time = time;
		this.content = content;
		this.isTop = isTop;
	}


	public AppFeeds(){}

}
