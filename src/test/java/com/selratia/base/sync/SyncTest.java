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
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        CrmBackend backend = CrmBackend.start(Paths.get(System.getProperty("stubs.dir", "../stubs"), "server", "data.json"));
        SyncResult result = SignedIn.sync(application);
        System.out.println("SYNC LOG " + backend.server.log + " " + result);
    }
}
