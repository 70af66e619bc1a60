/*
 * Binds a profile-editing screen's views to a ProfileDetailsModel, a LocalizedStrings source and a
 * title string, in both directions. Setters and observed model changes set bits in a shared
 * dirty-flag word under the object's lock and then request a rebind. executeBindings snapshots and
 * clears that word, pushes only the values whose bits are set, and finishes by running the five
 * included layout bindings. Text typed into nine input layouts flows back into the model's setters
 * through InverseBindingListeners. Those listeners are attached only in a pass that sees the
 * full-rebind bit, which the constructor sets through invalidateAll, so edits reach the model only
 * after that first pass has run.
 */
package com.garlero.mydoc.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.garlero.mydoc.R;
import com.garlero.mydoc.common_views.binding.RadioCheckListBindings;
import com.garlero.mydoc.common_views.binding.MyDocToolbarBindings;
import com.garlero.mydoc.common_views.binding.MyDocsTextInputLayoutBindings;
import com.garlero.mydoc.features.home.profile.model.ProfileDetailsModel;
import com.garlero.mydoc.localization.LocalizedStrings;

/**
 * The view fields (emailLayout, toolbarBinding and the rest) and the summary, viewModel and title
 * variables are inherited from HomeFragmentBinding and are only read and assigned here. This class
 * adds the root ConstraintLayout, the inverse listeners and the dirty-flag word.
 */
public class EditProfileBindingImpl extends HomeFragmentBinding  {

