/*
 * Parses one JSON entity into a GeoDetail for the entity type fixed at construction. The HybridId
 * comes from the JSON, while every other field comes from the already parsed attribute values,
 * which are handed unchanged to the factory chosen for the type. A call that returns always
 * returns Result.Success; unsupported types throw instead of returning a failure.
 */
package app.map.markers;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;
import app.filters.FilterAttribute;
import app.geo.map.GeoDetail;
import app.almetec.Result;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public final class GeoEntityParser implements EntityParser<GeoDetail> {
    public final HybridGeoDataSource.GeoEntityType entityType;

    public GeoEntityParser(final HybridGeoDataSource.GeoEntityType geoEntityType) {
        Intrinsics.checkNotNullParameter(geoEntityType, "geoEntityType");
        this.entityType = geoEntityType;
    }

    @Override
    public final Result<GeoDetail> parse(final com.google.gson.JsonObject json, final Map<Attribute, ? extends FilterAttribute.Visitable> values) {
        Intrinsics.checkNotNullParameter(json, "json");

        HybridId hybridId;
        GeoDetail create;
        EntityFactory factory;
        hybridId = HybridIdParser.parseHybridId(json);
        final HybridGeoDataSource.GeoEntityType entityType;
        // CONTEXT_CONTACT and CONTEXT_LEAD have no factory and throw UnsupportedOperationException
        // on every call, after the id has already been parsed. Any enum constant not listed here
        // falls to the default branch.
        switch (entityType = this.entityType) {
            case LEAD:
                factory = LeadFactory.INSTANCE;
                break;
            case DEAL:
                factory = DealFactory.INSTANCE;
                break;
            case LEAD_WITH_VISIT:
                factory = LeadWithVisitFactory.INSTANCE;
                break;
            case CONTACT:
                factory = ContactFactory.INSTANCE;
                break;
            case CONTEXT_CONTACT:
            case CONTEXT_LEAD:
                throw new UnsupportedOperationException("Not supported geo entity type: " + entityType);
            default:
                throw new NoWhenBranchMatchedException();
        }
        create = factory.create(hybridId, values);
        return new Result.Success<>(create);
    }
}
