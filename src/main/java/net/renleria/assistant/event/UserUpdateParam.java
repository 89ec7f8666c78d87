/*
 * Serializable parameter holding a user's nickname, sex and head path as strings, plus a flag for
 * sensitive-content checking.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class UserUpdateParam implements Serializable{
    private String userNickName;
    private String sex;
    private String headPath;

    /**
     * Defaults to true, so a new instance asks for the check unless setNeedSensitiveCheck(false)
     * is called; the three strings start as null.
     */
    private boolean needSensitiveCheck = true;

    public String getHeadPath() {
        return headPath;
    }

    public String getSex() {
        return sex;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public boolean isNeedSensitiveCheck() {
        return needSensitiveCheck;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setNeedSensitiveCheck(boolean needSensitiveCheck) {
        this.needSensitiveCheck = needSensitiveCheck;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }
}
