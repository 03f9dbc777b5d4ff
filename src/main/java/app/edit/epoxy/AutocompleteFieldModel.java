/*
 * Binds an autocomplete text field on an Epoxy edit screen and turns what the user types or picks
 * into a stream of ValueChange values. bindView must run first. It finds the views, creates an
 * empty ArrayAdapter and builds the subscription observable. The other methods read the content,
 * label and adapter fields it sets, and throw UninitializedPropertyAccessException while those are
 * still null. Typed text is debounced, ignored until it first differs from the first text seen,
 * and then paired with the latest drop-down pick, so each ValueChange says whether the text equals
 * a picked item. setOptions replaces the suggestions, while applyInputType and setLabelText set
 * the keyboard and the hint.
 */
package app.edit.epoxy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;

import app.adapters2.LambdaAdapter;
import app.agenda.Builders;
import inputs.TextInputType;
import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;

import com.airbnb.epoxy.EpoxyHolder;
import com.selratia.base.R;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.view.ChoiceLabelFormatter;
import com.selratia.base.ui.things.edit.view.FloatingErrorLayout;
import com.selratia.base.widget.EditScreenLayout;

import java.util.ArrayList;
import java.util.List;

public final class AutocompleteFieldModel extends EpoxyHolder {
    /**
     * Suggestion list for the drop-down. bindView creates it empty, setOptions refills it, and
     * ItemMapper reads it to turn a click position into its text.
     */
    public ArrayAdapter<String> adapter;
    public AutoCompleteTextView content;
    public FloatingErrorLayout errorLayout;
    public EditScreenLayout label;
    /**
     * bindView assembles this observable but does not subscribe to it, so nothing flows until a
     * caller subscribes.
     */
    public rx.Observable<ValueChange> subscription;
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * One emitted field value: the text (null when blank) and whether it matches the drop-down
     * item picked most recently.
     */
    public static final class ValueChange {
        public final boolean dropDownOption;
        public final String value;

        public ValueChange(String str, boolean z8) {
            this.value = str;
            this.dropDownOption = z8;
        }

        /**
         * Two values are equal when the text (compared null-safely) and the drop-down flag both
         * match.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ValueChange)) {
                return false;
            }
            ValueChange valueChange = (ValueChange) obj;
            String str = this.value;
            if (Intrinsics.areEqual(str, valueChange.value)) {
                return this.dropDownOption == valueChange.dropDownOption;
            }
            return false;
        }

        /**
         * Mixes the text hash with the Boolean hash values. For example, "ab" with dropDownOption
         * true gives 3105 * 31 + 1231 = 97486, and a null value counts as 0.
         */
        @Override
        public final int hashCode() {
            String str = this.value;
            int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
            return (this.dropDownOption ? 1231 : 1237) + iHashCode;
        }

        @Override
        public final String toString() {
            StringBuilder sb2 = new StringBuilder("ValueChange(value=");
            sb2.append(this.value);
            sb2.append(", dropDownOption=");
            return Builders.joinBoolean(sb2, this.dropDownOption, ')');
        }
    }

