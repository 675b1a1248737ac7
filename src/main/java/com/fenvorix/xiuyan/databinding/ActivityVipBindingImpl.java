/*
 * Connects the VIP layout to VipVM in both directions. Setting the model marks bit 0x2 and
 * schedules executeBindings. That pass attaches three click listeners forwarding to the model's
 * ivBack, ivMusic and btnPayClick, subscribes to the model's cbXy LiveData and checks the checkbox
 * from its value. LiveData changes arrive through onFieldChange and mark bit 0x1, while user taps
 * on the checkbox flow back through an inverse listener that writes the new state into cbXy. All
 * dirty bits sit in mDirtyFlags, guarded by the instance lock.
 */
package com.fenvorix.xiuyan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.fenvorix.xiuyan.BR;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.vip.VipVM;

public class ActivityVipBindingImpl extends ActivityVipBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 are absent from this table: the constructor reads back, music, checkbox and
        // pay button from them and clears their tags, since mapBindings finds those views by tag
        // rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video, 5);
        sViewsWithIds.put(R.id.goodsRl, 6);
        sViewsWithIds.put(R.id.llAliPay, 7);
        sViewsWithIds.put(R.id.ivAli, 8);
        sViewsWithIds.put(R.id.llWxPay, 9);
        sViewsWithIds.put(R.id.ivWx, 10);
        sViewsWithIds.put(R.id.tvAgree, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelIvBackAndroidViewViewOnClickListener;
    /**
     * Like the other two listener fields, this one is created once and kept between rebinds, so
     * executeBindings only retargets the existing instance with setValue.
     */
    private OnClickListenerImpl1 mViewModelIvMusicAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelBtnPayClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener cbXyandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the checkbox's checked state changes once setListeners has registered this
        // listener; it copies isChecked into viewModel.cbXy and does nothing when no model or
        // LiveData is set.
        @Override
        public void onChange() {
            // Inverse of viewModel.cbXy.getValue()
            boolean callbackArg_0 = cbXy.isChecked();
            VipVM viewModel = mViewModel;
            if (viewModel != null && viewModel.cbXy != null) {
                viewModel.cbXy.setValue(callbackArg_0);
            }
        }
    };

    public ActivityVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: root 0, four expression-bound views 1 to 4, and seven id-only views 5 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observable slot 0 for viewModel.cbXy, matching the case in
        // onFieldChange and updateLiveDataRegistration(0, ...).
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.CheckBox) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.VideoView) bindings[5]
            );
        this.btnPay.setTag(null);
        this.cbXy.setTag(null);
        this.ivBack.setTag(null);
        this.ivMusics.setTag(null);
        // The root FrameLayout is kept in a private field because the parent exposes no field for
        // it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x4, so the first executeBindings also installs the checkbox's
        // inverse listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the 'null' bit; executeBindings tests the masks 0x7, 0x6 and 0x4, and
                // this single bit matches all three, so every section runs.
                mDirtyFlags = 0x4L;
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
            setViewModel((VipVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable VipVM ViewModel) {
        // A plain assignment. Observers are told through notifyPropertyChanged, and the 0x2 bit
        // makes the next pass rebuild the listeners and re-subscribe to the new model's cbXy.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the cbXy LiveData, is the only observed field; any other id is ignored and
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCbXy((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCbXy(MutableLiveData<Boolean> ViewModelCbXy, int fieldId) {
        // Only BR._all sets 0x1; returning true tells the base class the binding is dirty and a
        // rebind is scheduled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving while views are updated set fresh
        // bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VipVM viewModel = mViewModel;
        MutableLiveData<Boolean> viewModelCbXy = null;
        Boolean viewModelCbXyGetValue = null;
        boolean safeUnboxViewModelCbXyGetValue = false;
        OnClickListenerImpl viewModelIvBackAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelIvMusicAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelBtnPayClickAndroidViewViewOnClickListener = null;

        // Example: after setViewModel only 0x2 is set, so both 0x7 and 0x6 match. After a cbXy
        // change alone only 0x1 is set; 0x1 & 0x6 is 0, so the listeners are left as they are and
        // just the checked state is refreshed.
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null model the listener locals stay null, so the views below have their click
            // listeners removed.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // read viewModel::ivBack
                if (mViewModelIvBackAndroidViewViewOnClickListener == null) {
                    mViewModelIvBackAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                viewModelIvBackAndroidViewViewOnClickListener = mViewModelIvBackAndroidViewViewOnClickListener.setValue(viewModel);
                // read viewModel::ivMusic
                if (mViewModelIvMusicAndroidViewViewOnClickListener == null) {
                    mViewModelIvMusicAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                viewModelIvMusicAndroidViewViewOnClickListener = mViewModelIvMusicAndroidViewViewOnClickListener.setValue(viewModel);
                // read viewModel::btnPayClick
                if (mViewModelBtnPayClickAndroidViewViewOnClickListener == null) {
                    mViewModelBtnPayClickAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                }
                viewModelBtnPayClickAndroidViewViewOnClickListener = mViewModelBtnPayClickAndroidViewViewOnClickListener.setValue(viewModel);
            }
            if (viewModel != null) {
                // read viewModel.cbXy
                viewModelCbXy = viewModel.cbXy;
            }
            // Moves the observation to the current LiveData, or drops it when the model or its
            // cbXy is null, so a replaced model stops driving the checkbox.
            updateLiveDataRegistration(0, viewModelCbXy);

            // A missing LiveData or a null value leaves the Boolean null, which safeUnbox turns
            // into false, so the box ends up unchecked.
            if (viewModelCbXy != null) {
                // read viewModel.cbXy.getValue()
                viewModelCbXyGetValue = viewModelCbXy.getValue();
            }
            // read safeUnbox(viewModel.cbXy.getValue())
            safeUnboxViewModelCbXyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCbXyGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnPay.setOnClickListener(viewModelBtnPayClickAndroidViewViewOnClickListener);
            this.ivBack.setOnClickListener(viewModelIvBackAndroidViewViewOnClickListener);
            this.ivMusics.setOnClickListener(viewModelIvMusicAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any dirty bit; the adapter's setChecked compares against the current state
            // first, so a value the user just set does not loop back.
            CompoundButtonBindingAdapter.setChecked(this.cbXy, safeUnboxViewModelCbXyGetValue);
        }
        // Only the 0x4 bit, set by invalidateAll, attaches the inverse listener: it is registered
        // on the first pass and after each full invalidate, not on every model change.
        if ((dirtyFlags & 0x4L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.cbXy, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbXyandroidCheckedAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private VipVM value;
        /**
         * Returns null for a null model, so the caller clears the click listener rather than
         * installing one with no target.
         */
        public OnClickListenerImpl setValue(VipVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the model's ivBack; executeBindings calls setValue only
            // with a non-null model, so value is set by the time a click arrives.
            this.value.ivBack(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private VipVM value;
        public OnClickListenerImpl1 setValue(VipVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to the music icon in executeBindings.
            this.value.ivMusic(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private VipVM value;
        public OnClickListenerImpl2 setValue(VipVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to btnPay; the payment step itself is the model's btnPayClick.
            this.value.btnPayClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cbXy
        flag 1 (0x2L): viewModel
        flag 2 (0x3L): null
    flag mapping end*/
}
