package notification;

import android.content.Context;
import android.content.UriMatcher;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.y0_2;
import androidx.window.layout.u_2;

import collectionutil.CustomFieldChoiceList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import compat.CompatDelegate;
import app.maps.consent2.SettingsStream;
import app.dispatch2.SetupErrorCode;
import fileutil.FileUtils;
import filters.EmptyMarker;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.functions.Func4;
import rx.functions.Func5;
import rx.functions.FuncN;
import app.syrifen.FunctionAdapter;
import app.integration.dialog.IntegrationErrorDialogHandler;
import app.integration.dialog.IntegrationErrorText;
import lifecycle.DeferredDelegateHolder;
import lifecycle.LifecycleDelegate;
import lifecycle.PendingOperation;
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
import resources.ColorResolver;
import org.reactivestreams.Publisher;
import sync.jobs.SyncJob;
import sync.jobs.SyncJobScheduler;
import sync.jobs.SyncJobs;
import app.customfields.ValueConverter;
import viewcompat.ViewCompatHelper;
import viewcompat.WindowInsetsWrapper;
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
import java.lang.reflect.Method;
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
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One class serves many roles, selected by the constructor and `type`. Most methods cast
 * `delegate` to one specific type, so calling a method on an instance built for another role
 * throws ClassCastException.
 */
final public class CompanyRelations implements UriOperationsVisitor, DecimalFormatter, com.google.gson.internal.ObjectConstructor, Function, io.reactivex.functions.Function, FuncN, ValueConverter {

    public static CompanyRelations instance;
    public static Class reflectedClass;
    public static boolean reflectedClassFetched;
    public static Method primaryMethod;
    public static boolean primaryMethodFetched;
    public static Method secondaryMethod;
    public static boolean secondaryMethodFetched;
    public final int type;
    /**
     * The meaning depends on the constructor used. It stays null for the (int, boolean)
     * constructor.
     */
    public Object delegate;

    public CompanyRelations(int type) {
        this.type = type;
        switch (type) {
            case 16:
                Intrinsics.checkNotNullParameter(null, "requestHolderFactory");
                IntRange range = RangesKt.until(0, 0);
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
                IntIterator it = range.iterator();
                // the range is empty, so no element is ever taken here
                if (it.hasNext()) {
                    it.nextInt();
                    throw null;
                }
                this.delegate = new ArrayDeque<>(list);
                return;
            default:
                // Paths under this authority map to 1000 ("interactions") and 2000 ("facts"). Any
                // other path does not produce either code.
                UriMatcher uriMatcher = new UriMatcher(0);
                this.delegate = uriMatcher;
                uriMatcher.addURI("com.selratia.base.DATA_GATHERING", "interactions", 1000);
                uriMatcher.addURI("com.selratia.base.DATA_GATHERING", "facts", 2000);
        }
    }

    public CompanyRelations(EmptyMarker emptyMarker) {
        this.type = 3;
        Intrinsics.checkNotNullParameter(emptyMarker, "parentsRelationProvider");
        this.delegate = emptyMarker;
    }

    public CompanyRelations(u_2 u_2, androidx.window.layout.q_2 q_2) {
        this.type = 1;
        Intrinsics.checkNotNullParameter(u_2, "windowMetricsCalculator");
        this.delegate = q_2;
    }

    public CompanyRelations(MarkdownRenderers markdownRenderers) {
        this.type = 11;
        Intrinsics.checkNotNullParameter(markdownRenderers, "factory");
        this.delegate = markdownRenderers;
    }

    public CompanyRelations(Field field) {
        this.type = 13;
        field.getClass();
        this.delegate = field;
    }

    public CompanyRelations(Class[] customFieldAdapterClasses) {
        this.type = 8;
        this.delegate = ImmutableSet.copyOf(customFieldAdapterClasses);
    }

    public CompanyRelations(Context context) {
        this.type = 0;
        SignInStore store = SignInStore.of(context);
        this.delegate = store;
        store.getAccount();
        store.getOptions();
    }

    public CompanyRelations(IntentUpdateWatcher intentUpdateWatcher, SettingsStream settingsStream) {
        this.type = 22;
        this.delegate = intentUpdateWatcher;
    }

    public CompanyRelations(ViewGroup viewOverlay) {
        this.type = 20;
        this.delegate = viewOverlay.getOverlay();
    }

