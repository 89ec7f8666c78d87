/*
 * Holds the caller's own AuthenticationAffectionItem together with an array of child items. The
 * getters return the stored array itself, so changes made to its elements show in this object.
 */
package net.renleria.network.pojo.authentication;

import java.io.Serializable;

public class AuthenticationAffectionBindChild implements Serializable {
    private AuthenticationAffectionItem[] childs;
    private AuthenticationAffectionItem oneself;
    public AuthenticationAffectionItem[] getChilds() {
        return childs;
    }
    public AuthenticationAffectionItem getOneself() {
        return oneself;
    }
    public void setChilds(AuthenticationAffectionItem[] childs) {
        this.childs = childs;
    }
    public void setOneself(AuthenticationAffectionItem oneself) {
        this.oneself = oneself;
    }
}
