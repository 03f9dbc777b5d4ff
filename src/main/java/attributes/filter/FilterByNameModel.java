/*
 * An Epoxy list row that holds a name filter field. The holder turns the EditText's text changes
 * into one shared observable and shows a clear button only while there is text. The model
 * subscribes the listener to that stream on bind and drops the subscription on unbind. Values
 * reach the listener through a map step built on TrimmedTextMapper and a distinct-until-changed
 * filter.
 */
package attributes.filter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;

import rx.Observable;
import rx.Subscription;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyHolder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.subscriptions.CompositeSubscription;

import app.list.items.ViewClickListener;

import app.permissions.callsandtext.CallsAndTextLambdas;

import kotlin.Unit;

import rx.internal.operators.OperatorDistinctUntilChanged;

import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;

public final class FilterByNameModel extends EpoxyModelWithHolder {
    /**
     * Receives each mapped filter text that differs from the one delivered before it.
     */
    public final Function1 onTextChanged;

    public FilterByNameModel(Function1 contactSelectionListener) {
        // Every instance uses model id 0.
        super(0L);
        this.onTextChanged = contactSelectionListener;
    }

    /**
     * Each of Epoxy's untyped entry points casts its argument and then forwards to the typed
     * holder logic or repeats it, so a holder of another type fails with ClassCastException.
     */
    @Override
    public final void bind(Object obj) {
        bind((FilterByNameHolder) obj);
    }

    @Override
    public final int getDefaultLayout() {
        return com.selratia.base.R.layout.working_add_attribute_filter_by_name;
    }

    /**
     * Lets Epoxy save and restore this view's state, so the typed filter text survives view
     * recycling.
     */
    @Override
    public final boolean shouldSaveViewState() {
        return true;
    }

    @Override
    public final void unbind(Object obj) {
        FilterByNameHolder filterByNameHolder = (FilterByNameHolder) obj;
        Intrinsics.checkNotNullParameter(filterByNameHolder, "holder");
        // CompositeSubscription.clear unsubscribes the listener subscription but leaves the set
        // usable, so the next bind can add a new one.
        filterByNameHolder.disposables.clear();
    }

    @Override
    public final void bind(EpoxyHolder holder) {
        bind((FilterByNameHolder) holder);
    }

    @Override
    public final EpoxyHolder createNewHolder(ViewParent viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Only builds an empty holder; Epoxy fills it in through bindView.
        return new FilterByNameHolder();
    }

    @Override
    public final void unbind(EpoxyHolder holder) {
        FilterByNameHolder filterByNameHolder = (FilterByNameHolder) holder;
        Intrinsics.checkNotNullParameter(filterByNameHolder, "holder");
        filterByNameHolder.disposables.clear();
    }

    /**
     * Binds the holder's text stream to the listener; it needs the holder's bindView(View) to have run
     * first.
     */
    public final void bind(FilterByNameHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Function1 onTextChanged = this.onTextChanged;
        Intrinsics.checkNotNullParameter(onTextChanged, "onTextChanged");
        Observable contentChangeEvents = holder.contentChangeEvents;
        // contentChangeEvents is set only in FilterByNameHolder.bindView, so binding before that throws
        // here.
        if (contentChangeEvents == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentChangeEvents");
            throw null;
        }
        // Each bind adds one subscription to disposables, and only unbind removes it, so bind and
        // unbind must alternate for the listener to fire once per change.
        Subscription subscription = ObservableExtensionsKt.subscribeOnMain(contentChangeEvents.map(new CallsAndTextLambdas(7, TrimmedTextMapper.INSTANCE)::transform).lift(OperatorDistinctUntilChanged.instance()), new TextChangedCallback(onTextChanged));
        RxUtils.addSubscription(holder.disposables, subscription);
    }

    /**
     * Holds the views and subscriptions for one row. The content, clear and contentChangeEvents
     * fields stay null until bindView fills them. The checks in bind and in the updater turn a
     * read before then into UninitializedPropertyAccessException.
     */
    public static final class FilterByNameHolder extends EpoxyHolder {
        public Observable<String> contentChangeEvents;
        public ImageView clear;
        public EditText content;
        /**
         * Holds the subscriptions owned by the current bind; every unbind empties it.
         */
        public final CompositeSubscription disposables = new CompositeSubscription();
        private final CompositeSubscription clearDisposables = new CompositeSubscription();

        @Override
        public final void bindView(View view) {
            Intrinsics.checkNotNullParameter(view, "itemView");
            // Both views must exist in the inflated layout; a missing id throws here rather than
            // later.
            View findViewById = view.findViewById(com.selratia.base.R.id.filter_by_name);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.content = (EditText) findViewById;
            View findViewById2 = view.findViewById(com.selratia.base.R.id.clear);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            this.clear = (ImageView) findViewById2;
            EditText editText = this.content;
            if (editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }

            // Shows the clear button only while there is text to clear.
            final class ClearVisibilityUpdater extends Lambda implements Function1 {
                ClearVisibilityUpdater() {
                    super(1);
                }

                @Override
                public final Object invoke(Object obj) {
                    String text = (String) obj;
                    Intrinsics.checkNotNullParameter(text, "it");
                    View clearView = FilterByNameHolder.this.clear;
                    if (clearView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("clear");
                        throw null;
                    }
                    clearView.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
                    return Unit.INSTANCE;
                }
            }

            // This one observable feeds both the clear-button updater below and the listener
            // subscribed in bind, with ContentTextMapper turning each event into its String.
            Observable shareLatest = ObservableExtensionsKt.shareLatest(RxUtils.toObservableWithStrategy(com.jakewharton.rxbinding2.widget.RxTextView.textChangeEvents(editText), io.reactivex.BackpressureStrategy.LATEST).map(new CallsAndTextLambdas(6, ContentTextMapper.INSTANCE)::transform));
            this.contentChangeEvents = shareLatest;
            // This subscription sits in its own set that unbinding does not clear, so the clear
            // button visibility keeps following the text across rebinds.
            Subscription subscription = ObservableExtensionsKt.subscribeOnMain(shareLatest, new ClearVisibilityUpdater());
            RxUtils.addSubscription(this.clearDisposables, subscription);
            ImageView imageView = this.clear;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clear");
                throw null;
            }
            imageView.setOnClickListener(new ViewClickListener(2, this));
        }
    }
}
