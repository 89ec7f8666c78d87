// Stand-in for the Flutter engine (io.flutter.embedding.engine.FlutterEngine). The real engine runs
// Dart code through native libraries; here it only holds the application context. The pages and
// their events live in the FlutterBoost stand-in (com.idlefish.flutterboost.FlutterBoost).
package io.flutter.embedding.engine;

import android.content.Context;

public class FlutterEngine {

    private final Context context;

    public FlutterEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
