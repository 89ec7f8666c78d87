/*
 * Builds the byte frames sent to the scoring device and parses the device's replies. Fixed
 * commands are stored as hex text and converted with toByteArray. Text commands go through one of
 * three builders, chosen by encoding, and each appends header 5959, a 00 byte, a length byte equal
 * to payload bytes plus 9, subType, actionType, payload, a checksum byte from XORUtil.getXor over
 * everything before it, and footer 4D4D. The usb* methods wrap a frame with an F0 byte and a
 * length byte for the USB link. A lazily created shared instance also holds the USB connected flag
 * that the USB screen reads and writes.
 */
package net.renleria.device;

import static net.renleria.device.DeviceFormatUtil.replaceAllSymbol;
import static net.renleria.device.DeviceFormatUtil.splitIntoPackages;
import static net.renleria.device.DeviceFormatUtil.subStart;
import static net.renleria.device.DeviceFormatUtil.toByteArray;

import android.content.Context;
import android.util.Pair;

import net.renleria.application.RenleriaApplication;
import net.renleria.framework.utils.KLog;

@SuppressWarnings("unused")
public class DeviceManager {

    /**
     * Complete frames kept as hex text; each is sent unchanged through toByteArray, with no length
     * or checksum computed at runtime.
     */
    public static final String
            SEARCH_CMD = "59590008FEF64D4D"//搜索设备
            , CONNECT_CMD = "59590008FDF54D4D"//连接设备
            , DISCONNECT_CMD = "5959000A0E5700534D4D"// 断开设备
            , HEART_CMD = "5959000A0D5700504D4D"// 心跳包
            , FORMAT_THREE_CMD = "5959000A0F5733614D4D"// 三位计分
            , FORMAT_FIVE_CMD = "5959000A0F5735674D4D"// 五位计分
            , CMD_0B = "5959000A0B5700564D4D"
            , CMD_0C = "5959000A0C5700514D4D"
    ;
    /**
     * Field codes passed to the builders as subType and actionType; only ACTION_57 changes
     * behaviour here, since any other action sends a length of 1 with content 00.
     */
    public static final String
            TYPE_15 = "15"
            , TYPE_0A = "0A"
            , TYPE_11 = "11"
            , TYPE_12 = "12",
            TYPE_0B = "0B"
            ,TYPE_0C = "0C"
            , SUB_02 = "02"
            , SUB_03 = "03"
            , ORDER_04 = "04"
            , ORDER_05 = "05"
            , ORDER_06 = "06"
            , ORDER_07 = "07"
            , ORDER_08 = "08"
            , ORDER_09 = "09"
            ,ORDER_10 = "10"
            , ACTION_52 = "52"
            , ACTION_57 = "57";
    public static final String HEADER_5959 = "5959"
            , FOOTER_4D4D = "4D4D"
            , FLAG_0 = "0"
            , FLAG_1 = "1"
            , FLAG_2 = "2";
    public static final String
            STATUS_00 = "00"// 设备已断开连接
            , STATUS_01 = "01"// 已连接上设备
    ;
    /**
     * Reply type codes as ints; getDeviceState compares a reply only with the hex text of STATE_FF
     * and STATE_FC.
     */
    public static final int
            STATE_FF=0XFF,
            STATE_FE = 0XFE // 发现设备
            , STATE_FD = 0XFD   // 连接成功
            , STATE_FC = 0XFC
    ;
    /**
     * Status codes read from a reply after its type; under STATE_FF they map to IDLE, CONNECTED
     * and OTHER.
     */
    public static final String

            STATE_02 = "02"//其他设备已连接
            , STATE_00 = "00"  // 空闲
            , STATE_01 = "01" // 已连接
    ;
    public static final String DEVICE_FLOAT_TAG="deviceFloat";
    private Context context;
    /**
     * Double-checked locking: the volatile field lets a thread skip the lock once the instance is
     * published, and the second null check inside the lock stops two threads that both saw null
     * from building two managers. The constructor stays public, so usbConnected is shared only by
     * callers that go through this method.
     */
    public static DeviceManager getInstance() {
        if (instance == null) {
            synchronized (DeviceManager.class) {
                if (instance == null) {
                    instance = new DeviceManager(RenleriaApplication.context());
                }
            }
        }
        return instance;
    }

    public DeviceManager(Context context) {
        this.context = context;
    }

    private static volatile DeviceManager instance;

    /**
     * Result of getDeviceState; NONE is also returned for any reply whose type or status matches
     * no case.
     */
    public enum Device {
        NONE,//初始状态
        IDLE,//扫描到设备
        CONNECTED,//连接设备成功
        OTHER,//其他设备已连接
        AGREE,//同意连接
        REFUSE//拒绝连接
    }


    // 搜索设备
    public static byte[] search() {
        return toByteArray(SEARCH_CMD);
    }

