/*
 * Groups a build code, device id, timestamp and a nested bucket name into one mutable,
 * serializable object. getParam returns null until setParam supplies a BucketParam.
 */
package net.renleria.model;

import java.io.Serializable;

public class TencentCosWoaoAuthorizationParam implements Serializable {

    private String appBuildCode;
    private String deviceId;
    private BucketParam param;
    /**
     * This is a primitive long, so it reads 0 if setTimestamp is never called.
     */
    private long timestamp;

    public String getAppBuildCode() {
        return appBuildCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public BucketParam getParam() {
        return param;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setAppBuildCode(String appBuildCode) {
        this.appBuildCode = appBuildCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setParam(BucketParam param) {
        this.param = param;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * The only constructor takes one argument, so new BucketParam() does not compile and the
     * bucket must be supplied up front.
     */
    public static class BucketParam implements Serializable {

        private String bucket;

        public BucketParam(String bucket) {
            this.bucket = bucket;
        }

        public String getBucket() {
            return bucket;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }
    }
}
