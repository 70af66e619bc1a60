/*
 * Holds the views of a data-bound layout in public final fields and keeps the LocalizedStrings
 * model in mModel. A subclass passes every view to the protected constructor by position. The
 * constructor keeps a subset, often under a field whose name differs from its parameter's, and
 * drops the rest. getModel only reads mModel back.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garlero.mydoc.common_views.MyDocTabLayout;
import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.localization.LocalizedStrings;
import com.google.android.material.tabs.TabItem;

/**
 * Abstract binding for the conversation details: section titles bound from the LocalizedStrings
 * model, the included close-consult layout, the participants list and the file tabs with their
 * pager.
 */
public abstract class TabsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Group groupEmptyView;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final Group groupSubject;

  /**
   * The included close-consult layout. It gets this binding's model in each pass.
   */
  @NonNull
  public final CloseConsultBinding includedHeader;

  @NonNull
  public final MyDocsLoadingSpin loader;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final MyDocTabLayout tabLayout;

  @NonNull
  public final MyDocToolbar toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView textView36;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView text7;

  @NonNull
  public final AppCompatTextView labelFirst;

  @NonNull
  public final AppCompatTextView textView32;

  @NonNull
  public final AppCompatTextView textView28;

  @NonNull
  public final AppCompatTextView labelFifth;

  @NonNull
  public final AppCompatTextView labelEighth;

  @NonNull
  public final AppCompatTextView textView30;

  @NonNull
  public final AppCompatTextView textView39;

  @NonNull
  public final AppCompatTextView labelSecond;

  @NonNull
  public final AppCompatTextView subjectTitleText;

  @NonNull
  public final ViewPager2 pager;

  @Bindable
  protected LocalizedStrings mModel;

  /**
   * Guidelines, the scroll view, the tab items, the borders and the groups that the screen does not
   * toggle are accepted for the positional call but not kept in fields.
   */
  protected TabsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupConsult, Group groupDiagnosis, Group groupDiagnosisTcm, Group groupFile,
      AppCompatImageView groupIconImgVw, Group groupNoneConsult, Group groupParticipant,
      Group groupSubject, Guideline guidelineStart, Guideline guidelineVerticalCenter,
      CloseConsultBinding includedHeader, MyDocsLoadingSpin loader, NestedScrollView nestedScrollVw,
      RecyclerView recyclerProfessional, TabItem tabAll, TabItem tabAudio, TabItem tabDocument,
      TabItem tabImage, MyDocTabLayout tabLayout, TabItem tabMedicalCertificate, TabItem tabVideo,
      MyDocToolbar toolbar, AppCompatTextView txtConsultDate, AppCompatTextView txtConsultedFor,
      AppCompatTextView txtDateOfConsult, AppCompatTextView txtDiagnosis,
      AppCompatTextView txtDiagnosisTcm, AppCompatTextView txtFiles,
      AppCompatTextView txtFilesPending, AppCompatTextView txtGroupName,
      AppCompatTextView txtNoneConsultHeader, AppCompatTextView txtOtherDiagnosis,
      AppCompatTextView txtParticipants, AppCompatTextView txtSubject,
      AppCompatTextView txtSubjectTitle, ViewPager2 viewPager, View viewPagerBorder,
      View vwConsultBorder, View vwGroupBorder, View vwParticipantBorder, View vwSubjectBorder) {
    // Only the component and the local field count reach the base; the base uses the count to size
    // its table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are matched to parameters by position in the call, not by name: groupEmptyView
    // receives groupConsult and groupContent receives groupNoneConsult. Reordering the arguments
    // in a subclass would silently swap which Group each field holds.
    this.groupEmptyView = groupConsult;
    // avatarImage takes groupIconImgVw, the only AppCompatImageView parameter.
    this.avatarImage = groupIconImgVw;
    this.groupContent = groupNoneConsult;
    this.groupSubject = groupSubject;
    this.includedHeader = includedHeader;
    this.loader = loader;
    // recycler keeps recyclerProfessional; the NestedScrollView argument listed before it is
    // dropped.
    this.recycler = recyclerProfessional;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    // Each of the thirteen AppCompatTextView parameters is kept, in the order given, under a field
    // whose name often differs. For example, txtConsultDate lands in titleText and
    // txtDateOfConsult in subtitleText, so check this list before using a field name to find a
    // view.
    this.titleText = txtConsultDate;
    this.textView36 = txtConsultedFor;
    this.subtitleText = txtDateOfConsult;
    this.text7 = txtDiagnosis;
    this.labelFirst = txtDiagnosisTcm;
    this.textView32 = txtFiles;
    this.textView28 = txtFilesPending;
    this.labelFifth = txtGroupName;
    this.labelEighth = txtNoneConsultHeader;
    this.textView30 = txtOtherDiagnosis;
    this.textView39 = txtParticipants;
    this.labelSecond = txtSubject;
    this.subjectTitleText = txtSubjectTitle;
    this.pager = viewPager;
  }

  /**
   * Subclasses implement this. Nothing in this class writes mModel, so getModel returns null until
   * a subclass sets it.
   */
  public abstract void setModel(@Nullable LocalizedStrings model);

  @Nullable
  public LocalizedStrings getModel() {
    return mModel;
  }
}
