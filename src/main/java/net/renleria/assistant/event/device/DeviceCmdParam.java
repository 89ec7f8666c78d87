/*
 * Command envelope with public fields: a command name, a serial number, a shootRec flag and an
 * untyped paramDTO slot. The nested static classes are separate payload shapes with public fields
 * and no methods.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;
import java.util.List;

public class DeviceCmdParam implements Serializable{

    public String cmd;
    public String serialNumber;
    /**
     * Boxed Boolean, so it can stay null when unset, unlike the primitive int fields in the nested
     * classes, which default to 0.
     */
    public Boolean shootRec;
    public Object paramDTO;

    public static class DeviceModeConfigParam implements Serializable {
        public int mode;
    }

    public static class DeviceStartLiveParam implements Serializable {
        public int gameSide;
        public String homeTeam;
        public String courtCode;
        public String visitingTeam;
        public int gameType;
        public String gameCode;
        public int courtType;
        public List<String> pushStream;
    }

    public static class DeviceSportTypeParam implements Serializable {
        public int type;//运动类型 1：篮球 2：足球
        public int courtType;
    }

    public static class DeviceStopLiveParam implements Serializable {
        public String gameCode;
    }

    public static class DeviceStopShootParam implements Serializable {
        public int gameSide;
    }

    public static class DeviceVideoEncodeConfigParam implements Serializable {

        public SubStreamParam subStream;

        public static class SubStreamParam implements Serializable {
            /**
             * An integer list with no length enforced here.
             */
            public List<Integer> resolution;
        }
    }

}
