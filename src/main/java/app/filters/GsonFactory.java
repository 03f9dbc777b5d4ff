/*
 * Holds one shared Gson instance, built once in the static initializer. It writes null fields and
 * uses custom adapters for prospect and customer statuses, pipeline categories, Joda DateTime,
 * visit location verification status and entity types.
 */
package app.filters;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.Visit;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.gson.CustomerStatusAdapter;
import com.selratia.base.util.gson.DateTimeAdapter;
import com.selratia.base.util.gson.EntityTypeAdapter;
import com.selratia.base.util.gson.PipelineStageCategoryAdapter;
import com.selratia.base.util.gson.ProspectStatusAdapter;
import com.selratia.base.util.gson.RepLocationVerificationStatusAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import contacts2.CustomerStatus;
import contacts2.ProspectStatus;

import org.joda.time.DateTime;

public final class GsonFactory {
    public static final Gson gson;

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Null fields are written out before the adapters are registered.
        gsonBuilder.serializeNulls();
        gsonBuilder.registerTypeAdapter(ProspectStatus.class, ProspectStatusAdapter.INSTANCE);
        gsonBuilder.registerTypeAdapter(CustomerStatus.class, CustomerStatusAdapter.INSTANCE);
        gsonBuilder.registerTypeAdapter(ProviderContract.PipelineCategory.class, new PipelineStageCategoryAdapter());
        // nullSafe wraps an adapter so that JSON null reads as null and a null value writes as
        // null without reaching the adapter. The three adapters registered above are not wrapped,
        // so they receive nulls directly.
        gsonBuilder.registerTypeAdapter(DateTime.class, new DateTimeAdapter().nullSafe());
        gsonBuilder.registerTypeAdapter(Visit.VisitLocationStatus.class, RepLocationVerificationStatusAdapter.INSTANCE.nullSafe());
        gsonBuilder.registerTypeAdapter(EntityType.class, EntityTypeAdapter.INSTANCE.nullSafe());
        // Gson instances are immutable and thread-safe once created, so this single static field
        // can be shared by all callers.
        gson = gsonBuilder.create();
    }
}
