// Stand-in for FlutterBoost (com.idlefish.flutterboost), the bridge between native screens and the
// pages of a Flutter module. The Flutter module and its engine are not part of this build, so no
// Dart page runs: opening a page records its route and hands it to the app's delegate (which starts
// the container activity showing the route's name), events the app sends to the pages are recorded,
// and sendEventToNative / pushNativeRoute do what a page does when it sends an event or asks for a
// native page.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FlutterBoost {

    /** Called once the engine is ready. */
    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private FlutterBoostDelegate delegate;
    private final List<Activity> activities = new ArrayList<>();
    private final Map<String, List<EventListener>> listeners = new LinkedHashMap<>();
    private final List<FlutterBoostRouteOptions> openedRoutes = new ArrayList<>();
    private final List<Map.Entry<String, Map<?, ?>>> eventsToFlutter = new ArrayList<>();
    private Application application;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    private FlutterBoost() {
    }

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    /**
     * Starts the engine, keeps the delegate, follows the activities of the application (for
     * currentActivity) and calls back with the engine. A second setup starts afresh.
     */
    public synchronized void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        if (this.application != null) {
            this.application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        activities.clear();
        listeners.clear();
        openedRoutes.clear();
        eventsToFlutter.clear();
        this.application = application;
        this.delegate = delegate;
        lifecycleCallbacks = new ActivityTracker();
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        if (callback != null) {
            callback.onStart(new FlutterEngine(application));
        }
    }

    /** The activity on top: the last one resumed or created that is not finishing or destroyed. */
    public synchronized Activity currentActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }

    /** Opens a Flutter page: records the route and lets the delegate start its container. */
    public void open(FlutterBoostRouteOptions options) {
        synchronized (this) {
            openedRoutes.add(options);
        }
        if (delegate != null) {
            delegate.pushFlutterRoute(options);
        }
    }

    /** Closes the Flutter container with this unique id, if one is open. */
    public void close(String uniqueId) {
        List<Activity> open;
        synchronized (this) {
            open = new ArrayList<>(activities);
        }
        for (Activity activity : open) {
            if (activity instanceof FlutterBoostActivity
                    && uniqueId != null && uniqueId.equals(((FlutterBoostActivity) activity).getUniqueId())) {
                activity.finish();
            }
        }
    }

    public synchronized ListenerRemover addEventListener(final String key, final EventListener listener) {
        List<EventListener> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        list.add(listener);
        final List<EventListener> registered = list;
        return () -> {
            synchronized (FlutterBoost.this) {
                registered.remove(listener);
            }
        };
    }

    /** An event from native code to the Flutter pages: recorded (see eventsToFlutter). */
    public synchronized void sendEventToFlutter(String key, Map<?, ?> args) {
        eventsToFlutter.add(new AbstractMap.SimpleImmutableEntry<String, Map<?, ?>>(key,
                args == null ? Collections.emptyMap() : new HashMap<>(args)));
    }

    /**
     * What a Flutter page does when it sends an event to native code: every listener added for the
     * key gets the key and the arguments, on the main thread.
     */
    public void sendEventToNative(final String key, final Map<String, Object> args) {
        final List<EventListener> targets;
        synchronized (this) {
            List<EventListener> list = listeners.get(key);
            targets = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        Runnable deliver = () -> {
            for (EventListener listener : targets) {
                listener.onEvent(key, args != null ? args : new HashMap<>());
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            new Handler(Looper.getMainLooper()).post(deliver);
        }
    }

    /** What a Flutter page does when it asks for a native page: the delegate opens it. */
    public void pushNativeRoute(FlutterBoostRouteOptions options) {
        if (delegate != null) {
            delegate.pushNativeRoute(options);
        }
    }

    /** Every Flutter page opened through open(), in order. */
    public synchronized List<FlutterBoostRouteOptions> openedRoutes() {
        return new ArrayList<>(openedRoutes);
    }

    /** Every event the app sent to the Flutter pages, in order: key and arguments. */
    public synchronized List<Map.Entry<String, Map<?, ?>>> eventsToFlutter() {
        return new ArrayList<>(eventsToFlutter);
    }

    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            toTop(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            toTop(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (FlutterBoost.this) {
                activities.remove(activity);
            }
        }

        private void toTop(Activity activity) {
            synchronized (FlutterBoost.this) {
                activities.remove(activity);
                activities.add(activity);
            }
        }
    }
}
