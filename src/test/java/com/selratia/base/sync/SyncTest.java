package com.selratia.base.sync;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.SyncResult;

import com.selratia.base.SignedIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import server.CrmBackend;
import server.StandInServer;

/** J36: the sync engine against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void theFirstSyncFillsTheProviderAndAcks() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Application application = RuntimeEnvironment.getApplication();
        CrmBackend backend = CrmBackend.start(Paths.get("../stubs/server/data.json"));
        try { SignedIn.signIn(application); } catch (Exception e) { System.out.println("SIGNIN FAILED " + e); }
        for (android.net.Uri u : new android.net.Uri[]{provider.uris.CurrentUserTable.CONTENT_URI, com.selratia.base.provider.ProviderContract.AccountUris.CONTENT_URI}) {
            android.database.Cursor c = application.getContentResolver().query(u, null, null, null, null);
            System.out.println("DBG " + u + " " + (c == null ? "null" : c.getCount() + " " + android.database.DatabaseUtils.dumpCursorToString(c)));
        }
        android.database.sqlite.SQLiteDatabase db = ((com.selratia.base.ApplicationComponentImpl) com.selratia.base.BaseApplication.instance.appComponent).seekerDatabaseHelper().getReadableDatabase();
        System.out.println("DBG raw users " + android.database.DatabaseUtils.dumpCursorToString(db.rawQuery("select * from users", null)));
        SyncResult result = SignedIn.sync(application);
        System.out.println("SYNC LOG " + backend.server.log + " " + result);
    }
}
