/*
 * Serializable class with no fields or methods, so an instance carries only its type.
 */
package net.renleria.model;

import java.io.Serializable;

public class RefreshEvent implements Serializable {
}
