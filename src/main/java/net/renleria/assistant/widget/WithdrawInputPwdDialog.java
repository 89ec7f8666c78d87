/*
 * Bottom dialog that collects a six-digit password from an on-screen keypad and shows the amount
 * being withdrawn. Each key tap appends a digit to inputBuffer, redraws six indicator slots to
 * match the buffer length and then checks for completion; when the sixth digit lands, the whole
 * string goes to the verify callback. The dialog neither closes nor clears itself on completion,
 * so the caller decides what follows and can reset the entry with clearInputText. initView must
 * run before clearInputText or any key tap, since the slot fields stay null until it binds them.
 */
package net.renleria.assistant.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import net.renleria.assistant.R;
import net.renleria.dialog.BottomPopupDialog;

public class WithdrawInputPwdDialog extends BottomPopupDialog {
    /**
     * Receives the full six-character digit string, once each time the buffer reaches six digits.
     */
    public interface IWithdrawInputPwdDialogVerifyCallback{
        void verifyPwdCallback(String verifyPwd);
    }
    /**
     * Amount inserted into the format string; if it is null or empty, the amount line is not set.
     */
    private String moneyInfo;
    /**
     * Digits entered so far, never more than six; created once in the constructor and never
     * replaced.
     */
    private StringBuilder inputBuffer;
    private IWithdrawInputPwdDialogVerifyCallback verifyCallback;

    /**
     * Each slot pairs a box view, whose selected state marks it as filled, with an icon that is
     * made visible when that position holds a digit.
     */
    private View firstCharView;
    private View firstCharIcon;
    private View secondCharView;
    private View secondCharIcon;
    private View thirdCharView;
    private View thirdCharIcon;
    private View fourthCharView;
    private View fourthCharIcon;
    private View fifthCharView;
    private View fifthCharIcon;
    private View sixthCharView;
    private View sixthCharIcon;

    public WithdrawInputPwdDialog(Context context, String moneyInfo, IWithdrawInputPwdDialogVerifyCallback verifyCallback) {
        super(context);
        this.moneyInfo = moneyInfo;
        inputBuffer = new StringBuilder();
        this.verifyCallback = verifyCallback;
    }

    @Override
    public int getResId() {
        return R.layout.renleria_dialog_withdraw_input_pwd_layout;
    }

