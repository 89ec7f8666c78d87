/*
 * Turns chat messages into coloured, icon-prefixed spannable text and measures the height of a
 * chat text line. formatMessage sorts each message by its "t=" prefix. Typed messages are split
 * into a type and a "c=" content part and sent to builders that put an image span in a two-space
 * placeholder followed by coloured text. Gift messages are decoded onto the bean and handed to a
 * callback instead of producing text. Plain messages get a coloured sender prefix. The height
 * helpers store a measured font height in a static field that getChatTextHeight returns.
 */
package cn.alsafen.liveplus.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.alsafen.liveplus.bean.playroom.IMMessageBean;

import net.renleria.assistant.R;
import net.renleria.framework.utils.KLog;
import net.renleria.util.AppUtils;

import renleria.live.widget.VerticalImageSpan;

/**
 * 二次编辑聊天消息
 */

public class ChatFormatUtil {

  /**
   * Stays 0 until initChatTextHeight or initPhoneChatTextHeight runs, and the call that ran last
   * sets it.
   */
  public static int chatTextSize;

  public interface ClickTextCallback {
    void onClick(IMMessageBean msgBean);
  }

  public interface GiftInfoCallback {
    /**
     * 设置礼物信息
     */
    void onGiftInfo(IMMessageBean msgBean);
  }

  /**
   * Returns null in several cases: a null bean, an empty msg, a "t=" message without both "&" and
   * "c=", an unhandled type, a gift message, and a manager or VIP message with no sender.
   */
  public static SpannableStringBuilder formatMessage(IMMessageBean msgBean,
                                                     GiftInfoCallback giftInfoCallback) {
    if (null == msgBean) return null;
    SpannableStringBuilder spannable = null;
    String msg = msgBean.getMsg();
    KLog.e("zzz", "msgBean.getMsg()=" + msg);
    if (TextUtils.isEmpty(msg)) {
      // 空消息不处理
    } else if (msg.startsWith("t=")) {
      if (msg.contains("&") && msg.contains("c=")) {
        // The type is everything before the first "&". For example, "t=1&c=Welcome" gives type
        // "t=1" and s "Welcome", while "t=10&c=x" falls to default.
        String type = msg.substring(0, msg.indexOf("&"));
        // s starts at the first "c=", and every "c=" in it is removed.
        String s = msg.substring(msg.indexOf("c=")).replace("c=", "");
        switch (type) {
          case "t=0"://礼物消息 礼物码>球员ID>时间戳>球员cn
            String[] split = s.split(">");
            // With fewer than four ">" fields, the bean is left untouched and the callback is not
            // called.
            if (split.length < 4) {
              break;
            }
            // The first three fields go through AppUtils.decodeHex, and the fourth is kept as it
            // is.
            String giftCode = AppUtils.decodeHex(split[0]);
            String playerId = AppUtils.decodeHex(split[1]);
            String timestamp = AppUtils.decodeHex(split[2]);
            String playerDesc = split[3];
            msgBean.setGiftCode(giftCode);
            msgBean.setPlayerId(playerId);
            msgBean.setTimestamp(timestamp);
            msgBean.setPlayerDesc(playerDesc);
            KLog.e("zzz", "giftCode=" + giftCode + ", playerId=" +
                playerId + ", timestamp=" + timestamp + ", playerDesc=" + playerDesc);
            // This is the only use of the callback, so it must be non-null whenever a gift message
            // arrives.
            giftInfoCallback.onGiftInfo(msgBean);
            break;
          case "t=1"://房间公告
            spannable = setRoomNotice(s);
            break;
          case "t=2":
            break;
          case "t=3":
            break;
          case "t=4":
            break;
          case "t=5":
            break;
          case "t=6":
            break;
          case "t=7":
            break;
          case "t=8":
            spannable = buildRoomManagerMessage(msgBean, s);
            break;
          case "t=9":
            spannable = buildLeagueVipMessage(msgBean, s);
            break;
          default:
            break;
        }
      }
    } else {
      // The sender is shortened by AppUtils.subWoaoUserName and followed by ": " in blue, then the
      // body in white. Without a sender, the whole text uses a single colour.
      if (!TextUtils.isEmpty(msgBean.getFromUser())) {
        spannable = colorText(AppUtils.subWoaoUserName(msgBean.getFromUser()) + ": ", AppUtils.getColor(R.color.color_3CCAFD));
        spannable.append(colorText(msg, AppUtils.getColor(R.color.colorWhite)));
      } else {
        spannable = colorText(msg, AppUtils.getColor(R.color.color_FFAD10));
      }
    }
    KLog.e("zzz", "spannable=" + (spannable != null ? spannable.toString() : "null"));
    return spannable;
  }

