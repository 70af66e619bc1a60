/*
 * Fills a consult-summary screen with localized labels: seven included check-item rows and five
 * text views inside a constraint root, plus groups found by id. The only variable is a
 * LocalizedStrings view model. Setting it marks bit 0x80 and requests a rebind, and
 * executeBindings then resolves twelve keys into row descriptions and texts. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on all seven row
 * bindings, so the rows refresh and report pending work together with this screen. A change in a
 * row only sets that row's bit, which keeps hasPendingBindings true until the next pass.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.R;

public class ConsultSummaryBinding extends CloseConsultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The included-layout table is sized to the 20 binding slots. setIncludes(5, ...) declares
        // seven rows, each inflated from layout_conversation_cb_text inside the container at index
        // 5, and places them at slots 7 to 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(5,
            new String[] {"layout_conversation_cb_text", "layout_conversation_cb_text", "layout_conversation_cb_text", "layout_conversation_cb_text", "layout_conversation_cb_text", "layout_conversation_cb_text", "layout_conversation_cb_text"},
            new int[] {7,8,9,10,11,12,13},
            new int[] {R.layout.layout_conversation_cb_text,R.layout.layout_conversation_cb_text,R.layout.layout_conversation_cb_text,R.layout.layout_conversation_cb_text,R.layout.layout_conversation_cb_text,R.layout.layout_conversation_cb_text,R.layout.layout_conversation_cb_text});
        // These six views are found by id and go to slots 14 to 19: three groups, two text views
        // and a plain view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.group_post_consult, 14);
        sViewsWithIds.put(R.id.group_consult_for, 15);
        sViewsWithIds.put(R.id.txt_consulted_for_value, 16);
        sViewsWithIds.put(R.id.group_follow_up, 17);
        sViewsWithIds.put(R.id.txt_follow_up_date, 18);
        sViewsWithIds.put(R.id.vw_follow_up, 19);
    }

    public ConsultSummaryBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The private constructor's casts fix the meaning of each of the 20 slots, so any change
        // to the layout's view order must be matched there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ConsultSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observed local fields, one per included row, numbered 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (com.garlero.mydoc.databinding.CheckItemBinding) bindings[8]
            , (com.garlero.mydoc.databinding.CheckItemBinding) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (com.garlero.mydoc.databinding.CheckItemBinding) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (com.garlero.mydoc.databinding.CheckItemBinding) bindings[12]
            , (com.garlero.mydoc.databinding.CheckItemBinding) bindings[11]
            , (com.garlero.mydoc.databinding.CheckItemBinding) bindings[9]
            , (com.garlero.mydoc.databinding.CheckItemBinding) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[19]
            );
        this.rootLayout.setTag(null);
        this.containerLayout.setTag(null);
        // Ties each included row binding to this binding as its container.
        setContainedBinding(this.buttonFirst);
        setContainedBinding(this.buttonSecond);
        setContainedBinding(this.buttonThird);
        setContainedBinding(this.buttonFourth);
        setContainedBinding(this.buttonFifth);
        setContainedBinding(this.buttonSixth);
        setContainedBinding(this.buttonSeventh);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.hintText.setTag(null);
        this.statusText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of the 0x180 mask, so a full invalidation rewrites every label.
                // The rows are then invalidated as well.
                mDirtyFlags = 0x100L;
        }
        buttonSeventh.invalidateAll();
        buttonFirst.invalidateAll();
        buttonSixth.invalidateAll();
        buttonSecond.invalidateAll();
        buttonFifth.invalidateAll();
        buttonFourth.invalidateAll();
        buttonThird.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked first. Any row with pending work makes the whole
        // screen report pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (buttonSeventh.hasPendingBindings()) {
            return true;
        }
        if (buttonFirst.hasPendingBindings()) {
            return true;
        }
        if (buttonSixth.hasPendingBindings()) {
            return true;
        }
        if (buttonSecond.hasPendingBindings()) {
            return true;
        }
        if (buttonFifth.hasPendingBindings()) {
            return true;
        }
        if (buttonFourth.hasPendingBindings()) {
            return true;
        }
        if (buttonThird.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 34 is the only variable id accepted. Any other id returns false without changing state.
        if (34 == variableId) {
            setViewModel((com.garlero.mydoc.localization.LocalizedStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garlero.mydoc.localization.LocalizedStrings ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 together with 0x100 forms the 0x180 mask that gates every label update.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to every row, so the rows share this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        buttonSeventh.setLifecycleOwner(lifecycleOwner);
        buttonFirst.setLifecycleOwner(lifecycleOwner);
        buttonSixth.setLifecycleOwner(lifecycleOwner);
        buttonSecond.setLifecycleOwner(lifecycleOwner);
        buttonFifth.setLifecycleOwner(lifecycleOwner);
        buttonFourth.setLifecycleOwner(lifecycleOwner);
        buttonThird.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId
        , Object object
        , int fieldId
    ) {
        // Each case forwards the change from the row registered as local field N. Each handler
        // marks bit 1<<N, from 0x1 for field 0 to 0x40 for field 6.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedItem0((com.garlero.mydoc.databinding.CheckItemBinding) object, fieldId);
            case 1 :
                return onChangeIncludedItem1((com.garlero.mydoc.databinding.CheckItemBinding) object, fieldId);
            case 2 :
                return onChangeIncludedItem2((com.garlero.mydoc.databinding.CheckItemBinding) object, fieldId);
            case 3 :
                return onChangeIncludedItem3((com.garlero.mydoc.databinding.CheckItemBinding) object, fieldId);
            case 4 :
                return onChangeIncludedItem4((com.garlero.mydoc.databinding.CheckItemBinding) object, fieldId);
            case 5 :
                return onChangeIncludedItem5((com.garlero.mydoc.databinding.CheckItemBinding) object, fieldId);
            case 6 :
                return onChangeIncludedItem6((com.garlero.mydoc.databinding.CheckItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedItem0(com.garlero.mydoc.databinding.CheckItemBinding IncludedItem0, int fieldId) {
        // Only fieldId 0 (all properties) is handled. Example: if row 3 reports 0, mDirtyFlags
        // gains 0x8 and hasPendingBindings turns true. The next pass clears it, and since 0x8 &
        // 0x180 is 0 no label is rewritten; the rows still run their own bindings. Any other
        // fieldId returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedItem1(com.garlero.mydoc.databinding.CheckItemBinding IncludedItem1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedItem2(com.garlero.mydoc.databinding.CheckItemBinding IncludedItem2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedItem3(com.garlero.mydoc.databinding.CheckItemBinding IncludedItem3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedItem4(com.garlero.mydoc.databinding.CheckItemBinding IncludedItem4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedItem5(com.garlero.mydoc.databinding.CheckItemBinding IncludedItem5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedItem6(com.garlero.mydoc.databinding.CheckItemBinding IncludedItem6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes made during this pass set new
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelReferredToAlliedHealthTitle = null;
        java.lang.String viewModelConsultBookingNotes = null;
        java.lang.String viewModelReferredWithinMyDocTitle = null;
        java.lang.String viewModelGpVisitAdvisedTitle = null;
        java.lang.String viewModelFCTValueClinicTitle = null;
        java.lang.String viewModelReferredToSpecialistTitle = null;
        java.lang.String viewModelConsultNotesGeneric = null;
        java.lang.String viewModelPxIssuedTitle = null;
        java.lang.String viewModelConsultedForTitle = null;
        java.lang.String viewModelMcIssuedTitle = null;
        java.lang.String viewModelAeVisitAdvisedTitle = null;
        com.garlero.mydoc.localization.LocalizedStrings viewModel = mViewModel;
        java.lang.String viewModelPostConsultNotesTitle = null;

        // Runs on a view-model change (0x80) or a full invalidation (0x100). With a null view
        // model every label stays null.
        if ((dirtyFlags & 0x180L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getStringByKey(@string/case_note_instruction_title)
                    viewModelConsultBookingNotes = viewModel.getStringByKey(hintText.getResources().getString(R.string.case_note_instruction_title));
                    // read viewModel.getStringByKey(@string/consulted_for_title)
                    viewModelConsultNotesGeneric = viewModel.getStringByKey(footerText.getResources().getString(R.string.consulted_for_title));
                    // read viewModel.getStringByKey(@string/follow_up_title)
                    viewModelConsultedForTitle = viewModel.getStringByKey(valueText.getResources().getString(R.string.follow_up_title));
                    // read viewModel.getStringByKey(@string/referred_within_mydoc_title)
                    viewModelReferredWithinMyDocTitle = viewModel.getStringByKey(getRoot().getResources().getString(R.string.referred_within_mydoc_title));
                    // read viewModel.getStringByKey(@string/gp_visit_advised_title)
                    viewModelGpVisitAdvisedTitle = viewModel.getStringByKey(getRoot().getResources().getString(R.string.gp_visit_advised_title));
                    // read viewModel.getStringByKey(@string/referred_to_specialist_title)
                    viewModelReferredToSpecialistTitle = viewModel.getStringByKey(getRoot().getResources().getString(R.string.referred_to_specialist_title));
                    // read viewModel.getStringByKey(@string/mc_issued_title)
                    viewModelMcIssuedTitle = viewModel.getStringByKey(getRoot().getResources().getString(R.string.mc_issued_title));
                    // read viewModel.getStringByKey(@string/px_issued_title)
                    viewModelPxIssuedTitle = viewModel.getStringByKey(getRoot().getResources().getString(R.string.px_issued_title));
                    // read viewModel.getStringByKey(@string/consulted_for_title)
                    viewModelFCTValueClinicTitle = viewModel.getStringByKey(titleText.getResources().getString(R.string.consulted_for_title));
                    // read viewModel.getStringByKey(@string/ae_visit_advised_title)
                    viewModelAeVisitAdvisedTitle = viewModel.getStringByKey(getRoot().getResources().getString(R.string.ae_visit_advised_title));
                    // read viewModel.getStringByKey(@string/referred_to_allied_health_pro_title)
                    viewModelReferredToAlliedHealthTitle = viewModel.getStringByKey(getRoot().getResources().getString(R.string.referred_to_allied_health_pro_title));
                    // read viewModel.getStringByKey(@string/post_consult_notes_title)
                    viewModelPostConsultNotesTitle = viewModel.getStringByKey(statusText.getResources().getString(R.string.post_consult_notes_title));
                }
        }
        // Written even when the values are null, so clearing the view model blanks every
        // description and text.
        if ((dirtyFlags & 0x180L) != 0) {

            this.buttonFirst.setDescription(viewModelAeVisitAdvisedTitle);
            this.buttonSecond.setDescription(viewModelReferredToAlliedHealthTitle);
            this.buttonThird.setDescription(viewModelMcIssuedTitle);
            this.buttonFourth.setDescription(viewModelPxIssuedTitle);
            this.buttonFifth.setDescription(viewModelReferredWithinMyDocTitle);
            this.buttonSixth.setDescription(viewModelReferredToSpecialistTitle);
            this.buttonSeventh.setDescription(viewModelGpVisitAdvisedTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelFCTValueClinicTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelConsultedForTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, viewModelConsultBookingNotes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelPostConsultNotesTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, viewModelConsultNotesGeneric);
        }
        // Runs each row's pending bindings inside this pass, including the descriptions just set
        // above.
        executeBindingsOn(buttonSeventh);
        executeBindingsOn(buttonFirst);
        executeBindingsOn(buttonSixth);
        executeBindingsOn(buttonSecond);
        executeBindingsOn(buttonFifth);
        executeBindingsOn(buttonFourth);
        executeBindingsOn(buttonThird);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
