/*
 * Turns an ActionButtonMode into a tag-selection action and pushes it into the given processor.
 * SELECT_ALL and CLEAR each emit their singleton action, NO_OP emits nothing, and the function
 * always returns Unit.
 */
package app.filter.epoxy;

import filtering.ui.ActionButtonMode;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.notes.filters.NoteFilterViewAction;
import io.reactivex.processors.FlowableProcessor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.NoWhenBranchMatchedException;

public final class FilterActionHandler extends Lambda implements Function1 {
    public final FlowableProcessor<NoteFilterViewAction> subject;

    public FilterActionHandler(FlowableProcessor<NoteFilterViewAction> subject) {
        super(1);
        this.subject = subject;
    }

    @Override
    public final Object invoke(Object value) {
        ActionButtonMode it = (ActionButtonMode) value;
        NoteFilterViewAction action;
        Intrinsics.checkNotNullParameter(it, "it");
        switch (it) {
            case SELECT_ALL:
                action = NoteFilterViewAction.SelectAllTags.INSTANCE;
                break;
            case CLEAR:
                action = NoteFilterViewAction.ClearAllTags.INSTANCE;
                break;
            case NO_OP:
                action = null;
                break;
            default:
                // Any mode without a branch throws instead of emitting, so nothing reaches the
                // processor for it.
                throw new NoWhenBranchMatchedException();
        }
        // NO_OP leaves action null, so this check is what keeps it from being emitted.
        if (action != null) {
            this.subject.onNext(action);
        }
        return Unit.INSTANCE;
    }
}