    // 连接设备
    public static byte[] connect() {
        return toByteArray(CONNECT_CMD);
    }

    // 断开设备
    public static byte[] disConnect() {
        return toByteArray(DISCONNECT_CMD);
    }

    // 发送心跳
    public static byte[] heart() {
        return toByteArray(HEART_CMD);
    }

    /**
     * 修改模式
     * isThree true：三位计分模式 false：五位计分模式
     */
    public static byte[] format(boolean isThree) {
        if(isThree){
            return toByteArray(FORMAT_THREE_CMD);
        }else{
            return toByteArray(FORMAT_FIVE_CMD);
        }
    }

    /**
     * Unicode frame for a name: symbols are stripped, the remaining char count becomes the data
     * length and the raw chars become the content, which buildUnicodeCommand then encodes at two
     * bytes per char. Any action other than ACTION_57 passes a length of 1 and the content 00 to
     * the builder.
     */
    public static byte[] teamName(String content, String subType, String actionType) {

        String dataLength = "1";
        String contentHex = "00";
        if (actionType.equals(ACTION_57)) {
            Pair<Integer, String> pair = toCharPair(replaceAllSymbol(content).toCharArray());
            int length = pair.first;
            dataLength = String.valueOf(length);
            contentHex = pair.second;
        }

        String command = buildUnicodeCommand(Integer.valueOf(dataLength), contentHex, subType, actionType);

        return toByteArray(command);
    }


    /**
     * ASCII frame: StringToAscii.toAscii is called for every action, but its count and hex are
     * used only for ACTION_57; otherwise the frame carries length 1 and payload 00.
     */
    public static byte[] types(String content, String subType, String actionType) {

        String command;

        String dataLength = "1";
        String contentHex = "00";
        Pair<Integer, String> pair = StringToAscii.toAscii(content);
        if (actionType.equals(ACTION_57)) {
            int length = pair.first;
            dataLength = String.valueOf(length);
            contentHex = pair.second;
        }


        command = buildAsciiCommand(Integer.valueOf(dataLength), contentHex, subType, actionType);

        KLog.e("zzz","command="+command);
        return toByteArray(command);
    }

    /**
     * 按格式需Unicode 编码
     */
    private static String buildUnicodeCommand(Integer dataLength, String content, String subType, String actionType) {
        StringBuilder command = new StringBuilder();
        command.append(HEADER_5959);

        // The payload takes two bytes per char, plus 9 for the other fields; for example, 2 chars
        // give 2*2+9 = 13, hex d, padded and uppercased to 0D.
        String appendStr = Integer.toHexString(dataLength * 2 + 9);
        if (appendStr.length() < 2) {
            appendStr = "0" + appendStr;
        }
        //添加zero
        command.append("00");
        command.append(appendStr.toUpperCase());
        command.append(subType);
        command.append(actionType);
        command.append(DeviceFormatUtil.enUnicode(content).toUpperCase());

        //计算校验位 先一位位的拼接
        char[] cmdArray = command.toString().toCharArray();
        // Pairs the hex text into byte values for the checksum: at each odd index i, the chars at
        // i-1 and i are parsed, so 5959... gives 0x59, 0x59, and so on. The array size rounds up,
        // so an odd-length text leaves its last slot at 0.
        int[] array = new int[(int) Math.ceil(cmdArray.length / 2f)];
        for (int i = 0; i < cmdArray.length; i++) {
            if (i!=0&&(i+1)%2==0) {
                array[(i-1) / 2] = Integer.parseInt(cmdArray[i-1] + String.valueOf(cmdArray[i]), 16);
            }
        }

        // The checksum covers everything appended so far, from header to payload, and is appended
        // as two uppercase hex digits before the footer.
        String xor = Integer.toHexString(XORUtil.getXor(array));

        if (xor.length() < 2) {
            xor = "0" + xor;
        }
        command.append(xor.toUpperCase());

        command.append(FOOTER_4D4D);
        return command.toString();
    }

    private static String buildAsciiCommand(Integer dataLength, String content, String subType, String actionType) {
        StringBuilder command = new StringBuilder();
        command.append(HEADER_5959);

        // Here the payload counts one byte per unit of dataLength; for example, 3 gives 3+9 = 12,
        // hex c, padded to 0C.
        String appendStr = Integer.toHexString(dataLength + 9);
        if (appendStr.length() < 2) {
            appendStr = "0" + appendStr;
        }
        //添加zero
        command.append("00");
        command.append(appendStr.toUpperCase());
        command.append(subType);
        command.append(actionType);
        // Appended unchanged, unlike in the Unicode builder, so the caller supplies ready hex
        // text.
        command.append(content);


        //计算校验位 先一位位的拼接
        char[] cmdArray = command.toString().toCharArray();
        int[] array = new int[(int) Math.ceil(cmdArray.length / 2f)];
        for (int i = 0; i < cmdArray.length; i++) {
            if (i!=0&&(i+1)%2==0) {
                array[(i-1) / 2] = Integer.parseInt(cmdArray[i-1] + String.valueOf(cmdArray[i]), 16);
            }
        }

        String xor = Integer.toHexString(XORUtil.getXor(array));

        if (xor.length() < 2) {
            xor = "0" + xor;
        }
        command.append(xor.toUpperCase());

        command.append(FOOTER_4D4D);
        return command.toString();
    }

