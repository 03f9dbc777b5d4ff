/*
 * Rebuilds a CurrentLocationRequest from a SafeParcelable parcel. Fields 1 through 9 are read into
 * locals and passed to the constructor in a fixed order; absent fields keep the defaults set
 * before the loop, and unknown ids are skipped.
 */
package location.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzd;
import com.google.android.gms.location.CurrentLocationRequest;

public final class CurrentLocationRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults for absent fields are an empty WorkSource, Long.MAX_VALUE for both longs and
        // priority 102 (BALANCED_POWER_ACCURACY in priorityToString). The rest default to zero,
        // false or null.
        WorkSource workSource = new WorkSource();
        long firstLong = Long.MAX_VALUE;
        long secondLong = Long.MAX_VALUE;
        zzd internalData = null;
        String stringValue = null;
        int firstInt = 0;
        boolean flag = false;
        int secondInt = 0;
        int priority = 102;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Ids 8 and 9 appear as the char literals '\b' and '\t', which equal 8 and 9.
            switch ((char) header) {
                case 1:
                    firstLong = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    firstInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    priority = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    secondLong = SafeParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    // A WorkSource field replaces the empty default.
                    workSource = SafeParcelReader.createParcelable(parcel, header, WorkSource.CREATOR);
                    break;
                case 7:
                    secondInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\b':
                    stringValue = SafeParcelReader.createString(parcel, header);
                    break;
                case '\t':
                    internalData = SafeParcelReader.createParcelable(parcel, header, zzd.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails unless the reads ended exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor order follows ids 1 to 5, then 7, 8, 6 and 9; keep it in step with the
        // constructor when changing fields.
        return new CurrentLocationRequest(firstLong, firstInt, priority, secondLong, flag, secondInt, stringValue, workSource, internalData);
    }
    
    @Override
    public final Object[] newArray(int i) {
        return new CurrentLocationRequest[i];
    }
}
