/*
 * Concrete binding for the forget-password layout. Each setter stores its variable, raises one
 * dirty flag (listener 0x1, userinfo 0x2, eventListener 0x4) and requests a rebind, while
 * invalidateAll raises 0x8. executeBindings then applies only the parts whose flags hit their
 * masks. The submit text is wired once to a fixed callback that reads the current fields and event
 * listener when clicked, so a new event listener needs no change to the view.
 */
package com.cysarix.onlineschool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cysarix.onlineschool.R;

public class ActivityForgetPasswordBindingImpl extends ActivityForgetPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All five views carry expressions, so each is tagged binding_1 to binding_5 in the
        // layout and none is looked up by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Routes to the shared handler with source id 1; the handler does not branch on the
            // id, since submit is its only source.
            _internalCallbackOnClick(1, v);
        }
    };

    public ActivityForgetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 must exceed the highest slot, 5, or mapBindings has no room for tevSubmit;
        // the root takes slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityForgetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Constructor order differs from slot order: phoneNum is slot 1, edtCode 2, edtPassword 3,
        // tevGetcode 4 and tevSubmit 5.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.edtCode.setTag(null);
        this.edtPassword.setTag(null);
        this.phoneNum.setTag(null);
        this.tevGetcode.setTag(null);
        this.tevSubmit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone triggers every block: it is in masks 0x9 and 0xa and is the only flag
                // for wiring tevSubmit.
                mDirtyFlags = 0x8L;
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
        // variable ids of onClickListener, userinfo and eventListener
        if (3 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (6 == variableId) {
            setUserinfo((com.cysarix.onlineschool.bean.UserInformationInfo) variable);
        }
        else if (2 == variableId) {
            setEventListener((com.cysarix.onlineschool.ui.ForgetPasswordActivity.ListenerBinding) variable);
        }
        else {
            // Unknown ids return false, so the caller learns this binding has no such variable.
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
    public void setUserinfo(@Nullable com.cysarix.onlineschool.bean.UserInformationInfo Userinfo) {
        // The bean itself is not observed, so changes to its fields after this call reach the
        // views only through another setUserinfo or invalidateAll.
        this.mUserinfo = Userinfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setEventListener(@Nullable com.cysarix.onlineschool.ui.ForgetPasswordActivity.ListenerBinding EventListener) {
        this.mEventListener = EventListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so setters running during the pass raise flags
            // for the next one.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        com.cysarix.onlineschool.bean.UserInformationInfo userinfo = mUserinfo;

        // Example: setUserinfo alone gives flags 0x2; 0x2 & 0x9 is 0 and skips the listener, 0x2 &
        // 0xa is 2 and refills the fields, and 0x2 & 0x8 is 0 and leaves submit wired as before.
        if ((dirtyFlags & 0x9L) != 0) {

            this.tevGetcode.setOnClickListener(onClickListener);
        }
        // The fields show the variable's values; a null value leaves what is typed.
        if ((dirtyFlags & 0xaL) != 0 && userinfo != null) {

            // Each field is set on its own, so a bean with a phone but no code updates only the
            // phone field.
            setText(this.phoneNum, userinfo.getPhone());
            setText(this.edtCode, userinfo.getCode());
            setText(this.edtPassword, userinfo.getPassWord());
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The callback is final and never changes, so it is set only on full invalidation and
            // never on a variable change.
            this.tevSubmit.setOnClickListener(mCallback1);
        }
    }

    private static void setText(android.widget.TextView view, String text) {
        // contentEquals compares the text, so equal content leaves the view untouched and a field
        // being edited keeps its cursor; a null value is skipped altogether.
        if (text != null && !text.contentEquals(view.getText())) {
            view.setText(text);
        }
    }

    /**
     * The submit text: the entries go back into userinfo and on to eventListener.change(phone,
     * code, password).
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.cysarix.onlineschool.ui.ForgetPasswordActivity.ListenerBinding eventListener = mEventListener;
        com.cysarix.onlineschool.bean.UserInformationInfo userinfo = mUserinfo;
        // Entries come from the views at click time, not from userinfo, so text typed since the
        // last binding pass is what gets submitted; an empty field gives an empty string.
        String phone = this.phoneNum.getText().toString();
        String code = this.edtCode.getText().toString();
        String passWord = this.edtPassword.getText().toString();
        // With no bean set the entries still reach the event listener; with no listener they are
        // only stored in the bean.
        if (userinfo != null) {
            userinfo.setPhone(phone);
            userinfo.setCode(code);
            userinfo.setPassWord(passWord);
        }
        if (eventListener != null) {
            eventListener.change(phone, code, passWord);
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
        flag 1 (0x2L): userinfo
        flag 2 (0x4L): eventListener
        flag 3 (0x8L): null
    flag mapping end*/
}
