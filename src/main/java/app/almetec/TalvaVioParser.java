/*
 * Resolves a record's last visit outcome into a TalvaVioAttributeData. When the outcome or its id
 * is JSON null, it emits NoEnrollmentAttributeData once. Otherwise it follows the visit outcomes
 * provider, looks up the Label for the id in each emitted map, and passes it through
 * SupremeObjectFallback with TalvaVioMapper to produce the result.
 */
package app.almetec;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.chat.ChatDetailsFunctionAdapter;
import app.filters.FilterAttribute;
import app.filters.NoEnrollmentAttributeData;
import app.filters.TalvaVioAttributeData;
import com.selratia.base.api.model.Label;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.Map;

public final class TalvaVioParser extends AbstractHybridParser {

    public final ContentObservableProvider visitOutcomesProvider;

    public TalvaVioParser(ContentObservableProvider visitOutcomesProvider) {
        super();
        this.visitOutcomesProvider = visitOutcomesProvider;
    }

    @Override
    public rx.Observable<Result<FilterAttribute.Visitable>> parse2(JsonObject json) {
        final JsonElement talvaVioJson = JsonExtensionsKt.requireMember(json, "last_visit_outcome");
        final JsonObject talvaVio = talvaVioJson instanceof JsonNull ? null : talvaVioJson.getAsJsonObject();
        // "id" is required only when "last_visit_outcome" is an object; a null outcome skips the
        // lookup entirely.
        final JsonElement talvaVioIdJson = talvaVio != null ? JsonExtensionsKt.requireMember(talvaVio, "id") : null;
        final Long talvaVioId = talvaVioIdJson == null || talvaVioIdJson instanceof JsonNull ? null : talvaVioIdJson.getAsLong();
        if (talvaVioId == null) {
            return rx.internal.util.ScalarSynchronousObservable.create(new Result.Success<>((FilterAttribute.Visitable)NoEnrollmentAttributeData.INSTANCE));
        } else {
            rx.Observable talvaVioEntity = visitOutcomesProvider.observeEntities()
                    .map(new ChatDetailsFunctionAdapter(25, new Function1() {
                        @Override
                        public Object invoke(Object visitOutcomesMap) {
                            // Yields null when the current map has no entry for the id, and that
                            // null still goes on to SupremeObjectFallback.
                            return (Label) ((Map) visitOutcomesMap).get(talvaVioId);
                        }
                    }));
            // The label text carries the id, for example "Visit Outcome Id: 42" for id 42.
            SupremeObjectFallback filterSource = new SupremeObjectFallback((Function1) TalvaVioMapper.INSTANCE, "Visit Outcome Id: " + talvaVioId);
            return talvaVioEntity.map(new ChatDetailsFunctionAdapter(8, filterSource));
        }
    }

    public static final class TalvaVioMapper extends Lambda implements Function1 {

        public static final TalvaVioParser.TalvaVioMapper INSTANCE;

        @Override
        public final Object invoke(Object param) {
            Label talvaVio = (Label) param;
            // Builds the attribute from the label's position, name and server id; serverId is
            // unboxed here, so it must not be null.
            final long serverId = talvaVio.serverId.longValue();
            final String name = talvaVio.getName();
            return new Result.Success<>(new TalvaVioAttributeData(talvaVio.getPosition(), name, serverId));
        }

        static {
            INSTANCE = new TalvaVioParser.TalvaVioMapper(1);
        }

        public TalvaVioMapper(int arity) {
            super(arity);
        }

    }
}
