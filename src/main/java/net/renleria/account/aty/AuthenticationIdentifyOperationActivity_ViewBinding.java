/*
 * Fills the operation activity's bound fields. The constructor looks up the toolbar and its title
 * TextView in a root view and fails fast if either is absent, then reads the five title strings
 * from that root's resources. unbind clears the two view fields exactly once.
 */
package net.renleria.account.aty;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class AuthenticationIdentifyOperationActivity_ViewBinding implements Unbinder {
    private AuthenticationIdentifyOperationActivity target;

    @UiThread
    public AuthenticationIdentifyOperationActivity_ViewBinding(
            AuthenticationIdentifyOperationActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthenticationIdentifyOperationActivity_ViewBinding(
            AuthenticationIdentifyOperationActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or of another view type; the message names the field it was
        // meant for.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();

        target.mRealNameTitle = res.getString(R.string.renleria_authentication_real_name);
        target.mRealNameByParentTitle = res.getString(R.string.renleria_authentication_real_name_by_parent);
        target.mAppealNameTitle = res.getString(R.string.renleria_authentication_appeal);
        target.mJudgeTitle = res.getString(R.string.renleria_authentication_judge_title);
        target.mCoachTitle = res.getString(R.string.renleria_authentication_coach_title);

    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws IllegalStateException. The string fields are left set because
        // they hold no view reference.
        AuthenticationIdentifyOperationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.mToolbarTitle = null;

    }
}
