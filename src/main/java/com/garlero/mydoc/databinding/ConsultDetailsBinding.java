/*
 * Binds a consult details screen: it maps a 31-slot view array, passes the entries by position to
 * ConsultDetailsBaseBinding, and fills eight text views and the toolbar title with localized
 * strings. One included close-consult binding is contained and receives the same view model.
 * setViewModel and child changes set bits in mDirtyFlags. executeBindings clears those bits,
 * applies texts when the model changed or after an invalidation, and then runs the include's own
 * bindings.
 */
package com.garlero.mydoc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.garlero.mydoc.R;
import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.localization.LocalizedStrings;

public class ConsultDetailsBinding extends ConsultDetailsBaseBinding {

    /**
     * Declares the close-consult layout included inside slot 2, filling slot 11.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps 19 ids of views with no binding expression onto slots 12 to 30.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0 marks a change reported by the include, bit 1 a new view model and bit 2 a full
     * invalidation; the constructor's invalidateAll call replaces the initial -1 with 4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView2;
    @NonNull
    private final RelativeLayout mboundView0;

    public ConsultDetailsBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 31 slots: 0 to 10 hold the root, container, toolbar and text views touched by binding
        // code, 11 the include, and 12 to 30 the id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, ConsultDetailsBinding.sIncludes, ConsultDetailsBinding.sViewsWithIds));
    }

    private ConsultDetailsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Entries are cast into the base constructor's parameter order, so slot 15 becomes
        // groupHeader, slot 11 the close-consult binding and slot 30 the loader; slots 12, 13, 14,
        // 21 and 24 are passed in but not kept.
        super(bindingComponent, root, 1, (Group) bindings[15], (Group) bindings[18], (Group) bindings[24], (Group) bindings[25], (Group) bindings[28], (Group) bindings[21], (Guideline) bindings[13], (Guideline) bindings[14], (CloseConsultBinding) bindings[11], (MyDocsLoadingSpin) bindings[30], (NestedScrollView) bindings[12], (RecyclerView) bindings[22], (MyDocToolbar) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[26], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[29], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[6], (View) bindings[27], (View) bindings[20], (View) bindings[23], (View) bindings[17]);

        // Registers the include as local field 0, which onFieldChange routes to
        // onChangeCloseConsult.
        this.setContainedBinding(this.closeConsultBinding);

        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);

        this.toolbar.setTag(null);
        this.textCaseNote.setTag(null);
        this.textParticipants.setTag(null);
        this.textSubject.setTag(null);
        this.textPending.setTag(null);
        this.textOther.setTag(null);
        this.textGoto.setTag(null);
        this.textConsulted.setTag(null);
        this.textDiagnosisTcm.setTag(null);

        // Ties this binding to its root view before invalidateAll schedules the first pass.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Reacts only to field id 0 by setting bit 0. No block in executeBindings tests bit 0, so such
     * a change leads to a pass that only runs the include's bindings.
     */
    private boolean onChangeCloseConsult(final CloseConsultBinding closeConsult, final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0b1;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable final LocalizedStrings viewModel) {
        // Stores the model, which may be null, then marks bit 1 and notifies with id 34, the same
        // id setVariable accepts.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0b10;
        }
        this.notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock so that changes made during the pass schedule
        // another one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        final LocalizedStrings viewModel = this.viewModel;
        String issuedOnValueText = null;
        String participantText = null;
        String subjectText = null;
        String pendingTcmText = null;
        String otherTcmText = null;
        String gotoTcmText = null;
        String consultedForText = null;
        String diagnosisTcmText = null;
        String headerText = null;
        // Mask 6 covers bits 1 and 2: after setViewModel the flags are 2 and 2 & 6 = 2, so texts
        // are recomputed, while a flag of 1 alone (an include change) gives 0 and skips both
        // blocks. Each resource string is looked up as a key in the view model.
        if ((dirtyFlags & 6) != 0) {
            if (viewModel != null) {
                issuedOnValueText = viewModel.getStringByKey(this.textSubject.getResources().getString(R.string.diagnosis_title));
                consultedForText = viewModel.getStringByKey(this.textConsulted.getResources().getString(R.string.consulted_for_title));
                participantText = viewModel.getStringByKey(this.textParticipants.getResources().getString(R.string.date_of_consult_title));
                subjectText = viewModel.getStringByKey(this.textGoto.getResources().getString(R.string.goto_consult_title));
                pendingTcmText = viewModel.getStringByKey(this.textCaseNote.getResources().getString(R.string.consulted_on_title));
                otherTcmText = viewModel.getStringByKey(this.textOther.getResources().getString(R.string.other_diagnosis_title));
                gotoTcmText = viewModel.getStringByKey(this.textDiagnosisTcm.getResources().getString(R.string.participants_title));
                diagnosisTcmText = viewModel.getStringByKey(this.toolbar.getResources().getString(R.string.details_chat_header_title));
                headerText = viewModel.getStringByKey(this.textPending.getResources().getString(R.string.pending_title));
            }
        }

