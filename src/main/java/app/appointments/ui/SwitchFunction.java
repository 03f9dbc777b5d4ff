/*
 * Bundles many small conversions into one object that implements several functional and listener
 * interfaces. The one-argument apply switches on the mode fixed at construction. It covers
 * filtering and flattening calendar integrations, projections of custom field choices and filter
 * items, form-state wrappers around views, a fixed-scale decimal, an account state read from a
 * cursor, and a map of visits keyed by lead id. The two-argument apply checks only for mode 21.
 * The call methods and the listener methods ignore the mode, and the static helpers stand apart.
 */
package app.appointments.ui;

import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;

import contacts2.AccountState;
import app.appointments.ui.PrimaryCalendarFragment.CalendarItem;
import app.calltoaction.ActionItemState;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import com.selratia.base.R;
import com.selratia.base.api.model.CalendarsIntegration;
import com.selratia.base.api.model.Calendar;
import com.selratia.base.customfields.CustomFieldChoice;
import com.selratia.base.filtering.model.ActionBarFilter;
import com.selratia.base.filtering.ui.util.FilterValueItem;
import com.selratia.base.ui.appointments.view.TimeSpanView;
import com.selratia.base.ui.dashboard.DashboardActivity;
import com.selratia.base.ui.mentions.MentionsEditText;
import com.google.common.base.Function;
import com.google.common.collect.Ordering;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import app.formstate.CalendarWrapper;
import app.formstate.EditTextWrapper;
import app.formstate.MentionsFieldPresenter;
import app.formstate.SerializableWrapper;
import app.formstate.SpinnerWrapper;
import app.formstate.StateStore;
import app.formstate.TextViewWrapper;
import app.formstate.ValueHolder;
import rx.functions.Func1;
import app.map.markers.LastVisitsRepository;
import app.onboarding.ChildView;
import app.onboarding.OnboardingEffect;
import com.google.common.base.MoreObjects;
import rx.functions.Func2;
import io.reactivex.functions.BiFunction;
import app.reporting.periods.SalesAccountRevenueFragment;
import app.reporting.periods.SalesAccountPreferencesConstructor;
import strings.StringConcat;
import com.google.common.base.Strings;
import kotlin.Pair;
import app.ui.main.DateTimePickers;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SwitchFunction implements Function, BiFunction, StateStore.ExternalChangeListener, StateStore.ReloadListener,
        Func1, ActivityResultCallback, Func2 {
    /**
     * Chooses the branch in both apply methods; a value with no case of its own falls to that
     * method's default.
     */
    public final int mode;

    public SwitchFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        switch (mode) {
            case 21: {
                OnboardingEffect onboardingEffect = (OnboardingEffect) obj;
                ChildView childView = (ChildView) obj2;
                // Mode 21 pairs its two inputs in order.
                return new Pair<>(onboardingEffect, childView);
            }
            default: {
                Boolean featureEnabled = (Boolean) obj;
                Boolean canExecuteAction = (Boolean) obj2;
                // In any other mode the second flag counts only when the first is true: (true,
                // false) gives (true, false) and (false, true) gives (false, false).
                return new ActionItemState(featureEnabled, featureEnabled && canExecuteAction);
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (mode) {
            case 0: {
                Multimap multimap = (Multimap) obj;
                // Removes, through the key set's iterator, each integration whose status is not
                // "active", together with all its calendars. The input multimap itself is changed
                // and returned.
                Iterator iterator = multimap.keySet().iterator();
                while (iterator.hasNext()) {
                    if (!((CalendarsIntegration) iterator.next()).status.equals("active")) {
                        iterator.remove();
                    }
                }
                return multimap;
            }
            case 1: {
                Multimap multimap2 = (Multimap) obj;
                ArrayList arrayList = new ArrayList<>();
                for (Map.Entry entry2 : (Set<Map.Entry>) multimap2.asMap().entrySet()) {
                    CalendarsIntegration calendarsIntegration = (CalendarsIntegration) entry2.getKey();
                    // Each integration's calendars are copied to an array and sorted with
                    // SORT_BY_ID. The output therefore groups calendars by integration in the
                    // multimap's key order and keeps them sorted within each group.
                    Ordering ordering2 = Ordering.from(IntegrationFunctions.SORT_BY_ID);
                    Iterable iterable = (Iterable) entry2.getValue();
                    Object[] array2 = (iterable instanceof Collection ? (Collection) iterable : Lists.newArrayList(iterable.iterator())).toArray();
                    Arrays.sort(array2, ordering2);
                    for (Calendar calendar : (Iterable<Calendar>) (Iterable) Lists.newArrayList(Arrays.asList(array2))) {
                        CalendarItem calendarItem = new CalendarItem();
                        calendarItem.calendarId = calendar.localId;
                        calendarItem.name = calendar.title;
                        calendarItem.ownerInfo = calendar.ownerName;
                        calendarItem.isPrimary = calendar.primary;
                        // The integration's displayName is used unless it is null or empty, in
                        // which case accountName is used. Guava's firstNonNull throws if both are
                        // null.
                        calendarItem.accountName = MoreObjects.firstNonNull(Strings.emptyToNull(calendarsIntegration.displayName),
                                calendarsIntegration.accountName);
                        arrayList.add(calendarItem);
                    }
                }
                return arrayList;
            }
            case 2:
                // Modes 2, 4 and 5 each project one field; mode 4 turns the choice id into its
                // decimal string.
                return ((CalendarItem) obj).accountName;
            case 4:
                return String.valueOf(((CustomFieldChoice) obj).id);
            case 5:
                return ((CustomFieldChoice) obj).value;
            case 8: {
                EditText editText = (EditText) obj;
                // Modes 8 to 13 wrap a view or holder in its form-state wrapper; the spinner
                // wrapper starts at position 0.
                return new EditTextWrapper(editText);
            }
            case 9: {
                MentionsEditText mentionsEditText = (MentionsEditText) obj;
                return new MentionsFieldPresenter(mentionsEditText);
            }
            case 10: {
                TextView textView = (TextView) obj;
                return new TextViewWrapper<>(textView);
            }
            case 11: {
                Spinner spinner = (Spinner) obj;
                Integer initialPosition = 0;
                return new SpinnerWrapper(initialPosition, spinner);
            }
            case 12: {
                DateTimePickers dateTimePickers = (DateTimePickers) obj;
                return new CalendarWrapper(null, dateTimePickers);
            }
            case 13: {
                ValueHolder valueHolder = (ValueHolder) obj;
                return new SerializableWrapper<>(null, valueHolder);
            }
            case 17:
                // Returns a string resource id, not text: the active header when the filter is
                // selected, the inactive one otherwise.
                return ((ActionBarFilter) obj).isSelected() ? R.string.filtering_active_header : R.string.filtering_inactive_header;
            case 18:
                // toLowerCase without an argument uses the device's default locale.
                return ((FilterValueItem) obj).getLabel().toLowerCase();
            case 19:
                return ((FilterValueItem) obj).getValue();
            case 20:
                // Treats the long as an unscaled value with scale 6, so 1234567 becomes 1.234567.
                return BigDecimal.valueOf(((Long) obj).longValue(), 6);
            case 25: {
                Cursor cursor = (Cursor) obj;
                return AccountState.Companion.fromCursor(cursor);
            }
            case 26: {
                // Keys each visit by its lead id in list order. For a repeated lead id, the later
                // visit replaces the value but keeps the first one's position. A null list yields
                // an empty map.
                List list = (List) obj;
                Map map;
                if (list != null) {
                    Iterable iterable = (Iterable) list;
                    // Turns the list size into a map capacity and raises it to at least 16.
                    int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    int initialCapacity = capacity < 16 ? 16 : capacity;
                    map = new LinkedHashMap<>(initialCapacity);
                    for (LastVisitsRepository.LocalVisit visit : (Iterable<LastVisitsRepository.LocalVisit>) iterable) {
                        map.put(visit.getLeadId(), visit);
                    }
                } else {
                    map = MapsKt.emptyMap();
                }
                return map;
            }
            default: {
                // Modes without a case of their own, such as 3, 6, 7, 14 to 16 and 21 to 24, run
                // the same list-to-map conversion as mode 26.
                List list = (List) obj;
                Map map;
                if (list != null) {
                    Iterable iterable = (Iterable) list;
                    int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    int initialCapacity = capacity < 16 ? 16 : capacity;
                    map = new LinkedHashMap<>(initialCapacity);
                    for (LastVisitsRepository.LocalVisit visit : (Iterable<LastVisitsRepository.LocalVisit>) iterable) {
                        map.put(visit.getLeadId(), visit);
                    }
                } else {
                    map = MapsKt.emptyMap();
                }
                return map;
            }
        }
    }

    @Override
    public Object call(Object obj) {
        int step = TimeSpanView.defaultPadding;
        return null;
    }

    @Override
    public Object call(Object obj, Object obj2) {
        // Passes both arguments to SalesAccountPreferencesConstructor and casts its result; a
        // result of another type throws ClassCastException.
        return (SalesAccountRevenueFragment.SalesAccountPreferences) SalesAccountPreferencesConstructor.INSTANCE.invoke(obj, obj2);
    }

    public static String concat(String str, String str2, String str3) {
        // A null str throws from the StringBuilder constructor, while a null str2 or str3 is
        // appended as the text "null".
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    /**
     * The callers' name for concat.
     */
    public static String concatThree(String str, String str2, String str3) {
        return concat(str, str2, str3);
    }

    @Override
    public void onActivityResult(Object obj) {
        Boolean granted = (Boolean) obj;
        List<DashboardActivity.DashboardTab> tabs = DashboardActivity.TABS;
    }

    @Override
    public void onExternalChange() {
    }

    @Override
    public void onReloaded() {
    }

    public static float scaleOffset(float f, float f2, float f3, float f4) {
        // Subtracts f2, scales by f3, then adds f4: for example, (5, 1, 2, 3) gives (5 - 1) * 2 +
        // 3 = 11.
        return (f - f2) * f3 + f4;
    }
}
