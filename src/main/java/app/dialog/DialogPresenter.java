/*
 * Turns raw dialog view events into dialog actions. ItemSelected becomes ValuePicked carrying the
 * same DateTimeValue, and a dismissed view becomes a Dismissed action. Any other event type ends
 * in NoWhenBranchMatchedException. DialogController subscribes to the actions this presenter emits
 * and renders initial view data through it.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import id.ViewComponent;
import id.ViewPresenter;
import kotlin.NoWhenBranchMatchedException;

public final class DialogPresenter<ResultData, Config> extends ViewPresenter<DialogViewEvent<Object>, DialogViewData<Object>, DialogEffect<Config>, DialogAction<ResultData>> {

    public DialogPresenter() {
        super(null);
        throw null;
    }

    public DialogPresenter(ViewComponent<DialogViewEvent<Object>, DialogViewData<Object>> component) {
        super(component);
    }

    @Override
    public final DialogAction<ResultData> mapEvent(DialogViewEvent<Object> dialogViewEvent) {
        DialogViewEvent<Object> viewEvent = dialogViewEvent;
        Intrinsics.checkNotNullParameter(viewEvent, "viewEvent");
        if (viewEvent instanceof DialogViewEvent.ItemSelected) {
            return new DialogAction.ValuePicked(((DialogViewEvent.ItemSelected) viewEvent).value);
        }
        if (viewEvent instanceof DialogViewEvent.Dismissed) {
            return new DialogAction.Dismissed();
        }
        throw new NoWhenBranchMatchedException();
    }
}
