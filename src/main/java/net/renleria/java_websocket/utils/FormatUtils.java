/*
 * Turns live-room chat data into display text and builds outgoing socket messages. The assemble
 * methods copy sender info into UserMessageEntry objects. The formatSpan and set methods then
 * build SpannableStringBuilder lines from those entries or from plain text, joining coloured
 * pieces from spanWithColor and, for some lines, an inline icon from drawableSpan. The getSend
 * methods go the other way: they fill a MessageParam with a type code, an optional payload and an
 * encoded role-0 sender, then serialise it with GsonUtil. Every method is static and the class
 * keeps no state.
 */
package net.renleria.java_websocket.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import renleria.live.widget.VerticalImageSpan;
import net.renleria.java_websocket.param.ExchangeScheduleParam;
import net.renleria.java_websocket.param.MessageExtendInfoParam;
import net.renleria.java_websocket.param.MessageParam;
import net.renleria.java_websocket.param.MessageSenderInfoParam;
import net.renleria.java_websocket.param.SocketLiveRecordEntry;
import net.renleria.java_websocket.param.UserMessageEntry;
import net.renleria.util.EncryptUtil;
import net.renleria.util.GsonUtil;

public class FormatUtils {

    /**
     * 为字符添加颜色
     *
     * @param msg   内容
     * @param color 字符串颜色
     * @return
     */
    private static SpannableStringBuilder spanWithColor(String msg, int color) {
        // The colour span covers the whole text and excludes its ends, so text appended after it
        // is not coloured by it; each appended piece brings its own span. msg must be non-null
        // because its length is read.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(msg);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 粉丝聊天组装方法实列
     *
     * @param msg               聊天信息
     * @param senderInfoParam   发送方信息
     * @param extendInfoParam   主播扩展信息
     * @return
     */
    public static UserMessageEntry assembleUserLiveFeedbackMessageEntry(String msg, MessageSenderInfoParam senderInfoParam, MessageExtendInfoParam extendInfoParam) {
        UserMessageEntry userMessageEntry = new UserMessageEntry();
        // The logo is set only when it is non-empty, so a sender without a logo leaves that field
        // at the entry's default, while the nickname is decoded in every case.
        if (!TextUtils.isEmpty(senderInfoParam.getLogo())) {
            userMessageEntry.setLogo(EncryptUtil.urlDecode(senderInfoParam.getLogo()));
        }
        userMessageEntry.setNickName(EncryptUtil.urlDecode(senderInfoParam.getNickName()));
        userMessageEntry.setUserId(senderInfoParam.getUserId());
        userMessageEntry.setRole(senderInfoParam.getRole());
        userMessageEntry.setMsg(msg);
        // Attaching the extend info is the only difference from assembleUserMessageEntry, which
        // leaves it unset.
        userMessageEntry.setMessageExtendInfo(extendInfoParam);
        return userMessageEntry;
    }

    /**
     * 粉丝聊天组装方法实列
     *
     * @param msg             聊天信息
     * @param senderInfoParam 发送方信息
     * @return
     */
    public static UserMessageEntry assembleUserMessageEntry(String msg, MessageSenderInfoParam senderInfoParam) {
        UserMessageEntry userMessageEntry = new UserMessageEntry();
        if (!TextUtils.isEmpty(senderInfoParam.getLogo())) {
            userMessageEntry.setLogo(EncryptUtil.urlDecode(senderInfoParam.getLogo()));
        }
        userMessageEntry.setNickName(EncryptUtil.urlDecode(senderInfoParam.getNickName()));
        userMessageEntry.setUserId(senderInfoParam.getUserId());
        userMessageEntry.setRole(senderInfoParam.getRole());
        userMessageEntry.setMsg(msg);
        return userMessageEntry;
    }


    /**
     * 设置Drawable宽高并设置用于代理图片
     *
     * @param drawable 图标标签
     * @return
     */
    private static SpannableStringBuilder drawableSpan(Drawable drawable) {
        // The two-space text gives the image one character to replace (index 0 to 1). The second
        // space stays as a gap before whatever is appended next.
        SpannableStringBuilder span = new SpannableStringBuilder("  ");
        // A Drawable starts with empty bounds, so without this the icon would be laid out with no
        // size; the minimum width and height become its drawn size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        span.setSpan(new VerticalImageSpan(drawable), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 插入代理图片和数据提示标签
     *
     * @param drawable        图标
     * @param statisticString 命令数据
     * @return
     */
    public static SpannableStringBuilder formatSpanDataStatisticsMessage(Drawable drawable, UserMessageEntry statisticString) {
        // The line reads label, then message plus three spaces, then the icon span. For example,
        // message "abc" gives "数据播报: abc   " followed by the two-space icon text.
        SpannableStringBuilder first = spanWithColor("数据播报: ", Color.parseColor("#FF6221"));
        SpannableStringBuilder second = spanWithColor(statisticString.getMsg() + "   ", Color.parseColor("#222222"));
        SpannableStringBuilder third = drawableSpan(drawable);
        return first.append(second).append(third);
    }

    /**
     * 插入数据提示标签
     *
     * @param msg 命令数据
     * @return
     */
    public static SpannableStringBuilder formatSpanDataNoticeMessage(UserMessageEntry msg) {
        // Same label as the statistics line but with no icon and no trailing spaces. getMsg() must
        // be non-null, since spanWithColor reads its length.
        SpannableStringBuilder first = spanWithColor("数据播报: ", Color.parseColor("#FF6221"));
        SpannableStringBuilder second = spanWithColor(msg.getMsg(), Color.parseColor("#FFFFFF"));
        return first.append(second);
    }

    /**
     * 插入提示消息标签
     *
     * @param chatBean 消息数据
     * @return
     */
    public static SpannableStringBuilder formatSpanLiveFeedbackMessage(UserMessageEntry chatBean) {
        // Name and message share one colour here, whereas formatSpanMessage gives the name prefix
        // its own colour.
        SpannableStringBuilder first = spanWithColor( EncryptUtil.urlDecode(chatBean.getNickName()) + ": ", Color.parseColor("#FFFFFF"));
        SpannableStringBuilder second = spanWithColor(chatBean.getMsg(), Color.parseColor("#FFFFFF"));
        return first.append(second);
    }

    /**
     * 插入消息标签
     *
     * @param chatBean 消息数据
     * @return
     */
    public static SpannableStringBuilder formatSpanMessage(UserMessageEntry chatBean) {
        SpannableStringBuilder first = spanWithColor( EncryptUtil.urlDecode(chatBean.getNickName()) + ": ", Color.parseColor("#3CCAFD"));
        SpannableStringBuilder second = spanWithColor(chatBean.getMsg(), Color.parseColor("#FFFFFF"));
        return first.append(second);
    }

    /**
     * 组合后台发送的Json數據
     *
     * @param messageParam 后台返回消息
     * @return
     */
    public static String formatTextMessage(MessageParam messageParam) {
        // A null parameter yields an empty string. A non-null one must carry extend info, because
        // it is read without a check.
        if (messageParam == null) {
            return "";
        }
        MessageExtendInfoParam messageExtendInfoParam = messageParam.getExtendInfo();
        // Only type 1 returns the message text. For example, type 1 with msg "hi" gives "hi",
        // while any other type falls through to the empty string.
        switch (messageExtendInfoParam.getType()) {
            case 1:
                return messageParam.getMsg();
        }
        return "";
    }

    /**
     * 返回礼物提示标签名
     *
     * @param extendInfo
     * @return
     */
    public static String getGiftDesc(MessageExtendInfoParam extendInfo) {
        // supportType picks what follows the prefix: 1 the team name, 2 the jersey number plus
        // player name, 3 the league name, 4 the host name with a fixed suffix. Any other value
        // gives "". For example, type 2 with jersey 10 and player P gives "送给10号P".
        if (extendInfo.getSupportType() == 1) {
            return "送给" + extendInfo.getTeamName();
        } else if (extendInfo.getSupportType() == 2) {
            return "送给" + extendInfo.getJerseyNumber() + "号" + extendInfo.getPlayerName();
        } else if (extendInfo.getSupportType() == 3) {
            return "送给" + extendInfo.getLeagueName();
        } else if (extendInfo.getSupportType() == 4) {
            return "送给" + extendInfo.getHostUserName() + " (主播)";
        }
        return "";
    }

    /**
     * 获取礼物聊天消息
     *
     * @param senderUserName
     * @param giftDesc
     * @param giftName
     * @param giftComboCount
     * @return
     */
    public static SpannableStringBuilder getGiftSpanOnComboEnd(String senderUserName, String giftDesc,
                                                               String giftName, int giftComboCount) {
        SpannableStringBuilder first;
        // TextUtils.isEmpty covers both null and empty, so either falls back to the fixed word 用户
        // and the line never starts blank.
        if (TextUtils.isEmpty(senderUserName)) {
            first = spanWithColor("用户", Color.parseColor("#3CFD9C"));
        } else {
            first = spanWithColor(senderUserName, Color.parseColor("#3CFD9C"));
        }
        SpannableStringBuilder second = spanWithColor("送给", Color.parseColor("#3CFD9C"));
        // The count is appended as text after "x". For example, sender A, desc D, gift G and count
        // 3 yield "A 送给 D G x3", with every word in one colour and the joining spaces carrying no
        // span.
        SpannableStringBuilder third = spanWithColor(giftDesc + " " + giftName + " x" + giftComboCount, Color.parseColor("#3CFD9C"));
        return first.append(" ").append(second).append(" ").append(third);
    }

    /**
     * 返回数据统计Sokcet命令
     *
     * @param method     命令
     * @param recordData socket数据包
     * @return
     */
    public static String getSendDataStatistics(int method, SocketLiveRecordEntry recordData) {
        // Envelope shared with both getSendJsonData overloads: an empty msg and extend info whose
        // type is the command code. The sender is a UserMessageEntry with only role 0, serialised
        // to JSON and passed through EncryptUtil.encode, so it travels as one string inside the
        // outer JSON. Only the payload differs between the three; here it is the live record.
        MessageParam messageParam = new MessageParam();
        messageParam.setMsg("");
        MessageExtendInfoParam messageExtendInfoParam = new MessageExtendInfoParam();
        messageExtendInfoParam.setType(method);
        messageExtendInfoParam.setLiveRecord(recordData);
        messageParam.setExtendInfo(messageExtendInfoParam);
        UserMessageEntry userMessageEntry = new UserMessageEntry();
        userMessageEntry.setRole(0);
        String userMessageEntryJson = GsonUtil.toJson(userMessageEntry);
        String senderInfo = EncryptUtil.encode(userMessageEntryJson);
        messageParam.setSenderInfo(senderInfo);
        String messageParamJson = GsonUtil.toJson(messageParam);
        return messageParamJson;
    }

    /**
     * 获取统计数据实例
     *
     * @param leftTeamColor   左侧球队球衣颜色
     * @param leftTeamFouls   左侧球队犯规
     * @param leftTeamScore   左侧球队分数
     * @param rightTeamColor
     * @param rightTeamFouls
     * @param rightTeamScore
     * @param matchBlockNum
     * @param gameTime
     * @return
     */
    public static SocketLiveRecordEntry getStatisticsData(String leftTeamColor,
                                                          String rightTeamColor,
                                                          int leftTeamFouls,
                                                          int rightTeamFouls,
                                                          int leftTeamScore,
                                                          int rightTeamScore,
                                                          int matchBlockNum,
                                                          String gameTime) {
        // Arguments pass straight through in constructor order: both colours, then left and right
        // fouls, then left and right scores, then block number and time. The ints share one type,
        // so a swapped pair still compiles and must be checked by hand.
        return new SocketLiveRecordEntry(leftTeamColor, rightTeamColor, leftTeamFouls, rightTeamFouls, leftTeamScore,
                rightTeamScore, matchBlockNum, gameTime);
    }

    /**
     * 获取不带数据统计的socket命令TEST
     *
     * @param method 命令
     * @return
     */
    public static String getSendJsonData(int method) {
        // Same envelope as getSendDataStatistics but with no payload, so the extend info carries
        // only the type code.
        MessageParam messageParam = new MessageParam();
        messageParam.setMsg("");
        MessageExtendInfoParam messageExtendInfoParam = new MessageExtendInfoParam();
        messageExtendInfoParam.setType(method);
        messageParam.setExtendInfo(messageExtendInfoParam);
        UserMessageEntry userMessageEntry = new UserMessageEntry();
        userMessageEntry.setRole(0);
        String userMessageEntryJson = GsonUtil.toJson(userMessageEntry);
        String senderInfo = EncryptUtil.encode(userMessageEntryJson);
        messageParam.setSenderInfo(senderInfo);
        String messageParamJson = GsonUtil.toJson(messageParam);
        return messageParamJson;
    }

    /**
     * 判断是否为主播角色
     *
     * @param role 聊天室角色
     * @return
     */
    public static boolean isAnchor(int role) {
        // Exactly the four role codes 200 to 203 return true. Any other value returns false,
        // including the role 0 the send methods write.
        if (role == 200) {
            return true;
        } else if (role == 201) {
            return true;
        } else if (role == 202) {
            return true;
        } else if (role == 203) {
            return true;
        }
        return false;
    }

    /**
     * 设置图标和主播聊天内容
     *
     * @param drawable
     * @param userMessageEntry
     * @return
     */
    public static SpannableStringBuilder setAnchor(Drawable drawable, UserMessageEntry userMessageEntry) {
        // Icon, then the coloured nickname prefix, then the message. setManager and setWAMember
        // build the same shape and differ only in the nickname colour.
        SpannableStringBuilder span = drawableSpan(drawable);
        SpannableStringBuilder first = spanWithColor(EncryptUtil.urlDecode(userMessageEntry.getNickName()) + ": ", Color.parseColor("#FF6221"));
        SpannableStringBuilder second = spanWithColor(userMessageEntry.getMsg(), Color.parseColor("#FFFFFF"));
        return span.append(first).append(second);
    }

    /**
     * 设置图标和助理聊天
     *
     * @param drawable
     * @param userMessageEntry
     * @return
     */
    public static SpannableStringBuilder setManager(Drawable drawable, UserMessageEntry userMessageEntry) {
        SpannableStringBuilder span = drawableSpan(drawable);
        SpannableStringBuilder first = spanWithColor(EncryptUtil.urlDecode(userMessageEntry.getNickName()) + ": ", Color.parseColor("#3CCAFD"));
        SpannableStringBuilder second = spanWithColor(userMessageEntry.getMsg(), Color.parseColor("#FFFFFF"));
        return span.append(first).append(second);
    }

    /**
     * 设置图标和官方成员聊天
     *
     * @param drawable
     * @param userMessageEntry
     * @return
     */
    public static SpannableStringBuilder setWAMember(Drawable drawable, UserMessageEntry userMessageEntry) {
        SpannableStringBuilder span = drawableSpan(drawable);
        SpannableStringBuilder first = spanWithColor(EncryptUtil.urlDecode(userMessageEntry.getNickName()) + ": ", Color.parseColor("#E4AC5D"));
        SpannableStringBuilder second = spanWithColor(userMessageEntry.getMsg(), Color.parseColor("#FFFFFF"));
        return span.append(first).append(second);
    }

    /**
     * 设置图标和聊天内容
     *
     * @param drawable 图标
     * @param values   聊天内容
     * @return
     */
    public static SpannableStringBuilder setPlatformNotice(Drawable drawable, String values) {
        SpannableStringBuilder span = drawableSpan(drawable);
        // Color.parseColor reads an eight-digit colour with alpha first, so the notice body is
        // drawn at alpha 0x90 out of 0xFF, partly transparent, after a fixed label.
        SpannableStringBuilder first = spanWithColor("平台公告: ", Color.parseColor("#3CCAFE"));
        SpannableStringBuilder second = spanWithColor(values, Color.parseColor("#90FFFFFF"));
        // append changes span in place, so returning span gives the combined text, just as the
        // chained returns elsewhere do.
        span.append(first).append(second);
        return span;
    }

    /**
     * 设置图标和公告内容
     *
     * @param drawable 图标
     * @param values   公告内容
     * @return
     */
    public static SpannableStringBuilder setRoomNotice(Drawable drawable, String values) {
        SpannableStringBuilder span = drawableSpan(drawable);
        // Unlike the platform notice there is no label, just the icon followed by the text in one
        // colour.
        SpannableStringBuilder first = spanWithColor(values, Color.parseColor("#3CFD9C"));
        return span.append(first);
    }

    /**
     * 修改比赛结果命令
     * @param method
     * @param id
     * @param homeName 主队名称
     * @param awayName 客队队名称
     * @return
     */
    public static String getSendJsonData(int method, long id,String homeName,String awayName,String homeTeamLogoUrl,String awayTeamLogoUrl) {
        // Same envelope as getSendDataStatistics, but the payload is schedule info holding the id,
        // both team names and both logo URLs.
        MessageParam messageParam = new MessageParam();
        messageParam.setMsg("");
        MessageExtendInfoParam messageExtendInfoParam = new MessageExtendInfoParam();
        messageExtendInfoParam.setType(method);


        // The local variable has the same name as its class, so from here on the simple name
        // refers to the variable and the setters below are instance calls on this new object.
        ExchangeScheduleParam ExchangeScheduleParam = new ExchangeScheduleParam();
        ExchangeScheduleParam.setScheduleId(id);
        ExchangeScheduleParam.setHomeTeamName(homeName);
        ExchangeScheduleParam.setAwayTeamName(awayName);
        ExchangeScheduleParam.setHomeTeamLogoUrl(homeTeamLogoUrl);
        ExchangeScheduleParam.setAwayTeamLogoUrl(awayTeamLogoUrl);

        messageExtendInfoParam.setScheduleInfo(ExchangeScheduleParam);
        messageParam.setExtendInfo(messageExtendInfoParam);
        UserMessageEntry userMessageEntry = new UserMessageEntry();
        userMessageEntry.setRole(0);
        String userMessageEntryJson = GsonUtil.toJson(userMessageEntry);
        String senderInfo = EncryptUtil.encode(userMessageEntryJson);
        messageParam.setSenderInfo(senderInfo);
        String messageParamJson = GsonUtil.toJson(messageParam);
        return messageParamJson;
    }
}
