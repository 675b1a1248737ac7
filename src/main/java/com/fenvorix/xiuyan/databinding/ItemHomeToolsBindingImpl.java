/*
 * Binds one home tool item. setData stores a ToolsBean and marks it dirty. executeBindings then
 * reads the bean's image resource, free flag and animation flag to set the free badge's
 * visibility, the unnamed image's visibility and that image via HomeToolsAdapter.setImgRes.
 * setOnClick only stores the adapter. The dirty bits are 0x2 for data and 0x4 for invalidate-all,
 * read and cleared under synchronized(this).
 */
package com.fenvorix.xiuyan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvorix.xiuyan.BR;
import com.fenvorix.xiuyan.R;

public class ItemHomeToolsBindingImpl extends ItemHomeToolsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Gives laPay a slot only so the base class can expose it. The root at 0, the ImageView at
        // 1 and ivFree at 2 are the views that get bound.
        sViewsWithIds.put(R.id.laPay, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ItemHomeToolsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemHomeToolsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            );
        this.ivFree.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The first pass runs with only the invalidate-all bit set, so a null ToolsBean yields the
        // defaults traced in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.onClick == variableId) {
            setOnClick((com.fenvorix.xiuyan.adapter.HomeToolsAdapter) variable);
        }
        else if (BR.data == variableId) {
            setData((com.fenvorix.xiuyan.data.ToolsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClick(@Nullable com.fenvorix.xiuyan.adapter.HomeToolsAdapter OnClick) {
        // Only stores the adapter: no dirty bit is set and no rebind is requested, since
        // executeBindings reads no click variable.
        this.mOnClick = OnClick;

    }
    public void setData(@Nullable com.fenvorix.xiuyan.data.ToolsBean Data) {
        this.mData = Data;
        synchronized(this) {
            // Marks data dirty. requestRebind then schedules executeBindings instead of updating
            // the views immediately.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags under the lock, so a setData that arrives mid-pass re-marks
        // the data and reruns instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvorix.xiuyan.data.ToolsBean data = mData;
        int dataResId = 0;
        boolean dataIsFree = false;
        boolean dataShowAnim = false;
        int ivFreeVisibility = 0;
        int mboundView1Visibility = 0;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null bean every value keeps its default: resId 0, not free and not
                // animating.
                if (data != null) {
                    // read data.resId
                    dataResId = data.getResId();
                    // read data.isFree
                    dataIsFree = data.isFree();
                    // read data.isShowAnim
                    dataShowAnim = data.isShowAnim();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(dataIsFree) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(dataShowAnim) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read data.isFree ? View.VISIBLE : View.GONE
                ivFreeVisibility = ((dataIsFree) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.isShowAnim ? View.GONE : View.VISIBLE
                mboundView1Visibility = ((dataShowAnim) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: a bean with isFree true and isShowAnim true shows ivFree and hides mboundView1.
        // With a null bean, ivFree is GONE, mboundView1 is VISIBLE and setImgRes receives resource
        // 0.
        if ((dirtyFlags & 0x6L) != 0) {

            this.ivFree.setVisibility(ivFreeVisibility);
            this.mboundView1.setVisibility(mboundView1Visibility);
            // Sets the image through HomeToolsAdapter's static setImgRes, which receives the view
            // and resId on every dirty pass.
            com.fenvorix.xiuyan.adapter.HomeToolsAdapter.setImgRes(this.mboundView1, dataResId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
