/*
 * Builds a warning-themed TSnackbar for a view and keeps the most recent one in a static field.
 * destroy can later hide that snackbar if it is showing and forget it. Each getInstance call
 * overwrites the stored reference.
 */
package net.renleria.util;

import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.utils.ScreenUtils;
import com.trycatch.mysnackbar.Prompt;
import com.trycatch.mysnackbar.TSnackbar;

public class SnackBarUtil {

    public static TSnackbar snackbar;

    public static TSnackbar getInstance(View view, String message, int width, int height) {

        snackbar = TSnackbar.make(view, message, -2, 0);
        snackbar.setMinHeight(width,height);

        snackbar.setPromptThemBackground(Prompt.WARNING);

        // With a positive width the texts shrink to size 11, and the bar spans the parent's width
        // with one ninth of the screen height. For example, a 1920 px tall screen gives 1920 / 9 =
        // 213 px.
        if(width>0){
            snackbar.setMessageTextSize(11);
            snackbar.setActionTextSize(11);
            TSnackbar.SnackbarLayout layout = (TSnackbar.SnackbarLayout) snackbar.getView();
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ScreenUtils.getScreenHeight(view.getContext())/9;
            layout.setLayoutParams(params);
        }

        return snackbar;
    }
    public static void destroy(){

        if(snackbar!=null){

            if(snackbar.isShown())
                snackbar.dismiss();

            // Clearing the field makes repeated destroy calls no-ops until getInstance stores a
            // new snackbar.
            snackbar=null;

        }

    }

}
