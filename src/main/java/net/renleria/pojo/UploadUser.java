package net.renleria.pojo;

/**
 * User fields sent to updaterUserInfo. Fields left unset stay null and are not sent.
 */
public class UploadUser {

    private String userName;
    private String userNickName;
    private String headPath;

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }
}
