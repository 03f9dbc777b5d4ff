/*
 * Builds a record's last-communication attribute. If "communication" or its "last_touch" is JSON
 * null, it emits a single NoEnrollmentAttributeData success. Otherwise it collects the
 * participating user ids and follows the users provider, mapping each users update through
 * FieldOptionFunction to the list passed on as participant names. That list is wrapped, together
 * with the touch's time, medium and direction, in LastCommunicationAttributeData.
 */
package app.almetec;

import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import app.chat.ChatDetailsFunctionAdapter;
import app.filters.CommunicationMedium;
import app.filters.FilterAttribute;
import app.filters.LastCommunicationAttributeData;
import app.filters.MessageDirection;
import app.filters.NoEnrollmentAttributeData;
import com.selratia.base.ui.things.edit.model.FieldOptionFunction;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.joda.time.DateTime;

public final class CommunicationParser extends AbstractHybridParser {

    public final ContentObservableProvider usersProvider;

    public CommunicationParser(ContentObservableProvider usersProvider) {
        super();
        this.usersProvider = usersProvider;
    }

    @Override
    public rx.Observable<Result<FilterAttribute.Visitable>> parse2(JsonObject json) {
        final JsonElement communicationJson = JsonExtensionsKt.requireMember(json, "communication");
        // Both "communication" and "last_touch" must exist as members, but either may be JSON
        // null, and a null at either level falls through to the no-enrollment result.
        final JsonObject communication = communicationJson instanceof JsonNull ? null : communicationJson.getAsJsonObject();

        if (communication != null) {
            final JsonElement lastTouchElement = JsonExtensionsKt.requireMember(communication, "last_touch");
            final JsonObject lastTouchJson = lastTouchElement instanceof JsonNull ? null : lastTouchElement.getAsJsonObject();

            if (lastTouchJson != null) {
                JsonArray participantIdsJson = JsonExtensionsKt.requireMember(lastTouchJson, "participating_user_ids").getAsJsonArray();
                ArrayList participantIdsCollection = new ArrayList(CollectionsKt.collectionSizeOrDefault(participantIdsJson, 10));

                for (JsonElement participantId : participantIdsJson) {
                    participantIdsCollection.add(Long.valueOf(participantId.getAsLong()));
                }

                // Duplicate ids collapse here, so [3, 3, 5] selects users 3 and 5 once each.
                final Set participatingUserIds = CollectionsKt.toSet(participantIdsCollection);
                // distinctUntilChanged means a users update that leaves the mapped list equal to
                // the previous one produces no new attribute.
                return JsonExtensionsKt.mapObservable(this.usersProvider.observeEntities()
                        .map(new ChatDetailsFunctionAdapter(16,
                                new FieldOptionFunction(1, participatingUserIds)))
                        .lift(rx.internal.operators.OperatorDistinctUntilChanged.instance()),
                        new Function1() {
                            @Override
                            public Object invoke(Object o) {
                                List participantsNames = (List) o;
                                // "at", "medium" and "direction" are read on every emission, after
                                // parse2 has returned, so a bad value there is raised inside the
                                // stream and is not caught by parse.
                                final DateTime time = DateTime.parse(JsonExtensionsKt.requireMember(lastTouchJson, "at").getAsString());
                                final String medium = JsonExtensionsKt.requireMember(lastTouchJson, "medium").getAsString();
                                return new Result.Success<FilterAttribute.Visitable>(new LastCommunicationAttributeData(time,
                                        CommunicationMedium.Companion.fromCode(medium),
                                        MessageDirection.Companion.fromCode(JsonExtensionsKt.requireMember(lastTouchJson, "direction").getAsString()),
                                        participantsNames));
                            }
                        });
            }
        }

        Result<FilterAttribute.Visitable> result = new Result.Success<>(NoEnrollmentAttributeData.INSTANCE);
        return rx.internal.util.ScalarSynchronousObservable.create(result);
    }
}
