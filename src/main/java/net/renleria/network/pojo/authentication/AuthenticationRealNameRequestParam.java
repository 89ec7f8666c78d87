/*
 * Holds a real-name request, set once by the constructor with no setters. Only name, idType,
 * idTypeName, idNum and authPic have getters. agreementChecked, identityType and authSourceType
 * are stored but cannot be read through this class.
 */
package net.renleria.network.pojo.authentication;

import java.io.Serializable;

/**
 * A real-name authentication request. It also travels in Intents and arguments to refill the form.
 */
public class AuthenticationRealNameRequestParam implements Serializable {

    private boolean agreementChecked;
    private String name;
    private int idType;
    private String idTypeName;
    private String idNum;
    private int identityType;
    private int authSourceType;
    /**
     * This is the array passed in, not a copy, so a caller that changes it afterwards also changes
     * this request.
     */
    private String[] authPic;

    public AuthenticationRealNameRequestParam(boolean agreementChecked, String name, int idType, String idTypeName, String idNum, int identityType, int authSourceType, String[] authPic) {
        this.agreementChecked = agreementChecked;
        this.name = name;
        this.idType = idType;
        this.idTypeName = idTypeName;
        this.idNum = idNum;
        this.identityType = identityType;
        this.authSourceType = authSourceType;
        this.authPic = authPic;
    }

    public String[] getAuthPic() {
        return authPic;
    }

    public String getIdNum() {
        return idNum;
    }

    public int getIdType() {
        return idType;
    }

    public String getIdTypeName() {
        return idTypeName;
    }

    public String getName() {
        return name;
    }
}
