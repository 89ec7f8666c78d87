/*
 * Empty class with no fields, so it can signal only through its type.
 */
package net.renleria.chinaSportLive.event;

public class AttackTimeFinishEvent {
}
