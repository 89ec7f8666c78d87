/*
 * Provides a vertical input bar with a text field and a send button, and opens or closes the soft
 * keyboard for that field. The caller picks a mode through showSoftKeyBoard, which sets the hint
 * and stores the mode. The send button then reports that stored mode to the registered listener,
 * which reads the text through getInputText.
 */
package renleria.live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.renleria.assistant.R;

public class ChatBottom extends LinearLayout implements IBottom {
    private InputMethodManager inputMethodManager;

    private EditText inputEdit;
    private SendListener sendListener;
    /**
     * Mode from the last showSoftKeyBoard call. It is 0 until that is first called, and it is
     * passed to the listener unchanged on each send.
     */
    private int inputType;

    private InputLayoutParent parent;

    public interface SendListener {
        void onSend(int type);
    }

    public ChatBottom(Context context) {
        this(context, null);
    }


    public ChatBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.pop_notice_and_feedback, this);
        inputEdit = findViewById(R.id.pop_et_content);
        TextView send = findViewById(R.id.pop_tv_sure);
        send.setOnClickListener(v -> onSendClick(v));
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void onSendClick(View v) {
        SendListener listener = sendListener;
        if (listener != null) {
            listener.onSend(inputType);
        }
    }

    public void setChatBottomClickListener(SendListener listener) {
        sendListener = listener;
    }

    public void setInputText(String text) {
        // Null or empty input becomes "" so the cursor can still be placed at the end.
        // clearInputText relies on this by passing null.
        if (TextUtils.isEmpty(text)) text = "";
        inputEdit.setText(text);
        inputEdit.setSelection(text.length());
    }

    public void clearInputText() {
        setInputText(null);
    }

    public String getInputText() {
        // Leading and trailing whitespace is cut, so a field holding only spaces returns an empty
        // string.
        return inputEdit.getText().toString().trim();
    }

    @Override
    public void showSoftKeyBoard(int type) {
        inputType = type;
        String hint;
        // Type 1 gets one hint; every other type, 0 included, gets the other.
        if (type == 1) hint = "说点什么吧";
        else hint = "请描述你直播中遇到的问题";
        inputEdit.setHint(hint);

        // Focus is taken before the keyboard is requested, so the keyboard is shown for this
        // field.
        inputEdit.requestFocus();
        inputMethodManager.showSoftInput(inputEdit, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void hideSoftKeyBoard() {
        inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent is looked up once, on the first measure pass. It must be an InputLayoutParent
        // or the cast fails.
        if (parent == null) parent = (InputLayoutParent) getParent();
    }
}
