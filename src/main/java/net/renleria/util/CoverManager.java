/*
 * Renders match cover images off-screen and writes them to a shared picture file. A layout is
 * filled with the match time, the team names and one of eight randomly chosen backgrounds. It is
 * measured at its natural size and drawn into a bitmap, either through a canvas or through the
 * view's drawing cache. The getCoverFile and getCutCoverFile entry points pass such a bitmap, or a
 * caller's own, to one of two writers. Both writers target the same cover.png in a folder under
 * the public Pictures directory, so each call replaces the file the previous call wrote. Instances
 * come from a lazily created singleton.
 */
package net.renleria.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;

public class CoverManager {
    /**
     * Set by the first getInstance call; every later call returns this same object.
     */
    public static CoverManager instance;
    /**
     * Background drawables for the cover; getDrawableId picks one of these eight with equal
     * chance.
     */
    public int[] coverBackgroundIds = {R.drawable.ic_live_cover_bg_a
            , R.drawable.ic_live_cover_bg_b
            , R.drawable.ic_live_cover_bg_c
            , R.drawable.ic_live_cover_bg_d
            , R.drawable.ic_live_cover_bg_e
            , R.drawable.ic_live_cover_bg_f
            , R.drawable.ic_live_cover_bg_g
            , R.drawable.ic_live_cover_bg_h};

