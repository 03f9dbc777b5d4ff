package com.selratia.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start: Robolectric creates the application the manifest names (BaseApplication), then this
 * opens the launcher (or the screen named by -Dstart.screen, on -Dstart.uri), follows the screens it hands on to,
 * prints the texts of the visible views and saves a PNG of the last screen under target/start/.
 * Given -Dstart.subdomain, -Dstart.email and -Dstart.password (and -Dstart.data, a data file), it first
 * starts the stand-ins and signs in through the app's screens (SignedIn), then lets the first sync run.
 * The classes are the project's own, found by name, so this compiles before the start path does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /** How many hand-overs (a screen that starts another one and finishes) are followed. */
    private static final int MAX_HOPS = 3;
    /** How long the visible texts stay the same before the screen counts as loaded, and the most that is waited. */
    private static final long SETTLED_MILLIS = 3_000;
    private static final long SETTLE_MILLIS = 60_000;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StringBuilder out = new StringBuilder("application: " + application.getClass().getName() + "\n");
        String screen = System.getProperty("start.screen");
        Intent intent = screen == null || screen.isEmpty() ? launcherIntent(application)
                : new Intent().setClassName(application, screen);
        String uri = System.getProperty("start.uri", ""); // the record or list a screen opens on, as the app hands it
        if (!uri.isEmpty()) {
            intent.setAction(Intent.ACTION_VIEW).setData(android.net.Uri.parse(uri));
        }
        installProviders(application);
        String subdomain = System.getProperty("start.subdomain");
        Activity activity;
        if (subdomain != null && !subdomain.isEmpty()) {
            // Signs in through the app's screens against the stand-ins, lets the first sync run, then
            // stays on the screen the sign-in ends on (the home screen) or opens -Dstart.screen.
            String data = System.getProperty("start.data", "");
            SignedIn.startStandIns(data.isEmpty() ? new File(new File(System.getProperty("standin.keystore")).getParentFile(), "data.json")
                    : new File(data), subdomain, System.getProperty("start.email"), System.getProperty("start.password"));
            activity = SignedIn.throughScreens(application, subdomain, System.getProperty("start.email"), System.getProperty("start.password"));
            out.append("signed in: ").append(android.accounts.AccountManager.get(application).getAccountsByType("com.pipejump").length == 1).append('\n');
            if (android.accounts.AccountManager.get(application).getAccountsByType("com.pipejump").length == 1) {
                try {
                    out.append("sync: ").append(SignedIn.sync(application)).append('\n');
                } catch (RuntimeException e) {
                    out.append("sync failed: ").append(e).append('\n');
                }
                if (screen != null && !screen.isEmpty()) {
                    activity = launch(intent);
                }
            }
        } else {
            activity = launch(intent);
        }
        out.append("screen: ").append(activity.getClass().getName()).append('\n');
        for (int hop = 0; hop < MAX_HOPS && activity.isFinishing(); hop++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = launch(next);
            out.append("screen: ").append(activity.getClass().getName()).append('\n');
        }
        settle(activity);
        for (String text : visibleTexts(activity.getWindow().getDecorView())) {
            out.append("  ").append(text).append('\n');
        }
        File dir = new File("target/start");
        dir.mkdirs();
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        savePng(activity.getWindow().getDecorView(), png);
        out.append("png: ").append(png.getAbsolutePath()).append('\n');
        Files.write(new File(dir, "screen.txt").toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        System.out.print(out);
    }

    /**
     * Creates each provider that the manifest declares, as the phone does when the app's process starts
     * (Robolectric creates them only when first asked for; libraries such as Picasso read theirs at once).
     */
    public static void installProviders(Application application) throws IOException {
        PackageInfo info;
        try {
            info = application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IOException(e);
        }
        for (ProviderInfo provider : info.providers) {
            try {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(provider.name + " is not in the build", e);
            }
        }
    }

    /** The MAIN/LAUNCHER activity the manifest declares for this package. */
    public static Intent launcherIntent(Application application) {
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("the manifest declares no MAIN/LAUNCHER activity");
        }
        return intent;
    }

    private static final List<ActivityController<? extends Activity>> launched = new ArrayList<>();

    /** Creates, starts and resumes the activity the intent names, and runs what it posted. */
    public static Activity launch(Intent intent) {
        ComponentName component = intent.getComponent();
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(component.getClassName() + " is not in the build", e);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /**
     * Ends the screens launched since the last end, as the end of a run's process does: a test method is a run of its
     * own, but the app's process-wide streams and caches stay in the JVM, and a screen left started gets their values.
     */
    public static void endRun() {
        for (ActivityController<? extends Activity> controller : launched) {
            controller.pause().stop().destroy();
        }
        launched.clear();
    }

    /**
     * Runs the main looper, where the screen's loaders deliver, until the visible texts have stayed the same for
     * SETTLED_MILLIS, or for SETTLE_MILLIS at most.
     */
    static void settle(Activity activity) throws InterruptedException {
        long now = System.currentTimeMillis();
        long end = now + SETTLE_MILLIS;
        long unchangedSince = now;
        List<String> texts = visibleTexts(activity.getWindow().getDecorView());
        while (now < end && now - unchangedSince < SETTLED_MILLIS) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            List<String> next = visibleTexts(activity.getWindow().getDecorView());
            now = System.currentTimeMillis();
            if (!next.equals(texts)) {
                texts = next;
                unchangedSince = now;
            }
        }
    }

    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (((TextView) view).getHint() != null) {
                texts.add("[" + ((TextView) view).getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    static void savePng(View view, File file) throws IOException {
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
