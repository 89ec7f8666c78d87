// Stand-in for FlutterBoost's FlutterBoostRouteOptions: a page name with its arguments, unique id
// and request code.
package com.idlefish.flutterboost;

import java.util.HashMap;
import java.util.Map;

/**
 * Carries no opaque flag, unlike FlutterBoost's own route options, whose builder can also set one.
 */
public class FlutterBoostRouteOptions {

    private final String pageName;
    private final Map<String, Object> arguments;
    private final String uniqueId;
    private final int requestCode;

    private FlutterBoostRouteOptions(Builder builder) {
        pageName = builder.pageName;
        arguments = builder.arguments;
        uniqueId = builder.uniqueId;
        requestCode = builder.requestCode;
    }

    public String pageName() {
        return pageName;
    }

    public Map<String, Object> arguments() {
        return arguments;
    }

    public String uniqueId() {
        return uniqueId;
    }

    public int requestCode() {
        return requestCode;
    }

    @Override
    public String toString() {
        return pageName + " " + arguments;
    }

    public static class Builder {
        private String pageName;
        private Map<String, Object> arguments = new HashMap<>();
        private String uniqueId;
        private int requestCode;

        public Builder pageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder arguments(Map<String, Object> arguments) {
            this.arguments = arguments != null ? arguments : new HashMap<>();
            return this;
        }

        public Builder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public FlutterBoostRouteOptions build() {
            return new FlutterBoostRouteOptions(this);
        }
    }
}
