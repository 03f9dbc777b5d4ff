package app.fab;

/**
 * Empty final class whose only role is to implement FabActions.ActionMarker.
 */
public final class ActionStub implements FabActions.ActionMarker {

}
