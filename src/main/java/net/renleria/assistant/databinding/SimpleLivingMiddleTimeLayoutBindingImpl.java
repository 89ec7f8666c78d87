/*
 * Data-binding class for a layout with a LinearLayout and two TextViews. The layout declares no
 * variables, so binding does nothing except clear a dirty flag. The constructor maps the view tree
 * into a three-slot array, using sViewsWithIds to place the two score TextViews by id, and hands
 * the views to the superclass. invalidateAll sets the single dirty bit and requests a rebind.
 * executeBindings clears that bit under the same lock, so hasPendingBindings reports true only
 * between those two calls.
 */
package net.renleria.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.renleria.assistant.R;

public class SimpleLivingMiddleTimeLayoutBindingImpl extends SimpleLivingMiddleTimeLayoutBinding {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(R.id.tv_score_home, 1);
        sViewsWithIds.put(R.id.tv_score_away, 2);
    }

    /**
     * -1 sets every bit, so the binding counts as pending even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public SimpleLivingMiddleTimeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: the LinearLayout at index 0, plus the TextViews at
        // indexes 1 and 2 from sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SimpleLivingMiddleTimeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 (tv_score_away) is passed before index 1 (tv_score_home); swapping these
        // arguments would swap which superclass field holds which TextView.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        // Clears the tag that was used to locate this view while mapping.
        this.scoreLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings also reads and resets under the same
        // monitor.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any variable id and stores nothing, since the layout has no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so resetting the flags is the whole pass;
        // hasPendingBindings stays false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
