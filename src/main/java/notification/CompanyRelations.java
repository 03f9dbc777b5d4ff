/*
 * Gives one object many separate roles, picked by the constructor used: each constructor fixes
 * `type` and stores one collaborator in `delegate`, and every instance method casts `delegate` to
 * the kind it expects. The largest role reads notification fields from a copied Bundle. Those
 * readers go through getBundleString, which also tries the long "gcm.notification." form of a key,
 * and they return null rather than throw on bad values. Other roles convert custom-field choices
 * to and from their id, spread argument arrays into Func2 to Func5, test URI model classes against
 * a class set, allocate Gson instances, filter permissions and queue background work. Calling a
 * method on an instance built for a different role fails at its cast.
 */
package notification;

import android.content.Context;
import android.content.UriMatcher;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;


import collectionutil.CustomFieldChoiceList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import app.maps.consent2.SettingsStream;
import app.dispatch2.SetupErrorCode;
import kotlin.io.FilesKt;
import filters.EmptyMarker;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.functions.Func4;
import rx.functions.Func5;
import rx.functions.FuncN;
import app.syrifen.FunctionAdapter;
import app.integration.dialog.IntegrationErrorDialogHandler;
import app.integration.dialog.IntegrationErrorText;
import app.markdown.MarkdownRenderers;
import io.noties.markwon.Markwon;
import app.map.minimap.IntentUpdateWatcher;
import app.currency3.ShortNumberFormatter;
import app.permissions.DirectPermissionsSource;
import provider.ModelRegistry;
import provider.UriOperationsVisitor;
import provider.UriRequest;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import io.reactivex.Flowable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableRange;
import io.reactivex.internal.operators.flowable.FlowableZip;
import org.reactivestreams.Publisher;
import sync.jobs.SyncJob;
import sync.jobs.SyncJobScheduler;
import sync.jobs.SyncJobs;
import app.customfields.ValueConverter;
import app.work.BackgroundJobType;
import app.work.OneTimeWorkRequest;
import app.work.WorkScheduler;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import com.selratia.base.customfields.CustomFieldChoice;
import com.selratia.base.emails.attachments.AttachmentFetcherWorker;
import com.selratia.base.files.FileDirectory;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.permissions.PermissionsHelper;
import com.selratia.base.permissions.direct.DirectPermission;
import com.selratia.base.telderen.values.DirectPermissionsValue;
import com.selratia.base.telderen.values.PermissionsMapValue;
import com.selratia.base.util.DecimalFormatter;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableSet;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The interfaces are all implemented at once, but each method only works when `delegate` holds
 * what that method casts it to.
 */
final public class CompanyRelations implements UriOperationsVisitor, DecimalFormatter, com.google.gson.internal.ObjectConstructor, Function, io.reactivex.functions.Function, FuncN, ValueConverter {

    public static CompanyRelations instance;
    /**
     * Picks the branch in apply, call and toString, and in the int constructor how `delegate` is
     * built; the typed constructors fix it to constants such as 3, 8, 9, 11, 13, 20, 22 or 23.
     */
    public final int type;
    /**
     * The single collaborator that the instance methods cast; it stays null after the (int,
     * boolean) constructor.
     */
    public Object delegate;

    /**
     * Type 16 builds an empty ArrayDeque; any other type builds a UriMatcher for the
     * DATA_GATHERING authority.
     */
    public CompanyRelations(int type) {
        this.type = type;
        switch (type) {
            case 16:
                IntRange range = RangesKt.until(0, 0);
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
                IntIterator it = range.iterator();
                // the range is empty, so no element is ever taken here
                if (it.hasNext()) {
                    it.nextInt();
                    throw null;
                }
                // The list is always empty here, so the deque starts with no elements.
                this.delegate = new ArrayDeque<>(list);
                return;
            default:
                // The argument is the code matched for the bare root URI.
                UriMatcher uriMatcher = new UriMatcher(0);
                this.delegate = uriMatcher;
                uriMatcher.addURI("com.selratia.base.DATA_GATHERING", "interactions", 1000);
                uriMatcher.addURI("com.selratia.base.DATA_GATHERING", "facts", 2000);
        }
    }

