/*
 * Holds one row of circle data as a serializable bean: id, name, description, latest message, last
 * chat time, member count, level, and pinned and blocked flags. Every field is a boxed type, so
 * each can be null, which CircleDataDao stores as SQL NULL. The accessors read and write fields
 * directly, with no checks.
 */
package net.renleria.db;

import java.io.Serializable;
import java.util.Date;

/**
 * 主要用于查询圈子数据表
 *
 */
public class CircleData implements Serializable {

/**
 * 圈子id
 */
private Long circleId;

  /**
   * 圈子名字
   */
  private String circleName;

  /**
   *圈子描述
   */
  private String tips;

  /**
   *最新消息
   */
  private String news;

  /**
   *最后一次的聊天记录时间
   */
  private Date lastTime;

  /**
   *成员数量
   */
  private Integer member;

  /**
   *圈子等级
   */
  private Integer level;

  /**
   *是否置顶
   */
  private Boolean isPinned;

  /**
   *是否加入黑名单
   */
  private Boolean isBlock;

  /**
   * Leaves every field null.
   */
  public CircleData() {
  }

  /**
   * Sets only the id and leaves every other field null.
   */
  public CircleData(Long circleId) {
    this.circleId = circleId;
  }

  public Long getCircleId() {
    return this.circleId;
  }

  public void setCircleId(Long circleId) {
    this.circleId = circleId;
  }

  public String getCircleName() {
    return this.circleName;
  }

  public void setCircleName(String circleName) {
    this.circleName = circleName;
  }

  public String getTips() {
    return this.tips;
  }

  public void setTips(String tips) {
    this.tips = tips;
  }

  public String getNews() {
    return this.news;
  }

  public void setNews(String news) {
    this.news = news;
  }

  /**
   * CircleDataDao stores this time as epoch milliseconds.
   */
  public Date getLastTime() {
    return this.lastTime;
  }

  public void setLastTime(Date lastTime) {
    this.lastTime = lastTime;
  }

  public Integer getMember() {
    return this.member;
  }

  public void setMember(Integer member) {
    this.member = member;
  }

  public Integer getLevel() {
    return this.level;
  }

  public void setLevel(Integer level) {
    this.level = level;
  }

  /**
   * Returns the boxed value, so callers unboxing a null flag get a NullPointerException.
   */
  public Boolean getIsPinned() {
    return this.isPinned;
  }

  public void setIsPinned(Boolean isPinned) {
    this.isPinned = isPinned;
  }

  public Boolean getIsBlock() {
    return this.isBlock;
  }

  public void setIsBlock(Boolean isBlock) {
    this.isBlock = isBlock;
  }

  /**
   * The parameter order matches the column order that CircleDataDao.readEntity passes in, from
   * circleId through isBlock.
   */
  public CircleData(Long circleId, String circleName, String tips, String news, Date lastTime,
      Integer member, Integer level, Boolean isPinned, Boolean isBlock) {
    this.circleId = circleId;
    this.circleName = circleName;
    this.tips = tips;
    this.news = news;
    this.lastTime = lastTime;
    this.member = member;
    this.level = level;
    this.isPinned = isPinned;
    this.isBlock = isBlock;
  }
}
