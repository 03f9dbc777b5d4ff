/*
 * Holds the outcome picker's collaborators and its last rendered state. It also defines the
 * parcelable states and the user actions that the function classes in this package work on.
 * ModelState is either Loading or Loaded, and both carry the filter text, so a restored picker can
 * reapply it. Loaded also carries the filtered TalvaVioData rows. The actions are
 * FilterValueChanged, which carries text, and OutcomePicked, which carries an id. StateRenderer
 * writes state, LoadOutcomesFunction reads its filter, OutcomePickedHandler uses dispatcher and
 * pickerCloser, and FilterOutcomesMapper reads loader.
 */
package com.selratia.base.ui.visits.outcomePicker.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.ui.map.representation.model.MarkerRepository;
import com.selratia.base.util.ParcelExtensionsKt;
import com.selratia.base.util.kotlin.BaseParcelable;

import app.agenda.Builders;
import hashing.HashCodes;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.state.SubjectHolder;
import app.talvavio.OutcomePickerViewHolder;
import rx.subscriptions.CompositeSubscription;
import app.deals.stages.ServiceAdapter;
import app.visits.outcome.VisitDismissListener;

import java.util.ArrayList;
import java.util.List;

public final class TalvaVioPickerModel {
    public final MarkerRepository fetcher;
    public final CompositeSubscription disposables = new CompositeSubscription();
    public final OutcomePickerViewHolder presenter;
    /**
     * Null until StateRenderer stores the first state. This field is mutable and public, so
     * readers must handle null.
     */
    public ModelState state;
    public final VisitDismissListener pickerCloser;
    public final SubjectHolder dispatcher;
    /**
     * Its delegate holds the id that FilterOutcomesMapper compares with each label's server id to
     * mark the selected row.
     */
    public final ServiceAdapter loader;

    /**
     * Each subclass passes its filter to this base class and also keeps its own copy, which its
     * getFilter override returns.
     */
    public abstract static class ModelState implements BaseParcelable {
        private final String filter;

        public static final class Loaded extends ModelState {
            public static final ModelState.Loaded.Companion Companion = new ModelState.Loaded.Companion();
            /**
             * Reads fields in the order writeToParcel writes them: the row count, then that many
             * TalvaVioData rows, then the filter. A null row or a missing filter throws instead of
             * producing a partial state.
             */
            public static final Parcelable.Creator<Loaded> CREATOR = new Parcelable.Creator() {
                @Override
                public final Object createFromParcel(Parcel source) {
                    Intrinsics.checkNotNullParameter(source, "source");
                    int size = source.readInt();
                    ArrayList list = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        // Passes TalvaVioData's class loader so the framework can locate that
                        // class's CREATOR while unparcelling.
                        Parcelable parcelable = source.readParcelable(TalvaVioData.class.getClassLoader());
                        Intrinsics.checkNotNull(parcelable);
                        list.add(parcelable);
                    }
                    String filter = source.readString();
                    if (filter == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    return new ModelState.Loaded(list, filter);
                }

                @Override
                public final Object[] newArray(int i) {
                    return new ModelState.Loaded[i];
                }
            };
            private final List<TalvaVioData> data;
            private final String filter;

            public static final class TalvaVioData implements BaseParcelable {
                public static final TalvaVioData.Companion Companion = new TalvaVioData.Companion();
                /**
                 * Reads the row fields in writeToParcel order: the server id as a long, then name,
                 * then color, then the selected flag. A missing name or color fails the not-null
                 * check.
                 */
                public static final Parcelable.Creator<TalvaVioData> CREATOR = new Parcelable.Creator() {
                    @Override
                    public final Object createFromParcel(Parcel source) {
                        Intrinsics.checkNotNullParameter(source, "source");
                        long serverId = source.readLong();
                        String name = source.readString();
                        Intrinsics.checkNotNull(name);
                        String color = source.readString();
                        Intrinsics.checkNotNull(color);
                        // Must stay in step with the single byte, 1 or 0, that writeToParcel
                        // writes for selected.
                        boolean selected = ParcelExtensionsKt.readBoolean(source);
                        return new TalvaVioData(serverId, name, color, selected);
                    }

                    @Override
                    public final Object[] newArray(int i) {
                        return new TalvaVioData[i];
                    }
                };
                private final long serverId;
                private final String name;
                private final String color;
                private final boolean selected;