    /**
     * Type 3; a null marker fails the Kotlin parameter check under the name
     * parentsRelationProvider.
     */
    public CompanyRelations(EmptyMarker emptyMarker) {
        this.type = 3;
        Intrinsics.checkNotNullParameter(emptyMarker, "parentsRelationProvider");
        this.delegate = emptyMarker;
    }

    /**
     * Type 11, the role used by renderMarkdown.
     */
    public CompanyRelations(MarkdownRenderers markdownRenderers) {
        this.type = 11;
        Intrinsics.checkNotNullParameter(markdownRenderers, "factory");
        this.delegate = markdownRenderers;
    }

    /**
     * Type 13, the role used by toString; field.getClass() throws NullPointerException for a null
     * field before anything is stored.
     */
    public CompanyRelations(Field field) {
        this.type = 13;
        field.getClass();
        this.delegate = field;
    }

    /**
     * Type 8, the role used by forMultiple and forItem; copyOf drops duplicate classes and rejects
     * null elements.
     */
    public CompanyRelations(Class[] customFieldAdapterClasses) {
        this.type = 8;
        this.delegate = ImmutableSet.copyOf(customFieldAdapterClasses);
    }

    /**
     * Type 22 stores only the watcher; the settings stream is not kept.
     */
    public CompanyRelations(IntentUpdateWatcher intentUpdateWatcher, SettingsStream settingsStream) {
        this.type = 22;
        this.delegate = intentUpdateWatcher;
    }

    /**
     * Type 20 stores the group's overlay, not the group itself.
     */
    public CompanyRelations(ViewGroup viewOverlay) {
        this.type = 20;
        this.delegate = viewOverlay.getOverlay();
    }

    /**
     * Type 23, the role for the notification readers; the Bundle is copied, so keys the caller
     * adds or removes later are not seen here.
     */
    public CompanyRelations(Bundle data) {
        this.type = 23;
        if (data == null)
            throw new NullPointerException("data");
        this.delegate = new Bundle(data);
    }

    /**
     * For roles whose type and delegate the caller supplies directly; the delegate must match what
     * the methods for that type cast it to.
     */
    public CompanyRelations(int type, Object delegate) {
        this.type = type;
        this.delegate = delegate;
    }

    /**
     * Leaves `delegate` null, so only methods that never read it, such as forSingle, can run.
     */
    public CompanyRelations(int type, boolean unused) {
        this.type = type;
    }

    /**
     * Type 9, the role used by scheduleJob.
     */
    public CompanyRelations(SyncJobScheduler syncJobScheduler) {
        this.type = 9;
        Intrinsics.checkNotNullParameter(syncJobScheduler, "baseJobScheduler");
        this.delegate = syncJobScheduler;
    }

    /**
     * True only when gcm.n.e, or its long form gcm.notification.e, holds exactly "1"; a value such
     * as "true" gives false, and a null bundle throws.
     */
    public static boolean isFlagSet(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    public static void stripKeyPrefix(String stringValue) {
        if (stringValue.startsWith("gcm.n.")) stringValue.substring(6);
    }

    /**
     * Returns null when the map has no direct permissions; otherwise PermissionsHelper filters
     * them by the map's own requested actions for the given item type.
     */
    public static Set resolveDirectPermissions(PermissionItemType permissionItemType, PermissionsMapValue permissionsMapValue) {
        Intrinsics.checkNotNullParameter(permissionItemType, "itemsType");
        DirectPermissionsValue directPermissionsValue = permissionsMapValue.directPermissions;
        if(directPermissionsValue == null) return null;
        return PermissionsHelper.filterUserIdsByActions(directPermissionsValue.getDirectPermissions(), permissionItemType, directPermissionsValue.getRequestedActions());
    }

    /**
     * The delegate must be a WorkScheduler. Queues AttachmentFetcherWorker as unique
     * ATTACHMENTS_FETCH work with REPLACE, so an already queued fetch gives way to this one, and
     * the work waits for a connected network.
     */
    public void enqueueAttachmentFetch() {
        BackgroundJobType backgroundJobType = BackgroundJobType.ATTACHMENTS_FETCH;
        ExistingWorkPolicy existingWorkPolicy = ExistingWorkPolicy.REPLACE;
        // Feeds the last Constraints argument: an empty set from toSet on API 24 and later,
        // EmptySet below that.
        Set emptySet = new LinkedHashSet();
        NetworkType networkType = NetworkType.CONNECTED;
        Intrinsics.checkNotNullParameter(networkType, "networkType");
        ((WorkScheduler)this.delegate).enqueueUniqueWork(backgroundJobType, existingWorkPolicy, new OneTimeWorkRequest(AttachmentFetcherWorker.class, null, new Constraints(networkType, false, false, false, false, -1L, -1L, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? CollectionsKt.toSet(emptySet) : EmptySet.INSTANCE), null, null, null, 58));
    }

    /**
     * Returns a copy that keeps only keys starting with "google.c.a." plus "from". Keys are
     * removed from the copy while the original's key set is iterated, so the delegate bundle is
     * left unchanged.
     */
    public Bundle getFilteredBundle() {
        Bundle filtered = new Bundle((Bundle) this.delegate);
        Iterator keys = ((Bundle) this.delegate).keySet().iterator();

        while (keys.hasNext()) {
            String key = (String) keys.next();
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                filtered.remove(key);
            }
        }

        return filtered;
    }

