/*
 * Shows a labeled text field as an Epoxy row, backed by an EditTextModel holder. A full bind sets
 * the Android input type from TextInputType, the text and input filters, the label with its
 * required marker, the error message, a text-change subscription, focus and the enabled state. The
 * bind that receives the previously bound model skips the input type and rewrites the text only
 * when the previousValues list does not show the current value at its head. That list is handed
 * from model to model, so one list follows the same view across rebinds. unbind empties the
 * holder's subscriptions.
 */
package app.edit.epoxy;

import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.selratia.base.R;
import com.selratia.base.ui.filtering2.single_filter_ui.view.BaseEpoxyModel;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.model.FieldMessage;
import com.selratia.base.ui.things.edit.view.ChoiceLabelFormatter;
import com.selratia.base.ui.things.edit.view.FloatingErrorLayout;
import app.currency2.CurrencyActionFunction;
import tg.EditViewEvents;
import inputs.TextInputType;
import editform.NumberFieldMapper;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedList;

public final class EditTextWithLabelModel extends BaseEpoxyModel {
    public final EditViewEvents eventListener;
    public final String value;
    public final TextInputType inputType;
    public final FieldLabel label;
    public final FieldMessage errorState;
    public final boolean isRequired;
    public final NumberFieldMapper changeEvent;
    public final ArrayList inputFilters;
    public final boolean autoFocus;
    public final boolean isEnabled;
    /**
     * Not final: the bind that receives the previous model replaces this list with the previous
     * model's list instead of keeping the fresh one.
     */
    public LinkedList<String> previousValues = new LinkedList<>();

    /**
     * Each bridge override only casts the holder to EditTextModel and forwards to a typed bind
     * below; a holder of any other type throws ClassCastException.
     */
    @Override
    public final void bind(EpoxyHolder epoxyHolder, EpoxyModel epoxyModel) {
        bind((EditTextModel) epoxyHolder, epoxyModel);
    }

    @Override
    public final void bind(Object obj) {
        bind((EditTextModel) obj);
    }

    @Override
    public final void bind(EpoxyHolder epoxyHolder) {
        bind((EditTextModel) epoxyHolder);
    }

    /**
     * parent is only null-checked; each call returns a new EditTextModel holder.
     */
    @Override
    public final EpoxyHolder createNewHolder(ViewParent parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new EditTextModel();
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.edit_view_edit_text_with_label_layout;
    }

