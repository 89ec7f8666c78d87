/*
 * Holds an upload class value together with a secret id and key pair. The only constructor takes
 * all three values, so there is no empty form.
 */
package net.renleria.model;

import java.io.Serializable;

public class TxAccount implements Serializable {
    private String ballGameHighlightUploadClass;
    private String secretId;
    private String secretKey;

    /**
     * Takes three Strings by position. Swapping secretId and secretKey still compiles but stores
     * each in the wrong field.
     */
    public TxAccount(String ballGameHighlightUploadClass, String secretId, String secretKey) {
        this.ballGameHighlightUploadClass = ballGameHighlightUploadClass;
        this.secretId = secretId;
        this.secretKey = secretKey;
    }

    public String getBallGameHighlightUploadClass() {
        return ballGameHighlightUploadClass;
    }

    public String getSecretId() {
        return secretId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setBallGameHighlightUploadClass(String ballGameHighlightUploadClass) {
        this.ballGameHighlightUploadClass = ballGameHighlightUploadClass;
    }

    public void setSecretId(String secretId) {
        this.secretId = secretId;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
