/*
 * Two filter kinds; MagicFilterFactory maps null to NONE.
 */
package cn.alsafen.liveplus.live.filter;

/**
 * 滤镜类型
 */
public enum MagicFilterType {
    NONE, BEAUTY
}
