/*
 * Concrete binding for the code-login layout: it maps eight view slots, passes them to the parent
 * in its constructor order and schedules a first pass. The only bound expression is the click
 * listener. Its setter raises flag 0x1 and invalidation raises 0x2; executeBindings snapshots and
 * clears the flags, then sets the same listener on all five clickable texts when either flag is
 * present.
 */
package com.cysarix.onlineschool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cysarix.onlineschool.R;

public class ActivityCodeLoginBindingImpl extends ActivityCodeLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 5 are the clickable texts tagged binding_1 to binding_5 in the layout; the
        // views found only by id take slots 6 and 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phone_num, 6);
        sViewsWithIds.put(R.id.checkbox, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCodeLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 must exceed the highest slot, 7, or mapBindings has no room for the
        // checkbox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCodeLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes views in its own parameter order, not slot order: slot 3 goes to
        // tevOneclicklogin and slot 2 to tevPassword, so a tag moved in the layout must be matched
        // in these casts.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags from the tagged views now that they are mapped; the phone field
        // and checkbox carry no binding tag.
        this.tevGetcode.setTag(null);
        this.tevPassword.setTag(null);
        this.tevOneclicklogin.setTag(null);
        this.tevPrivacyclause.setTag(null);
        this.userAgreement.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all flag is set, but it lies in the 0x3 mask, so the first
                // pass applies the listener to every text, null if none was set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of onClickListener
        if (3 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // Any other id returns false, so the caller learns this binding has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter called during the pass raises a
            // flag for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // Example: setOnClickListener(l) leaves flags 0x1; 0x1 & 0x3 is 1, so all five texts get l
        // in one step.
        if ((dirtyFlags & 0x3L) != 0) {

            this.tevGetcode.setOnClickListener(onClickListener);
            this.tevOneclicklogin.setOnClickListener(onClickListener);
            this.tevPassword.setOnClickListener(onClickListener);
            this.tevPrivacyclause.setOnClickListener(onClickListener);
            this.userAgreement.setOnClickListener(onClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
