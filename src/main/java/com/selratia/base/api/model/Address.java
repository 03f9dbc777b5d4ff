/*
 * Maps an address that belongs to a lead between its local table and JSON, and nests the sync
 * handler for it. AddressProvider only supplies names to the generic AbstractResourceSync base:
 * the model class to build, the key "addresses" returned as the remote id column, and the
 * "address" table.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;

public class Address extends BaseModel {

    @Column("lead_id")
    @SerializedName(value = "lead_id")
    public long leadId;

    @Column("street")
    @SerializedName("street")
    public String street;

    @Column("city")
    @SerializedName("city")
    public String city;

    @Column("region")
    @SerializedName("region")
    public String region;

    @Column("country")
    @SerializedName("country")
    public String country;

    @Column("zip")
    @SerializedName("zip")
    public String zip;

    public static final class AddressProvider extends AbstractResourceSync<Address> {
        public AddressProvider(final ContentProviderClient resolver) {
            super(resolver);
        }

        @Override
        public final Class<Address> getModelClass() {
            return Address.class;
        }

        @Override
        public final String getRemoteIdColumn() {
            // IdMappingLoader keys each handler's content Uri by this value and looks it up by the
            // key of each change group, so it has to equal the key under which address changes are
            // recorded.
            return "addresses";
        }

        @Override
        public final String getTableName() {
            return "address";
        }
    }
}
