/*
 * Serializable pair of lists, user ids as Longs and jersey numbers as Integers, set by the
 * constructor or by setters.
 */
package net.renleria.network.pojo;

import java.io.Serializable;
import java.util.List;

public class TeamInfo implements Serializable {

    private List<Long> userIds;

    private List<Integer> jerseyNumbers;

    public TeamInfo() {
    }

    public List<Integer> getJerseyNumbers() {
        return jerseyNumbers;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    public void setJerseyNumbers(List<Integer> jerseyNumbers) {
        this.jerseyNumbers = jerseyNumbers;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }

    /**
     * The two lists are stored as given; nothing checks that they have equal length or pairs their
     * entries by index.
     */
    public TeamInfo(List<Long> userIds, List<Integer> jerseyNumbers) {
        this.userIds = userIds;
        this.jerseyNumbers = jerseyNumbers;
    }
}
