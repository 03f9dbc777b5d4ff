/*
 * Maps each view event of this screen to the model action it triggers, as a reusable one-argument
 * function for the presenter's event stream.
 */
package milatro;

import com.selratia.base.ui.visits.geo.MilaTroMvp;

import ui.callbacks.MilaTroData;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewEventToModelEvent extends Lambda implements Function1 {

    /**
     * Single shared instance; the mapper has no fields, so one instance can serve every
     * subscription.
     */
    public static final ViewEventToModelEvent INSTANCE = new ViewEventToModelEvent(1);

    @Override
    public final Object invoke(Object obj) {
        final MilaTroData.ViewEvent viewEvent = (MilaTroData.ViewEvent) obj;

        if (viewEvent instanceof MilaTroData.ViewEvent.NoteChanged) {
            return new MilaTroMvp.Model.Action.UpdateNote(((MilaTroData.ViewEvent.NoteChanged) viewEvent).noteContent);
        }
        if (Intrinsics.areEqual(viewEvent, MilaTroData.ViewEvent.OutcomeSelectorClicked.INSTANCE)) {
            return MilaTroMvp.Model.Action.SaveNote.INSTANCE;
        }
        if (Intrinsics.areEqual(viewEvent, MilaTroData.ViewEvent.SaveClicked.INSTANCE)) {
            return MilaTroMvp.Model.Action.ClearNote.INSTANCE;
        }
        if (Intrinsics.areEqual(viewEvent, MilaTroData.ViewEvent.RetryClicked.INSTANCE)) {
            return MilaTroMvp.Model.Action.ReopenNote.INSTANCE;
        }
        if (Intrinsics.areEqual(viewEvent, MilaTroData.ViewEvent.BackClicked.INSTANCE)) {
            return MilaTroMvp.Model.Action.CloseNote.INSTANCE;
        }
        if (viewEvent instanceof MilaTroData.ViewEvent.EditingChanged) {
            return new MilaTroMvp.Model.Action.EditingNote(((MilaTroData.ViewEvent.EditingChanged) viewEvent).isEditing);
        }
        if (viewEvent instanceof MilaTroData.ViewEvent.MentionAdded) {
            return new MilaTroMvp.Model.Action.AddMention(((MilaTroData.ViewEvent.MentionAdded) viewEvent).position);
        }
        throw new NoWhenBranchMatchedException();
    }

    public ViewEventToModelEvent(int arity) {
        super(arity);
    }
}