    /**
     * The bundle is copied, so later changes to the caller's bundle are not seen here.
     */
    public CompanyRelations(Bundle data) {
        this.type = 23;
        if (data == null)
            throw new NullPointerException("data");
        this.delegate = new Bundle(data);
    }

    public CompanyRelations(int type, Object delegate) {
        this.type = type;
        this.delegate = delegate;
    }

    public CompanyRelations(int type, boolean unused) {
        this.type = type;
    }

    public CompanyRelations(SyncJobScheduler syncJobScheduler) {
        this.type = 9;
        Intrinsics.checkNotNullParameter(syncJobScheduler, "baseJobScheduler");
        this.delegate = syncJobScheduler;
    }

    /**
     * Only the exact string "1" counts as set, under either the short "gcm.n." or the long
     * "gcm.notification." key.
     */
    public static boolean isFlagSet(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    public static void stripKeyPrefix(String stringValue) {
        if (stringValue.startsWith("gcm.n.")) stringValue.substring(6);
    }

    /**
     * The first call creates the single instance from the application context, so no activity is
     * retained. Contexts passed on later calls are ignored.
     */
    public static synchronized CompanyRelations getInstance(Context context) {
        Context appContext;
        synchronized (CompanyRelations.class) {
            appContext = context.getApplicationContext();
            if(instance == null) instance = new CompanyRelations(appContext);
        }
        return instance;
    }

    /**
     * Returns null, not an empty set, when no direct permissions are present.
     */
    public static Set resolveDirectPermissions(PermissionItemType permissionItemType, PermissionsMapValue permissionsMapValue) {
        Intrinsics.checkNotNullParameter(permissionItemType, "itemsType");
        DirectPermissionsValue directPermissionsValue = permissionsMapValue.directPermissions;
        if(directPermissionsValue == null) return null;
        return PermissionsHelper.filterUserIdsByActions(directPermissionsValue.getDirectPermissions(), permissionItemType, directPermissionsValue.getRequestedActions());
    }

    public void enqueueAttachmentFetch() {
        BackgroundJobType backgroundJobType = BackgroundJobType.ATTACHMENTS_FETCH;
        ExistingWorkPolicy existingWorkPolicy = ExistingWorkPolicy.REPLACE;
        Set emptySet = new LinkedHashSet();
        NetworkType networkType = NetworkType.CONNECTED;
        // REPLACE drops any already-queued attachment fetch for this job type in favour of the new
        // one. The work waits for a connected network.
        Intrinsics.checkNotNullParameter(networkType, "networkType");
        ((WorkScheduler)this.delegate).enqueueUniqueWork(backgroundJobType, existingWorkPolicy, new OneTimeWorkRequest(AttachmentFetcherWorker.class, null, new Constraints(networkType, false, false, false, false, -1L, -1L, Build.VERSION.SDK_INT >= 24 ? CollectionsKt.toSet(emptySet) : EmptySet.INSTANCE), null, null, null, 58));
    }

    /**
     * The delegate must be set before the pending operations run, so each one sees it.
     */
    public void setCallback(LifecycleDelegate lifecycleDelegate) {
        DeferredDelegateHolder holder = (DeferredDelegateHolder) this.delegate;
        holder.delegate = lifecycleDelegate;
        Iterator iterator = holder.pendingOperations.iterator();
        while (iterator.hasNext()) {
            PendingOperation operation = (PendingOperation) iterator.next();
            operation.execute();
        }

        // Clearing afterwards ensures no queued operation runs twice.
        holder.pendingOperations.clear();
        holder.pendingState = null;
    }

    /**
     * Keeps only "from" and keys starting with "google.c.a."; everything else is dropped.
     */
    public Bundle getFilteredBundle() {
        // Removals go to a copy while the keys of the original are iterated, so the iterated key
        // set is never modified.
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

    public void scheduleJob() {
        SyncJob job = SyncJobs.ANY_JOB;
        ((SyncJobScheduler) this.delegate).schedule(job);
    }

    /**
     * The store's own lock guards its preferences. apply() writes the cleared state
     * asynchronously.
     */
    public synchronized void clearPreferences() {
        SignInStore store = (SignInStore) this.delegate;
        ReentrantLock lock = store.lock;
        lock.lock();

        try {
            store.prefs.edit().clear().apply();
        } finally {
            lock.unlock();
        }

    }

    public void reserveEndViewTransition(View view, ViewGroup viewGroup) {
    }

    @Override
    public Object apply(Object input) {
        switch (this.type) {
            // Type 15 maps a setup error code to its message text, using the fragment's activity.
            case 15:
                SetupErrorCode errorCode = (SetupErrorCode) input;
                return IntegrationErrorText.getMessage(((IntegrationErrorDialogHandler) this.delegate).fragment.getActivity(),
                        errorCode
                );
            // Pairs each incoming throwable with the next value of a range. A zip ends when either
            // source ends, which bounds how many throwables pass through.
            default:
                Flowable throwableFlowable = (Flowable) input;
                Intrinsics.checkNotNullParameter(throwableFlowable, "throwableFlowable");
                int defaultBufferSize = Flowable.bufferSize();
                if ((long) 0 + (long) 2 > (long) Integer.MAX_VALUE) {
                    throw new IllegalArgumentException("Integer overflow");
                } else {
                    FlowableRange range = new FlowableRange(0, 3);
                    FunctionAdapter adapter = new FunctionAdapter(19, this);
                    io.reactivex.functions.Function zipper = Functions.toFunction(adapter);
                    Publisher[] sources = {range, throwableFlowable};
                    int bufferSize = Flowable.bufferSize();
                    ObjectHelper.verifyPositive(bufferSize, "bufferSize");
                    return new FlowableZip<>(sources, null, zipper, bufferSize, false);
                }
        }
    }

    @Override
    public Object forMultiple(UriRequest request) {
        // True when the request's model class is in the set built from the constructor's class
        // array.
        return ((ImmutableSet) this.delegate).contains(request.getModelClass());
    }

    @Override
    public Object call(Object... args) {
        switch (this.type) {
            case 25:
                // Types 25 to 27 take exactly 2, 3 or 4 arguments. Every other type takes 5, and a
                // wrong count throws.
                if (args.length != 2) {
                    throw new IllegalArgumentException("Func2 expecting 2 arguments.");
                } else {
                    return ((Func2)this.delegate).call((Object)args[0], (Object)args[1]);
                }
            case 26:
                if (args.length != 3) {
                    throw new IllegalArgumentException("Func3 expecting 3 arguments.");
                } else {
                    return ((Func3)this.delegate).call((Object)args[0], (Object)args[1],
                            (Object)args[2]
                    );
                }
            case 27:
                if (args.length != 4) {
                    throw new IllegalArgumentException("Func4 expecting 4 arguments.");
                } else {
                    return ((Func4)this.delegate).call((Object)args[0], (Object)args[1],
                            (Object)args[2], (Object)args[3]
                    );
                }
            default:
                if (args.length != 5) {
                    throw new IllegalArgumentException("Func5 expecting 5 arguments.");
                } else {
                    return ((Func5)this.delegate).call((Object)args[0], (Object)args[1],
                            (Object)args[2], (Object)args[3], (Object)args[4]
                    );
                }
        }
    }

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

    @Override
    public Object forSingle(ModelRegistry.SingleUriBuilder uri) {
        return false;
    }

    @Override
    public synchronized String formatDecimal(BigDecimal decimal) {
        return ((ShortNumberFormatter) this.delegate).format(decimal);
    }

    /**
     * A null choice or a null id gives null. Otherwise the id text round-trips through parse, e.g.
     * id 42 becomes "42" and then 42 again.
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

    @Override
    public Object construct() {
        Class instanceClass = (Class) this.delegate;
        try {
            Object created = com.google.gson.internal.UnsafeAllocator.INSTANCE.newInstance(instanceClass);
            return created;
        } catch (Exception e) {
            // Any creation failure is rethrown unchecked, with the target class in the message.
            throw new RuntimeException("Unable to create instance of " + instanceClass + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                    e
            );
        }
    }

    /**
     * Keeps the action mode view below the status bar and maintains a status guard view behind it.
     * When the guard is in use and action mode does not overlay, the top inset is reported as 0 so
     * content is not inset a second time.
     */
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        int originalTop = insets.getTopInset();
        CompatDelegate compatDelegate = (CompatDelegate) this.delegate;
        Objects.requireNonNull(compatDelegate);
        int newTop = insets.getTopInset();
        boolean showStatusGuard = false;
        boolean layoutParamsChanged = false;
        if (compatDelegate.actionModeView != null && compatDelegate.actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) compatDelegate.actionModeView.getLayoutParams();
            if (compatDelegate.actionModeView.isShown()) {
                // Both rects are allocated lazily together and reused on every later pass.
                if (compatDelegate.insetsRect == null) {
                    compatDelegate.insetsRect = new Rect();
                    compatDelegate.localInsetsRect = new Rect();
                }

                Rect insetsRect = compatDelegate.insetsRect;
                Rect localInsetsRect = compatDelegate.localInsetsRect;
                insetsRect.set(insets.getLeftInset(), insets.getTopInset(), insets.getRightInset(), insets.getBottomInset());
                ViewGroup subDecor = compatDelegate.subDecor;
                Method method = y0_2.a;
                if (method != null) {
                    try {
                        method.invoke(subDecor, insetsRect, localInsetsRect);
                    } catch (Exception ignored) {
                        // a failed reflective call leaves the rects as they are
                    }
                }
                int top = insetsRect.top;
                int left = insetsRect.left;
                int right = insetsRect.right;
                WindowInsetsWrapper rootInsets = ViewCompatHelper.getRootWindowInsets(compatDelegate.subDecor);
                int rootLeft = rootInsets == null ? 0 : rootInsets.getLeftInset();
                int rootRight = rootInsets == null ? 0 : rootInsets.getRightInset();
                // The layout params are reassigned only when a margin actually differs, which
                // avoids a needless relayout.
                if (marginLayoutParams.topMargin == top && marginLayoutParams.leftMargin == left && marginLayoutParams.rightMargin == right) {
                    layoutParamsChanged = false;
                } else {
                    marginLayoutParams.topMargin = top;
                    marginLayoutParams.leftMargin = left;
                    marginLayoutParams.rightMargin = right;
                    layoutParamsChanged = true;
                }

                Context context = compatDelegate.context;
                // The guard is created once, on the first pass with a positive top inset. Later
                // passes only resize it, so a top of 0 keeps any existing guard but hides it
                // below.
                if (top > 0 && compatDelegate.statusGuard == null) {
                    compatDelegate.statusGuard = new View(context);
                    compatDelegate.statusGuard.setVisibility(View.GONE);
                    FrameLayout.LayoutParams guardParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                    guardParams.leftMargin = rootLeft;
                    guardParams.rightMargin = rootRight;
                    compatDelegate.subDecor.addView(compatDelegate.statusGuard, -1, guardParams);
                } else if (compatDelegate.statusGuard != null) {
                    ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) compatDelegate.statusGuard.getLayoutParams();
                    if (guardParams.height != marginLayoutParams.topMargin || guardParams.leftMargin != rootLeft || guardParams.rightMargin != rootRight) {
                        guardParams.height = marginLayoutParams.topMargin;
                        guardParams.leftMargin = rootLeft;
                        guardParams.rightMargin = rootRight;
                        compatDelegate.statusGuard.setLayoutParams(guardParams);
                    }
                }

                boolean hasStatusGuard = false;
                if (compatDelegate.statusGuard != null) {
                    hasStatusGuard = true;
                }

                // The colour is chosen only while the guard is not yet visible, so it is not
                // repainted on every insets pass.
                if (hasStatusGuard && compatDelegate.statusGuard.getVisibility() != View.VISIBLE) {
                    View statusGuard = compatDelegate.statusGuard;
                    int sdkInt = Build.VERSION.SDK_INT;
                    // light status bar flag picks the light guard color
                    statusGuard.setBackgroundColor((ViewCompatHelper.Api.getWindowSystemUiVisibility(compatDelegate.statusGuard) & 8192) != 0 ? ColorResolver.resolve(context, com.selratia.base.R.color.abc_decor_view_status_guard_light) : ColorResolver.resolve(context, com.selratia.base.R.color.abc_decor_view_status_guard));
                }

                // With an overlaying action mode the content keeps the full top inset. Otherwise
                // the guard already covers that band, so the inset is consumed.
                if (!compatDelegate.overlayActionMode && hasStatusGuard) {
                    newTop = 0;
                }
                showStatusGuard = hasStatusGuard;
            } else if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = 0;
                layoutParamsChanged = true;
            } else {
                layoutParamsChanged = false;
            }