  /**
   * Builds icon, sender and text in that order. It returns null when the bean has no sender, even
   * though the spans were already built.
   */
  public static SpannableStringBuilder buildRoomManagerMessage(IMMessageBean msgBean, String s) {
    SpannableStringBuilder spaceSpan = createIconSpan(AppUtils.getDrawable(R.drawable.icon_chat_room_manager));
    SpannableStringBuilder msgSpan = colorText(s, AppUtils.getColor(R.color.colorWhite));
    if (!TextUtils.isEmpty(msgBean.getFromUser())) {
      SpannableStringBuilder fromUserSpan = colorText(AppUtils.subWoaoUserName(msgBean.getFromUser()) + ": ", AppUtils.getColor(R.color.color_3CCAFD));
      return spaceSpan.append(fromUserSpan).append(msgSpan);
    }
    return null;
  }

  /**
   * Uses the same layout as buildRoomManagerMessage, with its own icon and sender colour.
   */
  public static SpannableStringBuilder buildLeagueVipMessage(IMMessageBean msgBean, String s) {
    SpannableStringBuilder spaceSpan = createIconSpan(AppUtils.getDrawable(R.drawable.icon_chat_league_vip));
    SpannableStringBuilder msgSpan = colorText(s, AppUtils.getColor(R.color.colorWhite));
    if (!TextUtils.isEmpty(msgBean.getFromUser())) {
      SpannableStringBuilder fromUserSpan = colorText(AppUtils.subWoaoUserName(msgBean.getFromUser()) + ": ", AppUtils.getColor(R.color.color_E4AC5D));
      return spaceSpan.append(fromUserSpan).append(msgSpan);
    }
    return null;
  }

  /**
   * 生成SpannableStringBuilder并用空格占位
   */
  public static SpannableStringBuilder createIconSpan(Drawable drawable) {
    // The image is drawn over the first space only. The second space is the gap before the text
    // that is appended next.
    SpannableStringBuilder spaceSpan = new SpannableStringBuilder("  ");
    // ImageSpan takes its size from the drawable's bounds, so they are set to the drawable's
    // minimum size.
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
    spaceSpan.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    return spaceSpan;
  }

  public static SpannableStringBuilder colorText(String str, int colorId) {
    SpannableStringBuilder builder = new SpannableStringBuilder(str);
    ForegroundColorSpan redSpan = new ForegroundColorSpan(colorId);
    // Callers pass a value from AppUtils.getColor, which ForegroundColorSpan uses directly as the
    // colour. The span covers the whole string.
    builder.setSpan(redSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return builder;
  }

  public static SpannableStringBuilder setPlatformNotice(String s) {
    SpannableStringBuilder spaceSpan = createIconSpan(AppUtils.getDrawable(R.drawable.icon_chat_platform_notice));

    SpannableStringBuilder str = colorText(s, AppUtils.getColor(R.color.color_90white));

    return spaceSpan.append(str);
  }

  public static SpannableStringBuilder setRoomNotice(String s) {
    SpannableStringBuilder spaceSpan = createIconSpan(AppUtils.getDrawable(R.drawable.icon_chat_room_notice));

    SpannableStringBuilder str = colorText(s, AppUtils.getColor(R.color.color_3CFD9C));

    return spaceSpan.append(str);
  }

  public static SpannableStringBuilder setGiftMsg(String s) {
    // Uses the same icon and colour as setRoomNotice.
    SpannableStringBuilder spaceSpan = createIconSpan(AppUtils.getDrawable(R.drawable.icon_chat_room_notice));

    SpannableStringBuilder str = colorText(s, AppUtils.getColor(R.color.color_3CFD9C));

    return spaceSpan.append(str);
  }

  public static int getChatTextHeight() {
    return chatTextSize;
  }

  /**
   * This and initPhoneChatTextHeight differ only in the dimension resource they measure.
   */
  public static void initChatTextHeight(Context context) {
    chatTextSize = measureDimenTextHeight(context, R.dimen.live_tv_room_chat_text_size);
    W.i("0407", "mChatTextSize=" + chatTextSize);
  }

  public static void initPhoneChatTextHeight(Context context) {
    chatTextSize = measureDimenTextHeight(context, R.dimen.live_tv_room_phone_chat_text_size);
    W.i("0407", "mChatTextSize=" + chatTextSize);
  }

  public static int measureDimenTextHeight(Context context, int resId) {
    Paint paint = new Paint();
    // The dimension resource is converted to whole pixels and used as the paint's text size, so
    // the result is a pixel height.
    paint.setTextSize(context.getResources().getDimensionPixelSize(resId));
    return getFontHeight(paint);
  }

  public static int getFontHeight(TextView textView) {
    Paint.FontMetrics fontMetrics = textView.getPaint().getFontMetrics();
    // The line height is bottom minus top, rounded up. For example, top -20.3 and bottom 5.1 give
    // 25.4, which rounds up to 26.
    return (int) Math.ceil(fontMetrics.bottom - fontMetrics.top);
  }

  /**
   * textSize is in pixels, because it goes straight to Paint.setTextSize.
   */
  public static int getTextHeight(int textSize) {
    Paint paint = new Paint();
    paint.setTextSize(textSize);
    return getFontHeight(paint);
  }

  public static int getFontHeight(Paint paint) {
    Paint.FontMetrics fontMetrics = paint.getFontMetrics();
    return (int) Math.ceil(fontMetrics.bottom - fontMetrics.top);
  }

}