    /**
     * The delegate must be a SyncJobScheduler (type 9).
     */
    public void scheduleJob() {
        SyncJob job = SyncJobs.ANY_JOB;
        ((SyncJobScheduler) this.delegate).schedule(job);
    }

    public void reserveEndViewTransition(View view, ViewGroup viewGroup) {
    }

    /**
     * Type 15 turns a SetupErrorCode into message text for the handler fragment's activity. Every
     * other type treats the input as a Flowable of errors and zips it with the range 0, 1, 2. The
     * result therefore emits at most three items and ends when either the range or the error
     * stream ends.
     */
    @Override
    public Object apply(Object input) {
        switch (this.type) {
            case 15:
                SetupErrorCode errorCode = (SetupErrorCode) input;
                return IntegrationErrorText.getMessage(((IntegrationErrorDialogHandler) this.delegate).fragment.getActivity(),
                        errorCode
                );
            default:
                Flowable throwableFlowable = (Flowable) input;
                Intrinsics.checkNotNullParameter(throwableFlowable, "throwableFlowable");
                int defaultBufferSize = Flowable.bufferSize();
                // Checks the range's last value, start 0 plus count 3 minus 1 = 2, which cannot
                // exceed Integer.MAX_VALUE.
                if ((long) 0 + (long) 2 > (long) Integer.MAX_VALUE) {
                    throw new IllegalArgumentException("Integer overflow");
                } else {
                    FlowableRange range = new FlowableRange(0, 3);
                    FunctionAdapter adapter = new FunctionAdapter(19, this);
                    // Functions.toFunction turns the two-argument adapter around this instance
                    // into the array function that FlowableZip takes.
                    io.reactivex.functions.Function zipper = Functions.toFunction(adapter);
                    // The range comes first, so each zip call gets the index before the error.
                    Publisher[] sources = {range, throwableFlowable};
                    int bufferSize = Flowable.bufferSize();
                    // Throws IllegalArgumentException if the buffer size is not positive.
                    ObjectHelper.verifyPositive(bufferSize, "bufferSize");
                    // The iterable of sources is null because the sources are passed as an array;
                    // false makes an error pass on at once instead of after the other source ends.
                    return new FlowableZip<>(sources, null, zipper, bufferSize, false);
                }
        }
    }

    /**
     * True when the request's model class is in the type-8 class set; the boolean is returned
     * boxed.
     */
    @Override
    public Object forMultiple(UriRequest request) {
        return ((ImmutableSet) this.delegate).contains(request.getModelClass());
    }

