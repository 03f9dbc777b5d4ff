/*
 * Resolves a single user reference into a live UserAttributeData. parse2 reads the nested "id" of
 * the object stored under the attribute's name, then combines the latest users and avatars maps.
 * Each pair of maps becomes a UserData2 holding the user's name and avatar URL. That value is
 * mapped through mapObservable into a Success carrying the same id.
 */
package app.almetec;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.chat.ChatDetailsFunctionAdapter;
import app.agenda.Builders;
import app.filters.UserAttributeData;
import app.filters.FilterAttribute;
import com.selratia.base.api.model.FileUpload;
import com.selratia.base.api.model.User;
import com.selratia.base.telderen.Attribute;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.Objects;

public final class UserAttributeParser extends AbstractHybridParser {

    /**
     * Its name selects the JSON member that holds the user object.
     */
    public final Attribute attribute;
    /** Provides the avatars observable. */
    public final ContentObservableProvider avatarsProvider;
    /** Provides the users observable. */
    public final ContentObservableProvider usersProvider;

    public UserAttributeParser(Attribute attribute, ContentObservableProvider avatarsProvider, ContentObservableProvider usersProvider) {
        this.attribute = attribute;
        this.avatarsProvider = avatarsProvider;
        this.usersProvider = usersProvider;
    }

    @Override
    public rx.Observable<Result<FilterAttribute.Visitable>> parse2(JsonObject json) {
        // The member must be a JSON object with an "id". getAsJsonObject throws for anything else,
        // including JSON null, and parse reports that as a failure.
        final long id = JsonExtensionsKt.requireMember(JsonExtensionsKt.requireMember(json, this.attribute.getName()).getAsJsonObject(), "id").getAsLong();
        final rx.Observable users = this.usersProvider.observeEntities();
        final rx.Observable avatars = this.avatarsProvider.observeEntities();
        final Function2 optionalUserDataMapper = new Function2() {

            @Override
            public Object invoke(Object usersMap, Object avatarsMap) {
                final Map<Long, User> userById = (Map<Long, User>) usersMap;
                final Map<Long, FileUpload> avatarById = (Map<Long, FileUpload>) avatarsMap;
                // Returns null when the user is absent from the current map; a user without an
                // avatar gets a null avatarUrl.
                return userById.get(id) == null ? null : new UserData2(userById.get(id).name, !(avatarById.get(id) != null) ? null : avatarById.get(id).getUploadUrl());
            }
        };
        // Emits only after both providers have emitted at least once, then again on each update of
        // either.
        rx.Observable userData = rx.Observable.combineLatest(users, avatars, new ChatDetailsFunctionAdapter(24, optionalUserDataMapper));
        final Function1 toAttributeResult = new Function1() {

            @Override
            public Object invoke(Object o) {
                UserData2 data = (UserData2) o;
                // The id comes from the JSON, not from the user map, so it stays fixed for the
                // whole subscription.
                return new Result.Success<>(new UserAttributeData(id, data.name, data.avatarUrl));
            }
        };
        return JsonExtensionsKt.mapObservable(userData, toAttributeResult);
    }

    /**
     * Value holder whose equals and hashCode cover both fields, so two instances with the same
     * name and URL compare equal.
     */
    public static final class UserData2 {

        public final String name;
        public final String avatarUrl;

        public UserData2(String name, String avatarUrl) {
            this.name = name;
            this.avatarUrl = avatarUrl;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }


            if (other instanceof UserData2) {
                if (!Objects.equals(this.name, ((UserData2) other).name)) {
                    return false;
                }


                if (!Objects.equals(this.avatarUrl, ((UserData2) other).avatarUrl)) {
                    return false;
                }

                return true;

            }

            return false;
        }

        @Override
        public final int hashCode() {
            // A null avatarUrl hashes as 0, while name is hashed directly.
            return this.name.hashCode() * 31 + (this.avatarUrl == null ? 0 : this.avatarUrl.hashCode());
        }

        @Override
        public final String toString() {
            return Builders.appendClosing(new StringBuilder().append("UserData(name=").append(this.name).append(", avatarUrl="), this.avatarUrl, ')');
        }

    }
}
