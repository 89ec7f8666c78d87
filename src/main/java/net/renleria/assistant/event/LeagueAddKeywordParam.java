/*
 * Serializable pair of a league id and a keyword list, set by the constructor and changeable
 * through setters.
 */
package net.renleria.assistant.event;

import java.io.Serializable;
import java.util.List;

public class LeagueAddKeywordParam implements Serializable {

  private long leagueId;
  private List<String> keyWords;

  /**
   * Keeps the caller's list reference, so later edits to that list show up here.
   */
  public LeagueAddKeywordParam(long leagueId, List<String> keyWords) {
    this.leagueId = leagueId;
    this.keyWords = keyWords;
  }

  public List<String> getKeyWords() {
    return keyWords;
  }

  public void setKeyWords(List<String> keyWords) {
    this.keyWords = keyWords;
  }

  public long getLeagueId() {
    return leagueId;
  }

  public void setLeagueId(long leagueId) {
    this.leagueId = leagueId;
  }

}
