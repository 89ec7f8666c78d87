/*
 * Supplies RewardLayout with views, animations and bookkeeping for gift banners built from
 * SendGiftBean. onInit fills a new banner and seeds its running count from the bean's send size.
 * checkUnique decides whether two beans belong to the same combo, and onUpdate adds to the shown
 * count and pulses the number. addAnim plays the in animation on the banner and the icon and
 * reveals the count once the icon's animation ends. onComboEnd logs the finished combo and
 * forwards it to the optional callback.
 */
package renleria.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import net.renleria.assistant.R;
import net.renleria.framework.utils.KLog;
import net.renleria.util.AnimatorUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.LogoUrls;
import net.renleria.util.NumAnim;
import net.renleria.util.TypefaceUtil;
import net.renleria.view.CircleImageView;

import renleria.live.gift.RewardLayout;
import renleria.live.gift.SendGiftBean;

/**
 * 说明：礼物动画适配器
 */

public class GiftRewardAdapter implements RewardLayout.GiftAdapter<SendGiftBean> {

    private Context    context;
    /**
     * Optional; null when built with the one-argument constructor, in which case onComboEnd only
     * logs.
     */
    private GiftComboEndCallback comboEndCallback;

    public GiftRewardAdapter(Context context) {
        this.context = context;
    }

    public GiftRewardAdapter(Context context, GiftComboEndCallback comboEndCallback) {
        this.context = context;
        this.comboEndCallback = comboEndCallback;
    }

    @Override
    public void addAnim(View giftView) {
        final ImageView giftIcon = (ImageView) giftView.findViewById(R.id.iv_gift_giftIcon);
        final TextView giftCountView = (TextView) giftView.findViewById(R.id.tv_gift_giftCount);
        Animation giftInAnimation;
        Animation mGiftIconInAnim;
        // Banner and icon each get their own animation instance, so the listener below fires only
        // for the icon's animation.
        giftInAnimation = AnimatorUtil.getInAnimation(context);
        mGiftIconInAnim = AnimatorUtil.getInAnimation(context);
        final NumAnim numAnim = new NumAnim();
        mGiftIconInAnim.setStartTime(500);//设置图标动画的开始时间
        // The count stays hidden while the icon animates in. When that animation ends the count
        // appears and NumAnim runs on it.
        mGiftIconInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                giftCountView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                giftCountView.setVisibility(View.VISIBLE);
                numAnim.start(giftCountView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        giftView.startAnimation(giftInAnimation);
        giftIcon.startAnimation(mGiftIconInAnim);
    }

    @Override
    public AnimationSet outAnim() {
        return AnimatorUtil.getOutAnimation(context);
    }

    /**
     * Two beans belong to the same combo only when both gift id and sender id match; the same gift
     * from another user counts as a different combo.
     */
    @Override
    public boolean checkUnique(SendGiftBean a, SendGiftBean b) {
        return a.getTheGiftId() == b.getTheGiftId() && a.getTheUserId() == b.getTheUserId();
    }

    @Override
    public SendGiftBean generateBean(SendGiftBean originBean) {
        // Returns originBean.clone() cast to SendGiftBean; if clone throws
        // CloneNotSupportedException, the trace is printed and null is returned.
        try {
            return (SendGiftBean) originBean.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onComboEnd(SendGiftBean bean) {
        KLog.e("zzz", "onComboEnd: 礼物id:" + bean.getTheGiftId() + ", " +
                                                                    "发送者:" + bean.getUserName() + ", 礼物数量:" +
                                                                    bean.getTheGiftCount() + ", 礼物描述:" + bean.getGiftDesc());
        if (comboEndCallback != null) {
            comboEndCallback.onComboEnd(bean);
        }
    }

    @Override
    public View onInit(View view, SendGiftBean bean) {
        CircleImageView userHead = (CircleImageView) view.findViewById(R.id.iv_gift_head);
        TextView senderText = (TextView) view.findViewById(R.id.tv_gift_sender);
        TextView tipText = (TextView) view.findViewById(R.id.tv_gift_playerDesc);
        TextView giftCountText = (TextView) view.findViewById(R.id.tv_gift_giftCount);
        ImageView giftIconImage = (ImageView) view.findViewById(R.id.iv_gift_giftIcon);
        giftCountText.setTypeface(TypefaceUtil.get(context, "italic_black_bold.ttf"));
        giftCountText.setText("x" + bean.getTheSendGiftSize());
        // Seeds the running count with the first send's size; a send of 3 shows x3 and stores 3,
        // which onUpdate later adds to.
        bean.setTheGiftCount(bean.getTheSendGiftSize());
        // The gift image URL goes through LogoUrls.handleImageUrl before loading, while the
        // sender's head is passed straight to LogoGlide.user.
        LogoGlide.load(LogoUrls.handleImageUrl(bean.getGiftImg())).into(giftIconImage);
        LogoGlide.user(bean.getUserHead()).into(userHead);
        senderText.setText(bean.getUserName());
        tipText.setText(bean.getGiftDesc());
        return view;
    }

    @Override
    public void onKickEnd(SendGiftBean bean) {
        // Only logs; nothing is forwarded to the callback on this path.
        KLog.e("zzz", "onKickEnd: 礼物id:" + bean.getTheGiftId() + ", 发送者:" + bean.getUserName() + ", " +
                "礼物数量:" + bean.getTheGiftCount() + ", 礼物描述:" + bean.getGiftDesc());
    }

    @Override
    public View onUpdate(View view, SendGiftBean localBean, SendGiftBean sendBean) {

        final ImageView giftIcon = (ImageView) view.findViewById(R.id.iv_gift_giftIcon);
        final TextView giftCountView = (TextView) view.findViewById(R.id.tv_gift_giftCount);
        // The new total adds localBean's send size to its running count; a count of 3 and a send
        // size of 2 show x5.
        int count = localBean.getTheGiftCount() + localBean.getTheSendGiftSize();
        giftCountView.setText("x" + count);
        LogoGlide.load(LogoUrls.handleImageUrl(localBean.getGiftImg())).into(giftIcon);
        final NumAnim numAnim = new NumAnim();
        numAnim.start(giftCountView);
        // The total is stored back so the next update builds on it, and sender name, description
        // and head are copied from sendBean into localBean.
        localBean.setTheGiftCount(count);
        localBean.setUserName(sendBean.getUserName());
        localBean.setGiftDesc(sendBean.getGiftDesc());
        localBean.setUserHead(sendBean.getUserHead());
        return view;
    }

    /**
     * Receives the bean whose combo ended, after onComboEnd has logged it.
     */
    public interface GiftComboEndCallback{
        void onComboEnd(SendGiftBean bean);
    }
}
