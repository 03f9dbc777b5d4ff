package contacts2;

import com.github.oxo42.stateless4j.StateConfiguration;
import com.github.oxo42.stateless4j.StateMachine;
import com.github.oxo42.stateless4j.StateMachineConfig;
import com.github.oxo42.stateless4j.delegates.FuncBoolean;

import java.util.Objects;

/**
 * The contact's sales account status machine: its states are the {@link AccountState}s, its
 * triggers the deal events and the user's status changes ({@link Source}); the guards read the
 * contact's deals. The status updater fires it, the status pickers list the changes it permits.
 */
public final class DealEvent extends StateMachine<AccountState, DealEvent.Source> {

    public DealEvent(AccountState state, PipelineChecks checks) {
        super(state, transitions(checks::hasProspectStage, checks::hasCustomerStage, checks::hasPipelineStages));
    }

    public DealEvent(AccountState state, Options options) {
        super(state, transitions(options::hasOpenDeals, options::hasWonDeals,
                () -> options.hasOpenDeals() || options.hasWonDeals() || options.hasLostDeals() || options.hasUnqualifiedDeals()));
    }

    /**
     * From every state: each deal event moves to the status that the deals now give, and the user
     * may change to any other status that the deals allow.
     */
    static StateMachineConfig<AccountState, Source> transitions(FuncBoolean openDeals, FuncBoolean wonDeals, FuncBoolean anyDeals) {
        StateMachineConfig<AccountState, Source> config = new StateMachineConfig<>();
        for (AccountState state : AccountState.values()) {
            StateConfiguration<AccountState, Source> from = config.configure(state);
            for (DealEventType event : DealEventType.values()) {
                from.permitDynamic(event, () -> afterDealEvent(state, event, openDeals.call(), wonDeals.call(), anyDeals.call()));
            }
            for (AccountState target : AccountState.values()) {
                if (target != state) {
                    from.permitIf(new StatusChange(target), target, () -> allows(target, openDeals.call(), wonDeals.call(), anyDeals.call()));
                }
            }
        }
        return config;
    }

    /**
     * An added deal makes a current prospect; a won deal a current customer; a lost deal a lost
     * prospect; a removed deal leaves the prospect status to the deals that remain. Open deals keep
     * the contact a current prospect.
     */
    static AccountState afterDealEvent(AccountState state, DealEventType event, boolean open, boolean won, boolean any) {
        CustomerStatus customer = state.getCustomerStatus();
        ProspectStatus prospect = state.getProspectStatus();
        switch (event) {
            case DEAL_ADDED:
                prospect = ProspectStatus.CURRENT;
                break;
            case DEAL_WON:
                customer = CustomerStatus.CURRENT;
                prospect = open ? ProspectStatus.CURRENT : ProspectStatus.NONE;
                break;
            case DEAL_LOST:
                prospect = open ? ProspectStatus.CURRENT : ProspectStatus.LOST;
                break;
            default:
                if (open) {
                    prospect = ProspectStatus.CURRENT;
                } else if (prospect == ProspectStatus.CURRENT) {
                    prospect = !any || won ? ProspectStatus.NONE : ProspectStatus.LOST;
                }
                break;
        }
        return AccountState.Companion.of(customer, prospect);
    }

    /** Open deals keep a current prospect, won deals a customer, and any deal an account. */
    static boolean allows(AccountState target, boolean open, boolean won, boolean any) {
        return (!open || target.getProspectStatus() == ProspectStatus.CURRENT)
                && (!won || target.getCustomerStatus() != CustomerStatus.NONE)
                && (!any || target != AccountState.NOT_ACCOUNT);
    }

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
        public boolean equals(Object other) {
            return other instanceof StatusChange && ((StatusChange) other).state == state;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(state);
        }

        @Override
        public String toString() {
            return "StatusChange(" + state + ")";
        }
    }
}
