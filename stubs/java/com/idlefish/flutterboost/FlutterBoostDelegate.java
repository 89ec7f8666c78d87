// Stand-in for FlutterBoost's FlutterBoostDelegate: the app's routing of pages asked for by name,
// native pages (pushNativeRoute) and Flutter pages (pushFlutterRoute).
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {
    void pushNativeRoute(FlutterBoostRouteOptions options);

    void pushFlutterRoute(FlutterBoostRouteOptions options);
}
