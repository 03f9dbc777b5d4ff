/*
 * Shows a deal's total ordered value as text. start subscribes to the account's orders-enabled
 * stream and switches each emission to a deal consumption fetch. It then drops repeats, moves
 * delivery to the main thread, formats each value and pushes the text to the view. stop clears the
 * subscription; since each start adds a new subscription to the same composite, start and stop
 * should be called in pairs.
 */
package app.ordervalue;

import android.content.res.Resources;

import app.bookings2.FunctionWrapper;
import kotlin.jvm.internal.Lambda;
import app.deals3.DealSyncLambda;
import app.engage.sequencepicker.DispatchingCallback;
import app.reactive.RxUtils;
import app.bookings.ui.PercentageCalculator;
import app.shared.MoneyFormatter;
import app.shared.OrdersEnabledSource;
import app.shared.ResourcesMoneyFormatter;

import rx.Observable;
import rx.Subscription;

import com.selratia.base.CachedFetcher;
import com.selratia.base.ui.bookings.common.Money;

import deals.DealConsumption;
import deals.Lifecycle;
import deals.TextCallback;

import kotlin.jvm.functions.Function1;

import rx.android.schedulers.AndroidSchedulers;

import rx.subscriptions.CompositeSubscription;

import kotlin.Unit;

import rx.internal.operators.OperatorDistinctUntilChanged;
import rx.internal.util.RxRingBuffer;

import java.math.BigDecimal;

public final class TotalOrderedValuePresenter implements Lifecycle {
    public final Resources resources;
    public final TextCallback view;
    public final CachedFetcher account;
    public final MoneyFormatter formatter;
    public final ResourcesMoneyFormatter resourceProvider;
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public TotalOrderedValuePresenter(Resources resources, TextCallback view, CachedFetcher account, MoneyFormatter formatter, ResourcesMoneyFormatter resourceProvider) {
        this.resources = resources;
        this.view = view;
        this.account = account;
        this.formatter = formatter;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public final void start() {
        // account.arg is cast to OrdersEnabledSource, so the fetcher must hold one.
        Observable source = ((OrdersEnabledSource) this.account.arg).observeEnabled();
        Observable fetched = source.flatMap(new FunctionWrapper(6, new DealSyncLambda(this.account, 1)));
        int bufferSize = RxRingBuffer.SIZE;
        // Skips emissions equal to the previous one, so the view is not updated for an unchanged
        // value.
        Observable lifted = fetched.lift(OperatorDistinctUntilChanged.instance());
        // Delivers on the Android main thread with the RxRingBuffer buffer size, because the
        // subscriber updates the view.
        Observable observed = lifted.observeOn(AndroidSchedulers.mainThread(), bufferSize);
        Observable orderedValueObservable = observed.map(new DispatchingCallback(9, new FormatTotal()));
        // Errors go to a callback built around the presenter itself.
        Subscription subscription = orderedValueObservable.subscribe(new DispatchingCallback(10, new TextConsumer())::callAction, new DispatchingCallback(11, this)::callAction);
        RxUtils.add(this.subscriptions, subscription);
    }

    /**
     * Adapts formatOrderedValue to the map step of the stream.
     */
    public final class FormatTotal extends Lambda implements Function1 {
        public FormatTotal() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            DealConsumption dealConsumption = (DealConsumption) obj;
            return TotalOrderedValuePresenter.formatOrderedValue(TotalOrderedValuePresenter.this, dealConsumption);
        }
    }

    // Formats the ordered value, adding the ordered percentage when the deal value is positive.
    private static String formatOrderedValue(TotalOrderedValuePresenter totalOrderedValuePresenter, DealConsumption dealConsumption) {
        // A null consumption maps to null text, which the view receives unchanged.
        if (dealConsumption == null) {
            return null;
        }
        String formattedAmount = totalOrderedValuePresenter.formatter.formatAmount(dealConsumption.consumptionValue);
        Money money = dealConsumption.dealValue;
        // When the deal value is above 0, the formatted consumption and the ordered_percent text
        // built from percentOf(consumed, deal) fill total_ordered_value. With a deal value of 0 or
        // less, only the formatted consumption is returned and percentOf is not called.
        if (money.getAmount().compareTo(BigDecimal.ZERO) > 0) {
            Object[] totalArgs = new Object[2];
            totalArgs[0] = formattedAmount;
            Object[] percentArgs = new Object[1];
            BigDecimal consumedAmount = dealConsumption.consumptionValue.getAmount();
            BigDecimal dealAmount = money.getAmount();
            percentArgs[0] = PercentageCalculator.percentOf(consumedAmount, dealAmount);
            totalArgs[1] = totalOrderedValuePresenter.resourceProvider.resources.getString(com.selratia.base.R.string.ordered_percent, percentArgs);
            formattedAmount = totalOrderedValuePresenter.resources.getString(com.selratia.base.R.string.total_ordered_value, totalArgs);
        }
        return formattedAmount;
    }

    /**
     * Forwards each formatted string, null included, to the view's onText.
     */
    public final class TextConsumer extends Lambda implements Function1 {
        public TextConsumer() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            String text = (String) obj;
            TotalOrderedValuePresenter.this.view.onText(text);
            return Unit.INSTANCE;
        }
    }

    @Override
    public final void stop() {
        // clear unsubscribes the current subscriptions but keeps the composite usable, so start
        // can run again later.
        this.subscriptions.clear();
    }
}
