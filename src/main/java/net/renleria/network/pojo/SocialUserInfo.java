/*
 * Serializable container for profile data from three social platforms, QQ, WeiBo and WeiXin, each
 * held as its own object type and set or read independently.
 */
package net.renleria.network.pojo;

import java.io.Serializable;

import net.renleria.model.QQUserInfo;
import net.renleria.model.WeiBoUserInfo;
import net.renleria.model.WeiXinUserInfo;

/**
 * 服务器返回社交账号用户信息的实体类
 */
public class SocialUserInfo implements Serializable {


    /**
     * qqUserInfo : {"nickName":"string","figureUrl":"string","gender":"string","cityName":"string","provinceName":"string","countyName":"string"}
     * weiBoUserInfo : {"name":"string","city":"string","location":"string"}
     * weiXinUserInfo : {"nickname":"string","sex":"string","city":"string","province":"string","country":"string"}
     */

    private QQUserInfo qqUserInfo;
    /**
     * Each platform field is independent and stays null until its setter runs, so a reader checks
     * the one for the platform in use.
     */
    private WeiBoUserInfo weiBoUserInfo;
    private WeiXinUserInfo weiXinUserInfo;

    /**
     * Getters return the stored objects themselves, so changes made through them affect this
     * instance.
     */
    public QQUserInfo getQqUserInfo() {
        return qqUserInfo;
    }

    public WeiBoUserInfo getWeiBoUserInfo() {
        return weiBoUserInfo;
    }

    public WeiXinUserInfo getWeiXinUserInfo() {
        return weiXinUserInfo;
    }

    public void setQqUserInfo(QQUserInfo qqUserInfo) {
        this.qqUserInfo = qqUserInfo;
    }

    public void setWeiBoUserInfo(WeiBoUserInfo weiBoUserInfo) {
        this.weiBoUserInfo = weiBoUserInfo;
    }

    public void setWeiXinUserInfo(WeiXinUserInfo weiXinUserInfo) {
        this.weiXinUserInfo = weiXinUserInfo;
    }
}
