/*
 * Resolves the user's save choice into the stream the save flow continues with. SAVE passes on the
 * prepared result observable, and KEEP_EDITING publishes the prepared field errors instead. The
 * result observable, saver and error map are fixed at construction and used as given.
 */
package app.lead.edit;

import com.selratia.base.ui.things.edit.model.FieldValidationError;
import com.selratia.base.ui.things.edit.model.FormEvent;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import galsara.ExternalIdSpecialCaseHandler;
import galsara.GalsaRaEvent;
import rx.Observable;

import java.util.Map;

public final class SaveActionFunction extends Lambda implements Function1 {

    public final Observable<FormEvent> result;

    public final ThingSaveController saver;

    public final Map<GalsaRaEvent, FieldValidationError> values;

    public SaveActionFunction(Observable<FormEvent> result, ThingSaveController saver, Map<GalsaRaEvent, ? extends FieldValidationError> values) {
        super(1);
        this.result = result;
        this.saver = saver;
        // Unchecked cast that narrows the wildcard type; the map object passed in is the one
        // stored.
        this.values = (Map<GalsaRaEvent, FieldValidationError>) values;
    }

    @Override
    public Object invoke(Object action) {
        // A null choice throws the same exception as an unmatched one, before the switch would
        // throw NullPointerException on it.
        if (action == null) {
            throw new NoWhenBranchMatchedException();
        }
        switch ((ExternalIdSpecialCaseHandler.SaveChoice) action) {
            case SAVE:
                // The stored observable is returned as is, so what it emits becomes the save
                // outcome.
                return result;
            // Pushes the prepared field errors to the saver so the form shows them, then returns
            // the observable from EmptyObservableHolder.instance() in place of the save result.
            case KEEP_EDITING:
                saver.validationErrorsObserver.publishErrors(values);
                return rx.internal.operators.EmptyObservableHolder.instance();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
