/*
 * Request body holding a list of game code strings. The constructor keeps the caller's list by
 * reference, so later edits to that list show through.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;
import java.util.List;

public class DeviceRecordDeleteRequest implements Serializable{
    private List<String> gameCode;

    public DeviceRecordDeleteRequest(List<String> gameCode) {
        this.gameCode = gameCode;
    }

    public List<String> getGameCode() {
        return gameCode;
    }

    public void setGameCode(List<String> gameCode) {
        this.gameCode = gameCode;
    }
}
