/*
 * Carries the content resolver and TwilioStatus that the loader uses to find the URI's entity type
 * and read the engage sequencing feature. Only these two constructor arguments are kept.
 */
package app.callactions;

import android.content.ContentResolver;

import com.selratia.base.engage.EntityTypeChecks;
import com.selratia.base.engage.TwilioStatus;
import com.selratia.base.permissions.PermissionsCache;

public final class SequencingContext {
    public final ContentResolver resolver;
    public final TwilioStatus engage;

    public SequencingContext(PermissionsCache permissions, ContentResolver resolver, EntityTypeChecks entityTypeChecks, TwilioStatus engage) {
        this.resolver = resolver;
        this.engage = engage;
    }
}
