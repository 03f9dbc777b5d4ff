/*
 * Turns a record's "collaborators" id array into a live list of user entries. parse2 reads the ids
 * once, then combines the latest users and avatars maps from the two providers. On each emission
 * from either provider, the mapper checks that every id has a user. It then emits either a Success
 * with one UserAttributeData per id or a SUPREME_OBJECT_MISSING Failure.
 */
package app.almetec;

import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import app.chat.ChatDetailsFunctionAdapter;
import app.filters.FilterAttribute;
import app.filters.UserAttributeData;
import app.filters.UserListAttributeData;
import com.selratia.base.api.model.FileUpload;
import com.selratia.base.api.model.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class CollaboratorsParser extends AbstractHybridParser {

    public final ContentObservableProvider avatarsProvider;
    public final ContentObservableProvider usersProvider;
    public CollaboratorsParser(ContentObservableProvider avatarsProvider, ContentObservableProvider usersProvider) {
        super();
        this.avatarsProvider = avatarsProvider;
        this.usersProvider = usersProvider;
    }

    @Override
    public rx.Observable<Result<FilterAttribute.Visitable>> parse2(JsonObject json) {

        // getAsLong throws for an element that is not a number, which happens inside parse2, so
        // parse reports it as a failure.
        JsonArray collabIdsJson = JsonExtensionsKt.requireMember(json, "collaborators").getAsJsonArray();
        final ArrayList collabIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(collabIdsJson, 10));

        for (JsonElement collaboratorWrap : collabIdsJson) {
            collabIds.add(Long.valueOf(collaboratorWrap.getAsLong()));
        }

        final rx.Observable users = this.usersProvider.observeEntities();
        final rx.Observable avatars = this.avatarsProvider.observeEntities();
        final Function2 attributeMapper = new Function2() {

            @Override
            public Object invoke(Object usersObject, Object avatarsObject) {

                Result<FilterAttribute.Visitable> result;

                final Map<Long, User> usersMap = (Map<Long, User>) usersObject;
                final Map<Long, FileUpload> avatarsMap = (Map<Long, FileUpload>) avatarsObject;

                Set<Long> usersMapKeySet = usersMap.keySet();

                // An empty collaborator list passes trivially and yields an empty list. One
                // unknown id fails the whole attribute, but the check is repeated for each new
                // users map, so the result can become a Success once that user arrives.
                if (usersMapKeySet.containsAll(collabIds)) {
                    final ArrayList<UserAttributeData> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(collabIds, 10));

                    Iterator iterator = collabIds.iterator();
                    while (iterator.hasNext()) {
                        // Order and duplicates follow the JSON array, so [7, 7] gives two entries
                        // for user 7.
                        final long id = ((Number) iterator.next()).longValue();

                        // add UserAttributeData for each collaborator from collabIds

                        String fieldValue = Objects.requireNonNull(usersMap.get(id)).name;
                        FileUpload fileUpload = avatarsMap.get(id);
                        // A user with no avatar entry is still listed, with a null avatar URL.
                        String avatarUrl = null;
                        if (fileUpload != null) {
                            avatarUrl = fileUpload.getUploadUrl();
                        }
                        destination.add(new UserAttributeData(id, fieldValue, avatarUrl));
                    }
                    result = new Result.Success<FilterAttribute.Visitable>(new UserListAttributeData(destination));

                } else {
                    // Only the reason is reported; no exception cause is attached.
                    result = new Result.Failure<>(Result.Failure.Reason.SUPREME_OBJECT_MISSING, null);
                }

                return result;
            }
        };

        // combineLatest emits nothing until both providers have emitted at least once, then emits
        // again on every update of either.
        return rx.Observable.combineLatest(users, avatars, new ChatDetailsFunctionAdapter(10, attributeMapper));
    }
}