    @NonNull
    private File saveCompressedCover(Bitmap bitmap) {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(folder.getAbsolutePath() + File.separator + "Woao");
        if (!file.exists()) {
            //若不存在，创建目录，可以在应用启动的时候创建
            file.mkdir();
        }

        file = new File(file, "cover.png");

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 70 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 70, fileOutputStream);
            // The size is read from the open stream's channel after writing; 100 * 1024 = 102400
            // bytes. A 150000-byte PNG triggers the JPEG rewrite, while a 90000-byte one is kept.
            if (fileOutputStream.getChannel().size() > 100 * 1024) {
                // Opening a new stream on the same path truncates the file, so the JPEG bytes
                // replace the PNG rather than being appended.
                FileOutputStream jpegOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, jpegOutputStream);
                jpegOutputStream.flush();
                jpegOutputStream.close();
            }

            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            // I/O errors are only logged, and the File is still returned, so it may be missing or
            // hold partial data.
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized CoverManager getInstance() {
        if (null == instance) {
            instance = new CoverManager();
        }
        return instance;
    }

    /**
     * Re-encodes the image as JPEG, lowering quality in steps of 10 until the encoded data fits
     * the 100 KB limit. It then decodes those bytes back into a new Bitmap.
     */
    public Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Because of integer division, the loop runs while the data is 103424 bytes (101 * 1024)
        // or more. For example, 300 KB at quality 100 is re-encoded at 100, 90, 80 and so on. If
        // it is still too large at quality 0, options becomes -10 and the loop stops with the
        // quality-0 data.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {    //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // The bitmap is decoded from JPEG bytes, so any transparency in the input is lost.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * Lays the view out at the size its content asks for and returns its drawing cache. That
     * bitmap belongs to the view rather than being a fresh copy.
     */
    public Bitmap getBitmapByViewCache(View v) {
        v.setDrawingCacheEnabled(true);
        // UNSPECIFIED with size 0 puts no limit on either dimension, so the view measures to its
        // content's natural width and height.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.buildDrawingCache();
        return v.getDrawingCache();
    }

    /**
     * 创建封面
     *
     * @param gameTime
     * @param aName    队伍A
     * @param bName    队伍B
     */
    public Bitmap getBitmapFromLayout(String gameTime, String aName, String bName) {
        // Inflated with no parent, so the view is sized by its content alone once measured below.
        View view = LayoutInflater.from(RenleriaApplication.context()).inflate(R.layout.cover_layout, null);
        TextView coverGameTime = (TextView) view.findViewById(R.id.cover_game_time);
        TextView aTeam = (TextView) view.findViewById(R.id.cover_game_a);
        TextView bTeam = (TextView) view.findViewById(R.id.cover_game_b);
        LinearLayout coverBg = (LinearLayout) view.findViewById(R.id.cover_bg);
        ButterKnife.bind(view);
        coverGameTime.setText(gameTime);
        aTeam.setText(aName);
        bTeam.setText(bName);
        // A new random background is picked on every call, so two covers for the same match can
        // differ.
        coverBg.setBackgroundResource(getDrawableId());

        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));//请求系统根据文字内容计算尺寸
        //system measure the real size
        view.layout(0, 0, view.getMeasuredWidth(),
                view.getMeasuredHeight());//设置布局大小 左，上，右，下

        // After layout, getWidth and getHeight equal the measured size. RGB_565 stores 2 bytes per
        // pixel with no alpha, so a 600x400 view gives a 480000-byte bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);//创建bitmap
        Canvas canvas = new Canvas(bitmap);//传入bitmap准备绘制
        view.draw(canvas);//把view绘制到canvas上

        return bitmap;
    }

    /**
     * Builds the same cover as getBitmapFromLayout, but sets the time text in the font loaded from
     * ziti.ttf. It is captured through the drawing cache instead of a separate canvas bitmap.
     */
    public Bitmap getCacheFromScheduleLayout(String gameTime, String aName, String bName) {
        View view = LayoutInflater.from(RenleriaApplication.context()).inflate(R.layout.cover_layout, null);
        TextView coverGameTime = (TextView) view.findViewById(R.id.cover_game_time);
        coverGameTime.setTypeface(TypefaceUtil.get(RenleriaApplication.context(), "ziti.ttf"));
        TextView aTeam = (TextView) view.findViewById(R.id.cover_game_a);
        TextView bTeam = (TextView) view.findViewById(R.id.cover_game_b);
        LinearLayout coverBg = (LinearLayout) view.findViewById(R.id.cover_bg);
        ButterKnife.bind(view);
        coverGameTime.setText(gameTime);
        aTeam.setText(aName);
        bTeam.setText(bName);
        coverBg.setBackgroundResource(getDrawableId());
        return getBitmapByViewCache(view);
    }

    /**
     * Builds a single-name cover on the other layout with a caller-supplied background image; an
     * empty or null time is shown as an empty string.
     */
    public Bitmap getCacheFromTeamOrLeague(String time, String aName, Bitmap background) {
        View view = LayoutInflater.from(RenleriaApplication.context()).inflate(R.layout.cover_team_or_league_layout, null);
        TextView coverGameTime = (TextView) view.findViewById(R.id.cover_game_time);
        coverGameTime.setTypeface(TypefaceUtil.get(RenleriaApplication.context(), "ziti.ttf"));
        TextView aTeam = (TextView) view.findViewById(R.id.cover_game_a);
        ImageView coverBg = (ImageView) view.findViewById(R.id.cover_background);
        coverBg.setImageBitmap(background);
        if (TextUtils.isEmpty(time)) {
            coverGameTime.setText("");
        } else {
            coverGameTime.setText(time);
        }
        aTeam.setText(aName);
        return getBitmapByViewCache(view);
    }

    /**
     * Renders the schedule cover and writes it as a full-quality PNG to the shared cover path.
     */
    public File getCoverFile(String gameTime, String aName, String bName) {
        return saveCoverAsPng(getCacheFromScheduleLayout(gameTime, aName, bName));
    }

    public File getCoverFile(Bitmap bitmap) {
        return saveCoverAsPng(bitmap);
    }

    /**
     * Works like getCoverFile but goes through saveCompressedCover, so the file may hold JPEG data
     * when the PNG exceeds 100 KB.
     */
    public File getCutCoverFile(String gameTime, String aName, String bName) {
        return saveCompressedCover(getCacheFromScheduleLayout(gameTime, aName, bName));
    }

    public File getCutCoverFile(Bitmap bitmap){
        return saveCompressedCover(bitmap);
    }

    @NonNull
    private File saveCoverAsPng(Bitmap bitmap) {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(folder.getAbsolutePath() + File.separator + "Woao");
        if (!file.exists()) {
            //若不存在，创建目录，可以在应用启动的时候创建
            file.mkdir();
        }

        file = new File(file, "cover.png");


        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return file;
    }

    /**
     * 获取封面背景
     */
    public int getDrawableId() {
        // nextInt(8) returns 0 to 7, which covers every index of coverBackgroundIds.
        Random random = new Random();
        return coverBackgroundIds[random.nextInt(coverBackgroundIds.length)];
    }

    /**
     * Draws the scroll view into one bitmap whose height is the total height of its children
     * rather than the visible height.
     */
    public Bitmap getPosterBitmapByView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        // 获取scrollView实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            // Sums child heights to get the content height. The view must already be laid out,
            // because a width or height of 0 makes Bitmap.createBitmap throw
            // IllegalArgumentException.
            h += scrollView.getChildAt(i).getHeight();
        }
        DisplayUtil.dip2px(RenleriaApplication.context(), 100);
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

}
