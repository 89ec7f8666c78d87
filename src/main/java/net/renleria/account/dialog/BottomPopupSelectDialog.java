/*
 * Bottom popup that lists each section's name as a tappable row followed by a one-dp divider,
 * built in code inside the layout from getResId. Tapping a row dismisses the popup and then
 * reports that row's array index to the listener; the cancel view only dismisses. The context used
 * to build rows comes from BottomPopupDialog.
 */
package net.renleria.account.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.renleria.assistant.R;
import net.renleria.dialog.BottomPopupDialog;
import net.renleria.network.pojo.authentication.AuthenticationBottomSection;

public class BottomPopupSelectDialog extends BottomPopupDialog {

    /**
     * Array order sets both the row order and the index reported on tap; null makes initView throw
     * on sections.length, and an empty array leaves only the cancel option.
     */
    private AuthenticationBottomSection[] sections;
    private IBottomPopupItemClick itemClickListener;

    public BottomPopupSelectDialog(Context context, AuthenticationBottomSection[] sections, IBottomPopupItemClick itemClickListener) {
        super(context);
        this.sections = sections;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_bottom_popup_select;
    }

    @Override
    public void initView(View view) {
        LinearLayout itemLayout = view.findViewById(R.id.dialog_identify_select_content_layout);

        view.findViewById(R.id.dialog_identify_select_cancel).setOnClickListener(this::onCancelClick);

        // Each lambda captures its own i, so the third row reports 2 whenever it is tapped; the
        // last row also gets a divider.
        for (int i = 0; i < sections.length; i++) {
            TextView textView = createItemView(sections[i].getName(), i);
            View lineView = createDivider();
            itemLayout.addView(textView);
            itemLayout.addView(lineView);

        }
    }

    private View createDivider() {
        View view = new View(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelOffset(R.dimen.dp_1));
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(context.getResources().getColor(R.color.white_bg_diver));
        return view;
    }

    private TextView createItemView(String name, int index) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        textView.setLayoutParams(layoutParams);
        // Rows get 12 dp of padding above and below, taken from dimension resources.
        textView.setPadding(0, context.getResources().getDimensionPixelOffset(R.dimen.dp_12), 0, context.getResources().getDimensionPixelOffset(R.dimen.dp_12));
        textView.setText(name);
        textView.setBackgroundColor(context.getResources().getColor(R.color.renleria_common_color_white));
        textView.setTextColor(context.getResources().getColor(R.color.renleria_common_color_black));
        // The dimension is already in pixels, so COMPLEX_UNIT_PX stops setTextSize from scaling it
        // again as sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_15));
        textView.setOnClickListener((view) -> onItemClick(index, view));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Dismisses first, then calls the listener, which must be non-null or the tap throws.
     */
    private void onItemClick(int position, View view) {
        dismiss();
        itemClickListener.onItemClicked(position);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public interface IBottomPopupItemClick {

        /**
         * popup 子item点击回调接口
         * @param position position
         */
        void onItemClicked(int position);
    }
}
