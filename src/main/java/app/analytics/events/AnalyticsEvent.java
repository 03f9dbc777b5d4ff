package app.analytics.events;

/**
 * The catalogue of events that carry nothing but their name, grouped by area; each constant's name is the event name.
 * INSTANCE is the plain event that adds no metadata.
 */
public final class AnalyticsEvent extends BaseAnalyticsEvent {
    public static final AnalyticsEvent INSTANCE = new AnalyticsEvent();
    public static final NamedEvent ADD_ACCOUNT = Other.ADD_ACCOUNT;

    private AnalyticsEvent() {
    }

    @Override
    public String name() {
        return "analytics_event";
    }

    public enum Action implements NamedEvent {
        APPROVE_REQUEST,
        AUDIO_FOCUS_LOSS,
        AUDIO_FOCUS_LOSS_CAN_DUCK,
        CANCEL_CURRENT_USER_REQUEST,
        COMPLETE,
        DENY_REQUEST,
        PAUSE,
        PICK_COLLABORATORS,
        REQUEST_ACCESS,
        STOP
    }

    public enum Appointments implements NamedEvent {
        AppointmentsEnteredCalendarsSettings
    }

    public enum Auth implements NamedEvent {
        LoggedIn
    }

    public enum ButtonAction implements NamedEvent {
        SAVE
    }

    public enum ConnectionState implements NamedEvent {
        CONNECTED,
        DISCONNECTED
    }

    public enum DetailsTab implements NamedEvent {
        DetailsActivityTabSelected,
        DetailsCalendarTabSelected,
        DetailsCollaboratorsTabSelected,
        DetailsCommunicationTabSelected,
        DetailsDocumentsTabSelected,
        DetailsInfoTabSelected,
        DetailsNotesTabSelected,
        DetailsTasksTabSelected
    }

    public enum EventName implements NamedEvent {
        EmailAttemptedIntegration,
        EmailFirstSyncStarted,
        EmailSentEmail
    }

    public enum FormEvent implements NamedEvent {
        EnteredNewTaskForm
    }

    public enum Name implements NamedEvent {
        EmailEnteredEmailIntegrationPanel,
        TasksWidgetAdded,
        TasksWidgetMarkedAsDone,
        TasksWidgetRemoved,
        TasksWidgetTaskOpened,
        TasksWidgetToolbarClicked,
        TasksWidgetUIRefresh
    }

    public enum NotificationActionType implements NamedEvent {
        DISMISS_BY_SWIPE,
        DISMISS_SECTION,
        MARK_AS_SEEN_ALL_OPTIONS_MENU,
        MARK_AS_SEEN_ENTERED_NOTIFICATION_CENTER,
        MARK_TASK_AS_DONE_SYSTEM_NOTIFICATIONS,
        TASK_CHECKBOX_CLICKED
    }

    public enum PlaybackAction implements NamedEvent {
        PLAY,
        RESUME,
        SEEK
    }

    public enum Step implements NamedEvent {
        InsertContext,
        SaveInvitations
    }

    public enum SyncEvent implements NamedEvent {
        SYNC_FINISHED,
        SYNC_RETRIGGERED,
        SYNC_RUNNER_STARTED
    }

    public enum Type implements NamedEvent {
        BECOME_COLLABORATOR,
        EmailSawSend1stEmailFUX,
        EmailSawTemplateFUX,
        UNNECESSARY_HYBRID_DASHBOARD_API_CALL
    }

    private enum Other implements NamedEvent {
        ADD_ACCOUNT
    }
}
