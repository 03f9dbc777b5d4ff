/*
 * Holds what the primary-currency call needs: the remote settings store, a content resolver, and a
 * connectivity monitor. The action function checks the monitor first and answers NO_NETWORK when
 * offline. Only the monitor is null-checked on construction.
 */
package app.currency2;

import kotlin.jvm.internal.Intrinsics;
import android.content.ContentResolver;

import com.selratia.base.util.ConnectivityMonitor;

public final class CurrencySyncSource implements CurrencyComponent {
    public final CurrencyChangeRemote settingsStore;
    public final ContentResolver contentResolver;
    public final ConnectivityMonitor networkInfoProvider;

    public CurrencySyncSource(CurrencyChangeRemote settingsStore, ContentResolver contentResolver, ConnectivityMonitor networkInfoProvider) {
        Intrinsics.checkNotNullParameter(networkInfoProvider, "networkInfoProvider");
        this.settingsStore = settingsStore;
        this.contentResolver = contentResolver;
        this.networkInfoProvider = networkInfoProvider;
    }
}
