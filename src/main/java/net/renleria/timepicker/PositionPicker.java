/*
 * Shows a scrolling list of location names from a string-array resource and notifies a listener
 * when the wheel's endSelect callback fires. The list is loaded in onFinishInflate, so it is only
 * built for instances inflated from XML. Its starting row comes from a static default shared by
 * every instance, which has to be set before inflation. Each endSelect is posted as a message to a
 * Handler, which then calls the listener on the thread that created the view.
 */
package net.renleria.timepicker;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.renleria.assistant.R;

public class PositionPicker extends LinearLayout {

    /**
     * Because this is static, setDefault affects every picker inflated afterwards, but not pickers
     * already built.
     */
    private static int defaultPosition;
    private ScrollerNumberPicker scrollerPicker;
    private String selectedText;
    private OnSelectingListener selectingListener;
    /**
     * Starts at -1, so the first endSelect with any id of zero or more counts as a change of
     * selection.
     */
    private int selectedIndex = -1;
    private static final int MSG_SELECTED = 1;
    private TextView positionLabel;

    public PositionPicker(Context context) {
        super(context);
    }

    public PositionPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Interface for PositionPicker selected listener callback
     */
    public interface OnSelectingListener {

        /**
         * Callback which is called when the PositionPicker selected
         *
         * @param selected is selected
         */
        void selected(boolean selected);
    }

    public static void setDefault(int position) {
        defaultPosition = position;
    }

    public String getPosition() {
        // scrollerPicker is assigned in onFinishInflate, so this needs the view to have been
        // inflated first.
        selectedText = scrollerPicker.getSelectedText();
        return selectedText;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.position_dialog, this);
        scrollerPicker = (ScrollerNumberPicker) view.findViewById(R.id.position);
        String[] vals = getResources().getStringArray(R.array.location);
        ArrayList<String> list = new ArrayList<>();
        for (String s:vals
                ) {
            list.add(s);
        }
        scrollerPicker.setData(list);
        scrollerPicker.setDefault(defaultPosition);
        scrollerPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                if (selectedIndex != id) {
                    int index = Integer.valueOf(scrollerPicker.getListSize());
                    // An id beyond the list size moves the wheel's default back to the last index,
                    // the size minus one.
                    if (id > index) {
                        scrollerPicker.setDefault(index - 1);
                    }
                }
                selectedIndex = id;
                // Sending a message instead of calling the listener directly defers the callback
                // to a later pass of the handler's looper.
                Message message = new Message();
                message.what = MSG_SELECTED;
                handler.sendMessage(message);
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
    }

    /**
     * Set a call back to listen selected event.
     */
    public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
        this.selectingListener = onSelectingListener;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this view.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SELECTED:
                    if (selectingListener != null)
                        selectingListener.selected(true);
                    break;
            }
        }
    };
}
