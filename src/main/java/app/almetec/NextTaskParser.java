/*
 * Builds the "next task" filter attribute for a record. A JSON-null "next_task" emits
 * NoEnrollmentAttributeData at once. Otherwise the task owner's id selects a user from the
 * entities streamed by usersProvider. For each distinct owner emission, a lambda builds
 * NextTaskAttributeData from the owner's name and the task's id, content, due date and creation
 * time. The result stays tied to the provider stream and does not complete right away.
 */
package app.almetec;

import app.chat.ChatDetailsFunctionAdapter;
import com.selratia.base.api.model.User;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.ui.things.contactedit.model.IdLookupFunction;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import app.filters.FilterAttribute;
import app.filters.NextTaskAttributeData;
import app.filters.NoEnrollmentAttributeData;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTime;
import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;

public final class NextTaskParser extends AbstractHybridParser {

    /**
     * Source of user entities; it is observed anew on every parse2 call for a non-null task.
     */
    public final ContentObservableProvider usersProvider;

    public NextTaskParser(ContentObservableProvider usersProvider) {
        super();
        Intrinsics.checkNotNullParameter(usersProvider, "usersProvider");

        this.usersProvider = usersProvider;
    }

    @Override
    public Observable<Result<FilterAttribute.Visitable>> parse2(JsonObject json) {
        Intrinsics.checkNotNullParameter(json, "json");

        JsonElement nextTaskElement = JsonExtensionsKt.requireMember(json, "next_task");
        JsonObject nextTask = nextTaskElement instanceof JsonNull ? null : nextTaskElement.getAsJsonObject();
        if (nextTask == null) {
            return ScalarSynchronousObservable.create(new Result.Success<>(NoEnrollmentAttributeData.INSTANCE));
        }

        // The owner id is read eagerly, before any subscription, so an unusable owner_id fails
        // during the parse2 call itself.
        long ownerId = JsonExtensionsKt.requireMember(nextTask, "owner_id").getAsLong();


        // The provider's entities are mapped through an adapter built around the owner id.
        // OperatorDistinctUntilChanged then drops any emission equal to the previous one, so an
        // unchanged owner does not rebuild the result.
        return JsonExtensionsKt.mapObservable(
                usersProvider.observeEntities()
                    .map(new ChatDetailsFunctionAdapter(22, new IdLookupFunction(8, ownerId)))
                    .lift(rx.internal.operators.OperatorDistinctUntilChanged.instance()),
                (Function1) userObject -> {
                    // The cast assumes the mapped stream yields User objects.
                    // checkNotNullParameter throws if it yields null.
                    User user = (User) userObject;
                    Intrinsics.checkNotNullParameter(user, "user");

                    String assignedTo = user.name;
                    Intrinsics.checkNotNullExpressionValue(assignedTo, "name");

                    // These task fields are read inside the lambda. They are re-read from the
                    // captured nextTask on every emission, and a malformed value fails only when
                    // an owner emission arrives.
                    long id = JsonExtensionsKt.requireMember(nextTask, "id").getAsLong();
                    HybridId source = new HybridId(null, id, 1, null);

                    String name = JsonExtensionsKt.requireMember(nextTask, "content").getAsString();
                    Intrinsics.checkNotNullExpressionValue(name, "getAsString(...)");

                    JsonElement dueDateElement = JsonExtensionsKt.requireMember(nextTask, "due_date");
                    String dueDateRaw = dueDateElement instanceof JsonNull ? null : dueDateElement.getAsString();
                    // A JSON-null due_date yields a null due date. created_at below has no such
                    // guard, and both go through Joda's ISO parser.
                    DateTime dueDate = dueDateRaw != null ? DateTime.parse(dueDateRaw) : null;

                    DateTime createdAt = DateTime.parse(JsonExtensionsKt.requireMember(nextTask, "created_at").getAsString());

                    return new Result.Success<>(new NextTaskAttributeData(
                            source,
                            assignedTo,
                            name,
                            dueDate,
                            createdAt
                    ));
                }
        );
    }
}