    @Override
    public void initView(View view) {
        View closeDialogBtn = view.findViewById(R.id.withdraw_input_close_icon);
        closeDialogBtn.setOnClickListener(this::onCloseClick);

        firstCharView = view.findViewById(R.id.withdraw_dialog_password_input_first_char);
        firstCharIcon = view.findViewById(R.id.withdraw_dialog_password_input_first_char_icon);

        secondCharView = view.findViewById(R.id.withdraw_dialog_password_input_second_char);
        secondCharIcon = view.findViewById(R.id.withdraw_dialog_password_input_second_char_icon);

        thirdCharView = view.findViewById(R.id.withdraw_dialog_password_input_third_char);
        thirdCharIcon = view.findViewById(R.id.withdraw_dialog_password_input_third_char_icon);

        fourthCharView = view.findViewById(R.id.withdraw_dialog_password_input_forth_char);
        fourthCharIcon = view.findViewById(R.id.withdraw_dialog_password_input_forth_char_icon);

        fifthCharView = view.findViewById(R.id.withdraw_dialog_password_input_fifth_char);
        fifthCharIcon = view.findViewById(R.id.withdraw_dialog_password_input_fifth_char_icon);

        sixthCharView = view.findViewById(R.id.withdraw_dialog_password_input_sixth_char);
        sixthCharIcon = view.findViewById(R.id.withdraw_dialog_password_input_sixth_char_icon);

        TextView moneyInfoTextView = view.findViewById(R.id.withdraw_dialog_money_info_text_view);

        View numberOne = view.findViewById(R.id.withdraw_dialog_number_view_one);
        View numberTwo = view.findViewById(R.id.withdraw_dialog_number_view_two);
        View numberThree = view.findViewById(R.id.withdraw_dialog_number_view_three);
        View numberFour = view.findViewById(R.id.withdraw_dialog_number_view_four);
        View numberFive = view.findViewById(R.id.withdraw_dialog_number_view_five);
        View numberSix = view.findViewById(R.id.withdraw_dialog_number_view_six);
        View numberSeven = view.findViewById(R.id.withdraw_dialog_number_view_seven);
        View numberEight = view.findViewById(R.id.withdraw_dialog_number_view_eight);
        View numberNine = view.findViewById(R.id.withdraw_dialog_number_view_nine);
        View numberZero = view.findViewById(R.id.withdraw_dialog_number_view_zero);
        View deleteBtn = view.findViewById(R.id.withdraw_dialog_number_view_delete);

        // Same styling as the confirmation dialog: characters from index 5 onward are black, so
        // the formatted amount string must be at least five characters long. The context used here
        // comes from the superclass.
        if(!TextUtils.isEmpty(moneyInfo)) {
            int valueColor = context.getResources().getColor(R.color.renleria_common_color_black);
            String moneyInfoFormatText = String.format(context.getResources().getString(R.string.renleria_common_withdraw_money_info_format_text),moneyInfo);
            SpannableString moneyInfoSpannableString = new SpannableString(moneyInfoFormatText);
            moneyInfoSpannableString.setSpan(new ForegroundColorSpan(valueColor),5,moneyInfoFormatText.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            moneyInfoTextView.setText(moneyInfoSpannableString);
        }

        // Each digit key appends its own digit and the delete key removes the last one. There is
        // no debounce, so rapid taps each count.
        numberOne.setOnClickListener(this::onDigitOneClick);
        numberTwo.setOnClickListener(this::onDigitTwoClick);
        numberThree.setOnClickListener(this::onDigitThreeClick);
        numberFour.setOnClickListener(this::onDigitFourClick);
        numberFive.setOnClickListener(this::onDigitFiveClick);
        numberSix.setOnClickListener(this::onDigitSixClick);
        numberSeven.setOnClickListener(this::onDigitSevenClick);
        numberEight.setOnClickListener(this::onDigitEightClick);
        numberNine.setOnClickListener(this::onDigitNineClick);
        numberZero.setOnClickListener(this::onDigitZeroClick);
        deleteBtn.setOnClickListener(this::onDeleteClick);
    }

    /**
     * Empties the buffer and blanks all six slots. Until this is called or a digit is deleted, a
     * full buffer turns every digit key into a no-op.
     */
    public  void clearInputText() {
        if(inputBuffer.length() > 0) {
            inputBuffer.delete(0,inputBuffer.length());
        }
        refreshInputIndicators();
    }


    /**
     * Works in two passes: first every slot is cleared, then the first N slots are filled for N
     * digits. With "482" in the buffer, for example, slots one to three become selected with their
     * icons shown, and slots four to six stay empty.
     */
    private void refreshInputIndicators() {
        int inputCharacterLength = 0;
        if(inputBuffer != null && inputBuffer.length() > 0) {
            inputCharacterLength = inputBuffer.toString().length();
        }
        firstCharView.setSelected(false);
        firstCharIcon.setVisibility(View.INVISIBLE);

        secondCharView.setSelected(false);
        secondCharIcon.setVisibility(View.INVISIBLE);

        thirdCharView.setSelected(false);
        thirdCharIcon.setVisibility(View.INVISIBLE);

        fourthCharView.setSelected(false);
        fourthCharIcon.setVisibility(View.INVISIBLE);

        fifthCharView.setSelected(false);
        fifthCharIcon.setVisibility(View.INVISIBLE);

        sixthCharView.setSelected(false);
        sixthCharIcon.setVisibility(View.INVISIBLE);

        // An empty buffer stops after the reset and leaves all six slots blank.
        if(inputBuffer == null || inputBuffer.length() == 0) return;

        switch (inputCharacterLength) {
            case 0:
                break;
            case 1:
                firstCharView.setSelected(true);
                firstCharIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                firstCharView.setSelected(true);
                firstCharIcon.setVisibility(View.VISIBLE);

                secondCharView.setSelected(true);
                secondCharIcon.setVisibility(View.VISIBLE);
                break;
            case 3:
                firstCharView.setSelected(true);
                firstCharIcon.setVisibility(View.VISIBLE);

                secondCharView.setSelected(true);
                secondCharIcon.setVisibility(View.VISIBLE);

                thirdCharView.setSelected(true);
                thirdCharIcon.setVisibility(View.VISIBLE);
                break;
            case 4:
                firstCharView.setSelected(true);
                firstCharIcon.setVisibility(View.VISIBLE);

                secondCharView.setSelected(true);
                secondCharIcon.setVisibility(View.VISIBLE);

                thirdCharView.setSelected(true);
                thirdCharIcon.setVisibility(View.VISIBLE);

                fourthCharView.setSelected(true);
                fourthCharIcon.setVisibility(View.VISIBLE);
                break;
            case 5:
                firstCharView.setSelected(true);
                firstCharIcon.setVisibility(View.VISIBLE);

                secondCharView.setSelected(true);
                secondCharIcon.setVisibility(View.VISIBLE);

                thirdCharView.setSelected(true);
                thirdCharIcon.setVisibility(View.VISIBLE);

                fourthCharView.setSelected(true);
                fourthCharIcon.setVisibility(View.VISIBLE);

                fifthCharView.setSelected(true);
                fifthCharIcon.setVisibility(View.VISIBLE);
                break;
            case 6:
                firstCharView.setSelected(true);
                firstCharIcon.setVisibility(View.VISIBLE);

                secondCharView.setSelected(true);
                secondCharIcon.setVisibility(View.VISIBLE);

                thirdCharView.setSelected(true);
                thirdCharIcon.setVisibility(View.VISIBLE);

                fourthCharView.setSelected(true);
                fourthCharIcon.setVisibility(View.VISIBLE);

                fifthCharView.setSelected(true);
                fifthCharIcon.setVisibility(View.VISIBLE);

                sixthCharView.setSelected(true);
                sixthCharIcon.setVisibility(View.VISIBLE);
                break;
            // Lengths above six cannot occur, because each digit handler stops at six; this branch
            // changes nothing.
            default:
        }
    }

    /**
     * Closing through the icon only dismisses the dialog; the verify callback is not told.
     */
    private void onCloseClick(View view) {
        this.dismiss();
    }

    private void onDigitOneClick(View view) {
        // The length guard caps the buffer at six. Once it is full, further taps are ignored and
        // the callback does not fire again until a digit is removed or the buffer is cleared.
        if(inputBuffer.length() >= 6) return;
        // Appends the character "1"; adding an int to an empty string yields a one-character
        // string.
        inputBuffer.append(1 + "");
        refreshInputIndicators();
        checkPasswordComplete();
    }

    /**
     * Fires the callback only when six digits are present and returns silently for shorter
     * buffers. Since the buffer never exceeds six, this amounts to a check for length 6.
     */
    private void checkPasswordComplete() {
        int inputCharacterLength = 0;
        if(inputBuffer != null && inputBuffer.length() > 0) {
            inputCharacterLength = inputBuffer.toString().length();
        }
        if(inputCharacterLength < 6) return;
        if(verifyCallback != null) {
            // The buffer is left intact after the callback, so the slots stay filled and the
            // keypad stays locked at six.
            verifyCallback.verifyPwdCallback(inputBuffer.toString());
        }
    }

    /**
     * Same pattern as the digit-one handler: stop at six, append, redraw, then check for
     * completion.
     */
    private void onDigitTwoClick(View view) {
        if(inputBuffer.length() >= 6) return;
        inputBuffer.append(2 + "");
        refreshInputIndicators();
        checkPasswordComplete();
    }

    private void onDigitThreeClick(View view) {
        if(inputBuffer.length() >= 6) return;
        inputBuffer.append(3 + "");
        refreshInputIndicators();
        checkPasswordComplete();
    }

    private void onDigitFourClick(View view) {
        if(inputBuffer.length() >= 6) return;
        inputBuffer.append(4 + "");
        refreshInputIndicators();
        checkPasswordComplete();
    }

    private void onDigitFiveClick(View view) {
        if(inputBuffer.length() >= 6) return;
        inputBuffer.append(5 + "");
        refreshInputIndicators();
        checkPasswordComplete();
    }

    private void onDigitSixClick(View view) {
        if(inputBuffer.length() >= 6) return;
        inputBuffer.append(6 + "");
        refreshInputIndicators();
        checkPasswordComplete();
    }

    private void onDigitSevenClick(View view) {
        if(inputBuffer.length() >= 6) return;
        inputBuffer.append(7 + "");
        refreshInputIndicators();
        checkPasswordComplete();
    }

    private void onDigitEightClick(View view) {
        if(inputBuffer.length() >= 6) return;
        inputBuffer.append(8 + "");
        refreshInputIndicators();
        checkPasswordComplete();
    }

    private void onDigitNineClick(View view) {
        if(inputBuffer.length() >= 6) return;
        inputBuffer.append(9 + "");
        refreshInputIndicators();
        checkPasswordComplete();
    }

    private void onDigitZeroClick(View view) {
        if(inputBuffer.length() >= 6) return;
        inputBuffer.append(0 + "");
        refreshInputIndicators();
        checkPasswordComplete();
    }

    /**
     * Does nothing on an empty buffer. After a removal the buffer holds at most five digits, so
     * the completion check that follows never fires here; typing one more digit then fires the
     * callback again with the new six-digit string.
     */
    private void onDeleteClick(View view) {
        if(inputBuffer.length() <= 0) return;
        inputBuffer.deleteCharAt(inputBuffer.length() - 1);
        refreshInputIndicators();
        checkPasswordComplete();
    }
}
