// Stand-in for the Flutter engine (io.flutter.embedding.engine.FlutterEngine). The real engine runs
// Dart code through native libraries; here it runs nothing. The pages and their events live in the
// FlutterBoost stand-in (com.idlefish.flutterboost.FlutterBoost).
package io.flutter.embedding.engine;

import android.content.Context;

public class FlutterEngine {

    public FlutterEngine(Context context) {
    }
}
