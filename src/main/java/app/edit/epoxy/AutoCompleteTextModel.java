/*
 * Binds one autocomplete text field row in an Epoxy list to its holder. It pushes the text, input
 * type, suggestions, label, message and focus into the holder's views, then subscribes to the
 * holder's value-change stream. Each change the user makes is appended to previousValues, turned
 * into an EditViewEvent through editViewEvent and emitted on editViewEventListener. When a new
 * model replaces this one on the same holder, the two-argument bind takes the oldest recorded
 * change from the old model to decide whether its own text may overwrite the field. unbind clears
 * the holder's subscriptions so the old model stops recording.
 */
package app.edit.epoxy;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import app.adapters2.LambdaAction;
import app.adapters2.LambdaAdapter;
import app.reactive.RxUtils;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.selratia.base.R;
import com.selratia.base.ui.filtering2.single_filter_ui.view.BaseEpoxyModel;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.model.FieldMessage;
import com.selratia.base.ui.things.edit.view.ChoiceLabelFormatter;
import com.selratia.base.ui.things.edit.view.EditViewEvent;
import com.selratia.base.ui.things.edit.view.FloatingErrorLayout;
import tg.EditViewEvents;
import inputs.TextInputType;
import editform.TextFieldMapper;

import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import rx.Observable;
import rx.subscriptions.CompositeSubscription;
import app.agenda.Builders;

public final class AutoCompleteTextModel extends BaseEpoxyModel<AutocompleteFieldModel> {
    public final FieldLabel.StringResourceLabel label;
    public final String text;
    public final TextInputType inputType;
    public final List<String> suggestions;
    public final EditViewEvents editViewEventListener;
    public final FieldMessage editViewModel;
    public final boolean labelVisible;
    public final TextFieldMapper editViewEvent;
    public final boolean requestFocusOnBind;

    /**
     * Changes the user made while this model was bound, oldest first. The handler in observeInput
     * fills it, and the next model's two-argument bind drains it one entry at a time.
     */
    public final LinkedList<AutocompleteFieldModel.ValueChange> previousValues;

    public AutoCompleteTextModel(long id, FieldLabel.StringResourceLabel label, String text, TextInputType inputType, List suggestions,
                                 EditViewEvents editViewEventListener, FieldMessage editViewModel, boolean labelVisible, TextFieldMapper editViewEvent,
                                 boolean requestFocusOnBind) {
        super(id);
        // label, text and editViewModel are not checked and may be null; bind then skips the label
        // and passes a null message on to showMessage.
        Intrinsics.checkNotNullParameter(inputType, "inputType");
        Intrinsics.checkNotNullParameter(suggestions, "suggestions");
        Intrinsics.checkNotNullParameter(editViewEventListener, "editViewEventListener");
        Intrinsics.checkNotNullParameter(editViewEvent, "editViewEvent");

        this.label = label;
        this.text = text;
        this.inputType = inputType;
        this.suggestions = suggestions;
        this.editViewEventListener = editViewEventListener;
        this.editViewModel = editViewModel;
        this.labelVisible = labelVisible;
        this.editViewEvent = editViewEvent;
        this.requestFocusOnBind = requestFocusOnBind;

        previousValues = new LinkedList<>();
    }

    @Override
    public final boolean equals(Object other) {
        // Identity only: a freshly built model never equals the one it replaces, so Epoxy's diff
        // counts every rebuild as a change and rebinds with the previous model, which the
        // two-argument bind needs to see pending input.
        return this == other;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.edit_view_auto_complete_text_layout;
    }

    @Override
    public final int hashCode() {
        return (super.hashCode() * 31) + (text != null ? text.hashCode() : 0);
    }

    @Override
    public final void unbind(AutocompleteFieldModel autocompleteFieldModel) {
        Intrinsics.checkNotNullParameter(autocompleteFieldModel, "holder");
        // Dropping the subscription stops this model's handler from appending to its
        // previousValues or emitting events once the row is recycled or rebound.
        autocompleteFieldModel.subscriptions.clear();
    }

    @Override
    public final AutocompleteFieldModel createNewHolder(ViewParent viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The parent is not used beyond the null check.
        return new AutocompleteFieldModel();
    }

