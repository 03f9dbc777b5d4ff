/*
 * Gathers static helpers for collections, view colors and elevation, Bundle building, Rx-style
 * request counters, Crashlytics access, merge-tag parsing and smart-list filter inspection, and
 * the class also implements several single-method interfaces so one instance can act as an
 * animator evaluator, a merge-tag function, a boolean custom-field converter and more. Most
 * helpers are independent, but some chains matter: parseMergeTag relies on isMergeTag and
 * isCustomFieldTag, matchesFilter hands off to the recursive matchesOperation, removeIf falls back
 * to removeMatching, and the request counters share saturatedAdd. The only shared mutable state is
 * the instant-app cache, which is read and written solely inside the synchronized isInstantApp,
 * and the per-thread buffer used by isColorLight.
 */
package app.helpers;

import kotlin.collections.CollectionsKt;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.text.InputType;
import android.util.Size;
import android.util.SizeF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Adapter;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwner;

import filters.ListItemEntry;

import com.selratia.base.R;
import com.selratia.base.api.model.CustomField;
import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.TransferPermissions;
import com.selratia.base.files.Filename;
import com.selratia.base.maps.PostalAddress;
import com.selratia.base.maps.utils.GeocodedAddress;
import com.selratia.base.permissions.inverse.InversePermissionSource;
import com.selratia.base.seeker.SearchableDataType;
import com.selratia.base.seeker.SyncOnDemandRequestSource;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Not;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.Or;
import com.selratia.base.telderen.SmartAttributesKt;
import com.selratia.base.smartlists.HybridUri;
import com.selratia.base.ui.appointments.presenter.ContextItem;
import com.selratia.base.ui.map.location_picker.LocationPickerMvp.CoordinatesAddressInfo;
import com.selratia.base.ui.map.location_picker.LocationPickerMvp.LocationPickerResult;
import com.selratia.base.util.CurrencyFormats;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.LocalizedNumberFormatter;
import com.selratia.base.util.PipelineNames;
import com.google.android.gms.gcm.OneoffTask;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.common.collect.Iterables;
import com.google.gson.JsonObject;

import app.customfields.CustomFieldType;
import app.customfields.ValueConverter;
import app.appointments.ui.SwitchFunction;
import kotlin.jvm.internal.Intrinsics;
import app.filters.FilterableModel;
import app.mailmerge.tags.MergeTag;
import app.mailmerge.tags.PredefinedReceiverMergeTag;
import app.mailmerge.tags.PredefinedSenderMergeTag;
import app.mailmerge.tags.StaticMergeTag;
import app.perf.log.Preconditions;
import app.almetec.QuadeNex;

import android.animation.TypeEvaluator;

import kotlin.jvm.functions.Function1;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;


import callbacks.Consumer;


import androidx.core.content.ContextCompat;

import androidx.core.graphics.ColorUtils;

import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy;

import io.reactivex.plugins.RxJavaPlugins;

import maps.address.LocationData;
import maps.address.LocationError;

import kotlin.text.StringsKt;



import scheduling.TaskPolicy;

import optional.Absent;
import com.google.common.base.Predicates;
import optional.Optional;
import op.ParcelReader;

import com.google.android.material.resources.MaterialAttributes;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.core.os.BundleCompat;

import kotlin.Pair;
import kotlin.ExceptionsKt;

import com.google.firebase.FirebaseApp;
import com.google.common.base.Strings;

import androidx.core.view.ViewCompat;

import androidx.customview.poolingcontainer.PoolingContainerListener;
import androidx.customview.poolingcontainer.PoolingContainer;



import com.google.android.gms.common.util.PlatformVersion;

import java.io.Closeable;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.RandomAccess;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.NoWhenBranchMatchedException;

public class ArrayUtils implements TypeEvaluator, Function, ValueConverter, StackTraceTrimmingStrategy, Consumer, TaskPolicy {

    /**
     * Together with cachedInstantApp, caches the last instant-app answer keyed by the application
     * context it was computed for; both are touched only inside the synchronized isInstantApp.
     */
    public static Context cachedContext;
    // isColorLight's per-thread buffer; ColorUtils keeps its own private.
    public static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();
    public static Boolean cachedInstantApp;

    /**
     * True when both sequences hold equal elements in the same order; when both are Collections,
     * differing sizes return false before any element is compared.
     */
    public static <T> boolean sameElements(Iterable<T> iterable, List<T> list) {
        if ((iterable instanceof Collection<?>) && (list instanceof Collection<?>)) {
            Collection<?> collection = (Collection<?>) iterable;
            Collection<?> list2 = (Collection<?>) list;
            if (collection.size() != list2.size()) {
                return false;
            }
        }
        return Iterators.elementsEqual(iterable.iterator(), list.iterator());
    }

    /**
     * Resolves a theme attribute against the view's context and throws, naming the view class,
     * when it is missing; a value pointing at a resource is read as a color, otherwise the raw
     * data is returned, e.g. an inline color literal.
     */
    public static int resolveViewAttr(View view, int attrResId) {
        Context context = view.getContext();
        TypedValue resolvedValue =
                MaterialAttributes.resolveTypedValueOrThrow(view.getContext(), attrResId, view.getClass().getCanonicalName());
        return resolvedValue.resourceId != 0 ? ContextCompat.getColor(context, resolvedValue.resourceId) :
                resolvedValue.data;
    }

    /**
     * Same color resolution as resolveViewAttr, but an unresolved attribute yields defaultValue
     * instead of throwing.
     */
    public static int resolveAttrInt(Context context, int attrResId, int defaultValue) {
        TypedValue resolvedValue = MaterialAttributes.resolve(context, attrResId);
        return resolvedValue != null ? (resolvedValue.resourceId != 0 ? ContextCompat.getColor(context, resolvedValue.resourceId) :
                resolvedValue.data) : defaultValue;
    }

