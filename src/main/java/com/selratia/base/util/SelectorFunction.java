package com.selratia.base.util;

import kotlin.jvm.internal.Intrinsics;
import agenda.GroupedAppointments;

import android.net.Uri;
import android.view.View;

import kotlin.collections.CollectionsKt;

import com.selratia.base.api.model.CalendarSettings;
import com.selratia.base.api.model.Entity;
import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.api.model.BaseModel;
import com.selratia.base.filtering.model.ownership.teams.ActionBarFilterByTeams;
import com.selratia.base.pipelines.PipelineStageInfo;
import com.selratia.base.ui.appointments.model.UserInfo;
import com.google.common.base.Function;

import cursors.SortOrder;
import cursors.SafeCursor;

import app.filters.FilterableModel;
import app.filters.RowCursor;

import com.google.common.base.Strings;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import com.google.android.gms.maps.model.Marker;

import com.google.android.gms.maps.GoogleMap;

import optional.Absent;
import optional.Optional;

import org.joda.time.Duration;

import app.permissions.DirectPermissionsResult;

import app.relations.NoteEntityField;

import sql.SqlQuery;

import app.teams.TeamName;

public final class SelectorFunction implements Function, io.reactivex.functions.Function, SwipeDismissTouchListener.ViewProvider, GoogleMap.OnMarkerClickListener {
    public final int kind;

    public SelectorFunction(int kind) {
        this.kind = kind;
    }

    /**
     * Stores the finished list under key and returns a fresh list of the given capacity that
     * already holds first.
     */
    public static ArrayList putAndStartList(int key, HashMap map, ArrayList list, int capacity, String first) {
        map.put(key, list);
        ArrayList newList = new ArrayList<>(capacity);
        newList.add(first);
        return newList;
    }

    public static LinkedHashMap queryLinkedMap(String column, SafeCursor safeCursor, SortOrder keyColumn) {
        return safeCursor.toMap(keyColumn, new SortOrder(column, 0));
    }

    public static LinkedHashMap readColumnMap(String column, SafeCursor safeCursor, SortOrder keyColumn) {
        return queryLinkedMap(column, safeCursor, keyColumn);
    }

    public static SqlQuery.WhereStep bindAndGet(FilterableModel filterableModel, SqlQuery.SelectBuilder selectBuilder, String value) {
        selectBuilder.selectColumn(filterableModel.getTable(), value);
        return selectBuilder.from(filterableModel.getTable());
    }

    /**
     * Integer division truncates before the offset is added; for example (7 * 3) / 2 + 1 = 11.
     */
    public static int scaleAndAdd(int value, int multiplier, int divisor, int offset) {
        return (value * multiplier) / divisor + offset;
    }

    @Override // com.selratia.base.util.SwipeDismissTouchListener.ViewProvider
    public Optional getWrappedView(View view) {
        return Absent.INSTANCE;
    }

    @Override // com.google.common.base.Function
    public Object apply(Object obj) {
        // kind selects the conversion. Kinds without a case, such as 6 or 8, fall through to the
        // Duration narrowing below.
        switch (this.kind) {
            case 0:
                return ((BaseModel) obj).serverId;
            case 1:
                return Enum.valueOf(NoteEntityField.class, (String) obj);
            case 2:
                return CollectionsKt.toList((Iterable) obj);
            case 3:
                Iterator iterator = ((Iterable) obj).iterator();
                // Yields the last element of the iterable, or Absent when the iterable is empty.
                return Optional.ofNullable(iterator.hasNext() ? com.google.common.collect.Iterators.getOnlyElement(iterator) : null);
            case 4:
                return ((Entity) obj).getId();
            case 5:
                return ((PipelineStageInfo) obj).name;
            case 7:
                return Uri.parse((String) obj);
            case 14:
                return ((Iterable) obj).iterator();
            case 17:
                return ActionBarFilterByTeams.listValueOf((TeamName) obj);
            case 18:
                return ((TeamName) obj).getTeamName();
            case 19:
                return ActionBarFilterByTeams.visibleListValueOf((TeamName) obj);
            case 20:
                // The throwable only has to be non-null; it is not kept in the failure result.
                Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                return new DirectPermissionsResult.Failure(null);
            case 21:
                return ((GsmPhoneNumber) obj).getId();
            case 23:
                return ((RowCursor) obj).getColumnName();
            case 26:
                return ((CalendarSettings) obj).userId;
            case 27:
                return ((UserInfo) obj).getName();
            case 28:
                return ((GroupedAppointments) obj).key;
            // The Duration amount must fit in an int; for example 3000000000 throws instead of
            // wrapping around.
            default:
                long amount = ((Duration) obj).getMillis();
                int narrowed = (int) amount;
                if (narrowed != amount) {
                    throw new IllegalArgumentException(Strings.lenientFormat("Out of range: %s", Long.valueOf(amount)));
                }
                return narrowed;
        }
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
    public boolean onMarkerClick(Marker marker) {
        // Returning true marks every marker click as handled.
        return true;
    }
}
