/*
 * Serializable request body for a claim or appeal: picture strings, two user ids and a type
 * string, set through the constructor or setters.
 */
package net.renleria.network.pojo;

import java.io.Serializable;

public class ClaimOrAppealRequestParam implements Serializable {

    /**
     * Candidate values for type; neither the constructor nor setType checks that the value is one
     * of them.
     */
    public static final String REQUEST_PARAM_CLAIM = "BindUser";
    public static final String REQUEST_PARAM_APPEAL = "BindAppeal";

    /**
     * The array reference is stored and returned as is, so changes to the caller's array show
     * through the getter.
     */
    private String[] authPic;
    private long userId;
    private long bindUserId;
    private String type;

    public ClaimOrAppealRequestParam(String[] authPic, long userId, long bindUserId, String type) {
        this.authPic = authPic;
        this.userId = userId;
        this.bindUserId = bindUserId;
        this.type = type;
    }

    public String[] getAuthPic() {
        return authPic;
    }

    public long getBindUserId() {
        return bindUserId;
    }

    public String getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public void setAuthPic(String[] authPic) {
        this.authPic = authPic;
    }

    public void setBindUserId(long bindUserId) {
        this.bindUserId = bindUserId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
