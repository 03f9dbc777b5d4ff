/*
 * Builds the "next scheduled email" filter attribute for a record. A JSON-null "next_email" emits
 * NoEnrollmentAttributeData at once. Otherwise the schedule time, template id, sender id and
 * status code are read up front. The latest user and template maps from the two providers are then
 * combined, and each combination emits a NextEmailAttributeData with the resolved template title
 * and sender name. A template or user missing from its map gives a null name instead of a failure.
 */
package app.almetec;

import app.chat.ChatDetailsFunctionAdapter;
import com.selratia.base.api.model.User;
import com.selratia.base.engage.fetcher.TemplateDetails;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import app.filters.FilterAttribute;
import app.filters.NextEmailAttributeData;
import app.filters.NoEnrollmentAttributeData;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTime;
import java.util.Map;
import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;
import app.sequence.model.ExecutionStatus;

public final class ScheduledEmailParser extends AbstractHybridParser {

    /**
     * Streams a map of users that is searched by sender_user_id in each combined emission.
     */
    public final ContentObservableProvider usersProvider;
    /**
     * Streams a map of template details that is searched by template_id in each combined emission.
     */
    public final ContentObservableProvider templatesProvider;

    public ScheduledEmailParser(
            ContentObservableProvider usersProvider,
            ContentObservableProvider templatesProvider
    ) {
        super();
        Intrinsics.checkNotNullParameter(usersProvider, "usersProvider");
        Intrinsics.checkNotNullParameter(templatesProvider, "templatesProvider");

        this.usersProvider = usersProvider;
        this.templatesProvider = templatesProvider;
    }

    @Override
    public Observable<Result<FilterAttribute.Visitable>> parse2(JsonObject json) {
        Intrinsics.checkNotNullParameter(json, "json");

        JsonElement nextEmailElement = JsonExtensionsKt.requireMember(json, "next_email");
        JsonObject nextEmail = nextEmailElement instanceof JsonNull ? null : nextEmailElement.getAsJsonObject();
        if (nextEmail == null) {
            return ScalarSynchronousObservable.create(new Result.Success<>(NoEnrollmentAttributeData.INSTANCE));
        }

        // All four fields are parsed before subscribing, so a malformed time, id or status fails
        // during the parse2 call. The status string is resolved through
        // ExecutionStatus.Lookup.fromCode.
        DateTime scheduledFor = DateTime.parse(JsonExtensionsKt.requireMember(nextEmail, "scheduled_for").getAsString());
        long templateId = JsonExtensionsKt.requireMember(nextEmail, "template_id").getAsLong();
        long userId = JsonExtensionsKt.requireMember(nextEmail, "sender_user_id").getAsLong();
        String statusCode = JsonExtensionsKt.requireMember(nextEmail, "status").getAsString();
        ExecutionStatus status = ExecutionStatus.Lookup.fromCode(statusCode);

        // combineLatest emits nothing until both providers have produced a value. After that,
        // every new value from either provider re-runs the lookup with the other's latest value.
        return Observable.combineLatest(usersProvider.observeEntities(), templatesProvider.observeEntities(),
                        new ChatDetailsFunctionAdapter(21, (Function2) (users, templates) -> {
                            // The raw Map casts let the boxed templateId and userId serve as
                            // lookup keys. An absent key yields null and leaves the matching name
                            // null.
                            TemplateDetails template = (TemplateDetails) ((Map) templates).get(templateId);
                            String templateName = template != null ? template.getTitle() : null;

                            User user = (User) ((Map) users).get(userId);
                            String senderName = user != null ? user.name : null;

                            return new Result.Success<>(
                                    new NextEmailAttributeData(scheduledFor, templateName, senderName, status)
                            );
                        }));
    }
}