    /**
     * Spreads the argument array into the Func held as delegate, chosen by type: 25 Func2, 26
     * Func3, 27 Func4, and any other type Func5. If the count does not match that arity, it throws
     * IllegalArgumentException before the delegate is called.
     */
    @Override
    public Object call(Object... args) {
        switch (this.type) {
            case 25:
                if (args.length != 2) {
                    throw new IllegalArgumentException("Func2 expecting 2 arguments.");
                } else {
                    return ((Func2)this.delegate).call(args[0], args[1]);
                }
            case 26:
                if (args.length != 3) {
                    throw new IllegalArgumentException("Func3 expecting 3 arguments.");
                } else {
                    return ((Func3)this.delegate).call(args[0], args[1],
                            args[2]
                    );
                }
            case 27:
                if (args.length != 4) {
                    throw new IllegalArgumentException("Func4 expecting 4 arguments.");
                } else {
                    return ((Func4)this.delegate).call(args[0], args[1],
                            args[2], args[3]
                    );
                }
            default:
                if (args.length != 5) {
                    throw new IllegalArgumentException("Func5 expecting 5 arguments.");
                } else {
                    return ((Func5)this.delegate).call(args[0], args[1],
                            args[2], args[3], args[4]
                    );
                }
        }
    }

    /**
     * The stored form is the choice id in decimal. Returns the first choice whose id matches, e.g.
     * "42" finds the choice with id 42L; null input or no match gives null. Text that is not a
     * long throws NumberFormatException from parseLong.
     */
    @Override
    public Object parse(String serialized) {
        CustomFieldChoice found = null;
        if (serialized != null) {
            long id = Long.parseLong(serialized);
            Iterator iterator = ((CustomFieldChoiceList) this.delegate).choices.iterator();

            while (iterator.hasNext()) {
                CustomFieldChoice choice = (CustomFieldChoice) iterator.next();
                if (choice.id.longValue() == id) {
                    found = choice;
                    break;
                }
            }
        }

        return found;
    }

    /**
     * Single-entity URIs never match, whatever the delegate holds.
     */
    @Override
    public Object forSingle(ModelRegistry.SingleUriBuilder uri) {
        return false;
    }

    /**
     * Synchronized on this instance, so calls here and in formatNumber use the
     * ShortNumberFormatter one at a time.
     */
    @Override
    public synchronized String formatDecimal(BigDecimal decimal) {
        return ((ShortNumberFormatter) this.delegate).format(decimal);
    }

    /**
     * The inverse of parse: a choice with id 42L gives "42", and a null choice or null id gives
     * null.
     */
    @Override
    public String serialize(Object value) {
        CustomFieldChoice choice = (CustomFieldChoice) value;
        String serialized = null;
        if (choice != null) {
            Long id = choice.id;
            if (id != null) {
                serialized = choice.id.toString();
            }
        }

        return serialized;
    }

