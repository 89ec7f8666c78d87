/*
 * An empty class with no fields or methods, so an instance carries only its type.
 */
package net.renleria.mvp.dataStatistics;

public class RefreshDataStatisEvent {
}
