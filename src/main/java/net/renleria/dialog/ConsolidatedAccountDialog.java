/*
 * Asks the user whether to merge a third-party login account, and whether to transfer its data.
 * Both answers go to an optional callback, and then the dialog closes. The constructor only stores
 * its arguments; onCreate sizes the window, inflates and binds the views, sets the title and wires
 * the two buttons. Because the dialog is not cancelable, the user can leave it only through those
 * two buttons.
 */
package net.renleria.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

public class ConsolidatedAccountDialog extends Dialog {
    private Context context;
    private TextView titleText;
    private RadioGroup transGroup;
    private RadioButton transDataButton;
    private RadioButton unTransDataButton;
    private Button cancelButton;
    private Button okButton;
    /**
     * May be null; both click handlers then skip it but still dismiss.
     */
    private IConsolidatedAccountDailog callback;
    private String platformStr;

    /**
     * 初始化dialog
     * <p>
     * 参数 ： (context,第三方登录的平台名称String，合并后的回调)
     **/
    public ConsolidatedAccountDialog(Context context, String platformStr, IConsolidatedAccountDailog callback) {
        super(context);
        this.context = context;
        this.platformStr = platformStr;
        this.callback = callback;
    }

    /*
    * 点击　确认合并
    * */
    private void confirmMerge(View view) {
        if (callback != null) {
            // The confirm flag is true here, and the second flag is the transfer radio state at
            // the moment of the click.
            callback.onMergeAccountBtnClick(true, transDataButton.isChecked());
        }
        dismiss();
    }

    /*
    * 点击　取消合并
    * */
    private void cancelMerge(View view) {
        if (callback != null) {
            // Cancel still reports the radio state, so receivers must check the first flag before
            // acting on the second.
            callback.onMergeAccountBtnClick(false, transDataButton.isChecked());
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.alpha = 1.0f; // 透明度
            lp.dimAmount = 0.6f; // 黑暗度
            // The width is taken from AppUtils.getWindowsW, and the transparent background lets
            // the layout's own background show around the content.
            lp.width = AppUtils.getWindowsW(context);// 宽度
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.setAttributes(lp);
        }

        View root = LayoutInflater.from(getContext()).inflate(R.layout.consolidated_account_dialog, null);
        titleText = root.findViewById(R.id.consolidated_title_text);
        transGroup = root.findViewById(R.id.radio_trans_group);
        transDataButton = root.findViewById(R.id.radio_trans_data);
        unTransDataButton = root.findViewById(R.id.radio_un_trans_data);
        cancelButton = root.findViewById(R.id.id_cancel);
        okButton = root.findViewById(R.id.cancel_id_ok);

        // Must run after titleText is bound; calling setThirdAccountInfoTitle before onCreate
        // would dereference a null view.
        setThirdAccountInfoTitle(platformStr);

        // Overrides whatever text and colour the layout gives the OK button.
        okButton.setText(context.getResources().getString(R.string.renleria_consolidated_account));
        okButton.setTextColor(context.getResources().getColor(R.color.renleria_common_color_orange));

        setContentView(root);
        setCancelable(false);
        okButton.setOnClickListener(view -> confirmMerge(view));
        cancelButton.setOnClickListener(view -> cancelMerge(view));
    }

    /*
    * 设置第三方账号标题
    * */
    public void setThirdAccountInfoTitle(String platformStr) {
        // A null or empty platform name leaves the layout's default title in place.
        if (!TextUtils.isEmpty(platformStr)) {
            titleText.setText(getContext().getResources().getString(R.string.renleria_consolidated_third_party_account_title, platformStr));
        }
    }

    /*
    * 合并回调
    * */
    public interface IConsolidatedAccountDailog {
        /*
        * isTransData : true 确认合并，false 取消合并
        *
        * isChecked : 是否选中转移数据
        *
        * */
        void onMergeAccountBtnClick(boolean isTransData, boolean isChecked);
    }
}
