/*
 * Bundles small stateless conversions behind the Guava Function, Rx Func1, Func2 and Func5, and
 * Play services Continuation interfaces, choosing a branch from the kind given at construction.
 * Only apply and the one-argument call look at kind; the two- and five-argument call methods and
 * then behave the same for every kind. apply covers cursor reads, id and literal extraction, and
 * list reshaping, while the one-argument call covers map entity and call-state lookups. Each
 * method has its own default for the kinds it does not list.
 */
package app.telderen.fetchers;

import kotlin.jvm.internal.Intrinsics;
import android.accounts.Account;
import android.database.Cursor;

import appointments.RelatedItem;
import app.appointments.ui.IntegrationFunctions;
import app.appointments.ui.InviteeListItem;
import app.attributes3.LoadedCardsData;
import app.filters.TalvaVioAttributeData;
import app.functions.EmptyStateFactoryData;
import app.hybrid.smartlists.CardDataPageFactory;
import app.map.minimap.CoordinatesAccessor;
import app.map.minimap.EntityTypeAccessor;
import app.minimap.MiniMapEntityType;
import app.onboarding.MultiCallback;
import app.voice.CallState;

import com.selratia.base.api.model.Calendar;
import com.selratia.base.api.model.CalendarsIntegration;
import com.selratia.base.notifications.center.NotificationId;
import com.selratia.base.telderen.values.DateLiteral;
import com.selratia.base.telderen.values.DateTimeLiteral;
import com.selratia.base.ui.appointments.presenter.Invitation;
import com.selratia.base.util.CaseInsensitiveCursor;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.ModelRegistry;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Function;
import com.google.common.collect.Ordering;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;

import cursors.SafeCursor;
import cursors.SortOrder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.joda.time.DateTime;

// One class serving many stateless callbacks; kind selects which one runs.
public final class ValueMapper implements Function, rx.functions.Func1, rx.functions.Func2, rx.functions.Func5, com.google.android.gms.tasks.Continuation {

    /**
     * apply's default turns any unlisted kind, such as 2, 3, 19 or 20, into the calendar map
     * branch, while call(Object) returns null for anything but 2, 3, 19 and 20.
     */
    public final int kind;

    public ValueMapper(int kind) {
        this.kind = kind;
    }

    /**
     * Returns the builder rather than a String so callers can keep appending; ("a", "b", "c")
     * gives "abc". A null first argument throws from the StringBuilder constructor, while null
     * later arguments append "null".
     */
    public static StringBuilder concatStrings(String str, String str2, String str3) {
        StringBuilder sb2 = new StringBuilder(str);
        sb2.append(str2);
        sb2.append(str3);
        return sb2;
    }

    public static Object lookupValue(String str, SafeCursor safeCursor, Object obj) {
        return safeCursor.readSingle(new SortOrder(str, 2), obj);
    }

