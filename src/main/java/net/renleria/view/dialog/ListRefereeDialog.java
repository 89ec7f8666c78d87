/*
 * Builds a full-screen-width dialog listing referees as tappable text rows, each followed by a
 * thin divider. Tapping a row reports its list index to the listener and dismisses the dialog.
 * When type is 0, rows are numbered from 1; for any other type, rows label the head referee and
 * the assistant referees separately.
 */
package net.renleria.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.ScreenUtils;

import java.util.List;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.network.pojo.RefereeModel;
import net.renleria.util.DisplayUtil;

public class ListRefereeDialog {
    private List<RefereeModel> referees;
    private int textDirection = Gravity.BOTTOM;
    private Dialog dialog;
    private Context context;
    private int type;
    private DialogClickListener clickListener;

    public ListRefereeDialog(Context context) {
        super();
        this.context = context;
    }

    /**
     * type 0 gives numbered rows; any other value gives head and assistant labels.
     */
    public ListRefereeDialog(Context context, List<RefereeModel> refereeLists, int type) {
        super();
        this.context = context;
        referees = refereeLists;
        this.type = type;
    }

    /**
     * Does nothing before showDialog has created a dialog.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface DialogClickListener {

        void onItemClick(int position);


    }

    public void setDialogListener(DialogClickListener listener) {
        this.clickListener = listener;
    }

    public void setTextDirection(int textDirection) {
        this.textDirection = textDirection;
    }


    private void styleDivider(View v) {
        // Must run after addView, because only then does the view carry LinearLayout params; width
        // -1 is MATCH_PARENT and the height is 0.5 dp in pixels.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
        params.width = -1;
        params.height = DisplayUtil.dip2px(RenleriaApplication.context(), 0.5f);
        v.setLayoutParams(params);
    }

    private void styleTextMargins(TextView v) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
        // 20 dp above and below each row, converted to pixels.
        params.topMargin = DisplayUtil.dip2px(RenleriaApplication.context(), 20f);
        params.bottomMargin = DisplayUtil.dip2px(RenleriaApplication.context(), 20f);
        v.setLayoutParams(params);
    }

    @SuppressLint("NewApi")
    public Dialog showDialog() {
        dialog = new Dialog(context);
        dialog.setCancelable(true);
        //去掉Dialog标题头标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.alpha = 1.0f;
        params.dimAmount = 0.6f;

        // Full screen width from ScreenUtils rather than AppUtils.
        int width = ScreenUtils.getScreenWidth(context);
        params.width = width;

        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(params);
        window.setContentView(R.layout.list_data_dialog);
        LinearLayout linearLayout = (LinearLayout) window.findViewById(R.id.ll_content);
        // A null or empty list leaves the content area empty.
        if (referees != null && referees.size() > 0) {
            for (int i = 0; i < referees.size(); i++) {
                RefereeModel rfr = referees.get(i);
                String name = rfr.getUserName();
                String text;
                if (type == 0) {
                    // Example: the referee at index 2 reads "#3 裁判 (name) 签字".
                    text = "#" + (i + 1) + " 裁判 (" + name + ") 签字";
                } else {
                    if (rfr.isHead()) {
                        text = "主裁判员 (" + name + ") 签字";
                    } else {
                        // The assistant number is the list index, not a count of assistants: with
                        // the head at index 0, the entries at 1 and 2 read 副裁判员1 and 副裁判员2.
                        text = "副裁判员" + i + " (" + name + ") 签字";
                    }
                }
                TextView txt = new TextView(context);
                txt.setText(text);
                // Context.getColor requires API 23, which the NewApi suppression covers.
                txt.setTextColor(context.getColor(R.color.color_black));
                txt.setTextSize(15);
                linearLayout.addView(txt);
                styleTextMargins(txt);
                View view = new View(context);
                view.setBackgroundColor(context.getColor(R.color.background));
                linearLayout.addView(view);
                styleDivider(view);
                // Each row's click handler captures its own index.
                final int position = i;
                txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no listener a tap does nothing and the dialog stays open.
                        if (clickListener != null) {
                            clickListener.onItemClick(position);
                            ListRefereeDialog.this.dialog.dismiss();
                        }
                    }
                });
            }

        }
        return dialog;
    }
}
