/*
 * Binds localized strings and fixed colors into a screen with two card-image includes, two
 * list-with-title includes, a toolbar and a footer text view. The constructor maps the inflated
 * tree into a ten-slot array, passes those entries to the parent constructor, registers the four
 * includes as contained bindings and ends with invalidateAll. Setters and child-change callbacks
 * only OR bits into mDirtyFlags under the instance lock and request a rebind. executeBindings
 * later reads and clears those bits, chooses which view updates to run, then has each include run
 * its own bindings.
 */
package com.garlero.mydoc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.garlero.mydoc.R;
import com.garlero.mydoc.common_views.MyDocToolbar;
import com.garlero.mydoc.common_views.MyDocsLoadingSpin;
import com.garlero.mydoc.localization.LocalizedStrings;
import com.google.android.material.textview.MaterialTextView;

public class CareNetworkBinding extends ProfileOverviewBinding {

    /**
     * Declares the four layouts included inside view slot 2; it is filled in the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the two view ids that carry no binding expression onto slots 8 and 9 of the bindings
     * array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit set of pending work: bits 0 to 3 record changes reported by the four includes, bit 4 a
     * new view model and bit 5 a full invalidation. It starts at -1 (all bits set), but the
     * constructor's invalidateAll call overwrites it with bit 5 alone.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView2;

    public CareNetworkBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Ten is the slot count: 0 to 3 are views of this layout, 4 to 7 the included bindings,
        // and 8 and 9 the id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, CareNetworkBinding.sIncludes, CareNetworkBinding.sViewsWithIds));
    }

    private CareNetworkBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The local field count of 4 matches the four ids handled in onFieldChange; array entries
        // are cast by position, so slot numbers here must agree with the static tables.
        super(bindingComponent, root, 4,
                (CardImageBinding) bindings[5],
                (CardImageBinding) bindings[4],
                (ListWithTitleBinding) bindings[6],
                (ListWithTitleBinding) bindings[7],
                (MyDocsLoadingSpin) bindings[9],
                (NestedScrollView) bindings[8],
                (MyDocToolbar) bindings[1],
                (MaterialTextView) bindings[3]);

        // Contained bindings report their own changes back through onFieldChange, using local ids
        // 0 to 3.
        this.setContainedBinding(this.firstSection);
        this.setContainedBinding(this.secondSection);
        this.setContainedBinding(this.upperSection);
        this.setContainedBinding(this.lowerSection);

        this.mboundView0 = (ConstraintLayout) bindings[0];
        // mapBindings finds bound views through their tags; once the reference is held, the tag is
        // cleared.
        this.mboundView0.setTag(null);

        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);

        this.toolbar.setTag(null);
        this.footerText.setTag(null);

        // Ties this binding to its root view before invalidateAll schedules the first pass, which
        // applies both colors and strings.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Every onChange handler reacts only to field id 0, marking one dirty bit and returning true;
     * any other id leaves the flags alone and returns false. This one sets bit 2 (value 4).
     */
    private boolean onChangeFirstButton(final CardImageBinding firstButton, final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0b100;
                }
                return true;
        }
        return false;
    }

    /**
     * Sets bit 0 (value 1) for local field 0.
     */
    private boolean onChangeSecondButton(final CardImageBinding secondButton, final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0b1;
                }
                return true;
        }
        return false;
    }

    /**
     * Sets bit 1 (value 2) for local field 1.
     */
    private boolean onChangeFirstGroup(final ListWithTitleBinding firstGroup, final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0b10;
                }
                return true;
        }
        return false;
    }

    /**
     * Sets bit 3 (value 8) for local field 3.
     */
    private boolean onChangeSecondGroup(final ListWithTitleBinding secondGroup, final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0b1000;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable final LocalizedStrings viewModel) {
        // A null argument is stored as well; the next pass then pushes null text into every bound
        // view. The notify id 34 is the same id setVariable accepts.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0b10000;
        }
        this.notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits and leads to another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        final LocalizedStrings viewModel = this.viewModel;
        String topFirstHeader = null;
        String topFirstLabel = null;
        String topFirstSection = null;
        String toolbarTitle = null;
        String footerTitle = null;
        String bottomFirstHeader = null;
        String bottomFirstActionText = null;
        String bottomSecondLabel = null;

        // Mask 0b110000 covers bits 4 and 5: after setViewModel alone the flags are 0b10000, and
        // 0b10000 & 0b110000 is nonzero, so texts are recomputed. Each resource string is a lookup
        // key passed to the view model, not the shown text itself.
        if ((dirtyFlags & 0b110000) != 0) {
            if (viewModel != null) {
                topFirstSection = viewModel.getStringByKey(this.getRoot().getResources().getString(R.string.care_network_my_groups_empty_title));
                topFirstLabel = viewModel.getStringByKey(this.getRoot().getResources().getString(R.string.my_groups_title));
                bottomFirstHeader = viewModel.getStringByKey(this.getRoot().getResources().getString(R.string.featured_grp_msg_title));
                bottomFirstActionText = viewModel.getStringByKey(this.getRoot().getResources().getString(R.string.public_groups_title));
                toolbarTitle = viewModel.getStringByKey(this.toolbar.getResources().getString(R.string.care_network_title));
                footerTitle = viewModel.getStringByKey(this.footerText.getResources().getString(R.string.care_network_cant_find_group_button_title));
                topFirstHeader = viewModel.getStringByKey(this.getRoot().getResources().getString(R.string.care_network_ask_health_question_button_title));
                bottomSecondLabel = viewModel.getStringByKey(this.getRoot().getResources().getString(R.string.care_network_consult_doctor_button_title));
            }
        }

        // Runs even when the view model is null, and then every text and the toolbar title are set
        // to null.
        if ((dirtyFlags & 0b110000) != 0L) {
            this.firstSection.setMessage(topFirstHeader);
            this.secondSection.setMessage(bottomSecondLabel);
            this.upperSection.setHeader(topFirstSection);
            this.upperSection.setTitle(topFirstLabel);
            this.lowerSection.setHeader(bottomFirstHeader);
            this.lowerSection.setTitle(bottomFirstActionText);
            this.toolbar.setTitle(toolbarTitle);
            TextViewBindingAdapter.setText(this.footerText, footerTitle);
        }

        // Only bit 5, set by invalidateAll, reapplies colors: 0b10000 & 0b100000 is 0, so a new
        // view model alone leaves the colors untouched.
        if ((dirtyFlags & 0b100000) != 0) {
            // Color Resources
            this.firstSection.setColorRes(
                    ViewDataBinding.getColorFromResource(
                            this.getRoot(),
                            R.color.dyellow_group_color)
            );
            this.firstSection.setLabelRes(
                    ViewDataBinding.getColorFromResource(
                            this.getRoot(),
                            R.color.yellow_group_color
                    )
            );
            this.secondSection.setColorRes(
                    ViewDataBinding.getColorFromResource(
                            this.getRoot(),
                            R.color.dblue_group_color)
            );
            this.secondSection.setLabelRes(
                    ViewDataBinding.getColorFromResource(
                            this.getRoot(),
                            R.color.blue_group_color
                    )
            );
        }

        // Runs on every pass whatever the flags, so each include applies the messages, headers,
        // titles and colors just set on it.
        ViewDataBinding.executeBindingsOn(this.secondSection);
        ViewDataBinding.executeBindingsOn(this.firstSection);
        ViewDataBinding.executeBindingsOn(this.upperSection);
        ViewDataBinding.executeBindingsOn(this.lowerSection);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any local bit is set or if any of the four includes still has
        // its own work.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.secondSection.hasPendingBindings() || this.firstSection.hasPendingBindings() || this.upperSection.hasPendingBindings() || this.lowerSection.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them, dropping earlier bits; bit 5 alone
            // is enough because both update blocks in executeBindings test it.
            this.mDirtyFlags = 0b100000L;
        }
        // The includes track their own dirty state, so each is invalidated separately.
        this.secondSection.invalidateAll();
        this.firstSection.invalidateAll();
        this.upperSection.invalidateAll();
        this.lowerSection.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Routes local ids 0 to 3 to the handler that owns the matching dirty bit; an unknown id
        // returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return this.onChangeSecondButton((CardImageBinding) object, fieldId);
            case 1:
                return this.onChangeFirstGroup((ListWithTitleBinding) object, fieldId);
            case 2:
                return this.onChangeFirstButton((CardImageBinding) object, fieldId);
            case 3:
                return this.onChangeSecondGroup((ListWithTitleBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        // Passes the same owner to each include so that their observers follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.secondSection.setLifecycleOwner(lifecycleOwner);
        this.firstSection.setLifecycleOwner(lifecycleOwner);
        this.upperSection.setLifecycleOwner(lifecycleOwner);
        this.lowerSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Only variable id 34 is accepted, and any other id returns false with no state changed. A
        // value for 34 that is not a LocalizedStrings throws ClassCastException.
        boolean variableSet = true;
        if (34 == variableId) {
            this.setViewModel((LocalizedStrings) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    static {
        // The 10 matches the slot count given to mapBindings. setIncludes(2, ...) places the four
        // includes inside view slot 2 at slots 4 to 7, with two copies of each layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        CareNetworkBinding.sIncludes.setIncludes(2, new String[]{"include_care_network_btn", "include_care_network_btn", "include_care_network_group", "include_care_network_group"}, new int[]{4, 5, 6, 7}, new int[]{R.layout.include_care_network_btn, R.layout.include_care_network_btn, R.layout.include_care_network_group, R.layout.include_care_network_group});
        sViewsWithIds = new SparseIntArray();
        CareNetworkBinding.sViewsWithIds.put(R.id.nestedScrollVw, 8);
        CareNetworkBinding.sViewsWithIds.put(R.id.loader, 9);
    }
}
