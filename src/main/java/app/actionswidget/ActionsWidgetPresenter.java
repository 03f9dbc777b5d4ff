package app.actionswidget;

import app.callactions.ActionStatesLoader;

/**
 * The calls-to-action widget's source on the deal details screen: the loader of the widget's states,
 * which the screen combines with whether the deal has a contact to e-mail (PipelineFunction).
 * The kind is the one its single caller builds it with.
 */
public final class ActionsWidgetPresenter {
    public final int kind;
    public final ActionStatesLoader value;

    public ActionsWidgetPresenter(int kind, ActionStatesLoader value) {
        this.kind = kind;
        this.value = value;
    }
}