                public TalvaVioData(long outcomeServerId, String outcomeName, String outcomeColor, boolean isSelected) {
                    Intrinsics.checkNotNullParameter(outcomeName, "name");
                    Intrinsics.checkNotNullParameter(outcomeColor, "color");
                    this.serverId = outcomeServerId;
                    this.name = outcomeName;
                    this.color = outcomeColor;
                    this.selected = isSelected;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Value equality over all four fields. Two rows differing only in selected are
                 * therefore unequal, which lets a change in selection alter the Loaded state.
                 */
                public boolean equals(Object other) {
                    if (this == other) {
                        return true;
                    }
                    if (!(other instanceof TalvaVioData)) {
                        return false;
                    }
                    TalvaVioData talvaVioData = (TalvaVioData) other;
                    if (this.serverId != talvaVioData.serverId || !Intrinsics.areEqual(this.name, talvaVioData.name) || !Intrinsics.areEqual(this.color, talvaVioData.color) || this.selected != talvaVioData.selected) {
                        return false;
                    }
                    return true;
                }

                public final String getColor() {
                    return color;
                }

                public final String getName() {
                    return name;
                }

                public final boolean getSelected() {
                    return selected;
                }

                public final long getServerId() {
                    return serverId;
                }

                public int hashCode() {
                    // Folds serverId, name and color through HashCodes.combine with multiplier 31,
                    // then adds the hash of selected. It uses the same four fields as equals, so
                    // equal rows hash alike.
                    int hash = HashCodes.combine(HashCodes.combine(Long.hashCode(this.serverId) * 31, 31, this.name), 31, this.color);
                    return Boolean.hashCode(this.selected) + hash;
                }

                public String toString() {
                    return Builders.appendBoolean(new StringBuilder("TalvaVioData(serverId=").append(this.serverId).append(", name=")
                            .append(this.name).append(", color=").append(this.color).append(", selected="), this.selected, ')');
                }

                @Override
                public void writeToParcel(Parcel parcel, int flags) {
                    Intrinsics.checkNotNullParameter(parcel, "dest");
                    parcel.writeLong(this.serverId);
                    parcel.writeString(this.name);
                    parcel.writeString(this.color);
                    // A boolean is stored as one byte: 1 for true, 0 for false.
                    parcel.writeByte(this.selected ? (byte) 1 : (byte) 0);
                }

                public static final class Companion {}
            }

            /**
             * Both arguments are checked for null, so a Loaded state always has a list and a
             * filter, even if empty.
             */
            public Loaded(List<TalvaVioData> data, String filterText) {
                super(filterText, null);
                Intrinsics.checkNotNullParameter(data, "data");
                Intrinsics.checkNotNullParameter(filterText, "filter");
                this.data = data;
                this.filter = filterText;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Loaded)) {
                    return false;
                }
                Loaded loaded = (Loaded) other;
                // Compares the rows list with List.equals, which checks order and element
                // equality, plus the filter.
                return Intrinsics.areEqual(this.data, loaded.data) && Intrinsics.areEqual(this.filter, loaded.filter);
            }

            public final List<TalvaVioData> getData() {
                return data;
            }

            @Override
            public String getFilter() {
                return filter;
            }

            public int hashCode() {
                // Combines the list hash times 31 with the filter hash, matching the two fields
                // that equals compares.
                return this.filter.hashCode() + (this.data.hashCode() * 31);
            }

            public String toString() {
                StringBuilder sb2 = new StringBuilder("Loaded(data=");
                sb2.append(this.data);
                sb2.append(", filter=");
                return Builders.appendAndClose(sb2, this.filter, ')');
            }

            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                List<TalvaVioData> list = this.data;
                parcel.writeInt(list.size());
                // Each row is written with flags 0. The row's own writeToParcel plus its class
                // name go into the parcel, and the CREATOR reads them back.
                for (Parcelable parcelable : list) {
                    parcel.writeParcelable(parcelable, 0);
                }
                // The filter is written last and must be read last.
                parcel.writeString(getFilter());
            }

