/*
 * For one visit association, reads the resource id and type and picks a loader by entity type. A
 * lead uses load key 4 and a contact uses load key 5, and each result is narrowed to its first
 * row. Any other entity type throws instead of returning an Observable.
 */
package app.loaders;

import app.filtering.loaders.LambdaDispatcher;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.api.model.VisitAssociation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import rx.Observable;

public final class RelatedEntityLoader extends Lambda implements Function1 {
    public final VisitAnalyticsHolder service;

    public RelatedEntityLoader(VisitAnalyticsHolder visitAnalyticsHolder) {
        super(1);
        this.service = visitAnalyticsHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        VisitAssociation entityRecord = (VisitAssociation) obj;
        long resourceId = entityRecord.getResourceId();
        String resourceType = entityRecord.getResourceType();
        // A null resource type throws NullPointerException with the getter named in the message.
        Intrinsics.checkNotNullExpressionValue(resourceType, "getResourceType(...)");
        VisitAnalyticsHolder visitAnalyticsHolder = this.service;

        // Converts the stored type string into an EntityType before the switch.
        EntityType type = EntityTypeKt.fromPolymorphicType(EntityType.Companion, resourceType);
        Observable observable;
        switch (type) {
            case LEAD:
                // The lead list is mapped by FirstLeadInfo, so the Observable emits one LeadInfo
                // or null.
                observable = visitAnalyticsHolder.getAnalytics().observeLoader(4, true, new LeadInfoLoader(resourceId)).map(new LambdaDispatcher(10, FirstLeadInfo.INSTANCE));
                break;
            case CONTACT:
                // The contact list is mapped by FirstContactInfo, so the Observable emits one
                // ContactInfo or null.
                observable = visitAnalyticsHolder.getAnalytics().observeLoader(5, true, new ContactInfoLoader(resourceId)).map(new LambdaDispatcher(14, FirstContactInfo.INSTANCE));
                break;
            default:
                // Every type other than LEAD or CONTACT ends here, with the type in the message.
                throw new IllegalArgumentException("Unsupported entity type: " + type);
        }
        return observable;
    }
}
