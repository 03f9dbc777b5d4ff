/*
 * Reports account-state triggers that the deal state machine has no transition for.
 * ContactStatusUpdater registers an instance as the machine's unhandled-trigger action, and each
 * call sends a SalesAccountStateEvent with the contact id, current state and fired source.
 */
package app.deals2;

import com.selratia.base.api.model.Account2;

import com.github.oxo42.stateless4j.delegates.Action2;

import app.analytics.events.SalesAccountStateEvent;

import contacts2.AccountState;
import contacts2.DealEvent;

import app.analytics.GatheringReports;

public final class AccountEventListener implements Action2 {
    public final Account2 contact;

    public AccountEventListener(Account2 contact) {
        this.contact = contact;
    }

    @Override
    public final void doIt(Object state, Object eventSource) {
        AccountState event = (AccountState) state;
        DealEvent.Source source = (DealEvent.Source) eventSource;
        GatheringReports.describeError(new SalesAccountStateEvent(contact.getId(), event, source));
    }
}
