/*
 * An operation that pairs an attribute, held as AttributeJson, with a Parameter describing the
 * test applied to it; visitors receive it through visitFilter. Instances come either from an
 * Attribute, converted by SmartAttributesKt.toAttributeJson, or straight from an AttributeJson.
 * When parcelled, the attribute is written before the parameter and createFromParcel reads them in
 * that same order, so the two methods must change together.
 */
package com.selratia.base.telderen;

import android.os.Parcel;
import android.os.Parcelable;

import filters.OperationVisitor;
import com.google.gson.annotations.SerializedName;
import parcels.ParcelReader;

import java.util.Objects;

public final class Filter extends Operation {
    public static final Parcelable.Creator<Filter> CREATOR = new Parcelable.Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel parcel) {
            return new Filter((AttributeJson) ParcelReader.readParcelable(AttributeJson.class, parcel), (Parameter) ParcelReader.readParcelable(Parameter.class, parcel));
        }

        @Override
        public Filter[] newArray(int i) {
            return new Filter[i];
        }
    };
    public static final Filter.Companion Companion = new Filter.Companion();
    @SerializedName("attribute")
    private final AttributeJson attributeJson;
    @SerializedName("parameter")
    private final Parameter parameter;

    public static final class Companion {
    }

    public Filter(AttributeJson attributeJson, Parameter parameter) {
        super(null);
        this.attributeJson = attributeJson;
        this.parameter = parameter;
    }

    /**
     * The Attribute is converted once here, so only its JSON form is stored, compared and
     * parcelled.
     */
    public Filter(Attribute attribute, Parameter filterParameter) {
        this(SmartAttributesKt.toAttributeJson(attribute), filterParameter);
    }

    public final AttributeJson getAttributeJson() {
        return this.attributeJson;
    }

    public final Parameter getParameter() {
        return this.parameter;
    }

    @Override
    public <T> T accept(OperationVisitor<T> operationVisitor) {
        return operationVisitor.visitFilter(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Filter)) {
            return false;
        }
        Filter filter = (Filter) obj;
        if (!Objects.equals(this.attributeJson, filter.attributeJson)) {
            return false;
        }
        return Objects.equals(this.parameter, filter.parameter);
    }

    @Override
    public int hashCode() {
        // Computes attributeJson.hashCode() * 31 + parameter.hashCode(); for hashes 2 and 5 that
        // is 62 + 5 = 67. Both fields must be non-null here.
        return this.parameter.hashCode() + (this.attributeJson.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "Filter(attributeJson=" + this.attributeJson + ", parameter=" + this.parameter + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.attributeJson, i);
        parcel.writeParcelable(this.parameter, i);
    }
}
