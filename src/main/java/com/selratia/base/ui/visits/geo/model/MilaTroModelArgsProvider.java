/*
 * Defines the argument that tells the geo-visit screen what it is for. It can insert a visit for a
 * local record named by a content Uri, insert one for a remotely known lead or contact, or edit an
 * existing visit Uri. Each kind is an immutable Parcelable value: its writeToParcel and the
 * CREATOR it carries must read and write the same fields in the same order. They are what let the
 * argument travel as an Intent extra. equals and hashCode cover every field, so two arguments with
 * the same data compare equal. Consumers tell the kinds apart with instanceof and read the nested
 * data through the getters.
 */
package com.selratia.base.ui.visits.geo.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.util.ParcelExtensionsKt;
import com.selratia.base.util.kotlin.BaseParcelable;
import com.google.android.gms.maps.model.LatLng;

import app.agenda.Builders;

import parcels.ParcelReader;

import hashing.HashCodes;

public interface MilaTroModelArgsProvider {

    /**
     * Base of the three argument kinds. MilaTroEventDispatcher branches on which subclass it
     * receives.
     */
    public abstract class MilaTroModelArg implements BaseParcelable {
        private MilaTroModelArg() {
        }

        /**
         * No file descriptors are written into the parcel, so the contents flag is 0.
         */
        public int describeContents() {
            return 0;
        }

        /**
         * Argument for inserting a visit against a local record. The dispatcher turns insertUri
         * into a provider Uri to learn the record's MIME type.
         */
        public static final class LocalInsert extends MilaTroModelArg {
            private final Uri insertUri;
            public static final LocalInsertCompanion Companion = new LocalInsertCompanion();
            /**
             * Rebuilds the argument from a parcel that holds only the Uri written by
             * writeToParcel.
             */
            public static final Parcelable.Creator<LocalInsert> CREATOR = new Parcelable.Creator<LocalInsert>() {
                @Override
                public MilaTroModelArgsProvider.MilaTroModelArg.LocalInsert createFromParcel(Parcel source) {
                    Intrinsics.checkNotNullParameter(source, "source");
                    Object readParcelable = ParcelReader.readParcelable(Uri.class, source);
                    // A null Uri read from the parcel makes the constructor throw, because
                    // insertUri must be non-null.
                    return new MilaTroModelArgsProvider.MilaTroModelArg.LocalInsert((Uri) readParcelable);
                }

                @Override
                public MilaTroModelArgsProvider.MilaTroModelArg.LocalInsert[] newArray(int size) {
                    return new MilaTroModelArgsProvider.MilaTroModelArg.LocalInsert[size];
                }
            };

            public static final class LocalInsertCompanion {
            }

            public LocalInsert(Uri insertUri) {
                Intrinsics.checkNotNullParameter(insertUri, "insertUri");
                this.insertUri = insertUri;
            }

            public final Uri getInsertUri() {
                return this.insertUri;
            }

            @Override
            public int hashCode() {
                // Identity is the Uri alone: two LocalInserts with equal Uris are equal and hash
                // alike.
                return this.insertUri.hashCode();
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                return (obj instanceof LocalInsert) && Intrinsics.areEqual(this.insertUri, ((LocalInsert) obj).insertUri);
            }

            @Override
            public String toString() {
                return "LocalInsert(insertUri=" + this.insertUri + ')';
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                Intrinsics.checkNotNullParameter(dest, "dest");
                // The single parcelled field. The CREATOR must read exactly one Uri back.
                dest.writeParcelable(this.insertUri, 0);
            }
        }