    @Override
    public final void bind(AutocompleteFieldModel autocompleteFieldModel) {
        Intrinsics.checkNotNullParameter(autocompleteFieldModel, "holder");
        // Full bind with no earlier model to compare against: the model's text always replaces
        // what the field shows, and setOptions gets false.
        autocompleteFieldModel.applyInputType(inputType);
        TextView content = autocompleteFieldModel.content;
        if (content == null) {
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
        content.setText(text);
        autocompleteFieldModel.setOptions(suggestions, false);
        FieldLabel.StringResourceLabel stringResourceLabel = label;
        if (stringResourceLabel != null) {
            autocompleteFieldModel.setLabelText(stringResourceLabel, labelVisible);
        }
        FloatingErrorLayout errorLayout = autocompleteFieldModel.errorLayout;
        if (errorLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("error");
            throw null;
        }
        ChoiceLabelFormatter.showMessage(errorLayout, editViewModel);
        // observeInput clears any earlier subscription before adding its own, so each holder has
        // one active handler.
        observeInput(autocompleteFieldModel);
        if (requestFocusOnBind) {
            View contentView = autocompleteFieldModel.content;
            if (contentView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
            contentView.requestFocus();
        }
    }

    @Override
    public final void bind(AutocompleteFieldModel autocompleteFieldModel, EpoxyModel<?> epoxyModel) {
        Intrinsics.checkNotNullParameter(autocompleteFieldModel, "holder");
        Intrinsics.checkNotNullParameter(epoxyModel, "previouslyBoundModel");

        autocompleteFieldModel.applyInputType(inputType);

        InputValue inputValue;
        // The cast requires the previous model to be of this same class, or it throws
        // ClassCastException. removeFirst mutates that old model and takes only its oldest change;
        // any later ones stay in its list.
        LinkedList<AutocompleteFieldModel.ValueChange> linkedList = ((AutoCompleteTextModel) epoxyModel).previousValues;
        if (linkedList.isEmpty()) {
            inputValue = InputValue.EmptyInput.INSTANCE;
        }
        else {
            AutocompleteFieldModel.ValueChange previousValue = linkedList.removeFirst();
            // Example: a change with value "Paris" and dropDownOption true becomes
            // DropDownOption("Paris"), while a typed "Par" with the flag false becomes
            // TextInput("Par"); either one keeps the model's text from overwriting the field.
            if (previousValue.dropDownOption) {
                inputValue = new InputValue.DropDownOption(previousValue.value);
            }
            else {
                inputValue = new InputValue.TextInput(previousValue.value);
            }
        }
        InputValue newValue = inputValue;

        // only restore the model's text when no user input is pending
        if (Intrinsics.areEqual(newValue, InputValue.EmptyInput.INSTANCE)) {
            TextView content = autocompleteFieldModel.content;
            if (content == null) {
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
            content.setText(text);
        }
        // The second argument is true only for pending typed text. TextInput gives true, while
        // DropDownOption and EmptyInput give false, the same value the first bind passes.
        autocompleteFieldModel.setOptions(suggestions, newValue instanceof InputValue.TextInput);

        FieldLabel.StringResourceLabel stringResourceLabel = label;
        if (stringResourceLabel != null) {
            autocompleteFieldModel.setLabelText(stringResourceLabel, labelVisible);
        }

        FloatingErrorLayout errorLayout = autocompleteFieldModel.errorLayout;
        if (errorLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("error");
            throw null;
        }
        ChoiceLabelFormatter.showMessage(errorLayout, editViewModel);

        if (requestFocusOnBind) {
            View contentView = autocompleteFieldModel.content;
            if (contentView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
            contentView.requestFocus();
        }

        // Resubscribing makes the handler write into this model's previousValues, so the model
        // that replaces this one next reads the changes made under this one.
        observeInput(autocompleteFieldModel);
    }

    public final void observeInput(AutocompleteFieldModel autocompleteFieldModel) {
        // Records each value change and forwards it as an edit view event
        final class ValueChangeHandler extends Lambda implements Function1 {
            ValueChangeHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                AutocompleteFieldModel.ValueChange value = (AutocompleteFieldModel.ValueChange) obj;
                Intrinsics.checkNotNullParameter(value, "value");
                // The change is recorded before it is mapped and emitted, so it stays in the
                // history even if the mapping or the emit throws.
                previousValues.add(value);
                EditViewEvent action = (EditViewEvent) editViewEvent.invoke(value.value);
                editViewEventListener.emit(action);
                return Unit.INSTANCE;
            }
        }
        ValueChangeHandler handler = new ValueChangeHandler();
        CompositeSubscription subscriptions = autocompleteFieldModel.subscriptions;
        // Clearing first means a call on every bind replaces the earlier handler instead of
        // stacking a second one that would record and emit each change twice.
        subscriptions.clear();
        Observable textChanges = autocompleteFieldModel.subscription;
        // The holder's change stream must already be set, so the holder's views have to be bound
        // before this runs.
        if (textChanges == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textChanges");
            throw null;
        }
        ValueChangeForwarder forwarder = new ValueChangeForwarder(handler);
        RxUtils.addSubscription(subscriptions, textChanges.subscribe(new LambdaAction(6, forwarder)));
    }

    /**
     * The result of reading one pending change in the two-argument bind: nothing pending, typed
     * text, or a picked suggestion.
     */
    public abstract static class InputValue {

        public static final class EmptyInput extends InputValue {
            /**
             * A single shared instance with no equals override, so the areEqual check against
             * INSTANCE works by reference.
             */
            public static final EmptyInput INSTANCE;

            static {
                INSTANCE = new EmptyInput();
            }
        }

        public static final class TextInput extends InputValue {
            public final String value;

            public TextInput(String str) {
                value = str;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof TextInput)) {
                    return false;
                }
                // Null-safe comparison: two TextInputs holding null are equal. A DropDownOption
                // with the same string is never equal, because the instanceof check fails first.
                return Intrinsics.areEqual(value, ((TextInput) obj).value);
            }

            @Override
            public final int hashCode() {
                // Consistent with equals: equal values give equal hashes, and a null value hashes
                // to 0.
                return value == null ? 0 : value.hashCode();
            }

            @Override
            public final String toString() {
                return Builders.appendClosing(new StringBuilder("TextInput(value="), value, ')');
            }
        }

        public static final class DropDownOption extends InputValue {
            public final String value;

            public DropDownOption(String str) {
                value = str;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof DropDownOption)) {
                    return false;
                }
                // Same rule as TextInput: equal only to another DropDownOption whose value
                // matches, with null counting as equal to null.
                return Intrinsics.areEqual(value, ((DropDownOption) obj).value);
            }

            @Override
            public final int hashCode() {
                return value == null ? 0 : value.hashCode();
            }

            @Override
            public final String toString() {
                return Builders.appendClosing(new StringBuilder("DropDownOption(value="), value, ')');
            }
        }
    }

}
