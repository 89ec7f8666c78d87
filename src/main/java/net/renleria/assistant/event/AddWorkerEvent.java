/*
 * Empty class with no fields or methods beyond the default constructor.
 */
package net.renleria.assistant.event;

public class AddWorkerEvent {
}