        public MilaTroModelArg(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Argument for inserting a visit against a record known only remotely. All of its data
         * lives in RemoteEntityInfo, which is parcelled as a nested Parcelable.
         */
        public static final class RemoteInsert extends MilaTroModelArg {
            private final RemoteEntityInfo remoteEntityInfo;
            public static final RemoteInsertCompanion Companion = new RemoteInsertCompanion();
            public static final Parcelable.Creator<RemoteInsert> CREATOR = new Parcelable.Creator<RemoteInsert>() {
                @Override
                public MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert createFromParcel(Parcel source) {
                    Intrinsics.checkNotNullParameter(source, "source");
                    // The abstract base type is named here. writeParcelable stores the concrete
                    // subclass along with its data, which is what lets a RemoteLead or
                    // RemoteContact come back.
                    Object readParcelable = ParcelReader.readParcelable(MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert.RemoteEntityInfo.class, source);
                    return new MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert((MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert.RemoteEntityInfo) readParcelable);
                }

                @Override
                public MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert[] newArray(int size) {
                    return new MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert[size];
                }
            };

            public static final class RemoteInsertCompanion {
            }

            public RemoteInsert(RemoteEntityInfo remoteEntityInfo) {
                Intrinsics.checkNotNullParameter(remoteEntityInfo, "remoteEntityInfo");
                this.remoteEntityInfo = remoteEntityInfo;
            }

            public final RemoteEntityInfo getRemoteEntityInfo() {
                return this.remoteEntityInfo;
            }

            @Override
            public int hashCode() {
                // Equality and hashing delegate entirely to the nested RemoteEntityInfo.
                return this.remoteEntityInfo.hashCode();
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                return (obj instanceof RemoteInsert) && Intrinsics.areEqual(this.remoteEntityInfo, ((RemoteInsert) obj).remoteEntityInfo);
            }

            @Override
            public String toString() {
                return "RemoteInsert(remoteEntityInfo=" + this.remoteEntityInfo + ')';
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                Intrinsics.checkNotNullParameter(dest, "dest");
                dest.writeParcelable(this.remoteEntityInfo, 0);
            }

            /**
             * Common base for the remote record data. It holds the coordinates every remote insert
             * must have, and each subclass overrides getCoordinates to return its own copy.
             */
            public static abstract class RemoteEntityInfo implements BaseParcelable {
                private final LatLng coordinates;

                /**
                 * Both subclasses pass their coordinates here and also keep them in their own
                 * field, so the two hold the same LatLng.
                 */
                private RemoteEntityInfo(LatLng latLng) {
                    this.coordinates = latLng;
                }

                public int describeContents() {
                    return 0;
                }

                public LatLng getCoordinates() {
                    return this.coordinates;
                }

                public RemoteEntityInfo(LatLng latLng, DefaultConstructorMarker defaultConstructorMarker) {
                    this(latLng);
                }

                /**
                 * A remote lead. firstName, lastName, title and companyName may each be null.
                 * coordinates is required. serverId and ownerId are plain longs with no range
                 * check.
                 */
                public static final class RemoteLead extends RemoteEntityInfo {
                    private final String companyName;
                    private final String firstName;
                    private final LatLng coordinates;
                    private final String lastName;
                    private final long ownerId;
                    private final long serverId;
                    private final String title;
                    public static final RemoteLeadCompanion Companion = new RemoteLeadCompanion();
                    public static final Parcelable.Creator<RemoteLead> CREATOR = new Parcelable.Creator<RemoteLead>() {
                        @Override
                        public MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert.RemoteEntityInfo.RemoteLead createFromParcel(Parcel source) {
                            Intrinsics.checkNotNullParameter(source, "source");
                            // Reads follow writeToParcel's order exactly: serverId, firstName,
                            // lastName, title, companyName, coordinates, then ownerId. Reordering
                            // either side would shift every later field.
                            long readLong = source.readLong();
                            String readString = source.readString();
                            String readString2 = source.readString();
                            String readString3 = source.readString();
                            String readString4 = source.readString();
                            Object readParcelable = ParcelReader.readParcelable(LatLng.class, source);
                            // ownerId is read inside the argument list. Java evaluates arguments
                            // left to right, so it is still read after the coordinates, as
                            // written.
                            return new MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert.RemoteEntityInfo.RemoteLead(readLong, readString, readString2, readString3, readString4, (LatLng) readParcelable, source.readLong());
                        }

                        @Override
                        public MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert.RemoteEntityInfo.RemoteLead[] newArray(int size) {
                            return new MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert.RemoteEntityInfo.RemoteLead[size];
                        }
                    };

                    public static final class RemoteLeadCompanion {
                    }

                    public RemoteLead(long serverId, String firstName, String lastName, String title, String companyName, LatLng coordinates, long ownerId) {
                        // super runs before the null check, so a null coordinates value reaches
                        // the base field first and then throws on the next line.
                        super(coordinates, null);
                        Intrinsics.checkNotNullParameter(coordinates, "coordinates");
                        this.serverId = serverId;
                        this.firstName = firstName;
                        this.lastName = lastName;
                        this.title = title;
                        this.companyName = companyName;
                        this.coordinates = coordinates;
                        this.ownerId = ownerId;
                    }

                    public final long getServerId() {
                        return this.serverId;
                    }

                    public final String getFirstName() {
                        return this.firstName;
                    }

                    public final String getLastName() {
                        return this.lastName;
                    }

                    public final String getTitle() {
                        return this.title;
                    }

                    public final String getCompanyName() {
                        return this.companyName;
                    }

                    @Override
                    public LatLng getCoordinates() {
                        return this.coordinates;
                    }

                    public final long getOwnerId() {
                        return this.ownerId;
                    }

                    @Override
                    public int hashCode() {
                        // Folds all seven fields with multiplier 31, in the same order equals
                        // compares them. Null strings contribute 0. For example, with serverId 1
                        // and all four strings null, the running value goes 31, 961, 29791, 923521
                        // and then 28629151 before the coordinates hash is added.
                        int hashCode = Long.hashCode(this.serverId) * 31;
                        String str = this.firstName;
                        int i = 0;
                        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
                        String str2 = this.lastName;
                        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
                        String str3 = this.title;
                        int hashCode4 = (hashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
                        String str4 = this.companyName;
                        if (str4 != null) {
                            i = str4.hashCode();
                        }
                        return ((((hashCode4 + i) * 31) + getCoordinates().hashCode()) * 31) + Long.hashCode(this.ownerId);
                    }

                    @Override
                    public boolean equals(Object obj) {
                        if (this == obj) {
                            return true;
                        }
                        if (!(obj instanceof RemoteLead)) {
                            return false;
                        }
                        RemoteLead remoteLead = (RemoteLead) obj;
                        // Equal only when every field matches. Strings and coordinates are
                        // compared null-safely through Intrinsics.areEqual.
                        return this.serverId == remoteLead.serverId && Intrinsics.areEqual(this.firstName, remoteLead.firstName) && Intrinsics.areEqual(this.lastName, remoteLead.lastName) && Intrinsics.areEqual(this.title, remoteLead.title) && Intrinsics.areEqual(this.companyName, remoteLead.companyName) && Intrinsics.areEqual(getCoordinates(), remoteLead.getCoordinates()) && this.ownerId == remoteLead.ownerId;
                    }

                    @Override
                    public String toString() {
                        return "RemoteLead(serverId=" + this.serverId + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", title=" + this.title + ", companyName=" + this.companyName + ", coordinates=" + getCoordinates() + ", ownerId=" + this.ownerId + ')';
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        Intrinsics.checkNotNullParameter(dest, "dest");
                        // The order of these writes is the parcel format. The CREATOR above reads
                        // fields in exactly this sequence.
                        dest.writeLong(this.serverId);
                        dest.writeString(this.firstName);
                        dest.writeString(this.lastName);
                        dest.writeString(this.title);
                        dest.writeString(this.companyName);
                        dest.writeParcelable(getCoordinates(), 0);
                        dest.writeLong(this.ownerId);
                    }
                }

                /**
                 * A remote contact. Unlike RemoteLead, it has a single name that must be non-null
                 * and a flag for whether the contact is an organisation. title and companyName may
                 * be null.
                 */
                public static final class RemoteContact extends RemoteEntityInfo {
                    private final String companyName;
                    private final LatLng coordinates;
                    private final boolean isOrganisation;
                    private final String name;
                    private final long ownerId;
                    private final long serverId;
                    private final String title;
                    public static final RemoteContactCompanion Companion = new RemoteContactCompanion();
                    public static final Parcelable.Creator<RemoteContact> CREATOR = new Parcelable.Creator<RemoteContact>() {
                        @Override
                        public MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert.RemoteEntityInfo.RemoteContact createFromParcel(Parcel source) {
                            Intrinsics.checkNotNullParameter(source, "source");
                            // The read order mirrors writeToParcel: serverId, name, organisation
                            // flag, title, companyName, coordinates, ownerId.
                            long readLong = source.readLong();
                            String string = source.readString();
                            // A null name in the parcel throws here, matching the constructor's
                            // rule that name is never null.
                            Intrinsics.checkNotNull(string);
                            // Reads back the flag that writeToParcel stores as a single byte.
                            boolean readBoolean = ParcelExtensionsKt.readBoolean(source);
                            String readString = source.readString();
                            String readString2 = source.readString();
                            Object readParcelable = ParcelReader.readParcelable(LatLng.class, source);
                            return new MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert.RemoteEntityInfo.RemoteContact(readLong, string, readBoolean, readString, readString2, (LatLng) readParcelable, source.readLong());
                        }

                        @Override
                        public MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert.RemoteEntityInfo.RemoteContact[] newArray(int size) {
                            return new MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert.RemoteEntityInfo.RemoteContact[size];
                        }
                    };

                    public static final class RemoteContactCompanion {
                    }

                    public RemoteContact(long serverId, String name, boolean isOrganisation, String title, String companyName, LatLng coordinates, long ownerId) {
                        super(coordinates, null);
                        Intrinsics.checkNotNullParameter(name, "name");
                        Intrinsics.checkNotNullParameter(coordinates, "coordinates");
                        this.serverId = serverId;
                        this.name = name;
                        this.isOrganisation = isOrganisation;
                        this.title = title;
                        this.companyName = companyName;
                        this.coordinates = coordinates;
                        this.ownerId = ownerId;
                    }

                    public final long getServerId() {
                        return this.serverId;
                    }

                    public final String getName() {
                        return this.name;
                    }

                    public final boolean isOrganisation() {
                        return this.isOrganisation;
                    }

                    public final String getTitle() {
                        return this.title;
                    }

                    public final String getCompanyName() {
                        return this.companyName;
                    }

                    @Override
                    public LatLng getCoordinates() {
                        return this.coordinates;
                    }

                    public final long getOwnerId() {
                        return this.ownerId;
                    }

                    @Override
                    public int hashCode() {
                        // Hashes serverId, name and the organisation flag through helper
                        // combinators with multiplier 31. The remaining fields continue the same
                        // fold, with null title or companyName contributing 0.
                        int m = Builders.hashBoolean(HashCodes.combineHash(Long.hashCode(this.serverId) * 31, 31, this.name), 31, this.isOrganisation);
                        String str = this.title;
                        int i = 0;
                        int hashCode = (m + (str == null ? 0 : str.hashCode())) * 31;
                        String str2 = this.companyName;
                        if (str2 != null) {
                            i = str2.hashCode();
                        }
                        // Written inside-out, but equivalent to the usual form: the previous total
                        // times 31 plus the coordinates hash, all times 31, plus the ownerId hash.
                        return Long.hashCode(this.ownerId) + ((getCoordinates().hashCode() + ((hashCode + i) * 31)) * 31);
                    }

                    @Override
                    public boolean equals(Object obj) {
                        if (this == obj) {
                            return true;
                        }
                        if (!(obj instanceof RemoteContact)) {
                            return false;
                        }
                        RemoteContact remoteContact = (RemoteContact) obj;
                        // Compares all seven fields. The organisation flag and the ids use ==, and
                        // the rest are compared null-safely.
                        return this.serverId == remoteContact.serverId && Intrinsics.areEqual(this.name, remoteContact.name) && this.isOrganisation == remoteContact.isOrganisation && Intrinsics.areEqual(this.title, remoteContact.title) && Intrinsics.areEqual(this.companyName, remoteContact.companyName) && Intrinsics.areEqual(getCoordinates(), remoteContact.getCoordinates()) && this.ownerId == remoteContact.ownerId;
                    }

                    @Override
                    public String toString() {
                        StringBuilder sb = new StringBuilder("RemoteContact(serverId=");
                        sb.append(this.serverId);
                        sb.append(", name=");
                        sb.append(this.name);
                        sb.append(", isOrganisation=");
                        sb.append(this.isOrganisation);
                        sb.append(", title=");
                        sb.append(this.title);
                        sb.append(", companyName=");
                        sb.append(this.companyName);
                        sb.append(", coordinates=");
                        sb.append(getCoordinates());
                        sb.append(", ownerId=");
                        sb.append(this.ownerId);
                        sb.append(')');
                        return sb.toString();
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        Intrinsics.checkNotNullParameter(dest, "dest");
                        dest.writeLong(this.serverId);
                        dest.writeString(this.name);
                        // The flag is stored as one byte, 1 for true and 0 for false. The CREATOR
                        // reads it back at the same position, right after the name.
                        dest.writeByte(this.isOrganisation ? (byte) 1 : (byte) 0);
                        dest.writeString(this.title);
                        dest.writeString(this.companyName);
                        dest.writeParcelable(getCoordinates(), 0);
                        dest.writeLong(this.ownerId);
                    }
                }
            }
        }

        /**
         * Argument for editing an existing visit. When the edit is logged, the dispatcher resolves
         * visitUri to a numeric id.
         */
        public static final class LocalEdit extends MilaTroModelArg {
            private final Uri visitUri;
            public static final LocalEditCompanion Companion = new LocalEditCompanion();
            public static final Parcelable.Creator<LocalEdit> CREATOR = new Parcelable.Creator<LocalEdit>() {
                @Override
                public MilaTroModelArgsProvider.MilaTroModelArg.LocalEdit createFromParcel(Parcel source) {
                    Intrinsics.checkNotNullParameter(source, "source");
                    Object readParcelable = ParcelReader.readParcelable(Uri.class, source);
                    // A null Uri read from the parcel fails the constructor's non-null check.
                    return new MilaTroModelArgsProvider.MilaTroModelArg.LocalEdit((Uri) readParcelable);
                }

                @Override
                public MilaTroModelArgsProvider.MilaTroModelArg.LocalEdit[] newArray(int size) {
                    return new MilaTroModelArgsProvider.MilaTroModelArg.LocalEdit[size];
                }
            };

            public static final class LocalEditCompanion {
            }

            public LocalEdit(Uri visitUri) {
                Intrinsics.checkNotNullParameter(visitUri, "visitUri");
                this.visitUri = visitUri;
            }

            public final Uri getVisitUri() {
                return this.visitUri;
            }

            @Override
            public int hashCode() {
                // Identity is the visit Uri alone.
                return this.visitUri.hashCode();
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                return (obj instanceof LocalEdit) && Intrinsics.areEqual(this.visitUri, ((LocalEdit) obj).visitUri);
            }

            @Override
            public String toString() {
                return "LocalEdit(visitUri=" + this.visitUri + ')';
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                Intrinsics.checkNotNullParameter(dest, "dest");
                // The only parcelled field. The CREATOR reads one Uri back.
                dest.writeParcelable(this.visitUri, 0);
            }
        }
    }

    /**
     * Returns the argument that drives the screen. The Intent-backed implementation reads it from
     * the extra on every call and throws rather than return null.
     */
    MilaTroModelArg getModelArg();
}
