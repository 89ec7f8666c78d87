/*
 * Empty serializable class; only its type sets its instances apart from RefreshEvent.
 */
package net.renleria.model;

import java.io.Serializable;

public class RefreshWebEvent implements Serializable {
}
