/*
 * Binds a screening-detail screen built from five included result rows plus a toolbar. The
 * constructor maps 15 slots, registers the five row bindings as contained and schedules a full
 * rebind. In executeBindings, a LocalizedStrings model supplied through setModel or setVariable is
 * turned into five row titles and the toolbar title. mDirtyFlags, guarded by the instance lock, is
 * the state shared by the setter, the row change callbacks and executeBindings, and each row's own
 * bindings run after this binding's titles are written.
 */
package com.garlero.mydoc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garlero.mydoc.R;

public class ScreeningDetailBinding extends ToolbarGuidelineBinding  {

    /**
     * All five rows are item_screen_result includes inside the container at slot 2, placed in
     * slots 3–7, so mapBindings builds a binding for each row instead of storing a plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id rather than by tag go to slots 8–14; the root is slot 0 and the tagged
     * toolbar is slot 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    // bits 0-4: included result rows, bit 5: model, bit 6: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(2, 
            new String[] {"item_screen_result", "item_screen_result", "item_screen_result", "item_screen_result", "item_screen_result"},
            new int[] {3, 4, 5, 6, 7},
            new int[] {R.layout.item_screen_result, R.layout.item_screen_result, R.layout.item_screen_result, R.layout.item_screen_result, R.layout.item_screen_result});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_vertical_center, 8);
        sViewsWithIds.put(R.id.line_result_Top, 9);
        sViewsWithIds.put(R.id.line_ref_top, 10);
        sViewsWithIds.put(R.id.line_health_screening_notes_top, 11);
        sViewsWithIds.put(R.id.line_description, 12);
        sViewsWithIds.put(R.id.line_med_link, 13);
        sViewsWithIds.put(R.id.txt_med_link, 14);
    }

    public ScreeningDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ScreeningDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 5 local fields, one per included row, matching the ids 0–4 that onFieldChange
        // handles. The row bindings at slots 3–7 are passed as ConstraintTextBinding.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (com.garlero.mydoc.databinding.ConstraintTextBinding) bindings[7]
            , (com.garlero.mydoc.databinding.ConstraintTextBinding) bindings[5]
            , (com.garlero.mydoc.databinding.ConstraintTextBinding) bindings[6]
            , (com.garlero.mydoc.databinding.ConstraintTextBinding) bindings[3]
            , (com.garlero.mydoc.databinding.ConstraintTextBinding) bindings[4]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[9]
            , (com.garlero.mydoc.common_views.MyDocToolbar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            );
        // Registers each row as contained so it is rebound with this binding; executeBindings
        // calls executeBindingsOn for all five.
        setContainedBinding(this.itemThird);
        setContainedBinding(this.itemFifth);
        setContainedBinding(this.itemFirst);
        setContainedBinding(this.itemSecond);
        setContainedBinding(this.itemFourth);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-rebind bit and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 6 alone triggers the title block through the 0x60 mask; each row is then
                // invalidated separately so its own bindings rerun too.
                mDirtyFlags = 0x40L;
        }
        itemSecond.invalidateAll();
        itemFourth.invalidateAll();
        itemFifth.invalidateAll();
        itemFirst.invalidateAll();
        itemThird.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding has any bit set or any row still has unbound
            // work; the checks stop at the first hit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemSecond.hasPendingBindings()) {
            return true;
        }
        if (itemFourth.hasPendingBindings()) {
            return true;
        }
        if (itemFifth.hasPendingBindings()) {
            return true;
        }
        if (itemFirst.hasPendingBindings()) {
            return true;
        }
        if (itemThird.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 34 is accepted, and it is routed to setModel; other ids return false. A
        // value that is not a LocalizedStrings throws ClassCastException at the cast.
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
            // Bit 5 is the model bit, one of the two bits in the 0x60 mask that recomputes all
            // labels.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner to all five rows so they share this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        itemSecond.setLifecycleOwner(lifecycleOwner);
        itemFourth.setLifecycleOwner(lifecycleOwner);
        itemFifth.setLifecycleOwner(lifecycleOwner);
        itemFirst.setLifecycleOwner(lifecycleOwner);
        itemThird.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids map to rows in the order third, fifth, first, second, fourth, and each row
        // gets its own dirty bit, 0x1 through 0x10, in that same order.
        switch (localFieldId) {
            case 0 :
                return onChangeItemThird((com.garlero.mydoc.databinding.ConstraintTextBinding) object, fieldId);
            case 1 :
                return onChangeItemFifth((com.garlero.mydoc.databinding.ConstraintTextBinding) object, fieldId);
            case 2 :
                return onChangeItemFirst((com.garlero.mydoc.databinding.ConstraintTextBinding) object, fieldId);
            case 3 :
                return onChangeItemSecond((com.garlero.mydoc.databinding.ConstraintTextBinding) object, fieldId);
            case 4 :
                return onChangeItemFourth((com.garlero.mydoc.databinding.ConstraintTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemThird(com.garlero.mydoc.databinding.ConstraintTextBinding ItemThird, int fieldId) {
        // Only fieldId 0 sets the row's bit; any other id returns false and requests nothing. The
        // same rule holds in the four handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemFifth(com.garlero.mydoc.databinding.ConstraintTextBinding ItemFifth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemFirst(com.garlero.mydoc.databinding.ConstraintTextBinding ItemFirst, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemSecond(com.garlero.mydoc.databinding.ConstraintTextBinding ItemSecond, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemFourth(com.garlero.mydoc.databinding.ConstraintTextBinding ItemFourth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so bits set during this
        // pass schedule a new pass rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String screenDescriptionLabel = null;
        java.lang.String screenRefValuesLabel = null;
        java.lang.String toolbarTitle = null;
        com.garlero.mydoc.localization.LocalizedStrings Model = mModel;
        java.lang.String screenResultValuesLabel = null;
        java.lang.String healthScreeningNotesLabel = null;
        java.lang.String screenAFlagLabel = null;

        // The mask 0x60 is the model bit 0x20 combined with the full-rebind bit 0x40. Example: a
        // change in the second row alone leaves 0x8, and 0x8 & 0x60 = 0, so the labels are neither
        // recomputed nor rewritten, but the rows' own bindings still run at the end.
        if ((dirtyFlags & 0x60L) != 0) {



                // A null model leaves all six labels null, and they are still written to the rows
                // and the toolbar below.
                if (Model != null) {
                    // Row labels read their key resources through the root view's Resources, and
                    // the toolbar title reads its key through the toolbar's; each key is then
                    // resolved by getStringByKey.
                    healthScreeningNotesLabel = Model.getStringByKey(getRoot().getResources().getString(R.string.health_screening_notes_title));
                    screenResultValuesLabel = Model.getStringByKey(getRoot().getResources().getString(R.string.health_screening_result_title));
                    toolbarTitle = Model.getStringByKey(this.toolbar.getResources().getString(R.string.settings_title));
                    screenRefValuesLabel = Model.getStringByKey(getRoot().getResources().getString(R.string.health_screening_reference_range_title));
                    screenDescriptionLabel = Model.getStringByKey(getRoot().getResources().getString(R.string.description_title));
                    screenAFlagLabel = Model.getStringByKey(getRoot().getResources().getString(R.string.health_screening_abnormal_flag_title));

                }
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Each label goes to a fixed row: third gets the description, fifth the abnormal flag,
            // first the notes, second the result values and fourth the reference range.
            this.itemThird.setTitle(screenDescriptionLabel);
            this.itemFifth.setTitle(screenAFlagLabel);
            this.itemFirst.setTitle(healthScreeningNotesLabel);
            this.itemSecond.setTitle(screenResultValuesLabel);
            this.itemFourth.setTitle(screenRefValuesLabel);
            this.toolbar.setTitle(toolbarTitle);
        }
        // Each row's pending bindings run after its title has been set, so a new title reaches the
        // row's views in this same pass.
        executeBindingsOn(itemSecond);
        executeBindingsOn(itemFourth);
        executeBindingsOn(itemFifth);
        executeBindingsOn(itemFirst);
        executeBindingsOn(itemThird);
    }
}
