package recentsearch;

import com.selratia.base.api.model.EntityType;

import app.seeker.ContactAndAccountSeekerSources;
import app.seeker.DealSeekerSource;
import app.seeker.LeadResultsGenerator;

import su.z_2;

/**
 * Lazy factory for the per-entity-type result generators used by RecentItemsMapper.
 */
public final class GeneratorsFactory extends fv.l_2 implements ev.a_2 {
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
        // Exactly three entries; any other entity type is unsupported by the mapper.
        final ru.g_2[] array = {new ru.g_2<>(dealType, dealSeekerSource), new ru.g_2<>(contactType, contactSeekerSource), new ru.g_2<>(leadType, leadResultsGenerator)};
        return z_2.n(array);
    }

    static {
        INSTANCE = new GeneratorsFactory(0);
    }
}
