/*
 * Holds a set of temporary credentials and their validity window as a serializable bean. The outer
 * class keeps an expiration string, a start time and an expiry time as longs, and a request id.
 * The credential strings live in the nested CredentialsEntry, which holds a session token plus a
 * temporary id and key. getCredentials returns null until setCredentials is called.
 */
package net.renleria.model;

import java.io.Serializable;

public class TencentCosSecretEntry implements Serializable {

    private CredentialsEntry credentials;
    private String expiration;
    /**
     * startTime and expiredTime are primitive longs and read 0 when never set. On an unfilled
     * object, both ends of the window are therefore 0.
     */
    private long expiredTime;
    private String requestId;
    private long startTime;

    public CredentialsEntry getCredentials() {
        return credentials;
    }

    public String getExpiration() {
        return expiration;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public String getRequestId() {
        return requestId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setCredentials(CredentialsEntry credentials) {
        this.credentials = credentials;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * The class is static and nested, so it can be created and serialized without an outer
     * instance.
     */
    public static class CredentialsEntry implements Serializable {

        private String sessionToken;
        private String tmpSecretId;
        private String tmpSecretKey;

        public String getSessionToken() {
            return sessionToken;
        }

        public String getTmpSecretId() {
            return tmpSecretId;
        }

        public String getTmpSecretKey() {
            return tmpSecretKey;
        }

        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }

        public void setTmpSecretId(String tmpSecretId) {
            this.tmpSecretId = tmpSecretId;
        }

        public void setTmpSecretKey(String tmpSecretKey) {
            this.tmpSecretKey = tmpSecretKey;
        }
    }

}
