package app.dispatch2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.emails.setup.EmailProfileSetupRepository;

/**
 * Either records the next request time for a transport context in the database, or marks an email
 * setup attempt as a connection error.
 */
public final class TransportContextUpdater implements io.reactivex.functions.Action, fm.i_2.a_2 {

    public final Object owner;

    public final long nextRequestMs;

    public TransportContextUpdater(long nextRequestMs, yl.j_2 transportContext) {
        this.nextRequestMs = nextRequestMs;
        this.owner = transportContext;
    }

    public TransportContextUpdater(EmailProfileSetupRepository emailProfileSetupRepository, long nextRequestMs) {
        this.owner = emailProfileSetupRepository;
        this.nextRequestMs = nextRequestMs;
    }

    @Override
    public Object apply(Object input) {
        SQLiteDatabase database = (SQLiteDatabase) input;
        ContentValues contentValues = new ContentValues();
        contentValues.put("next_request_ms", Long.valueOf(this.nextRequestMs));
        yl.j_2 transportContext = (yl.j_2) this.owner;
        String priority = String.valueOf(im.a_2.a(transportContext.c));
        String backendName = transportContext.a;
        // Upsert: when no row matches backend and priority, one is inserted with the same
        // next_request_ms.
        if (database.update("transport_contexts", contentValues, "backend_name = ? and priority = ?", new String[]{backendName, priority}) < 1) {
            contentValues.put("backend_name", backendName);
            contentValues.put("priority", Integer.valueOf(im.a_2.a(transportContext.c)));
            database.insert("transport_contexts", null, contentValues);
            return null;
        }
        return null;
    }

    @Override
    public void run() {
        EmailProfileSetupRepository emailProfileSetupRepository = (EmailProfileSetupRepository) this.owner;
        Intrinsics.checkNotNullParameter(emailProfileSetupRepository, "this$0");
        // Here nextRequestMs holds the setup request id passed to updateAttemptResult.
        emailProfileSetupRepository.updateAttemptResult(this.nextRequestMs, null, CollectionsKt.listOf(SetupErrorCode.CONNECTION_ERROR.getCode()));
    }
}
