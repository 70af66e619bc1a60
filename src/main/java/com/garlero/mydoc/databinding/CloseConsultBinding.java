/*
 * Holds typed references to a layout's views: seven check-item includes, three groups, seven text
 * views, a divider and two layout containers, plus a bindable view model. The constructor only
 * stores what a concrete binding passes in and forwards the local field count to ViewDataBinding,
 * and setViewModel is left abstract. ConsultDetailsBinding keeps one of these as a contained
 * binding and passes it the same view model during each of its binding passes.
 */
package com.garlero.mydoc.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.localization.LocalizedStrings;

public abstract class CloseConsultBinding extends ViewDataBinding {
    @NonNull
    public final CheckItemBinding buttonFifth;
    @NonNull
    public final CheckItemBinding buttonFirst;
    @NonNull
    public final CheckItemBinding buttonFourth;
    @NonNull
    public final CheckItemBinding buttonSecond;
    @NonNull
    public final CheckItemBinding buttonSeventh;
    @NonNull
    public final CheckItemBinding buttonSixth;
    @NonNull
    public final CheckItemBinding buttonThird;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final View dividerView;
    @NonNull
    public final AppCompatTextView footerText;
    @NonNull
    public final Group groupFirst;
    @NonNull
    public final Group groupSecond;
    @NonNull
    public final Group groupThird;
    @NonNull
    public final AppCompatTextView hintText;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView valueText;
    @Bindable
    protected LocalizedStrings mViewModel;

    /**
     * Arguments arrive in a fixed positional order that differs from the field order, so callers
     * must match it exactly; swapping two arguments of the same type still compiles but binds the
     * wrong views.
     */
    protected CloseConsultBinding(final Object bindingComponent, final View root, final int localFieldCount, final ConstraintLayout rootLayout, final LinearLayout containerLayout, final CheckItemBinding buttonFirst, final CheckItemBinding buttonSecond, final Group groupFirst, final Group groupSecond, final CheckItemBinding buttonThird, final Group groupThird, final CheckItemBinding buttonFourth, final CheckItemBinding buttonFifth, final CheckItemBinding buttonSixth, final CheckItemBinding buttonSeventh, final AppCompatTextView titleText, final AppCompatTextView subtitleText, final AppCompatTextView labelText, final AppCompatTextView valueText, final AppCompatTextView hintText, final AppCompatTextView statusText, final AppCompatTextView footerText, final View dividerView) {
        // localFieldCount sizes the slots ViewDataBinding keeps for observed local fields.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.groupFirst = groupFirst;
        this.groupSecond = groupSecond;
        this.buttonThird = buttonThird;
        this.groupThird = groupThird;
        this.buttonFourth = buttonFourth;
        this.buttonFifth = buttonFifth;
        this.buttonSixth = buttonSixth;
        this.buttonSeventh = buttonSeventh;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.statusText = statusText;
        this.footerText = footerText;
        this.dividerView = dividerView;
    }

    /**
     * ConsultDetailsBinding calls this from its binding pass, passing null as well when its own
     * view model is null.
     */
    public abstract void setViewModel(@Nullable final LocalizedStrings p0);
}
