/*
 * Finds the five views that AwardsActivity marks with @BindView by their ids and assigns them to
 * its public fields. Utils.findRequiredViewAsType fails when a view is missing or of the wrong
 * type. unbind later sets those fields back to null.
 */
package net.renleria.honor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.WoaoEmptyView;

public class AwardsActivity_ViewBinding implements Unbinder {
    private AwardsActivity boundActivity;

    @UiThread
    public AwardsActivity_ViewBinding(AwardsActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AwardsActivity_ViewBinding(AwardsActivity target, View view) {

        this.boundActivity = target;

        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        target.searchuserInput = Utils.findRequiredViewAsType(view, R.id.search_keyword_et, "field 'searchuserInput'", EditText.class);

        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.associate_list, "field 'mRecyclerView'", RecyclerView.class);

        target.mWoaoEmptyView = Utils.findRequiredViewAsType(view, R.id.award_empty, "field 'mWoaoEmptyView'", WoaoEmptyView.class);

        target.mDeleteView = Utils.findRequiredViewAsType(view, R.id.iv_delete_icon, "field 'mDeleteView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbinding works only once: a second call finds boundActivity null and throws.
        AwardsActivity target = this.boundActivity;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.boundActivity = null;
        target.toolbar = null;
        target.searchuserInput = null;
        target.mRecyclerView = null;
        target.mWoaoEmptyView = null;
        target.mDeleteView = null;

    }
}
