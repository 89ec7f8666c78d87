/*
 * Empty Serializable class with no fields or methods.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class DismissSubtitlesEvent implements Serializable {

}
