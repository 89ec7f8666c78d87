/*
 * Static helpers that convert between text, hex strings, byte arrays and dotted IPv4 addresses.
 * They also cut strings apart at the 4D4D marker, test strings for digits or letters, and forward
 * a time value to the Flutter side. Hex text comes in two styles. enUnicode writes lowercase
 * digits and toHex uppercase, two digits per byte, while toByteArray and hexStr2Str read such text
 * back, with hexStr2Str also decoding the bytes as gb2312. Apart from the punctuation pattern the
 * class holds no state, and every method except sendFlutter depends only on its arguments.
 */
package net.renleria.device;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.renleria.application.RenleriaApplication;

public class DeviceFormatUtil {

    //去掉特定的标点符号
    private static final String punctuationRegex = "[\n`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*()——+|{}【】‘；：”“’。， 、？]";


    //字符串按gb2312编码成16进制数字
    public static String enUnicode(String cnStr) {
        StringBuilder str = new StringBuilder();
        try {
            byte[] b = cnStr.getBytes("gb2312");
            for (byte aB : b) {
                String hex = Integer.toHexString(aB);
                // toHexString sees the sign-extended int, so byte -75 gives ffffffb5 and only b5
                // is kept, while byte 10 gives a and is padded to 0a. If gb2312 is unavailable,
                // getBytes throws before anything is appended and the result is empty.
                if (hex.length() > 2) {
                    hex = hex.substring(hex.length() - 2);
                } else if (hex.length() < 2) {
                    hex = "0" + hex;
                }
                str.append(hex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str.toString();
    }

    // 截取
    public static String extractContentWithBoundaries(String wholeString, String startBoundary, String endBoundary) {
        // The end search starts at start, so it finds the first end boundary at or after the start
        // boundary, and both boundaries are kept: "x[ab]y" with "[" and "]" gives "[ab]". A
        // missing boundary yields "".
        int start = wholeString.indexOf(startBoundary);
        int end = wholeString.indexOf(endBoundary, start);

        if (start != -1 && end != -1) {
            return wholeString.substring(start,
                    end + endBoundary.length());
        } else {

            return "";
        }
    }

    public static String formatDeviceType(String type) {
        // A null type throws NullPointerException at the switch. 10 maps to 0A and 16 to 10, while
        // 15 stays 15. Values not listed, such as 1 or 11 to 14, yield "".
        switch (type) {
            case "2":
                return "02";
            case "3":
                return "03";
            case "4":
                return "04";
            case "5":
                return "05";
            case "6":
                return "06";
            case "7":
                return "07";
            case "8":
                return "08";
            case "9":
                return "09";
            case "10":
                return "0A";
            case "15":
                return "15";
            case "16":
                return "10";
            default:
                return "";
        }
    }

    public static String getResult(String s) {
        // Drops the first 12 characters, then cuts 4 or 6 from the end when 4D4D occurs. s1 ends
        // in 3 exactly when the sixth character from the end is 3. Example: subStr 41424D4D gives
        // s1 414, which does not end in 3, so 6 characters are cut and 41 is decoded. Input
        // shorter than 12 characters throws.
        String subStr = s.substring(12);
        if (subStr.contains("4D4D")) {
            String s1 = subStr.substring(0, subStr.length() - 5);
            if (s1.endsWith("3")) {
                return hexStr2Str(subStr.substring(0, subStr.length() - 4));
            } else {
                return hexStr2Str(subStr.substring(0, subStr.length() - 6));
            }
        }
        return "";

    }

    public static String getWritePart(int currentPeriod, String matchType) {
        if (matchType.equals("3VS3")) {
            return currentPeriod + "10000";
        } else {
            return currentPeriod + "12000";
        }
    }

    public static boolean hasDigit(String content) {
        boolean flag = false;
        Pattern p = Pattern.compile(".*\\d+.*");
        Matcher m = p.matcher(content);
        if (m.matches()) flag = true;
        return flag;
    }

    public static String hexStr2Str(String hexStr) {
        // Halving the length drops an odd trailing digit. A pair that is not hex leaves its byte 0
        // after the printed exception. If decoding fails, the input hex string is returned.
        byte[] bytes = new byte[hexStr.length() / 2];
        int n;
        for (int i = 0; i < bytes.length; i++) {
            n = i * 2;
            try {
                bytes[i] = (byte) (0xff & Integer.parseInt(hexStr.substring(n, n + 2), 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //gb2312编码
        try {
            hexStr = new String(bytes, "gb2312");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hexStr;
    }

    //每两个字符之间插入:
    public static String insertCharEveryTwo(String hex) {
        // AABBCC becomes :AA:BB:CC, and dropping the first colon gives AA:BB:CC. An odd last
        // character stays without a colon. Empty input throws at substring(1).
        return hex.replaceAll("(.{2})", ":$1").substring(1);
    }

    /**
     * 将int转成一个广播地址的字符串
     */
    public static String intToGroupIp(int val) {
        //第四位需要默认写255（UDP子网统一使用255）
        return (val & 0xFF) + "." + ((val >> 8) & 0xFF) + "." + ((val >> 16) & 0xFF) + ".255";
    }

    public static String intToIp(int val) {
        return (val & 0xFF) + "." + ((val >> 8) & 0xFF) + "." + ((val >> 16) & 0xFF)
                + "." + (val >> 24 & 0xFF);
    }

    //判断全部是数字
    public static boolean isAllDigit(String strNum) {
        return strNum.matches("[0-9]+");
    }

    //判断全部是英文
    public static boolean isAllEng(String strNum) {
        return strNum.matches("[a-zA-Z]+");
    }

    //是否包含字母
    public static boolean isENChar(String str) {
        // find succeeds on one ASCII letter anywhere, unlike the whole-string matches in isAllEng.
        Pattern p = Pattern.compile("[a-zA-Z]");
        Matcher m = p.matcher(str);
        return m.find();
    }

    public static String replaceAllSymbol(String str) {
        return str.replaceAll(punctuationRegex, "");
    }

    public static void sendFlutter(String msg) {
        try {
            // The greedy pattern removes everything up to the last asterisk, so "a*b*12500" leaves
            // 12500, which integer division turns into 12. A non-numeric rest is caught, and then
            // no event is sent.
            int time = Integer.parseInt(msg.replaceFirst(".*\\*", ""));
            time = time / 1000;
            HashMap<Object, Object> map = new HashMap<>();
            map.put("page", "LiveRecordStatistics");
            map.put("time", String.valueOf(time));
            RenleriaApplication.getInstance().flutterManager.setEventToFlutter("wifi_device_show_time", map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static String[] splitEnd(String splitStr) {
        // Spaces go first. The lookbehind split keeps the marker at the end of each piece:
        // AA4D4DBB4D4D gives AA4D4D and BB4D4D. The triple marker is tried before the double, and
        // null means neither occurs.
        splitStr = splitStr.replace(" ", "");
        if (splitStr.contains("4D4D4D")) {
            return splitStr.split("(?<=4D4D4D)");
        } else if (splitStr.contains("4D4D")) {
            return splitStr.split("(?<=4D4D)");
        }

        return null;
    }

    public static byte[][] splitIntoPackages(byte[] data, int packageSize) {
        int totalLength = data.length;
        // Ceiling division: 10 bytes in packages of 4 gives (10+3)/4 = 3. Each package is
        // packageSize long, so the last one holds 2 data bytes and 2 zero bytes.
        int packageCount = (totalLength + packageSize - 1) / packageSize; // 计算总包数
        byte[][] packages = new byte[packageCount][packageSize]; // 创建字节数组来存储包

        for (int i = 0; i < packageCount; i++) {
            int start = i * packageSize;
            int end = Math.min(start + packageSize, totalLength);
            System.arraycopy(data, start, packages[i], 0, end - start); // 复制原始数据到包中
        }

        return packages;
    }

    public static String subFirst(String length) {
        if (length.contains(":")) {
            return length.replace(":", "").substring(1);
        }
        return length.substring(1);
    }

    public static String subStart(String dataStr, int offset) {
        return dataStr.substring(offset).substring(0, 2);
    }

    public static String subStart1(String header) {
        return header.substring(0, 1);
    }

    //截取结束字符串
    public static String subStringEnd(String splitStr) {
        // Keeps text through the first 4D4D: AA4D4DBB gives AA4D4D.
        splitStr = splitStr.replace(" ", "");
        if (splitStr.contains("4D4D")) {
            int i = splitStr.indexOf("4D4D");
            return splitStr.substring(0, i + 4);
        }
        return "";
    }

    /**
     * 十进制转换成十六进制字符串
     *
     * @param decimal 十进制int
     * @return 十六进制字符串
     */
    public static String tenToHex(int decimal) {
        String hex = "";
        // Digits are prepended from least significant upward: 26 gives A, then 1, so 1A. Zero
        // skips the loop and returns "".
        while (decimal != 0) {
            int hexValue = decimal % 16;
            if (hexValue <= 9 && hexValue >= 0) {
                hexValue += 48; // ascii 为 0---9 对应10进制为 48---57
            } else {
                hexValue -= 10;
                hexValue += 65; // ascii 为 A---Z 对应10进制为 65---90
            }
            hex = (char) hexValue + hex;
            decimal = decimal / 16;
        }
        return hex;
    }


    public static byte[] toByteArray(String hexString) {
        // An odd length is padded on the left: ABC becomes 0ABC, which gives 0x0A and 0xBC, stored
        // as -68. A non-hex pair throws uncaught.
        if (hexString.length() % 2 != 0) {
            hexString = "0" + hexString;
        }

        final byte[] byteArray = new byte[hexString.length() / 2];
        for (int i = 0; i < byteArray.length; i++) {
            int k = i * 2;
            byteArray[i] = (byte) Integer.parseInt(hexString.substring(k, k + 2), 16);
        }
        return byteArray;
    }

    public static String toHex(byte[] data, String wrap) {
        if (data == null) {
            return null;
        } else if (data.length == 0) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();

            for (byte b : data) {
                String byteStr = Integer.toHexString(b & 255);
                if (byteStr.length() < 2) {
                    builder.append(0);
                }
                builder.append(byteStr);
                if (!TextUtils.isEmpty(wrap)) {
                    builder.append(wrap);
                }
            }

            String result = builder.toString().toUpperCase(Locale.ENGLISH);
            // A separator follows each byte, and the trailing one is cut: 0x0A, 0xFF with ":"
            // gives 0A:FF.
            return !TextUtils.isEmpty(wrap) ? result.substring(0, result.length() - wrap.length()) : result;
        }
    }


    /**
     * 字符转ascii字节
     */
    public static byte charToByteAscii(char c) {
        // Only the low 8 bits survive, so char 200 becomes -56.
        byte ascii = (byte) c;
        return ascii;
    }
}
