/*
 * Binds the home layout to HomeVM: all five shortcut TextViews share one click listener that
 * forwards each tap, with the tapped view as argument, to the model's onGototools. setViewModel
 * sets bit 0x1 and requests a rebind; executeBindings then builds or reuses the listener and
 * attaches it, or detaches it when the model is null. Banner, tab list and pager are found by id
 * only and get no bindings.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvorix.xiuyan.BR;
import com.fenvorix.xiuyan.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 8 hold the id-only views; slots 1 to 5 are the shortcut TextViews, found by
        // their layout tags, which the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner, 6);
        sViewsWithIds.put(R.id.rlTab, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelOnGototoolsAndroidViewViewOnClickListener;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: root 0, shortcuts 1 to 5, and banner, rlTab and viewPager 6 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields: the model is a plain variable, so only setViewModel or
        // invalidateAll trigger a rebind. The shortcut slots are ivHbss 1, ivAihh 2, ivKoutu 3,
        // ivLzpxf 4 and ivZpbnq 5.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            );
        this.ivAihh.setTag(null);
        this.ivHbss.setTag(null);
        this.ivKoutu.setTag(null);
        this.ivLzpxf.setTag(null);
        this.ivZpbnq.setTag(null);
        // The root LinearLayout is kept in a private field; the parent has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; executeBindings masks with 0x3, so either this bit
                // or the viewModel bit reattaches the listeners.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.fenvorix.xiuyan.home.HomeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenvorix.xiuyan.home.HomeVM ViewModel) {
        // Unlike a bare store, this marks 0x1 and notifies BR.viewModel, so the new model's
        // listener is attached on the next pass.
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
        // Read and reset under the lock, so a setViewModel during the update leaves its bit for a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvorix.xiuyan.home.HomeVM viewModel = mViewModel;
        OnClickListenerImpl viewModelOnGototoolsAndroidViewViewOnClickListener = null;

        // Example: invalidateAll gives 0x2 and setViewModel gives 0x1; 0x2 & 0x3 and 0x1 & 0x3 are
        // both non-zero, so the listener is rebuilt either way.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel::onGototools(android.view.View)
                if (mViewModelOnGototoolsAndroidViewViewOnClickListener == null) {
                    mViewModelOnGototoolsAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // One listener instance is kept across rebinds and only retargeted with the
                // current model.
                viewModelOnGototoolsAndroidViewViewOnClickListener = mViewModelOnGototoolsAndroidViewViewOnClickListener.setValue(viewModel);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same listener goes on all five views; a null local removes any earlier listener.
            this.ivAihh.setOnClickListener(viewModelOnGototoolsAndroidViewViewOnClickListener);
            this.ivHbss.setOnClickListener(viewModelOnGototoolsAndroidViewViewOnClickListener);
            this.ivKoutu.setOnClickListener(viewModelOnGototoolsAndroidViewViewOnClickListener);
            this.ivLzpxf.setOnClickListener(viewModelOnGototoolsAndroidViewViewOnClickListener);
            this.ivZpbnq.setOnClickListener(viewModelOnGototoolsAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenvorix.xiuyan.home.HomeVM value;
        public OnClickListenerImpl setValue(com.fenvorix.xiuyan.home.HomeVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings calls setValue only inside its null check, so value holds a model
            // whenever this listener is attached.
            this.value.onGototools(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
