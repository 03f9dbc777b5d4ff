/*
 * Turns one JSON record into a single unread-counts attribute for filtering. It reads four
 * optional counters from the nested "actionable" object and the record's "id". It pairs them with
 * the type key of the configured model and emits them as one successful result. findInteger makes
 * each counter independently optional. A JSON-null "actionable" object leaves all four counters
 * null instead of failing.
 */
package app.almetec;

import com.selratia.base.telderen.HybridId;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.UnreadCountsAttributeData;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;

public final class ActionableParser extends AbstractHybridParser {
    
    /**
     * Supplies the type key stored in every UnreadCountsAttributeData this parser builds; it is
     * fixed at construction.
     */
    public final FilterableModel filterableModel;

    public ActionableParser(FilterableModel model) {
        super();
        Intrinsics.checkNotNullParameter(model, "filterableModel");
        
        this.filterableModel = model;
    }

    /**
     * Returns null both when the property is absent and when it is JSON null, so callers can't
     * tell the two apart. Any other element goes through getAsInt, so a non-numeric value throws
     * instead of yielding null.
     */
    public static Integer findInteger(JsonObject json, String property) {
        JsonElement element = json.has(property) ? json.get(property) : null;
        if (element == null || element instanceof JsonNull) {
            return null;
        }
        return element.getAsInt();
    }

    @Override
    public Observable<Result<FilterAttribute.Visitable>> parse2(JsonObject json) {
        Intrinsics.checkNotNullParameter(json, "json");
        JsonElement actionableElement = JsonExtensionsKt.requireMember(json, "actionable");
        // Converting JSON null to a Java null here keeps getAsJsonObject from throwing on a null
        // "actionable" member.
        JsonObject actionable = actionableElement instanceof JsonNull ? null : actionableElement.getAsJsonObject();

        // Each counter is looked up separately. For example, {"unread_emails": 3} gives null, 3,
        // null, null for messages, emails, tasks and calls.
        Integer unreadMessages = actionable != null ? findInteger(actionable, "unread_messages") : null;
        Integer unreadEmails = actionable != null ? findInteger(actionable, "unread_emails") : null;
        Integer overdueTasks = actionable != null ? findInteger(actionable, "overdue_tasks") : null;
        Integer missedCalls = actionable != null ? findInteger(actionable, "missed_calls") : null;

        // The id is read through requireMember with getAsLong, unlike the counters, which are
        // optional.
        Long supremeObjectId = JsonExtensionsKt.requireMember(json, "id").getAsLong();
        HybridId hybridId = new HybridId(null, supremeObjectId, 1, null);
        String modelKey = this.filterableModel.getTypeKey();

        UnreadCountsAttributeData data = new UnreadCountsAttributeData(
                unreadMessages,
                unreadEmails,
                overdueTasks,
                missedCalls,
                hybridId,
                modelKey
        );
        // Emits the single result immediately on subscription and then completes; no scheduler is
        // involved.
        return ScalarSynchronousObservable.create(new Result.Success<>(data));
    }
}
