/*
 * Wires LocalActivity's views for ButterKnife. It sets tvName from R.id.tv_id_name and routes
 * clicks on the back, debugging and send-data buttons to choiceButton through
 * DebouncingOnClickListener, which drops rapid repeat clicks. The three button views are kept in
 * fields so that unbind can detach their listeners and release the target.
 */
package net.renleria.mvp.dataStatistics.bigScreen;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class LocalActivity_ViewBinding implements Unbinder {
    private LocalActivity target;

    private View backView;
    private View debuggingView;
    private View sendDataView;

    @UiThread
    public LocalActivity_ViewBinding(LocalActivity target) {
        // Uses the window's decor view as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalActivity_ViewBinding(final LocalActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType and findRequiredView throw if the id is absent from the layout,
        // using the quoted description in the message.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_id_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'choiceButton'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.choiceButton(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_debugging, "method 'choiceButton'");
        debuggingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.choiceButton(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send_data, "method 'choiceButton'");
        sendDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.choiceButton(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalActivity target = this.target;
        // Clearing target first makes a second unbind call fail with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;

        backView.setOnClickListener(null);
        backView = null;
        debuggingView.setOnClickListener(null);
        debuggingView = null;
        sendDataView.setOnClickListener(null);
        sendDataView = null;
    }
}
