/*
 * Models a geolocation record that is mapped both to database columns, through @Column, and to
 * JSON, through @SerializedName, using the same snake_case names. Three fields, the account, the
 * permissions holder and the resource type, stay mutable through getters and setters; the rest are
 * final and set once in the full constructor. A second constructor applies a bit mask of defaults
 * and then delegates to the full one. The nested GeolocationTable builds queries over these rows
 * through AbstractResourceSync and narrows the queries from both of its query builders to positive
 * resource_id values.
 */
package geolocation;

import android.content.ContentProviderClient;

import org.chalup.microorm.annotations.Column;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.selratia.base.api.model.BaseModel;
import com.selratia.base.api.model.AbstractResourceSync;

import java.math.BigDecimal;

import com.google.gson.annotations.SerializedName;

import query.QueryBuilder;

public final class Geolocation extends BaseModel {

    @Column("account_id")
    @SerializedName("account_id")
    private Long accountId;

    @Column("permissions_holder_id")
    @SerializedName("permissions_holder_id")
    private Long permissionsHolderId;

    @Column("resource_type")
    @SerializedName("resource_type")
    private String resourceType;

    /**
     * From this field on, the fields are final and have no setters, so they change only by
     * building a new instance.
     */
    @Column("resource_id")
    @SerializedName("resource_id")
    private final Long resourceId;

    @Column("longitude")
    @SerializedName("longitude")
    private final BigDecimal longitude;

    @Column("latitude")
    @SerializedName("latitude")
    private final BigDecimal latitude;

    @Column("approximation")
    @SerializedName("approximation")
    private final Double approximation;

    @Column("address")
    @SerializedName("address")
    private final String address;

    @Column("zip")
    @SerializedName("zip")
    private final String zip;

    @Column("city")
    @SerializedName("city")
    private final String city;

    @Column("region")
    @SerializedName("region")
    private final String region;

    @Column("country")
    @SerializedName("country")
    private final String country;

    @Column("request_reverse_geocoding")
    @SerializedName("request_reverse_geocoding")
    private final boolean requestReverseGeocoding;

    @Column("formatted_address")
    @SerializedName("formatted_address")
    private final String formattedAddress;

    // Default-argument constructor: bit 12 of the mask selects the default (false) for requestReverseGeocoding.
    public Geolocation(Long accountId, Long permissionsHolderId, String resourceType, Long resourceId, BigDecimal longitude, BigDecimal latitude, Double approximation, String address, String zip, String city, String region, String country, boolean requestReverseGeocoding, String formattedAddress, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, a defaultsMask of 4096 or 4097 yields false whatever flag was passed, while
        // 0 or 1 keeps the passed flag; every other argument passes through untouched, and marker
        // is not used.
        this(accountId, permissionsHolderId, resourceType, resourceId, longitude, latitude, approximation, address, zip, city, region, country, (defaultsMask & 4096) != 0 ? false : requestReverseGeocoding, formattedAddress);
    }

    /**
     * Returns the stored value as is; it may be null, because the constructors accept null.
     */
    public final Long getAccountId() {
        return this.accountId;
    }

    public final Long getPermissionsHolderId() {
        return this.permissionsHolderId;
    }

    public final String getResourceType() {
        return this.resourceType;
    }

    public final void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public final void setPermissionsHolderId(Long permissionsHolderId) {
        this.permissionsHolderId = permissionsHolderId;
    }

    public final void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    /**
     * Data-access table for Geolocation; both its query builders drop rows whose resource_id is
     * not positive.
     */
    public static final class GeolocationTable extends AbstractResourceSync<Geolocation> {
        /**
         * Set once in the constructor; getModelClass returns entityClass.
         */
        public final Class<Geolocation> entityClass;
        public final String entityName;
        public final String tableName;

        /**
         * resolver is passed straight to AbstractResourceSync; the three string and class fields
         * take the same values for every instance.
         */
        public GeolocationTable(ContentProviderClient resolver) {
            // The 0 goes unchanged to the AbstractResourceSync constructor.
            super(resolver, 0);
            this.tableName = "geolocations";
            this.entityClass = Geolocation.class;
            this.entityName = "geolocation";
        }

        @Override
        public final QueryBuilder createModifiedQuery(int i) {
            QueryBuilder createModifiedQuery = super.createModifiedQuery(i);
            // Adds the positive-resource_id filter to whatever selection the superclass built; the
            // empty Object array means the clause has no bind arguments.
            createModifiedQuery.selection.where("resource_id>0", new Object[0]);
            return createModifiedQuery;
        }

        @Override
        public final QueryBuilder createQuery(int i) {
            QueryBuilder createQuery = super.createQuery(i);
            // Uses the same filter as createModifiedQuery, so both query paths exclude the same
            // rows; changing one without the other would make them disagree.
            createQuery.selection.where("resource_id>0", new Object[0]);
            return createQuery;
        }

        @Override
        public final Class<Geolocation> getModelClass() {
            return this.entityClass;
        }

        @Override
        public final String getTableName() {
            return this.entityName;
        }

        @Override
        public final String getRemoteIdColumn() {
            return this.tableName;
        }
    }

    /**
     * Assigns every argument as given, with no null or range checks; longitude and latitude are
     * kept as BigDecimal and not converted.
     */
    public Geolocation(Long accountId, Long permissionsHolderId, String resourceType, Long resourceId, BigDecimal longitude, BigDecimal latitude, Double approximation, String address, String zip, String city, String region, String country, boolean requestReverseGeocoding, String formattedAddress) {
        this.accountId = accountId;
        this.permissionsHolderId = permissionsHolderId;
        this.resourceType = resourceType;
        this.resourceId = resourceId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.approximation = approximation;
        this.address = address;
        this.zip = zip;
        this.city = city;
        this.region = region;
        this.country = country;
        this.requestReverseGeocoding = requestReverseGeocoding;
        this.formattedAddress = formattedAddress;
    }
}
