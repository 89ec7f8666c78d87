/*
 * Binds PayPasswordListActivity's title view and attaches onClick to the two password rows, found
 * in the decor view or a given source view. The rows have no fields in the activity, so their
 * views are held here only so unbind can remove the listeners. unbind nulls the title field and
 * throws if called a second time.
 */
package net.renleria.assistant.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class PayPasswordListActivity_ViewBinding implements Unbinder {
    private PayPasswordListActivity target;

    private View viewAlterPayPassword;

    private View viewForgetPayPassword;

    @UiThread
    public PayPasswordListActivity_ViewBinding(PayPasswordListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayPasswordListActivity_ViewBinding(final PayPasswordListActivity target, View source) {
        this.target = target;

        View view;
        target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.pay_pwd_list_common_title_view, "field 'mCommonTitleView'", CommonTitleView.class);
        // The row must exist in the layout or the lookup throws; the error text names onClick as
        // the reason the view is required.
        view = Utils.findRequiredView(source, R.id.pay_pwd_list_alter_pay_password_view, "method 'onClick'");
        viewAlterPayPassword = view;
        // DebouncingOnClickListener ignores clicks until a task posted to the main thread
        // re-enables it, so repeated taps queued together reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_pwd_list_pay_forget_password_view, "method 'onClick'");
        viewForgetPayPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayPasswordListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTitleView = null;

        viewAlterPayPassword.setOnClickListener(null);
        viewAlterPayPassword = null;
        viewForgetPayPassword.setOnClickListener(null);
        viewForgetPayPassword = null;
    }
}
