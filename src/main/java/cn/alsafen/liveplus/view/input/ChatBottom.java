/*
 * A chat input bar inflated from a layout that holds an edit text, a send button, an emoji button
 * and an emoji panel. Send taps go to the listener set through setChatBottomClickListener. An
 * emoji-button tap asks the parent InputLayoutParent to show a panel; the parent then calls back
 * showPannel, which sizes the emoji panel to the saved keyboard height, shows it and hides the
 * soft keyboard. Taps on panel icons either insert the emoji's text at the caret or send a
 * backspace. The IBottom methods let the parent drive keyboard and panel visibility.
 */
package cn.alsafen.liveplus.view.input;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alsafen.liveplus.emoji.EmojiInfo;
import cn.alsafen.liveplus.emoji.ui.EmojiEditText;
import cn.alsafen.liveplus.util.DeviceInfo;
import cn.alsafen.liveplus.view.emoji.EmojiLayout;

import net.renleria.assistant.R;

public class ChatBottom extends LinearLayout implements IBottom {

	/**
	 * These type codes are 0, 1 and 2; showPannel acts only on TYPE_EMOJI.
	 */
	public static final int TYPE_NONE = 0;
    public static final int TYPE_EMOJI = TYPE_NONE + 1;
    public static final int TYPE_KEYBOARD = TYPE_EMOJI + 1;

	private TextView sendButton;
	private ImageView emojiButton;
	private EmojiLayout emojiLayout;
	private EmojiEditText editText;
	private InputLayoutParent parentLayout;
	private InputMethodManager inputMethodManager;

	/**
	 * This one listener serves both buttons and dispatches on the clicked view's id.
	 */
	private OnClickListener inputClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_send:
				if (chatBottomClickListener != null) {
					chatBottomClickListener.onClick(v);
				}
				break;

			case R.id.iv_emoji:
				// The request goes through the parent, so the parent records the panel state and
				// notifies its listeners around this view's own showPannel.
				parentLayout.showPannel(TYPE_EMOJI);
				break;

			default:
				break;
			}
		}
	};

	private OnClickListener emojiClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Each panel icon carries its EmojiInfo as a view tag; a view without that tag is
			// ignored.
			EmojiInfo emotion = (EmojiInfo) v.getTag(R.id.live_tv_tag_key);
			if (emotion == null)
				return;

			// Value 2 sends a backspace, 0 inserts emotion.desc at the caret, and any other value
			// does nothing.
			switch (emotion.type) {
			case 2:
				// 删除键：向输入框发送退格事件
				KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN,
						KeyEvent.KEYCODE_DEL);
				// Sending a DEL key event lets the editor delete text exactly as it would for a
				// hardware backspace.
				editText.onKeyDown(KeyEvent.KEYCODE_DEL, event);
				break;

			case 0:
				int index = editText.getSelectionStart();
				Editable editable = editText.getEditableText();
				// A negative selection start means there is no caret, so the emoji text is
				// appended at the end.
				if (index < 0) {
					editable.append(emotion.desc);
				} else{
					editable.insert(index, emotion.desc);
				}
				break;
			}
		}
	};

	public ChatBottom(Context context) {
		this(context, null);
	}

	public ChatBottom(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		LayoutInflater.from(context)
				.inflate(R.layout.lp_input_bottom_layout, this);

		editText = (EmojiEditText) findViewById((R.id.et_content));
		sendButton = (TextView) findViewById(R.id.tv_send);
		emojiButton = (ImageView) findViewById(R.id.iv_emoji);
		emojiLayout = (EmojiLayout) findViewById(R.id.emoji_layout);

		emojiButton.setOnClickListener(inputClickListener);
		sendButton.setOnClickListener(inputClickListener);
		emojiLayout.setOnIconClickListener(emojiClickListener);

		setupInputStyle(0);

		inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public int getInputType() {
		return 0;
	}

	public void setupInputStyle(int type) {
	}

	public String getInputText() {
		return editText.getText().toString();
	}

	public void setInputText(String text) {
		if (text == null)
			text = "";
		editText.setText(text);
		// The caret is moved to the end so typing continues after the new text.
		editText.setSelection(text.length());
	}

	public void clearInputText() {
		setInputText(null);
	}

	@Override
	public void showSoftKeyboard() {
		editText.requestFocus();
		// The flag value 2 is InputMethodManager.SHOW_FORCED.
		inputMethodManager.showSoftInput(editText, 2);
	}

	@Override
	public void hideSoftkeyboard() {
		inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(),
				0);
	}

	@Override
	public void hidePannel(int type) {
		// The type is ignored, and both hide methods close only the emoji panel.
		emojiLayout.hide();
	}

	@Override
	public void hideAllPannel() {
		emojiLayout.hide();
	}

	@Override
	public void showPannel(int type) {
		switch (type) {
		case TYPE_EMOJI:
			// Orientation is judged by comparing the root view's height and width. The keyboard
			// height that InputLayoutParent saved for that orientation is reused, so the panel
			// fills the space the keyboard took.
			boolean isPortrait = getRootView().getHeight() > getRootView()
					.getWidth();
			int pannelHeight = DeviceInfo.getKeyboardHeight(getContext(),
					isPortrait);
			emojiLayout.getLayoutParams().height = pannelHeight;
			emojiLayout.show();
			// The keyboard is hidden after the panel is shown, so the panel takes over the
			// keyboard's space.
			inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
			break;
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The parent is looked up on the first measure and assumed to be an InputLayoutParent; the
		// emoji button relies on this reference.
		if (parentLayout == null)
			parentLayout = (InputLayoutParent) getParent();
	}

	private OnClickListener chatBottomClickListener;

	public void setChatBottomClickListener(View.OnClickListener l) {
		this.chatBottomClickListener = l;
	}
}
