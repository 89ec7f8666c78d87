/*
 * Serializable response holding two separate UserConnectInfo lists, appeals and claims, which are
 * set and read independently.
 */
package net.renleria.network.pojo;

import java.io.Serializable;
import java.util.List;

import net.renleria.model.UserConnectInfo;

public class ChooseClaimsListResponse implements Serializable {
    /**
     * Both lists start null and stay null until set, so callers should not assume an empty list.
     */
    private List<UserConnectInfo> appeals;
    private List<UserConnectInfo> claims;

    public List<UserConnectInfo> getAppeals() {
        return appeals;
    }

    public List<UserConnectInfo> getClaims() {
        return claims;
    }

    public void setAppeals(List<UserConnectInfo> appeals) {
        this.appeals = appeals;
    }

    public void setClaims(List<UserConnectInfo> claims) {
        this.claims = claims;
    }
}
