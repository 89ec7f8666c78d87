/*
 * Connects MessageOrFeedbackActivity to its layout. The constructor looks up each view by id and
 * stores it in the activity's public field. It also attaches a click listener to the submit view
 * that calls onViewClicked, and a text watcher to the editor that calls OnTextChanged. Those two
 * views are kept in this object so that unbind can detach exactly the listeners it added. unbind
 * clears the activity's fields and listeners, and it may run only once per binding.
 */
package renleria.live.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class MessageOrFeedbackActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that is how a second unbind is
     * detected.
     */
    private MessageOrFeedbackActivity target;

    private View viewSubmit;
    private View viewMsgOrFeed;
    /**
     * The same watcher instance must be kept, because removeTextChangedListener removes a watcher
     * by identity.
     */
    private TextWatcher viewMsgOrFeedTextWatcher;

    @UiThread
    public MessageOrFeedbackActivity_ViewBinding(MessageOrFeedbackActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageOrFeedbackActivity_ViewBinding(final MessageOrFeedbackActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing or the view has another type, and the
        // message names the field. A layout change therefore fails at bind time rather than later.
        target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
        view = Utils.findRequiredView(source, R.id.tv_msg_or_feed_submit, "field 'tvMsgOrFeedSubmit' and method 'onViewClicked'");
        target.tvMsgOrFeedSubmit = Utils.castView(view, R.id.tv_msg_or_feed_submit, "field 'tvMsgOrFeedSubmit'", TextView.class);
        viewSubmit = view;
        // The debouncing listener ignores clicks that arrive before it resets, so a quick double
        // tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvMsgOrFeedTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_or_feed_title, "field 'tvMsgOrFeedTitle'", TextView.class);
        target.tvMsgOrFeedCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_or_feed_count, "field 'tvMsgOrFeedCount'", TextView.class);
        target.tvMsgOrFeedTotal = Utils.findRequiredViewAsType(source, R.id.tv_msg_or_feed_total, "field 'tvMsgOrFeedTotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_msg_or_feed, "field 'etMsgOrFeed' and method 'OnTextChanged'");
        target.etMsgOrFeed = Utils.castView(view, R.id.et_msg_or_feed, "field 'etMsgOrFeed'", EditText.class);
        viewMsgOrFeed = view;
        // Only onTextChanged forwards to the activity; the before and after callbacks do nothing.
        viewMsgOrFeedTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable p0) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.OnTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(viewMsgOrFeedTextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageOrFeedbackActivity target = this.target;
        // Calling unbind a second time throws instead of touching views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views; any use of them after
        // unbind will hit null.
        target.commonTitleView = null;
        target.tvMsgOrFeedSubmit = null;
        target.tvMsgOrFeedTitle = null;
        target.tvMsgOrFeedCount = null;
        target.tvMsgOrFeedTotal = null;
        target.etMsgOrFeed = null;

        // Clearing the listener stops the submit view from calling back into the activity.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        ((TextView) viewMsgOrFeed).removeTextChangedListener(viewMsgOrFeedTextWatcher);
        // The watcher is removed just above using this stored instance, so the reference may be
        // dropped only after that removal.
        viewMsgOrFeedTextWatcher = null;
        viewMsgOrFeed = null;
    }
}
