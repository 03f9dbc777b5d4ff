/*
 * Implements several callback interfaces in one class and picks each method's behaviour by the
 * kind fixed at construction. apply counts cursor rows, wraps a Throwable as a chat load failure,
 * or wraps a LinkedHashMap. The two-argument call builds pairs, delegates, or ANDs two Booleans.
 * map returns fixed states, reads properties, or tests call states. The three-argument call
 * ignores kind.
 */
package jq;

import android.database.Cursor;

import com.google.common.base.Function;

import rx.functions.Action1;
import rx.functions.Func2;
import rx.functions.Func3;
import callbacks.Mapper;


import java.util.LinkedHashMap;

import app.map.MapSettingsFactory;
import app.map.MarkerDetailState;
import app.map.MarkerDetailStateFactory;
import app.map.StatisticsCardAction;

import app.working.AvailableRepresentationsProperty;
import app.working.WorkingListProperty;

import app.voice.CallState;
import kotlin.Pair;

import app.chat.ChatLoadResult;

import app.almetec.CustomFieldsSource;

import app.bookings.deals.CurrencyProperty;
import app.bookings.deals.PipelineStageIdProperty;


import app.calllog.GsmCallState;

/** Small callbacks, selected by {@code kind}. */
public final class StringBuilderHelper implements Function, Mapper, Func3, Func2, Action1, io.reactivex.functions.Function {

    /**
     * Any kind a method does not list falls to that method's default branch, so kind 3 passed to
     * map runs a CurrencyProperty lookup.
     */
    public final int kind;

    public StringBuilderHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Appends the index in decimal and then the sign to the caller's builder, which it changes,
     * and returns the whole builder text: "a=" with 3 and ',' gives "a=3,".
     */
    public static String appendIndexAndChar(StringBuilder query, int index, char sign) {
        query.append(index);
        query.append(sign);
        return query.toString();
    }

    @Override
    public Object apply(Object o) {
        // Kinds 3 to 6 behave alike and count a null cursor as 0. Any unlisted kind needs a
        // LinkedHashMap, or the cast throws ClassCastException.
        switch (kind) {
            case 3: {
                Cursor cursor = (Cursor) o;
                return cursor != null ? cursor.getCount() : 0;
            }
            case 4: {
                Cursor cursor = (Cursor) o;
                return cursor != null ? cursor.getCount() : 0;
            }
            case 5: {
                Cursor cursor = (Cursor) o;
                return cursor != null ? cursor.getCount() : 0;
            }
            case 6: {
                Cursor cursor = (Cursor) o;
                return cursor != null ? cursor.getCount() : 0;
            }
            case 26:
                return new ChatLoadResult.Failure((Throwable) o);
            default:
                return new CustomFieldsSource.CustomFieldMap((LinkedHashMap) o);
        }
    }

    @Override
    public Object call(Object o, Object o2) {
        // The default branch unboxes both Booleans, so a null throws NullPointerException; &&
        // skips o2 when o is false.
        switch (kind) {
            case 10:
                return MapSettingsFactory.MAP_SETTINGS_CONSTRUCTOR.invoke(o, o2);
            case 15:
                return new Pair((CallState) o, (CallState) o2);
            case 18:
                // Pairs the GSM state with only the state field of the second CallState.
                return new Pair((GsmCallState) o, ((CallState) o2).state);
            default:
                return ((Boolean) o).booleanValue() && ((Boolean) o2).booleanValue();
        }
    }

    @Override
    public void call(Object o) {
        CallState callState = (CallState) o;
    }

    @Override
    public Object map(Object o) {
        switch (kind) {
            case 7:
                return MarkerDetailState.Hidden.INSTANCE;
            case 9:
                return StatisticsCardAction.VisibilityEvent.Opened.INSTANCE;
            case 11:
                return WorkingListProperty.INSTANCE.get(o);
            case 12:
                return AvailableRepresentationsProperty.INSTANCE.get(o);
            case 13:
                // Enum constants are unique, so == compares states correctly.
                return (CallState.State) o == CallState.State.DISCONNECTING;
            case 14:
                return (CallState.State) o == CallState.State.DISCONNECTED;
            case 16:
                // True for every state except CONNECTING, including a null state.
                return ((CallState) o).state != CallState.State.CONNECTING;
            case 19:
                // Expects a Pair whose second element is a CallState.State; only the five listed
                // states give true.
                switch ((CallState.State) ((Pair) o).getSecond()) {
                    case DROPPED_INCOMING:
                    case REJECTED_INCOMING:
                    case DISCONNECTING:
                    case DISCONNECTED:
                    case OUTGOING_CALL_FAILED:
                        return true;
                    default:
                        return false;
                }
            case 20:
                return ((CallState) o).state;
            case 21:
                return (CallState.State) o == CallState.State.CONNECTING;
            case 22:
                return (CallState.State) o == CallState.State.CONNECTED;
            case 28:
                return PipelineStageIdProperty.INSTANCE.get(o);
            default:
                return CurrencyProperty.INSTANCE.get(o);
        }
    }

    @Override
    public Object call(Object o, Object o2, Object o3) {
        // Ignores kind and always delegates the three arguments unchanged.
        return MarkerDetailStateFactory.MARKER_DETAIL_FACTORY.invoke(o, o2, o3);
    }
}
