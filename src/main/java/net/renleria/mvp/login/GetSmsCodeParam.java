/*
 * Serializable request parameters for asking for an SMS code. The three-argument constructor fills
 * in the phone, the nation code and the SMS type. The no-argument constructor leaves every field
 * null, to be filled through the setters. The verification arguments object taken from the browser
 * JS interface is set only through its setter.
 */
package net.renleria.mvp.login;

import java.io.Serializable;

import net.renleria.browser.VerifyCodeBrowserJSInterface;

public class GetSmsCodeParam implements Serializable {

    private String nationCode;

    private String phone;

    private String smsType;

    /**
     * Stays null unless its setter is called; neither constructor assigns it.
     */
    private VerifyCodeBrowserJSInterface.VerifyCodeParams.VerifyCodeArgumentsParams tencentVerifyDto;

    public GetSmsCodeParam(){

    }
    /**
     * The parameters come phone first, then nation code, then type, which is not the field
     * declaration order, so callers must keep this order.
     */
    public GetSmsCodeParam(String phone, String nationCode, String smsType){
        this.phone = phone;
        this.nationCode = nationCode;
        this.smsType = smsType;
    }

    public String getNationCode() {
        return nationCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getSmsType() {
        return smsType;
    }

    public VerifyCodeBrowserJSInterface.VerifyCodeParams.VerifyCodeArgumentsParams getTencentVerifyDto() {
        return tencentVerifyDto;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public void setTencentVerifyDto(VerifyCodeBrowserJSInterface.VerifyCodeParams.VerifyCodeArgumentsParams tencentVerifyDto) {
        this.tencentVerifyDto = tencentVerifyDto;
    }
}
