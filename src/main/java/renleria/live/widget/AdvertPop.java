/*
 * Shows a centered advert popup whose image is loaded from the entry's source URL, with a default
 * drawable passed for when loading does not succeed. The cancel button simply dismisses. Tapping
 * the image dismisses the popup and only then hands the entry's link to the subclass's action
 * method.
 */
package renleria.live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;
import net.renleria.util.LogoGlide;

import renleria.live.entry.AdvertEntry;

public abstract class AdvertPop extends CenterPopupView {

    private AdvertEntry entry;


    public AdvertPop(@NonNull Context context, AdvertEntry entry) {
        super(context);
        this.entry = entry;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_advert;
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onActionClick() {
        action(entry.getHref());
    }

    private void onAdvertClick(View v) {
        // A null or empty link makes the image tap do nothing, so the popup stays open and action
        // is never called.
        if (!TextUtils.isEmpty(entry.getHref())) {
            dismissWith(() -> onActionClick());
        }
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();

        ImageView img = (ImageView) findViewById(R.id.pop_advert_img);
        ImageView cancel = findViewById(R.id.pop_advert_iv_cancel);
        LogoGlide.advert(entry.getSourceUrl(), R.drawable.icon_advert_dialog_default).into(img);

        // Only the value 1 shows the cancel button. Any other value removes it from the layout
        // (GONE), not just hides it.
        cancel.setVisibility(entry.getShowCancel() == 1 ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(v -> onCancelClick(v));
        img.setOnClickListener(v -> onAdvertClick(v));
    }

    public abstract void action(String url);

}
