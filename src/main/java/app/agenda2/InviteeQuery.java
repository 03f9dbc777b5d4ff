/*
 * Builds the content URI that lists invitables, optionally with direct permissions encoded as
 * JSON. It also holds collaborators that the function classes in this package reach through their
 * owner field: InviteesQuery uses resolver and provider, and buildUri uses parser. InviteeParams
 * carries query inputs and UriOffline pairs a built URI with the offline-fallback flag; both
 * compare field by field.
 */
package app.agenda2;

import android.content.ContentResolver;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.MicroOrm;
import app.permissions.DirectPermissionsApi;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;

import com.selratia.base.permissions.direct.DirectPermission;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.HasId;

import java.util.ArrayList;
import java.util.Map;

public final class InviteeQuery {

    /**
     * Inputs for one invitables query; filterValue may be null, which means no name filter.
     */
    public static final class InviteeParams {
        public final Uri baseUri;
        public final String filterValue;
        public final boolean offlineFallbackData;

        public InviteeParams(Uri baseUri, String filterValue, boolean offlineFallbackData) {
            this.baseUri = baseUri;
            this.offlineFallbackData = offlineFallbackData;
            this.filterValue = filterValue;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof InviteeParams)) {
                return false;
            }
            InviteeParams params = (InviteeParams) other;
            if (!Intrinsics.areEqual(baseUri, params.baseUri)) {
                return false;
            }
            if (offlineFallbackData != params.offlineFallbackData) {
                return false;
            }
            return Intrinsics.areEqual(filterValue, params.filterValue);
        }

        @Override
        public int hashCode() {
            // baseUri must be non-null here, since its hashCode is called directly; a null
            // filterValue adds 0. The result is (baseUri * 31 + flag) * 31 + filter hash.
            int result = baseUri.hashCode() * 31;
            result = (result + Boolean.hashCode(offlineFallbackData)) * 31;
            return result + (filterValue == null ? 0 : filterValue.hashCode());
        }

        @Override
        public String toString() {
            return "InviteeParams(baseUri=" + baseUri + ", offlineFallbackData=" + offlineFallbackData
                    + ", filterValue=" + filterValue + ")";
        }
    }

    public static final class UriOffline {
        public final Uri uri;
        public final boolean offlineFallbackData;

        /**
         * The arguments run flag first, then URI, unlike the field order.
         */
        public UriOffline(boolean offlineFallbackData, Uri uri) {
            this.uri = uri;
            this.offlineFallbackData = offlineFallbackData;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UriOffline)) {
                return false;
            }
            UriOffline uriOffline = (UriOffline) other;
            if (!Intrinsics.areEqual(uri, uriOffline.uri)) {
                return false;
            }
            return offlineFallbackData == uriOffline.offlineFallbackData;
        }

        @Override
        public int hashCode() {
            // uri must be non-null here; the hash is uri * 31 plus the flag's hash.
            return Boolean.hashCode(offlineFallbackData) + uri.hashCode() * 31;
        }

        @Override
        public String toString() {
            return "UriOffline(uri=" + uri + ", offlineFallbackData=" + offlineFallbackData + ")";
        }
    }

    /**
     * Maps each cursor row to an InviteeListItem in InviteesQuery.
     */
    public final MicroOrm provider;
    public final DataSourceProvider permissions;
    public final ContentChangeSource permissionStore;
    public final DirectPermissionsApi directPermissionsResolver;
    /**
     * Runs the invitables query in InviteesQuery.
     */
    public final ContentResolver resolver;
    public final HasId preferences;
    /**
     * Its Gson instance serializes the permission list in buildUri.
     */
    public final PermissionsJsonParser parser;

    public InviteeQuery(MicroOrm provider, DataSourceProvider permissions, ContentResolver resolver, ContentChangeSource permissionStore,
            HasId preferences, DirectPermissionsApi directPermissionsResolver, PermissionsJsonParser parser) {
        // Only this argument is null-checked; the others are stored as given.
        Intrinsics.checkNotNullParameter(directPermissionsResolver, "directPermissionsResolver");
        this.provider = provider;
        this.permissions = permissions;
        this.resolver = resolver;
        this.permissionStore = permissionStore;
        this.preferences = preferences;
        this.directPermissionsResolver = directPermissionsResolver;
        this.parser = parser;
    }

    /**
     * Example: a map {42 → mask 3} becomes
     * direct_permissions=[{"user_id":42,"permission_mask":3}], with the names coming from
     * UserPermission's SerializedName annotations. appendQueryParameter percent-encodes the JSON.
     * An empty map still appends "[]", and only a null map leaves the parameter out.
     */
    public final UriOffline buildUri(Map<Long, DirectPermission> directPermissions, boolean offlineFetchedPermissions) {
        Uri.Builder builder = ProviderContract.Invitables.CONTENT_URI.buildUpon();
        Intrinsics.checkNotNullExpressionValue(builder, "buildUpon(...)");

        String directPermissionJson;
        if (directPermissions == null) {
            directPermissionJson = null;
        } else {
            // Sized to the map so the list never has to grow.
            ArrayList<UserPermission> userPermissions = new ArrayList<>(directPermissions.size());
            for (Map.Entry<Long, DirectPermission> entry : directPermissions.entrySet()) {
                userPermissions.add(new UserPermission(entry.getKey().longValue(), entry.getValue().getPermissionMask()));
            }
            directPermissionJson = parser.gson.toJson(userPermissions);
        }
        if (directPermissionJson != null) {
            builder = builder.appendQueryParameter("direct_permissions", directPermissionJson);
        }
        Uri uri = builder.build();
        Intrinsics.checkNotNull(uri);
        // The flag passes through unchanged; the URI does not depend on it.
        return new UriOffline(offlineFetchedPermissions, uri);
    }
}
