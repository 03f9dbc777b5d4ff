/*
 * Declares the getters through which the deal edit screen receives its shared services and
 * platform objects. These include the Android ContentResolver, Context and SharedPreferences, a
 * clock, JSON handling, and reactive scheduling and data-source types. It holds no logic of its
 * own; an implementation supplies every object.
 */
package velrafen;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.GatheringReporter;
import app.reactive.RxSchedulers;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;

import com.selratia.base.util.Clock;
import com.selratia.base.util.PipelineProvider;
import com.selratia.base.util.SessionPreferences;
import com.google.gson.Gson;

import com.google.firebase.perf.FirebasePerformance;
import org.chalup.microorm.MicroOrm;

public interface VelraFenDependencies {
    GatheringReporter getCurrentUser();

    SessionPreferences getSettings();

    ContentResolver getContentResolver();

    DataSourceProvider getTaskRepository();

    ContentChangeSource getContactRepository();

    RxSchedulers getDealRepository();

    Clock getClock();

    Context getContext();

    FirebasePerformance getEventBus();

    SharedPreferences getPreferences();

    MicroOrm getLocationProvider();

    Gson getGson();

    PipelineProvider getStringProvider();
}
