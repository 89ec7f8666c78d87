/*
 * Most methods start a Glide request from the application context and go through withDefault,
 * which uses one drawable as both placeholder and error image and turns off the animation. The
 * category methods first pass the url through the matching LogoUrls helper. The path methods load
 * a local path unchanged, and the File and Uri overloads skip the helpers. loadDynamicImg alone
 * uses the given context and calls into itself.
 */
package net.renleria.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;

import java.io.File;

/**
 * 按类别加载图片：路径经 LogoUrls 转成可加载的地址，空路径或默认图时用对应的默认图。
 * 返回的请求由调用方 into(imageView)。
 */
public class LogoGlide {

    private static RequestManager glide() {
        // Requests made with the application context are not paused or cleared along with a page's
        // lifecycle.
        return Glide.with(RenleriaApplication.context());
    }

    private static DrawableRequestBuilder<String> withDefault(String url, int defId) {
        // The same id is shown while loading and after a failure, so the default image stays until
        // a real image arrives.
        return glide().load(url).placeholder(defId).error(defId).dontAnimate();
    }

    public static DrawableRequestBuilder<String> team(String url) {
        return withDefault(LogoUrls.teamOrDef(url), R.drawable.team_default_circle);
    }

    public static DrawableRequestBuilder<String> league(String url) {
        return withDefault(LogoUrls.leagueOrDef(url), R.drawable.league_default_circle);
    }

    public static DrawableRequestBuilder<String> user(String url) {
        return withDefault(LogoUrls.userOrDef(url), R.drawable.head_default_circle);
    }

    /**
     * 默认用户头像
     */
    public static DrawableRequestBuilder<Integer> user() {
        // No placeholder is set because the loaded resource is itself the default image.
        return glide().load(R.drawable.head_default_circle).dontAnimate();
    }

    public static DrawableRequestBuilder<String> player(String url) {
        return withDefault(LogoUrls.playerOrDef(url), R.drawable.head_default);
    }

    public static DrawableRequestBuilder<String> worker(String url) {
        return withDefault(LogoUrls.workerOrDef(url), R.drawable.portrait_bg);
    }

    /**
     * 本地拍摄的工作人员头像
     */
    public static DrawableRequestBuilder<File> workerFile(File file) {
        return glide().load(file).placeholder(R.drawable.portrait_bg).error(R.drawable.portrait_bg).dontAnimate();
    }

    public static DrawableRequestBuilder<String> advert(String url, int defId) {
        // defId is both the fallback handed to LogoUrls and the placeholder and error image.
        return withDefault(LogoUrls.advertOrDef(url, defId), defId);
    }

    public static DrawableRequestBuilder<String> load(String url) {
        // Unlike load(url, defId), no placeholder or error drawable is set here.
        return glide().load(LogoUrls.handleImageUrl(url)).dontAnimate();
    }

    /**
     * defId 是加载中和加载失败时显示的图（也可以是颜色）
     */
    public static DrawableRequestBuilder<String> load(String url, int defId) {
        return withDefault(LogoUrls.handleImageUrl(url), defId);
    }

    public static DrawableRequestBuilder<Uri> load(Uri uri) {
        return glide().load(uri).dontAnimate();
    }

    /**
     * 本地图片路径（刚选好、尚未上传的头像/队徽/联赛徽）
     */
    public static DrawableRequestBuilder<String> userPath(String path) {
        // The path is not passed through LogoUrls, so it must already be something Glide can load
        // directly.
        return withDefault(path, R.drawable.head_default_circle);
    }

    public static DrawableRequestBuilder<String> teamPath(String path) {
        return withDefault(path, R.drawable.team_default_circle);
    }

    public static DrawableRequestBuilder<String> leaguePath(String path) {
        return withDefault(path, R.drawable.league_default_circle);
    }

    /**
     * 动态里的图片
     */
    public static void loadDynamicImg(Context context, String url, ImageView imageView) {
        // Uses the caller's context, so the request follows that page's lifecycle; the image is
        // center-cropped into the view.
        Glide.with(context)
                .load(LogoUrls.dynamicOrDef(url))
                .placeholder(R.drawable.bg_media_default)
                .error(R.drawable.bg_media_default)
                .centerCrop()
                .dontAnimate()
                .into(imageView);
    }
}
