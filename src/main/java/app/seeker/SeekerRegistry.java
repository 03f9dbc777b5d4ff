package app.seeker;

import com.google.common.collect.ImmutableMap;

/**
 * Every seeker source, keyed by its seekable type (the value stored in
 * seeker_relations.seekable_type for its rows). The database helper creates the seeker triggers of
 * each source, and the seeker migration refreshes the index of each source's table.
 */
public final class SeekerRegistry {

    public static final ImmutableMap<String, SeekerSource> sources;

    static {
        SeekerSource[] all = {
                new ContactAndAccountSeekerSources.ContactSeekerSource(),
                new ContactAndAccountSeekerSources.SalesAccountSeekerSource(),
                new DealSeekerSource(),
                new AppointmentSeekerSource(),
                new DocumentSeekerSource(),
                new TaskSeekerSource()};
        ImmutableMap.Builder<String, SeekerSource> builder = ImmutableMap.builder();
        for (SeekerSource source : all) {
            builder.put(source.singularName, source);
        }
        sources = builder.buildOrThrow();
    }

    private SeekerRegistry() {
    }
}
