/*
 * Holds a content resolver and a HasId helper together as one immutable pair of dependencies, with
 * no behaviour of its own.
 */
package noteedit;

import android.content.ContentResolver;

import com.selratia.base.util.HasId;

public final class ContentResolverDeps {

    public final ContentResolver resolver;
    public final HasId dataHelper;

    public ContentResolverDeps(ContentResolver resolver, HasId dataHelper) {
        this.resolver = resolver;
        this.dataHelper = dataHelper;
    }
}
