/*
 * Connects the view and the model of this screen. It converts the view's raw actions into model
 * actions, renders model states through the mapper and turns model effects into one-off side
 * actions on the view.
 */
package milatro;

import app.callbacks.CallbackDispatcher;

import com.selratia.base.ui.visits.geo.MilaTroMvp;
import com.selratia.base.ui.visits.geo.MilaTroStateHolder;

import ui.callbacks.MilaTroData;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;

public final class MilaTroPresenter implements MilaTroStateHolder {
    public final MilaTroData view;
    public final ViewStateMapper stateMapper;

    public MilaTroPresenter(MilaTroData view, ViewStateMapper stateMapper) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        this.stateMapper = stateMapper;
    }

    @Override
    public Observable<MilaTroMvp.Model.Action> observeEvents() {
        // Each view event is converted by ViewEventToModelEvent, which throws on an event it does
        // not handle. An unknown event therefore ends this stream with an error.
        return (Observable) view.actions().map(new CallbackDispatcher(18, ViewEventToModelEvent.INSTANCE));
    }

    @Override
    public void restoreState(MilaTroMvp.Model.ModelState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        view.render(stateMapper.map(state));
    }

    @Override
    public void setListener(MilaTroMvp.Model.Effect modelEvent) {
        Intrinsics.checkNotNullParameter(modelEvent, "modelEvent");
        if (modelEvent instanceof MilaTroMvp.Model.Effect.RichTextEditorEnabled) {
            view.handleSideAction(new MilaTroData.SideAction.ToolbarVisibility(((MilaTroMvp.Model.Effect.RichTextEditorEnabled) modelEvent).isEnabled));
        } else if (modelEvent instanceof MilaTroMvp.Model.Effect.UpdateNoteCursor) {
            view.handleSideAction(new MilaTroData.SideAction.SetNoteCursor(((MilaTroMvp.Model.Effect.UpdateNoteCursor) modelEvent).position));
        } else if (modelEvent instanceof MilaTroMvp.Model.Effect.HideKeyboard) {
            view.handleSideAction(MilaTroData.SideAction.ShowMentions.INSTANCE);
        }
    }
}
