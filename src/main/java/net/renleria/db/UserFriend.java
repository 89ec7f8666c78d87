package net.renleria.db;

import java.io.Serializable;

/**
 * The user who wrote a feed.
 */
public class UserFriend implements Serializable {
}
