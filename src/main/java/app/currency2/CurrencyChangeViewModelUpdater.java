/*
 * Turns values from reactive streams into updates on a CurrencyChangeViewModel, with one Consumer
 * class serving four roles chosen by the kind passed to the constructor. A connectivity Boolean
 * becomes a confirmation or no-network event. A CurrencyChangeResult becomes a success, failure or
 * no-network event. A CurrencyChangeState is forwarded to the view model's state processor, and a
 * CurrencyStateChange triggers scroll-to-top. Every event goes through the view model's events
 * PublishProcessor.
 */
package app.currency2;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.ui.settings.currency.CurrencyChangeEvent;
import com.selratia.base.ui.settings.currency.CurrencyChangeState;
import com.selratia.base.ui.settings.currency.CurrencyChangeViewModel;
import kotlin.NoWhenBranchMatchedException;

public final class CurrencyChangeViewModelUpdater implements io.reactivex.functions.Consumer {
    /**
     * Picks the branch in accept. The subscriber must pass the value type that branch casts to, or
     * accept throws ClassCastException; any kind other than 0, 1 or 2 takes the last branch.
     */
    public final int kind;
    public final CurrencyChangeViewModel viewModel;

    public CurrencyChangeViewModelUpdater(CurrencyChangeViewModel currencyChangeViewModel, int i10) {
        this.kind = i10;
        this.viewModel = currencyChangeViewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                CurrencyChangeViewModel currencyChangeViewModel = this.viewModel;
                Intrinsics.checkNotNullParameter(currencyChangeViewModel, "this$0");
                // A null Boolean fails here instead of silently choosing a branch.
                Intrinsics.checkNotNull(bool);
                boolean connected = bool.booleanValue();
                io.reactivex.processors.PublishProcessor<CurrencyChangeEvent> events = currencyChangeViewModel.events;
                // For example, true emits ShowConfirmation so the user confirms before anything is
                // sent, and false emits ShowNoNetwork.
                if (connected) {
                    events.onNext(CurrencyChangeEvent.ShowConfirmation.INSTANCE);
                    return;
                } else {
                    events.onNext(CurrencyChangeEvent.ShowNoNetwork.INSTANCE);
                    return;
                }
            case 1:
                CurrencyChangeResult result = (CurrencyChangeResult) obj;
                CurrencyChangeViewModel currencyChangeViewModel2 = this.viewModel;
                Intrinsics.checkNotNullParameter(currencyChangeViewModel2, "this$0");
                // The switch below would fail on null, so the null check comes first.
                Intrinsics.checkNotNull(result);
                CurrencyChangeEvent event;
                switch (result) {
                    case SUCCESS:
                        event = CurrencyChangeEvent.ShowSuccess.INSTANCE;
                        break;
                    case FAILURE:
                        event = CurrencyChangeEvent.ShowFailure.INSTANCE;
                        break;
                    case NO_NETWORK:
                        event = CurrencyChangeEvent.ShowNoNetwork.INSTANCE;
                        break;
                    default:
                        // Guards any CurrencyChangeResult constant not listed above, so an
                        // unmapped result throws instead of emitting nothing.
                        throw new NoWhenBranchMatchedException();
                }
                currencyChangeViewModel2.events.onNext(event);
                return;
            case 2:
                CurrencyChangeState state = (CurrencyChangeState) obj;
                CurrencyChangeViewModel currencyChangeViewModel3 = this.viewModel;
                Intrinsics.checkNotNullParameter(currencyChangeViewModel3, "this$0");
                // The state is passed through unchanged and, unlike the other branches, is not
                // null-checked.
                currencyChangeViewModel3.state.onNext(state);
                return;
            default:
                // The CurrencyStateChange content is ignored, and each arrival emits exactly one
                // ScrollToTop event.
                CurrencyStateChange currencyStateChange = (CurrencyStateChange) obj;
                CurrencyChangeViewModel currencyChangeViewModel4 = this.viewModel;
                Intrinsics.checkNotNullParameter(currencyChangeViewModel4, "this$0");
                currencyChangeViewModel4.events.onNext(CurrencyChangeEvent.ScrollToTop.INSTANCE);
                return;
        }
    }
}
