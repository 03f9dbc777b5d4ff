/*
 * Holds one created product row. MicroOrm maps its fields by their @Column names, and the same
 * sixteen fields are written to and read from a Parcel. A parcel carries no field names, so
 * CREATOR must read the fields in exactly the order writeToParcel writes them, and a new field
 * must go at the same position in both. equals and hashCode cover all sixteen fields.
 */
package com.selratia.base.ui.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.util.ParcelExtensionsKt;
import com.selratia.base.util.kotlin.BaseParcelable;

import java.math.BigDecimal;
import java.util.Arrays;

import org.chalup.microorm.annotations.Column;

import kotlin.jvm.internal.Intrinsics;

public final class CreatedProductInfo implements BaseParcelable {
    public static final Parcelable.Creator<CreatedProductInfo> CREATOR = new Parcelable.Creator<CreatedProductInfo>() {
        @Override
        public final CreatedProductInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "source");
            String uuid = parcel.readString();
            // uuid, currency and sellingPrice must be present, so a null read for any of them
            // throws, as the constructor's checks would.
            Intrinsics.checkNotNull(uuid);
            String name = parcel.readString();
            String description = parcel.readString();
            // The nullable Long fields are written with writeValue, which tags the value's type so
            // that a null Long survives the trip.
            Long maxDiscount = ParcelExtensionsKt.readLong(parcel);
            Long maxMarkup = ParcelExtensionsKt.readLong(parcel);
            String sku = parcel.readString();
            // BigDecimal travels as a Serializable, and a null cost reads back as null.
            BigDecimal cost = (BigDecimal) parcel.readSerializable();
            String costCurrency = parcel.readString();
            // Primitive int and long fields need no null handling.
            int templateVersion = parcel.readInt();
            String productTemplateId = parcel.readString();
            String currency = parcel.readString();
            Intrinsics.checkNotNull(currency);
            BigDecimal sellingPrice = (BigDecimal) parcel.readSerializable();
            Intrinsics.checkNotNull(sellingPrice);
            BigDecimal variation = (BigDecimal) parcel.readSerializable();
            long quantity = parcel.readLong();
            Long providerId = ParcelExtensionsKt.readLong(parcel);
            String providerName = parcel.readString();
            // The arguments follow the constructor's parameter order, which here matches the
            // parcel order.
            return new CreatedProductInfo(uuid, name, description, maxDiscount, maxMarkup, sku, cost, costCurrency, templateVersion, productTemplateId, currency, sellingPrice, variation, quantity, providerId, providerName);
        }

        @Override
        public final CreatedProductInfo[] newArray(int size) {
            // Returns an array of nulls for the framework to fill when it unparcels an array.
            return new CreatedProductInfo[size];
        }
    };

    /**
     * The column names tie each field to a provider column; some differ from the Java name, e.g.
     * id maps to uuid and product_template_version to templateVersion.
     */
    @Column("id")
    private final String uuid;
    @Column("name")
    private final String name;
    @Column("description")
    private final String description;
    @Column("max_discount")
    private final Long maxDiscount;
    @Column("max_markup")
    private final Long maxMarkup;
    @Column("sku")
    private final String sku;
    @Column("cost")
    private final BigDecimal cost;
    @Column("cost_currency")
    private final String costCurrency;
    @Column("product_template_version")
    private final int templateVersion;
    @Column("product_template_id")
    private final String productTemplateId;
    @Column("currency")
    private final String currency;
    @Column("selling_price")
    private final BigDecimal sellingPrice;
    @Column("variation")
    private final BigDecimal variation;
    @Column("quantity")
    private final long quantity;
    @Column("provider_id")
    private final Long providerId;
    @Column("provider_name")
    private final String providerName;

    /**
     * Only uuid, currency and sellingPrice are null-checked; the other reference parameters may be
     * null.
     */
    public CreatedProductInfo(String uuid, String name, String description, Long maxDiscount, Long maxMarkup, String sku, BigDecimal cost, String costCurrency, int templateVersion, String productTemplateId, String currency, BigDecimal sellingPrice, BigDecimal variation, long quantity, Long providerId, String providerName) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(sellingPrice, "sellingPrice");
        this.uuid = uuid;
        this.name = name;
        this.description = description;
        this.maxDiscount = maxDiscount;
        this.maxMarkup = maxMarkup;
        this.sku = sku;
        this.cost = cost;
        this.costCurrency = costCurrency;
        this.templateVersion = templateVersion;
        this.productTemplateId = productTemplateId;
        this.currency = currency;
        this.sellingPrice = sellingPrice;
        this.variation = variation;
        this.quantity = quantity;
        this.providerId = providerId;
        this.providerName = providerName;
    }

    public final String getName() {
        return this.name;
    }

    public final BigDecimal getSellingPrice() {
        return this.sellingPrice;
    }

    public final String getProviderName() {
        return this.providerName;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // This order is the parcel's layout. Swapping name and description here would read each
        // back into the other's field without any error.
        dest.writeString(this.uuid);
        dest.writeString(this.name);
        dest.writeString(this.description);
        // writeValue rather than writeLong keeps a null discount distinct from 0.
        dest.writeValue(this.maxDiscount);
        dest.writeValue(this.maxMarkup);
        dest.writeString(this.sku);
        dest.writeSerializable(this.cost);
        dest.writeString(this.costCurrency);
        dest.writeInt(this.templateVersion);
        dest.writeString(this.productTemplateId);
        dest.writeString(this.currency);
        dest.writeSerializable(this.sellingPrice);
        dest.writeSerializable(this.variation);
        dest.writeLong(this.quantity);
        dest.writeValue(this.providerId);
        dest.writeString(this.providerName);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreatedProductInfo)) {
            return false;
        }
        CreatedProductInfo other = (CreatedProductInfo) obj;
        // BigDecimal.equals also compares scale, so a selling price of 1.0 and one of 1.00 make
        // the products unequal.
        return Intrinsics.areEqual(this.uuid, other.uuid) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.description, other.description) && Intrinsics.areEqual(this.maxDiscount, other.maxDiscount) && Intrinsics.areEqual(this.maxMarkup, other.maxMarkup) && Intrinsics.areEqual(this.sku, other.sku) && Intrinsics.areEqual(this.cost, other.cost) && Intrinsics.areEqual(this.costCurrency, other.costCurrency) && this.templateVersion == other.templateVersion && Intrinsics.areEqual(this.productTemplateId, other.productTemplateId) && Intrinsics.areEqual(this.currency, other.currency) && Intrinsics.areEqual(this.sellingPrice, other.sellingPrice) && Intrinsics.areEqual(this.variation, other.variation) && this.quantity == other.quantity && Intrinsics.areEqual(this.providerId, other.providerId) && Intrinsics.areEqual(this.providerName, other.providerName);
    }

    @Override
    public int hashCode() {
        // The primitive fields are boxed into the array. Arrays.hashCode gives null elements 0 and
        // combines the elements with factor 31 in field order.
        return Arrays.hashCode(new Object[]{this.uuid, this.name, this.description, this.maxDiscount, this.maxMarkup, this.sku, this.cost, this.costCurrency, this.templateVersion, this.productTemplateId, this.currency, this.sellingPrice, this.variation, this.quantity, this.providerId, this.providerName});
    }
}
