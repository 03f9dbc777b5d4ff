/*
 * Holds a decimal field's value and forwards every decimal the bound view emits. Each value is
 * appended to decimalHistory, turned into an EditViewEvent by editViewEvent and emitted on
 * editViewEventListener. observeDecimalInput gets its subscription set and change stream from a
 * CachedFetcher, and the stream must be set before the call.
 */
package app.edit.epoxy;

import app.currency2.CurrencyActionFunction;
import app.adapters2.LambdaAction;
import app.adapters2.LambdaAdapter;
import app.reactive.RxUtils;

import com.selratia.base.CachedFetcher;
import com.selratia.base.ui.things.edit.view.EditViewEvent;
import tg.EditViewEvents;
import editform.DecimalFieldMapper;

import java.math.BigDecimal;
import java.util.LinkedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public final class DecimalInputModel {
    public final BigDecimal value;
    public final EditViewEvents editViewEventListener;
    public final DecimalFieldMapper editViewEvent;

    /**
     * Grows by one entry for each emitted value, in arrival order; nothing in this class removes
     * entries.
     */
    public LinkedList<BigDecimal> decimalHistory;

    public DecimalInputModel(BigDecimal value, EditViewEvents editViewEventListener, DecimalFieldMapper editViewEvent) {
        Intrinsics.checkNotNullParameter(editViewEventListener, "editViewEventListener");
        Intrinsics.checkNotNullParameter(editViewEvent, "editViewEvent");
        this.value = value;
        this.editViewEventListener = editViewEventListener;
        this.editViewEvent = editViewEvent;

        this.decimalHistory = new LinkedList<>();
    }

    public final void observeDecimalInput(CachedFetcher cachedFetcher) {
        // Records each decimal value and forwards it as an edit view event
        final class DecimalChangeHandler extends Lambda implements Function1 {
            DecimalChangeHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                BigDecimal decimal = (BigDecimal) obj;
                // The value is recorded before mapping, so it stays in the history even if the
                // mapping or the emit throws.
                decimalHistory.add(decimal);
                EditViewEvent action = (EditViewEvent) editViewEvent.invoke(decimal);
                editViewEventListener.emit(action);
                return Unit.INSTANCE;
            }
        }
        DecimalChangeHandler handler = new DecimalChangeHandler();
        // The fetcher's arg must be a CompositeSubscription and its other field the change stream,
        // or the casts fail. Clearing first keeps a repeated call from leaving two handlers that
        // would record and emit each value twice.
        CompositeSubscription subscriptions = (CompositeSubscription) cachedFetcher.arg;
        subscriptions.clear();
        Observable textChanges = (Observable) cachedFetcher.other;
        if (textChanges == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textChanges");
            throw null;
        }
        CurrencyActionFunction actionFunction = new CurrencyActionFunction(12, handler);
        RxUtils.addSubscription(subscriptions, textChanges.subscribe(new LambdaAction(17, actionFunction)));
    }
}
