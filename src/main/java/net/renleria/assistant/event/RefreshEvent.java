/*
 * Carries no data. The arrival of an instance of this type is itself the signal.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class RefreshEvent implements Serializable {
}
