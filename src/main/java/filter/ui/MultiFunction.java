/*
 * Packs several unrelated callbacks into one class, where the int given to the constructor picks
 * the branch each interface method runs. The two-argument apply builds VoiceSettingsData or
 * converts an optional remote id. The one-argument apply maps cursors, search responses,
 * attachments, errors and call log entries. call wraps FilterValues in SelectedValues through
 * factory instances. The presenters in this package create it with versions 0 and 3 as stream
 * mappers; static helpers read a first cursor row through an ORM and build strings from ints.
 */
package filter.ui;

import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.api.model.Attachment;
import com.selratia.base.api.model.ResultList;
import com.selratia.base.api.model.VoicePreference;
import com.selratia.base.emails.attachments.ComposeAttachment;
import com.selratia.base.permissions.ParcelableActionsSet;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;


import app.appointments.ui.SwitchFunction;
import app.calllog.CallLogEntry;
import app.calllog.CallLogRecord;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.BiFunction;
import com.google.common.base.Joiner;
import kotlin.ExceptionsKt;
import com.google.android.gms.tasks.OnFailureListener;
import rx.functions.Func1;

import cursors.SafeCursor;
import app.document.AttachableType;
import kotlin.Unit;
import search2.OnlineSeekResponse;
import com.google.common.primitives.Longs;
import app.seeker.LocalSearchResult;
import app.seeker.UniqueSearchToken;
import app.settings.voice.VoiceSettingsData;

public final class MultiFunction implements Func1, Function, BiFunction, OnFailureListener {
    /**
     * Read by apply and call; a version without its own case falls to that method's default
     * branch, so one number can mean different things per interface.
     */
    public final int $version;

