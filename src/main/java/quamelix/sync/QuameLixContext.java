/*
 * Immutable bundle of the collaborators the contact queries share. It holds the contacts source
 * with its ORM and resolver, the resolver holder for raw contacts, and a data source provider. It
 * also holds the reporter used for invalid-contact errors and the app's own content resolver used
 * for the empty check.
 */
package quamelix.sync;

import android.content.ContentResolver;

import app.analytics.GatheringReporter;
import app.quamelix.state.AndroidContactsProvider;
import app.reactive.DataSourceProvider;

import com.selratia.base.quamelix.androidcontacts.ContactsResolverHolder;
import com.selratia.base.quamelix.androidcontacts.ContactsSource;

public final class QuameLixContext implements AndroidContactsProvider {
    public final ContactsSource contactsSource;
    public final ContactsResolverHolder contentGateway;
    public final DataSourceProvider sink;
    public final GatheringReporter interactions;
    public final ContentResolver resolver;

    public QuameLixContext(final ContactsSource contactsSource, final ContactsResolverHolder contentGateway, final DataSourceProvider sink, final GatheringReporter interactions, final ContentResolver resolver) {
        this.contactsSource = contactsSource;
        this.contentGateway = contentGateway;
        this.sink = sink;
        this.interactions = interactions;
        this.resolver = resolver;
    }
}
