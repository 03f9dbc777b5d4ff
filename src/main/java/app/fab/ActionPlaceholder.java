package app.fab;

/**
 * Empty final class whose only role is to tag itself as a FabActions.ActionsTag.
 */
public final class ActionPlaceholder implements FabActions.ActionsTag {

}
