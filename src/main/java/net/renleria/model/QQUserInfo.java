package net.renleria.model;

import java.io.Serializable;

/**
 * The QQ account bound to the user.
 */
public class QQUserInfo implements Serializable {
}
