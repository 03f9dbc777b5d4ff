/*
 * Two-argument function over a SharedPreferences and a key, chosen by kind, with two shared
 * instances. WEEK_START_READER (kind 0) reads the stored name of a ReportPeriod, defaulting to
 * "WEEK", and converts it with valueOf. NO_OP_WRITER (kind 1) only checks its arguments for null
 * and returns Unit.
 */
package app.today.widget;

import android.content.SharedPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import ui.dispatch.ReportPeriod;

public final class PreferenceReader extends Lambda implements Function2 {
    public static final PreferenceReader WEEK_START_READER;
    public static final PreferenceReader NO_OP_WRITER;
    public final int kind;

    /**
     * functionArity goes to Lambda; both static instances pass 2 to match invoke's two arguments.
     */
    public PreferenceReader(int functionArity, int readerKind) {
        super(functionArity);
        this.kind = readerKind;
    }

    static {
        PreferenceReader noOpWriter = new PreferenceReader(2, 1);
        NO_OP_WRITER = noOpWriter;
        WEEK_START_READER = new PreferenceReader(2, 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                SharedPreferences preferences = (SharedPreferences) obj;
                String key = (String) obj2;
                Intrinsics.checkNotNullParameter(preferences, "preferences");
                Intrinsics.checkNotNullParameter(key, "key");
                // A stored string that names no ReportPeriod constant makes valueOf throw
                // IllegalArgumentException.
                String storedPeriod = preferences.getString(key, "WEEK");
                Intrinsics.checkNotNull(storedPeriod);
                return ReportPeriod.valueOf(storedPeriod);
            default:
                SharedPreferences sharedPreferences = (SharedPreferences) obj;
                Intrinsics.checkNotNullParameter(sharedPreferences, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter((String) obj2, "<anonymous parameter 1>");
                return Unit.INSTANCE;
        }
    }
}
