/*
 * A graph node identified by a numeric id and a type string, serialised under "id" and "type". It
 * parcels the id as a long followed by the type and reads them back in that order. A null type is
 * rejected when unparcelling. Equality needs both fields to match.
 */
package com.selratia.base.telderen;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.util.kotlin.BaseParcelable;
import com.google.gson.annotations.SerializedName;
import app.agenda.Builders;

import java.util.Objects;

public final class Node implements BaseParcelable {
    public static final Parcelable.Creator<Node> CREATOR = new Parcelable.Creator<Node>() {
        @Override
        public Node createFromParcel(Parcel parcel) {
            long readLong = parcel.readLong();
            String readString = parcel.readString();
            // A missing type throws NullPointerException rather than producing a Node with a null
            // type.
            Objects.requireNonNull(readString);
            return new Node(readLong, readString);
        }

        @Override
        public Node[] newArray(int i) {
            return new Node[i];
        }
    };
    public static final Node.Companion Companion = new Node.Companion();
    @SerializedName("id")
    private final long id;
    @SerializedName("type")
    private final String type;

    public static final class Companion {
    }

    public Node(long id, String type) {
        this.id = id;
        this.type = type;
    }

    public final long getId() {
        return this.id;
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
        if (!(obj instanceof Node)) {
            return false;
        }
        Node node = (Node) obj;
        if (this.id != node.id) {
            return false;
        }
        return Objects.equals(this.type, node.type);
    }

    @Override
    public int hashCode() {
        // Computes Long.hashCode(id) * 31 + type.hashCode(); for id 2 and a type hash of 10 that
        // is 62 + 10 = 72.
        return this.type.hashCode() + (Long.hashCode(this.id) * 31);
    }

    @Override
    public String toString() {
        return Builders.appendClosing(new StringBuilder("Node(id=").append(this.id).append(", type="), this.type, ')');
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.id);
        // The order must stay id then type to match createFromParcel.
        parcel.writeString(this.type);
    }
}
