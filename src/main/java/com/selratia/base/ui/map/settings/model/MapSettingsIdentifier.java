/*
 * Names which stored map settings a screen uses: the settings tied to one working list, or the
 * single shared set for appointments or for the location picker. The base constructor is private,
 * so the three nested classes are the only kinds of identifier. Each kind can be written to a
 * Parcel. The working-list kind writes its identifier, while the two singleton kinds write nothing
 * and their creators hand back the one shared instance.
 */
package com.selratia.base.ui.map.settings.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.ui.working.WorkingListIdentifier;
import com.selratia.base.util.kotlin.BaseParcelable;

import kotlin.jvm.internal.Intrinsics;

import parcels.ParcelReader;

public abstract class MapSettingsIdentifier implements BaseParcelable {

    /**
     * Private, so no type outside this class can extend it; code that tests the kind with
     * instanceof, as hasVisitModeWorkingList does, has only these three cases to handle.
     */
    private MapSettingsIdentifier() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Identifies settings scoped to one working list; two instances are equal when their
     * working-list identifiers are equal.
     */
    public static final class WorkingListMapSettings extends MapSettingsIdentifier {

        public static final MapSettingsIdentifier.WorkingListMapSettings.Companion Companion = new MapSettingsIdentifier.WorkingListMapSettings.Companion();
        private final WorkingListIdentifier workingListIdentifier;

        public WorkingListMapSettings(WorkingListIdentifier workingListIdentifier) {
            super();
            this.workingListIdentifier = workingListIdentifier;
        }

        public final WorkingListIdentifier getWorkingListIdentifier() {
            return this.workingListIdentifier;
        }

        @Override
        public int hashCode() {
            return workingListIdentifier.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            if(this == o) return true;
            if(!(o instanceof MapSettingsIdentifier.WorkingListMapSettings)) return false;
            MapSettingsIdentifier.WorkingListMapSettings settings = (MapSettingsIdentifier.WorkingListMapSettings)o;
            if(!Intrinsics.areEqual(workingListIdentifier, settings.workingListIdentifier)) return false;
            return true;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("WorkingListMapSettings(workingListIdentifier=");
            builder.append(workingListIdentifier);
            builder.append(')');
            return builder.toString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Only the working-list identifier is written, and the CREATOR reads it back as the
            // sole constructor argument.
            parcel.writeParcelable(workingListIdentifier, 0);
        }

        public static final Parcelable.Creator<MapSettingsIdentifier.WorkingListMapSettings> CREATOR = new Parcelable.Creator() {

            @Override
            public Object[] newArray(int size) {
                return new MapSettingsIdentifier.WorkingListMapSettings[size];
            }
            @Override
            public Object createFromParcel(Parcel source) {
                return new MapSettingsIdentifier.WorkingListMapSettings((WorkingListIdentifier)ParcelReader.readParcelable(WorkingListIdentifier.class, source));
            }
        };

        public static final class Companion {
        }
    }

    public static final class AppointmentsMapSettings extends MapSettingsIdentifier {

        /**
         * Stateless singleton. It does not override equals, so comparisons rely on every
         * deserialized copy being this same INSTANCE.
         */
        public static final AppointmentsMapSettings INSTANCE = new AppointmentsMapSettings();
        public static final Parcelable.Creator<MapSettingsIdentifier.AppointmentsMapSettings> CREATOR = new Parcelable.Creator() {
            @Override
            public Object createFromParcel(Parcel source) {
                // Returns the shared instance rather than a new object, so identity-based equality
                // still holds after a round trip through a Parcel.
                return AppointmentsMapSettings.INSTANCE;
            }
            @Override
            public Object[] newArray(int size) {
                return new MapSettingsIdentifier.AppointmentsMapSettings[size];
            }
        };

        private AppointmentsMapSettings() {
        }

        /**
         * Nothing is written, because the type alone identifies this setting and the creator reads
         * nothing back.
         */
        @Override public void writeToParcel(Parcel parcel, int flags) {
        }
    }

    public static final class LocationPickerMapSettings extends MapSettingsIdentifier {

        public static final MapSettingsIdentifier.LocationPickerMapSettings INSTANCE;
        public static final Parcelable.Creator<MapSettingsIdentifier.LocationPickerMapSettings> CREATOR;

        private LocationPickerMapSettings() {
        }

        static {
            // Same singleton pattern as AppointmentsMapSettings: there is one instance, the
            // creator returns it, and equality is by identity.
            MapSettingsIdentifier.LocationPickerMapSettings settings = new MapSettingsIdentifier.LocationPickerMapSettings();
            INSTANCE = settings;
            Parcelable.Creator creator = new Parcelable.Creator() {
                @Override
                public Object createFromParcel(Parcel source) {
                    return INSTANCE;
                }

                @Override
                public Object[] newArray(int size) {
                    return new MapSettingsIdentifier.LocationPickerMapSettings[size];
                }
            };
            CREATOR = creator;
        }

        @Override public void writeToParcel(Parcel parcel, int flags) {
        }
    }
}
