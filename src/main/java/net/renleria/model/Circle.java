/*
 * Serializable circle with id, name, tips, image URL, member and level text and two flags. It is
 * built either from explicit values or from a CircleData, whose fields are converted into the
 * types stored here.
 */
package net.renleria.model;

import java.io.Serializable;

import net.renleria.db.CircleData;

public class Circle implements Serializable {

	/**
	 * Fixed serialization version id; changing it breaks loading of previously serialized
	 * instances.
	 */
	private static final long serialVersionUID = -2015536740823582739L;

	private Integer circleId;
    
    private String circleName;
    
    private String tips;
    
    private String imageURL;
    
    private String members;
    
    private String level;
    
    private boolean PinnedToTop;
    
    private boolean BlockedMsg;


    public Circle(Integer circleId, String circleName, String tips, String imageURL, String members, String level,
			boolean pinnedToTop, boolean blockedMsg) {
		this.circleId = circleId;
		this.circleName = circleName;
		this.tips = tips;
		this.imageURL = imageURL;
		this.members = members;
		this.level = level;
		PinnedToTop = pinnedToTop;
		BlockedMsg = blockedMsg;
	}

	public Integer getCircleId() {
		return circleId;
	}

	public String getCircleName() {
		return circleName;
	}

	public String getImageURL() {
		return imageURL;
	}

	public String getLevel() {
		return level;
	}

	public String getMembers() {
		return members;
	}

	public String getTips() {
		return tips;
	}

	public boolean isBlockedMsg() {
		return BlockedMsg;
	}

	public boolean isPinnedToTop() {
		return PinnedToTop;
	}

	public void setBlockedMsg(boolean blockedMsg) {
		BlockedMsg = blockedMsg;
	}

	public void setCircleId(Integer circleId) {
		this.circleId = circleId;
	}

	public void setCircleName(String circleName) {
		this.circleName = circleName;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setMembers(String members) {
		this.members = members;
	}

	public void setPinnedToTop(boolean pinnedToTop) {
		PinnedToTop = pinnedToTop;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}


	/**
	 * Copies from cd, converting the id with intValue and the member and level values to text;
	 * cd's id, member and level must be non-null because each is dereferenced, and imageURL is
	 * always null here.
	 */
	public Circle(CircleData cd){
    	circleId = cd.getCircleId().intValue();
    	circleName = cd.getCircleName();
    	tips = cd.getTips();
    	imageURL = null;
    	members = cd.getMember().toString();
    	level = cd.getLevel().toString();
    	// Null, false and 0 give false; any other value counts as pinned or blocked.
    	PinnedToTop = isSet(cd.getIsPinned());
    	BlockedMsg = isSet(cd.getIsBlock());
    }

    private static boolean isSet(Object v) {
    	if (v == null) {
    		return false;
    	}
    	String s = v.toString();
    	// The comparison with "false" ignores case, so "False" gives false; "0" must match
    	// exactly, so "00" or "0.0" gives true, as does "1".
    	return !"false".equalsIgnoreCase(s) && !"0".equals(s);
    }
    
}
