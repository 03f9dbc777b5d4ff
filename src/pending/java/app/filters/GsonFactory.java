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

/**
 * Shared Gson instance with adapters registered for the app's enum and date types.
 */
public final class GsonFactory {
    public static final Gson gson;

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Sets builder flag g before the adapters are registered.
        gsonBuilder.g = true;
        gsonBuilder.registerTypeAdapter(ProspectStatusAdapter.INSTANCE, ProspectStatus.class);
        gsonBuilder.registerTypeAdapter(CustomerStatusAdapter.INSTANCE, CustomerStatus.class);
        gsonBuilder.registerTypeAdapter(new PipelineStageCategoryAdapter(), ProviderContract.PipelineCategory.class);
        // The nullSafe wrappers let these three types read and write JSON null without reaching
        // the adapter.
        gsonBuilder.registerTypeAdapter(new DateTimeAdapter().nullSafe(), DateTime.class);
        gsonBuilder.registerTypeAdapter(RepLocationVerificationStatusAdapter.INSTANCE.nullSafe(), Visit.VisitLocationStatus.class);
        gsonBuilder.registerTypeAdapter(EntityTypeAdapter.INSTANCE.nullSafe(), EntityType.class);
        gson = gsonBuilder.create();
    }
}
