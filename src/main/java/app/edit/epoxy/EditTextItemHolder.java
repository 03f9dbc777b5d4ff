/*
 * Prepares an edit-text form row whose input feeds a CachedFetcher. bindView attaches
 * DecimalInputHelper to the EditText, builds a filtered stream of values from its text changes,
 * and stores both results on the fetcher. It then hands the content view to the SpinnerViewHolder
 * presenter and keeps the label and error layouts. setLabel depends on bindView having run first.
 */
package app.edit.epoxy;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;

import app.adapters2.LambdaAdapter;
import io.reactivex.BackpressureStrategy;
import app.currency2.CurrencyActionFunction;
import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.selratia.base.CachedFetcher;
import com.selratia.base.R;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.view.ChoiceLabelFormatter;
import com.selratia.base.ui.things.edit.view.FloatingErrorLayout;
import com.selratia.base.util.DecimalInputHelper;
import com.selratia.base.widget.EditScreenLayout;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.Scheduler;
import rx.internal.operators.OperatorSkipWhile;
import rx.internal.operators.OperatorDistinctUntilChanged;
import rx.schedulers.Schedulers;

public final class EditTextItemHolder extends com.airbnb.epoxy.EpoxyHolder {
    public EditScreenLayout screenLayout;
    public FloatingErrorLayout errorLayout;
    /**
     * Gets the content view through findViews during bindView.
     */
    public final SpinnerViewHolder presenter;
    /**
     * Shared with the caller; bindView writes its extra and other fields.
     */
    public final CachedFetcher viewModel;

    public EditTextItemHolder(SpinnerViewHolder spinnerViewHolder, CachedFetcher cachedFetcher) {
        this.presenter = spinnerViewHolder;
        this.viewModel = cachedFetcher;
    }

    @Override
    public final void bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "itemView");
        View viewFindViewById = view.findViewById(R.id.edit_text_content);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        CachedFetcher cachedFetcher = this.viewModel;
        // View.findViewById checks the view itself first, so this lookup returns the view found
        // just above.
        EditText editText = (EditText) viewFindViewById.findViewById(R.id.edit_text_content);
        // The helper's result is kept on the fetcher's extra field; the text stream below reads
        // the same EditText.
        cachedFetcher.extra = DecimalInputHelper.attach(editText);
        // Text changes of the input, debounced on the computation scheduler
        Observable observableWithStrategy = RxUtils.toObservableWithStrategy(RxTextView.textChangeEvents(editText), BackpressureStrategy.LATEST);
        CurrencyActionFunction currencyActionFunction = new CurrencyActionFunction(11, cachedFetcher);
        // Each text change is mapped through the fetcher-bound CurrencyActionFunction and wrapped
        // with shareLatest. That stream is then subscribed to twice below.
        Observable observableShareLatest = ObservableExtensionsKt.shareLatest(observableWithStrategy.map(new LambdaAdapter(13, currencyActionFunction)));
        // Pairs the first mapped value with every value via DecimalPairCombiner, so each emission
        // carries the starting value next to the current one.
        Observable observableF = Observable.combineLatest(observableShareLatest.first(), observableShareLatest, new LambdaAdapter(14, DecimalPairCombiner.INSTANCE));
        Scheduler computationScheduler = Schedulers.computation();
        Intrinsics.checkNotNullExpressionValue(computationScheduler, "computation(...)");
        // After a 300 ms debounce and the removal of repeats, leading pairs are skipped while
        // DECIMAL_EQUALITY accepts them. Each remaining pair is reduced with DECIMAL_SECOND, and
        // the resulting stream is stored as the fetcher's other field.
        cachedFetcher.other = ObservableExtensionsKt.debounce(observableF, computationScheduler, 300L).lift(OperatorDistinctUntilChanged.instance()).lift(new OperatorSkipWhile(OperatorSkipWhile.toPredicate2((rx.functions.Func1) new LambdaAdapter(15, PairSelector.DECIMAL_EQUALITY)))).map(new LambdaAdapter(16, PairSelector.DECIMAL_SECOND));
        View viewFindViewById2 = view.findViewById(R.id.content);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        // The presenter looks up its own views inside the content view.
        this.presenter.findViews(viewFindViewById2);
        View viewFindViewById3 = view.findViewById(R.id.edit_screen_layout);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        this.screenLayout = (EditScreenLayout) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(R.id.error_layout);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");
        this.errorLayout = (FloatingErrorLayout) viewFindViewById4;
    }

    /**
     * Throws if bindView has not set screenLayout. The label is formatted with that view's
     * resources, and z10 is passed on as the show flag.
     */
    public final void setLabel(FieldLabel.StringResourceLabel stringResourceLabel, boolean z10) {
        Intrinsics.checkNotNullParameter(stringResourceLabel, "label");
        EditScreenLayout editScreenLayout = this.screenLayout;
        if (editScreenLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("labelView");
            throw null;
        }
        Resources resources = editScreenLayout.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        editScreenLayout.setHintText(ChoiceLabelFormatter.format(stringResourceLabel, resources), z10);
    }
}
