/*
 * Bundles the content resolver, the URI observer factory and the form parameters, so that helpers
 * such as LeadSaveHandler can reach all three through one reference.
 */
package app.lead.edit;

import android.content.ContentResolver;

import galsara.GalsaRaParams;
import app.reactive.ContentUriObserverFactory;

public final class LeadEditorDependencies {
    public final GalsaRaParams formState;
    public final ContentUriObserverFactory contentQuery;
    public final ContentResolver resolver;

    public LeadEditorDependencies(ContentResolver resolver, ContentUriObserverFactory contentQuery, GalsaRaParams formState) {
        this.formState = formState;
        this.contentQuery = contentQuery;
        this.resolver = resolver;
    }
}
