/*
 * Serializable holder pairing a friend count with a list of UserFollower entries. The count is a
 * separate int, defaulting to 0, and is not derived from the list's size.
 */
package net.renleria.db;

import java.io.Serializable;
import java.util.List;

public class UserFollowers implements Serializable {
    private int friendCounts;
    private List<UserFollower> friends;

    public int getFriendCounts() {
        return this.friendCounts;
    }

    public List<UserFollower> getFriends() {
        return this.friends;
    }

    public void setFriendCounts(int friendCounts) {
        this.friendCounts = friendCounts;
    }

    public void setFriends(List<UserFollower> friends) {
        this.friends = friends;
    }
}
