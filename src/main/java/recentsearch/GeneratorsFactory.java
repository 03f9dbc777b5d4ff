/*
 * Each call to invoke builds a new map from entity type to a search source for deals, contacts and
 * leads. RecentItemsMapper wraps the shared INSTANCE in a Kotlin lazy, so each mapper builds the
 * map once, on first use.
 */
package recentsearch;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;
import com.selratia.base.api.model.EntityType;

import app.seeker.ContactAndAccountSeekerSources;
import app.seeker.DealSeekerSource;
import app.seeker.LeadResultsGenerator;

import kotlin.collections.MapsKt;

public final class GeneratorsFactory extends Lambda implements Function0 {
    public static final GeneratorsFactory INSTANCE;

    public GeneratorsFactory(final int n) {
        super(n);
    }

    @Override
    public final Object invoke() {
        final DealSeekerSource dealSeekerSource = new DealSeekerSource();
        final EntityType dealType = EntityType.DEAL;
        final EntityType contactType = EntityType.CONTACT;
        final ContactAndAccountSeekerSources.ContactSeekerSource contactSeekerSource = new ContactAndAccountSeekerSources.ContactSeekerSource();
        final EntityType leadType = EntityType.LEAD;
        final LeadResultsGenerator leadResultsGenerator = new LeadResultsGenerator();
        // Only DEAL, CONTACT and LEAD are keys. Looking up any other type with MapsKt.getValue
        // throws NoSuchElementException.
        final Pair[] array = {new Pair<>(dealType, dealSeekerSource), new Pair<>(contactType, contactSeekerSource), new Pair<>(leadType, leadResultsGenerator)};
        return MapsKt.mapOf(array);
    }

    static {
        // Arity 0 matches Function0, since invoke takes no arguments.
        INSTANCE = new GeneratorsFactory(0);
    }
}
