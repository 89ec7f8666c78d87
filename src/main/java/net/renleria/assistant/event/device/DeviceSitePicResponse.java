/*
 * Three image payloads held as strings, for a left court, a panorama and a right court. The class
 * stores them as given and does no Base64 encoding or decoding itself, so callers decode after
 * reading.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;

public class DeviceSitePicResponse implements Serializable{

    /**
     * Each field stays null until its setter runs.
     */
    private String leftCourtBase64;
    private String panoramaBase64;
    private String rightCourtBase64;

    public String getLeftCourtBase64() {
        return leftCourtBase64;
    }

    public String getPanoramaBase64() {
        return panoramaBase64;
    }

    public String getRightCourtBase64() {
        return rightCourtBase64;
    }

    public void setLeftCourtBase64(String leftCourtBase64) {
        this.leftCourtBase64 = leftCourtBase64;
    }

    public void setPanoramaBase64(String panoramaBase64) {
        this.panoramaBase64 = panoramaBase64;
    }

    public void setRightCourtBase64(String rightCourtBase64) {
        this.rightCourtBase64 = rightCourtBase64;
    }
}
