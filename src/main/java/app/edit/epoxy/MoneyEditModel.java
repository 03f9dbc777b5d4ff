/*
 * Shows a money field as an Epoxy row: a decimal amount in an edit text beside a currency spinner.
 * The holder carries a SpinnerViewHolder as presenter and a CachedFetcher whose extra is the
 * DecimalInputHelper (edit text and formatter) and whose arg is an RxJava CompositeSubscription.
 * DecimalInputModel holds the value and a history list, and DropDownModel holds the currency
 * options. A full bind always rewrites the amount text. The bind that receives the previous model
 * takes over its history list and rewrites the text only if the history head differs numerically
 * from the current value. unbind clears the composite subscription so the holder can be bound
 * again.
 */
package app.edit.epoxy;

import android.view.ViewGroup;
import android.view.ViewParent;

import app.agenda.Builders;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.selratia.base.CachedFetcher;
import com.selratia.base.R;
import com.selratia.base.ui.filtering2.single_filter_ui.view.BaseEpoxyModel;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.model.FieldMessage;
import com.selratia.base.ui.things.edit.view.ChoiceLabelFormatter;
import com.selratia.base.ui.things.edit.view.FloatingErrorLayout;
import com.selratia.base.util.DecimalInputHelper;
import app.currency2.CurrencyActionFunction;
import hashing.HashCodes;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class MoneyEditModel extends BaseEpoxyModel {
    public final DecimalInputModel valueState;
    public final DropDownModel currencyPicker;
    public final FieldLabel.StringResourceLabel label;
    /**
     * May be null: the constructor does not check it, and hashCode maps null to 0.
     */
    public final FieldMessage.Error validationEvent;
    public final boolean showLabel;
    public final boolean autoFocus;

    /**
     * Each bridge override only casts the holder to EditTextItemHolder and forwards to a typed
     * bind; any other holder type throws ClassCastException.
     */
    @Override
    public final void bind(EpoxyHolder epoxyHolder, EpoxyModel epoxyModel) {
        bind((EditTextItemHolder) epoxyHolder, epoxyModel);
    }

    @Override
    public final void bind(Object obj) {
        bind((EditTextItemHolder) obj);
    }

    @Override
    public final void bind(Object obj, EpoxyModel epoxyModel) {
        bind((EditTextItemHolder) obj, epoxyModel);
    }

    @Override
    public final void bind(EpoxyHolder epoxyHolder) {
        bind((EditTextItemHolder) epoxyHolder);
    }

    /**
     * Each holder gets its own new SpinnerViewHolder and CachedFetcher, so no state is shared
     * between rows.
     */
    @Override
    public final EpoxyHolder createNewHolder(ViewParent parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new EditTextItemHolder(new SpinnerViewHolder(), new CachedFetcher(29));
    }

    /**
     * The getClass() call only forces a NullPointerException if valueState is null. RxJava's
     * CompositeSubscription.clear unsubscribes and removes every member but leaves the composite
     * usable, so the next bind can add to it again. If arg is not a CompositeSubscription, the
     * cast throws.
     */
    @Override
    public final void unbind(Object obj) {
        EditTextItemHolder editTextItemHolder = (EditTextItemHolder) obj;
        Intrinsics.checkNotNullParameter(editTextItemHolder, "holder");
        this.valueState.getClass();
        CachedFetcher cachedFetcher = editTextItemHolder.viewModel;
        Intrinsics.checkNotNullParameter(cachedFetcher, "holder");
        ((rx.subscriptions.CompositeSubscription) cachedFetcher.arg).clear();
    }

    @Override
    public final void unbind(EpoxyHolder epoxyHolder) {
        EditTextItemHolder editTextItemHolder = (EditTextItemHolder) epoxyHolder;
        Intrinsics.checkNotNullParameter(editTextItemHolder, "holder");
        this.valueState.getClass();
        CachedFetcher cachedFetcher = editTextItemHolder.viewModel;
        Intrinsics.checkNotNullParameter(cachedFetcher, "holder");
        ((rx.subscriptions.CompositeSubscription) cachedFetcher.arg).clear();
    }

    /**
     * Full bind: the history is always cleared first, so the amount text is always rewritten from
     * value.
     */
    public final void bind(EditTextItemHolder editTextItemHolder) {
        Intrinsics.checkNotNullParameter(editTextItemHolder, "holder");
        DecimalInputModel decimalInputModel = this.valueState;
        decimalInputModel.getClass();
        CachedFetcher cachedFetcher = editTextItemHolder.viewModel;
        Intrinsics.checkNotNullParameter(cachedFetcher, "holder");
        decimalInputModel.decimalHistory.clear();
        DecimalInputHelper decimalInputHelper = (DecimalInputHelper) cachedFetcher.extra;
        // With no DecimalInputHelper in extra, the method throws at the end before touching any
        // view.
        if (decimalInputHelper != null) {
            decimalInputHelper.editText.setText(decimalInputHelper.formatter.format(decimalInputModel.value));
            // The decimal observer is attached only after the formatted text has been written.
            decimalInputModel.observeDecimalInput(cachedFetcher);
            DropDownModel dropDownModel = this.currencyPicker;
            dropDownModel.getClass();
            SpinnerViewHolder spinnerViewHolder = editTextItemHolder.presenter;
            Intrinsics.checkNotNullParameter(spinnerViewHolder, "holder");
            ArrayList arrayList = dropDownModel.options;
            // The spinner shows dropDownModel.options with selectedOption chosen, and selections
            // go to a CurrencyActionFunction built around the same DropDownModel.
            spinnerViewHolder.setChoices(dropDownModel.selectedOption, arrayList, null);
            spinnerViewHolder.setOnChoiceSelected(new CurrencyActionFunction(13, dropDownModel));
            editTextItemHolder.setLabel(this.label, this.showLabel);
            FloatingErrorLayout floatingErrorLayout = editTextItemHolder.errorLayout;
            // A null errorLayout throws "errorView", but only after the text, observer, spinner
            // and label have already been applied.
            if (floatingErrorLayout != null) {
                ChoiceLabelFormatter.showMessage(floatingErrorLayout, this.validationEvent);
                // The helper is read again for focus; both branches return, so nothing follows the
                // focus request.
                if (this.autoFocus) {
                    DecimalInputHelper decimalInputHelper2 = (DecimalInputHelper) cachedFetcher.extra;
                    if (decimalInputHelper2 != null) {
                        decimalInputHelper2.editText.requestFocus();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editValueHelper");
                        throw null;
                    }
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("errorView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("editValueHelper");
        throw null;
    }

    /**
     * The label is compared first, then the base model, then every remaining field, so any
     * difference in value state, currency picker, error, showLabel or autoFocus breaks equality.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MoneyEditModel)) {
            return false;
        }
        MoneyEditModel moneyEditModel = (MoneyEditModel) obj;
        FieldLabel.StringResourceLabel stringResourceLabel = moneyEditModel.label;
        FieldLabel.StringResourceLabel stringResourceLabel2 = this.label;
        if (!Intrinsics.areEqual(stringResourceLabel2, stringResourceLabel) || !super.equals(obj)) {
            return false;
        }
        if (Intrinsics.areEqual(this.valueState, moneyEditModel.valueState) && Intrinsics.areEqual(this.currencyPicker, moneyEditModel.currencyPicker) && Intrinsics.areEqual(this.validationEvent, moneyEditModel.validationEvent) && this.showLabel == moneyEditModel.showLabel && this.autoFocus == moneyEditModel.autoFocus) {
            return true;
        }
        return false;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.edit_view_money_layout;
    }

    /**
     * Folds the base hash, label resource id, valueState, currencyPicker, validationEvent (0 when
     * null), showLabel and autoFocus in that order; autoFocus adds 1231 for true or 1237 for
     * false.
     */
    @Override
    public final int hashCode() {
        int partialHash = (this.currencyPicker.hashCode() + ((this.valueState.hashCode() + HashCodes.combine(this.label.labelResId, super.hashCode() * 31, 31)) * 31)) * 31;
        FieldMessage.Error error = this.validationEvent;
        return Boolean.hashCode(this.autoFocus) + Builders.hashBoolean((partialHash + (error == null ? 0 : error.hashCode())) * 31, 31, this.showLabel);
    }

    /**
     * Rebind that receives the previous model. It takes over that model's history so the amount
     * text is not rewritten when it already shows the value.
     */
    public final void bind(EditTextItemHolder editTextItemHolder, EpoxyModel<?> previouslyBoundModel) {
        Intrinsics.checkNotNullParameter(editTextItemHolder, "holder");
        Intrinsics.checkNotNullParameter(previouslyBoundModel, "previouslyBoundModel");
        // previouslyBoundModel must be a MoneyEditModel, or this cast throws ClassCastException.
        MoneyEditModel moneyEditModel = (MoneyEditModel) previouslyBoundModel;
        DecimalInputModel decimalInputModel = this.valueState;
        decimalInputModel.getClass();
        CachedFetcher cachedFetcher = editTextItemHolder.viewModel;
        Intrinsics.checkNotNullParameter(cachedFetcher, "holder");
        DecimalInputModel previousValueState = moneyEditModel.valueState;
        Intrinsics.checkNotNullParameter(previousValueState, "previousModel");
        // The previous model's list is assigned to this model before it is checked, so both models
        // now share one list. Example: history [1.50] with value 1.5 removes 1.50, which compares
        // equal, so the text stays and the history is left empty.
        boolean empty = (decimalInputModel.decimalHistory = previousValueState.decimalHistory).isEmpty();
        BigDecimal value = decimalInputModel.value;
        // The text is only reset when it does not already show the current value
        refreshText: {
            if (!empty) {
                BigDecimal previous = decimalInputModel.decimalHistory.removeFirst();
                // The text is kept when the popped value is null, or when it equals the new value
                // by compareTo. With compareTo, 1.0 and 1.00 count as equal, so a trailing zero
                // typed by the user is not reformatted away. A null head skips the reset only when
                // the value is also null.
                if (previous == null ? value == null : value != null && previous.compareTo(value) == 0) {
                    break refreshText;
                }
            }
            // Reached when the history was empty or its removed head did not match. Example:
            // history [2.00, 5] with value 3 removes 2.00, finds no match, drops the 5 here, then
            // writes format(3).
            decimalInputModel.decimalHistory.clear();
            DecimalInputHelper decimalInputHelper = (DecimalInputHelper) cachedFetcher.extra;
            if (decimalInputHelper != null) {
                decimalInputHelper.editText.setText(decimalInputHelper.formatter.format(value));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("editValueHelper");
                throw null;
            }
        }
        // Runs on both paths, whether or not the text was rewritten.
        decimalInputModel.observeDecimalInput(cachedFetcher);
        // Everything from here on matches the full bind: spinner choices and callback, label,
        // error message, then optional focus, with the same errorView and editValueHelper
        // failures.
        DropDownModel dropDownModel = this.currencyPicker;
        dropDownModel.getClass();
        SpinnerViewHolder spinnerViewHolder = editTextItemHolder.presenter;
        Intrinsics.checkNotNullParameter(spinnerViewHolder, "holder");
        ArrayList arrayList = dropDownModel.options;
        spinnerViewHolder.setChoices(dropDownModel.selectedOption, arrayList, null);
        spinnerViewHolder.setOnChoiceSelected(new CurrencyActionFunction(13, dropDownModel));
        editTextItemHolder.setLabel(this.label, this.showLabel);
        FloatingErrorLayout floatingErrorLayout = editTextItemHolder.errorLayout;
        if (floatingErrorLayout != null) {
            ChoiceLabelFormatter.showMessage(floatingErrorLayout, this.validationEvent);
            if (this.autoFocus) {
                DecimalInputHelper decimalInputHelper2 = (DecimalInputHelper) cachedFetcher.extra;
                if (decimalInputHelper2 != null) {
                    decimalInputHelper2.editText.requestFocus();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("editValueHelper");
                    throw null;
                }
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("errorView");
        throw null;
    }

    /**
     * Only the label is null-checked. A null valueState or currencyPicker surfaces later as a
     * NullPointerException from getClass() in bind or unbind, or from hashCode.
     */
    public MoneyEditModel(long id, FieldLabel.StringResourceLabel stringResourceLabel, DecimalInputModel decimalInputModel, DropDownModel dropDownModel, FieldMessage.Error error, boolean showLabel, boolean autoFocus) {
        super(id);
        Intrinsics.checkNotNullParameter(stringResourceLabel, "label");
        this.label = stringResourceLabel;
        this.valueState = decimalInputModel;
        this.currencyPicker = dropDownModel;
        this.validationEvent = error;
        this.showLabel = showLabel;
        this.autoFocus = autoFocus;
    }
}
