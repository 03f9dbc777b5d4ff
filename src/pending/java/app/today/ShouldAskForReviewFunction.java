package app.today;

import app.crashreport.ErrorReporter;
import app.syrifen.FunctionAdapter;

import bx.m_2;

import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;
import com.selratia.base.util.LoaderObservable;

import kotlin.NoWhenBranchMatchedException;

/**
 * Index 0 turns the should-ask flag into a screen stream; any other index reports the error it
 * receives.
 */
public final class ShouldAskForReviewFunction extends fv.l_2 implements ev.l_2 {
    public final AskForReviewController controller;
    public final int index;

    public ShouldAskForReviewFunction(AskForReviewController askForReviewController, int i) {
        super(1);
        this.index = i;
        this.controller = askForReviewController;
    }

    @Override // ev.l_2
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                Boolean bool = (Boolean) obj;
                m_2 result;
                // FALSE emits NONE once without reading storage; TRUE reads the stored responses
                // and derives the screen from them.
                if (fv.k_2.a(bool, Boolean.FALSE)) {
                    result = new rx.internal.util.f_2<>(AskForReviewScreen.NONE);
                } else {
                    // A null flag matches neither branch and throws here.
                    if (!fv.k_2.a(bool, Boolean.TRUE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    AskForReviewRepository repository = this.controller.storage;
                    // Loader id 0 with the shared-settings cache created for the repository class.
                    m_2 stored = ((LoaderObservable) repository.lazyCache.getValue()).observeLoader(0, true, AskForReviewStateLoader.instance);
                    ContactEditLambda parser = new ContactEditLambda(14, repository);
                    result = stored.w(new FunctionAdapter(10, parser)).v(rx.internal.operators.z0_2.a_2.a)
                            .w(new FunctionAdapter(7, AskForReviewScreenDecider.decider));
                }
                return result;
            default:
                Throwable it = (Throwable) obj;
                ErrorReporter errorReporter = this.controller.errorReporter;
                errorReporter.report(it);
                // Errors are reported and replaced by the unit value so the stream can continue.
                return ru.n_2.a;
        }
    }
}
