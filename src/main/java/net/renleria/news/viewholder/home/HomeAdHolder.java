/*
 * Shows an advertisement row in a RecyclerView list. newInstance inflates the layout, and
 * ButterKnife binds the name, description and picture views. fillData copies the ad's text into
 * those views, loads its image with Glide, and installs a click handler. The handler opens the
 * ad's link in the in-app browser, or shows a toast if there is no link.
 */
package net.renleria.news.viewholder.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import net.renleria.assistant.R;
import net.renleria.browser.WebBrowserActivity;
import net.renleria.mvp.db.Ad;
import net.renleria.network.pojo.News;
import net.renleria.util.StringUtil;
import net.renleria.util.ToastUtil;

public class HomeAdHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.home_item_ad_name) public TextView mAdName;
    @BindView(R.id.home_item_ad_describe) public TextView mAdDescribe;
    @BindView(R.id.home_item_ad_picture) public ImageView mPicture;

    public HomeAdHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static HomeAdHolder newInstance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_ad_item, parent, false);
        return new HomeAdHolder(view);
    }

    /**
     * When the item has no ad, nothing is changed, so the views and any earlier click listener
     * stay as they were.
     */
    public void fillData(News news){
        Ad ad = news.getAd();
        Context context = itemView.getContext();
        if (ad != null) {
            //进行广告的赋值和点击响应
            mAdDescribe.setText(TextUtils.isEmpty(ad.getDescription()) ? "" : ad.getDescription());
            mAdName.setText(TextUtils.isEmpty(ad.getTitle()) ? "" : ad.getTitle());
            String originalUrl = ad.getOriginalUrl();
            String url = ad.getUrl();
            // The picture comes from originalUrl, while the click target uses url; the two are
            // separate fields of the ad.
            Glide.with(context).load(originalUrl).dontAnimate().placeholder(R.drawable.bg_media_default)
                .error(R.drawable.bg_media_default).into(mPicture);
            // The lambda captures the url and context of this binding; binding again replaces the
            // listener.
            itemView.setOnClickListener(v -> {
                // A null or empty url falls through to the toast branch instead of launching the
                // browser.
                if (!TextUtils.isEmpty(url)) {
                    context.startActivity(WebBrowserActivity.newIntent(context, url,
                        0, StringUtil.getStringId(R.string.title_activity_blog_detail)));
                } else {
                    ToastUtil.makeShortText(context, StringUtil.getStringId(R.string.not_find_ad_web_url));
                }
            });
        }
    }
}