    /**
     * Must run before every other method here, because each of them dereferences fields assigned
     * in this method. The views are looked up by ID, so the item layout must contain the content,
     * label and error views with these types or the casts fail.
     */
    @Override
    public final void bindView(View itemView) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        View viewFindViewById = itemView.findViewById(R.id.edit_text_content);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.content = (AutoCompleteTextView) viewFindViewById;
        View viewFindViewById2 = itemView.findViewById(R.id.edit_screen_layout);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        this.label = (EditScreenLayout) viewFindViewById2;
        View viewFindViewById3 = itemView.findViewById(R.id.error_layout);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        this.errorLayout = (FloatingErrorLayout) viewFindViewById3;
        AutoCompleteTextView autoCompleteTextView = this.content;
        if (autoCompleteTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
        Context context = autoCompleteTextView.getContext();
        // The adapter starts over an empty, mutable list so that setOptions can later clear it and
        // addAll into it.
        this.adapter = new ArrayAdapter<>(context, R.layout.autocomplete_dropdown_item, new ArrayList<>());
        AutoCompleteTextView autoCompleteTextView2 = this.content;
        if (autoCompleteTextView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
        // Typed text
        rx.Observable observableWithStrategy = RxUtils.toObservableWithStrategy(com.jakewharton.rxbinding2.widget.RxTextView.afterTextChangeEvents(autoCompleteTextView2), io.reactivex.BackpressureStrategy.LATEST);
        // Each after-text-change event becomes the text, or null when it is blank. This one text
        // stream feeds both inputs of the combineLatest below.
        rx.Observable observableShareLatest = ObservableExtensionsKt.shareLatest(observableWithStrategy.map(new LambdaAdapter(7, new TextMapper())));
        // Lets ValueChangeCombiner push null into the selection stream after each emission, so a
        // pick marks only the next combined text.
        rx.subjects.BehaviorSubject selectedItemSubject = rx.subjects.BehaviorSubject.create();
        AutoCompleteTextView autoCompleteTextView3 = this.content;
        if (autoCompleteTextView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
        // Items picked from the drop-down
        rx.Observable observableWithStrategy2 = RxUtils.toObservableWithStrategy(com.jakewharton.rxbinding2.widget.RxAutoCompleteTextView.itemClickEvents(autoCompleteTextView3), io.reactivex.BackpressureStrategy.LATEST);
        // startWith(null) gives withLatestFrom a selection to read before any click, so typed text
        // is emitted even when nothing was ever picked.
        rx.Observable observableH = rx.Observable.merge(selectedItemSubject, observableWithStrategy2.map(new LambdaAdapter(8, new ItemMapper()))).startWith((Object) null);
        rx.internal.operators.OperatorDistinctUntilChanged changeFilter = rx.internal.operators.OperatorDistinctUntilChanged.instance();
        // Drops a repeated selection, such as the same item picked twice with no reset between the
        // picks. After the reset to null, picking that item again passes once more.
        rx.Observable selectedItems = observableH.lift(changeFilter);
        // Pairs the first text seen with every later text. For example, a field opened with "Acme"
        // and edited to "Acm" yields ("Acme", "Acm").
        rx.Observable textPairs = rx.Observable.combineLatest(observableShareLatest.first(), observableShareLatest, new LambdaAdapter(9, PairCombiner.INSTANCE));
        rx.Scheduler scheduler = rx.schedulers.Schedulers.computation();
        // Waits for a 300 pause on the computation scheduler, then drops any pair equal to the one
        // just before it, so a burst of keystrokes yields one value. Because text passes through
        // this delay, a click that arrives within it is already the latest selection when that
        // text is combined.
        rx.Observable debounced = ObservableExtensionsKt.debounce(textPairs, scheduler, 300L).lift(changeFilter);
        // Skips pairs while the current text equals the first one, so the value already in the
        // field is not reported as a change. Once one pair differs, skipping stops for good, so
        // going back to "Acme" after "Acm" is still emitted.
        rx.Observable filtered = debounced.lift(new rx.internal.operators.OperatorSkipWhile<>(rx.internal.operators.OperatorSkipWhile.toPredicate2((rx.functions.Func1) new LambdaAdapter(10, PairEqualityMapper.INSTANCE))));
        // Keeps only the current text of each pair.
        rx.Observable texts = filtered.map(new LambdaAdapter(11, SecondValueSelector.INSTANCE));
        // Combines each text with the latest selection. For example, after picking "Acme Inc", the
        // text "Acme Inc" gives ValueChange("Acme Inc", true), while "Acme" gives
        // ValueChange("Acme", false).
        this.subscription = texts.withLatestFrom(selectedItems, new LambdaAdapter(12, new ValueChangeCombiner(selectedItemSubject)));
        AutoCompleteTextView autoCompleteTextView4 = this.content;
        if (autoCompleteTextView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
        ArrayAdapter<String> arrayAdapter = this.adapter;
        // The drop-down is attached to the same adapter instance that ItemMapper and setOptions
        // use.
        if (arrayAdapter != null) {
            autoCompleteTextView4.setAdapter(arrayAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    /**
     * Maps each TextInputType to Android input-type flags. For example, NUMBER becomes the number
     * class with the decimal flag, so "3.5" can be typed.
     */
    public final void applyInputType(TextInputType inputType) {
        Intrinsics.checkNotNullParameter(inputType, "inputType");
        switch (inputType) {
            case TEXT:
                AutoCompleteTextView autoCompleteTextView = this.content;
                if (autoCompleteTextView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("content");
                    throw null;
                }
                autoCompleteTextView.setInputType(InputType.TYPE_CLASS_TEXT);
                return;
            case NUMBER:
                AutoCompleteTextView autoCompleteTextView2 = this.content;
                if (autoCompleteTextView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("content");
                    throw null;
                }
                autoCompleteTextView2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                return;
            case PHONE:
                AutoCompleteTextView autoCompleteTextView3 = this.content;
                if (autoCompleteTextView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("content");
                    throw null;
                }
                autoCompleteTextView3.setInputType(InputType.TYPE_CLASS_PHONE);
                return;
            case EMAIL:
                AutoCompleteTextView autoCompleteTextView4 = this.content;
                if (autoCompleteTextView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("content");
                    throw null;
                }
                autoCompleteTextView4.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                return;
            case URI:
                AutoCompleteTextView autoCompleteTextView5 = this.content;
                if (autoCompleteTextView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("content");
                    throw null;
                }
                autoCompleteTextView5.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
                return;
            case MULTILINE_TEXT:
                AutoCompleteTextView autoCompleteTextView6 = this.content;
                if (autoCompleteTextView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("content");
                    throw null;
                }
                // Multiline text also capitalizes the first letter of each sentence.
                autoCompleteTextView6.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                return;
            // Any other TextInputType leaves the current input type as it is.
            default:
                return;
        }
    }

    /**
     * Formats the label with the field's resources and passes it, with the flag unchanged, to the
     * layout's hint.
     */
    public final void setLabelText(FieldLabel labelText, boolean z8) {
        Intrinsics.checkNotNullParameter(labelText, "labelText");
        EditScreenLayout editScreenLayout = this.label;
        if (editScreenLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("label");
            throw null;
        }
        AutoCompleteTextView autoCompleteTextView = this.content;
        if (autoCompleteTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
        Resources resources = autoCompleteTextView.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        editScreenLayout.setHintText(ChoiceLabelFormatter.format(labelText, resources), z8);
    }

    /**
     * Replaces every suggestion with options. With a non-empty list and the flag set, it refilters
     * by the current text and opens the drop-down; otherwise it closes the drop-down, so an empty
     * list always hides it.
     */
    public final void setOptions(List<String> options, boolean z8) {
        Intrinsics.checkNotNullParameter(options, "options");
        ArrayAdapter<String> arrayAdapter = this.adapter;
        if (arrayAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        arrayAdapter.clear();
        ArrayAdapter<String> arrayAdapter2 = this.adapter;
        if (arrayAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        arrayAdapter2.addAll(options);
        // When options is empty or the flag is false, control falls through to the dismissDropDown
        // call below.
        if (!options.isEmpty() && z8) {
            ArrayAdapter<String> arrayAdapter3 = this.adapter;
            if (arrayAdapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            Filter filter = arrayAdapter3.getFilter();
            AutoCompleteTextView autoCompleteTextView = this.content;
            if (autoCompleteTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
            Editable text = autoCompleteTextView.getText();
            // Blank or missing text filters with null, which ArrayAdapter treats as no prefix, so
            // every option stays listed. Otherwise the options are filtered by the typed text.
            filter.filter((text == null || kotlin.text.StringsKt.isBlank(text)) ? null : text.toString());
            AutoCompleteTextView autoCompleteTextView2 = this.content;
            if (autoCompleteTextView2 != null) {
                autoCompleteTextView2.showDropDown();
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
        }
        AutoCompleteTextView autoCompleteTextView3 = this.content;
        if (autoCompleteTextView3 != null) {
            autoCompleteTextView3.dismissDropDown();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
    }

    /**
     * Builds the (first text, current text) pair for combineLatest.
     */
    public static final class PairCombiner extends Lambda implements Function2 {
        public static final PairCombiner INSTANCE = new PairCombiner(2);

        public PairCombiner(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object o, Object o1) {
            String str = (String) o;
            String str2 = (String) o1;
            return new Pair<>(str, str2);
        }
    }

    /**
     * Returns true while both texts in the pair are equal, which skipWhile uses to drop the
     * unchanged starting value. areEqual also treats two nulls as equal.
     */
    public static final class PairEqualityMapper extends Lambda implements Function1 {
        public static final PairEqualityMapper INSTANCE = new PairEqualityMapper(1);

        public PairEqualityMapper(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object o) {
            Pair pair = (Pair) o;
            return Boolean.valueOf(Intrinsics.areEqual(pair.getFirst(), pair.getSecond()));
        }
    }

    /**
     * Unwraps the current text from the pair.
     */
    public static final class SecondValueSelector extends Lambda implements Function1 {
        public static final SecondValueSelector INSTANCE = new SecondValueSelector(1);

        public SecondValueSelector(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object o) {
            return (String) ((Pair) o).getSecond();
        }
    }

    /**
     * Produces the ValueChange for a text and the latest selection, and resets the selection as a
     * side effect.
     */
    public static final class ValueChangeCombiner extends Lambda implements Function2 {
        public final rx.subjects.BehaviorSubject<String> subject;

        public ValueChangeCombiner(rx.subjects.BehaviorSubject<String> selectedItemSubject) {
            super(2);
            this.subject = selectedItemSubject;
        }

        @Override
        public final Object invoke(Object o, Object o1) {
            String str3 = (String) o;
            String str2 = (String) o1;
            // Clearing the selection here means a later edit of the picked text reports
            // dropDownOption false unless a new item is clicked.
            this.subject.onNext(null);
            // A null selection never matches, so text typed with no pick always gives false, even
            // when the text is also null.
            return new ValueChange(str3, str2 != null && Intrinsics.areEqual(str3, str2));
        }
    }

    /**
     * Turns a drop-down click into the item text at that position among the adapter's currently
     * listed, filtered items.
     */
    final class ItemMapper extends Lambda implements Function1 {

        ItemMapper() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            com.jakewharton.rxbinding2.widget.AdapterViewItemClickEvent event = (com.jakewharton.rxbinding2.widget.AdapterViewItemClickEvent) o;
            ArrayAdapter<String> arrayAdapter = AutocompleteFieldModel.this.adapter;
            if (arrayAdapter != null) {
                return arrayAdapter.getItem(event.position());
            }
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    final class TextMapper extends Lambda implements Function1 {

        TextMapper() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            Editable editableA = ((com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent) o).editable();
            // Whitespace-only text such as "  " becomes null, so blank fields and empty fields
            // produce the same value.
            return (editableA == null || kotlin.text.StringsKt.isBlank(editableA)) ? null : editableA.toString();
        }
    }
}
