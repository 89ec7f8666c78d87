package net.renleria.model;

import java.io.Serializable;

/**
 * The Weibo account bound to the user.
 */
public class WeiBoUserInfo implements Serializable {
}