    /**
     * Mixed-text frame: length and payload are recomputed here from nameChars. A char accepted by
     * isAllDigit or isAllEng counts as one byte, and any other char counts as the two bytes of its
     * enUnicode output. For example, three chars, one digit and two others, give 1+2+2 = 5 bytes,
     * a length of 5+9 = 14 and hex 0E.
     */
    private static String buildMixedCommand(char[] nameChars, Integer dataLength, String content, String subType, String actionType) {
        StringBuilder mixStr = new StringBuilder();

        StringBuilder command = new StringBuilder();
        command.append(HEADER_5959);

        // 数字和英文字母占一个字节，其他字符占两个字节
        int byteLength = 0;
        for (char item : nameChars) {
            if (DeviceFormatUtil.isAllDigit(String.valueOf(item))) {
                byteLength++;
                // A digit d is written as 3d, its ASCII code in hex, so 7 becomes 37.
                mixStr.append("3" + item);
            } else if (DeviceFormatUtil.isAllEng(String.valueOf(item))) {
                byteLength++;
                mixStr.append(Integer.toHexString(DeviceFormatUtil.charToByteAscii(item)));
            } else {
                byteLength += 2;
                mixStr.append(DeviceFormatUtil.enUnicode(String.valueOf(item)).toUpperCase());
            }
        }
        byteLength = byteLength + 9;
        String dataLengthHex = Integer.toHexString(byteLength);
        if (dataLengthHex.length() < 2) {
            dataLengthHex = "0" + dataLengthHex;
        }

        //添加zero
        command.append("00");
        command.append(dataLengthHex.toUpperCase());
        command.append(subType);
        command.append(actionType);
        command.append(mixStr.toString().toUpperCase());


        //计算校验位 先一位位的拼接
        char[] cmdArray = command.toString().toCharArray();
        int[] array = new int[(int) Math.ceil(cmdArray.length / 2f)];
        for (int i = 0; i < cmdArray.length; i++) {
            if (i!=0&&(i+1)%2==0) {
                array[(i-1) / 2] = Integer.parseInt(cmdArray[i-1] + String.valueOf(cmdArray[i]), 16);
            }
        }

        String xor = Integer.toHexString(XORUtil.getXor(array));

        if (xor.length() < 2) {
            xor = "0" + xor;
        }
        command.append(xor.toUpperCase());

        command.append(FOOTER_4D4D);
        return command.toString();
    }


    /**
     * Copies the chars unchanged and counts them; buildUnicodeCommand doubles that count.
     */
    private static Pair<Integer, String> toCharPair(char[] arr) {
        StringBuilder sb = new StringBuilder();
        int length = 0;
        for (char c : arr) {
            sb.append(c);
            length++;
        }
        return Pair.create(length, sb.toString());
    }


    /**
     * 将字符串转化为ASCII码
     */
    private static Pair<Integer, String> encodeChars(char[] arr) {
        StringBuilder sb = new StringBuilder();
        int length = 0;
        for (char c : arr) {
            if (DeviceFormatUtil.isAllDigit(String.valueOf(c))) {
                sb.append("3" + c);
            } else if (DeviceFormatUtil.isAllEng(String.valueOf(c))) {
                sb.append(Integer.toHexString(DeviceFormatUtil.charToByteAscii(c)));
            } else {
                sb.append(c);
            }
            length++;
        }
        return Pair.create(length, sb.toString());
    }




    /**
     * The USB variants produce the same frames as the builders and fixed commands, wrapped by
     * getByteByCommand.
     */
    public static byte[]  usbNameMessage(String content, String subType, String actionType){
        return getByteByCommand(buildNameCommand( content,  subType,  actionType));
    }

    public static byte[]  usbFormatMessage(boolean isThree){
        return getByteByCommand(isThree ? FORMAT_THREE_CMD : FORMAT_FIVE_CMD);
    }

    public static byte[]  usbNormalMessage(String content, String subType, String actionType){
        return getByteByCommand(usbCommand( content,  subType,  actionType));
    }


