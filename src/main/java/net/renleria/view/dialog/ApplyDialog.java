/*
 * Builds and shows a full-width, untitled dialog that lists a league entry's registration details
 * (format, start and end time, team count, players per team, optional remark), or a "no
 * registration" panel when the entry or its id is null. The entry's state decides whether
 * registration is open; when it is closed the confirm button is hidden. Confirm passes the open
 * flag and the parsed maximum player count to the listener, and the other button reports a
 * negative click; both then dismiss the dialog. The listener is read at click time, so it may be
 * set before or after the dialog is shown.
 */
package net.renleria.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.renleria.assistant.R;
import net.renleria.model.LeagueEntry;
import net.renleria.util.AppUtils;
import net.renleria.view.CollapsibleTextView;

public class ApplyDialog {

    /**
     * Callback for the two buttons; sureBtnClick gets the open flag and the maximum players per
     * team, or 0 when registration is closed.
     */
    public static interface dialogClickListener {
        void sureBtnClick(boolean applyState, int maxPlayerCount);
        void negativeClick();
    }
    
    private Dialog dialog;
    public dialogClickListener listener = null;

    private Context context;
    private LeagueEntry leagueEntry;
    /**
     * Computed while building the dialog and read later by the confirm click, so it reflects the
     * entry at show time.
     */
    private boolean applyOpen = false;
    private String format;

    public ApplyDialog(Context context,LeagueEntry leagueEntry, String format) {
        super();
        this.context = context;
        this.leagueEntry = leagueEntry;
        this.format = format;
    }
    
    public void setOnDialogClckListener(dialogClickListener listener) {
        this.listener = listener;
    }
    
    @SuppressLint("NewApi")
    public Dialog showTimeDialog() {
        // Each call builds a new Dialog and overwrites the field; the dismiss listener below sets
        // it back to null.
        dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                dialog.dismiss();
                dialog = null;
            }
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window is configured after show(), so the dim, width and content view below are
        // applied to the already visible window.
        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.alpha = 1.0f;
        // 设置背景黑暗度
        params.dimAmount = 0.6f;
        params.width = AppUtils.getWindowsW(context);
        // A ColorDrawable built with no arguments has color 0, so the window background is fully
        // transparent and only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setAttributes(params);
        window.setContentView(R.layout.apply_dialog);
        Button cancel = window.findViewById(R.id.cancel_id_ok);
        Button ok = window.findViewById(R.id.id_cancel);
        LinearLayout applyInfoLay = window.findViewById(R.id.apply_info_lay);
        LinearLayout noApply = window.findViewById(R.id.no_apply);
        TextView leagueFormat = window.findViewById(R.id.league_format);
        TextView applyTimeStart = window.findViewById(R.id.apply_time_start);
        TextView applyTimeEnd = window.findViewById(R.id.apply_time_end);
        TextView applyTeamCount = window.findViewById(R.id.apply_team_count);
        TextView appayTeamPlayer = window.findViewById(R.id.apply_team_player);
        CollapsibleTextView specialRemark = window.findViewById(R.id.special_reamrk);

        // A missing entry or an entry without an id counts as no registration: the info block is
        // hidden and the confirm button is hidden further down.
        if (leagueEntry == null || leagueEntry.getLeagueEntryId()==null) {
            noApply.setVisibility(View.VISIBLE);
            applyInfoLay.setVisibility(View.GONE);
            applyOpen = false;
        } else {
            // Only the exact, case-sensitive state "on" opens registration; any other value keeps
            // it closed.
            applyOpen = leagueEntry.getState().equals("on")?true:false;
            // Only the exact string "5VS5" is shown as "5v5"; every other value, for example
            // "3VS3", is shown as "3v3".
            if(format.equals("5VS5")){
                format = "5v5";
            }else{
                format = "3v3";
            }
            leagueFormat.setText("赛制：" + format);
            applyTimeStart.setText("报名开始：" + AppUtils.ymdHmTimeFormat(leagueEntry.getStartTime()).replace("-", "."));
            applyTimeEnd.setText("报名结束：" + AppUtils.ymdHmTimeFormat(leagueEntry.getEndTime()).replace("-", "."));
            applyTeamCount.setText("球队：" + leagueEntry.getMaxTeamCount() + "支");
            // Equal counts show a single number without the "人" suffix; for example min "5" and
            // max "8" show "每队：5 - 8人".
            if (leagueEntry.getMinTeamPlayerCount().equals(leagueEntry.getMaxTeamPlayerCount())) {
                appayTeamPlayer.setText("每队：" + leagueEntry.getMinTeamPlayerCount());
            } else {
                appayTeamPlayer.setText("每队：" + leagueEntry.getMinTeamPlayerCount() + " - " + leagueEntry.getMaxTeamPlayerCount()+"人");
            }
            // Spaces are stripped before the empty check, so a remark of only spaces hides the
            // remark view just like null.
            if(leagueEntry.getRemark()==null||leagueEntry.getRemark().replace(" ","").isEmpty()){
                specialRemark.setVisibility(View.GONE);
            }else{
                specialRemark.setDesc("特别说明：" + leagueEntry.getRemark(), TextView.BufferType.NORMAL);
            }

        }
        // Hides confirm in both the closed-state case and the no-entry case.
        if (!applyOpen) {
            cancel.setVisibility(View.GONE);
        }
        // The button bound to cancel_id_ok is the confirm action despite the variable name.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The maximum player count is a string parsed here, e.g. "8" becomes 8; it is
                    // parsed only when registration is open, otherwise 0 is sent.
                    listener.sureBtnClick(applyOpen,applyOpen? Integer.parseInt(leagueEntry.getMaxTeamPlayerCount()):0);
                }
                dialog.dismiss();
            }
        });
        // The button bound to id_cancel is the negative action despite the variable name.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.negativeClick();
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
