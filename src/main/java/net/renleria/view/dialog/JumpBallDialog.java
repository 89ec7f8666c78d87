/*
 * Shows an untitled, full-width dialog with a home and an away team label, each coloured from the
 * constructor arguments. Tapping a label dismisses the dialog and reports true (home) or false
 * (away) to the listener. The click handlers call the listener without a null check, so
 * setOnJumpClckListener must run before the user taps. The back key is intercepted: a first press
 * only shows a hint, and a second press within two seconds finishes the current activity through
 * AppManager.
 */
package net.renleria.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hjq.toast.Toaster;

import net.renleria.assistant.R;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;

public class JumpBallDialog {
    private Dialog dialog;
    private Context context;
    public jumpClickListener clickListener = null;
    private int homeColor;
    private String homeName;
    private int awayColor;
    private String awayName;
    private String homeTextColor;
    private String awayTextColor;
    private boolean simpleMode;

    /**
     * Time in milliseconds of the last back press that showed the hint; starting at 0 means the
     * first press always only hints.
     */
    private long lastBackTime = 0;
    public DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // 按下的如果是BACK
            if (keyCode == KeyEvent.KEYCODE_BACK&& event.getAction() == KeyEvent.ACTION_DOWN) {
                long currentTime = System.currentTimeMillis();
                // 如果时间间隔大于2秒, 只提示再按一次
                if ((currentTime - lastBackTime) > 2 * 1000) {
                    Toaster.show(R.string.hint_press_to_exit_live);
                    lastBackTime = currentTime;
                    return true;
                }
                AppManager.getAppManager().finishActivity();
            }
            // Key-up events, other keys and the finishing back press return false, so the dialog's
            // default key handling still runs.
            return false;
        }
    };


    /**
     * homeClolr and awayClor are colour resource ids passed to getColor; homeClolrs and awayClors
     * are text colour names that must be non-null because equals is called on them; simpleOrdetail
     * picks the layout.
     */
    public JumpBallDialog(Context context, int homeClolr, int awayClor, String homeName,
                          String awayName, String homeClolrs, String awayClors, boolean simpleOrdetail) {
        super();
        this.context = context;
        this.homeColor = homeClolr;
        this.awayColor = awayClor;
        this.homeName = homeName;
        this.awayName = awayName;
        this.homeTextColor = homeClolrs;
        this.awayTextColor = awayClors;
        this.simpleMode = simpleOrdetail;
    }

    public interface jumpClickListener {
        void homeOrAway( Boolean isHome);
    }

    /**
     * 点击主队
     */
    private void onHomeClick(View view) {
        dialog.dismiss();
        // 点击主队
        clickListener.homeOrAway( true);

    }


    /**
     * 点击客队
     */
    private void onAwayClick(View view) {
        dialog.dismiss();
        // 点击客队
        clickListener.homeOrAway( false);

    }

    /**
     * Reports false until showJumpDialog has created the dialog.
     */
    public boolean isShown(){
        if(dialog != null)
        return dialog.isShowing() ;
        else
            return false;
    }

    public void setOnJumpClckListener(jumpClickListener listener) {
        clickListener = listener;
    }

    @SuppressLint("NewApi")
    public Dialog showJumpDialog() {
        // Each call builds a new Dialog and replaces the stored reference.
        dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnKeyListener(keyListener);
        if(!dialog.isShowing()) {
            dialog.show();
        }
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.alpha = 1.0f;
        params.dimAmount = 0.6f;
        // Full window width as measured by AppUtils; the transparent background below lets the
        // layout's own shape show.
        params.width = AppUtils.getWindowsW(context);

        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(params);
        // true loads jump_ball_dialog and false loads jump_simple_ball_dialog; both must contain
        // hometeam_jumped and awayteam_jumped.
        if (simpleMode) {
            window.setContentView(R.layout.jump_ball_dialog);
        } else {
            window.setContentView(R.layout.jump_simple_ball_dialog);
        }

        TextView hometeam_jumped = (TextView) window.findViewById(R.id.hometeam_jumped);
        // A white label text is switched to dark grey #333333. "white" is matched case-sensitively
        // and the hex form case-insensitively, so "#FFFFFF" matches but "White" does not.
        if (homeTextColor.equals("white") || homeTextColor.equalsIgnoreCase("#ffffff")) {
            hometeam_jumped.setTextColor(Color.parseColor("#333333"));
        }
        hometeam_jumped.setText(homeName);
        // The label background must be a GradientDrawable or the cast throws; its fill is set from
        // the home colour resource.
        GradientDrawable myGrad = (GradientDrawable) hometeam_jumped.getBackground();//取得Drawable
        myGrad.setColor(ContextCompat.getColor(context, homeColor));
        TextView awayteam_jumped = (TextView) window.findViewById(R.id.awayteam_jumped);
        if (awayTextColor.equals("white") || awayTextColor.equalsIgnoreCase("#ffffff")) {
            awayteam_jumped.setTextColor(Color.parseColor("#333333"));
        }
        awayteam_jumped.setText(awayName);
        // The away label's background is replaced with red_team before tinting, so its shape comes
        // from that drawable whatever the layout holds.
        awayteam_jumped.setBackground(context.getResources().getDrawable(R.drawable.red_team));
        GradientDrawable blueGrad = (GradientDrawable) awayteam_jumped.getBackground();//取得Drawable
        blueGrad.setColor(context.getResources().getColor(awayColor));

        hometeam_jumped.setOnClickListener(v -> onHomeClick(v));

        awayteam_jumped.setOnClickListener(v -> onAwayClick(v));

        return dialog;
    }

}
