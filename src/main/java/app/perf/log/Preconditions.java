/*
 * Static helpers, plus one instance that stands in for several interfaces. Argument, state and
 * index checks build their messages only on failure and throw the standard exception types.
 * `createArrayOfSize`, `getEntryKey`, `setEntryKey`, `mergeBits` and `findEntry` work together on
 * a compact hash table whose bucket array may be byte, short or int. Language switching persists
 * the choice, updates resources and the JVM default locale, then notifies the app. Static fields
 * cache the reflective `View` members (each with a resolved flag) and a lazily built duration
 * formatter.
 */
package app.perf.log;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.session.PreferenceFile;

import filters.OperationVisitor;

import com.selratia.base.BaseApplication;
import com.selratia.base.api.model.User;
import com.selratia.base.files.FileInfo;
import com.selratia.base.maps.PostalAddress;
import com.selratia.base.provider.handlers.FilterBuilder;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Not;
import com.selratia.base.telderen.Or;
import com.selratia.base.util.CachedValues;
import com.selratia.base.util.Country;
import android.util.Patterns;
import com.google.common.base.Function;

import translations.Language;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

import app.onboarding.TitleProvider;

import app.permission.AndroidPermissionResult;
import app.permission.MapEvent;

import okio.BufferedSource;
import okio.Okio;
import okio.Buffer;

import org.joda.time.format.PeriodFormatter;

import androidx.work.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.agenda.Builders;

import app.address.AddressFormatter;

import androidx.work.impl.WorkDatabasePathHelper;

import kotlin.Pair;

import rx.exceptions.CompositeException;
import rx.exceptions.OnCompletedFailedException;
import rx.exceptions.OnErrorFailedException;
import rx.exceptions.OnErrorNotImplementedException;
import rx.exceptions.OnErrorThrowable;

import kotlin.collections.MapsKt;

import animation.listeners.MiscUtils;

import kotlin.text.StringsKt;

import rx.plugins.RxJavaPlugins;

import com.selratia.base.util.Clock;

import com.google.common.base.Strings;

import rx.Observer;

import kotlin.jvm.functions.Function1;

public class Preconditions implements Function, FilterBuilder, AddressFormatter, Clock, TitleProvider, OperationVisitor, Func1 {
    /**
     * Used by `changeLanguage` and `applyActivityLocale` as the locale for the device-default
     * language, instead of asking the system.
     */
    public static Locale defaultLocale;
    /**
     * Set once the lookup of `setFrame` has been attempted, so a failed lookup is not retried on
     * every call.
     */
    public static boolean setFrameMethodResolved;
    /**
     * Same role as `setFrameMethodResolved`, for the `mViewFlags` field lookup.
     */
    public static boolean viewFlagsFieldResolved;
    public static Preconditions instance;
    public static Preconditions sharedInstance;
    public static Method setFrameMethod;
    public static Field viewFlagsField;
    public static String[] cachedStrings;
    /**
     * Lazily built by `getDurationPeriod` and reused afterwards.
     */
    public static PeriodFormatter cachedPeriod;

    /**
     * Like every check here, it formats a message only when the condition fails. `lenientFormat`
     * fills each `%s` in order and appends leftover arguments in brackets instead of failing on a
     * count mismatch.
     */
    public static void checkArgumentFormat2(boolean condition, String template, Object arg1, Object arg2) {
        if (!condition) {
            throw new IllegalArgumentException(Strings.lenientFormat(template, arg1, arg2));
        }
    }

    public static void checkArgumentFormat3(boolean condition, String template, String arg1, Object arg2, Object arg3) {
        if (!condition) {
            throw new IllegalArgumentException(Strings.lenientFormat(template, arg1, arg2, arg3));
        }
    }

    public static void checkArgumentVarargs(boolean condition, String template, Object... args) {
        if (!condition) {
            throw new IllegalArgumentException(Strings.lenientFormat(template, args));
        }
    }

