/*
 * Centered popup that loads the notice image from the entry's URL and maps the entry's actions
 * onto the clickable regions of PublicNoticeImageView. A tap in region 1 dismisses the popup and
 * calls toLeague on the subclass, and a tap in region 2 only dismisses it.
 */
package net.renleria.assistant.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;
import net.renleria.model.PublicNoticeEntry;
import net.renleria.util.AppUtils;
import net.renleria.util.LogoGlide;
import net.renleria.util.LogoUrls;

public abstract class PublicNoticePop extends CenterPopupView {

    private PublicNoticeEntry entry;

    public PublicNoticePop(@NonNull Context context, PublicNoticeEntry entry) {
        super(context);
        this.entry = entry;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_public_notice;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        PublicNoticeImageView imgNotice = findViewById(R.id.pop_notice_img);
        LogoGlide.load(LogoUrls.handleImageUrl(entry.getToastImageUrl()))
                .into(imgNotice);
        // The "league" test runs first, so a URL containing both substrings sets only region 1. If
        // several actions match the same substring, the last one wins, and an action matching
        // neither is ignored.
        for (PublicNoticeEntry.ActionsBean actionsBean : entry.getActions()) {
            if (actionsBean.getUrl().contains("league")) {
                imgNotice.setLeagueXy(actionsBean.getArea().getX(), actionsBean.getArea().getY());
                imgNotice.setLeagueWh(actionsBean.getArea().getWidth(), actionsBean.getArea().getHeight());
                continue;
            }
            if (actionsBean.getUrl().contains("cancel")) {
                imgNotice.setCancelXy(actionsBean.getArea().getX(), actionsBean.getArea().getY());
                imgNotice.setCancelWh(actionsBean.getArea().getWidth(), actionsBean.getArea().getHeight());
            }
        }
        imgNotice.setOnNoticeClickListener(this::onNoticeAction);
    }

    private void onNoticeAction(int type) {
        if (AppUtils.isFastDoubleClick()) return;
        // Type 2 and any other value fall through to a plain dismissal. toLeague runs right after
        // dismiss is requested, not after the close has finished.
        if (type == 1) {
            dismiss();
            toLeague();
        } else {
            dismiss();
        }
    }
    public abstract void toLeague();
}
