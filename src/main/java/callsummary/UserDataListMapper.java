/*
 * Kotlin function that turns a set of UserData into a list of MentionData. It copies the email,
 * name and current-user flag of each entry, in the set's iteration order.
 */
package callsummary;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import com.selratia.base.ui.mentions.UserData;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import mentions.MentionData;

public final class UserDataListMapper extends Lambda implements Function1 {
    public static final UserDataListMapper INSTANCE = new UserDataListMapper(1);

    @Override
    public final Object invoke(Object obj) {
        Iterable iterable = (Set) obj;
        // The list is sized to the input up front; collectionSizeOrDefault falls back to 10 only
        // when the input is not a Collection.
        ArrayList mentionList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            UserData userData = (UserData) it.next();
            String email = userData.getEmail();
            String name = userData.getName();
            mentionList.add(new MentionData(email, name, userData.isCurrentUser()));
        }
        return mentionList;
    }

    public UserDataListMapper(int arity) {
        super(arity);
    }
}
