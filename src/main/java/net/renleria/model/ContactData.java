/*
 * Serializable contact record holding a user id, nickname, avatar path, tips text, gender and two
 * follow flags. Through compareTo it sorts by userId.
 */
package net.renleria.model;

import java.io.Serializable;

public class ContactData implements Comparable<ContactData>, Serializable {
    private String headPath;
    private String gender;
    private Integer userId;
    private String userNick;
    private String tips;
    /**
     * Both flags default to false when the empty constructor is used.
     */
    private boolean isfollowed = false;
    private boolean isunderfollowed = false;

    public ContactData() {
    }

    /**
     * The parameter order differs from the field order, with tips before gender. Both are Strings,
     * so passing them swapped compiles silently.
     */
    public ContactData(Integer userId, String userNick, String headPath, String tips, String gender, boolean isfollowed, boolean isunderfollowed) {
        this.userId = userId;
        this.userNick = userNick;
        this.headPath = headPath;
        this.tips = tips;
        this.isfollowed = isfollowed;
        this.gender = gender;
        this.isunderfollowed = isunderfollowed;
    }

    public String getGender() {
        return this.gender;
    }

    public String getHeadPath() {
        return this.headPath;
    }

    public String getTips() {
        return this.tips;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public String getUserNick() {
        return this.userNick;
    }

    /**
     * The doubled "is" in the name comes from the field isfollowed; renaming either one changes
     * the bean property name that tools derive from it.
     */
    public boolean isIsfollowed() {
        return this.isfollowed;
    }

    public boolean isIsunderfollowed() {
        return this.isunderfollowed;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setIsfollowed(boolean isfollowed) {
        this.isfollowed = isfollowed;
    }

    public void setIsunderfollowed(boolean isunderfollowed) {
        this.isunderfollowed = isunderfollowed;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    /**
     * Orders contacts by ascending userId, so ids 5 and 12 sort 5 first, and equal ids compare as
     * 0. A null userId on either side throws NullPointerException, because Integer.compareTo is
     * called on this.userId and unboxes the argument.
     */
    @Override
    public int compareTo(ContactData another) {
        return this.userId.compareTo(another.getUserId());
    }
}
