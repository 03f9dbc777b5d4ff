/*
 * Two behaviours of the review-prompt pipeline, selected by index. Index 0 turns a should-ask
 * Boolean into a stream of screens: FALSE gives a single NONE, while TRUE observes the stored
 * answers row, maps it to AskForReviewResponses, drops repeats and lets AskForReviewScreenDecider
 * choose the screen. Index 1 reports a Throwable to the controller's error reporter and returns
 * Unit.
 */
package app.today;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.crashreport.SettingsStore;
import app.syrifen.FunctionAdapter;

import rx.Observable;

import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;
import com.selratia.base.util.LoaderObservable;

import kotlin.NoWhenBranchMatchedException;

public final class ShouldAskForReviewFunction extends Lambda implements Function1 {
    public final AskForReviewController controller;
    public final int index;

    public ShouldAskForReviewFunction(AskForReviewController askForReviewController, int i) {
        super(1);
        this.index = i;
        this.controller = askForReviewController;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                Boolean bool = (Boolean) obj;
                Observable result;
                // A null value matches neither branch and throws NoWhenBranchMatchedException.
                if (Intrinsics.areEqual(bool, Boolean.FALSE)) {
                    result = rx.internal.util.ScalarSynchronousObservable.create(AskForReviewScreen.NONE);
                } else {
                    if (!Intrinsics.areEqual(bool, Boolean.TRUE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    AskForReviewRepository repository = this.controller.storage;
                    // The repository's cache is created on first access here; each call observes
                    // key 0 with the same loader instance.
                    Observable stored = ((LoaderObservable) repository.lazyCache.getValue()).observeLoader(0, true, AskForReviewStateLoader.instance);
                    ContactEditLambda parser = new ContactEditLambda(14, repository);
                    // Deduplicating after mapping means a rewrite with the same answers does not
                    // emit again, since responses compare their answers with ==.
                    result = stored.map(new FunctionAdapter(10, parser)).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance())
                            .map(new FunctionAdapter(7, AskForReviewScreenDecider.decider));
                }
                return result;
            default:
                Throwable it = (Throwable) obj;
                SettingsStore errorReporter = this.controller.errorReporter;
                // GallaZoSource calls this from doOnEach, so the error is reported before
                // onErrorReturn replaces it with NONE.
                errorReporter.reportError(it);
                return Unit.INSTANCE;
        }
    }
}