            public static final class Companion {}
        }

        public static final class Loading extends ModelState {
            private final String filter;
            /**
             * Restoring a Loading state goes through LoadingCreator, which reads back the single
             * string written below.
             */
            public static final Parcelable.Creator<ModelState.Loading> CREATOR = new LoadingCreator();

            public Loading(String filterText) {
                super(filterText, null);
                Intrinsics.checkNotNullParameter(filterText, "filter");
                this.filter = filterText;
                // Parcel restore goes through the shared LoadingCreator.
            }

            public Loading() {
                // Passes mask 1 with a null filter, so the three-argument constructor substitutes
                // "" and the filter is never null.
                this(null, 1, null);
            }

            // Bit 0 of the mask selects the default (empty) filter.
            public Loading(String filterText, int mask, DefaultConstructorMarker marker) {
                // For example, Loading("x", 1, null) yields filter "", while Loading("x", 0, null)
                // keeps "x".
                this((mask & 1) != 0 ? "" : filterText);
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Loading)) {
                    return false;
                }
                return Intrinsics.areEqual(this.filter, ((Loading) other).filter);
            }

            @Override
            public String getFilter() {
                return this.filter;
            }

            public int hashCode() {
                return this.filter.hashCode();
            }

            public String toString() {
                StringBuilder sb2 = new StringBuilder("Loading(filter=");
                return Builders.appendAndClose(sb2, this.filter, ')');
            }

            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                Intrinsics.checkNotNullParameter(parcel, "dest");
                // The filter is the only state a Loading holds, so it is written as one string.
                parcel.writeString(getFilter());
            }
        }

        /**
         * Subclasses chain through this public constructor. The marker argument only sets it apart
         * from the private one-argument form.
         */
        public ModelState(String filterText, DefaultConstructorMarker marker) {
            this(filterText);
        }

        private ModelState(String filterText) {
            this.filter = filterText;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Both subclasses override this getter to return their own filter field.
         */
        public String getFilter() {
            return this.filter;
        }
    }

    public abstract static class Action {

        public static final class FilterValueChanged extends Action {
            public final String value;

            public FilterValueChanged(String newValue) {
                // The value is never null, and an empty string means no filtering.
                Intrinsics.checkNotNullParameter(newValue, "value");
                this.value = newValue;
            }

            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof FilterValueChanged)) {
                    return false;
                }
                return Intrinsics.areEqual(this.value, ((FilterValueChanged) other).value);
            }

            public final int hashCode() {
                return this.value.hashCode();
            }

            public final String toString() {
                StringBuilder sb2 = new StringBuilder("FilterValueChanged(value=");
                return Builders.appendAndClose(sb2, this.value, ')');
            }
        }

        public static final class OutcomePicked extends Action {
            public final long id;

            public OutcomePicked(long outcomeId) {
                this.id = outcomeId;
            }

            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                return (other instanceof OutcomePicked) && this.id == ((OutcomePicked) other).id;
            }

            public final int hashCode() {
                long outcomeId = this.id;
                // XORs the upper and lower 32 bits of id, giving the same result as Long.hashCode.
                // For example, id 5 hashes to 5, and id 2^32 hashes to 1.
                return (int) (outcomeId ^ (outcomeId >>> 32));
            }

            public final String toString() {
                StringBuilder sb2 = new StringBuilder("OutcomePicked(id=");
                return Builders.appendClosing(sb2, this.id, ')');
            }
        }
    }

    /**
     * Only presenter and dispatcher are null-checked. fetcher, loader and pickerCloser are stored
     * as given.
     */
    public TalvaVioPickerModel(MarkerRepository markerRepository, ServiceAdapter serviceAdapter, OutcomePickerViewHolder talvaVioPickerPresenter, SubjectHolder dispatchAdapter, VisitDismissListener visitDismissListener) {
        Intrinsics.checkNotNullParameter(talvaVioPickerPresenter, "presenter");
        Intrinsics.checkNotNullParameter(dispatchAdapter, "dispatcher");
        this.fetcher = markerRepository;
        this.loader = serviceAdapter;
        this.presenter = talvaVioPickerPresenter;
        this.dispatcher = dispatchAdapter;
        this.pickerCloser = visitDismissListener;
    }
}
