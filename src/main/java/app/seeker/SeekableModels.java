package app.seeker;

import com.google.common.collect.ImmutableListMultimap;

/**
 * The searchable columns of each seeker source, keyed by the concrete source class. Each source's
 * terms become its seeker triggers, so a row is indexed by the text it is shown under in the
 * search results: the deal, contact and appointment name, the document's file name and the task
 * content. Sales account rows hold no text of their own (their results are their contacts), so
 * that source has no terms.
 */
public final class SeekableModels {

    public static final ImmutableListMultimap<Class<? extends SeekerSource>, SeekerTerms> BY_SOURCE =
            ImmutableListMultimap.<Class<? extends SeekerSource>, SeekerTerms>builder()
                    .put(DealSeekerSource.class, new SeekerTerms(new String[]{"name"}, 1))
                    .put(ContactAndAccountSeekerSources.ContactSeekerSource.class, new SeekerTerms(new String[]{"name"}, 1))
                    .put(AppointmentSeekerSource.class, new SeekerTerms(new String[]{"name"}, 1))
                    .put(DocumentSeekerSource.class, new SeekerTerms(new String[]{"file_name"}, 1))
                    .put(TaskSeekerSource.class, new SeekerTerms(new String[]{"content"}, 1))
                    .build();

    private SeekableModels() {
    }
}
