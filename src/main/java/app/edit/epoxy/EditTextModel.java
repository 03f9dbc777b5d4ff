/*
 * Holds the views of an editable text row and builds a cleaned change stream for them. bindView
 * finds the views and turns after-text-change events into textChanges, which maps blank text to
 * null and emits only once the text differs from the first text seen, debounced and without
 * repeats. setLabel and setTextAndFilters push model data into the views, and subscribeTextChanges
 * attaches a single callback to textChanges, replacing any earlier one. bindView must run before
 * the other methods, which throw when content or the stream is unset.
 */
package app.edit.epoxy;

import android.content.res.Resources;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import app.adapters2.LambdaAction;
import app.adapters2.LambdaAdapter;
import app.currency2.CurrencyActionFunction;
import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.jakewharton.rxbinding2.widget.RxTextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.selratia.base.R;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.view.ChoiceLabelFormatter;
import com.selratia.base.ui.things.edit.view.FloatingErrorLayout;
import com.selratia.base.widget.EditScreenLayout;

import io.reactivex.BackpressureStrategy;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import rx.Observable;
import rx.Scheduler;
import rx.internal.operators.OperatorSkipWhile;
import rx.internal.operators.OperatorDistinctUntilChanged;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class EditTextModel extends EpoxyHolder {
    /**
     * Built once per bindView and null until then.
     */
    public Observable<String> textChanges;
    public EditText content;
    public EditScreenLayout screenLayout;
    public FloatingErrorLayout errorLayout;

    /**
     * Owned by the holder; subscribeTextChanges clears it before each new subscription.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public final void bindView(final View itemView) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        View findViewById = itemView.findViewById(R.id.edit_text_content);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.content = (EditText) findViewById;
        // Unlike content, these two are not null-checked; setLabel skips its work when
        // screenLayout is missing.
        this.screenLayout = (EditScreenLayout) itemView.findViewById(R.id.edit_screen_layout);
        this.errorLayout = (FloatingErrorLayout) itemView.findViewById(R.id.error_layout);

        EditText editText = content;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
        // Converted to the rx Observable used below, keeping only the latest event when the
        // consumer falls behind.
        Observable events = RxUtils.toObservableWithStrategy(RxTextView.afterTextChangeEvents(editText), BackpressureStrategy.LATEST);

        // Maps blank text to null
        final class BlankToNullMapper extends Lambda implements Function1 {
            BlankToNullMapper() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                TextViewAfterTextChangeEvent textChangeEvent = (TextViewAfterTextChangeEvent) obj;
                Editable editable = textChangeEvent.editable();
                EditTextModel.this.getClass();
                // Example: an empty or all-space text maps to null, while "ab" maps to "ab".
                return editable == null || StringsKt.isBlank(editable) ? null : editable.toString();
            }
        }
        Observable shared = ObservableExtensionsKt.shareLatest(
                events.map(new LambdaAdapter(19, new BlankToNullMapper()))
        );

        // Pairs the first mapped text with each later value. Example: with a first text of "abc",
        // the first pair is ("abc", "abc"), and typing "abcd" gives ("abc", "abcd").
        Observable combined = Observable.combineLatest(
                shared.first(),
                shared,
                new LambdaAdapter(20, PairCombiner.INSTANCE)
        );

        Scheduler scheduler = Schedulers.computation();
        Intrinsics.checkNotNullExpressionValue(scheduler, "computation(...)");

        // Debounced by 300 on the computation scheduler; then a pair equal to the one just before
        // it is dropped, so a burst of typing yields at most one new pair.
        Observable debounced = ObservableExtensionsKt
                .debounce(combined, scheduler, 300L)
                .lift(OperatorDistinctUntilChanged.instance());

        // Pairs whose two sides are equal are skipped until the first differing one, and each
        // remaining pair is mapped to its current text. Example: ("abc", "abc") is dropped and
        // ("abc", "abcd") emits "abcd"; going back to "abc" later still emits, because skip-while
        // stops checking once it lets a value through.
        this.textChanges = debounced.lift(
                new OperatorSkipWhile<>(OperatorSkipWhile.toPredicate2((rx.functions.Func1) new LambdaAdapter(21, PairsEqualFunction.INSTANCE)))
        ).map(new LambdaAdapter(22, PairSecondFunction.INSTANCE));
    }

    /**
     * Does nothing when the layout has no edit_screen_layout, and throws if bindView has not set
     * content.
     */
    public final void setLabel(FieldLabel labelText, boolean required) {
        Intrinsics.checkNotNullParameter(labelText, "labelText");
        EditScreenLayout editScreenLayout = screenLayout;
        if (editScreenLayout != null) {
            EditText editText = content;
            if (editText != null) {
                Resources resources = editText.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                editScreenLayout.setHintText(ChoiceLabelFormatter.format(labelText, resources), required);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
        }
    }

    public final void setTextAndFilters(String text, ArrayList<InputFilter> filters) {
        Intrinsics.checkNotNullParameter(filters, "filters");
        EditText editText = content;
        if (editText != null) {
            // The filters go in first so that the text set next already passes through them, since
            // TextView.setText runs the current input filters.
            editText.setFilters(filters.toArray(new InputFilter[0]));
            EditText editText2 = content;
            if (editText2 != null) {
                editText2.setText(text);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
    }

    /**
     * A null callback only unsubscribes. A non-null one must be a CurrencyActionFunction or the
     * cast fails; clearing first keeps one callback active per holder.
     */
    public final void subscribeTextChanges(Function1<? super String, Unit> callback) {
        CompositeSubscription subs = subscriptions;
        subs.clear();
        if (callback != null) {
            Observable<String> observable = textChanges;
            if (observable == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textChanges");
                throw null;
            }
            RxUtils.addSubscription(subs,
                    observable.subscribe(new LambdaAction(18, new TextChangeForwarder((CurrencyActionFunction) callback)))
            );
        }
    }
}
