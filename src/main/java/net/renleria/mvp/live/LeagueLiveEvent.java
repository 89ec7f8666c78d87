/*
 * Empty serializable event type; getInstance builds a new instance on every call rather than
 * sharing one.
 */
package net.renleria.mvp.live;

import java.io.Serializable;

public class LeagueLiveEvent implements Serializable {

    public static LeagueLiveEvent getInstance() {
        return new LeagueLiveEvent();
    }
}
