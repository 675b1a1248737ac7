/*
 * Connects the tools-screen layout to a ToolsVM. The constructor maps the inflated views into four
 * slots. Setting the view model or invalidating marks a dirty bit and requests a rebind, and
 * executeBindings then clears the bits and attaches a reusable click listener to ivToVip that
 * forwards taps to the view model's onGotoVip. The dirty-flag field is shared by the setters and
 * executeBindings, and it is only read or written inside synchronized(this) blocks.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvorix.xiuyan.BR;
import com.fenvorix.xiuyan.R;

public class FragmentToolsBindingImpl extends FragmentToolsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives slot indices to views that have ids but no bound expressions. With the root at 0
        // and ivToVip at 1, this fills all four slots that mapBindings is asked for.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.rlTools, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelOnGotoVipAndroidViewViewOnClickListener;

    public FragmentToolsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentToolsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the view tags that were used to find the bound views during mapping, now that the
        // views are captured.
        this.ivToVip.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with only the invalidate-all bit set, so the first pass runs even before a view
        // model is assigned and leaves ivToVip with a null listener until one is.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment rather than OR, replacing the all-ones initial value. 0x2 is the
                // invalidate-all bit, and together with the view model bit 0x1 it forms the 0x3
                // mask that executeBindings tests.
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
        // Only the viewModel variable is known here. Any other id returns false, so the caller can
        // tell the value was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.fenvorix.xiuyan.tools.ToolsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenvorix.xiuyan.tools.ToolsVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, so a setter that runs during this pass sets
        // a fresh bit and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvorix.xiuyan.tools.ToolsVM viewModel = mViewModel;
        OnClickListenerImpl viewModelOnGotoVipAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model leaves the local listener null, which clears any click listener on
            // ivToVip below.
            if (viewModel != null) {
                // read viewModel::onGotoVip(android.view.View)
                if (mViewModelOnGotoVipAndroidViewViewOnClickListener == null) {
                    mViewModelOnGotoVipAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                viewModelOnGotoVipAndroidViewViewOnClickListener = mViewModelOnGotoVipAndroidViewViewOnClickListener.setValue(viewModel);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivToVip.setOnClickListener(viewModelOnGotoVipAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenvorix.xiuyan.tools.ToolsVM value;
        /**
         * Returns null for a null view model, so the caller installs no listener instead of one
         * that would call a null target.
         */
        public OnClickListenerImpl setValue(com.fenvorix.xiuyan.tools.ToolsVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onGotoVip(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
