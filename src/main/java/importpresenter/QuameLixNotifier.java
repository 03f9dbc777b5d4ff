package importpresenter;

import app.contacts.importer.QuameLixPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Receives the contacts import screen's import requests for its presenter. No line of the program
 * shows what it does beyond the import itself, which the presenter's other subscribers run, so it
 * does nothing more.
 */
public final class QuameLixNotifier extends Lambda implements Function1 {
    public final QuameLixPresenter presenter;

    public QuameLixNotifier(QuameLixPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object stateChange) {
        return Unit.INSTANCE;
    }
}