    /**
     * Builds the calendar context row for a deal: the title is the deal name and the subtitle is
     * the deal scope formatted in the deal's own currency, followed by the pipeline name when one
     * is found for the stage id.
     */
    public static ContextItem buildAppointmentContext(Long appointmentId, Deal deal, Context context) {
        String currentPipelineStageName;
        Optional<String> pipelineName = PipelineNames.getPipelineName(deal.pipelineStageId);
        if (pipelineName.isPresent()) {
            Object[] objArr = new Object[2];
            LocalizedNumberFormatter formatter = CurrencyFormats.currencyFormat(deal.currency);
            BigDecimal currentDealScope = deal.scope;
            objArr[0] = ((NumberFormat) formatter.formatter).format(currentDealScope);
            objArr[1] = pipelineName.get();
            currentPipelineStageName = context.getString(R.string.appointment_context_metadata, objArr);
        } else {
            Object[] objArr = new Object[1];
            LocalizedNumberFormatter formatter = CurrencyFormats.currencyFormat(deal.currency);
            BigDecimal currentDealScope = deal.scope;
            objArr[0] = ((NumberFormat) formatter.formatter).format(currentDealScope);
            currentPipelineStageName = context.getString(R.string.appointment_context_metadata_without_stage_name,
                    objArr);
        }
        String object = deal.name;
        // The HybridUri carries only the local id, with no remote id, and marks the request as
        // coming from the calendar.
        return new ContextItem(object,
                currentPipelineStageName,
                new HybridUri(new HybridId(Long.valueOf(deal.localId), null), SearchableDataType.DEAL,
                        SyncOnDemandRequestSource.CALENDAR),
                appointmentId,
                deal.localId,
                true);
    }

    /**
     * Throws when no FirebaseCrashlytics component is registered, instead of returning null.
     */
    public static FirebaseCrashlytics getCrashlyticsComponent() {
        FirebaseCrashlytics crashlyticsComponent =
                FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
        if (crashlyticsComponent == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        return crashlyticsComponent;
    }

    /** The non-null elements, in order. */
    public static <T> ArrayList<T> listOfNotNull(T[] elements) {
        ArrayList<T> list = new ArrayList<>();
        for (T element : elements) {
            if (element != null) {
                list.add(element);
            }
        }
        return list;
    }

    /**
     * Returns null both for an empty collection and when the first element is itself null.
     */
    public static <T> T firstOrNull(Collection<T> data) {
        return Iterators.getNext(data.iterator(), null);
    }

    /**
     * Any failure, such as a missing member (Gson returns null, so getAsLong throws
     * NullPointerException) or a non-numeric value, yields null.
     */
    public static Long parseLongOrNull(JsonObject jsonObject, String value) {
        Long l = null;
        try {
            return Long.valueOf(jsonObject.get(value).getAsLong());
        } catch (Exception e) {
            return l;
        }
    }

    /**
     * Lists answer directly; for other iterables the loop walks to the end, and an empty one
     * throws NoSuchElementException from iterator.next().
     */
    public static <T> T lastElement(Iterable<T> iterable) {
        if (iterable instanceof List) {
            List<T> list = (List<T>) iterable;
            if (list.isEmpty()) {
                throw new NoSuchElementException();
            } else {
                return list.get(list.size() - 1);
            }
        }
        Iterator<T> iterator = iterable.iterator();
        while (true) {
            T next = iterator.next();
            if (!iterator.hasNext()) {
                return next;
            }
        }
    }

    /**
     * Unlike lastElement, an empty iterable gives null rather than throwing.
     */
    public static <T> T lastOrNull(Iterable<T> iterable) {
        return Iterables.getLast(iterable, null);
    }

    /**
     * Linear scan over the adapter's positions; returns -1 when no item has that id, and the first
     * position wins if ids repeat.
     */
    public static int findPositionById(Adapter adapter, long itemId) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItemId(i) == itemId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * List and multi-select fields always count as matching; any other type compares the value
     * with the settings string, treating null on either side as empty.
     */
    public static final boolean isSameListValue(app.contactfields.CustomField transferPermissions, CustomField field) {
        String type = transferPermissions.type;
        if (!Intrinsics.areEqual((Object) type, (Object) CustomFieldType.LIST.getLabel()) &&
                !Intrinsics.areEqual((Object) type, (Object) CustomFieldType.MULTI_SELECT_LIST.getLabel())) {
            return Strings.nullToEmpty(transferPermissions.value).equals(Strings.nullToEmpty(field.settings));
        }
        return true;
    }

    // One xorshift step.
    public static long mixBits(long j) {
        // The shifts are 21, 35 and 4; an input of 0 stays 0, so a zero seed never leaves zero.
        long j2 = j ^ (j << 21);
        j = j2 ^ (j2 >>> 35);
        return j ^ (j << 4);
    }

    /**
     * Returns the zero-based position of the first element the predicate accepts, or -1 when none
     * does; elements after the match are not visited.
     */
    public static <T> int indexOfFirst(Iterable<T> iterable, Predicate<? super T> predicate) {
        Iterator<T> iterator = iterable.iterator();
        Preconditions.checkNotNullWithMessage(predicate, "predicate");
        int i = 0;
        while (iterator.hasNext()) {
            if (predicate.apply(iterator.next())) {
                return i;
            }
            i++;
        }
        return -1;
    }

    // Converts the color to XYZ and treats it as light when its relative luminance is above one half.
    public static boolean isColorLight(int colorValue) {
        // A color of 0 (fully transparent black) returns false at once; for every other value the
        // alpha channel is ignored.
        if (colorValue == 0) {
            return false;
        }
        // The three-slot buffer is created once per thread and reused, so concurrent calls never
        // share it.
        ThreadLocal threadLocal = ArrayUtils.TEMP_ARRAY;
        double[] dArr = (double[]) threadLocal.get();
        if (dArr == null) {
            double[] dArr2 = new double[3];
            threadLocal.set(dArr2);
            dArr = dArr2;
        }
        int red = Color.red(colorValue);
        int green = Color.green(colorValue);
        int blue = Color.blue(colorValue);
        if (dArr.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        // Each channel is linearized from sRGB; values below 0.04045 use the linear segment. Mid
        // gray 0x808080 gives 128/255 = 0.502, then ((0.502 + 0.055) / 1.055)^2.4 ≈ 0.216, so Y ≈
        // 21.6 and the color is dark; white gives Y = 100 and is light.
        double d = ((double) red) / 255.0d;
        double linearRed;
        if (d < 0.04045d) {
            linearRed = d / 12.92d;
        } else {
            linearRed = Math.pow((d + 0.055d) / 1.055d, 2.4d);
        }
        d = ((double) green) / 255.0d;
        double linearGreen;
        if (d < 0.04045d) {
            linearGreen = d / 12.92d;
        } else {
            linearGreen = Math.pow((d + 0.055d) / 1.055d, 2.4d);
        }
        d = ((double) blue) / 255.0d;
        double linearBlue;
        if (d < 0.04045d) {
            linearBlue = d / 12.92d;
        } else {
            linearBlue = Math.pow((d + 0.055d) / 1.055d, 2.4d);
        }
        dArr[0] = ((0.1805d * linearBlue) + ((0.3576d * linearGreen) + (0.4124d * linearRed))) * 100.0d;
        dArr[1] = ((0.0722d * linearBlue) + ((0.7152d * linearGreen) + (0.2126d * linearRed))) * 100.0d;
        dArr[2] = ((linearBlue * 0.9505d) + ((linearGreen * 0.1192d) + (linearRed * 0.0193d))) * 100.0d;
        // Only the Y component decides the result; X and Z are filled in but not read.
        return (dArr[1] / 100.0d) > 0.5d;
    }

    /**
     * A merge tag counts as a custom-field tag by containing the substring custom_field anywhere.
     */
    public static boolean isCustomFieldTag(String mergeTagRepr) {
        return ArrayUtils.isMergeTag(mergeTagRepr) && mergeTagRepr.contains("custom_field");
    }

    public static boolean hasInputType(EditText editText) {
        // An input type of TYPE_NULL means the field has no keyboard input configured.
        return editText.getInputType() != InputType.TYPE_NULL;
    }

    /**
     * Collections answer through isEmpty, so no iterator is created for them.
     */
    public static <T> boolean isEmptyIterable(Iterable<T> iterable) {
        if (iterable instanceof Collection) {
            return ((Collection) iterable).isEmpty();
        }
        return !iterable.iterator().hasNext();
    }

    /**
     * Synchronized so the two cache fields are read and updated together; a different application
     * context forces a fresh check.
     */
    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (!(cachedContext == null || cachedInstantApp == null || cachedContext != applicationContext)) {
            return cachedInstantApp.booleanValue();
        }
        // Cleared before recomputing so a failed lookup cannot leave the answer for an older
        // context in place.
        cachedInstantApp = null;
        if (PlatformVersion.isAtLeastO()) {
            cachedInstantApp = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
        } else {
            // Before Android O there is no PackageManager query, so the presence of the
            // instant-apps runtime class on the class loader decides the answer.
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedInstantApp = Boolean.TRUE;
            } catch (ClassNotFoundException unused) {
                cachedInstantApp = Boolean.FALSE;
            }
        }
        cachedContext = applicationContext;
        return cachedInstantApp.booleanValue();
    }

