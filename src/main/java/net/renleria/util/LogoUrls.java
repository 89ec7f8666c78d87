/*
 * Turns image paths from the server into URLs that can be loaded, or into the resource URI of a
 * bundled placeholder drawable when a path is empty or marks a default image. Each *OrDef helper
 * fixes its own placeholder and delegates to compress140_OrDef, which either builds the drawable
 * URI or passes the path to handleImageUrl. handleImageUrl keeps absolute http(s) URLs as they
 * are, except that one private bucket host is rewritten and then sent to TencentCosManager for a
 * pre-signed download URL. Relative paths get the CDN base or the site base, depending on their
 * form.
 */
package net.renleria.util;

import android.text.TextUtils;

import net.renleria.assistant.R;
import net.renleria.manager.TencentCosManager;

public class LogoUrls {

    public static final String siteBaseUrl = "http://www.xingchen.example/";

    public static final String imageCdnBaseUrl = "https://image.xingchencdn.example/";

    /**
     * 缩略图尺寸140（px）
     */
    public static final int thumbnailSize = 140;

    //图片最大尺寸（px）
    public static final int maxImageSize = 960;

    public static String teamOrDef(String path){

        return compress140_OrDef(path,R.drawable.team_default_circle);

    }



    public static String leagueOrDef(String path) {

        return compress140_OrDef(path,R.drawable.league_default_circle);

    }

    public static String userOrDef(String path) {

        return compress140_OrDef(path,R.drawable.head_default_circle);

    }
    /**
     *
     * @param path  图片url
     * @param defId 默认图资源id
     * @return 返回处理后的图片url，为空或默认图时返回默认图资源地址
     */
    public static String compress140_OrDef(String path,int defId) {
        String url ;
        // Any path containing "default" anywhere, such as "upload/default_team.png", counts as a
        // placeholder and gets the drawable instead of being loaded.
        if (TextUtils.isEmpty(path) || path.contains("default")) {
            url =  ResourceUri.ofId(defId).toString();
        } else {
            // No size is applied here: handleImageUrl(path) passes key 0, so no resize query is
            // appended.
            url=  handleImageUrl(path);
        }
        return url;
    }


    public static String workerOrDef(String path) {

        return  compress140_OrDef(path,R.drawable.portrait_bg);

    }


    public static String dynamicOrDef(String path) {

        return compress140_OrDef(path,R.drawable.bg_media_default);
    }

    public static String advertOrDef(String path, int defId){

        return  compress140_OrDef(path,defId);
    }


    public static String playerOrDef(String path) {

        return compress140_OrDef(path,R.drawable.head_default);

    }

    public static String handleImageUrl(String path){
        return handleImageUrl(path, 0);
    }

    /**
     * 图片路径格式化：拼接在缩略图前缀（如 "140_"）之后，取站点下的相对路径；为空时返回""
     */
    public static String logoUrlFormat(String path) {
        if (TextUtils.isEmpty(path) || TextUtils.equals(path, "null")) {
            return "";
        }
        // The literal string "null" is treated as empty. Example: site base + "upload/a.png" gives
        // "upload/a.png", while a path on any other host comes back unchanged.
        return path.startsWith(siteBaseUrl) ? path.substring(siteBaseUrl.length()) : path;
    }

    public static String handleImageUrl(String path, int key){
        if(!TextUtils.isEmpty(path) && !TextUtils.equals(path, "null")){
            if (path.startsWith("http")){
                // The rewrite runs before the host check below, so URLs on the old bucket are also
                // pre-signed.
                if (path.contains("private-bucket.cos.example")) {
                    // 把原有的桶名换成新桶名
                    path = path.replaceAll("private-bucket.cos.example", "image-private.xingchencdn.example");
                }
                if (path.contains("image-private.xingchencdn.example")) {
                    // 私有地址需要生成预签名下载地址
                    return TencentCosManager.getInstance().getPreSignDownloadUrl(path);
                } else {
                    return path;
                }
            }else {
                String str = "";

                // key is the square edge in pixels. For example, 140 appends
                // "?imageView2/1/w/140/h/140", and 0 appends nothing.
                if(key != 0){
                    str = "?imageView2/1/w/" + key +"/h/" + key;
                }
                // The transfer marker segment is removed and the rest is placed after the CDN
                // base, plus any resize suffix. For example, marker + "x.jpg" with key 0 gives CDN
                // base + "x.jpg".
                if(path.contains("__qiniu_transfer__/")){
                    return  imageCdnBaseUrl + path.replace("__qiniu_transfer__/","")+ str;
                }
                // Only "upload/" paths get the site base, and they never get the resize suffix.
                // Any other relative path is returned as it is.
                if(path.startsWith("upload/")){
                    return  siteBaseUrl + path;
                }
                return path;
            }
        }else {
            return "";
        }
    }

}
