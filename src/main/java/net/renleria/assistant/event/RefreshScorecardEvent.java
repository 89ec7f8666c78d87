/*
 * Carries no data, and unlike the two other refresh marker events, it does not implement
 * Serializable.
 */
package net.renleria.assistant.event;

public class RefreshScorecardEvent {
}
