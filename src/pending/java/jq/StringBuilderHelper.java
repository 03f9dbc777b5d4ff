package jq;

import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.Function;

import rx.functions.Action1;
import rx.functions.Func2;
import rx.functions.Func3;
import callbacks.Mapper;

import iq.ActionHandlerRegistry;
import iq.DownloadManager;
import iq.FilterPartsProvider;
import iq.StackFrames;

import java.io.IOException;
import java.util.LinkedHashMap;

import app.map.MapSettingsFactory;
import app.map.MarkerDetailState;
import app.map.MarkerDetailStateFactory;
import app.map.StatisticsCardAction;

import app.working.AvailableRepresentationsProperty;
import app.working.WorkingListProperty;

import app.voice.CallState;
import app.voice.CallStates;

import app.chat.ChatLoadResult;

import app.almetec.CustomFieldsSource;

import app.bookings.deals.CurrencyProperty;
import app.bookings.deals.PipelineStageIdProperty;


import app.calllog.GsmCallState;

/** Small callbacks and JSON parsers, selected by {@code kind}. */
public final class StringBuilderHelper implements ReportJsonParser.AttachmentAction, Function, Mapper, Func3, Func2, Action1, TextInputLayout.f_2, io.reactivex.functions.Function {

    /**
     * Picks the behaviour for every interface method. A kind that a method does not list falls to
     * that method's default branch.
     */
    public final int kind;

    public StringBuilderHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Mutates the passed builder and returns its whole content. For example, "a" with 3 and '='
     * gives "a3=".
     */
    public static String appendIndexAndChar(StringBuilder query, int index, char sign) {
        query.append(index);
        query.append(sign);
        return query.toString();
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            // Kinds 3 to 6 behave the same: a null cursor counts as 0 rows.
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
            // Every kind not listed above, 26 and 3 to 6, must pass a LinkedHashMap, or the cast
            // throws ClassCastException.
            default:
                return new CustomFieldsSource.CustomFieldMap((LinkedHashMap) o);
        }
    }

    @Override
    public Object call(Object o, Object o2) {
        switch (kind) {
            case 10:
                return MapSettingsFactory.MAP_SETTINGS_CONSTRUCTOR.create(o, o2);
            case 15:
                return new CallStates.CallStatePair((CallState) o, (CallState) o2);
            case 18:
                return new CallStates.CallStateEvent((GsmCallState) o, ((CallState) o2).state);
            default:
                // Unboxing throws NullPointerException if either Boolean is null.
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
                return WorkingListProperty.WORKING_LIST.get(o);
            case 12:
                return AvailableRepresentationsProperty.AVAILABLE_REPRESENTATIONS.get(o);
            case 13:
                // Enum values are compared by identity; a non-State argument throws
                // ClassCastException.
                return (CallState.State) o == CallState.State.DISCONNECTING;
            case 14:
                return (CallState.State) o == CallState.State.DISCONNECTED;
            case 16:
                return ((CallState) o).state != CallState.State.CONNECTING;
            case 19:
                // True only for the five listed states; every other state maps to false.
                switch (((CallStates.CallStateEvent) o).state) {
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
                return PipelineStageIdProperty.PIPELINE_STAGE_ID.get(o);
            default:
                return CurrencyProperty.CURRENCY.get(o);
        }
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        switch (kind) {
            // Unknown keys are skipped, so extra fields in the JSON do not stop parsing.
            case 0:
                reader.beginObject();
                Integer importance = null;
                StackFrames frames = null;
                String name = null;
                while (reader.hasNext()) {
                    final String fieldName = reader.nextName();
                    switch (fieldName) {
                        case "importance":
                            importance = Integer.valueOf(reader.nextInt());
                            break;
                        case "frames":
                            // Kind 2 reaches the default branch of parse, so each array element is
                            // read as a single frame.
                            frames = ReportJsonParser.parseArray(reader, new StringBuilderHelper(2));
                            break;
                        case "name":
                            name = reader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
                // All absent required fields are gathered before throwing, so one message lists
                // each of them, for example "Missing required properties: importance frames".
                String missing = "";
                if (name == null) {
                    missing += " name";
                }
                if (importance == null) {
                    missing += " importance";
                }
                if (frames == null) {
                    missing += " frames";
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:" + missing);
                }
                return new DownloadManager(name, importance, frames);
            case 1:
                reader.beginObject();
                Long baseAddress = null;
                Long size = null;
                String moduleName = null;
                String uuid = null;
                while (reader.hasNext()) {
                    final String fieldName = reader.nextName();
                    switch (fieldName) {
                        case "baseAddress":
                            baseAddress = Long.valueOf(reader.nextLong());
                            break;
                        case "size":
                            size = Long.valueOf(reader.nextLong());
                            break;
                        case "name":
                            moduleName = reader.nextString();
                            if (moduleName == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        // Android Base64 flag 2 is NO_WRAP. The uuid is optional and stays null
                        // when absent.
                        case "uuid":
                            byte[] data = Base64.decode(reader.nextString(), 2);
                            uuid = new String(data, ActionHandlerRegistry.CHARSET);
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
                String missingProperties = "";
                if (baseAddress == null) {
                    missingProperties += " baseAddress";
                }
                if (size == null) {
                    missingProperties += " size";
                }
                if (moduleName == null) {
                    missingProperties += " name";
                }
                // The uuid is not part of this check; only baseAddress, size and name are
                // required.
                if (!missingProperties.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:" + missingProperties);
                }
                return new FilterPartsProvider(baseAddress, size, moduleName, uuid);
            default:
                // Any kind other than 0 and 1, including 2, parses one frame.
                return ReportJsonParser.parseFrame(reader);
        }
    }

    @Override
    public Object call(Object o, Object o2, Object o3) {
        // Ignores kind; every instance builds through the same factory.
        return MarkerDetailStateFactory.MARKER_DETAIL_FACTORY.create(o, o2, o3);
    }
}
