/*
 * Loads one day's located appointments as an rx Observable of GeoAppointment lists by running a
 * content query through a LoaderObservable. The LoaderObservable is created lazily on the first
 * loadDay call, from the factory and this class's canonical name, and is then shared by later
 * calls. Each loadDay passes a DayQuery to it. DayQuery builds a QueryLoader for the day's URI,
 * and each row is mapped to a GeoAppointment with the MicroOrm instance.
 */
package agenda.map;

import android.content.Context;
import android.net.Uri;

import com.selratia.base.maps.models.GeoAppointment;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;
import com.selratia.base.util.RowListFunction;
import com.google.common.collect.ImmutableList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import loaders.QueryLoader;
import app.onboarding.MultiCallback;
import rx.Observable;
import org.chalup.microorm.MicroOrm;
import account.QueryParams;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import provider.ModelRegistry;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

public final class GeoAppointmentLoader implements GeoAppointmentSource {
    public final MicroOrm entityStore;
    public final Lazy lazyHelper;

    /**
     * Deferred factory call; run once by the Lazy in the constructor, when loadDay first needs the
     * LoaderObservable.
     */
    public static final class CanonicalNameProvider extends Lambda implements Function0 {
        public final LoaderObservableFactory factory;

        public CanonicalNameProvider(LoaderObservableFactory loaderObservableFactory) {
            super(0);
            this.factory = loaderObservableFactory;
        }

        @Override // functions.NoArgFunction
        public final Object invoke() {
            String canonicalName = GeoAppointmentLoader.class.getCanonicalName();
            return this.factory.create(canonicalName);
        }
    }

    /**
     * An inner class rather than static, because the row mapping reads the outer loader's
     * entityStore.
     */
    public final class DayQuery extends Lambda implements Function1 {
        public final DateTime day;

        public DayQuery(DateTime dateTime) {
            super(1);
            this.day = dateTime;
        }

        @Override // functions.SingleArgFunction
        public final Object invoke(Object obj) {
            Context context = (Context) obj;
            // A null context throws here before any query is built.
            Intrinsics.checkNotNullParameter(context, "context");
            DateTimeFormatter dateFormatter = ProviderContract.AppointmentColumns.dateFormatter;
            DateTime dateTime = this.day;
            ModelRegistry.SingleUriBuilder template = ProviderTables.modelRegistry.child("geoappointments_on_day");
            String formattedDay = ProviderContract.AppointmentColumns.dateFormatter.print(dateTime);
            // The day is printed with AppointmentColumns.dateFormatter and appended as a path
            // segment under geoappointments_on_day; the URI is the only place the day enters the
            // query.
            Uri uri = template.child(formattedDay).build();
            ArrayList list = new ArrayList<>();
            // The selection and projection stay empty, so the query adds no column filter of its
            // own.
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            StringBuilder sb = new StringBuilder();
            // Sort order: rows with the higher all_day value first (e.g. 1 before 0), then earlier
            // start, then earlier end, then name, as tie-breakers in that order.
            sb.append("\n          all_day DESC,\n          start_at ASC,\n          end_at ASC,\n          name ASC\n        ");
            return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), sb.toString(), 9), ImmutableList.copyOf(list), new RowListFunction(new MultiCallback(GeoAppointmentLoader.this.entityStore, GeoAppointment.class))).createLoader(context);
        }
    }

    public GeoAppointmentLoader(LoaderObservableFactory loaderObservableFactory, MicroOrm entityOrm) {
        this.entityStore = entityOrm;
        this.lazyHelper = LazyKt.lazy(new CanonicalNameProvider(loaderObservableFactory));
    }

    @Override // agenda.map.GeoAppointmentSource
    public final Observable<List<GeoAppointment>> loadDay(DateTime dateTime) {
        // A null day throws before the lazy LoaderObservable is created.
        Intrinsics.checkNotNullParameter(dateTime, "day");
        // The loader id is the DateTime's hashCode, so equal DateTimes reuse one loader id.
        return ((LoaderObservable) this.lazyHelper.getValue()).observeLoader(dateTime.hashCode(), false, new DayQuery(dateTime));
    }
}
