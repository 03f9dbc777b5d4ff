/*
 * Emits, as a single success, the geoverification status of a record's last visit, tagged with the
 * entity type derived from the parser's filterable model. When the status is JSON null, it emits
 * NoEnrollmentAttributeData instead.
 */
package app.almetec;

import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.NoEnrollmentAttributeData;
import app.filters.VisitGeoverificationStatusAttribute;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.api.model.Visit;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public final class RepLocationVerificationParser extends AbstractHybridParser {
    public final FilterableModel filterableModel;

    public RepLocationVerificationParser(FilterableModel filterableModel) {
        super();
        this.filterableModel = filterableModel;
    }

    @Override
    public rx.Observable<Result<FilterAttribute.Visitable>> parse2(JsonObject json) {
        JsonElement checkInStatusJson = JsonExtensionsKt.requireMember(json, "last_visit_rep_location_verification_status");
        String checkInStatus = checkInStatusJson instanceof JsonNull ? null : checkInStatusJson.getAsString();
        // The status string is converted through Visit.VisitLocationStatus.fromCode. The entity
        // type is computed from filterableModel on each call rather than stored.
        FilterAttribute.Visitable attr =
                (checkInStatus != null) ?
                        (FilterAttribute.Visitable)new VisitGeoverificationStatusAttribute(
                                Visit.VisitLocationStatus.fromCode(checkInStatus),
                                EntityTypeKt.fromFilterableModel(EntityType.Companion, this.filterableModel))
                        : null;
        // attr is null only when the status was JSON null, so only that case becomes
        // NoEnrollmentAttributeData.
        return rx.internal.util.ScalarSynchronousObservable.create(
                new Result.Success<>(
                        (attr == null) ? (FilterAttribute.Visitable)NoEnrollmentAttributeData.INSTANCE : attr));
    }
}
