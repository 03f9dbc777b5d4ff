/*
 * A filter parameter that wraps a GraphExpressionParameter, an association name plus a target
 * Node, under the JSON key "graph_expression". Visitors receive it through visitGraphExpression,
 * and it is parcelled as that single nested object. Equality, hash and text form come from the
 * wrapped value alone.
 */
package com.selratia.base.telderen;

import android.os.Parcel;
import android.os.Parcelable;

import filters.ExtendedOperationVisitor;
import com.google.gson.annotations.SerializedName;
import parcels.ParcelReader;

import java.util.Objects;

public final class GraphExpression extends Parameter {
    public static final Parcelable.Creator<GraphExpression> CREATOR = new Parcelable.Creator<GraphExpression>() {
        @Override
        public GraphExpression createFromParcel(Parcel parcel) {
            // Reads back the single nested value that writeToParcel wrote.
            return new GraphExpression((GraphExpressionParameter) ParcelReader.readParcelable(GraphExpressionParameter.class, parcel));
        }

        @Override
        public GraphExpression[] newArray(int i) {
            return new GraphExpression[i];
        }
    };
    public static final GraphExpression.Companion Companion = new GraphExpression.Companion();
    @SerializedName("graph_expression")
    private final GraphExpressionParameter value;

    public static final class Companion {
    }

    public GraphExpression(GraphExpressionParameter value) {
        super(null);
        this.value = value;
    }

    public final GraphExpressionParameter getValue() {
        return this.value;
    }

    @Override
    public <T> T accept(ExtendedOperationVisitor<T> extendedOperationVisitor) {
        return extendedOperationVisitor.visitGraphExpression(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GraphExpression)) {
            return false;
        }
        return Objects.equals(this.value, ((GraphExpression) obj).value);
    }

    @Override
    public int hashCode() {
        // This dereferences value, so hashCode needs a non-null value, while equals compares
        // through Objects.equals and accepts null.
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return "GraphExpression(value=" + this.value + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Flags are passed through to the nested value's own writeToParcel.
        parcel.writeParcelable(this.value, i);
    }
}