    /**
     * The delegate must be a Class. UnsafeAllocator creates the object without running any
     * constructor, so its fields hold default values. Any failure is rethrown as a
     * RuntimeException that names the class.
     */
    @Override
    public Object construct() {
        Class instanceClass = (Class) this.delegate;
        try {
            Object created = com.google.gson.internal.UnsafeAllocator.INSTANCE.newInstance(instanceClass);
            return created;
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + instanceClass + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                    e
            );
        }
    }

    /**
     * Same membership test as forMultiple, on the entity builder's model class.
     */
    @Override
    public Object forItem(ModelRegistry.EntityUriBuilder uriBuilder) {
        return ((ImmutableSet) this.delegate).contains(uriBuilder.modelClass);
    }

    /**
     * Shows the choice's value text, or null when no choice is given.
     */
    @Override
    public String display(Object customField, Context context) {
        CustomFieldChoice choice = (CustomFieldChoice) customField;
        String displayValue;
        if (choice != null) {
            displayValue = choice.value;
        } else {
            displayValue = null;
        }

        return displayValue;
    }

    /**
     * Only the direct entries of the pictures directory are deleted (with their contents). The
     * directory itself stays.
     */
    public void clearExternalPictures() {
        // getExternalFilesDir returns null when shared storage is not available, and then nothing
        // is deleted.
        File picturesDir = ((FileDirectory) this.delegate).context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (picturesDir != null) {
            // listFiles returns null on an I/O error or when the path is not a directory.
            File[] files = picturesDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    Intrinsics.checkNotNull(file);
                    FilesKt.deleteRecursively(file);
                }
            }
        }

    }

    /**
     * The delegate must be the type-11 MarkdownRenderers; the full-markdown Markwon parses and
     * renders the text into a Spanned in one call.
     */
    public Spanned renderMarkdown(String markdown) {
        Intrinsics.checkNotNullParameter(markdown, "markdown");
        Markwon formatter = (Markwon) ((MarkdownRenderers) this.delegate).fullMarkdown.getValue();
        Intrinsics.checkNotNullExpressionValue(formatter, "<get-format>(...)");
        return formatter.toMarkdown(markdown);
    }

    /**
     * Wraps the long in a BigDecimal and formats it under the same lock as formatDecimal; getClass
     * throws NullPointerException if `delegate` is null.
     */
    public synchronized String formatNumber(long number) {
        ShortNumberFormatter formatter;
        formatter = (ShortNumberFormatter) this.delegate;
        formatter.getClass();
        return formatter.format(BigDecimal.valueOf(number));
    }

    /**
     * True for "1" or for "true" in any letter case; a missing key gives null, which both tests
     * reject, so the result is false.
     */
    public boolean getBoolean(String key) {
        String value = this.getBundleString(key);
        return !"1".equals(value) && !Boolean.parseBoolean(value) ? false : true;
    }

    /**
     * Null for a missing or empty value and for text that is not a decimal int: "7" gives 7, while
     * "7.5" or "abc" give null.
     */
    public Integer getInteger(String key) {
        String value = this.getBundleString(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.valueOf(Integer.parseInt(value));
            } catch (NumberFormatException e) {
                stripKeyPrefix(key);
                return null;
            }
        }

        return null;
    }

    /**
     * Null for a missing or empty value and for text that is not a JSON array: "[1,2]" parses, but
     * "{}" throws inside and gives null.
     */
    public JSONArray getJsonArray(String key) {
        String value = this.getBundleString(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return new JSONArray(value);
            } catch (JSONException e) {
                stripKeyPrefix(key);
                return null;
            }
        }

        return null;
    }

    /**
     * The delegate must be a View.
     */
    public void setVisibility(int visibility) {
        ((View) this.delegate).setVisibility(visibility);
    }

    /**
     * Expects exactly three entries: a color string and two ints, e.g. ["#FF0000", 1000, 500]
     * gives {-65536, 1000, 500}. The wrong length, an unknown color string or the rejected color
     * value all give null.
     */
    public int[] getLightSettings() {
        JSONArray lightSettings = this.getJsonArray("gcm.n.light_settings");
        if (lightSettings == null) {
            return null;
        } else {
            int[] result = new int[3];
            try {
                if (lightSettings.length() != 3) {
                    throw new JSONException("lightSettings don't have all three fields");
                }

                int color = Color.parseColor(lightSettings.optString(0));
                if (color == -16777216) {
                    throw new IllegalArgumentException("Transparent color is invalid");
                }

                result[0] = color;
                // optInt gives 0 for entries that are not numbers, so those do not fail.
                result[1] = lightSettings.optInt(1);
                result[2] = lightSettings.optInt(2);
                return result;
            } catch (JSONException e) {
                lightSettings.toString();
            } catch (IllegalArgumentException e) {
                lightSettings.toString();
                e.getMessage();
            }

            return null;
        }
    }

    /**
     * Type 13 shows the wrapped field; every other type uses Object.toString.
     */
    public String toString() {
        switch (this.type) {
            case 13:
                return ((Field) this.delegate).toString();
        }
        return super.toString();
    }

    /**
     * Reads key + "_loc_args" as a JSON array and makes each entry a string, e.g. ["x", 3] gives
     * {"x", "3"}; null when that array is missing or invalid.
     */
    public Object[] getLocalizationArgs(String key) {
        JSONArray argsArray = this.getJsonArray(key.concat("_loc_args"));
        if (argsArray == null) {
            return null;
        } else {
            int length = argsArray.length();
            String[] args = new String[length];

            for (int i = 0; i < length; ++i) {
                args[i] = argsArray.optString(i);
            }

            return args;
        }
    }

    /**
     * E.g. "gcm.n.body" looks up "gcm.n.body_loc_key", which getBundleString may find under
     * "gcm.notification.body_loc_key".
     */
    public String getLocalizationKey(String key) {
        return this.getBundleString(key.concat("_loc_key"));
    }

    /**
     * Literal text in the bundle wins. Otherwise the _loc_key names a string resource in the
     * package, formatted with the _loc_args when present. Null when there is neither text nor key,
     * when no such resource exists (identifier 0), or when the args do not cover the format.
     */
    public String getLocalizedString(Resources resources, String packageName, String key) {
        String text = this.getBundleString(key);
        if (!TextUtils.isEmpty(text)) {
            return text;
        } else {
            String localizationKey = this.getLocalizationKey(key);
            if (TextUtils.isEmpty(localizationKey)) {
                return null;
            } else {
                int identifier = resources.getIdentifier(localizationKey, "string", packageName);
                if (identifier == 0) {
                    stripKeyPrefix(key.concat("_loc_key"));
                    return null;
                } else {
                    Object[] args = this.getLocalizationArgs(key);
                    if (args == null) {
                        return resources.getString(identifier);
                    } else {
                        try {
                            // getString with args formats like String.format, so fewer args than
                            // placeholders throws MissingFormatArgumentException, caught below.
                            return resources.getString(identifier, args);
                        } catch (MissingFormatArgumentException e) {
                            stripKeyPrefix(key);
                            Arrays.toString(args);
                            return null;
                        }
                    }
                }
            }
        }
    }

    /**
     * The delegate must be a Bundle (type 23). The short key is kept when both forms exist or when
     * neither does, and a missing key gives null.
     */
    public String getBundleString(String key) {
        BaseBundle bundle = (Bundle) this.delegate;
        // falls back to the long "gcm.notification." form of a "gcm.n." key
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            String longKey = key.replace("gcm.n.", "gcm.notification.");
            if (bundle.containsKey(longKey)) {
                key = longKey;
            }
        }

        return bundle.getString(key);
    }

    /**
     * Keeps the keys of direct permissions whose DirectPermission allows every given action for
     * the item type; an empty action set keeps all keys. The LinkedHashMap keeps the source map's
     * iteration order.
     */
    public Set filterPermissions(PermissionItemType permissionItemType, Set actions) {
        Intrinsics.checkNotNullParameter(permissionItemType, "itemsType");
        Intrinsics.checkNotNullParameter(actions, "actions");
        Map directPermissions = ((DirectPermissionsSource)this.delegate).getDirectPermissions();
        LinkedHashMap filtered = new LinkedHashMap();
        Iterator entries = directPermissions.entrySet().iterator();

        entryLoop:
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            DirectPermission permission = (DirectPermission) entry.getValue();
            if (!actions.isEmpty()) {
                Iterator actionIterator = actions.iterator();

                while (actionIterator.hasNext()) {
                    if (!permission.can((PermissionAction) actionIterator.next(), permissionItemType)) {
                        // One refused action drops this entry and moves on to the next.
                        continue entryLoop;
                    }
                }
            }

            filtered.put(entry.getKey(), entry.getValue());
        }

        return filtered.keySet();
    }

    /**
     * Needs at least two entries: [0, 200, 100] gives {0, 200, 100}, while [] or [300] give null.
     * optLong gives 0 for entries that are not numbers.
     */
    public long[] getVibrateTimings() {
        JSONArray timingsArray = this.getJsonArray("gcm.n.vibrate_timings");
        if (timingsArray == null) {
            return null;
        } else {
            try {
                if (timingsArray.length() <= 1) {
                    throw new JSONException("vibrateTimings have invalid length");
                }

                int length = timingsArray.length();
                long[] timings = new long[length];

                for (int i = 0; i < length; ++i) {
                    timings[i] = timingsArray.optLong(i);
                }

                return timings;
            } catch (JSONException e) {
                timingsArray.toString();
                return null;
            } catch (NumberFormatException e) {
                timingsArray.toString();
                return null;
            }
        }
    }
}
