/*
 * Binds the consult-detail screen. The constructor maps the inflated view tree into 43 slots,
 * hands most views to TabsLayoutBinding, registers the included close-consult layout and schedules
 * a full rebind. A LocalizedStrings model set through setVariable or setModel drives the titles:
 * executeBindings looks up nine string-resource keys in it, writes the results to the toolbar and
 * eight text views, and passes the model on to the included header. mDirtyFlags is the state
 * shared by the setters, the change callbacks and executeBindings, and it is only read or written
 * under the instance lock.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garlero.mydoc.R;

public class ConsultDetailBinding extends TabsLayoutBinding  {

    /**
     * Says the view at slot 2 contains one include_close_consult layout whose binding goes to slot
     * 11, so mapBindings creates a binding object there rather than storing a plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 12–42 so mapBindings can place views found by id rather than by
     * binding tag. Slot 0 is the root, slots 1–10 are tagged views and slot 11 is the include.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    // bit 0: included close-consult layout, bit 1: model, bit 2: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // 43 is the size of the bindings array, one slot for each index 0–42 used below.
        sIncludes = new ViewDataBinding.IncludedLayouts(43);
        sIncludes.setIncludes(2, 
            new String[] {"include_close_consult"},
            new int[] {11},
            new int[] {R.layout.include_close_consult});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollVw, 12);
        sViewsWithIds.put(R.id.guideline_start, 13);
        sViewsWithIds.put(R.id.guideline_vertical_center, 14);
        sViewsWithIds.put(R.id.group_icon_img_vw, 15);
        sViewsWithIds.put(R.id.txt_group_name, 16);
        sViewsWithIds.put(R.id.vw_group_border, 17);
        sViewsWithIds.put(R.id.group_subject, 18);
        sViewsWithIds.put(R.id.txt_subject, 19);
        sViewsWithIds.put(R.id.vw_subject_border, 20);
        sViewsWithIds.put(R.id.group_consult, 21);
        sViewsWithIds.put(R.id.txt_consult_date, 22);
        sViewsWithIds.put(R.id.vw_consult_border, 23);
        sViewsWithIds.put(R.id.group_participant, 24);
        sViewsWithIds.put(R.id.recycler_professional, 25);
        sViewsWithIds.put(R.id.vw_participant_border, 26);
        sViewsWithIds.put(R.id.group_diagnosis, 27);
        sViewsWithIds.put(R.id.group_diagnosis_tcm, 28);
        sViewsWithIds.put(R.id.txt_diagnosis_tcm, 29);
        sViewsWithIds.put(R.id.group_file, 30);
        sViewsWithIds.put(R.id.tab_layout, 31);
        sViewsWithIds.put(R.id.tab_all, 32);
        sViewsWithIds.put(R.id.tab_image, 33);
        sViewsWithIds.put(R.id.tab_audio, 34);
        sViewsWithIds.put(R.id.tab_video, 35);
        sViewsWithIds.put(R.id.tab_document, 36);
        sViewsWithIds.put(R.id.tab_medical_certificate, 37);
        sViewsWithIds.put(R.id.view_pager, 38);
        sViewsWithIds.put(R.id.view_pager_border, 39);
        sViewsWithIds.put(R.id.group_none_consult, 40);
        sViewsWithIds.put(R.id.txt_none_consult_header, 41);
        sViewsWithIds.put(R.id.loader, 42);
    }

    public ConsultDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object[] of views and included bindings indexed by these slot
        // numbers, and the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }

    private ConsultDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the included close-consult binding is the single
        // observed field, so onFieldChange only has localFieldId 0 to handle. Each slot is cast to
        // the type TabsLayoutBinding expects, so these slot numbers must match the ones in the
        // static block.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Group) bindings[21]
            , (androidx.constraintlayout.widget.Group) bindings[27]
            , (androidx.constraintlayout.widget.Group) bindings[28]
            , (androidx.constraintlayout.widget.Group) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[40]
            , (androidx.constraintlayout.widget.Group) bindings[24]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (com.garlero.mydoc.databinding.CloseConsultBinding) bindings[11]
            , (com.garlero.mydoc.common_views.MyDocsLoadingSpin) bindings[42]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (com.google.android.material.tabs.TabItem) bindings[32]
            , (com.google.android.material.tabs.TabItem) bindings[34]
            , (com.google.android.material.tabs.TabItem) bindings[36]
            , (com.google.android.material.tabs.TabItem) bindings[33]
            , (com.garlero.mydoc.common_views.MyDocTabLayout) bindings[31]
            , (com.google.android.material.tabs.TabItem) bindings[37]
            , (com.google.android.material.tabs.TabItem) bindings[35]
            , (com.garlero.mydoc.common_views.MyDocToolbar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[38]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[20]
            );
        // Registers includedHeader as contained in this binding so the two are rebound together;
        // executeBindings later calls executeBindingsOn for it.
        setContainedBinding(this.includedHeader);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find the root, the container and the
        // tagged text views.
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.toolbar.setTag(null);
        this.subtitleText.setTag(null);
        this.text7.setTag(null);
        this.textView28.setTag(null);
        this.textView30.setTag(null);
        this.textView32.setTag(null);
        this.textView36.setTag(null);
        this.textView39.setTag(null);
        this.subjectTitleText.setTag(null);
        setRootTag(root);
        // Runs after every field is set. It overwrites the all-ones initial mDirtyFlags with the
        // full-rebind bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because earlier bits add nothing: the 0x6 mask in
                // executeBindings already catches bit 2, and the header is invalidated directly
                // below.
                mDirtyFlags = 0x4L;
        }
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags first; any nonzero bit counts as pending, including
            // bit 0 from a header change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the included header has unbound work.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34 is the generated variable id handled here. Any other id leaves the binding unchanged
        // and returns false, so the caller knows the variable was not applied. A value of the
        // wrong type throws ClassCastException at the cast.
        if (34 == variableId) {
            setModel((com.garlero.mydoc.localization.LocalizedStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.garlero.mydoc.localization.LocalizedStrings Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 1 marks the model dirty; because it falls inside the 0x6 mask, the next
            // executeBindings recomputes all titles.
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding that the model changed; requestRebind then schedules
        // executeBindings rather than running it immediately.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the included close-consult binding, is observed; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCloseButton((com.garlero.mydoc.databinding.CloseConsultBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCloseButton(com.garlero.mydoc.databinding.CloseConsultBinding CloseButton, int fieldId) {
        // Only fieldId 0 sets bit 0. Other field ids return false, so no rebind is requested for
        // them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the included header so both bindings observe with the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A setter that runs during
        // binding then sets fresh bits and schedules another pass instead of being lost in this
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String toolbarTitle = null;
        java.lang.String dateOfConsultTitle = null;
        java.lang.String diagnosisTitle = null;
        java.lang.String pendingTitle = null;
        com.garlero.mydoc.localization.LocalizedStrings Model = mModel;
        java.lang.String otherDiagnosisTitle = null;
        java.lang.String filesTitle = null;
        java.lang.String consultedForTitle = null;
        java.lang.String participantsTitle = null;
        java.lang.String subjectTitle = null;

        // The mask 0x6 is the model bit 0x2 combined with the full-rebind bit 0x4. Example: after
        // setModel the flags are 0x2, and 0x2 & 0x6 = 2, so the titles are recomputed. After only
        // a header change the flags are 0x1, and 0x1 & 0x6 = 0, so this block and the next are
        // skipped and only the header is rebound.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null model all nine titles stay null but are still written below, so the
                // views get null text and the header gets a null model.
                if (Model != null) {
                    // Each title is looked up in two steps: the string resource is read through a
                    // view's Resources to get a key, and that key is passed to the model's
                    // getStringByKey for the localized text.
                    diagnosisTitle = Model.getStringByKey(this.text7.getResources().getString(R.string.diagnosis_title));
                    consultedForTitle = Model.getStringByKey(this.textView36.getResources().getString(R.string.consulted_for_title));
                    dateOfConsultTitle = Model.getStringByKey(this.subtitleText.getResources().getString(R.string.date_of_consult_title));
                    filesTitle = Model.getStringByKey(this.textView32.getResources().getString(R.string.files_title));
                    otherDiagnosisTitle = Model.getStringByKey(this.textView30.getResources().getString(R.string.other_diagnosis_title));
                    participantsTitle = Model.getStringByKey(this.textView39.getResources().getString(R.string.participants_title));
                    subjectTitle = Model.getStringByKey(this.subjectTitleText.getResources().getString(R.string.subject_title));
                    toolbarTitle = Model.getStringByKey(this.toolbar.getResources().getString(R.string.details_chat_header_title));
                    pendingTitle = Model.getStringByKey(this.textView28.getResources().getString(R.string.pending_title));

                }
        }
        // Uses the same mask as above, so the views are written exactly when the titles were
        // recomputed.
        if ((dirtyFlags & 0x6L) != 0) {

            // Hands the same model to the included header so its own strings use the same
            // localization.
            this.includedHeader.setViewModel(Model);
            this.toolbar.setTitle(toolbarTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, dateOfConsultTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text7, diagnosisTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView28, pendingTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView30, otherDiagnosisTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView32, filesTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView36, consultedForTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView39, participantsTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subjectTitleText, subjectTitle);
        }
        // Runs unconditionally, because the header may have pending work of its own even when none
        // of this binding's bits were set.
        executeBindingsOn(includedHeader);
    }
}
