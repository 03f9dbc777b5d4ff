/*
 * Drives the working-list bottom bar. It shows or hides the bar, sets each action button's
 * visibility and enabled state, and turns button clicks into one stream of ManageAction values.
 * The bar is fetched lazily from the BottomBarProvider on first use and reused by every method
 * after that, so the provider must be able to supply it by then. Each of the seven buttons' clicks
 * is mapped by its own mapper object to a fixed action. These streams are merged, and the merged
 * RxJava 2 stream goes through RxUtils with the LATEST backpressure strategy to become the
 * returned observable.
 */
package app.workinglist2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import android.view.View;
import android.widget.Button;

import app.engage.ui.ManageWorkingListBottomBarBinding;

import app.filtering3.ManageAction;
import app.filtering3.ManageActionButton;

import app.geo.entities.FunctionWrapper;

import com.selratia.base.ui.working_edit.view.ManageWorkingListBottomBar;

import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public final class ManageWorkingListBarController implements ManageWorkingListBottomBarHandler {
    /**
     * Filled by BottomBarInitializer; Kotlin's default lazy is synchronized, and after the first
     * successful call its result is cached for every later use.
     */
    public final Lazy bottomBar$delegate;

    public ManageWorkingListBarController(final BottomBarProvider bottomBarProvider) {
        this.bottomBar$delegate = LazyKt.lazy(new BottomBarInitializer(bottomBarProvider));
    }

    @Override // app.workinglist2.ManageWorkingListBottomBarHandler
    public void hideBottomBar() {
        ((ManageWorkingListBottomBar) this.bottomBar$delegate.getValue()).setVisibility(View.GONE);
    }

    @Override // app.workinglist2.ManageWorkingListBottomBarHandler
    public rx.Observable<ManageAction> observeActions() {
        try {
            // Each button's clicks pass through two maps: AnyToUnit turns the click into Unit,
            // then that button's mapper turns Unit into its fixed action. For example, a
            // saveButton click becomes Unit and then ManageAction.DeleteAction.
            ManageWorkingListBottomBarBinding viewBinding = ((ManageWorkingListBottomBar) this.bottomBar$delegate.getValue()).getViewBinding();
            Button showButton = viewBinding.showButton;
            io.reactivex.Observable showClicks = com.jakewharton.rxbinding2.view.RxView.clicks(showButton);
            com.jakewharton.rxbinding2.internal.AnyToUnit toUnit = com.jakewharton.rxbinding2.internal.AnyToUnit.INSTANCE;
            io.reactivex.internal.operators.observable.ObservableMap showActions = new io.reactivex.internal.operators.observable.ObservableMap<>(new io.reactivex.internal.operators.observable.ObservableMap<>(showClicks, toUnit), new FunctionWrapper(ShowActionMapper.instance, 23));
            Button disableButton = viewBinding.disableButton;
            io.reactivex.internal.operators.observable.ObservableMap disableActions = new io.reactivex.internal.operators.observable.ObservableMap<>(new io.reactivex.internal.operators.observable.ObservableMap<>(com.jakewharton.rxbinding2.view.RxView.clicks(disableButton), toUnit), new FunctionWrapper(DisableActionMapper.instance, 24));
            Button enableButton = viewBinding.enableButton;
            io.reactivex.internal.operators.observable.ObservableMap enableActions = new io.reactivex.internal.operators.observable.ObservableMap<>(new io.reactivex.internal.operators.observable.ObservableMap<>(com.jakewharton.rxbinding2.view.RxView.clicks(enableButton), toUnit), new FunctionWrapper(EnableActionMapper.instance, 25));
            Button hideButton = viewBinding.hideButton;
            io.reactivex.internal.operators.observable.ObservableMap hideActions = new io.reactivex.internal.operators.observable.ObservableMap<>(new io.reactivex.internal.operators.observable.ObservableMap<>(com.jakewharton.rxbinding2.view.RxView.clicks(hideButton), toUnit), new FunctionWrapper(HideActionMapper.instance, 26));
            Button saveButton = viewBinding.saveButton;
            io.reactivex.internal.operators.observable.ObservableMap saveActions = new io.reactivex.internal.operators.observable.ObservableMap<>(new io.reactivex.internal.operators.observable.ObservableMap<>(com.jakewharton.rxbinding2.view.RxView.clicks(saveButton), toUnit), new FunctionWrapper(SaveActionMapper.instance, 27));
            Button cancelButton = viewBinding.cancelButton;
            io.reactivex.internal.operators.observable.ObservableMap cancelActions = new io.reactivex.internal.operators.observable.ObservableMap<>(new io.reactivex.internal.operators.observable.ObservableMap<>(com.jakewharton.rxbinding2.view.RxView.clicks(cancelButton), toUnit), new FunctionWrapper(CancelActionMapper.instance, 28));
            Button deleteButton = viewBinding.deleteButton;
            // The delete source is built in two steps, but it gets the same two maps as the
            // others.
            io.reactivex.internal.operators.observable.ObservableMap deleteClicks = new io.reactivex.internal.operators.observable.ObservableMap<>(com.jakewharton.rxbinding2.view.RxView.clicks(deleteButton), toUnit);
            FunctionWrapper deleteMapper = new FunctionWrapper(DeleteActionMapper.instance, 29);
            Iterable sources = (Iterable) CollectionsKt.listOf(new io.reactivex.Observable[]{showActions, disableActions, enableActions, hideActions, saveActions, cancelActions,
                    new io.reactivex.internal.operators.observable.ObservableMap<>(deleteClicks, deleteMapper)});
            // This is a merge over the seven sources. An ObservableFromIterable is not a
            // ScalarCallable, so the ObservableFlatMap branch runs, and clicks from every button
            // are emitted in the order they arrive.
            io.reactivex.internal.operators.observable.ObservableFromIterable fromIterable = new io.reactivex.internal.operators.observable.ObservableFromIterable<>(sources);
            int bufferSize = io.reactivex.Flowable.bufferSize();
            // Integer.MAX_VALUE as maxConcurrency means all seven sources are subscribed at once
            // and none is queued.
            io.reactivex.internal.functions.ObjectHelper.verifyPositive(Integer.MAX_VALUE, "maxConcurrency");
            io.reactivex.internal.functions.ObjectHelper.verifyPositive(bufferSize, "bufferSize");
            io.reactivex.Observable merged;
            if ((Object) fromIterable instanceof io.reactivex.internal.fuseable.ScalarCallable) {
                Object value = ((io.reactivex.internal.fuseable.ScalarCallable) (Object) fromIterable).call();
                if (value == null) {
                    merged = io.reactivex.internal.operators.observable.ObservableEmpty.INSTANCE;
                } else {
                    merged = io.reactivex.internal.operators.observable.ObservableScalarXMap.scalarXMap(value, (io.reactivex.functions.Function) io.reactivex.internal.functions.Functions.identity());
                }
            } else {
                merged = new io.reactivex.internal.operators.observable.ObservableFlatMap<>(fromIterable, io.reactivex.internal.functions.Functions.identity(), false, Integer.MAX_VALUE, bufferSize);
            }
            Intrinsics.checkNotNullExpressionValue(merged, "merge(...)");
            // The RxJava 2 stream is passed to RxUtils with BackpressureStrategy.LATEST to produce
            // the rx.Observable this interface returns.
            return app.reactive.RxUtils.toObservableWithStrategy(merged, io.reactivex.BackpressureStrategy.LATEST);
        } catch (Throwable thrown) {
            // Any throwable from building the streams, checked or not, propagates unchanged
            // instead of being wrapped.
            throw rethrow(thrown);
        }
    }

    @Override // app.workinglist2.ManageWorkingListBottomBarHandler
    public void showBottomBar() {
        ((ManageWorkingListBottomBar) this.bottomBar$delegate.getValue()).setVisibility(View.VISIBLE);
    }

    @Override // app.workinglist2.ManageWorkingListBottomBarHandler
    public void updateItems(List<ManageActionButton> manageActionButtons) {
        Intrinsics.checkNotNullParameter(manageActionButtons, "manageActionButtons");
        for (ManageActionButton manageActionButton : manageActionButtons) {
            ManageWorkingListBottomBar bottomBar = (ManageWorkingListBottomBar) this.bottomBar$delegate.getValue();
            // Dereferences the lazy value, so a null bar from the provider fails here with
            // NullPointerException.
            bottomBar.getClass();
            Intrinsics.checkNotNullParameter(manageActionButton, "manageActionButton");
            Button button = (Button) ((Map) bottomBar.buttonActions).get(manageActionButton.manageAction);
            if (button != null) {
                switch (manageActionButton.state) {
                    case HIDDEN:
                        button.setVisibility(View.GONE);
                        break;
                    case DISABLED:
                        button.setVisibility(View.VISIBLE);
                        button.setEnabled(false);
                        break;
                    case ENABLED:
                        button.setVisibility(View.VISIBLE);
                        button.setEnabled(true);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the cast never fails and the
        // original throwable propagates; the RuntimeException return type only lets callers write
        // throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Zero-argument initializer for the lazy bar field; each invocation asks the provider again,
     * so caching relies on the Lazy wrapper.
     */
    public static final class BottomBarInitializer extends Lambda implements Function0 {
        public final BottomBarProvider bottomBarProvider;

        public BottomBarInitializer(BottomBarProvider bottomBarProvider) {
            super(0);
            this.bottomBarProvider = bottomBarProvider;
        }

        @Override // Function0
        public final Object invoke() {
            return bottomBarProvider.getBottomBar();
        }
    }
}
