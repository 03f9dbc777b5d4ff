/*
 * Converts SafeBrowsingData to and from the SafeParcelable layout. writeToParcel writes fields 2
 * to 6 inside one object header: the metadata string, the lists DataHolder, the file descriptor,
 * the last-update time and the optional state bytes. createFromParcel reads the same ids back in
 * any order and skips unknown ones. Both methods must agree on these ids, or decoding breaks.
 */
package safetynet;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import animation.listeners.ViewUtils;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.safetynet.SafeBrowsingData;

public final class SafeBrowsingDataCreator implements Parcelable.Creator {
    public static void writeToParcel(SafeBrowsingData safeBrowsingData, Parcel parcel, int i) {
        // Remembers where the outer header sits, so that finishObjectHeader can fill in the
        // object's total length once every field is written.
        int headerPosition = ViewUtils.beginObjectHeader(parcel, 20293);
        ViewUtils.writeString(parcel, 2, safeBrowsingData.getMetadata());
        ViewUtils.writeParcelable(parcel, 3, safeBrowsingData.getListsDataHolder(), i);
        ViewUtils.writeParcelable(parcel, 4, safeBrowsingData.getFileDescriptor(), i);
        long lastUpdateTimeMs = safeBrowsingData.getLastUpdateTimeMs();
        // Field 5 gets a fixed header declaring 8 bytes, the width of a long, so no length needs
        // to be back-filled.
        ViewUtils.writeFieldHeader(parcel, 5, 8);
        parcel.writeLong(lastUpdateTimeMs);
        byte[] state = safeBrowsingData.getState();
        // A null state writes no field 6 at all, and the reader then leaves state null.
        if (state != null) {
            // Field 6 uses a variable-size header whose length is back-filled once the byte array
            // has been written.
            int stateHeaderPosition = ViewUtils.beginObjectHeader(parcel, 6);
            parcel.writeByteArray(state);
            ViewUtils.finishObjectHeader(parcel, stateHeaderPosition);
        }
        ViewUtils.finishObjectHeader(parcel, headerPosition);
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String metadata = null;
        DataHolder dataHolder = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        byte[] state = null;
        long lastUpdateTimeMs = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        if (fieldId != 5) {
                            if (fieldId != 6) {
                                SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                int size = SafeParcelReader.readSize(parcel, header);
                                int position = parcel.dataPosition();
                                // A zero-size field 6 decodes as null rather than as an empty
                                // array.
                                if (size == 0) {
                                    state = null;
                                } else {
                                    state = parcel.createByteArray();
                                    // Skips by the declared size so that padding after the bytes
                                    // is not read as the next header.
                                    parcel.setDataPosition(position + size);
                                }
                            }
                        } else {
                            lastUpdateTimeMs = SafeParcelReader.readLong(parcel, header);
                        }
                    } else {
                        parcelFileDescriptor = SafeParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                    }
                } else {
                    dataHolder = SafeParcelReader.createParcelable(parcel, header, DataHolder.CREATOR);
                }
            } else {
                metadata = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SafeBrowsingData(metadata, dataHolder, parcelFileDescriptor, lastUpdateTimeMs, state);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new SafeBrowsingData[i];
    }
}
