package contacts2;

/**
 * Events that move a contact's prospect/customer status. Only the deal event types are written so
 * far; the status machine's other members join as their callers do.
 */
public final class DealEvent {

    /** What sets off a status change (ContactStatusUpdater.resolveStatus takes a Source). */
    public interface Source extends UpdateTrigger {
    }

    /** A trigger the status machine may leave unhandled (SalesAccountStateEvent reports it). */
    public interface UpdateTrigger {
    }

    /** What the status machine asks about a contact's pipelines and deals before a change. */
    public interface PipelineChecks {
        boolean hasPipelineStages();

        boolean hasCustomerStage();

        boolean hasAssociatedDeals();

        boolean hasProspectStage();
    }

    /** Which kinds of deals the contact has, as the status picker asks before offering a status. */
    public interface Options {
        boolean hasWonDeals();

        boolean hasOpenDeals();

        boolean hasLostDeals();

        boolean hasUnqualifiedDeals();
    }

    /** A change to one of the contact's deals: added, won, lost or removed. */
    public enum DealEventType implements Source {
        DEAL_ADDED,
        DEAL_WON,
        DEAL_LOST,
        DEAL_REMOVED
    }

    /** The user set the contact's status to the given state. */
    public static final class StatusChange implements Source {
        public final AccountState state;

        public StatusChange(AccountState state) {
            this.state = state;
        }

        @Override
        public String toString() {
            return "StatusChange(" + state + ")";
        }
    }
}
