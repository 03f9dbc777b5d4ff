/*
 * An ApiDescriptor client and ServiceConnection with no service behind it. It needs neither Play
 * services nor sign-in, and it reports no scopes, no features, no disconnect message, a minimum
 * APK version of 0 and an empty sign-in intent. Sign-out, dump and remote-service fetches do
 * nothing. connect, disconnect, isConnected, isConnecting, getEndpointPackage and both
 * ServiceConnection callbacks throw NullPointerException instead of returning.
 */
package app.gms.errors;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.deals.stages.ServiceAdapter;
import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

public final class NoOpClient implements rm.ApiDescriptor.Client, ServiceConnection {

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // throw null raises a NullPointerException, so any binding made through this connection
        // fails at once.
        throw null;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        throw null;
    }

    @Override
    public final void dump(String prefix, PrintWriter writer) {
    }

    @Override
    public final void fetchRemoteService(com.google.android.gms.common.internal.IAccountAccessor signInClient, Set<Scope> scopes) {
    }

    @Override
    public final boolean requiresPlayServices() {
        return false;
    }

    @Override
    public final void disconnectWithReason(String reason) {
        // Thread.currentThread() does not affect the outcome; this method always ends in a
        // NullPointerException.
        Thread.currentThread();
        throw null;
    }

    @Override
    public final void connect(com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks connectionProgressReportCallbacks) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final Intent getSignInIntent() {
        return new Intent();
    }

    @Override
    public final String getEndpointPackage() {
        // checkNotNull(null) throws NullPointerException here, so the next line is never reached.
        Preconditions.checkNotNull(null);
        throw null;
    }

    @Override
    public final boolean isConnected() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final void onSignOut(ServiceAdapter baseGmsClient) {

    }


    @Override
    public final String getLastDisconnectMessage() {
        return null;
    }


    @Override
    public final Feature[] getAvailableFeatures() {
        // Returns a new zero-length array, so a caller iterating over it does nothing.
        return new Feature[0];
    }


    @Override
    public final int getMinApkVersion() {
        return 0;
    }


    @Override
    public final boolean providesSignIn() {
        return false;
    }


    @Override
    public final boolean isConnecting() {
        Thread.currentThread();
        throw null;
    }


    @Override
    public final boolean requiresSignIn() {
        return false;
    }


    @Override
    public final Set<Scope> getScopes() {
        // An immutable empty set; adding to it throws UnsupportedOperationException.
        return Collections.emptySet();
    }


    @Override
    public final void disconnect() {
        Thread.currentThread();
        throw null;
    }
}
