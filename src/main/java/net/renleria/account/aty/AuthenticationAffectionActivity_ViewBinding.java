/*
 * Binds AuthenticationAffectionActivity's toolbar, title, guide layout and list view, and reads
 * its my-child string from resources. No click listeners are attached, so unbind only nulls the
 * four view fields and leaves mAffectionChildStr set.
 */
package net.renleria.account.aty;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class AuthenticationAffectionActivity_ViewBinding implements Unbinder {
    private AuthenticationAffectionActivity target;

    @UiThread
    public AuthenticationAffectionActivity_ViewBinding(AuthenticationAffectionActivity target) {
        // Views are looked up from the decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthenticationAffectionActivity_ViewBinding(AuthenticationAffectionActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mBindGuideLayout = Utils.findRequiredView(source, R.id.action_bind_child_guide_layout, "field 'mBindGuideLayout'");
        target.mAffectionAccountListView = Utils.findRequiredViewAsType(source, R.id.affection_account_list_view, "field 'mAffectionAccountListView'", ListView.class);

        // The string field is filled once at bind time through the root view's context and is not
        // cleared by unbind.
        Context context = source.getContext();
        target.mAffectionChildStr = context.getResources().getString(R.string.renleria_authentication_affection_my_child);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthenticationAffectionActivity target = this.target;
        // A second unbind throws because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mBindGuideLayout = null;
        target.mAffectionAccountListView = null;
    }
}
