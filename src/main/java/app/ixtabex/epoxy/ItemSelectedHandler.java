/*
 * Kotlin one-argument callback used as the delete popup's selection handler. When invoked, it
 * emits the owning model's card on the subject it was given and returns Unit.
 */
package app.ixtabex.epoxy;

import kotlin.jvm.internal.Lambda;
import app.ixtabex.state.IxtaBexCard;
import app.ixtabex.ui.ActionSubject;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ItemSelectedHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final ActionSubject<IxtaBexCard> selectionSubject;
    public final SmartListModel owner;

    public ItemSelectedHandler(ActionSubject<IxtaBexCard> actionSubject, SmartListModel smartListItem) {
        // Arity 1 for Kotlin's Lambda base, matching the single Integer argument.
        super(1);
        selectionSubject = actionSubject;
        owner = smartListItem;
    }

    @Override
    public final Unit invoke(Integer it) {
        // The menu holds a single entry, so the selected position is not needed.
        selectionSubject.subject.onNext(owner.getSmartListCard());
        return Unit.INSTANCE;
    }
}
