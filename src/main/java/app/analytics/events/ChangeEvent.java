package app.analytics.events;

/** How the collaborators of an item changed; reported in lower case as the event's scenario. */
public enum ChangeEvent {
    REQUESTED_ACCESS,
    CANCELED_REQUEST,
    APPROVED_REQUEST,
    DENIED_REQUEST,
    BECAME_A_COLLABORATOR,
    CHANGED_FROM_MULTISELECT
}
