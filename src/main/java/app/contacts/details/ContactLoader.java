/*
 * Loads one contact row by id on a background thread, maps it to an Account2, and turns it into a
 * ContactResult holding the contact's current state plus the states its deals' status-change
 * triggers allow. The state and trigger set come from a DealEvent built from the contact and a
 * ContactPipelineState read through the content resolver. registerObserver attaches a single
 * observer to both the contacts URI and the booking-insert URI, and unregisterObserver detaches it
 * from both at once.
 */
package app.contacts.details;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.provider.BaseColumns;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.api.model.Account2;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.ObservingLoader;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableSet;

import contacts2.AccountState;
import contacts2.DealEvent;
import cursors.SafeCursor;
import app.engage.DispatchingFunction;
import mapping.CursorMapper;
import org.chalup.microorm.MicroOrm;
import app.deals2.ContactPipelineState;
import query.QueryBuilder;

/**
 * Loads one contact's status by id together with the statuses that its deals let the user change
 * to; it reloads when contacts or bookings change.
 */
public final class ContactLoader extends ObservingLoader {
    /**
     * Matched against BaseColumns._ID in the query; final, so one loader instance always serves
     * the same contact.
     */
    public final long contactId;

    /**
     * Result delivered by loadInBackground. Because details is an ImmutableSet, a permitted target
     * equal to the current state is stored once, and iteration follows insertion order.
     */
    public static final class ContactResult {
        public final AccountState contact;
        public final ImmutableSet details;

        public ContactResult(AccountState contact, ImmutableSet details) {
            this.contact = contact;
            this.details = details;
        }
    }

    public ContactLoader(FragmentActivity activity, long contactId) {
        super(activity);
        this.contactId = contactId;
    }

    @Override
    public final Object loadInBackground() {
        Uri uri = ProviderContract.ContactUris.BASE_URI;

        QueryBuilder q = new QueryBuilder(uri);
        MicroOrm orm = ModelRegistry.adapters;
        q.setProjection(orm.getProjection(Account2.class));
        // The id is bound to the ? placeholder as a selection argument instead of being
        // concatenated into the SQL text.
        q.where.append(BaseColumns._ID + "=?", new Long[]{ contactId });

        Context context = getContext();
        SafeCursor cursor = q.query(context);
        // When the mapper returns null, the method skips the state work and returns null, so
        // consumers of this loader must accept a null result.
        Account2 account = CursorMapper.mapOne(orm, Account2.class, cursor, null);
        if (account != null) {
            // The event's permitted triggers depend on both inputs: the contact's own state and
            // the pipeline state read from the provider.
            DealEvent event = new DealEvent(AccountState.fromContact(account), new ContactPipelineState(account, context.getContentResolver()));
            ImmutableSet.Builder builder2 = new ImmutableSet.Builder<>();
            AccountState state = event.getState();
            // Added before the permitted targets, so the current state comes first when the set is
            // iterated.
            builder2.add(state);
            // The status changes that the contact's deals permit, mapped to their states; other
            // triggers are dropped.
            builder2.addAll(FluentIterable.from(event.getPermittedTriggers()).filter(DealEvent.StatusChange.class).transform(new DispatchingFunction(5)).toList());
            ImmutableSet details = builder2.build();
            return new ContactResult(state, details);
        }
        return null;
    }

    @Override
    public final void registerObserver(ContentObserver observer) {
        Context context = getContext();
        // notifyForDescendants is false on both registrations, so only notifications for these
        // exact URIs (or their ancestors) reach the observer; changes on child URIs are not
        // delivered.
        context.getContentResolver().registerContentObserver(ProviderContract.ContactUris.CONTENT_URI, false, observer);
        context.getContentResolver().registerContentObserver(ProviderContract.BookingInsertUri.BASE_URI, false, observer);
    }

    @Override
    public final void unregisterObserver(ContentObserver observer) {
        // A single unregister call removes the observer from both URIs registered above.
        getContext().getContentResolver().unregisterContentObserver(observer);
    }
}
