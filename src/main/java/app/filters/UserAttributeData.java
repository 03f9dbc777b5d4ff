/*
 * Immutable value for a user shown in a filter, holding a numeric id, a name and an avatar URL
 * mapped to JSON keys by Gson. It dispatches to the visitor's user overload and defines equality,
 * hashing and a string form over all three fields.
 */
package app.filters;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;
import com.google.gson.annotations.SerializedName;

public final class UserAttributeData extends FilterAttribute.Visitable {

    @SerializedName("avatar_url")
    private final String avatarUrl;

    @SerializedName("id")
    private final long userId;

    @SerializedName("name")
    private final String name;

    public UserAttributeData(long userId, String name, String avatarUrl) {
        super();
        this.userId = userId;
        this.name = name;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public final <T> T accept(FilterAttribute.Visitor<T> attributeDataVisitor) {
        Intrinsics.checkNotNullParameter(attributeDataVisitor, "visitor");
        return attributeDataVisitor.visit(this);
    }

    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserAttributeData)) {
            return false;
        }
        UserAttributeData userAttributeData = (UserAttributeData) obj;
        // Instances are equal only when id, name and avatar URL all match, with a null name or URL
        // matching only another null.
        return this.userId == userAttributeData.userId && Intrinsics.areEqual(this.name, userAttributeData.name) && Intrinsics.areEqual(this.avatarUrl, userAttributeData.avatarUrl);
    }

    public final long getUserId() {
        return this.userId;
    }

    public final String getName() {
        return this.name;
    }

    public final int hashCode() {
        // The id's hash times 31 seeds the combination with the name, then the URL's hash is
        // added, with 0 for a null URL so a missing avatar is allowed.
        int combineHash = Builders.hashObject(this.name, Long.hashCode(this.userId) * 31, 31);
        String url = this.avatarUrl;
        return combineHash + (url == null ? 0 : url.hashCode());
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("UserAttributeData(id=");
        builder.append(this.userId);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", avatarUrl=");
        // Builders.appendClosing is given the avatar URL and ')' to finish the text started above.
        return Builders.appendClosing(builder, this.avatarUrl, ')');
    }
}
