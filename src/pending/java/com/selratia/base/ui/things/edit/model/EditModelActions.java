/*
 * One Function1 that routes a stream value to a FieldsModel handler, chosen by the action index
 * fixed at construction. Cases 0 to 2 call a handler for its side effect and return Unit, case 3
 * returns a validation stream, and any other index builds a snackbar.
 */
package com.selratia.base.ui.things.edit.model;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EditModelActions extends Lambda implements Function1 {
    /**
     * Fixed selector: 0 is a user update, 1 is data-state processing, 2 is an event, 3 is
     * validation, and any other value builds a snackbar.
     */
    public final int action;
    public final FieldsModel model;

    public EditModelActions(FieldsModel model, int action) {
        super(1);
        this.action = action;
        this.model = model;
    }

    // The action index selects which model callback handles the emitted value.
    @Override
    public final Object invoke(Object o) {
        switch (this.action) {
            case 0:
                {
                    Pair pair = (Pair) o;
                    FieldIdentifier identifier = (FieldIdentifier) pair.getFirst();
                    StateSnapshot snapshot = (StateSnapshot) pair.getSecond();
                    FieldsModel fieldsModel = model;
                    DataState state = snapshot.state;
                    Map metadata = state.metadata;
                    Map extras = snapshot.extras;
                    Map data = state.data;
                    // Note the argument order: metadata comes before data here, while the
                    // processor in case 1 takes data first.
                    fieldsModel.userUpdateHandler.handle(identifier, metadata, data, extras);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    DataState state = (DataState) o;
                    FieldsModel fieldsModel = model;
                    Map data = state.data;
                    Map metadata = state.metadata;
                    fieldsModel.dataStateProcessor.process(data, metadata);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    FieldsEvent event = (FieldsEvent) o;
                    FieldsModel fieldsModel = model;
                    // A null event fails here with an exception instead of reaching the handler.
                    Intrinsics.checkNotNull(event);
                    fieldsModel.eventHandler.handle(event);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Pair pair = (Pair) o;
                    DataState state = (DataState) pair.getFirst();
                    RequiredFieldsData requiredFieldsData = (RequiredFieldsData) pair.getSecond();
                    FieldsModel fieldsModel = model;
                    Map data = state.data;
                    Intrinsics.checkNotNull(requiredFieldsData);
                    Map metadata = state.metadata;
                    rx.Observable validation = fieldsModel.dataStateProcessor.validate(data, metadata, requiredFieldsData);
                    StateMapper stateMapper = new StateMapper(state, 0);
                    // Unlike the other cases, this returns a stream: each validation result is
                    // mapped together with the captured state through StateMapper, and the caller
                    // receives that stream rather than Unit.
                    return validation.w(new FunctionAdapter(stateMapper, 4));
                }
            default:
                {
                    // Every index above 3 lands here; the value must be a non-null Boolean, which
                    // is passed straight to createSnackbar.
                    Boolean visible = (Boolean) o;
                    SnackbarFactory snackbarFactory = model.snackbarFactory;
                    Intrinsics.checkNotNull(visible);
                    return snackbarFactory.createSnackbar(visible);
                }
        }
    }
}
