/*
 * JSON and Rx helpers for the parsers: requireMember fetches a member that must be present, and
 * mapObservable applies a Kotlin function to each item an Observable emits.
 */
package app.almetec;

import app.chat.ChatDetailsFunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.smartlists.hybrid.MissingJsonDataException;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import kotlin.jvm.functions.Function1;
import rx.Observable;

public final class JsonExtensionsKt {
    public static final JsonElement requireMember(JsonObject jsonObject, String memberKey) {
        try {
            Intrinsics.checkNotNullParameter(jsonObject, "<this>");
            Intrinsics.checkNotNullParameter(memberKey, "key");
            JsonElement element = jsonObject.get(memberKey);
            // Only an absent key fails here. A member set to JSON null comes back as JsonNull, and
            // callers test for that themselves.
            if (element == null) {
                throw new MissingJsonDataException("Key \"" + memberKey + "\" not found in \"" + jsonObject + "\"");
            }
            return element;
        } catch (Throwable e) {
            // Anything thrown above, MissingJsonDataException included, is rethrown unchanged
            // through sneakyThrow rather than wrapped.
            throw sneakyThrow(e);
        }
    }

    public static Observable mapObservable(Observable observable, Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "transform");
        // The transform is wrapped in a SupremeObjectFallback and then in a
        // ChatDetailsFunctionAdapter, which acts as the Rx map function.
        SupremeObjectFallback lambda = new SupremeObjectFallback(function1, null);
        return observable.map(new ChatDetailsFunctionAdapter(8, lambda));
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