    /**
     * Valid when 0 <= index < size. For example, index 5 with size 5 gives "index (5) must be less
     * than size (5)". A negative size with a non-negative index throws `IllegalArgumentException`
     * instead of `IndexOutOfBoundsException`.
     */
    public static void checkElementIndex(int index, int size) {
        String message;
        if (index < 0 || index >= size) {
            if (index < 0) {
                message = Strings.lenientFormat("%s (%s) must not be negative", "index", Integer.valueOf(index));
            } else if (size < 0) {
                throw new IllegalArgumentException(Builders.concat("negative size: ", size));
            } else {
                message = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * `String.valueOf` turns a null message into the text "null" rather than failing again.
     */
    public static void checkNotNullWithMessage(Object reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
    }

    /**
     * Unlike `checkElementIndex`, index == size passes, so an insertion point just past the last
     * element is accepted.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(formatIndexMessage(index, size, "index"));
        }
    }

    /**
     * Valid when 0 <= start <= end <= size. The message blames the start bound first, then an
     * out-of-range end, and otherwise the order. For example, start 3, end 2, size 5 gives "end
     * index (2) must not be less than start index (3)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        String message;
        if (start < 0 || end < start || end > size) {
            if (start < 0 || start > size) {
                message = formatIndexMessage(start, size, "start index");
            } else {
                message = (end < 0 || end > size) ? formatIndexMessage(end, size, "end index") : Strings.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start));
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    public static void checkStateWithMessage(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static void checkStateLong(boolean condition, String template, long value) {
        if (!condition) {
            throw new IllegalStateException(Strings.lenientFormat(template, Long.valueOf(value)));
        }
    }

    public static void checkStateObject(boolean condition, String template, Object arg) {
        if (!condition) {
            throw new IllegalStateException(Strings.lenientFormat(template, arg));
        }
    }

    /**
     * Uses `String.format`, so the template may use full specifiers such as `%d`. If it does not
     * match the arguments, the formatter's own exception replaces the `IllegalStateException`.
     */
    public static void checkStateFormat(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new IllegalStateException(String.format(format, args));
        }
    }

    public static void checkStateVarargs(boolean condition, String template, Object... args) {
        if (!condition) {
            throw new IllegalStateException(Strings.lenientFormat(template, args));
        }
    }

    // Picks the narrowest array type able to hold indexes of a table of this size.
    public static Object createArrayOfSize(int size) {
        // `highestOneBit(size) == size` holds only for powers of two. For example, 48 fails while
        // 64 passes. The element type is the narrowest one that holds entry indexes up to the
        // size: 256 gives `byte[]`, 512 gives `short[]`, and 131072 gives `int[]`.
        if (size >= 2 && size <= 1073741824 && Integer.highestOneBit(size) == size) {
            if (size <= 256) {
                return new byte[size];
            }
            if (size <= 65536) {
                return new short[size];
            }
            return new int[size];
        }
        throw new IllegalArgumentException(Builders.concat("must be power of 2 between 2^1 and 2^30: ", size));
    }

    public static Language getSelectedLanguage(Context context) {
        PreferenceFile.LANGUAGE.getPreferences(context);
        // `orNull` yields null when no language is stored; `Language.Lookup.fromCode` decides what
        // that code maps to.
        String code = CachedValues.selectedLanguage.get().orNull();
        Language.Companion.getClass();
        return Language.Lookup.fromCode(code);
    }

    /**
     * Returns null when the extra is absent, so callers can tell "not sent" from false. The false
     * default is used only by the platform call itself.
     */
    public static final Boolean getBooleanExtra(Intent intent, String name) {
        if (intent.hasExtra(name)) {
            return Boolean.valueOf(intent.getBooleanExtra(name, false));
        }
        return null;
    }

    /**
     * Null when absent, with the same tri-state reasoning as `getBooleanExtra`.
     */
    public static final Long getLongExtra(Intent intent, String name) {
        if (intent.hasExtra(name)) {
            return Long.valueOf(intent.getLongExtra(name, -1L));
        }
        return null;
    }

    /**
     * Builds the performance console web link for the project and Android package. Both parts are
     * concatenated as given, with no encoding.
     */
    public static String buildConsoleUrl(String projectId, String packageName) {
        return "https://console.firebase.google.com/project/" + projectId + "/performance/app/android:" + packageName;
    }

    /**
     * An empty list gives false. Otherwise it returns true at the first result of type
     * `DENIED_DO_NOT_ASK`; for example, [`GRANTED`, `DENIED_DO_NOT_ASK`] stops at the second and
     * returns true.
     */
    public static final boolean anyPermissionDeniedForever(List<AndroidPermissionResult> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        if ((list instanceof Collection) && list.isEmpty()) {
            return false;
        }
        Iterator<AndroidPermissionResult> it = list.iterator();
        do {
            if (!it.hasNext()) {
                return false;
            }
        } while (it.next().resultType != MapEvent.DENIED_DO_NOT_ASK);
        return true;
    }

    /**
     * Trims first, so surrounding spaces do not make an otherwise valid address fail the platform
     * email pattern.
     */
    public static boolean isValidEmail(String emailAddress) {
        Intrinsics.checkNotNullParameter(emailAddress, "emailAddress");
        return Patterns.EMAIL_ADDRESS.matcher(StringsKt.trim((CharSequence) emailAddress).toString()).matches();
    }

    /**
     * Keeps the bits of `value` outside `mask` and takes the bits inside `mask` from `newBits`.
     * For example, value 0xA3, newBits 0x5, mask 0x7 gives 0xA0 | 0x5 = 0xA5.
     */
    public static int mergeBits(int value, int newBits, int mask) {
        return (value & (~mask)) | (mask & newBits);
    }

    /**
     * Does nothing below API 23 or when no database exists at the default path. For each
     * source/target pair from `migrationPaths`, a missing source is skipped. A `renameTo` that
     * returns false does not stop the loop or throw.
     */
    public static final void migrateWorkDatabase(Context context) {
        Map map;
        Intrinsics.checkNotNullParameter(context, "context");
        File databasePath = context.getDatabasePath("androidx.work.workdb");
        Intrinsics.checkNotNullExpressionValue(databasePath, "context.getDatabasePath(WORK_DATABASE_NAME)");
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.M && databasePath.exists()) {
            Logger.get().getClass();
            map = WorkDatabasePathHelper.INSTANCE.migrationPaths(context);
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                File source = (File) entry.getKey();
                File target = (File) entry.getValue();
                if (source.exists()) {
                    if (target.exists()) {
                        Logger settings = Logger.get();
                        target.toString();
                        settings.getClass();
                    }
                    if (source.renameTo(target)) {
                        source.toString();
                        target.toString();
                    } else {
                        source.toString();
                        target.toString();
                    }
                    Logger.get().getClass();
                }
            }
        }
    }

