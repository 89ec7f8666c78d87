/*
 * Supplies banner pages for FindCdContent items; each page uses banner_item_view and shows the
 * item's cover image. No image is loaded once the owning activity is destroyed.
 */
package net.renleria.account.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import net.renleria.assistant.R;
import net.renleria.model.FindCdContent;
import net.renleria.util.LogoGlide;

public class CustomBannerAdapter extends BaseBannerAdapter<FindCdContent> {

    private Activity activity;

    public CustomBannerAdapter(Activity activity) {
        this.activity = activity;
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.banner_item_view;
    }


    @Override
    public void bindData(BaseViewHolder<FindCdContent> holder, FindCdContent data, int position, int pageSize) {
        // For a destroyed activity no image request starts and the page is left as it is;
        // otherwise the cover URL is loaded with icon_banner_default passed along.
        if (!this.activity.isDestroyed()) {
            ImageView imageView = holder.findViewById(R.id.banner_item_img);

            LogoGlide.load(data.getCoverUrl(), R.drawable.icon_banner_default).into(imageView);
        }


    }
}
