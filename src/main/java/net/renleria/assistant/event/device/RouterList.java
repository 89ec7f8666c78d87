/*
 * Serializable wrapper around a public list of RouterInfo that starts empty and that callers edit
 * directly.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RouterList implements Serializable {
    public List<RouterInfo>  mRouterList = new ArrayList<>();
}