    /**
     * Only the outer braces are checked; the text between them is not validated here.
     */
    public static boolean isMergeTag(String mergeTagRepr) {
        return mergeTagRepr.startsWith("{{") && mergeTagRepr.endsWith("}}");
    }

    /**
     * The alpha of overlayColor is scaled by alphaScale and the result is composited over baseColor. With alphaScale = 0.5 on an
     * opaque color, the alpha becomes round(127.5) = 128.
     */
    public static int withAlpha(float alphaScale, int baseColor, int overlayColor) {
        int round = Math.round(((float) Color.alpha(overlayColor)) * alphaScale);
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlayColor, round), baseColor);
    }

    /**
     * The existing alpha is scaled by alpha/255 with integer division, e.g. alpha 200 with alpha
     * argument 100 gives 20000 / 255 = 78.
     */
    public static int scaleAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, Color.alpha(color) * alpha / 255);
    }

    /**
     * Lowers a requested count by the number produced, in a compare-and-set loop that retries when
     * another thread changed the value in between.
     */
    public static void subtractRequested(AtomicLong atomicLong, long j) {
        long j2;
        long j3;
        do {
            j2 = atomicLong.get();
            // Long.MAX_VALUE stands for an unbounded request and is never decremented.
            if (j2 == Long.MAX_VALUE) {
                return;
            }
            j3 = j2 - j;
            // Producing more than requested is reported to RxJavaPlugins and the count is clamped
            // to 0, e.g. 5 requested and 7 produced reports -2 and stores 0.
            if (j3 < 0) {
                RxJavaPlugins.onError(new IllegalStateException(ParcelReader.formatMessage(j3, "More produced than requested: ")));
                j3 = 0;
            }
        } while (!atomicLong.compareAndSet(j2, j3));
    }

    /**
     * Like subtractRequested, but Long.MIN_VALUE is also left untouched, and the new value is
     * returned, e.g. 10 minus 3 stores and returns 7.
     */
    public static long subtractRequestedSafe(AtomicLong atomicLong, long j) {
        long j2;
        long j3;
        do {
            j2 = atomicLong.get();
            if (j2 == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (j2 == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            j3 = j2 - j;
            if (j3 < 0) {
                RxJavaPlugins.onError(new IllegalStateException(ParcelReader.formatMessage(j3, "More produced than requested: ")));
                j3 = 0;
            }
        } while (!atomicLong.compareAndSet(j2, j3));
        return j3;
    }

    /**
     * Returns the value before the addition, e.g. 3 plus 4 stores 7 and returns 3; an unbounded
     * count stays Long.MAX_VALUE.
     */
    public static long addRequested(AtomicLong atomicLong, long j) {
        long j2;
        long saturatedAdd;
        do {
            j2 = atomicLong.get();
            if (j2 == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            saturatedAdd = saturatedAdd(j2, j);
        } while (!atomicLong.compareAndSet(j2, saturatedAdd));
        return j2;
    }

    /**
     * Any negative sum becomes Long.MAX_VALUE, whether it came from overflow such as MAX_VALUE + 1
     * or from a negative argument.
     */
    public static long saturatedAdd(long j, long j2) {
        j += j2;
        return j < 0 ? Long.MAX_VALUE : j;
    }

    /**
     * The owner is kept as a view tag under R.id.view_tree_lifecycle_owner, so only code reading
     * that tag sees it.
     */
    public static final void setViewTreeLifecycleOwner(View view, LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner);
    }

    /**
     * Copies each key/value pair into a Bundle sized for the pair count, picking the typed put
     * method from the runtime class of the value; later pairs with a repeated key overwrite
     * earlier ones.
     */
    public static final Bundle toBundle(Pair<String, ?>... pairArr) {
        Bundle bundle = new Bundle(pairArr.length);
        for (Pair<String, ?> pair2 : pairArr) {
            String entryKey = pair2.getFirst();
            Object entryValue = pair2.getSecond();
            // A null value is stored as a null String so the key still exists in the Bundle.
            if (entryValue == null) {
                bundle.putString(entryKey, null);
            } else if (entryValue instanceof Boolean) {
                bundle.putBoolean(entryKey, (Boolean) entryValue);
            } else if (entryValue instanceof Byte) {
                bundle.putByte(entryKey, ((Number) entryValue).byteValue());
            } else if (entryValue instanceof Character) {
                bundle.putChar(entryKey, ((Character) entryValue).charValue());
            } else if (entryValue instanceof Double) {
                bundle.putDouble(entryKey, ((Number) entryValue).doubleValue());
            } else if (entryValue instanceof Float) {
                bundle.putFloat(entryKey, ((Number) entryValue).floatValue());
            } else if (entryValue instanceof Integer) {
                bundle.putInt(entryKey, ((Number) entryValue).intValue());
            } else if (entryValue instanceof Long) {
                bundle.putLong(entryKey, ((Number) entryValue).longValue());
            } else if (entryValue instanceof Short) {
                bundle.putShort(entryKey, ((Number) entryValue).shortValue());
            } else if (entryValue instanceof Bundle) {
                bundle.putBundle(entryKey, (Bundle) entryValue);
            } else if (entryValue instanceof CharSequence) {
                bundle.putCharSequence(entryKey, (CharSequence) entryValue);
            } else if (entryValue instanceof Parcelable) {
                bundle.putParcelable(entryKey, (Parcelable) entryValue);
            } else if (entryValue instanceof boolean[]) {
                bundle.putBooleanArray(entryKey, (boolean[]) entryValue);
            } else if (entryValue instanceof byte[]) {
                bundle.putByteArray(entryKey, (byte[]) entryValue);
            } else if (entryValue instanceof char[]) {
                bundle.putCharArray(entryKey, (char[]) entryValue);
            } else if (entryValue instanceof double[]) {
                bundle.putDoubleArray(entryKey, (double[]) entryValue);
            } else if (entryValue instanceof float[]) {
                bundle.putFloatArray(entryKey, (float[]) entryValue);
            } else if (entryValue instanceof int[]) {
                bundle.putIntArray(entryKey, (int[]) entryValue);
            } else if (entryValue instanceof long[]) {
                bundle.putLongArray(entryKey, (long[]) entryValue);
            } else if (entryValue instanceof short[]) {
                bundle.putShortArray(entryKey, (short[]) entryValue);
            } else if (entryValue instanceof Object[]) {
                Class componentType = entryValue.getClass().getComponentType();
                Intrinsics.checkNotNull(componentType);
                if (Parcelable.class.isAssignableFrom(componentType)) {
                    bundle.putParcelableArray(entryKey, (Parcelable[]) entryValue);
                } else if (String.class.isAssignableFrom(componentType)) {
                    bundle.putStringArray(entryKey, (String[]) entryValue);
                } else {
                    if (CharSequence.class.isAssignableFrom(componentType)) {
                        bundle.putCharSequenceArray(entryKey, (CharSequence[]) entryValue);
                    } else if (Serializable.class.isAssignableFrom(componentType)) {
                        // Arrays of other Serializable component types go in whole as one
                        // Serializable value.
                        bundle.putSerializable(entryKey, (Serializable) entryValue);
                    } else {
                        String canonicalName = componentType.getCanonicalName();
                        StringBuilder stringBuilder = new StringBuilder("Illegal value array type ");
                        stringBuilder.append(canonicalName);
                        stringBuilder.append(" for key \"");
                        stringBuilder.append(entryKey);
                        stringBuilder.append('\"');
                        throw new IllegalArgumentException(stringBuilder.toString());
                    }
                }
            } else if (entryValue instanceof Serializable) {
                bundle.putSerializable(entryKey, (Serializable) entryValue);
            } else if (entryValue instanceof IBinder) {
                BundleCompat.putBinder(bundle, entryKey, (IBinder) entryValue);
            } else if (entryValue instanceof Size) {
                bundle.putSize(entryKey, (Size) entryValue);
            } else if (!(entryValue instanceof SizeF)) {
                Class cls = entryValue.getClass();
                entryValue = cls.getCanonicalName();
                StringBuilder stringBuilder2 = new StringBuilder("Illegal value type ");
                stringBuilder2.append(entryValue);
                stringBuilder2.append(" for key \"");
                stringBuilder2.append(entryKey);
                stringBuilder2.append('\"');
                throw new IllegalArgumentException(stringBuilder2.toString());
            } else {
                bundle.putSizeF(entryKey, (SizeF) entryValue);
            }
        }
        return bundle;
    }

    /**
     * Only backgrounds that are MaterialShapeDrawable react; any other background is left alone.
     */
    public static void setElevationOffset(ViewGroup viewGroup, float f) {
        Drawable background = viewGroup.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) background).setElevation(f);
        }
    }

    /**
     * Sums the elevation of every View ancestor and hands it to the drawable so its elevation
     * overlay reflects its absolute height; nothing is done when the overlay is disabled.
     */
    public static void updateElevation(View view, MaterialShapeDrawable elevationDrawable) {
        if (elevationDrawable.isElevationOverlayEnabled()) {
            float f = 0.0f;
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                f += ViewCompat.getElevation((View) parent);
            }
            // The setter is skipped when the total is unchanged.
            if (elevationDrawable.getParentAbsoluteElevation() != f) {
                elevationDrawable.setParentAbsoluteElevation(f);
            }
        }
    }

    /**
     * Convenience entry point for updateElevation that first checks the background is a
     * MaterialShapeDrawable.
     */
    public static void refreshElevation(ViewGroup viewGroup) {
        Drawable background = viewGroup.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            updateElevation(viewGroup, (MaterialShapeDrawable) background);
        }
    }

    /**
     * Crashlytics truncates the id and skips the write when it equals the stored one.
     */
    public static void setCrashlyticsUserId(long userId) {
        // getCrashlyticsComponent throws NullPointerException if Crashlytics is not registered, so
        // this call fails instead of doing nothing.
        FirebaseCrashlytics crashlyticsComponent = getCrashlyticsComponent();
        String valueOf = String.valueOf(userId);
        crashlyticsComponent.setUserId(valueOf);
    }

    /**
     * Crashlytics captures the timestamp and thread on the calling thread, before the work is
     * queued.
     */
    public static void recordNonFatal(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "throwable");
        getCrashlyticsComponent().recordException(th);
    }

    /**
     * Removes every element the predicate accepts and reports whether anything was removed.
     */
    public static boolean removeIf(Iterable<?> iterable, Predicate predicate) {
        // Random-access lists are compacted in place: i reads every position while i2 is the next
        // write slot, so kept elements slide down and the tail is cleared in one subList call. For
        // [a, X, b] with X matching, b is written to slot 1 and slot 2 is cleared, returning true.
        if ((iterable instanceof RandomAccess) && (iterable instanceof List)) {
            List list = (List) iterable;
            // getClass() serves only to throw NullPointerException early on a null predicate.
            predicate.getClass();
            int i = 0;
            int i2 = 0;
            while (i < list.size()) {
                Object obj = list.get(i);
                if (!predicate.apply(obj)) {
                    if (i > i2) {
                        try {
                            list.set(i2, obj);
                        } catch (UnsupportedOperationException | IllegalArgumentException unused) {
                            // When the list refuses set(), the work is handed to removeMatching
                            // with the write slot and the current read position.
                            removeMatching(list, predicate, i2, i);
                            return true;
                        }
                    }
                    i2++;
                }
                i++;
            }
            list.subList(i2, list.size()).clear();
            return i != i2;
        }
        // Other iterables fall back to Iterator.remove, so their iterator must support removal.
        Iterator<?> it = iterable.iterator();
        predicate.getClass();
        boolean anyRemoved = false;
        while (it.hasNext()) {
            if (predicate.apply(it.next())) {
                it.remove();
                anyRemoved = true;
            }
        }
        return anyRemoved;
    }

    // Fallback for lists that reject set(): removes matches after the cursor and the already kept gap.
    public static <T> void removeMatching(List<T> list,
                                          Predicate<? super T> predicate,
                                          int i,
                                          int i2) {
        // Elements after the read position are untouched by the compaction, so matches among them
        // are removed, walking from the end so lower indices stay valid; the element at the read
        // position itself is a non-match and is not tested.
        for (int size = list.size() - 1; size > i2; size--) {
            if (predicate.apply(list.get(size))) {
                list.remove(size);
            }
        }
        // Slots between the write slot and the read position hold either matched elements or stale
        // copies of elements already moved down, so all of them are removed, again from the
        // highest index.
        for (int i3 = i2 - 1; i3 >= i; i3--) {
            list.remove(i3);
        }
    }

    /**
     * A zero-length array of the requested class lets toArray allocate a result of the right size
     * and runtime type; non-collections are first copied into an ArrayList.
     */
    public static <T> T[] toTypedArray(Iterable<? extends T> iterable, Class<T> cls) {
        T[] newArray = (T[]) Array.newInstance(cls, 0);
        Collection arrayList = iterable instanceof Collection ? (Collection) iterable : Lists.newArrayList(iterable.iterator());
        return (T[]) arrayList.toArray(newArray);
    }

    public static final void notifyPoolingContainers(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        PoolingContainer.callPoolingContainerOnRelease(view);
    }

    /**
     * With no pending cause, a failure from close propagates; with a pending cause, a close
     * failure is attached to it as suppressed and swallowed, so the cause remains the exception
     * the caller sees.
     */
    public static final void closeFinally(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable closeException) {
                        ExceptionsKt.addSuppressed(cause, closeException);
                    }
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows whatever escaped, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Collections go through a single addAll; other iterables are copied element by element
     * through their iterator.
     */
    public static <T> void addAllTo(Iterable<? extends T> iterable, AbstractCollection<T> abstractCollection) {
        if (iterable instanceof Collection) {
            abstractCollection.addAll((Collection) iterable);
        } else {
            iterable.getClass();
            Iterators.addAll(abstractCollection, iterable.iterator());
        }
    }

    /**
     * Null, empty and whitespace-only strings all give null, e.g. "   " gives null while " a "
     * keeps its spaces.
     */
    public static final Filename toFilenameOrNull(String str) {
        if (str != null) {
            if (StringsKt.isBlank(str)) {
                str = null;
            }
            if (str != null) {
                return new Filename(str);
            }
        }
        return null;
    }

    /**
     * Same as addRequested, but a Long.MIN_VALUE count is also left untouched and returned
     * unchanged.
     */
    public static long addRequestedSafe(AtomicLong atomicLong, long j) {
        long j2;
        long saturatedAdd;
        do {
            j2 = atomicLong.get();
            if (j2 == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (j2 == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            saturatedAdd = saturatedAdd(j2, j);
        } while (!atomicLong.compareAndSet(j2, saturatedAdd));
        return j2;
    }

    /**
     * Turns a location picker result into LocationData, falling back to an empty postal address
     * and to the result's own coordinates when the geocoded info lacks them.
     */
    public static final LocationData toAddressResult(LocationPickerResult locationPickerMvp$LocationPickerResult) {
        CoordinatesAddressInfo info = locationPickerMvp$LocationPickerResult.getInfo();
        PostalAddress postalAddress;
        if (info == null || (postalAddress = info.toPostalAddress()) == null) {
            postalAddress = PostalAddress.EMPTY;
        }
        LatLng coordinates;
        if (info == null || (coordinates = info.getCoordinates()) == null) {
            coordinates = locationPickerMvp$LocationPickerResult.getCoordinates();
        }
        GeocodedAddress geocodedAddress = new GeocodedAddress(postalAddress, coordinates);
        LocationError locationError = null;
        // An error is set only when there is no geocoded info: an IO error wins over a non-IO
        // error, and with neither flag set the error is NO_ADDRESS_ERROR.
        if (locationPickerMvp$LocationPickerResult.getInfo() == null) {
            if (locationPickerMvp$LocationPickerResult.getIoErrorShown()) {
                locationError = LocationError.IO_ERROR;
            } else {
                locationError = locationPickerMvp$LocationPickerResult.getNonIoErrorShown()
                        ? LocationError.NON_IO_ERROR
                        : LocationError.NO_ADDRESS_ERROR;
            }
        }
        String displayAddress = null;
        CoordinatesAddressInfo shortInfo = locationPickerMvp$LocationPickerResult.getInfo();
        if (shortInfo != null) {
            String shortAddress = shortInfo.getShortAddress();
            if (shortAddress != null) {
                // The short address goes through CursorHelpers.emptyToNull before it becomes the
                // display address.
                displayAddress = CursorHelpers.emptyToNull(shortAddress);
            }
        }
        return new LocationData(geocodedAddress, locationError, displayAddress);
    }

    /**
     * Formats like a List, e.g. [a, b]; an empty iterable gives [].
     */
    public static String iterableToString(Iterable<?> iterable) {
        Iterator<?> iterator = iterable.iterator();
        StringBuilder builder = new StringBuilder("[");
        boolean first = true;
        while (iterator.hasNext()) {
            if (!first) {
                builder.append(", ");
            }
            builder.append(iterator.next());
            first = false;
        }
        return builder.append(']').toString();
    }

    /**
     * Iterables.transform returns a lazy view, so the function runs on each iteration and later
     * changes to the source show through.
     */
    public static <T, R> Iterable<R> transformLazy(Iterable<T> iterable,
                                            Function<? super T, ? extends R> function) {
        iterable.getClass();
        function.getClass();
        return Iterables.transform(iterable, function);
    }

    /**
     * Returns true as soon as an element matches; the counter only reaches -1 when the iterator is
     * exhausted, which is the no-match case.
     */
    public static boolean anyMatch(Iterable<?> iterable, Predicate predicate) {
        Iterator<?> it = iterable.iterator();
        Preconditions.checkNotNullWithMessage(predicate, "predicate");
        int i = 0;
        while (true) {
            if (it.hasNext()) {
                if (!predicate.apply(it.next())) {
                    i++;
                    continue;
                }
            } else {
                i = -1;
            }
            return i != -1;
        }
    }

    /**
     * Stops at the first accepted element; with no match the shared Absent instance is returned
     * rather than null.
     */
    public static <T> Optional<T> findFirstOrAbsent(Iterable<T> iterable, Predicate<? super T> predicate) {
        Iterator<T> it = iterable.iterator();
        it.getClass();
        predicate.getClass();
        while (it.hasNext()) {
            T next = it.next();
            if (predicate.apply(next)) {
                return Optional.of(next);
            }
        }
        return (Optional<T>) Absent.INSTANCE;
    }

    /**
     * Parses a braced tag into a custom-field tag, a predefined receiver tag or a predefined
     * sender tag, throwing IllegalArgumentException for unbraced or unknown text.
     */
    public static MergeTag parseMergeTag(String mergeTagRepr) {
        PredefinedReceiverMergeTag rt;
        if (ArrayUtils.isMergeTag(mergeTagRepr)) {
            if (ArrayUtils.isCustomFieldTag(mergeTagRepr)) {
                // All non-digits are stripped and the rest parsed, so {{contact.custom_field_42}}
                // yields id 42, but digits elsewhere in the tag are concatenated too; a tag with
                // no digits makes parseLong throw NumberFormatException.
                long orNull = Long.parseLong(mergeTagRepr.replaceAll("\\D+", ""), 10);
                return new StaticMergeTag(orNull, mergeTagRepr, null);
            }

            PredefinedReceiverMergeTag[] lRt;
            int i;
            // Receiver is tested first, so a tag containing both words is looked up only among
            // receiver tags, and the match must equal the whole representation exactly.
            if (mergeTagRepr.contains("receiver")) {
                lRt = PredefinedReceiverMergeTag.values();
                int length = lRt.length;
                for (i = 0; i < length; i++) {
                    rt = lRt[i];
                    if (rt.getRepresentation().equals(mergeTagRepr)) {
                        return rt;
                    }
                }
            } else if (mergeTagRepr.contains("sender")) {
                PredefinedSenderMergeTag[] over = PredefinedSenderMergeTag.values();
                int length = over.length;
                for (i = 0; i < length; i++) {
                    PredefinedSenderMergeTag rt2 = over[i];
                    if (rt2.getRepresentation().equals(mergeTagRepr)) {
                        return rt2;
                    }
                }
            }
            throw new IllegalArgumentException("Unknown merge tag representation: ".concat(mergeTagRepr));
        }
        throw new IllegalArgumentException("Malformed merge tag representation: ".concat(mergeTagRepr));
    }

    /**
     * True when any sort entry refers to an account attribute, otherwise the answer comes from
     * searching the filter tree with matchesOperation.
     */
    public static final boolean matchesFilter(QuadeNex quadeNex) {
        Intrinsics.checkNotNullParameter(quadeNex, "<this>");
        Iterable<ListItemEntry> sorting = (Iterable) quadeNex.sorting;
        FilterableModel filterableModel = quadeNex.filterableModel;
        // The emptiness test only skips the loop for an empty Collection; attributes are decoded
        // from each entry's JSON against the filterable model.
        if (!(sorting instanceof Collection) || !((Collection) sorting).isEmpty()) {
            for (ListItemEntry entry : sorting) {
                AttributeIdentifier identifier =
                        SmartAttributesKt.attributeFromJson(entry.getAttributeJson(), filterableModel).getIdentifier();
                if (SmartAttributesKt.ACCOUNT_IDENTIFIERS.contains(identifier)) {
                    return true;
                }
            }
        }
        return ArrayUtils.matchesOperation(quadeNex.filter, filterableModel);
    }

    /**
     * Lazy Guava view: the predicate runs during iteration, not here.
     */
    public static <T> Iterable<T> filterLazy(Iterable<T> iterable, Predicate<? super T> predicate) {
        iterable.getClass();
        predicate.getClass();
        return Iterables.filter(iterable, predicate);
    }

    /**
     * Keeps only elements that are instances of cls, as a lazy view typed to that class.
     */
    public static <T> Iterable<T> filterInstances(Iterable iterable, Class<T> cls) {
        iterable.getClass();
        cls.getClass();
        return filterLazy(iterable, Predicates.instanceOf(cls));
    }

    /**
     * Builds the form that isMergeTag accepts and that parseMergeTag's receiver branch looks up by
     * exact text.
     */
    public static String receiverTag(String identifier) {
        return SwitchFunction.concat("{{receiver.", identifier, "}}");
    }

    public static String senderTag(String identifier) {
        return SwitchFunction.concat("{{sender.", identifier, "}}");
    }

    /**
     * Family 1 gives a cut corner; 0 and every other value give a rounded one.
     */
    public static CornerTreatment createCornerTreatment(int cornerFamily) {
        if (cornerFamily != 0) {
            if (cornerFamily != 1) {
                return new RoundedCornerTreatment();
            }
            return new CutCornerTreatment();
        }
        return new RoundedCornerTreatment();
    }

    /**
     * Searches only the children's subtrees in child order, never the view itself; non-ViewGroups
     * and no match give null.
     */
    public static View findChildView(View view, int id) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View findViewById = group.getChildAt(i).findViewById(id);
            if (findViewById != null) {
                return findViewById;
            }
        }
        return null;
    }

    /**
     * Lists delegate to get and throw their own IndexOutOfBoundsException; other iterables are
     * advanced step by step, e.g. index 5 on three elements stops after 3 and reports "remained
     * (3)".
     */
    public static <T> T elementAt(Iterable<T> iterable, int i) {
        iterable.getClass();
        if (iterable instanceof List) {
            return ((List<T>) iterable).get(i);
        }
        Iterator<T> iterator = iterable.iterator();
        if (i >= 0) {
            iterator.getClass();
            Preconditions.checkArgumentMessage("numberToAdvance must be nonnegative", i >= 0);
            int i2 = 0;
            while (i2 < i && iterator.hasNext()) {
                iterator.next();
                i2++;
            }
            if (iterator.hasNext()) {
                return iterator.next();
            }
            throw new IndexOutOfBoundsException("position (" + i + ") must be less than the number of elements that remained (" + i2 + ")");
        }
        throw new IndexOutOfBoundsException(ParcelReader.concat(i, "position (", ") must not be negative"));
    }

    /**
     * Cuts at the last dot, so report.tar.gz becomes report.tar; names with no dot or only a
     * leading dot, such as .profile, come back unchanged.
     */
    public static final Filename stripExtension(Filename filename) {
        Intrinsics.checkNotNullParameter(filename, "<this>");
        int lastIndexOf = StringsKt.lastIndexOf(filename.getName(), '.', StringsKt.getLastIndex(filename.getName()), false);
        if (lastIndexOf == -1 || lastIndexOf == 0) {
            return filename;
        }
        String name = filename.getName();
        int i = 0;
        String substring = name.substring(i, lastIndexOf);
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        return new Filename(substring);
    }

    /**
     * Searches the operation tree for any Filter whose attribute is an account identifier; And, Or
     * and Not are all just containers for this search, so Not passes its child's answer through
     * unchanged.
     */
    public static final boolean matchesOperation(Operation operation, FilterableModel fm) {
        Intrinsics.checkNotNullParameter(operation, "<this>");
        Intrinsics.checkNotNullParameter(fm, "filterableModel");
        if (operation instanceof And) {
            Iterable<Operation> operations = (Iterable) ((And) operation).getOperations();
            // Empty And and Or lists fall through to the final false.
            if (!(operations instanceof Collection) || !((Collection) operations).isEmpty()) {
                for (Operation child : operations) {
                    if (ArrayUtils.matchesOperation(child, fm)) {
                        return true;
                    }
                }
                return false;
            }
        } else if (operation instanceof Or) {
            Iterable<Operation> operations2 = (Iterable) ((Or) operation).getOperations();
            if (!(operations2 instanceof Collection) || !((Collection) operations2).isEmpty()) {
                for (Operation child : operations2) {
                    if (ArrayUtils.matchesOperation(child, fm)) {
                        return true;
                    }
                }
                return false;
            }
        } else if (operation instanceof Not) {
            return ArrayUtils.matchesOperation(((Not) operation).getOperation(), fm);
        } else {
            if (operation instanceof Filter) {
                AttributeIdentifier identifier =
                        SmartAttributesKt.attributeFromJson(((Filter) operation).getAttributeJson(), fm)
                                .getIdentifier();
                return SmartAttributesKt.ACCOUNT_IDENTIFIERS.contains(identifier);
            } else if (!operation.equals(NoOp.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
        }
        return false;
    }

    /**
     * A null value gives a null label; otherwise the localized true or false string.
     */
    public String getCustomValueLabel(Context context, Boolean customValue) {
        if (customValue == null) {
            return null;
        }
        return context.getString(
                customValue.booleanValue() ? R.string.contact_info_custom_value_true : R.string.contact_info_custom_value_false);
    }

    /**
     * Maps a custom-field merge tag to its section title resource; contact is tested before lead,
     * and a tag matching neither throws.
     */
    @Override
    public Object apply(Object input) {
        String oMergeTag = ((StaticMergeTag) input).representation;
        Integer sectionTitle;
        if (ArrayUtils.isCustomFieldTag(oMergeTag) && oMergeTag.contains("contact")) {
            sectionTitle = R.string.section_merge_tags_for_contact;
        } else {
            if (!ArrayUtils.isCustomFieldTag(oMergeTag) || !oMergeTag.contains("lead")) {
                throw new IllegalArgumentException("Not a custom field merge tag: ".concat(oMergeTag));
            }
            sectionTitle = R.string.section_merge_tags_for_lead;
        }
        return sectionTitle;
    }

    // Keeps the first and the last 512 frames of overly long traces.
    @Override
    public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] that) {
        // A 2000-frame trace keeps frames 0 to 511 and 1488 to 1999, for 1024 in total.
        if (that.length <= 1024) {
            return that;
        }
        StackTraceElement[] newElements = new StackTraceElement[1024];
        System.arraycopy(that, 0, newElements, 0, 512);
        System.arraycopy(that, that.length - 512, newElements, 512, 512);
        return newElements;
    }

    /**
     * Forwards each throwable to the error handler of the rx.plugins RxJavaPlugins singleton.
     */
    @Override
    public void call(Object that) {
        Throwable throwable = (Throwable) that;
        rx.plugins.RxJavaPlugins.getInstance().getErrorHandler().handleError(throwable);
    }

    /**
     * Reads what serialize writes: "1" gives true and "0" gives false, any text accepted by
     * Boolean.parseBoolean gives true, and a string that is neither that nor an integer, such as
     * "abc", gives null.
     */
    @Override
    public Object parse(String that) {
        Boolean resultAtomicReference = null;
        try {
            resultAtomicReference = Boolean.parseBoolean(that) || Integer.parseInt(that) != 0;
        } catch (NumberFormatException unused) {
        }
        return resultAtomicReference;
    }

    @Override
    public boolean shouldRun(OneoffTask that) {
        return false;
    }

    /**
     * Linear interpolation on floats, e.g. start 10, end 20 and fraction 0.25 give 12.5.
     */
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        float start = ((Number) startValue).floatValue();
        return (((Number) endValue).floatValue() - start) * fraction + start;
    }

    @Override
    public boolean isAllowed(ComponentName componentName, String str) {
        return false;
    }

    /**
     * Writes true as "1" and false as "0", and keeps null as null.
     */
    @Override
    public String serialize(Object value) {
        Boolean customValue = (Boolean) value;
        return customValue == null ? null : (customValue.booleanValue() ? "1" : "0");
    }

    @Override
    public String display(Object value, Context context) {
        return getCustomValueLabel(context, (Boolean) value);
    }

    /**
     * The cast is unchecked and erased, so any throwable is rethrown as is without a throws
     * clause; the RuntimeException return type only lets callers write throw at the call site.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * True when the query has nothing of its own to build: no sort entries and a filter of
     * no-ops only.
     */
    public static boolean isTrivial(QuadeNex quadeNex) {
        return quadeNex.sorting.isEmpty() && Intrinsics.areEqual(filters.OperationsKt.simplifyOperation(quadeNex.filter), NoOp.INSTANCE);
    }
}