    /**
     * The callers' name for openPlayStore: the review prompt sends the user to the store listing.
     */
    public static void launchReview(Context context, boolean newTask) {
        openPlayStore(context, newTask);
    }

    /**
     * First tries a view intent with the store app's `market:` scheme. If no activity handles it,
     * the `catch` retries with the store's web address so a browser can open the listing. A
     * failure of that second start is not caught. `newTask` adds `FLAG_ACTIVITY_NEW_TASK`, which
     * Android requires when the context is not an `Activity`.
     */
    public static void openPlayStore(Context context, boolean newTask) {
        try {
            String packageName = context.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=".concat(packageName)));
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            String packageName = context.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=".concat(packageName)));
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Grows fourfold below 32 and twofold from then on, counting one extra slot. For example, 10
     * gives 44 and 32 gives 66.
     */
    public static int growCapacity(int size) {
        return (size + 1) * (size < 32 ? 4 : 2);
    }

    /**
     * Plain text wins over a URI and is served from an in-memory UTF-8 buffer. A URI is opened
     * through the content resolver, and a null stream there makes this return null. Having neither
     * throws `IllegalStateException`. Any exception, checked or not, leaves unchanged through
     * `sneakyRethrow`. The returned source is not closed here.
     */
    public static final BufferedSource resolveFileSource(ContentResolver contentResolver, FileInfo fileInfo) {
        try {
            BufferedSource source;
            Intrinsics.checkNotNullParameter(contentResolver, "<this>");
            Intrinsics.checkNotNullParameter(fileInfo, "file");
            if (fileInfo.getPlainText() != null) {
                Buffer textSource = new Buffer();
                textSource.writeUtf8(fileInfo.getPlainText());
                source = textSource;
            } else if (fileInfo.getUri() != null) {
                InputStream openInputStream = contentResolver.openInputStream(fileInfo.getUri());
                if (openInputStream != null) {
                    source = Okio.buffer(Okio.source(openInputStream));
                } else {
                    source = null;
                }
            } else {
                throw new IllegalStateException("This cannot be done for FileInfo that has no Uri");
            }
            return source;
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    // Walks the bucket chain of a compact hash table and unlinks the matching entry.
    public static int findEntry(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        // `table` maps a bucket to the 1-based index of its first entry, with 0 meaning empty.
        // Each entry packs the hash bits outside `mask` with the 1-based index of the next entry
        // inside it. A null key hashes to 0. Values are compared only when `values` is non-null.
        // The result is the unlinked entry's 0-based index, or -1.
        int hash = key == null ? 0 : key.hashCode();
        int bucket = mask & hash;
        int next = getEntryKey(bucket, table);
        if (next == 0) {
            return -1;
        }
        // The stored prefix is compared before `equals` as a cheap filter. For example, with mask
        // 0x0F and hash 0x5A, the bucket is 0xA and the prefix is 0x50.
        int hashPrefix = hash & (~mask);
        int lastEntry = -1;
        while (true) {
            int entry = next - 1;
            int entryValue = entries[entry];
            if ((entryValue & (~mask)) == hashPrefix && Intrinsics.areEqual(key, keys[entry]) && (values == null || Intrinsics.areEqual(value, values[entry]))) {
                int newNext = entryValue & mask;
                // Removing the chain head points the bucket at the successor. Otherwise the
                // predecessor's next bits are replaced through `mergeBits`, which keeps its own
                // hash prefix. The removed entry's slots in `entries`, `keys` and `values` are
                // left as they were.
                if (lastEntry == -1) {
                    setEntryKey(bucket, newNext, table);
                } else {
                    entries[lastEntry] = mergeBits(entries[lastEntry], newNext, mask);
                }
                return entry;
            }
            int following = entryValue & mask;
            if (following != 0) {
                lastEntry = entry;
                next = following;
            } else {
                return -1;
            }
        }
    }

    public static void applyLocale(Locale locale) {
        // The custom language's locale is never made the JVM default; US English is used in its
        // place. Any other locale is set only when it differs from the current default.
        if (Intrinsics.areEqual(locale, Language.SBG_CUSTOM_LANGUAGE.getLocale())) {
            Locale.setDefault(Language.ENGLISH_UNITED_STATES.getLocale());
        } else if (!Intrinsics.areEqual(Locale.getDefault(), locale)) {
            Locale.setDefault(locale);
        }
    }

    /**
     * Does nothing when the language is already selected. `commit` writes the preference
     * synchronously. The cache is then reset so `getSelectedLanguage` rereads the new code. Both
     * this context's and the application's resources are updated before the JVM default, the
     * localized resources are reset, the change broadcast is sent, and finally the app is
     * refreshed.
     */
    public static void changeLanguage(Context context, Language language) {
        if (language != getSelectedLanguage(context)) {
            SharedPreferences preferences = PreferenceFile.LANGUAGE.getPreferences(context);
            String code = language.getCode();
            preferences.edit().putString("selected_language", code).commit();
            CachedValues.selectedLanguage.reset();
            Locale locale = language == Language.DEVICE_DEFAULT ? defaultLocale : language.getLocale();
            updateResourcesLocale(context, locale);
            updateResourcesLocale(context.getApplicationContext(), locale);
            applyLocale(locale);
            BaseApplication.instance.appComponent.localizedResources().reset();
            context.sendBroadcast(new Intent("com.selratia.base.LANGUAGE_CHANGED"));
            BaseApplication.instance.appComponent.refreshable().refresh();
        }
    }

    /**
     * Changes only when the locale differs. It edits the `Configuration` object the resources
     * return, then pushes it back with `updateConfiguration` so the change takes effect.
     */
    public static void updateResourcesLocale(Context context, Locale locale) {
        Resources resources = context.getResources();
        if (!Intrinsics.areEqual(resources.getConfiguration().locale, locale)) {
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    /**
     * Built once and cached in the static field. Zero fields are omitted and "T" appears only
     * before a time field, so 1 day 2 hours 30 minutes prints "P1DT2H30M". Months and minutes
     * share the "M" suffix and are told apart by their position relative to "T".
     */
    public static PeriodFormatter getDurationPeriod() {
        if (cachedPeriod == null) {
            org.joda.time.format.PeriodFormatterBuilder builder = new org.joda.time.format.PeriodFormatterBuilder();
            builder.appendLiteral("P");
            builder.appendYears();
            builder.appendSuffix("Y");
            builder.appendMonths();
            builder.appendSuffix("M");
            builder.appendWeeks();
            builder.appendSuffix("W");
            builder.appendDays();
            builder.appendSuffix("D");
            builder.appendSeparatorIfFieldsAfter("T");
            builder.appendHours();
            builder.appendSuffix("H");
            builder.appendMinutes();
            builder.appendSuffix("M");
            builder.appendSecondsWithOptionalMillis();
            builder.appendSuffix("S");
            cachedPeriod = builder.toFormatter();
        }
        return cachedPeriod;
    }

    /**
     * Masks byte and short reads to unsigned values, so indexes up to 255 or 65535 survive Java's
     * signed types. For example, a stored 200 reads as -56 from the byte and as 200 after `&
     * 0xff`.
     */
    public static int getEntryKey(int index, Object table) {
        if (table instanceof byte[]) {
            return ((byte[]) table)[index] & 0xff;
        } else if (table instanceof short[]) {
            return ((short[]) table)[index] & 0xffff;
        } else {
            return ((int[]) table)[index];
        }
    }

    /**
     * The narrowing casts drop high bits, so the value must fit the table's width as chosen by
     * `createArrayOfSize`.
     */
    public static void setEntryKey(int index, int value, Object table) {
        if (table instanceof byte[]) {
            ((byte[]) table)[index] = (byte) value;
        } else if (table instanceof short[]) {
            ((short[]) table)[index] = (short) value;
        } else {
            ((int[]) table)[index] = value;
        }
    }

    /**
     * Null or empty does nothing. A single unchecked error is thrown as is, and a checked one is
     * wrapped in `RuntimeException`. Two or more are thrown together as a `CompositeException`.
     */
    public static void throwIfMultiple(ArrayList<Throwable> errors) {
        if (errors != null && !errors.isEmpty()) {
            if (errors.size() == 1) {
                Throwable error = errors.get(0);
                if (error instanceof RuntimeException) {
                    throw ((RuntimeException) error);
                } else if (error instanceof Error) {
                    throw ((Error) error);
                } else {
                    throw new RuntimeException(error);
                }
            } else {
                throw new CompositeException(errors);
            }
        }
    }

    /**
     * Rethrows the errors that must not be delivered to an observer: RxJava's own callback-failure
     * exceptions and the JVM errors `VirtualMachineError`, `ThreadDeath` and `LinkageError`. For
     * any other error it returns normally so the caller can route it.
     */
    public static void rethrowFatal(Throwable error) {
        if (error instanceof OnErrorNotImplementedException) {
            throw ((OnErrorNotImplementedException) error);
        } else if (error instanceof OnErrorFailedException) {
            throw ((OnErrorFailedException) error);
        } else if (error instanceof OnCompletedFailedException) {
            throw ((OnCompletedFailedException) error);
        } else if (error instanceof VirtualMachineError) {
            throw ((VirtualMachineError) error);
        } else if (error instanceof ThreadDeath) {
            throw ((ThreadDeath) error);
        } else if (error instanceof LinkageError) {
            throw ((LinkageError) error);
        }
    }

    public static void reportError(Throwable error, Observer observer) {
        rethrowFatal(error);
        observer.onError(error);
    }

    /**
     * Attaches the item being processed as the last cause before delivery, so the error carries
     * the value that triggered it.
     */
    public static void reportErrorWithValue(Throwable error, Observer observer, Object value) {
        rethrowFatal(error);
        OnErrorThrowable.addValueAsLastCause(error, value);
        observer.onError(error);
    }

    /**
     * A transform takes priority. Null is appended through the `CharSequence` overload, which
     * writes "null". A `Character` is appended as a char, and anything else through
     * `String.valueOf`.
     */
    public static void appendValue(StringBuilder builder, Object value, Function1 transform) throws IOException {
        if (transform != null) {
            builder.append((CharSequence) transform.invoke(value));
        } else if (value == null ? true : value instanceof CharSequence) {
            builder.append((CharSequence) value);
        } else if (value instanceof Character) {
            builder.append(((Character) value).charValue());
        } else {
            builder.append((CharSequence) String.valueOf(value));
        }
    }

    /**
     * An explicit language is applied with `applyOverrideConfiguration`, which Android accepts
     * only before the activity first uses its resources. The device default gets no override and
     * only updates the resources with `defaultLocale`.
     */
    public static void applyActivityLocale(AppCompatActivity appCompatActivity) {
        Language selectedLanguage = getSelectedLanguage(appCompatActivity);
        Language language = Language.DEVICE_DEFAULT;
        Locale locale = selectedLanguage == language ? defaultLocale : selectedLanguage.getLocale();
        if (selectedLanguage != language) {
            Configuration configuration = new Configuration();
            configuration.setLocale(locale);
            appCompatActivity.applyOverrideConfiguration(configuration);
        }
        updateResourcesLocale(appCompatActivity, locale);
    }

    /**
     * An empty list counts as all granted, unlike `anyPermissionDeniedForever`, which returns
     * false on empty. Any result other than `GRANTED` fails the whole list.
     */
    public static final boolean allPermissionsGranted(List<AndroidPermissionResult> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        if ((list instanceof Collection) && list.isEmpty()) {
            return true;
        }
        for (AndroidPermissionResult androidPermissionResult : list) {
            if (androidPermissionResult.resultType != MapEvent.GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The callers' name for allPermissionsGranted.
     */
    public static final boolean isGranted(List<AndroidPermissionResult> list) {
        return allPermissionsGranted(list);
    }

    /**
     * The callers' name for anyPermissionDeniedForever.
     */
    public static final boolean isPermanentlyDenied(List<AndroidPermissionResult> list) {
        return anyPermissionDeniedForever(list);
    }

    /**
     * Called only after a bound check has failed. For example, index 7, size 5, "start index"
     * gives "start index (7) must not be greater than size (5)". A negative size with a
     * non-negative index throws instead of returning a message.
     */
    public static String formatIndexMessage(int index, int size, String description) {
        if (index >= 0) {
            if (size >= 0) {
                return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", description, Integer.valueOf(index), Integer.valueOf(size));
            }
            throw new IllegalArgumentException(Builders.concat("negative size: ", size));
        }
        return Strings.lenientFormat("%s (%s) must not be negative", description, Integer.valueOf(index));
    }

    public static void checkArgumentMessage(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgumentInt(boolean condition, String template, int value) {
        if (!condition) {
            throw new IllegalArgumentException(Strings.lenientFormat(template, Integer.valueOf(value)));
        }
    }

    public static void checkArgumentObject(boolean condition, String template, Object arg) {
        if (!condition) {
            throw new IllegalArgumentException(Strings.lenientFormat(template, arg));
        }
    }

    /**
     * Prepares a value for an SQL literal. Null stays null, a Boolean becomes 1 or 0, and a Number
     * passes through. Anything else is quoted with `sqlEscapeString`, which doubles embedded
     * quotes, so O'Neil becomes 'O''Neil'.
     */
    @Override // com.google.common.base.Function
    public Object apply(Object obj) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof Boolean) {
            return Integer.valueOf(((Boolean) obj).booleanValue() ? 1 : 0);
        }
        if (obj instanceof Number) {
            return obj;
        }
        return DatabaseUtils.sqlEscapeString(obj.toString());
    }

    /**
     * Each builder method ignores its arguments and returns this same instance, so a `copy()`
     * shares state with its source.
     */
    @Override
    public FilterBuilder withId(Long id) {
        return this;
    }

    @Override
    public FilterBuilder reset() {
        return this;
    }

    @Override
    public FilterBuilder withTypeAndName(Long id, String name) {
        return this;
    }

    @Override
    public FilterBuilder copy() {
        return this;
    }

    @Override
    public void bindResolver(ContentResolver contentResolver) {
    }

    /**
     * Writes up to three lines: the street, then "City, Region Postcode", then the country. Each
     * separator appears only when the parts on both sides exist. For example, street "1 Main St",
     * city "Springfield" and postcode "12345" give "1 Main St\nSpringfield, 12345\n" plus the
     * country. A known country name is shown by its display name, and an unknown one as given.
     */
    @Override
    public String format(PostalAddress postalAddress) {
        boolean streetEmpty = TextUtils.isEmpty(postalAddress.getStreet());
        boolean cityEmpty = TextUtils.isEmpty(postalAddress.getCity());
        boolean regionEmpty = TextUtils.isEmpty(postalAddress.getRegion());
        boolean postcodeEmpty = TextUtils.isEmpty(postalAddress.getPostcode());
        boolean countryEmpty = TextUtils.isEmpty(postalAddress.getCountry());
        StringBuilder builder = new StringBuilder();
        if (!streetEmpty) {
            builder.append(postalAddress.getStreet());
            builder.append("\n");
        }
        if (!cityEmpty) {
            builder.append(postalAddress.getCity());
            if (!regionEmpty || !postcodeEmpty) {
                builder.append(", ");
            }
        }
        if (!regionEmpty) {
            builder.append(postalAddress.getRegion());
            if (!postcodeEmpty) {
                builder.append(" ");
            }
        }
        if (!postcodeEmpty) {
            builder.append(postalAddress.getPostcode());
        }
        if (!cityEmpty || !regionEmpty || !postcodeEmpty) {
            builder.append("\n");
        }
        if (!countryEmpty) {
            String country = postalAddress.getCountry();
            builder.append(Country.countriesByName.containsKey(country) ? Country.ofName(postalAddress.getCountry()).displayName : postalAddress.getCountry());
        }
        return builder.toString();
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Every visit answers false without visiting child nodes, so any filter tree evaluates to
     * false.
     */
    @Override
    public Boolean visitFilter(Filter filter) {
        return Boolean.FALSE;
    }

    @Override
    public Object visitAnd(And and) {
        return Boolean.FALSE;
    }

    @Override
    public Object visitNot(Not not) {
        return Boolean.FALSE;
    }

    @Override
    public Object visitNoOp(NoOp noOp) {
        return Boolean.FALSE;
    }

    @Override
    public Boolean visitOr(Or or) {
        return Boolean.FALSE;
    }

    /**
     * Looks up the private `View.setFrame` once and caches it in a static field. If the lookup
     * fails, later calls do nothing. An `IllegalAccessException` is ignored. An exception thrown
     * inside `setFrame` is unwrapped and rethrown as the cause of a `RuntimeException`.
     */
    public void setFrameReflective(View view, int left, int top, int right, int bottom) {
        if (!setFrameMethodResolved) {
            try {
                Method declaredMethod = View.class.getDeclaredMethod("setFrame", Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE);
                setFrameMethod = declaredMethod;
                declaredMethod.setAccessible(true);
            } catch (NoSuchMethodException unused) {
            }
            setFrameMethodResolved = true;
        }
        Method method = setFrameMethod;
        if (method != null) {
            try {
                method.invoke(view, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom));
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }

    @Override
    public String title(Context context) {
        String welcomeTitle;
        Intrinsics.checkNotNullParameter(context, "context");
        User user = CachedValues.currentUser.get().orNull();
        if (user != null) {
            // Uses at most the first 20 characters of the user's first word. With no cached user,
            // the title without a name is used.
            welcomeTitle = context.getString(com.selratia.base.R.string.welcome_s1_title, StringsKt.take(MiscUtils.getFirstWord(user), 20));
        } else {
            welcomeTitle = null;
        }
        if (welcomeTitle == null) {
            welcomeTitle = context.getString(com.selratia.base.R.string.welcome_s1_title_no_name);
            Intrinsics.checkNotNullExpressionValue(welcomeTitle, "getString(...)");
        }
        return welcomeTitle;
    }

    @Override
    public Object call(Object obj) {
        // Fails with `ClassCastException` unless the argument is a `Throwable`, which is returned
        // unchanged.
        Throwable error = (Throwable) obj;
        RxJavaPlugins.getInstance().getErrorHandler().getClass();
        return error;
    }

    /**
     * Resolved once, like `setFrameReflective`. It replaces only bits 0x0C of `mViewFlags`, where
     * `View` keeps visibility. For example, flags 0x4008 with `VISIBLE` (0) become 0x4000.
     * `visibility` must stay within those bits or it sets other flags. Writing the field skips the
     * work `setVisibility` does.
     */
    public void setViewFlagsReflective(View view, int visibility) {
        if (!viewFlagsFieldResolved) {
            try {
                Field declaredField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException unused) {
            }
            viewFlagsFieldResolved = true;
        }
        Field field = viewFlagsField;
        if (field != null) {
            try {
                int flags = field.getInt(view);
                viewFlagsField.setInt(view, visibility | (flags & ~0xc));
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // `T` is inferred as an unchecked type at the call site, and the cast is erased at run
        // time. As a result, a checked exception leaves unchanged without being declared. It never
        // returns; callers write `throw sneakyRethrow(...)` to satisfy flow analysis.
        throw (T) thrown;
    }
}
