/*
 * Centered popup with a frame animation and a message line, built from pop_common_loading when the
 * popup library calls initPopupContent.
 */
package net.renleria.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;
import net.renleria.util.StringUtil;

public class CommonLoadingPop  extends CenterPopupView {
    /**
     * Set only by the two-argument constructor and null otherwise.
     */
    private String message;

    public CommonLoadingPop(@NonNull Context context) {
        super(context);

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_common_loading;
    }

    public CommonLoadingPop(@NonNull Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        ImageView loadingImageView = findViewById(R.id.loadingImageView);
        loadingImageView.setBackgroundResource(R.drawable.loading_anim);
        // The background set on the line above is read back as an AnimationDrawable and started,
        // because a frame animation does not play by itself.
        final AnimationDrawable animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        if (animationDrawable != null) {
            animationDrawable.start();
        }

        TextView textView = findViewById(R.id.pop_common_loading_tv_msg);
        // A null or empty message falls back to StringUtil.getStringId with R.string.more.
        textView.setText(!TextUtils.isEmpty(message)?message: StringUtil.getStringId(R.string.more));
    }
}
