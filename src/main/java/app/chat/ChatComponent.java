/*
 * Holds the chat feature's collaborators in public final fields so the chat mappers and handlers
 * can reach them. The repository feeds the details loader, store carries the Gson instance and
 * disk cache used to save loaded details, and errorReporter and analytics receive failure reports
 * and tracking events.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;
import analytics.Analytics;
import app.crashreport.SettingsStore;
import app.reactive.DataSourceProvider;
import com.selratia.base.util.CursorReader;

public final class ChatComponent {

    public final DataSourceProvider api;
    public final ChatApiComponents repository;
    public final SettingsStore errorReporter;
    public final ChatDetailsCache store;
    public final Analytics analytics;

    public ChatComponent(DataSourceProvider api,
                         ChatApiComponents repository,
                         SettingsStore errorReporter,
                         ChatRepository cursorReader,
                         ChatDetailsCache chatDetailsModule,
                         Analytics analytics) {
        super();
        // Only analytics is checked for null here; the other arguments are stored as given.
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.api = api;
        this.repository = repository;
        this.errorReporter = errorReporter;
        this.store = chatDetailsModule;
        this.analytics = analytics;
    }
}
