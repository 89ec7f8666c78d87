/*
 * Keeps a process-wide, static listener registry split into seven integer channels. Callers
 * register a NotifyDataSetChanged callback on a channel id, and notifyDataSetChanged(id) calls
 * each callback on that channel, passing the same id back. Ids outside 1 to 7 map to no list, so
 * registering, unregistering and notifying do nothing for them. Listeners stay referenced by the
 * static lists until they are unregistered.
 */
package cn.alsafen.liveplus.util;

import java.util.ArrayList;
import java.util.List;

public class NotifyUtil {

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;

    public interface NotifyDataSetChanged {
        public void onChanged(int type);
    }

    private static List<NotifyDataSetChanged> listeners1 = new ArrayList<NotifyDataSetChanged>();
    private static List<NotifyDataSetChanged> listeners2 = new ArrayList<NotifyDataSetChanged>();
    private static List<NotifyDataSetChanged> listeners3 = new ArrayList<NotifyDataSetChanged>();
    private static List<NotifyDataSetChanged> listeners4 = new ArrayList<NotifyDataSetChanged>();
    private static List<NotifyDataSetChanged> listeners5 = new ArrayList<NotifyDataSetChanged>();
    private static List<NotifyDataSetChanged> listeners6 = new ArrayList<NotifyDataSetChanged>();
    private static List<NotifyDataSetChanged> listeners7 = new ArrayList<NotifyDataSetChanged>();

    /**
     * Maps an id to its fixed list; any other id returns null, and every caller checks for that
     * before touching a list.
     */
    private static List<NotifyDataSetChanged> getListeners(int id) {
        switch (id) {
            case TYPE_1:
                return listeners1;
            case TYPE_2:
                return listeners2;
            case TYPE_3:
                return listeners3;
            case TYPE_4:
                return listeners4;
            case TYPE_5:
                return listeners5;
            case TYPE_6:
                return listeners6;
            case TYPE_7:
                return listeners7;
        }
        return null;
    }

    public static void notifyDataSetChanged(int id) {
        List<NotifyDataSetChanged> listeners = getListeners(id);
        if (listeners != null) {
            // Iterates over a copy, so a listener that registers or unregisters during onChanged
            // does not cause a ConcurrentModificationException on the live list.
            for (NotifyDataSetChanged listener : new ArrayList<NotifyDataSetChanged>(listeners)) {
                listener.onChanged(id);
            }
        }
    }

    public static void registerNotifyDataSetChanged(int id, NotifyDataSetChanged listener) {
        List<NotifyDataSetChanged> listeners = getListeners(id);
        if (listeners != null) {
            // Removing first keeps a listener at most once per channel and moves a repeat
            // registration to the end, so it is called last; matching uses the listener's own
            // equals.
            listeners.remove(listener);
            listeners.add(listener);
        }
    }

    public static void unregisterAllNotifyDataSetChanged(int id) {
        List<NotifyDataSetChanged> listeners = getListeners(id);
        if (listeners != null) {
            listeners.clear();
        }
    }

    public static void unregisterNotifyDataSetChanged(int id, NotifyDataSetChanged listener) {
        List<NotifyDataSetChanged> listeners = getListeners(id);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

}