    /**
     * Picks the encoder from the stripped text: text that isENChar rejects and that has no digit
     * goes to the Unicode builder, and anything else goes to the mixed builder. buildNameCommand
     * follows the same steps but returns the hex text.
     */
    public static byte[]  composeTeam(String content, String subType, String actionType){
        content = DeviceFormatUtil.replaceAllSymbol(content);
        String command;
        String dataLength = "1";
        String contentHex = "00";
        if (actionType.equals(ACTION_57)) {

            Pair<Integer, String> pair = encodeChars(content.toCharArray());
            int length = pair.first;
            dataLength = String.valueOf(length);
            contentHex = pair.second;
        }

        //队名的情况
        if (!DeviceFormatUtil.isENChar(content) && !DeviceFormatUtil.hasDigit(content)) {
            command = buildUnicodeCommand(Integer.valueOf(dataLength), contentHex, subType, actionType);
        } else {
            // 有混排情况
            command = buildMixedCommand(content.toCharArray(), Integer.valueOf(dataLength), contentHex, subType, actionType);
        }

        return toByteArray(command);
    }


    /**
     * Same frame as types, returned as hex text so getByteByCommand can wrap it.
     */
    public static String usbCommand(String content, String subType, String actionType) {

        String command;

        String dataLength = "1";
        String contentHex = "00";
        Pair<Integer, String> pair = StringToAscii.toAscii(content);
        if (actionType.equals(ACTION_57)) {
            int length = pair.first;
            dataLength = String.valueOf(length);
            contentHex = pair.second;
        }


        command = buildAsciiCommand(Integer.valueOf(dataLength), contentHex, subType, actionType);

        System.out.println("command=" + command);
        return command;
    }


    /**
     * 普通的队名
     */
    private static   String buildNameCommand(String content, String subType, String actionType){
        content = DeviceFormatUtil.replaceAllSymbol(content);
        String command;
        String dataLength = "1";
        String contentHex = "00";
        if (actionType.equals(ACTION_57)) {

            Pair<Integer, String> pair = encodeChars(content.toCharArray());
            int length = pair.first;
            dataLength = String.valueOf(length);
            contentHex = pair.second;
        }

        if (!DeviceFormatUtil.isENChar(content) && !DeviceFormatUtil.hasDigit(content)) {
            command = buildUnicodeCommand(Integer.valueOf(dataLength), contentHex, subType, actionType);
            KLog.d("zzz", "nameCommand=" + command);
        } else {
            // 有混排情况
            command = buildMixedCommand(content.toCharArray(), Integer.valueOf(dataLength), contentHex, subType, actionType);
            KLog.d("zzz", "composeTeamCommand=" + command);
        }

        return command;
    }



    //给外接的设备做的返回
    public static byte[] getByteByCommand(String command){
        // Prefixes the frame with F0 and its byte count as two hex digits, so a 10-byte frame
        // becomes F0 0A followed by those 10 bytes. The result is cut into 64-byte packages and
        // only the first is returned, or null when that package is missing or empty.
        byte[] byteArray = toByteArray(command);
        String strLength = Integer.toHexString(byteArray.length).toUpperCase();
        if (strLength.length() == 1) {
            strLength="0"+strLength;
        }
        String data = "F0" + strLength + command;
        byte[] bytesCmd = toByteArray(data);
        byte[][] bytes = splitIntoPackages(bytesCmd, 64);
        if (bytes[0] !=null) {
            if (bytes[0].length > 0) {
                return bytes[0];
            }
        }
        return null;
    }



    /**
     * 获取设备的状态
     */
    public static Device getDeviceState(String command) {
        // The type field from subStart(command, 8) is compared case-insensitively with tenToHex of
        // the int codes, while the status from subStart(command, 10) is compared exactly against
        // the string codes.
        String deviceType = subStart(command, 8);
        if (deviceType.equalsIgnoreCase(DeviceFormatUtil.tenToHex(STATE_FF))) {
            if (subStart(command, 10).equals(STATE_00)) {
                return Device.IDLE;
            } else if (subStart(command, 10).equals(STATE_01)) {
                return Device.CONNECTED;
            } else if (subStart(command, 10).equals(STATE_02)) {
                return Device.OTHER;
            }
        } else if (deviceType.equalsIgnoreCase(DeviceFormatUtil.tenToHex(STATE_FC))) {
            if (subStart(command, 10).equals(STATE_01)) {
                return Device.AGREE;//同意连接
            } else if (subStart(command, 10).equals(STATE_00)) {
                return Device.REFUSE;//拒绝连接
            }
        }
        return Device.NONE;
    }

    //usb连接状态
    public boolean usbConnected=false;

    /**
     * 获取当前是否连接上
     * @return
     */
    public boolean getUsbConnectStatus(){
        return usbConnected;
    }

    /**
     * 设置当前连接状态
     */
    public void updateUsbConnectStatus(boolean connect){
        this.usbConnected=connect;
    }
}
