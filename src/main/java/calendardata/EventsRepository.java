package calendardata;

import android.content.ContentResolver;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import com.selratia.base.util.DateFormatter;
import com.selratia.base.util.HasId;
import org.chalup.microorm.MicroOrm;

/**
 * The calendar events of the current user, read through the content resolver.
 */
public final class EventsRepository {
    public final MicroOrm microOrm;
    public final DataSourceProvider schedulers;
    public final ContentResolver contentResolver;
    public final ContentChangeSource contentChanges;
    public final HasId userIdProvider;
    public final DateFormatter dateFormatter;
    public final EventsParser eventsParser;

    public EventsRepository(MicroOrm microOrm, DataSourceProvider schedulers, ContentResolver contentResolver, ContentChangeSource contentChanges, HasId userIdProvider, DateFormatter dateFormatter, EventsParser eventsParser) {
        this.microOrm = microOrm;
        this.schedulers = schedulers;
        this.contentResolver = contentResolver;
        this.contentChanges = contentChanges;
        this.userIdProvider = userIdProvider;
        this.dateFormatter = dateFormatter;
        this.eventsParser = eventsParser;
    }
}
