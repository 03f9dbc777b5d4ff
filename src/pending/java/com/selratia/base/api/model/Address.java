package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import json.JsonName;
import orm.DbColumn;

public class Address extends BaseModel {

    @DbColumn("lead_id")
    @JsonName(value = "lead_id")
    public long leadId;

    @DbColumn("street")
    @JsonName("street")
    public String street;

    @DbColumn("city")
    @JsonName("city")
    public String city;

    @DbColumn("region")
    @JsonName("region")
    public String region;

    @DbColumn("country")
    @JsonName("country")
    public String country;

    @DbColumn("zip")
    @JsonName("zip")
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
            return "addresses";
        }

        @Override
        public final String getTableName() {
            return "address";
        }
    }
}
