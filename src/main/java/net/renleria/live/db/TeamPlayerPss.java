/*
 * Wraps one list of player ranking rows; with no setter or constructor argument, an instance built
 * in code holds a null list.
 */
package net.renleria.live.db;

import java.io.Serializable;
import java.util.List;

/**
 * Player statistics of a team.
 */
public class TeamPlayerPss implements Serializable {

    private List<RankPlayerStatistics> pss;

    public List<RankPlayerStatistics> getPss() {
        return pss;
    }
}
