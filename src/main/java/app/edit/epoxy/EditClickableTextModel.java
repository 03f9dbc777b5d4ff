/*
 * Binds a text row of an Epoxy-driven edit form. The model holds the label, text, caption, hint,
 * error, icon and events, and bind copies them onto the views that EditTextViewHolder looked up. A
 * present label selects a different layout, and some holder views may be absent, so bind
 * null-checks those before use. Taps leave the row through EditViewEvents: the secondary action
 * icon emits primaryEvent and the clear button emits secondaryEvent, each through an
 * EditEventClickListener. Equality covers the displayed values and flags, so models that differ
 * only in their events or listener compare equal.
 */
package app.edit.epoxy;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.agenda.Builders;
import tg.EditViewEvents;
import app.list.items.ViewClickListener;
import com.selratia.base.R;
import com.selratia.base.ui.filtering2.single_filter_ui.view.BaseEpoxyModel;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.model.FieldMessage;
import com.selratia.base.ui.things.edit.view.ChoiceLabelFormatter;
import com.selratia.base.ui.things.edit.view.EditViewEvent;
import com.selratia.base.ui.things.edit.view.FloatingErrorLayout;
import com.selratia.base.widget.EditScreenLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class EditClickableTextModel extends BaseEpoxyModel<EditTextViewHolder> {
    public final FieldLabel label;
    public final String caption;
    public final EditViewEvents eventListener;
    public final FieldMessage error;
    public final FieldLabel.StringResourceLabel hintLabel;
    public final boolean showLabel;
    public final EditViewEvent.Click clickEvent;
    public final boolean clickable;
    /**
     * Drawable resource id for the secondary action icon; when null, bind passes resource id 0
     * instead.
     */
    public final Integer iconRes;
    /**
     * Emitted by the secondary action icon; it also decides that icon's visibility and whether the
     * container gets the themed background.
     */
    public final EditViewEvent primaryEvent;
    /**
     * Emitted by the clear button; when null, the button gets no listener.
     */
    public final EditViewEvent secondaryEvent;
    /**
     * Controls only the clear button's visibility; its listener comes from secondaryEvent.
     */
    public final boolean clearVisible;
    public final String text;

    /**
     * Short form for a row without label, caption, error, icon or events: showLabel and
     * clearVisible are false, so the layout without a label is used and the clear button stays
     * hidden.
     */
    public EditClickableTextModel(long j2, String str, EditViewEvents editViewEvents, FieldLabel.StringResourceLabel stringResourceLabel, EditViewEvent.Click clickEvent, boolean z10) {
        this(j2, null, str, null, editViewEvents, null, stringResourceLabel, false, clickEvent, z10, null, null, null, false);
    }

    /**
     * Arguments map in order to label, text, caption, listener, error, hint, showLabel,
     * clickEvent, clickable, iconRes, primaryEvent, secondaryEvent and clearVisible. The listener
     * and clickEvent must be non-null or the Kotlin check throws.
     */
    public EditClickableTextModel(long j2, FieldLabel fieldLabel, String str, String str2, EditViewEvents editViewEvents, FieldMessage fieldMessage, FieldLabel.StringResourceLabel stringResourceLabel, boolean z10, EditViewEvent.Click clickEvent, boolean z11, Integer num, EditViewEvent editViewEvent, EditViewEvent editViewEvent2, boolean z12) {
        super(j2);
        Intrinsics.checkNotNullParameter(editViewEvents, "editViewEventListener");
        Intrinsics.checkNotNullParameter(clickEvent, "clickEvent");
        this.label = fieldLabel;
        this.text = str;
        this.caption = str2;
        this.eventListener = editViewEvents;
        this.error = fieldMessage;
        this.hintLabel = stringResourceLabel;
        this.showLabel = z10;
        this.clickEvent = clickEvent;
        this.clickable = z11;
        this.iconRes = num;
        this.primaryEvent = editViewEvent;
        this.secondaryEvent = editViewEvent2;
        this.clearVisible = z12;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z10 = false;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditClickableTextModel)) {
            return false;
        }
        if (super.equals(obj)) {
            EditClickableTextModel editTextModel2 = (EditClickableTextModel) obj;
            // Events are not compared. Changing only these does
            // not rebind an equal model.
            if (Intrinsics.areEqual(this.label, editTextModel2.label) && Intrinsics.areEqual(this.text, editTextModel2.text) && Intrinsics.areEqual(this.caption, editTextModel2.caption) && Intrinsics.areEqual(this.error, editTextModel2.error) && Intrinsics.areEqual(this.hintLabel, editTextModel2.hintLabel) && this.showLabel == editTextModel2.showLabel && Intrinsics.areEqual(this.iconRes, editTextModel2.iconRes) && this.clickable == editTextModel2.clickable && this.clearVisible == editTextModel2.clearVisible) {
                z10 = true;
            }
        }
        return z10;
    }

    @Override
    public final int getDefaultLayout() {
        // A null label selects the layout without a label; bind then skips the label step because
        // there is no label to show.
        return this.label == null ? R.layout.edit_view_text_layout : R.layout.edit_view_text_with_label_layout;
    }

    @Override
    public final int hashCode() {
        // Folds in label, text, caption, error, the hint's labelResId, showLabel and iconRes with
        // factor 31. clickable and clearVisible take part in equals but not in the hash, and
        // iconRes is added as its raw int value.
        int iHashCode = super.hashCode() * 31;
        FieldLabel fieldLabel = this.label;
        int iHashCode2 = (iHashCode + (fieldLabel != null ? fieldLabel.hashCode() : 0)) * 31;
        String str = this.text;
        int iHashCode3 = (iHashCode2 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.caption;
        int iHashCode4 = (iHashCode3 + (str2 != null ? str2.hashCode() : 0)) * 31;
        FieldMessage fieldMessage = this.error;
        int iHashCode5 = (iHashCode4 + (fieldMessage != null ? fieldMessage.hashCode() : 0)) * 31;
        FieldLabel.StringResourceLabel stringResourceLabel = this.hintLabel;
        int iHashBoolean = Builders.hashBoolean((iHashCode5 + (stringResourceLabel != null ? Integer.hashCode(stringResourceLabel.labelResId) : 0)) * 31, 31, this.showLabel);
        Integer num = this.iconRes;
        return iHashBoolean + (num != null ? num.intValue() : 0);
    }

    @Override
    public final EditTextViewHolder createNewHolder(ViewParent parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The holder starts empty; Epoxy fills its views through bindView before bind runs.
        return new EditTextViewHolder();
    }

    @Override
    public final void bind(EditTextViewHolder editTextViewHolder) {
        EditScreenLayout editScreenLayout;
        FloatingErrorLayout floatingErrorLayout;
        Intrinsics.checkNotNullParameter(editTextViewHolder, "holder");
        FieldLabel fieldLabel = this.label;
        // The floating label is set only when the model has a label and the inflated layout
        // provided screenLayout; the resources are taken from the content view.
        if (fieldLabel != null && (editScreenLayout = editTextViewHolder.screenLayout) != null) {
            View view = editTextViewHolder.content;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
            Resources resources = view.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            editScreenLayout.setHintText(ChoiceLabelFormatter.format(fieldLabel, resources), this.showLabel);
        }
        TextView textView = editTextViewHolder.content;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
        textView.setText(this.text);
        View view2 = editTextViewHolder.caption;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("caption");
            throw null;
        }
        String str = this.caption;
        // Only a null caption hides the view; an empty string leaves it visible but blank.
        view2.setVisibility(str != null ? View.VISIBLE : View.GONE);
        TextView textView2 = editTextViewHolder.caption;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("caption");
            throw null;
        }
        textView2.setText(str);
        TextView textView3 = editTextViewHolder.content;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
        FieldLabel.StringResourceLabel stringResourceLabel = this.hintLabel;
        String hint;
        // Without a hint label the hint is set to null, which clears a hint left by an earlier
        // bind of a recycled holder.
        if (stringResourceLabel != null) {
            Resources resources2 = textView3.getResources();
            Intrinsics.checkNotNullExpressionValue(resources2, "getResources(...)");
            hint = ChoiceLabelFormatter.format(stringResourceLabel, resources2);
        } else {
            hint = null;
        }
        textView3.setHint(hint);
        FieldMessage fieldMessage = this.error;
        // The error is passed to showMessage only when the layout has an error view, and it is
        // passed even when it is null.
        if ((floatingErrorLayout = editTextViewHolder.errorLayout) != null) {
            ChoiceLabelFormatter.showMessage(floatingErrorLayout, fieldMessage);
        }
        boolean z10 = this.clickable;
        // A non-clickable row gets a null listener, which replaces a listener set by an earlier
        // bind. The same flag enables or disables both the text and its container.
        ViewClickListener viewClickListener = z10 ? new ViewClickListener(9, this) : null;
        View view3 = editTextViewHolder.container;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("container");
            throw null;
        }
        view3.setOnClickListener(viewClickListener);
        TextView textView4 = editTextViewHolder.content;
        if (textView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
        textView4.setEnabled(z10);
        View view4 = editTextViewHolder.container;
        if (view4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("container");
            throw null;
        }
        view4.setEnabled(z10);
        EditViewEvent editViewEvent = this.primaryEvent;
        // The secondary action icon emits primaryEvent through mode 1 of EditEventClickListener;
        // without a primary event its listener is cleared.
        EditEventClickListener editEventClickListener = editViewEvent != null ? new EditEventClickListener(this, editViewEvent, 1) : null;
        ImageView imageView = editTextViewHolder.secondaryAction;
        if (imageView != null) {
            imageView.setOnClickListener(editEventClickListener);
        }
        ImageView imageView2 = editTextViewHolder.secondaryAction;
        if (imageView2 != null) {
            Integer num = this.iconRes;
            imageView2.setImageResource(num != null ? num.intValue() : 0);
        }
        // The secondary action is hidden without an event, or for a clear event while there is no text
        String str2 = this.text;
        // For example, a ValueCleared event with text "  " gives 0 and the icon is hidden. The
        // same event with "abc" gives 1 and the icon is visible. Any other event gives 1, even
        // when the text is null.
        int i10 = (editViewEvent == null || ((editViewEvent instanceof EditViewEvent.ValueCleared) && (str2 == null || StringsKt.isBlank(str2)))) ? 0 : 1;
        ImageView imageView3 = editTextViewHolder.secondaryAction;
        if (imageView3 != null) {
            imageView3.setVisibility(i10 != 0 ? View.VISIBLE : View.GONE);
        }
        // With no primary event, or with a clear event, the container shows the themed background.
        // That background is set only when the container has none, so an existing one is kept. Any
        // other primary event removes the background.
        if (editViewEvent == null || (editViewEvent instanceof EditViewEvent.ValueCleared)) {
            LinearLayout linearLayout = editTextViewHolder.container;
            if (linearLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("container");
                throw null;
            }
            if (linearLayout.getBackground() == null) {
                LinearLayout linearLayout2 = editTextViewHolder.container;
                if (linearLayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("container");
                    throw null;
                }
                // This drawable comes from the EditFormSpinner style and is resolved in the
                // holder's bindView.
                Drawable drawable = editTextViewHolder.background;
                if (drawable == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spinnerBackground");
                    throw null;
                }
                linearLayout2.setBackground(drawable);
            }
        } else {
            LinearLayout linearLayout3 = editTextViewHolder.container;
            if (linearLayout3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("container");
                throw null;
            }
            linearLayout3.setBackground(null);
        }
        ImageView imageView4 = editTextViewHolder.clearButton;
        if (imageView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clearButton");
            throw null;
        }
        // The clear button's visibility follows clearVisible alone; its click handling is set
        // separately from secondaryEvent below.
        imageView4.setVisibility(this.clearVisible ? View.VISIBLE : View.GONE);
        EditViewEvent editViewEvent2 = this.secondaryEvent;
        // The clear button emits secondaryEvent through mode 0 of EditEventClickListener; a null
        // event clears the listener.
        EditEventClickListener editEventClickListener2 = editViewEvent2 != null ? new EditEventClickListener(this, editViewEvent2, 0) : null;
        ImageView imageView5 = editTextViewHolder.clearButton;
        if (imageView5 != null) {
            imageView5.setOnClickListener(editEventClickListener2);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("clearButton");
            throw null;
        }
    }
}
