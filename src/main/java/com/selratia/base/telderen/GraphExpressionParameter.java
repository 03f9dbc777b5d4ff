/*
 * Holds an association name and the Node it points to, serialised under "association" and "node".
 * In a Parcel the string comes first and the Node second. createFromParcel reads them in that
 * order and rejects either one when it comes back null. Equality needs both fields to match, and
 * the hash combines them.
 */
package com.selratia.base.telderen;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.util.kotlin.BaseParcelable;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class GraphExpressionParameter implements BaseParcelable {
    public static final Parcelable.Creator<GraphExpressionParameter> CREATOR = new Parcelable.Creator<GraphExpressionParameter>() {
        @Override
        public GraphExpressionParameter createFromParcel(Parcel parcel) {
            String readString = parcel.readString();
            // requireNonNull throws NullPointerException here, so a parcel with a null association
            // cannot produce an instance.
            Objects.requireNonNull(readString);
            // Node's class loader is used so the nested Node can be resolved while unparcelling.
            Parcelable readParcelable = parcel.readParcelable(Node.class.getClassLoader());
            // The same check applies to the Node: a missing node fails rather than being stored as
            // null.
            Objects.requireNonNull(readParcelable);
            return new GraphExpressionParameter(readString, (Node) readParcelable);
        }

        @Override
        public GraphExpressionParameter[] newArray(int i) {
            return new GraphExpressionParameter[i];
        }
    };
    public static final GraphExpressionParameter.Companion Companion = new GraphExpressionParameter.Companion();
    @SerializedName("association")
    private final String association;
    @SerializedName("node")
    private final Node node;

    public static final class Companion {
    }

    public GraphExpressionParameter(String association, Node node) {
        this.association = association;
        this.node = node;
    }

    public final String getAssociation() {
        return this.association;
    }

    public final Node getNode() {
        return this.node;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GraphExpressionParameter)) {
            return false;
        }
        GraphExpressionParameter graphExpressionParameter = (GraphExpressionParameter) obj;
        if (!Objects.equals(this.association, graphExpressionParameter.association)) {
            return false;
        }
        return Objects.equals(this.node, graphExpressionParameter.node);
    }

    @Override
    public int hashCode() {
        // Computes association.hashCode() * 31 + node.hashCode(); for hashes 3 and 4 that is 93 +
        // 4 = 97.
        return this.node.hashCode() + (this.association.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "GraphExpressionParameter(association=" + this.association + ", node=" + this.node + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.association);
        // The Node is written after the association, matching the read order above.
        parcel.writeParcelable(this.node, i);
    }
}
