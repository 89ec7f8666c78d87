// Stand-in for FlutterBoost's EventListener: receives an event a Flutter page sends to native code.
// The arguments are a plain Map: the app's handlers take them as Map (Java) and Map<Any?, Any?>
// (Kotlin).
package com.idlefish.flutterboost;

import java.util.Map;

public interface EventListener {
    @SuppressWarnings("rawtypes")
    void onEvent(String key, Map args);
}