    @Override
    public final Object call(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        // Unboxing throws on a null numeric or boolean argument. The string is the third argument
        // but becomes the fourth constructor argument: (1, 2, "x", 3, true) gives
        // EmptyStateFactoryData(1, 2, 3, "x", true).
        int intValue = ((Number) obj).intValue();
        int intValue2 = ((Number) obj2).intValue();
        String str = (String) obj3;
        int intValue3 = ((Number) obj4).intValue();
        boolean booleanValue = ((Boolean) obj5).booleanValue();
        Intrinsics.checkNotNullParameter(str, "p2");
        return new EmptyStateFactoryData(intValue, intValue2, intValue3, str, booleanValue);
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                Cursor cursor = (Cursor) obj;
                Intrinsics.checkNotNull(cursor);
                String rawSql = TalvaVioColumn.OUTCOME_ID_COLUMN.toRawSql();
                Intrinsics.checkNotNullExpressionValue(rawSql, "toRawSql(...)");
                Long nullableLong = CursorHelpers.getNullableLong(cursor, rawSql);
                // A row with no outcome id yields null; once an id exists, a null name or position
                // makes the checks below throw.
                if (nullableLong == null) {
                    return null;
                }
                long longValue = nullableLong.longValue();
                String rawSql2 = TalvaVioColumn.OUTCOME_NAME_COLUMN.toRawSql();
                Intrinsics.checkNotNullExpressionValue(rawSql2, "toRawSql(...)");
                String nullableString = CursorHelpers.getNullableString(cursor, rawSql2);
                Intrinsics.checkNotNull(nullableString);
                String rawSql3 = TalvaVioColumn.OUTCOME_POSITION_COLUMN.toRawSql();
                Intrinsics.checkNotNullExpressionValue(rawSql3, "toRawSql(...)");
                Integer nullableInt = CursorHelpers.getNullableInt(cursor, rawSql3);
                Intrinsics.checkNotNull(nullableInt);
                // The constructor takes position, name and id, the reverse of the read order.
                return new TalvaVioAttributeData(nullableInt.intValue(), nullableString, longValue);
            case 1:
                return ((RelatedItem) obj).getEntityUri();
            case 8:
                // True when the cursor has at least one row; getCount does not move its position.
                return Boolean.valueOf(((Cursor) obj).getCount() > 0);
            case 14:
                return new DateLiteral((DateTime) obj);
            case 15:
                return new DateTimeLiteral((DateTime) obj);
            case 16:
                return ((NotificationId.TaskReassignmentErrorNotificationId) obj).id;
            case 17:
                return ((NotificationId.BaseNotificationId) obj).id;
            case 18:
                return ((NotificationId.AppointmentReassignmentErrorNotificationId) obj).id;
            case 22:
                return ((Invitation) obj).getEntityUri();
            case 23:
                return ((Calendar) obj).localId;
            case 24:
                return Boolean.valueOf(!((Multimap) obj).isEmpty());
            case 25:
                return new Account(((CalendarsIntegration) obj).accountName, "com.google");
            case 26:
                // Flattens the values of every key into a new list; duplicates across keys are
                // kept.
                return Lists.newArrayList(((Multimap) obj).values());
            case 27:
                InviteeListItem inviteeListItem = (InviteeListItem) obj;
                Intrinsics.checkNotNull(inviteeListItem);
                // An empty header makes Kotlin's first() throw NoSuchElementException.
                return Character.valueOf(Character.toUpperCase(kotlin.text.StringsKt.first(inviteeListItem.header)));
            case 28:
                List list = (List) obj;
                Ordering ordering = Ordering.from(IntegrationFunctions.SORT_BY_ID);
                ordering.getClass();
                // The list is copied to an array before sorting, so the input list is left
                // unchanged. Arrays.sort on objects is stable, so items with equal ids keep their
                // relative order.
                Object[] array = (list instanceof Collection ? (Collection) list : Lists.newArrayList(list.iterator())).toArray();
                Arrays.sort(array, ordering);
                return Lists.newArrayList(Arrays.asList(array));
            default:
                Cursor cursor3 = (Cursor) obj;
                // Column lookups ignore case through CaseInsensitiveCursor, and each row maps to a
                // Calendar keyed by its integration_id column.
                CaseInsensitiveCursor caseInsensitiveCursor = new CaseInsensitiveCursor(cursor3, 1);
                SafeCursor safeCursor = new SafeCursor(caseInsensitiveCursor);
                SortOrder sortOrder = new SortOrder("integration_id", 2);
                org.chalup.microorm.MicroOrm microOrm = ModelRegistry.adapters;
                microOrm.getClass();
                return safeCursor.toMap(sortOrder, new MultiCallback(microOrm, Calendar.class));
        }
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        // Ignores kind and passes both arguments to the shared page factory.
        return (LoadedCardsData) CardDataPageFactory.PAGE_FACTORY.invoke(obj, obj2);
    }

    @Override
    public final Object call(Object obj) {
        switch (this.kind) {
            case 2:
                return (MiniMapEntityType) EntityTypeAccessor.INSTANCE.get(obj);
            case 3:
                return (LatLng) CoordinatesAccessor.INSTANCE.get(obj);
            case 19:
                Boolean result;
                // Four states count as true; for example, DISCONNECTED gives TRUE and every other
                // unlisted state gives FALSE.
                switch (((CallState) obj).state) {
                    case DROPPED_INCOMING:
                    case DISCONNECTED:
                    case ANSWERED_INCOMING:
                    case REJECTED_INCOMING:
                        result = Boolean.TRUE;
                        break;
                    default:
                        result = Boolean.FALSE;
                        break;
                }
                return result;
            case 20:
                return ((CallState) obj).uuid;
            default:
                return null;
        }
    }

    @Override
    public final Object then(com.google.android.gms.tasks.Task task) {
        // Ignores the task and its outcome, always completing with the Integer 403.
        return 403;
    }
}
