/*
 * Resolves a record's status id to a status filter attribute. parse2 reads status.id right away,
 * then maps each id-to-status map the provider emits through StatusLookup and StatusMapper, so
 * each emitted map gives a fresh result.
 */
package app.almetec;

import app.chat.ChatDetailsFunctionAdapter;
import app.filters.FilterAttribute;
import com.selratia.base.api.model.LeadStatus;
import com.google.gson.JsonObject;
import java.util.Map;

public final class StatusParser extends AbstractHybridParser {

    public final ContentObservableProvider statusesProvider;

    public StatusParser(ContentObservableProvider statusesProvider) {
        this.statusesProvider = statusesProvider;
    }

    @Override
    public final rx.Observable<Result<FilterAttribute.Visitable>> parse2(JsonObject json) {
        // getAsJsonObject throws IllegalStateException when status is not a JSON object.
        final long statusId = JsonExtensionsKt.requireMember(JsonExtensionsKt.requireMember(json, "status").getAsJsonObject(), "id").getAsLong();
        rx.Observable<Map<Long, LeadStatus>> entities = this.statusesProvider.observeEntities();
        StatusLookup statusLookup = new StatusLookup(statusId);
        ChatDetailsFunctionAdapter chatDetailsFunctionAdapter = new ChatDetailsFunctionAdapter(17, statusLookup);
        return JsonExtensionsKt.mapObservable(entities.map(chatDetailsFunctionAdapter), StatusMapper.INSTANCE);
    }
}
