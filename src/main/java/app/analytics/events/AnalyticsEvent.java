/*
 * Collects event names as constants of nested enums that each implement NamedEvent, and is itself
 * a one-instance event whose name() is fixed. Callers pick a constant from the enum for the area
 * they report. The enums carry no fields or methods, so a constant is told apart only by its enum
 * type and its spelling. Several spellings repeat across enums, and one repeats within Action,
 * differing only in case.
 */
package app.analytics.events;

/**
 * The catalogue of events that carry nothing but their name, grouped by area; each constant's name is the event name.
 * INSTANCE is the plain event that adds no metadata.
 */
public final class AnalyticsEvent extends BaseAnalyticsEvent {
    /**
     * The constructor is private and the class final, so this is the only instance there can be.
     */
    public static final AnalyticsEvent INSTANCE = new AnalyticsEvent();
    /**
     * Other is private, so code outside this class reaches its constant only through this field,
     * typed as NamedEvent.
     */
    public static final NamedEvent ADD_ACCOUNT = Other.ADD_ACCOUNT;

    private AnalyticsEvent() {
    }

    @Override
    public String name() {
        return "analytics_event";
    }

    /**
     * DELETE and Delete are two distinct constants whose name() strings differ only in case, so
     * they report as two separate names.
     */
    public enum Action implements NamedEvent {
        APPROVE_REQUEST,
        AUDIO_FOCUS_LOSS,
        AUDIO_FOCUS_LOSS_CAN_DUCK,
        CANCEL_CURRENT_USER_REQUEST,
        COMPLETE,
        DEAL_STAGE_CHANGE,
        DELETE,
        DENY_REQUEST,
        Delete,
        PAUSE,
        PICK_COLLABORATORS,
        REQUEST_ACCESS,
        SAVE,
        SEND,
        STATUS_CHANGE,
        STOP
    }

    public enum Appointments implements NamedEvent {
        AppointmentsCalendarAdded,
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

    public enum DealEvent implements NamedEvent {
        ADD_CONTACT_TO_DEAL,
        DELETE_ABORT,
        DELETE_ATTEMPT
    }

    public enum DetailsTab implements NamedEvent {
        DetailsActivityTabSelected,
        DetailsBookingsTabSelected,
        DetailsCalendarTabSelected,
        DetailsCollaboratorsTabSelected,
        DetailsCommunicationTabSelected,
        DetailsContactsTabSelected,
        DetailsDealsTabSelected,
        DetailsDocumentsTabSelected,
        DetailsHierarchyTabSelected,
        DetailsInfoTabSelected,
        DetailsNotesTabSelected,
        DetailsPeopleTabSelected,
        DetailsProductsTabSelected,
        DetailsTasksTabSelected
    }

    public enum EmailEvent implements NamedEvent {
        EmailAssociatedWithDeal,
        EmailRemovedDealAssociation
    }

    /**
     * DocumentsEnteredAddDocument also appears in Name; the two constants have the same name()
     * string but are different types and are not equal.
     */
    public enum EventName implements NamedEvent {
        DocumentsAddingRenamedDocument,
        DocumentsEnteredAddDocument,
        EmailAttemptedIntegration,
        EmailFirstSyncStarted,
        EmailSentEmail
    }

    public enum FormEvent implements NamedEvent {
        EnteredNewTaskForm
    }

    /**
     * Spelled like DealEvent's DELETE_ABORT and DELETE_ATTEMPT; only the enum type tells a lead
     * deletion from a deal deletion.
     */
    public enum LeadEvent implements NamedEvent {
        DELETE_ABORT,
        DELETE_ATTEMPT
    }

    public enum Name implements NamedEvent {
        DocumentPullCanceled,
        DocumentPullStarted,
        DocumentPullSuccessful,
        DocumentsEnteredAddDocument,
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
        DISMISS_SYSTEM_NOTIFICATION,
        MARK_AS_SEEN_ALL_OPTIONS_MENU,
        MARK_AS_SEEN_ENTERED_NOTIFICATION_CENTER,
        MARK_AS_SEEN_REFRESH_BUTTON,
        MARK_TASK_AS_DONE_SYSTEM_NOTIFICATIONS,
        TASK_CHECKBOX_CLICKED
    }

    public enum Page implements NamedEvent {
        PAGE_ENTRY,
        PAGE_EXIT
    }

    public enum PlaybackAction implements NamedEvent {
        PLAY,
        RESUME,
        SEEK
    }

    public enum ProductEvent implements NamedEvent {
        ProductsAddedProductToDeal
    }

    public enum Screen implements NamedEvent {
        DealEnteredLossReasonModal,
        DealEnteredUnqualifiedReasonModal,
        LeadEnteredUnqualifiedReasonModal
    }

    public enum SeldeVan implements NamedEvent {
        CONVERT,
        LEAD_CONVERSION_ENTERED,
        OWNER_CHANGED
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

    public enum TaskAction implements NamedEvent {
        MARK_AS_DONE
    }

    /**
     * DealEnteredLossReasonModal and DealEnteredUnqualifiedReasonModal repeat constants of Screen
     * under the same spelling.
     */
    public enum Type implements NamedEvent {
        BECOME_COLLABORATOR,
        DealEnteredLossReasonModal,
        DealEnteredUnqualifiedReasonModal,
        DealSavedLossReason,
        DealSavedUnqualifiedReason,
        EmailSawSend1stEmailFUX,
        EmailSawTemplateFUX,
        EmailSentimentFinishedSentimentFUX,
        LOGOUT,
        LeadSavedUnqualifiedReason,
        RunningLate,
        UNNECESSARY_HYBRID_DASHBOARD_API_CALL
    }

    /**
     * Private so that its one constant is exposed only through ADD_ACCOUNT.
     */
    private enum Other implements NamedEvent {
        ADD_ACCOUNT
    }
}