    /**
     * Tells mapBindings which layouts are included under which parent view, and which array slots
     * their bindings occupy when the inflated tree is split up.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 37 is the total number of slots, 0 through 36. It matches the count the public
        // constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(37);
        // The name, slot and layout-id arrays are parallel and matched by position. Slots 24, 25
        // and 27 come from view_spinner and are cast to CountryPickerBinding in the super call.
        // Slots 26 and 28 come from include_title_with_recycler and are cast to SimpleListBinding.
        // All five sit under slot 3, which becomes rootLayout.
        sIncludes.setIncludes(3, 
            new String[] {"view_spinner", "view_spinner", "include_title_with_recycler", "view_spinner", "include_title_with_recycler"},
            new int[] {24, 25, 26, 27, 28},
            new int[] {R.layout.view_spinner, R.layout.view_spinner, R.layout.include_title_with_recycler, R.layout.view_spinner, R.layout.include_title_with_recycler});
        // Maps resource ids of views found by id to fixed slots 29 to 36, so mapBindings puts each
        // at a known index. For example, R.id.loader goes to slot 36, cast to MyDocsLoadingSpin,
        // and R.id.app_bar goes to slot 30, cast to AppBarLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinator_layout, 29);
        sViewsWithIds.put(R.id.app_bar, 30);
        sViewsWithIds.put(R.id.toolbar_layout, 31);
        sViewsWithIds.put(R.id.cir_cv_vw, 32);
        sViewsWithIds.put(R.id.cir_img_vw, 33);
        sViewsWithIds.put(R.id.guideline_vertical_center, 34);
        sViewsWithIds.put(R.id.child_container, 35);
        sViewsWithIds.put(R.id.loader, 36);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener cityInverseListener = new androidx.databinding.InverseBindingListener() {
        // Runs when emailLayout's text changes and stores that text through setCity.
        // executeBindings writes the model's city back into the same layout, so the two together
        // form the two-way link for the city.
        @Override
        public void onChange() {
            // Inverse of model.city
            Editable dataBinding = MyDocsTextInputLayoutBindings.getTextInputValue(emailLayout);
            // Inverse of model
            ProfileDetailsModel models = summary;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // summary can be null before a model is set or after setSummary(null). Typing then
            // changes only the view, and nothing is stored.
            modelJavaLangObjectNull = (models) != (null);
            if (modelJavaLangObjectNull) {

                models.setCity((dataBinding));
            }
        }
    };
    private androidx.databinding.InverseBindingListener birthdateInverseListener = new androidx.databinding.InverseBindingListener() {
        // Reads dateLayout and stores the text through setDob. This is the reverse of the getDob
        // value written into dateLayout under mask 0x40410.
        @Override
        public void onChange() {
            // Inverse of model.dateOfBirth
            Editable dataBinding = MyDocsTextInputLayoutBindings.getTextInputValue(dateLayout);
            // Inverse of model
            ProfileDetailsModel models = summary;
            // model != null
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (models) != (null);
            if (modelJavaLangObjectNull) {

                models.setDob((dataBinding));
            }
        }
    };
    private androidx.databinding.InverseBindingListener firstNameInverseListener = new androidx.databinding.InverseBindingListener() {
        // Reads phoneLayout and stores the text through setFirstName. This pairs with the
        // getFirstName value that executeBindings writes into phoneLayout.
        @Override
        public void onChange() {
            // Inverse of model.firstName
            Editable dataBinding = MyDocsTextInputLayoutBindings.getTextInputValue(phoneLayout);
            // Inverse of model
            ProfileDetailsModel models = summary;
            // model != null
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (models) != (null);
            if (modelJavaLangObjectNull) {

                models.setFirstName((dataBinding));
            }
        }
    };
    private androidx.databinding.InverseBindingListener heightInverseListener = new androidx.databinding.InverseBindingListener() {
        // Reads addressLayout and stores the text through setHeight. It is the inverse of the
        // height value written under mask 0x60010.
        @Override
        public void onChange() {
            // Inverse of model.height
            Editable dataBinding = MyDocsTextInputLayoutBindings.getTextInputValue(addressLayout);
            // Inverse of model
            ProfileDetailsModel models = summary;
            // model != null
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (models) != (null);
            if (modelJavaLangObjectNull) {

                models.setHeight((dataBinding));
            }
        }
    };
    private androidx.databinding.InverseBindingListener lastNameInverseListener = new androidx.databinding.InverseBindingListener() {
        // Reads cityLayout and stores the text through setLastName. This pairs with the
        // getLastName value that executeBindings writes into cityLayout.
        @Override
        public void onChange() {
            // Inverse of model.lastName
            Editable dataBinding = MyDocsTextInputLayoutBindings.getTextInputValue(cityLayout);
            // Inverse of model
            ProfileDetailsModel models = summary;
            // model != null
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (models) != (null);
            if (modelJavaLangObjectNull) {

                models.setLastName((dataBinding));
            }
        }
    };
    private androidx.databinding.InverseBindingListener postalCodeInverseListener = new androidx.databinding.InverseBindingListener() {
        // Reads zipLayout and stores the text through setPostal. It is the inverse of the
        // getPostal value written under mask 0x48010.
        @Override
        public void onChange() {
            // Inverse of model.postalCode
            Editable dataBinding = MyDocsTextInputLayoutBindings.getTextInputValue(zipLayout);
            // Inverse of model
            ProfileDetailsModel models = summary;
            // model != null
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (models) != (null);
            if (modelJavaLangObjectNull) {

                models.setPostal((dataBinding));
            }
        }
    };
    private androidx.databinding.InverseBindingListener stateInverseListener = new androidx.databinding.InverseBindingListener() {
        // Reads noteLayout and stores the text through setState. This pairs with the getState
        // value that executeBindings writes into noteLayout.
        @Override
        public void onChange() {
            // Inverse of model.state
            Editable dataBinding = MyDocsTextInputLayoutBindings.getTextInputValue(noteLayout);
            // Inverse of model
            ProfileDetailsModel models = summary;
            // model != null
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (models) != (null);
            if (modelJavaLangObjectNull) {

                models.setState((dataBinding));
            }
        }
    };
    /**
     * Copies the text of idLayout into the model's street address. Nothing is written while no
     * summary is bound.
     */
    private androidx.databinding.InverseBindingListener streetInverseListener = new androidx.databinding.InverseBindingListener() {
        // Paired with the getStreet value that executeBindings writes into idLayout under mask
        // 0x41010.
        @Override
        public void onChange() {
            // Inverse of model.streetAddress
            Editable dataBinding = MyDocsTextInputLayoutBindings.getTextInputValue(idLayout);
            // Inverse of model
            ProfileDetailsModel models = summary;
            // model != null
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (models) != (null);
            if (modelJavaLangObjectNull) {

                models.setStreet((dataBinding));
            }
        }
    };
    private androidx.databinding.InverseBindingListener weightInverseListener = new androidx.databinding.InverseBindingListener() {
        // Reads ageLayout and stores the text through setWeight. It is the inverse of the weight
        // value written under mask 0x50010.
        @Override
        public void onChange() {
            // Inverse of model.weight
            Editable dataBinding = MyDocsTextInputLayoutBindings.getTextInputValue(ageLayout);
            // Inverse of model
            ProfileDetailsModel models = summary;
            // model != null
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (models) != (null);
            if (modelJavaLangObjectNull) {

                models.setWeight((dataBinding));
            }
        }
    };
    /**
     * Each bit stands for one change source and is guarded by synchronized(this). Bits 0x1 to 0x8
     * and 0x20 are the included bindings, 0x10 is summary as a whole, 0x40 is title and 0x80 is
     * viewModel. Bits 0x100 to 0x20000 are single model properties, and 0x40000 is a full rebind.
     * The all-ones start value is replaced with 0x40000 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry point. mapBindings walks the root view once and returns the 37-slot array,
     * which the private constructor then casts into typed fields.
     */
    public EditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Chaining keeps the slot array out of the public signature. It exists only while the
        // fields are being filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private EditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots this binding tracks, matching the localFieldId
        // cases 0 through 5 handled in onFieldChange.
        super(bindingComponent, root, 6
            , (com.google.android.material.appbar.AppBarLayout) bindings[30]
            , (androidx.fragment.app.FragmentContainerView) bindings[35]
            , (com.google.android.material.card.MaterialCardView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (com.garlero.mydoc.common_views.MyDocsTextInputLayout) bindings[10]
            , (com.garlero.mydoc.common_views.MyDocsTextInputLayout) bindings[13]
            , (com.garlero.mydoc.common_views.MyDocsTextInputLayout) bindings[6]
            , (com.garlero.mydoc.common_views.MyDocsTextInputLayout) bindings[4]
            , (com.garlero.mydoc.common_views.MyDocsTextInputLayout) bindings[20]
            , (com.garlero.mydoc.common_views.MyDocsTextInputLayout) bindings[5]
            , (com.garlero.mydoc.common_views.MyDocsTextInputLayout) bindings[7]
            , (com.garlero.mydoc.common_views.MyDocsTextInputLayout) bindings[12]
            , (com.garlero.mydoc.common_views.MyDocRadioCheckListView) bindings[18]
            , (com.garlero.mydoc.common_views.MyDocRadioCheckListView) bindings[16]
            , (com.garlero.mydoc.common_views.MyDocRadioCheckListView) bindings[17]
            , (com.garlero.mydoc.common_views.MyDocsTextInputLayout) bindings[11]
            , (com.garlero.mydoc.common_views.MyDocsTextInputLayout) bindings[9]
            , (com.garlero.mydoc.common_views.MyDocsTextInputLayout) bindings[19]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (com.garlero.mydoc.databinding.SimpleListBinding) bindings[28]
            , (com.garlero.mydoc.databinding.SimpleListBinding) bindings[26]
            , (com.garlero.mydoc.databinding.CountryPickerBinding) bindings[27]
            , (com.garlero.mydoc.databinding.CountryPickerBinding) bindings[24]
            , (com.garlero.mydoc.databinding.CountryPickerBinding) bindings[25]
            , (com.garlero.mydoc.common_views.MyDocsLoadingSpin) bindings[36]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.garlero.mydoc.common_views.MyDocToolbar) bindings[2]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[31]
            , (com.google.android.material.textview.MaterialTextView) bindings[23]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[21]
            , (com.google.android.material.textview.MaterialTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            );
        // Clears the view tags that mapBindings read to place these views in the slot array. From
        // here on, the typed fields are what the binding uses to reach them.
        this.emailLayout.setTag(null);
        this.nameLayout.setTag(null);
        this.dateLayout.setTag(null);
        this.phoneLayout.setTag(null);
        this.addressLayout.setTag(null);
        this.cityLayout.setTag(null);
        this.stateLayout.setTag(null);
        this.zipLayout.setTag(null);
        this.genderRadio.setTag(null);
        this.countryRadio.setTag(null);
        this.typeRadio.setTag(null);
        this.noteLayout.setTag(null);
        this.idLayout.setTag(null);
        this.ageLayout.setTag(null);
        // Registers each included binding as a child of this one, so a child's own rebind requests
        // are routed through this binding. executeBindings still drives each child explicitly at
        // the end of its pass.
        setContainedBinding(this.toolbarBinding);
        setContainedBinding(this.footerBinding);
        setContainedBinding(this.progressBinding);
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.bottomBinding);
        // rootLayout is the only field declared in this class, so it is the only slot cast outside
        // the super call. Slot 3 is also the parent named in sIncludes.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.toolbar.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.errorText.setTag(null);
        this.helperText.setTag(null);
        this.captionText.setTag(null);
        this.actionText.setTag(null);
        this.footerText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Must come last, after every field is assigned. It sets the full-rebind bit and requests
        // a rebind, and that first pass both fills every view and attaches the nine text
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the snapshot-and-clear at the start of
        // executeBindings.
        synchronized(this) {
                // Assigns rather than ORs. Every mask tested in executeBindings contains 0x40000,
                // so earlier bits add nothing to a full pass.
                mDirtyFlags = 0x40000L;
        }
        // Each included binding keeps its own flags, so each is invalidated separately before the
        // single rebind request for this binding.
        headerBinding.invalidateAll();
        bottomBinding.invalidateAll();
        footerBinding.invalidateAll();
        progressBinding.invalidateAll();
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero word means executeBindings has work to do. The children keep separate
            // flags, so each is asked in turn, and the first pending one ends the check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (bottomBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a variable id to its typed setter. The ids 16, 34 and 33 are the same ones those
     * setters pass to notifyPropertyChanged. A wrong object type fails the cast with
     * ClassCastException, while null passes through to the setter.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setSummary((ProfileDetailsModel) variable);
        }
        else if (34 == variableId) {
            setViewModel((LocalizedStrings) variable);
        }
        else if (33 == variableId) {
            setTitle((String) variable);
        }
        else {
            // Any other id returns false, so a caller can tell that the variable does not belong
            // to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSummary(@Nullable ProfileDetailsModel Summary) {
        // Registers the model in slot 4, so later property changes inside it arrive at
        // onFieldChange case 4. Passing null removes the observer from the previous model.
        updateRegistration(4, Summary);
        this.summary = Summary;
        synchronized(this) {
            // 0x10 appears in the mask of every model read in executeBindings. Replacing the model
            // therefore refreshes all ten fields, including the country-based phone-number error
            // through mask 0x40890.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that the variable changed. requestRebind then
        // schedules executeBindings rather than running it inline.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LocalizedStrings ViewModel) {
        // LocalizedStrings is not registered for observation, so its texts are refreshed only when
        // setViewModel is called again.
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x80 drives the whole localized block in executeBindings. Through mask 0x40890 it
            // also rebuilds the phone-number error.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        // title is not observed either. Bit 0x40 only refreshes the value shown in nameLayout.
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the same owner to each of the five included bindings as well as this one.
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        bottomBinding.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
        progressBinding.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index an observed object was registered under; setSummary uses
        // slot 4. Each case casts the object to the type its slot is expected to hold.
        switch (localFieldId) {
        case 0 :
            return onChangeIncludeOne((com.garlero.mydoc.databinding.SimpleListBinding) object, fieldId);
        case 1 :
            return onChangeIncludeTwo((com.garlero.mydoc.databinding.SimpleListBinding) object, fieldId);
        case 2 :
            return onChangeSpinnerOne((com.garlero.mydoc.databinding.CountryPickerBinding) object, fieldId);
        case 3 :
            return onChangeSpinnerTwo((com.garlero.mydoc.databinding.CountryPickerBinding) object, fieldId);
        case 4 :
            return onChangeViewModel((com.garlero.mydoc.features.home.profile.model.ProfileDetailsModel) object, fieldId);
        case 5 :
            return onChangeSpinnerThree((com.garlero.mydoc.databinding.CountryPickerBinding) object, fieldId);
        }
        // Returning false reports that nothing was marked dirty, so no rebind follows.
        return false;
    }
    /**
     * fieldId 0 is the data binding library's id for a change to the object as a whole. Bits 0x1,
     * 0x2, 0x4, 0x8 and 0x20, set here and by the other include handlers, appear in no mask of
     * executeBindings. Their effect is to make this binding pending, so a pass runs and reaches
     * the executeBindingsOn calls at its end.
     */
    private boolean onChangeIncludeOne(com.garlero.mydoc.databinding.SimpleListBinding IncludeOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTwo(com.garlero.mydoc.databinding.SimpleListBinding IncludeTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpinnerOne(com.garlero.mydoc.databinding.CountryPickerBinding SpinnerOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpinnerTwo(com.garlero.mydoc.databinding.CountryPickerBinding SpinnerTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Turns a property id of the observed model into one bit. Each bit, together with 0x10 and
     * 0x40000, is tested by exactly one model read in executeBindings. For example, fieldId 7 sets
     * 0x2000, which only mask 0x42010 contains, so only the city is read again and written to
     * emailLayout.
     */
    private boolean onChangeViewModel(ProfileDetailsModel ViewModel, int fieldId) {
        // A whole-model change sets the same 0x10 bit as setSummary, so every field is read again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        // Unlisted property ids return false and cause no rebind.
        return false;
    }
    private boolean onChangeSpinnerThree(com.garlero.mydoc.databinding.CountryPickerBinding SpinnerThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A flag set by another thread after this point stays
        // in mDirtyFlags and leads to a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied into locals once, so every read below in this pass sees the same
        // three objects.
        java.lang.String title = this.title;
        com.garlero.mydoc.features.home.profile.model.ProfileDetailsModel model = summary;
        com.garlero.mydoc.localization.LocalizedStrings localizedStrings = viewModel;
        // These locals stay null unless their block runs. Each is consumed only under the same
        // mask that filled it, so a skipped read never overwrites a view. When no model is bound,
        // the read is skipped but the write still happens, and the null value clears the view.
        java.lang.CharSequence modelHeight = null;
        java.lang.CharSequence modelState = null;
        java.lang.CharSequence modelDateOfBirth = null;
        java.lang.CharSequence modelFirstName = null;
        java.lang.CharSequence modelWeight = null;
        java.lang.CharSequence modelCity = null;
        java.lang.CharSequence modelLastName = null;
        java.lang.CharSequence modelStreetAddress = null;
        java.lang.CharSequence modelPostalCode = null;
        java.lang.CharSequence modelCountry = null;
        java.lang.CharSequence invalidPhoneNumberMessage = null;
        java.lang.String invalidCountryMessage = null;
        java.lang.String editProfilePictureButtonTitle = null;
        java.lang.String postalcodeTitle = null;
        java.lang.String bloodTypeTitle = null;
        java.lang.String invalidDobMessage = null;
        java.lang.String notOnMedicationsTitle = null;
        java.lang.String invalidAllergiesNotesMessage = null;
        java.lang.String medicalChecklistTitle = null;
        java.lang.String invalidMedicalConditionsNotesMessage = null;
        java.lang.String allergiesReactionsPlaceholder = null;
        java.lang.String preferredTimezoneTitle = null;
        java.lang.String governmentIssuedPhotoIdTitle = null;
        java.lang.String invalidGenderMessage = null;
        java.lang.String heightTitle = null;
        java.lang.String lastNameTitle = null;
        java.lang.String firstNameTitle = null;
        java.lang.String allergiesReactionsInstructionTitle = null;
        java.lang.String invalidPostalCodeMessage = null;
        java.lang.String countryTitle = null;
        java.lang.String editProfileTitle = null;
        java.lang.String medicalConditionPlaceholderTitle = null;
        java.lang.String invalidFirstNameMessage = null;
        java.lang.String weightErrorMessage = null;
        java.lang.String homeAddressTitle = null;
        java.lang.String invalidLastNameMessage = null;
        java.lang.String medicalConditionTitle = null;
        java.lang.String noMedicalConditionsTitle = null;
        java.lang.String addressStateTitle = null;
        java.lang.String saveButtonTitle = null;
        java.lang.String medicationPlaceholderTitle = null;
        java.lang.String addNewIdButtonTitle = null;
        java.lang.String noAllergiesReactionsInstructionTitle = null;
        java.lang.String invalidStreetAddressMessage = null;
        java.lang.String mobileNumberTitle = null;
        java.lang.String streetTitle = null;
        java.lang.String birthdateTitle = null;
        java.lang.String invalidMedicationsNotesMessage = null;
        java.lang.String invalidCityMessage = null;
        java.lang.String emergencyContactsAddInstructionTitle = null;
        java.lang.String cityTitle = null;
        java.lang.String emergencyContactsTitle = null;
        java.lang.String emergencyContactsInstructionTitle = null;
        java.lang.String heightErrorMessage = null;
        java.lang.String weightTitle = null;
        java.lang.String addEmergencyContactButtonTitle = null;
        java.lang.String genderTitle = null;
        java.lang.String invalidStateMessage = null;
        java.lang.String medicationTitle = null;
        // Mask 0x44010 combines the full rebind 0x40000, the state property 0x4000 and the whole
        // model 0x10. A state change alone gives 0x4000 & 0x44010, which is non-zero, so state is
        // read. A city change gives 0x2000 & 0x44010, which is 0, so this read is skipped.
        if ((dirtyFlags & 0x44010L) != 0) {
            if (model != null) {
                // read model.state
                modelState = model.getState();
            }
        }
        if ((dirtyFlags & 0x50010L) != 0) {
            if (model != null) {
                // read model.weight
                modelWeight = model.getWeight();
            }
        }
        if ((dirtyFlags & 0x42010L) != 0) {
            if (model != null) {
                // read model.city
                modelCity = model.getCity();
            }
        }
        if ((dirtyFlags & 0x60010L) != 0) {
            if (model != null) {
                // read model.height
                modelHeight = model.getHeight();
            }
        }
        if ((dirtyFlags & 0x40410L) != 0) {
            if (model != null) {
                // read model.dateOfBirth
                modelDateOfBirth = model.getDob();
            }
        }
        if ((dirtyFlags & 0x40210L) != 0) {
            if (model != null) {
                // read model.lastName
                modelLastName = model.getLastName();
            }
        }
        if ((dirtyFlags & 0x48010L) != 0) {
            if (model != null) {
                // read model.postalCode
                modelPostalCode = model.getPostal();
            }
        }
        // The country is also read when only bit 0x80 is set. The phone-number error built from it
        // depends on the localized strings too.
        if ((dirtyFlags & 0x40890L) != 0) {
            if (model != null) {
                // read model.country
                modelCountry = model.getCountry();
            }
        }
        if ((dirtyFlags & 0x41010L) != 0) {
            if (model != null) {
                // read model.streetAddress
                modelStreetAddress = model.getStreet();
            }
        }
        if ((dirtyFlags & 0x40110L) != 0) {
            if (model != null) {
                // read model.firstName
                modelFirstName = model.getFirstName();
            }
        }
        // The outer mask 0x40890 covers both the localized texts and the phone error. The inner
        // mask 0x40080 narrows this to the cases where the strings themselves may differ: a new
        // LocalizedStrings or a full rebind.
        if ((dirtyFlags & 0x40890L) != 0) {
            if ((dirtyFlags & 0x40080L) != 0) {
                // With a null LocalizedStrings every text here stays null, and the block under
                // mask 0x40080 passes those nulls to the hints, errors and titles.
                if (localizedStrings != null) {
                    // Each lookup resolves a resource string through a view's Resources and passes
                    // it to getStringByKey as the key. The resource supplies the key, and
                    // LocalizedStrings supplies the shown text.
                    invalidCountryMessage = localizedStrings.getStringByKey(nameLayout.getResources().getString(R.string.invalid_country_message));
                    editProfilePictureButtonTitle = localizedStrings.getStringByKey(errorText.getResources().getString(R.string.edit_profile_picture_button_title));
                    postalcodeTitle = localizedStrings.getStringByKey(zipLayout.getResources().getString(R.string.postalcode_title));
                    bloodTypeTitle = localizedStrings.getStringByKey(getRoot().getResources().getString(R.string.blood_type_title));
                    invalidDobMessage = localizedStrings.getStringByKey(dateLayout.getResources().getString(R.string.invalid_dob_message));
                    notOnMedicationsTitle = localizedStrings.getStringByKey(typeRadio.getResources().getString(R.string.not_on_medications_title));
                    invalidAllergiesNotesMessage = localizedStrings.getStringByKey(genderRadio.getResources().getString(R.string.invalid_allergies_notes_message));
                    medicalChecklistTitle = localizedStrings.getStringByKey(footerText.getResources().getString(R.string.medical_checklist_title));
                    invalidMedicalConditionsNotesMessage = localizedStrings.getStringByKey(countryRadio.getResources().getString(R.string.invalid_medical_conditions_notes_message));
                    allergiesReactionsPlaceholder = localizedStrings.getStringByKey(genderRadio.getResources().getString(R.string.allergies_reactions_placeholder));
                    preferredTimezoneTitle = localizedStrings.getStringByKey(getRoot().getResources().getString(R.string.preferred_timezone_title));
                    governmentIssuedPhotoIdTitle = localizedStrings.getStringByKey(getRoot().getResources().getString(R.string.government_issued_photo_id_title));
                    invalidGenderMessage = localizedStrings.getStringByKey(getRoot().getResources().getString(R.string.invalid_gender_message));
                    heightTitle = localizedStrings.getStringByKey(addressLayout.getResources().getString(R.string.height_title));
                    lastNameTitle = localizedStrings.getStringByKey(cityLayout.getResources().getString(R.string.last_name_title));
                    firstNameTitle = localizedStrings.getStringByKey(phoneLayout.getResources().getString(R.string.first_name_title));
                    allergiesReactionsInstructionTitle = localizedStrings.getStringByKey(genderRadio.getResources().getString(R.string.allergies_reactions_instruction_title));
                    invalidPostalCodeMessage = localizedStrings.getStringByKey(zipLayout.getResources().getString(R.string.invalid_postal_code_message));
                    countryTitle = localizedStrings.getStringByKey(nameLayout.getResources().getString(R.string.country_title));
                    editProfileTitle = localizedStrings.getStringByKey(toolbar.getResources().getString(R.string.edit_profile_title));
                    medicalConditionPlaceholderTitle = localizedStrings.getStringByKey(countryRadio.getResources().getString(R.string.medical_condition_placeholder_title));
                    invalidFirstNameMessage = localizedStrings.getStringByKey(phoneLayout.getResources().getString(R.string.invalid_first_name_message));
                    weightErrorMessage = localizedStrings.getStringByKey(ageLayout.getResources().getString(R.string.invalid_postal_code_message));
                    homeAddressTitle = localizedStrings.getStringByKey(actionText.getResources().getString(R.string.home_address_title));
                    invalidLastNameMessage = localizedStrings.getStringByKey(cityLayout.getResources().getString(R.string.invalid_last_name_message));
                    medicalConditionTitle = localizedStrings.getStringByKey(countryRadio.getResources().getString(R.string.medical_condition_title));
                    noMedicalConditionsTitle = localizedStrings.getStringByKey(countryRadio.getResources().getString(R.string.no_medical_conditions_title));
                    addressStateTitle = localizedStrings.getStringByKey(noteLayout.getResources().getString(R.string.address_state_title));
                    saveButtonTitle = localizedStrings.getStringByKey(toolbar.getResources().getString(R.string.save_button_title));
                    medicationPlaceholderTitle = localizedStrings.getStringByKey(typeRadio.getResources().getString(R.string.medication_placeholder_title));
                    addNewIdButtonTitle = localizedStrings.getStringByKey(subtitleText.getResources().getString(R.string.add_new_id_button_title));
                    noAllergiesReactionsInstructionTitle = localizedStrings.getStringByKey(genderRadio.getResources().getString(R.string.no_allergies_reactions_instruction_title));
                    invalidStreetAddressMessage = localizedStrings.getStringByKey(idLayout.getResources().getString(R.string.invalid_street_address_message));
                    mobileNumberTitle = localizedStrings.getStringByKey(stateLayout.getResources().getString(R.string.mobile_number_title));
                    streetTitle = localizedStrings.getStringByKey(idLayout.getResources().getString(R.string.street_title));
                    birthdateTitle = localizedStrings.getStringByKey(dateLayout.getResources().getString(R.string.birthdate_title));
                    invalidMedicationsNotesMessage = localizedStrings.getStringByKey(typeRadio.getResources().getString(R.string.invalid_medications_notes_message));
                    invalidCityMessage = localizedStrings.getStringByKey(emailLayout.getResources().getString(R.string.invalid_city_message));
                    emergencyContactsAddInstructionTitle = localizedStrings.getStringByKey(helperText.getResources().getString(R.string.emergency_contacts_add_instruction_title));
                    cityTitle = localizedStrings.getStringByKey(emailLayout.getResources().getString(R.string.city_title));
                    emergencyContactsTitle = localizedStrings.getStringByKey(getRoot().getResources().getString(R.string.emergency_contacts_title));
                    emergencyContactsInstructionTitle = localizedStrings.getStringByKey(captionText.getResources().getString(R.string.emergency_contacts_instruction_title));
                    heightErrorMessage = localizedStrings.getStringByKey(addressLayout.getResources().getString(R.string.invalid_postal_code_message));
                    weightTitle = localizedStrings.getStringByKey(ageLayout.getResources().getString(R.string.weight_title));
                    addEmergencyContactButtonTitle = localizedStrings.getStringByKey(titleText.getResources().getString(R.string.add_emergency_contact_button_title));
                    genderTitle = localizedStrings.getStringByKey(getRoot().getResources().getString(R.string.gender_title));
                    invalidStateMessage = localizedStrings.getStringByKey(noteLayout.getResources().getString(R.string.invalid_state_message));
                    medicationTitle = localizedStrings.getStringByKey(typeRadio.getResources().getString(R.string.medication_title));
                }
            }
            // Computed outside the 0x40080 check, so a country change alone (bit 0x800) still
            // rebuilds it. modelCountry may be null here when no model is bound.
            if (localizedStrings != null) {
                // phone number error with the selected country filled in
                invalidPhoneNumberMessage = localizedStrings.replaceInString(stateLayout.getResources().getString(R.string.invalid_phone_number_for_country_message), stateLayout.getResources().getString(R.string.replace_country), modelCountry);
            }
        }
        // Writes every localized hint, error, radio label and title in one block. It runs only
        // when the strings source changed or a full rebind is due.
        if ((dirtyFlags & 0x40080L) != 0) {
            this.emailLayout.setHint(cityTitle);
            MyDocsTextInputLayoutBindings.setTextInputError(this.emailLayout, invalidCityMessage);
            this.nameLayout.setHint(countryTitle);
            MyDocsTextInputLayoutBindings.setTextInputError(this.nameLayout, invalidCountryMessage);
            this.dateLayout.setHint(birthdateTitle);
            MyDocsTextInputLayoutBindings.setTextInputError(this.dateLayout, invalidDobMessage);
            this.phoneLayout.setHint(firstNameTitle);
            MyDocsTextInputLayoutBindings.setTextInputError(this.phoneLayout, invalidFirstNameMessage);
            this.addressLayout.setHint(heightTitle);
            MyDocsTextInputLayoutBindings.setTextInputError(this.addressLayout, heightErrorMessage);
            this.cityLayout.setHint(lastNameTitle);
            MyDocsTextInputLayoutBindings.setTextInputError(this.cityLayout, invalidLastNameMessage);
            this.stateLayout.setHint(mobileNumberTitle);
            this.zipLayout.setHint(postalcodeTitle);
            MyDocsTextInputLayoutBindings.setTextInputError(this.zipLayout, invalidPostalCodeMessage);
            // Each of the three MyDocRadioCheckListView views gets two option labels, an edit hint
            // and an error text through RadioCheckListBindings.
            RadioCheckListBindings.setTextRadio1(this.genderRadio, noAllergiesReactionsInstructionTitle);
            RadioCheckListBindings.setTextRadio2(this.genderRadio, allergiesReactionsInstructionTitle);
            RadioCheckListBindings.setRadioEditHint(this.genderRadio, allergiesReactionsPlaceholder);
            RadioCheckListBindings.setRadioError(this.genderRadio, invalidAllergiesNotesMessage);
            RadioCheckListBindings.setTextRadio1(this.countryRadio, noMedicalConditionsTitle);
            RadioCheckListBindings.setTextRadio2(this.countryRadio, medicalConditionTitle);
            RadioCheckListBindings.setRadioEditHint(this.countryRadio, medicalConditionPlaceholderTitle);
            RadioCheckListBindings.setRadioError(this.countryRadio, invalidMedicalConditionsNotesMessage);
            RadioCheckListBindings.setTextRadio1(this.typeRadio, notOnMedicationsTitle);
            RadioCheckListBindings.setTextRadio2(this.typeRadio, medicationTitle);
            RadioCheckListBindings.setRadioEditHint(this.typeRadio, medicationPlaceholderTitle);
            RadioCheckListBindings.setRadioError(this.typeRadio, invalidMedicationsNotesMessage);
            this.noteLayout.setHint(addressStateTitle);
            MyDocsTextInputLayoutBindings.setTextInputError(this.noteLayout, invalidStateMessage);
            this.idLayout.setHint(streetTitle);
            MyDocsTextInputLayoutBindings.setTextInputError(this.idLayout, invalidStreetAddressMessage);
            this.ageLayout.setHint(weightTitle);
            MyDocsTextInputLayoutBindings.setTextInputError(this.ageLayout, weightErrorMessage);
            // The included bindings receive their texts through their own setters. Their views
            // change when executeBindingsOn runs on them at the end of this pass.
            this.toolbarBinding.setTitle(emergencyContactsTitle);
            this.footerBinding.setTitle(governmentIssuedPhotoIdTitle);
            this.progressBinding.setDialCode(bloodTypeTitle);
            this.headerBinding.setSelectedCountry(invalidGenderMessage);
            this.headerBinding.setDialCode(genderTitle);
            this.bottomBinding.setDialCode(preferredTimezoneTitle);
            // The toolbar gets its title directly and its menu text through MyDocToolbarBindings.
            this.toolbar.setTitle(editProfileTitle);
            MyDocToolbarBindings.setMenuText(this.toolbar, saveButtonTitle);
            TextViewBindingAdapter.setText(this.titleText, addEmergencyContactButtonTitle);
            TextViewBindingAdapter.setText(this.subtitleText, addNewIdButtonTitle);
            TextViewBindingAdapter.setText(this.errorText, editProfilePictureButtonTitle);
            TextViewBindingAdapter.setText(this.helperText, emergencyContactsAddInstructionTitle);
            TextViewBindingAdapter.setText(this.captionText, emergencyContactsInstructionTitle);
            TextViewBindingAdapter.setText(this.actionText, homeAddressTitle);
            TextViewBindingAdapter.setText(this.footerText, medicalChecklistTitle);
        }
        if ((dirtyFlags & 0x42010L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputValue(this.emailLayout, modelCity);
        }
        // Listeners are attached only when the full-rebind bit is set, which the constructor
        // triggers. Passes caused by single properties do not attach them again.
        if ((dirtyFlags & 0x40000L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputListener(this.emailLayout, cityInverseListener);
            MyDocsTextInputLayoutBindings.setTextInputListener(this.dateLayout, birthdateInverseListener);
            MyDocsTextInputLayoutBindings.setTextInputListener(this.phoneLayout, firstNameInverseListener);
            MyDocsTextInputLayoutBindings.setTextInputListener(this.addressLayout, heightInverseListener);
            MyDocsTextInputLayoutBindings.setTextInputListener(this.cityLayout, lastNameInverseListener);
            MyDocsTextInputLayoutBindings.setTextInputListener(this.zipLayout, postalCodeInverseListener);
            MyDocsTextInputLayoutBindings.setTextInputListener(this.noteLayout, stateInverseListener);
            MyDocsTextInputLayoutBindings.setTextInputListener(this.idLayout, streetInverseListener);
            MyDocsTextInputLayoutBindings.setTextInputListener(this.ageLayout, weightInverseListener);
        }
        // nameLayout shows the title variable, not a model field, and has no inverse listener.
        // Edits there are not written back anywhere in this class.
        if ((dirtyFlags & 0x40040L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputValue(this.nameLayout, title);
        }
        if ((dirtyFlags & 0x40410L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputValue(this.dateLayout, modelDateOfBirth);
        }
        if ((dirtyFlags & 0x40110L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputValue(this.phoneLayout, modelFirstName);
        }
        if ((dirtyFlags & 0x60010L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputValue(this.addressLayout, modelHeight);
        }
        if ((dirtyFlags & 0x40210L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputValue(this.cityLayout, modelLastName);
        }
        // stateLayout has no value binding and no listener. It receives only the mobile-number
        // hint and this country-specific error.
        if ((dirtyFlags & 0x40890L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputError(this.stateLayout, invalidPhoneNumberMessage);
        }
        if ((dirtyFlags & 0x48010L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputValue(this.zipLayout, modelPostalCode);
        }
        if ((dirtyFlags & 0x44010L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputValue(this.noteLayout, modelState);
        }
        if ((dirtyFlags & 0x41010L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputValue(this.idLayout, modelStreetAddress);
        }
        if ((dirtyFlags & 0x50010L) != 0) {
            MyDocsTextInputLayoutBindings.setTextInputValue(this.ageLayout, modelWeight);
        }
        // The children run last, after the setters above, so they bind the values set in this
        // pass. They run on every pass, whatever bits were set.
        executeBindingsOn(headerBinding);
        executeBindingsOn(bottomBinding);
        executeBindingsOn(footerBinding);
        executeBindingsOn(progressBinding);
        executeBindingsOn(toolbarBinding);
    }
}