    @Override // io.reactivex.functions.BiFunction
    public Object apply(Object obj, Object obj2) {
        switch (this.$version) {
            case 12:
                // Version 12 expects a Boolean flag and a Guava Optional of VoicePreference; the
                // Guava optional is rewrapped in the optional.Optional type before it is unpacked.
                Boolean voiceEnabled = (Boolean) obj;
                optional.Optional voicePreferencesOptional = optional.Optional.fromNullable(((com.google.common.base.Optional) obj2).orNull());
                Intrinsics.checkNotNullParameter(voiceEnabled, "voiceEnabled");
                Intrinsics.checkNotNullParameter(voicePreferencesOptional, "voicePreferencesOptional");
                VoicePreference voicePreference = (VoicePreference) voicePreferencesOptional.orNull();
                boolean booleanValue = voiceEnabled.booleanValue();
                String number = null;
                // A missing preference or a null incoming number leaves number null; otherwise the
                // raw number goes through CursorHelpers.blankToNull.
                String rawNumber = voicePreference != null ? voicePreference.incomingNumber : null;
                if (rawNumber != null) {
                    number = CursorHelpers.blankToNull(rawNumber);
                }
                return new VoiceSettingsData(booleanValue, number, voicePreference != null ? voicePreference.creditLeftForAccount : null);
            default:
                // Default branch: the Unit argument only acts as a trigger and is checked for
                // null; the second argument is converted to a Guava Optional.
                Unit unit = (Unit) obj;
                Optional optionalRemoteId = (Optional) obj2;
                Intrinsics.checkNotNullParameter(unit, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(optionalRemoteId, "optionalRemoteId");
                return OptionalKt.toGuava(optionalRemoteId);
        }
    }

    @Override // com.google.common.base.Function
    public Object apply(Object obj) {
        // Read only by version 22, as its result when the cursor has no first row.
        boolean defaultResult = false;
        switch (this.$version) {
            case 8:
                // Version 8 maps a document row to a LocalSearchResult; rows without
                // local_attachable_id return null, so consumers must handle null results.
                Cursor cursor = (Cursor) obj;
                Long localAttachableId = CursorHelpers.getLong(cursor, "local_attachable_id");
                if (localAttachableId != null) {
                    long localId = CursorHelpers.getLong(cursor, "_id");
                    long remoteId = CursorHelpers.getLong(cursor, "id");
                    LocalSearchResult searchResult2 = new LocalSearchResult(localId, "documents");
                    searchResult2.token = new UniqueSearchToken(Attachment.class, remoteId);
                    searchResult2.icon = com.selratia.base.R.drawable.ic_material_documents_inverse;
                    searchResult2.title = CursorHelpers.getString(cursor, "file_name");
                    searchResult2.subtitle = CursorHelpers.getString(cursor, "attachable_name");
                    searchResult2.data = AttachableType.fromTypeName(CursorHelpers.getString(cursor, "attachable_type")).dataFor(localAttachableId);
                    searchResult2.action = "android.intent.action.VIEW";
                    // The highlight parameter joins a one-element list, so local id 42 yields
                    // extra_items_to_highlight=42.
                    searchResult2.dataUri = Uri.EMPTY.buildUpon().appendQueryParameter("extra_subtype", "vnd.android.cursor.dir/vnd.pipejump.document").appendQueryParameter("extra_items_to_highlight", Joiner.on(",").join(Longs.asList(new long[]{localId}))).build();
                    return searchResult2;
                }
                return null;
            case 9:
                Long id = ((OnlineSeekResponse) obj).id;
                // Unboxing throws NullPointerException when the response id is null, so version 9
                // does not return null.
                id.longValue();
                return id;
            case 10:
                // Version 10 snapshots the results with ImmutableList.copyOf, which throws if the
                // list or any element is null.
                return ImmutableList.copyOf(((OnlineSeekResponse) obj).results);
            case 11:
                return SwitchFunction.concat("coalesce(new.", (String) obj, ",'')");
            case 18:
                return ((ComposeAttachment) obj).getTemplateAttachmentId();
            case 19:
                return ExceptionsKt.stackTraceToString(((ResultList.Result.ErrorResult) obj).ex);
            case 20:
                // Version 20 reads actions from the first cursor row, or returns
                // ParcelableActionsSet.EMPTY when the cursor has no rows.
                return new SafeCursor((Cursor) obj).firstOrDefault(app.attributes3.MultiFunction.Companion::actionsFromCursor, ParcelableActionsSet.EMPTY);
            case 22:
                Cursor cursor2 = (Cursor) obj;
                // Version 22 yields true only for a non-null cursor whose moveToFirst succeeds;
                // null or empty cursors give false. moveToFirst also moves the cursor position.
                return Boolean.valueOf(((cursor2 != null && cursor2.moveToFirst()) ? cursor2 : null) != null ? true : defaultResult);
            default:
                // Every other version, including 0 and 3, treats the input as a CallLogEntry.
                return CallLogRecord.fromCallLogEntry((CallLogEntry) obj);
        }
    }

    /**
     * The version is the only state an instance carries.
     */
    public MultiFunction(int i) {
        this.$version = i;
    }

    /**
     * The first row of the cursor read into the model class by the ORM, or the default when the
     * cursor is empty.
     */
    public static Object mapWithCursor(org.chalup.microorm.MicroOrm orm, Class type, SafeCursor cursor, Object defaultValue) {
        return cursor.firstOrDefault(row -> orm.fromCursor(row, type), defaultValue);
    }

    public static String concat(int first, int second, String prefix, String infix) {
        // concat(3, 7, "a", "-") returns "a3-7".
        return new StringBuilder(prefix).append(first).append(infix).append(second).toString();
    }

    public static String appendInt(StringBuilder builder, int value, String suffix) {
        // The caller's builder is changed in place, so it keeps the appended text after the call
        // returns.
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // Version 0 uses SelectionStateFactory and version 1 uses SelectedValuesFactory; version 2
        // and every other version, including 3, use SimpleSelectionStateFactory. Each cast assumes
        // the factory returns a SelectedValues.
        switch (this.$version) {
            case 0:
                return (SelectedValues) SelectionStateFactory.INSTANCE.invoke(obj);
            case 1:
                return (SelectedValues) SelectedValuesFactory.CONSTRUCTOR.invoke(obj);
            case 2:
                return (SelectedValues) SimpleSelectionStateFactory.INSTANCE.invoke(obj);
            default:
                return (SelectedValues) SimpleSelectionStateFactory.INSTANCE.invoke(obj);
        }
    }
}
