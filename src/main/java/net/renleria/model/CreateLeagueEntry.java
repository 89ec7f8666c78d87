/*
 * Public-field holder for a league id, a subject id, a free flag and tips text.
 */
package net.renleria.model;

import java.io.Serializable;

public class CreateLeagueEntry implements Serializable {
    public String freeSubjectTips;
    public boolean isSubjectFree;
    public String leagueId;
    public String subjectId;
}
