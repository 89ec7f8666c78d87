/*
 * Holds two arrays of AuthenticationAffectionItem, one for children and one for parents. Both are
 * null until set, and the getters return the stored arrays rather than copies.
 */
package net.renleria.network.pojo.authentication;

import java.io.Serializable;

public class AuthenticationAffectionResponse implements Serializable {
    private AuthenticationAffectionItem[] childs;
    private AuthenticationAffectionItem[] parents;

    public AuthenticationAffectionItem[] getChilds() {
        return childs;
    }

    public AuthenticationAffectionItem[] getParents() {
        return parents;
    }

    public void setChilds(AuthenticationAffectionItem[] childs) {
        this.childs = childs;
    }

    public void setParents(AuthenticationAffectionItem[] parents) {
        this.parents = parents;
    }
}
