/*
 * Holds typed references for a consult details screen, namely groups, text views, dividers, a
 * toolbar, a loader, a recycler view and an included close-consult binding, plus a bindable view
 * model. The constructor receives more views than it keeps, and several are stored under field
 * names that differ from their parameter names. ConsultDetailsBinding builds these references from
 * its mapped view array and implements setViewModel.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.localization.LocalizedStrings;

public abstract class ConsultDetailsBaseBinding extends ViewDataBinding {
    @NonNull
    public final Group groupActions;
    @NonNull
    public final Group groupBody;
    @NonNull
    public final Group groupFooter;
    @NonNull
    public final Group groupHeader;
    /**
     * Binding of the included close-consult layout; ConsultDetailsBinding registers it as a
     * contained binding and forwards its view model to it.
     */
    @NonNull
    public final CloseConsultBinding closeConsultBinding;
    @NonNull
    public final MyDocsLoadingSpin loader;
    /**
     * Filled from the recyclerProfessional parameter; this class only stores the reference and
     * sets nothing on it.
     */
    @NonNull
    public final RecyclerView recyclerProfessionals;
    @NonNull
    public final MyDocToolbar toolbar;
    @NonNull
    public final AppCompatTextView textCaseNote;
    @NonNull
    public final AppCompatTextView textConsulted;
    @NonNull
    public final AppCompatTextView textConsultDate;
    @NonNull
    public final AppCompatTextView textDiagnosis;
    @NonNull
    public final AppCompatTextView textDiagnosisTcm;
    @NonNull
    public final AppCompatTextView textGoto;
    @NonNull
    public final AppCompatTextView textNoConsult;
    @NonNull
    public final AppCompatTextView textCaseNoteIssue;
    @NonNull
    public final AppCompatTextView textOther;
    @NonNull
    public final AppCompatTextView textParticipants;
    @NonNull
    public final AppCompatTextView textPending;
    @NonNull
    public final AppCompatTextView textSubject;
    @NonNull
    public final View dividerConsult;
    @NonNull
    public final View dividerDiagnosis;
    @NonNull
    public final View dividerParticipant;
    @NonNull
    public final View dividerSubject;
    /**
     * Written by the concrete setViewModel and read at the start of each binding pass.
     */
    @Bindable
    protected LocalizedStrings viewModel;

    // groupSpare, groupActionsTwo, the guidelines and nestScrollView are not kept as fields
    protected ConsultDetailsBaseBinding(final Object bindingComponent, final View root, final int localFieldCount, final Group groupHeader, final Group groupBody, final Group groupSpare, final Group groupFooter, final Group groupActions, final Group groupActionsTwo, final Guideline guidelineSpare, final Guideline guidelineSpareTwo, final CloseConsultBinding closeConsult, final MyDocsLoadingSpin loader, final NestedScrollView nestScrollView, final RecyclerView recyclerProfessional, final MyDocToolbar toolbar, final AppCompatTextView textCaseNote, final AppCompatTextView textCaseNoteIssue, final AppCompatTextView textConsultDate, final AppCompatTextView textParticipants, final AppCompatTextView textSubject, final AppCompatTextView textPending, final AppCompatTextView textDiagnosis, final AppCompatTextView textOther, final AppCompatTextView textGoto, final AppCompatTextView textNoConsultHeader, final AppCompatTextView textConsulted, final AppCompatTextView textDiagnosisTcm, final View dividerDiagnosis, final View dividerConsult, final View dividerParticipant, final View dividerSubject) {
        // ConsultDetailsBinding passes 1 here, for the single included binding it observes.
        super(bindingComponent, root, localFieldCount);
        this.groupHeader = groupHeader;
        this.groupBody = groupBody;
        this.groupFooter = groupFooter;
        this.groupActions = groupActions;
        // Stored under a different name than its parameter, as are recyclerProfessional and
        // textNoConsultHeader below.
        this.closeConsultBinding = closeConsult;
        this.loader = loader;
        this.recyclerProfessionals = recyclerProfessional;
        this.toolbar = toolbar;
        this.textCaseNote = textCaseNote;
        this.textCaseNoteIssue = textCaseNoteIssue;
        this.textConsultDate = textConsultDate;
        this.textParticipants = textParticipants;
        this.textSubject = textSubject;
        this.textPending = textPending;
        this.textDiagnosis = textDiagnosis;
        this.textOther = textOther;
        this.textGoto = textGoto;
        // The textNoConsultHeader parameter ends up in textNoConsult.
        this.textNoConsult = textNoConsultHeader;
        this.textConsulted = textConsulted;
        this.textDiagnosisTcm = textDiagnosisTcm;
        this.dividerDiagnosis = dividerDiagnosis;
        this.dividerConsult = dividerConsult;
        this.dividerParticipant = dividerParticipant;
        this.dividerSubject = dividerSubject;
    }

    /**
     * ConsultDetailsBinding implements this by storing the value, marking it dirty and requesting
     * a rebind.
     */
    public abstract void setViewModel(@Nullable final LocalizedStrings p0);
}