            if (layoutParamsChanged) {
                compatDelegate.actionModeView.setLayoutParams(marginLayoutParams);
            }
        }

        // This runs even when there is no action mode view, so the guard is then always hidden.
        if (compatDelegate.statusGuard != null) {
            compatDelegate.statusGuard.setVisibility(showStatusGuard ? View.VISIBLE : View.GONE);
        }

        // The insets are rebuilt only when the top value changed. Left, right and bottom are
        // always passed through unchanged.
        if (originalTop != newTop) {
            insets = insets.replaceInsets(insets.getLeftInset(), newTop, insets.getRightInset(), insets.getBottomInset());
        }

        return ViewCompatHelper.applyWindowInsets(view, insets);
    }

    @Override
    public Object forItem(ModelRegistry.EntityUriBuilder uriBuilder) {
        return ((ImmutableSet) this.delegate).contains(uriBuilder.modelClass);
    }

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
     * Only the direct entries of the pictures directory are handed to FileUtils.delete. The
     * directory itself stays.
     */
    public void clearExternalPictures() {
        File picturesDir = ((FileDirectory) this.delegate).context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable, and listFiles
        // returns null on an I/O error. Either case deletes nothing.
        if (picturesDir != null) {
            File[] files = picturesDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    Intrinsics.checkNotNull(file);
                    FileUtils.delete(file);
                }
            }
        }

    }

    /**
     * The formatter is obtained through getValue() on each call.
     */
    public Spanned renderMarkdown(String markdown) {
        Intrinsics.checkNotNullParameter(markdown, "markdown");
        Markwon formatter = (Markwon) ((MarkdownRenderers) this.delegate).fullMarkdown.getValue();
        Intrinsics.checkNotNullExpressionValue(formatter, "<get-format>(...)");
        return formatter.toMarkdown(markdown);
    }

    /**
     * This and formatDecimal synchronize on this instance, so the shared formatter is never used
     * by two threads at once.
     */
    public synchronized String formatNumber(long number) {
        ShortNumberFormatter formatter;
        formatter = (ShortNumberFormatter) this.delegate;
        formatter.getClass();
        return formatter.format(BigDecimal.valueOf(number));
    }

    /**
     * True for "1" or "true" in any letter case. A missing key or any other text gives false.
     */
    public boolean getBoolean(String key) {
        String value = this.getBundleString(key);
        return !"1".equals(value) && !Boolean.parseBoolean(value) ? false : true;
    }

    /**
     * A missing, empty or non-integer value gives null, e.g. "12" becomes 12 while "1.5" becomes
     * null.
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
     * A missing, empty or malformed value gives null rather than throwing.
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

    public void setVisibility(int visibility) {
        ((View) this.delegate).setVisibility(visibility);
    }

    /**
     * Expects exactly three entries: a colour string and two integers. For example ["#FF0000",
     * 100, 200] gives {-65536, 100, 200}. Any invalid form gives null.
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

                // Color.parseColor throws IllegalArgumentException for unparseable text, and that
                // is caught below.
                int color = Color.parseColor(lightSettings.optString(0));
                if (color == -16777216) {
                    throw new IllegalArgumentException("Transparent color is invalid");
                }

                result[0] = color;
                // optInt yields 0 for a missing or non-numeric entry.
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

    public String toString() {
        switch (this.type) {
            case 13:
                return ((Field) this.delegate).toString();
        }
        return super.toString();
    }

    /**
     * Reads key + "_loc_args". Each entry becomes a string, e.g. ["a", 3] becomes {"a", "3"}.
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

    public String getLocalizationKey(String key) {
        return this.getBundleString(key.concat("_loc_key"));
    }

    /**
     * Literal text under the key wins. Otherwise the string resource named by key + "_loc_key" is
     * used, formatted with the matching "_loc_args" when present.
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
                // getIdentifier returns 0 when no such string resource exists.
                int identifier = resources.getIdentifier(localizationKey, "string", packageName);
                if (identifier == 0) {
                    stripKeyPrefix(key.concat("_loc_key"));
                    return null;
                } else {
                    Object[] args = this.getLocalizationArgs(key);
                    if (args == null) {
                        return resources.getString(identifier);
                    } else {
                        // Too few arguments for the resource's format gives null instead of
                        // throwing.
                        try {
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
     * The key exactly as given is preferred when present.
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
     * Keeps the ids of entries allowed every requested action. An empty action set keeps every
     * entry, and the source map's iteration order is preserved.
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
                        continue entryLoop;
                    }
                }
            }

            filtered.put(entry.getKey(), entry.getValue());
        }

        return filtered.keySet();
    }

    /**
     * At least two timings are required. Non-numeric entries become 0, e.g. [0, 200, "x"] gives
     * {0, 200, 0}.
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
