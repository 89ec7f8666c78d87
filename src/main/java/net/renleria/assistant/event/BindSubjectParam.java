/*
 * Serializable pair of a league string and an id string, set together by the constructor and
 * changeable through setters.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class BindSubjectParam implements Serializable {

  private String league;
  private String id;

  /**
   * Takes league first, then id.
   */
  public BindSubjectParam(String league, String id) {
    this.league = league;
    this.id = id;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getLeague() {
    return league;
  }

  public void setLeague(String league) {
    this.league = league;
  }
}
