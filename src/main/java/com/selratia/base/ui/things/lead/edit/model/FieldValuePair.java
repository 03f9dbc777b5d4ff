/*
 * Converts one lead-edit field entry to and from an Android Parcel. An entry is a GalsaRaEvent key
 * paired with an optional FieldValue. writeToParcel stores the key's runtime class name, then a
 * long local id only when the key is a CustomFieldEvent, then passes the value to
 * FieldValueParcelKt. The CREATOR reads in the same order: it matches the name against 34
 * singleton subclasses in turn, rebuilds a CustomFieldEvent from the following long, and throws
 * for any other name before the value is read. The pair is immutable, and equality and hashing
 * cover both fields, so pairs can be compared after a round trip.
 */
package com.selratia.base.ui.things.lead.edit.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.agenda.Builders;

import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.FieldValueParcelKt;
import com.selratia.base.util.kotlin.BaseParcelable;

import kotlin.jvm.internal.Intrinsics;

import galsara.GalsaRaEvent;

/**
 * Package-private holder used as the element type of parcelled lists. The identifier must be
 * non-null, while the value may be null; equals, hashCode and toString all handle a null value as
 * an ordinary state.
 */
final class FieldValuePair implements BaseParcelable {
    /**
     * Key of the pair. After a read it is either one of the singleton INSTANCE objects or a
     * CustomFieldEvent carrying a local id, since those are the only shapes the CREATOR can
     * rebuild.
     */
    private final GalsaRaEvent identifier;
    /**
     * Nullable payload: the constructor does not check it, and hashCode maps null to 0.
     */
    private final FieldValue value;
    /**
     * Empty holder object with no members, exposed as a static field.
     */
    public static final FieldValuePairCompanion Companion = new FieldValuePairCompanion();
    /**
     * Parcel factory used by readTypedList in FieldValueParcels. Each call consumes exactly the
     * bytes writeToParcel produced for one pair, so if the two sides ever disagree on order, every
     * later read in the same parcel starts at the wrong position.
     */
    public static final Parcelable.Creator<FieldValuePair> CREATOR = new Parcelable.Creator<FieldValuePair>() {
        @Override
        public FieldValuePair createFromParcel(Parcel source) {
            // Assigned on every path of the chain below that does not throw, so it is always set
            // by the time the pair is built.
            GalsaRaEvent galsaRaEvent;
            // Throws straight away if called with a null Parcel.
            Intrinsics.checkNotNullParameter(source, "source");
            // The identifier is matched by fully qualified class name, so renaming or moving any
            // GalsaRaEvent subclass breaks reading of parcels written before the change.
            String identifierClassName = source.readString();
            // Each step compares the stored name with the runtime class name of one singleton's
            // INSTANCE, which is the same call writeToParcel makes on the key. A key written as
            // FirstName.INSTANCE therefore reads back as that very object, not a copy. Nested
            // classes report binary names with a dollar sign, such as
            // galsara.GalsaRaEvent$FirstName, and that exact string is what must match.
            GalsaRaEvent.FirstName parcel_identifier = GalsaRaEvent.FirstName.INSTANCE;
            // Intrinsics.areEqual treats two nulls as equal and a null against a non-null as
            // different. A null name read from the parcel therefore fails every comparison and
            // ends at the IllegalStateException rather than a NullPointerException.
            if (Intrinsics.areEqual(identifierClassName, parcel_identifier.getClass().getName())) {
                galsaRaEvent = parcel_identifier;
            } else {
                // A failed comparison falls into the next else. Nothing but the name has been read
                // so far, so the parcel position stays just past the name for every later check.
                GalsaRaEvent.LastName parcel_identifier2 = GalsaRaEvent.LastName.INSTANCE;
                if (Intrinsics.areEqual(identifierClassName, parcel_identifier2.getClass().getName())) {
                    galsaRaEvent = parcel_identifier2;
                } else {
                    GalsaRaEvent.CompanyName parcel_identifier3 = GalsaRaEvent.CompanyName.INSTANCE;
                    if (Intrinsics.areEqual(identifierClassName, parcel_identifier3.getClass().getName())) {
                        galsaRaEvent = parcel_identifier3;
                    } else {
                        GalsaRaEvent.Title parcel_identifier4 = GalsaRaEvent.Title.INSTANCE;
                        if (Intrinsics.areEqual(identifierClassName, parcel_identifier4.getClass().getName())) {
                            galsaRaEvent = parcel_identifier4;
                        } else {
                            GalsaRaEvent.Status parcel_identifier5 = GalsaRaEvent.Status.INSTANCE;
                            if (Intrinsics.areEqual(identifierClassName, parcel_identifier5.getClass().getName())) {
                                galsaRaEvent = parcel_identifier5;
                            } else {
                                GalsaRaEvent.Source parcel_identifier6 = GalsaRaEvent.Source.INSTANCE;
                                if (Intrinsics.areEqual(identifierClassName, parcel_identifier6.getClass().getName())) {
                                    galsaRaEvent = parcel_identifier6;
                                } else {
                                    // Trace: for a key written as Phone.INSTANCE, the six
                                    // comparisons before this one fail and this seventh one
                                    // matches. The cost of a read grows with a subclass's position
                                    // in the chain, up to 35 comparisons for a CustomFieldEvent.
                                    GalsaRaEvent.Phone parcel_identifier7 = GalsaRaEvent.Phone.INSTANCE;
                                    if (Intrinsics.areEqual(identifierClassName, parcel_identifier7.getClass().getName())) {
                                        galsaRaEvent = parcel_identifier7;
                                    } else {
                                        GalsaRaEvent.Mobile parcel_identifier8 = GalsaRaEvent.Mobile.INSTANCE;
                                        if (Intrinsics.areEqual(identifierClassName, parcel_identifier8.getClass().getName())) {
                                            galsaRaEvent = parcel_identifier8;
                                        } else {
                                            GalsaRaEvent.DontLogCalls parcel_identifier9 = GalsaRaEvent.DontLogCalls.INSTANCE;
                                            if (Intrinsics.areEqual(identifierClassName, parcel_identifier9.getClass().getName())) {
                                                galsaRaEvent = parcel_identifier9;
                                            } else {
                                                GalsaRaEvent.Email parcel_identifier10 = GalsaRaEvent.Email.INSTANCE;
                                                if (Intrinsics.areEqual(identifierClassName, parcel_identifier10.getClass().getName())) {
                                                    galsaRaEvent = parcel_identifier10;
                                                } else {
                                                    GalsaRaEvent.Website parcel_identifier11 = GalsaRaEvent.Website.INSTANCE;
                                                    if (Intrinsics.areEqual(identifierClassName, parcel_identifier11.getClass().getName())) {
                                                        galsaRaEvent = parcel_identifier11;
                                                    } else {
                                                        GalsaRaEvent.Skype parcel_identifier12 = GalsaRaEvent.Skype.INSTANCE;
                                                        if (Intrinsics.areEqual(identifierClassName, parcel_identifier12.getClass().getName())) {
                                                            galsaRaEvent = parcel_identifier12;
                                                        } else {
                                                            GalsaRaEvent.Fax parcel_identifier13 = GalsaRaEvent.Fax.INSTANCE;
                                                            if (Intrinsics.areEqual(identifierClassName, parcel_identifier13.getClass().getName())) {
                                                                galsaRaEvent = parcel_identifier13;
                                                            } else {
                                                                GalsaRaEvent.Location parcel_identifier14 = GalsaRaEvent.Location.INSTANCE;
                                                                if (Intrinsics.areEqual(identifierClassName, parcel_identifier14.getClass().getName())) {
                                                                    galsaRaEvent = parcel_identifier14;
                                                                } else {
                                                                    GalsaRaEvent.Description parcel_identifier15 = GalsaRaEvent.Description.INSTANCE;
                                                                    if (Intrinsics.areEqual(identifierClassName, parcel_identifier15.getClass().getName())) {
                                                                        galsaRaEvent = parcel_identifier15;
                                                                    } else {
                                                                        GalsaRaEvent.Owner parcel_identifier16 = GalsaRaEvent.Owner.INSTANCE;
                                                                        if (Intrinsics.areEqual(identifierClassName, parcel_identifier16.getClass().getName())) {
                                                                            galsaRaEvent = parcel_identifier16;
                                                                        } else {
                                                                            // Class names are unique, so at most one branch can
                                                                            // match. The order of the checks only changes how
                                                                            // many comparisons run, never which object comes
                                                                            // back.
                                                                            GalsaRaEvent.UnqualifiedReason parcel_identifier17 = GalsaRaEvent.UnqualifiedReason.INSTANCE;
                                                                            if (Intrinsics.areEqual(identifierClassName, parcel_identifier17.getClass().getName())) {
                                                                                galsaRaEvent = parcel_identifier17;
                                                                            } else {
                                                                                GalsaRaEvent.LinkedIn parcel_identifier18 = GalsaRaEvent.LinkedIn.INSTANCE;
                                                                                if (Intrinsics.areEqual(identifierClassName, parcel_identifier18.getClass().getName())) {
                                                                                    galsaRaEvent = parcel_identifier18;
                                                                                } else {
                                                                                    GalsaRaEvent.Twitter parcel_identifier19 = GalsaRaEvent.Twitter.INSTANCE;
                                                                                    if (Intrinsics.areEqual(identifierClassName, parcel_identifier19.getClass().getName())) {
                                                                                        galsaRaEvent = parcel_identifier19;
                                                                                    } else {
                                                                                        GalsaRaEvent.Facebook parcel_identifier20 = GalsaRaEvent.Facebook.INSTANCE;
                                                                                        if (Intrinsics.areEqual(identifierClassName, parcel_identifier20.getClass().getName())) {
                                                                                            galsaRaEvent = parcel_identifier20;
                                                                                        } else {
                                                                                            GalsaRaEvent.Tags parcel_identifier21 = GalsaRaEvent.Tags.INSTANCE;
                                                                                            if (Intrinsics.areEqual(identifierClassName, parcel_identifier21.getClass().getName())) {
                                                                                                galsaRaEvent = parcel_identifier21;
                                                                                            } else {
                                                                                                GalsaRaEvent.Street parcel_identifier22 = GalsaRaEvent.Street.INSTANCE;
                                                                                                if (Intrinsics.areEqual(identifierClassName, parcel_identifier22.getClass().getName())) {
                                                                                                    galsaRaEvent = parcel_identifier22;
                                                                                                } else {
                                                                                                    GalsaRaEvent.City parcel_identifier23 = GalsaRaEvent.City.INSTANCE;
                                                                                                    if (Intrinsics.areEqual(identifierClassName, parcel_identifier23.getClass().getName())) {
                                                                                                        galsaRaEvent = parcel_identifier23;
                                                                                                    } else {
                                                                                                        GalsaRaEvent.Country parcel_identifier24 = GalsaRaEvent.Country.INSTANCE;
                                                                                                        if (Intrinsics.areEqual(identifierClassName, parcel_identifier24.getClass().getName())) {
                                                                                                            galsaRaEvent = parcel_identifier24;
                                                                                                        } else {
                                                                                                            GalsaRaEvent.Region parcel_identifier25 = GalsaRaEvent.Region.INSTANCE;
                                                                                                            if (Intrinsics.areEqual(identifierClassName, parcel_identifier25.getClass().getName())) {
                                                                                                                galsaRaEvent = parcel_identifier25;
                                                                                                            } else {
                                                                                                                GalsaRaEvent.Zip parcel_identifier26 = GalsaRaEvent.Zip.INSTANCE;
                                                                                                                if (Intrinsics.areEqual(identifierClassName, parcel_identifier26.getClass().getName())) {
                                                                                                                    galsaRaEvent = parcel_identifier26;
                                                                                                                } else {
                                                                                                                    GalsaRaEvent.Industry parcel_identifier27 = GalsaRaEvent.Industry.INSTANCE;
                                                                                                                    if (Intrinsics.areEqual(identifierClassName, parcel_identifier27.getClass().getName())) {
                                                                                                                        galsaRaEvent = parcel_identifier27;
                                                                                                                    } else {
                                                                                                                        // Header sits inside GroupedEvent, so its name
                                                                                                                        // carries two nested levels,
                                                                                                                        // GalsaRaEvent$GroupedEvent$Header, and both
                                                                                                                        // dollar-separated parts must match.
                                                                                                                        GalsaRaEvent.GroupedEvent.Header parcel_identifier28 = GalsaRaEvent.GroupedEvent.Header.INSTANCE;
                                                                                                                        if (Intrinsics.areEqual(identifierClassName, parcel_identifier28.getClass().getName())) {
                                                                                                                            galsaRaEvent = parcel_identifier28;
                                                                                                                        } else {
                                                                                                                            GalsaRaEvent.GroupedEvent.Contact parcel_identifier29 = GalsaRaEvent.GroupedEvent.Contact.INSTANCE;
                                                                                                                            if (Intrinsics.areEqual(identifierClassName, parcel_identifier29.getClass().getName())) {
                                                                                                                                galsaRaEvent = parcel_identifier29;
                                                                                                                            } else {
                                                                                                                                GalsaRaEvent.GroupedEvent.LeadInfo parcel_identifier30 = GalsaRaEvent.GroupedEvent.LeadInfo.INSTANCE;
                                                                                                                                if (Intrinsics.areEqual(identifierClassName, parcel_identifier30.getClass().getName())) {
                                                                                                                                    galsaRaEvent = parcel_identifier30;
                                                                                                                                } else {
                                                                                                                                    GalsaRaEvent.GroupedEvent.CustomFields parcel_identifier31 = GalsaRaEvent.GroupedEvent.CustomFields.INSTANCE;
                                                                                                                                    if (Intrinsics.areEqual(identifierClassName, parcel_identifier31.getClass().getName())) {
                                                                                                                                        galsaRaEvent = parcel_identifier31;
                                                                                                                                    } else {
                                                                                                                                        GalsaRaEvent.GroupedEvent.Organization parcel_identifier32 = GalsaRaEvent.GroupedEvent.Organization.INSTANCE;
                                                                                                                                        if (Intrinsics.areEqual(identifierClassName, parcel_identifier32.getClass().getName())) {
                                                                                                                                            galsaRaEvent = parcel_identifier32;
                                                                                                                                        } else {
                                                                                                                                            // The GroupedEvent singletons are matched exactly
                                                                                                                                            // like the flat ones; being grouped gives them no
                                                                                                                                            // separate path in the parcel format.
                                                                                                                                            GalsaRaEvent.GroupedEvent.Other parcel_identifier33 = GalsaRaEvent.GroupedEvent.Other.INSTANCE;
                                                                                                                                            if (Intrinsics.areEqual(identifierClassName, parcel_identifier33.getClass().getName())) {
                                                                                                                                                galsaRaEvent = parcel_identifier33;
                                                                                                                                            } else {
                                                                                                                                                // Every singleton subclass that can be written must
                                                                                                                                                // appear in this chain. A subclass added to
                                                                                                                                                // GalsaRaEvent but left out here is written without
                                                                                                                                                // error but fails when read back.
                                                                                                                                                GalsaRaEvent.FieldsMode parcel_identifier34 = GalsaRaEvent.FieldsMode.INSTANCE;
                                                                                                                                                // FieldsMode is the last singleton checked. Any name
                                                                                                                                                // that gets past it must be a CustomFieldEvent or it
                                                                                                                                                // is rejected.
                                                                                                                                                if (Intrinsics.areEqual(identifierClassName, parcel_identifier34.getClass().getName())) {
                                                                                                                                                    galsaRaEvent = parcel_identifier34;
                                                                                                                                                } else if (Intrinsics.areEqual(identifierClassName, GalsaRaEvent.CustomFieldEvent.class.getName())) {
                                                                                                                                                    // Reads the long that writeToParcel adds only for
                                                                                                                                                    // CustomFieldEvent keys. It must be read before
                                                                                                                                                    // readFieldValue, which expects to start right after
                                                                                                                                                    // it.
                                                                                                                                                    long localId = source.readLong();
                                                                                                                                                    // A new object is built on each read, so unlike the
                                                                                                                                                    // singleton cases the result is not the instance
                                                                                                                                                    // that was written.
                                                                                                                                                    galsaRaEvent = new GalsaRaEvent.CustomFieldEvent(localId);
                                                                                                                                                } else {
                                                                                                                                                    // Thrown for any unknown name, including null. The
                                                                                                                                                    // value bytes that follow stay unread, and the
                                                                                                                                                    // exception escapes the whole list read that called
                                                                                                                                                    // this creator.
                                                                                                                                                    throw new IllegalStateException(Builders.concat("Unexpected class name: ", identifierClassName));
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The value is read last, mirroring writeToParcel. Its encoding is entirely up to
            // FieldValueParcelKt; this class never inspects it.
            FieldValue value = FieldValueParcelKt.readFieldValue(source);
            return new FieldValuePair(galsaRaEvent, value);
        }

        @Override
        public FieldValuePair[] newArray(int size) {
            // Required by Parcelable.Creator; returns an array of the given size with every slot
            // null.
            return new FieldValuePair[size];
        }
    };

    /**
     * Only the identifier is checked; a null value is accepted and stored as is.
     */
    public FieldValuePair(GalsaRaEvent identifier, FieldValue value) {
        // Throws when the identifier is null, so every constructed pair has a key that hashCode
        // can call without a null check.
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        this.identifier = identifier;
        this.value = value;
    }

    public final GalsaRaEvent getIdentifier() {
        return this.identifier;
    }

    /**
     * May return null, since the constructor accepts a null value.
     */
    public final FieldValue getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FieldValuePair)) {
            return false;
        }
        FieldValuePair fieldValuePair = (FieldValuePair) other;
        // Two pairs are equal when their identifiers are equal and their values are equal by their
        // own equals, with two null values counting as equal.
        return Intrinsics.areEqual(this.identifier, fieldValuePair.identifier) && Intrinsics.areEqual(this.value, fieldValuePair.value);
    }

    @Override
    public int hashCode() {
        // Example: an identifier hash of 7 with a null value gives 7 * 31 + 0 = 217. A non-null
        // value adds its own hash instead of 0, so equal pairs always get equal hashes. Large
        // hashes wrap around silently in int arithmetic.
        int iHashCode = this.identifier.hashCode() * 31;
        FieldValue fieldValue = this.value;
        return iHashCode + (fieldValue == null ? 0 : fieldValue.hashCode());
    }

    @Override
    public String toString() {
        return "FieldValuePair(identifier=" + this.identifier + ", value=" + this.value + ")";
    }

    @Override
    public int describeContents() {
        // 0 declares that no special objects such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Throws straight away on a null destination, before anything is written.
        Intrinsics.checkNotNullParameter(dest, "dest");
        GalsaRaEvent galsaRaEvent = this.identifier;
        // The identifier is stored by its class name; custom fields also carry their local id.
        dest.writeString(galsaRaEvent.getClass().getName());
        // Only CustomFieldEvent gets the extra long. The reader relies on the class name alone to
        // decide whether to read it, so both sides must test the same class.
        if (galsaRaEvent instanceof GalsaRaEvent.CustomFieldEvent) {
            dest.writeLong(((GalsaRaEvent.CustomFieldEvent) galsaRaEvent).localId);
        }
        // Written last, after the name and any id, which is the order createFromParcel expects.
        FieldValueParcelKt.writeFieldValue(dest, this.value);
    }

    /**
     * Empty companion type with no members.
     */
    public static final class FieldValuePairCompanion {
    }
}
