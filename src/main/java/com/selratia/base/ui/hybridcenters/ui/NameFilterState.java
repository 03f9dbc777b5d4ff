/*
 * Saves whether the name search was open as a one-field Parcelable. writeToParcel and the Parcel
 * constructor must handle the same single value in the same order. CREATOR rebuilds instances
 * through that private constructor.
 */
package com.selratia.base.ui.hybridcenters.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.util.ParcelExtensionsKt;
import com.selratia.base.util.kotlin.BaseParcelable;

public final class NameFilterState implements BaseParcelable {

    public static final Companion Companion = new Companion();

    public static final Parcelable.Creator<NameFilterState> CREATOR = new Parcelable.Creator<NameFilterState>() {
        @Override
        public NameFilterState createFromParcel(Parcel source) {
            return new NameFilterState(source);
        }

        @Override
        public NameFilterState[] newArray(int size) {
            return new NameFilterState[size];
        }
    };

    /**
     * The only saved state, fixed at construction.
     */
    private final boolean searchOpened;

    public NameFilterState(boolean searchOpened) {
        this.searchOpened = searchOpened;
    }

  private NameFilterState(Parcel src) {
    // Reads the value that writeToParcel wrote as one byte; both sides must stay in step.
    this(ParcelExtensionsKt.readBoolean(src));
  }

  public final boolean getSearchOpened() {
    return searchOpened;
  }

  @Override
  public int describeContents() {
    // Zero, because the state holds no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // true is stored as 1 and false as 0.
    dest.writeByte(searchOpened ? (byte) 1 : (byte) 0);
  }

  public static final class Companion {
  }
}