    /**
     * Only the base hash and value take part. Example: base hash 2 and value "a" (hash 97) give
     * 2*31 + 97 = 159; a null value adds 0.
     */
    @Override
    public final int hashCode() {
        int hashCode = super.hashCode() * 31;
        String str = this.value;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    /**
     * Empties holder.subscriptions on unbind, so nothing held there stays tied to this model once
     * the view is recycled.
     */
    @Override
    public final void unbind(Object obj) {
        EditTextModel holder = (EditTextModel) obj;
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.subscriptions.clear();
    }

    @Override
    public final void unbind(EpoxyHolder epoxyHolder) {
        EditTextModel holder = (EditTextModel) epoxyHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.subscriptions.clear();
    }

    /**
     * Equality is identity only, so two separately built models with identical fields are never
     * equal.
     */
    @Override
    public final boolean equals(Object other) {
        return this == other;
    }

    /**
     * label, inputType, listener, changeEvent and inputFilters must be non-null; str and
     * fieldMessage are not checked and may be null.
     */
    public EditTextWithLabelModel(long id, FieldLabel label, String str, TextInputType inputType, EditViewEvents editViewEventListener, FieldMessage fieldMessage, boolean isRequired, NumberFieldMapper changeEvent, ArrayList inputFilters, boolean isEnabled, boolean autoFocus) {
        super(id);
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(inputType, "inputType");
        Intrinsics.checkNotNullParameter(editViewEventListener, "editViewEventListener");
        Intrinsics.checkNotNullParameter(changeEvent, "editViewEvent");
        Intrinsics.checkNotNullParameter(inputFilters, "inputFilters");
        this.label = label;
        this.value = str;
        this.inputType = inputType;
        this.eventListener = editViewEventListener;
        this.errorState = fieldMessage;
        this.isRequired = isRequired;
        this.changeEvent = changeEvent;
        this.inputFilters = inputFilters;
        this.isEnabled = isEnabled;
        this.autoFocus = autoFocus;
    }

    @Override
    public final void bind(Object obj, EpoxyModel epoxyModel) {
        bind((EditTextModel) obj, epoxyModel);
    }

    /**
     * Full bind, used when there is no previous model to compare against. It always rewrites the
     * text, so whatever the recycled view showed before is replaced.
     */
    public final void bind(EditTextModel holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TextInputType inputType = this.inputType;
        Intrinsics.checkNotNullParameter(inputType, "inputType");
        // Raw android.text.InputType flag values
        switch (inputType) {
            case TEXT: {
                TextView textView = holder.content;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("content");
                    throw null;
                }
                textView.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            }
            case NUMBER: {
                TextView textView = holder.content;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("content");
                    throw null;
                }
                textView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            }
            case PHONE: {
                TextView textView = holder.content;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("content");
                    throw null;
                }
                textView.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            }
            case EMAIL: {
                TextView textView = holder.content;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("content");
                    throw null;
                }
                textView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            }
            case URI: {
                TextView textView = holder.content;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("content");
                    throw null;
                }
                textView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
                break;
            }
            case MULTILINE_TEXT: {
                TextView textView = holder.content;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("content");
                    throw null;
                }
                textView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                break;
            }
            // Any TextInputType without a case here leaves the view's current input type
            // untouched.
            default:
                break;
        }
        holder.setTextAndFilters(this.value, this.inputFilters);
        holder.setLabel(this.label, this.isRequired);
        FloatingErrorLayout floatingErrorLayout = holder.errorLayout;
        // A missing errorLayout is skipped here instead of raising an error, unlike a missing
        // content view.
        if (floatingErrorLayout != null) {
            ChoiceLabelFormatter.showMessage(floatingErrorLayout, this.errorState);
        }
        // An enabled field gets a CurrencyActionFunction built around this model as its
        // text-change callback; a disabled field passes null, so no callback is attached.
        if (this.isEnabled) {
            holder.subscribeTextChanges(new CurrencyActionFunction(14, this));
        } else {
            holder.subscribeTextChanges(null);
        }
        if (this.autoFocus) {
            View content = holder.content;
            if (content == null) {
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
            content.requestFocus();
        }
        // setEnabled runs last, after any focus request, and mirrors isEnabled on every bind.
        View content2 = holder.content;
        if (content2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
        content2.setEnabled(this.isEnabled);
    }

    /**
     * Bind used when Epoxy rebinds a view that last showed previouslyBoundModel. It skips the
     * input-type switch, so the view keeps the type from its last full bind.
     */
    public final void bind(EditTextModel holder, EpoxyModel<?> previouslyBoundModel) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(previouslyBoundModel, "previouslyBoundModel");
        // previouslyBoundModel must be an EditTextWithLabelModel, or this cast throws
        // ClassCastException. From here on, both models share the same list.
        LinkedList<String> linkedList = ((EditTextWithLabelModel) previouslyBoundModel).previousValues;
        this.previousValues = linkedList;
        // The head is removed and compared case-sensitively (ignoreCase false). Example: list
        // ["12"] with value "12" keeps the text and leaves the list empty. List ["12"] with value
        // "13" removes "12", finds no match, then clears the list and resets the text. An empty
        // list always resets the text.
        if (linkedList.isEmpty() || !kotlin.text.StringsKt.equals(this.previousValues.removeFirst(), this.value, false)) {
            this.previousValues.clear();
            holder.setTextAndFilters(this.value, this.inputFilters);
        }
        // The remaining steps repeat the full bind, except that here setEnabled runs before the
        // text-change subscription is replaced.
        holder.setLabel(this.label, this.isRequired);
        FloatingErrorLayout floatingErrorLayout = holder.errorLayout;
        if (floatingErrorLayout != null) {
            ChoiceLabelFormatter.showMessage(floatingErrorLayout, this.errorState);
        }
        if (this.autoFocus) {
            View content = holder.content;
            if (content != null) {
                content.requestFocus();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
        }
        View content2 = holder.content;
        if (content2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
        content2.setEnabled(this.isEnabled);
        if (this.isEnabled) {
            holder.subscribeTextChanges(new CurrencyActionFunction(14, this));
        } else {
            holder.subscribeTextChanges(null);
        }
    }
}
