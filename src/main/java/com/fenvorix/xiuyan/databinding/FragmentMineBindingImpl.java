/*
 * Binds a MineVM's LiveData fields and click handlers onto the views of the mine screen layout,
 * and pushes text edited in three text views back into the view model. Changes arrive through
 * setViewModel and onFieldChange, which each set a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits and refreshes only the views whose mask
 * overlaps it. Bits 0x1, 0x2, 0x4, 0x8 and 0x10 stand for avatarId, isVip, userLevel, userName and
 * endVip, 0x20 for the view model itself and 0x40 for a full refresh. After construction, every
 * update to mDirtyFlags happens inside synchronized(this).
 */
package com.fenvorix.xiuyan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.fenvorix.xiuyan.BR;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.mine.MineVM;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 13 to 17 of the bindings array, for views that have an id but no
     * binding expression, so mapBindings can still place them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 0 to 12 come from the layout's binding tags; the slots added here follow on from
        // them, up to the total of 18 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frAvatar, 13);
        sViewsWithIds.put(R.id.v1, 14);
        sViewsWithIds.put(R.id.v2, 15);
        sViewsWithIds.put(R.id.v3, 16);
        sViewsWithIds.put(R.id.v4, 17);
    }

    /**
     * The root and the endVip text view are held here because neither is handed to the superclass
     * constructor.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView5;
    /**
     * Two-way listener for mboundView5: it reads the view's current text and stores it in
     * viewModel.endVip. It does nothing when the view model or that LiveData is null. It is
     * attached only during the full-refresh pass of executeBindings.
     */
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textTextView = TextViewBindingAdapter.getTextString(mboundView5);
            MineVM viewModel = mViewModel;
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull){
                MutableLiveData<String> endVip = viewModel.endVip;
                boolean endVipNotNull = endVip != null;
                if (endVipNotNull){
                    endVip.setValue(textTextView);
                }
            }
        }
    };
    /**
     * Same pattern for tvDes, writing its text into viewModel.userLevel. The model is read at
     * change time, so the write goes to whatever model is bound then.
     */
    private InverseBindingListener tvDesandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textTextView = TextViewBindingAdapter.getTextString(tvDes);
            MineVM viewModel = mViewModel;
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull){
                MutableLiveData<String> userLevel = viewModel.userLevel;
                boolean userLevelNotNull = userLevel != null ;
                if (userLevelNotNull){
                    userLevel.setValue(textTextView);
                }
            }
        }
    };
    /**
     * Same pattern for tvName, writing its text into viewModel.userName.
     */
    private InverseBindingListener tvNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textTextView = TextViewBindingAdapter.getTextString(tvName);
            MineVM viewModel = mViewModel;
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull){
                MutableLiveData<String> userName = viewModel.userName;
                boolean userNameNotNull = userName != null ;
                if (userNameNotNull){
                    userName.setValue(textTextView);
                }
            }
        }
    };
    /**
     * Cache of click listeners, one reusable instance per handler. Each is created lazily on the
     * first binding with a non-null model and re-pointed at later models through setValue instead
     * of being rebuilt.
     */
    private OnClickListenerImpl mViewModelOnSettingAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnPrivateAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelUserNameClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelAvatarClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mViewModelOnCustomerServiceAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mViewModelOnGotoVipAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mViewModelOnFeedbackAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mViewModelOnAgreeAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x40, so
     * hasPendingBindings reports true from creation until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and collects 18 views into an array indexed by slot, which
     * the private constructor then unpacks.
     */
    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    /**
     * The 5 passed up is the local field count, matching the five LiveData registrations with ids
     * 0 to 4 in executeBindings. Slots 0 (root) and 5 are kept here; the rest go to the superclass
     * in its parameter order.
     */
    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
                , (FrameLayout) bindings[13]
                , (ImageFilterView) bindings[1]
                , (ImageView) bindings[7]
                , (ImageView) bindings[6]
                , (ImageView) bindings[2]
                , (TextView) bindings[11]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[9]
                , (TextView) bindings[3]
                , (TextView) bindings[10]
                , (TextView) bindings[12]
                , (View) bindings[14]
                , (View) bindings[15]
                , (View) bindings[16]
                , (View) bindings[17]
        );
        // Each captured view's binding tag is cleared before setRootTag links the root to this
        // binding instance.
        this.ivAvatar.setTag(null);
        this.ivGoToVip.setTag(null);
        this.ivVip.setTag(null);
        this.ivVipIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvAgree.setTag(null);
        this.tvCustomerService.setTag(null);
        this.tvDes.setTag(null);
        this.tvFeedback.setTag(null);
        this.tvName.setTag(null);
        this.tvPrivate.setTag(null);
        this.tvSetting.setTag(null);
        setRootTag(root);
        // Schedules the first full binding. Without it, no view would get data or listeners until
        // some value changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x40 alone reaches every write block: each mask
            // tested in executeBindings contains 0x40. For example, 0x64 = 0x40 | 0x20 | 0x4.
            mDirtyFlags = 0x40L;
        }
        // Asks for executeBindings to run later; the flags set above tell that pass what to
        // refresh.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means some recorded change has not yet been consumed by executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only when the id was recognised and the variable stored.
        boolean variableSet = true;
        // BR.viewModel is the same id passed to notifyPropertyChanged. Any other id is left unset
        // and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((MineVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MineVM ViewModel) {
        // The model is stored before bit 0x20 is set, so the scheduled pass reads the new
        // instance. Every mask in executeBindings contains 0x20, so all listeners and all five
        // LiveData registrations move to the new model. With null, all click handlers and the
        // three text bindings are cleared.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration for that LiveData, so 0 means
        // avatarId and 4 means endVip. Any other id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAvatarId((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsVip((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelUserLevel((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelUserName((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelEndVip((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a change reported as BR._all sets bit 0x1 and returns true; any other field id is
     * ignored.
     */
    private boolean onChangeViewModelAvatarId(MutableLiveData<String> viewModelAvatarId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, setting bit 0x2 for isVip.
     */
    private boolean onChangeViewModelIsVip(MutableLiveData<Boolean> viewModelIsVip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, setting bit 0x4 for userLevel.
     */
    private boolean onChangeViewModelUserLevel(MutableLiveData<String> viewModelUserLevel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, setting bit 0x8 for userName.
     */
    private boolean onChangeViewModelUserName(MutableLiveData<String> viewModelUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, setting bit 0x10 for endVip.
     */
    private boolean onChangeViewModelEndVip(MutableLiveData<String> viewModelEndVip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases: it first reads every value needed by the dirty groups into locals, then
     * writes them to the views. Each write block tests the same snapshot mask as its read block,
     * so a view is written only when its value was read in this pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during the pass
        // sets fresh bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAvatarIdGetValue = null;
        boolean safeUnboxViewModelIsVipGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAvatarId = null;
        java.lang.Boolean viewModelIsVipGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsVip = null;
        int viewModelIsVipVipIconAndroidViewViewGONEVISIBLE = 0;
        int viewModelIsVipIvGoToVipAndroidViewViewGONEVISIBLE = 0;
        com.fenvorix.xiuyan.mine.MineVM viewModel = mViewModel;
        java.lang.String viewModelUserLevelGetValue = null;
        java.lang.String viewModelUserNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEndVip = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserLevel = null;
        java.lang.String viewModelEndVipGetValue = null;

        OnClickListenerImpl viewModelOnSettingAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnPrivateAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelUserNameClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 viewModelAvatarClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 viewModelOnCustomerServiceAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 viewModelOnGotoVipAndroidViewViewOnClickListener = null;
        OnClickListenerImpl6 viewModelOnFeedbackAndroidViewViewOnClickListener = null;
        OnClickListenerImpl7 viewModelOnAgreeAndroidViewViewOnClickListener = null;

        // 0x7f covers all seven input bits. When none is set, nothing is read, and every write
        // block below also finds its mask clear.
        if ((dirtyFlags & 0x7fL) != 0) {


                // Listeners are refreshed only when the model changed (0x20) or on a full refresh
                // (0x40). With a null model this block is skipped, each local listener stays null,
                // and the write phase removes the click handlers.
                if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                    // read viewModel::onSetting
                    if (mViewModelOnSettingAndroidViewViewOnClickListener == null) {
                        mViewModelOnSettingAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue re-points the cached instance at the current model and returns it,
                    // so the same object survives across rebinds.
                    viewModelOnSettingAndroidViewViewOnClickListener = mViewModelOnSettingAndroidViewViewOnClickListener.setValue(viewModel);
                    // read viewModel::onPrivate
                    if (mViewModelOnPrivateAndroidViewViewOnClickListener == null) {
                        mViewModelOnPrivateAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    viewModelOnPrivateAndroidViewViewOnClickListener = mViewModelOnPrivateAndroidViewViewOnClickListener.setValue(viewModel);
                    // read viewModel::userNameClick
                    if (mViewModelUserNameClickAndroidViewViewOnClickListener == null) {
                        mViewModelUserNameClickAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    viewModelUserNameClickAndroidViewViewOnClickListener = mViewModelUserNameClickAndroidViewViewOnClickListener.setValue(viewModel);
                    // read viewModel::avatarClick
                    if (mViewModelAvatarClickAndroidViewViewOnClickListener == null) {
                        mViewModelAvatarClickAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                    }
                    viewModelAvatarClickAndroidViewViewOnClickListener = mViewModelAvatarClickAndroidViewViewOnClickListener.setValue(viewModel);
                    // read viewModel::onCustomerService
                    if (mViewModelOnCustomerServiceAndroidViewViewOnClickListener == null) {
                        mViewModelOnCustomerServiceAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                    }
                    viewModelOnCustomerServiceAndroidViewViewOnClickListener = mViewModelOnCustomerServiceAndroidViewViewOnClickListener.setValue(viewModel);
                    // read viewModel::onGotoVip
                    if (mViewModelOnGotoVipAndroidViewViewOnClickListener == null) {
                        mViewModelOnGotoVipAndroidViewViewOnClickListener = new OnClickListenerImpl5();
                    }
                    viewModelOnGotoVipAndroidViewViewOnClickListener = mViewModelOnGotoVipAndroidViewViewOnClickListener.setValue(viewModel);
                    // read viewModel::onFeedback
                    if (mViewModelOnFeedbackAndroidViewViewOnClickListener == null) {
                        mViewModelOnFeedbackAndroidViewViewOnClickListener = new OnClickListenerImpl6();
                    }
                    viewModelOnFeedbackAndroidViewViewOnClickListener = mViewModelOnFeedbackAndroidViewViewOnClickListener.setValue(viewModel);
                    // read viewModel::onAgree
                    if (mViewModelOnAgreeAndroidViewViewOnClickListener == null) {
                        mViewModelOnAgreeAndroidViewViewOnClickListener = new OnClickListenerImpl7();
                    }
                    viewModelOnAgreeAndroidViewViewOnClickListener = mViewModelOnAgreeAndroidViewViewOnClickListener.setValue(viewModel);
                }

            // Mask 0x61 covers the avatarId bit plus the model and full-refresh bits. Registering
            // under id 0 makes later avatarId changes come back as localFieldId 0; registering
            // null drops the previous observation.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        //  read viewModel.avatarId
                        viewModelAvatarId = viewModel.avatarId;
                    }
                    updateLiveDataRegistration(0, viewModelAvatarId);

                    if (viewModelAvatarId != null) {
                        // read viewModel.avatarId.getValue()
                        viewModelAvatarIdGetValue = viewModelAvatarId.getValue();
                    }
            }
            // The isVip value goes through safeUnbox, which yields false for null. With no value
            // yet, ivGoToVip is VISIBLE and ivVipIcon GONE; true swaps them, so the two are always
            // opposite.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        //  read viewModel.isVip
                        viewModelIsVip = viewModel.isVip;
                    }
                    updateLiveDataRegistration(1, viewModelIsVip);

                    if (viewModelIsVip != null) {
                        // read viewModel.isVip.getValue()
                        viewModelIsVipGetValue = viewModelIsVip.getValue();
                    }


                    // read safeUnbox(viewModel.isVip.getValue())
                    safeUnboxViewModelIsVipGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsVipGetValue);
                if((dirtyFlags & 0x62L) != 0) {
                    if(safeUnboxViewModelIsVipGetValue) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read safeUnbox(viewModel.isVip.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsVipVipIconAndroidViewViewGONEVISIBLE = ((safeUnboxViewModelIsVipGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read !safeUnbox(viewModel.isVip.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsVipIvGoToVipAndroidViewViewGONEVISIBLE = ((!safeUnboxViewModelIsVipGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // userLevel is registered under id 2, and its value later becomes the text of tvDes.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        //  read viewModel.userLevel
                        viewModelUserLevel = viewModel.userLevel;
                    }
                    updateLiveDataRegistration(2, viewModelUserLevel);

                    if (viewModelUserLevel != null) {
                        // read viewModel.userLevel.getValue()
                        viewModelUserLevelGetValue = viewModelUserLevel.getValue();
                    }
            }
            // userName is registered under id 3, and its value later becomes the text of tvName.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        //  read viewModel.userName
                        viewModelUserName = viewModel.userName;
                    }
                    updateLiveDataRegistration(3, viewModelUserName);

                    if (viewModelUserName != null) {
                        // read viewModel.userName.getValue()
                        viewModelUserNameGetValue = viewModelUserName.getValue();
                    }
            }
            // endVip is registered under id 4, and its value later becomes the text of
            // mboundView5.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        //  read viewModel.endVip
                        viewModelEndVip = viewModel.endVip;
                    }
                    updateLiveDataRegistration(4, viewModelEndVip);

                    if (viewModelEndVip != null) {
                        // read viewModel.endVip.getValue()
                        viewModelEndVipGetValue = viewModelEndVip.getValue();
                    }
            }
        }
        // 批量数据绑定
        if ((dirtyFlags & 0x60L) != 0) {

            // 组件点击监听数据绑定
            this.ivAvatar.setOnClickListener(viewModelAvatarClickAndroidViewViewOnClickListener);
            // ivGoToVip and ivVip share one onGotoVip listener instance.
            this.ivGoToVip.setOnClickListener(viewModelOnGotoVipAndroidViewViewOnClickListener);
            this.ivVip.setOnClickListener(viewModelOnGotoVipAndroidViewViewOnClickListener);
            this.tvAgree.setOnClickListener(viewModelOnAgreeAndroidViewViewOnClickListener);
            this.tvCustomerService.setOnClickListener(viewModelOnCustomerServiceAndroidViewViewOnClickListener);
            // tvDes and tvName share the userNameClick listener, so clicking either calls the same
            // handler.
            this.tvDes.setOnClickListener(viewModelUserNameClickAndroidViewViewOnClickListener);
            this.tvFeedback.setOnClickListener(viewModelOnFeedbackAndroidViewViewOnClickListener);
            this.tvName.setOnClickListener(viewModelUserNameClickAndroidViewViewOnClickListener);
            this.tvPrivate.setOnClickListener(viewModelOnPrivateAndroidViewViewOnClickListener);
            this.tvSetting.setOnClickListener(viewModelOnSettingAndroidViewViewOnClickListener);
        }
        // 批量数据绑定
        if ((dirtyFlags & 0x61L) != 0) {

            // 自定义组件配置
                com.fenvorix.xiuyan.mine.MineVM.setAvatarId(this.ivAvatar, viewModelAvatarIdGetValue);
        }
        // 批量数据绑定
        if ((dirtyFlags & 0x62L) != 0) {

            // 组件可见性数据绑定
            this.ivGoToVip.setVisibility(viewModelIsVipIvGoToVipAndroidViewViewGONEVISIBLE);
            // Example: isVip changes to true, and onChangeViewModelIsVip sets 0x2. This pass then
            // reads isVip, skips the listener block because 0x60 is clear, and makes ivVipIcon
            // VISIBLE and ivGoToVip GONE.
            this.ivVipIcon.setVisibility(viewModelIsVipVipIconAndroidViewViewGONEVISIBLE);
        }
        // 批量数据绑定
        if ((dirtyFlags & 0x70L) != 0) {

            // 文本替换
            TextViewBindingAdapter.setText(this.mboundView5, viewModelEndVipGetValue);
        }
        // Text watchers are attached only on a full refresh, which means once after construction
        // or after invalidateAll. A new model alone does not reattach them; the listeners look up
        // mViewModel when the text changes.
        if ((dirtyFlags & 0x40L) != 0) {

            // 双向绑定
            TextViewBindingAdapter.setTextWatcher(this.mboundView5, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            // 双向绑定
            TextViewBindingAdapter.setTextWatcher(this.tvDes, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tvDesandroidTextAttrChanged);
            // 双向绑定
            TextViewBindingAdapter.setTextWatcher(this.tvName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tvNameandroidTextAttrChanged);
        }
        // 批量数据绑定
        if ((dirtyFlags & 0x64L) != 0) {

            // 文本替换
            TextViewBindingAdapter.setText(this.tvDes, viewModelUserLevelGetValue);
        }
        // 批量数据绑定
        if ((dirtyFlags & 0x68L) != 0) {

            // 文本替换
            TextViewBindingAdapter.setText(this.tvName, viewModelUserNameGetValue);
        }
    }
    /**
     * Forwards a click to MineVM.onSetting (used by tvSetting). setValue returns null for a null
     * model, so no listener is produced. executeBindings calls setValue only with a non-null
     * model, so value is set before the instance is attached.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MineVM value;
        public OnClickListenerImpl setValue(MineVM value){
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed through unchanged.
            this.value.onSetting(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks on tvPrivate to onPrivate.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private MineVM value;
        public OnClickListenerImpl1 setValue(MineVM value){
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPrivate(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks on tvName and tvDes to userNameClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private MineVM value;
        public OnClickListenerImpl2 setValue(MineVM value){
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.userNameClick(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks on ivAvatar to avatarClick.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private MineVM value;
        public OnClickListenerImpl3 setValue(MineVM value){
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.avatarClick(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks on tvCustomerService to onCustomerService.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private MineVM value;
        public OnClickListenerImpl4 setValue(MineVM value){
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCustomerService(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks on ivGoToVip and ivVip to onGotoVip.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private MineVM value;
        public OnClickListenerImpl5 setValue(MineVM value){
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onGotoVip(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks on tvFeedback to onFeedback.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private MineVM value;
        public OnClickListenerImpl6 setValue(MineVM value){
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFeedback(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks on tvAgree to onAgree.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private MineVM value;
        public OnClickListenerImpl7 setValue(MineVM value){
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAgree(arg0);
        }
    }
}
