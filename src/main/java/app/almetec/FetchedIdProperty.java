/*
 * Returns the long from TemplateDetails.getId(), boxed to Long; the constructor takes flags first
 * and forwards them last to PropertyReference1Impl, unlike the sibling properties.
 */
package app.almetec;

import com.selratia.base.engage.fetcher.TemplateDetails;

public final class FetchedIdProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final FetchedIdProperty FETCHED_ID = new FetchedIdProperty(0, TemplateDetails.class, "id", "getId()J");

    public FetchedIdProperty(int flags, Class owner, String name, String signature) {
        super(owner, name, signature, flags);
    }

    @Override
    public Object get(Object object) {
        return ((TemplateDetails) object).getId();
    }
}
