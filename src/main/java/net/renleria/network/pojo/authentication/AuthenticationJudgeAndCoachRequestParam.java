/*
 * A referee or coach authentication request. The constructor sets the record id, province, city,
 * district and level ids, the auth and submit types, the unit and the card picture array.
 * addrFullName and levelName are not set by the constructor and have getters only, so they stay
 * null on a request built locally. authType and submitType have no getters here.
 */
package net.renleria.network.pojo.authentication;

import java.io.Serializable;

/**
 * A referee or coach authentication request, and the record read back to refill the form.
 */
public class AuthenticationJudgeAndCoachRequestParam implements Serializable {

    private int id;
    private int provinceId;
    private int cityId;
    private int districtId;
    private int levelId;
    private int authType;
    private int submitType;
    private String unit;
    /**
     * The same array is stored and returned, so edits made through getCardPic change this request.
     */
    private String[] cardPic;
    private String addrFullName;
    private String levelName;

    public AuthenticationJudgeAndCoachRequestParam(int id, int provinceId, int cityId, int districtId, int levelId, int authType, int submitType, String unit, String[] cardPic) {
        this.id = id;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.levelId = levelId;
        this.authType = authType;
        this.submitType = submitType;
        this.unit = unit;
        this.cardPic = cardPic;
    }

    public String getAddrFullName() {
        return addrFullName;
    }

    public String[] getCardPic() {
        return cardPic;
    }

    public int getCityId() {
        return cityId;
    }

    public int getDistrictId() {
        return districtId;
    }

    public int getId() {
        return id;
    }

    public int getLevelId() {
        return levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getUnit() {
        return unit;
    }
}