        // Forwards the model to the include before writing texts; with a null model the include
        // also gets null, and every text and the toolbar title are set to null.
        if ((dirtyFlags & 6) != 0) {
            this.closeConsultBinding.setViewModel(viewModel);
            this.toolbar.setTitle(diagnosisTcmText);
            TextViewBindingAdapter.setText(this.textCaseNote, pendingTcmText);
            TextViewBindingAdapter.setText(this.textParticipants, participantText);
            TextViewBindingAdapter.setText(this.textSubject, issuedOnValueText);
            TextViewBindingAdapter.setText(this.textPending, headerText);
            TextViewBindingAdapter.setText(this.textOther, otherTcmText);
            TextViewBindingAdapter.setText(this.textGoto, subjectText);
            TextViewBindingAdapter.setText(this.textConsulted, consultedForText);
            TextViewBindingAdapter.setText(this.textDiagnosisTcm, gotoTcmText);
        }

        // Runs on every pass, so the include applies the view model that was just handed to it.
        ViewDataBinding.executeBindingsOn(this.closeConsultBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any local bit is set or if the include still has its own work.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.closeConsultBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2 alone, which passes mask 6, and drops any other pending bits.
            this.mDirtyFlags = 4L;
        }
        // The include keeps its own dirty state, so it is invalidated separately.
        this.closeConsultBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only local id 0 exists; any other id returns false and requests no rebind.
        switch (localFieldId) {
            case 0:
                return this.onChangeCloseConsult((CloseConsultBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        // Passes the owner on to the include so its observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.closeConsultBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Accepts variable id 34 only, and any other id returns false; a value for 34 that is not
        // a LocalizedStrings throws ClassCastException.
        boolean variableSet = true;
        if (34 == variableId) {
            this.setViewModel((LocalizedStrings) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    static {
        // 31 matches the slot count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        ConsultDetailsBinding.sIncludes.setIncludes(2, new String[]{"include_close_consult"}, new int[]{11}, new int[]{R.layout.include_close_consult});
        sViewsWithIds = new SparseIntArray();
        ConsultDetailsBinding.sViewsWithIds.put(R.id.nestedScrollVw, 12);
        ConsultDetailsBinding.sViewsWithIds.put(R.id.guideline_start, 13);
        ConsultDetailsBinding.sViewsWithIds.put(R.id.guideline_vertical_center, 14);
        ConsultDetailsBinding.sViewsWithIds.put(R.id.group_case_note_issue, 15);
        ConsultDetailsBinding.sViewsWithIds.put(R.id.txt_case_note_issue_value, 16);
        ConsultDetailsBinding.sViewsWithIds.put(R.id.vw_subject_border, 17);
        ConsultDetailsBinding.sViewsWithIds.put(R.id.group_consult, 18);
        ConsultDetailsBinding.sViewsWithIds.put(R.id.txt_consult_date, 19);
        ConsultDetailsBinding.sViewsWithIds.put(R.id.vw_consult_border, 20);
        ConsultDetailsBinding.sViewsWithIds.put(R.id.group_participant, 21);
        ConsultDetailsBinding.sViewsWithIds.put(R.id.recycler_professional, 22);
        ConsultDetailsBinding.sViewsWithIds.put(R.id.vw_participant_border, 23);
        ConsultDetailsBinding.sViewsWithIds.put(R.id.group_diagnosis, 24);
        ConsultDetailsBinding.sViewsWithIds.put(R.id.group_diagnosis_tcm, 25);
        ConsultDetailsBinding.sViewsWithIds.put(R.id.txt_diagnosis_tcm, 26);
        ConsultDetailsBinding.sViewsWithIds.put(R.id.view_pager_border, 27);
        ConsultDetailsBinding.sViewsWithIds.put(R.id.group_none_consult, 28);
        ConsultDetailsBinding.sViewsWithIds.put(R.id.txt_none_consult_header, 29);
        ConsultDetailsBinding.sViewsWithIds.put(R.id.loader, 30);
    }
}
