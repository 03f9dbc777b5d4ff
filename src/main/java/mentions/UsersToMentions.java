/*
 * Converts a set of UserData into a list of MentionData, keyed by e-mail, with the name as the
 * display value and the current-user flag as the highlight.
 */
package mentions;

import kotlin.collections.CollectionsKt;
import com.selratia.base.ui.mentions.UserData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Set;


public final class UsersToMentions extends Lambda implements Function1 {
    public static final UsersToMentions INSTANCE = new UsersToMentions(1);

    public UsersToMentions(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Object invoke(Object raw) {
        Set<UserData> users = (Set) raw;
        Intrinsics.checkNotNull(users);
        Iterable<UserData> iterable = users;
        // The list is presized from the set's size, and its order follows the set's iteration
        // order.
        ArrayList mentionList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (UserData userData : iterable) {
            mentionList.add(new MentionData(userData.getEmail(), userData.getName(), userData.isCurrentUser()));
        }
        return mentionList;
    }
}
