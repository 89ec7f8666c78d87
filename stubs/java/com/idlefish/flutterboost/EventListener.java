// Stand-in for FlutterBoost's EventListener: receives an event a Flutter page sends to native code.
package com.idlefish.flutterboost;

import java.util.Map;

public interface EventListener {
    void onEvent(String key, Map<String, Object> args);
}
