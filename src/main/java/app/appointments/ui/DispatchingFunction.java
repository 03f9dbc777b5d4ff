/*
 * Converts inputs for several callers in one Function. The mode given at construction chooses the
 * conversion, and the activity serves as Context for queries, strings and views. Mode 0 turns an
 * optional calendar integration into the list of its calendars. Mode 1 rekeys a multimap of
 * calendars from integration ids to the integration objects read through a query. Mode 2 builds an
 * input field for a custom field according to its type. Every other mode turns a phone number
 * label into its text. Modes 0 and 1 run their queries synchronously inside apply.
 */
package app.appointments.ui;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.contactfields.AddressField;
import app.contactfields.BooleanField;
import app.contactfields.CustomField;
import app.contactfields.DateField;
import app.contactfields.SpinnerField;
import app.customfields.CustomFieldType;
import com.selratia.base.api.model.CalendarsIntegration;
import com.selratia.base.api.model.Calendar;
import com.selratia.base.provider.PhoneNumberLabel;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.google.common.base.Function;
import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Multimap;
import cursors.SafeCursor;
import cursors.SortOrder;
import mapping.CursorMappers;
import microorm.CursorMapper;
import org.chalup.microorm.MicroOrm;
import app.onboarding.MultiCallback;
import optional.Absent;
import optional.Optional;
import optional.PresentOptional;
import provider.ModelRegistry;
import provider.UriRequest;
import query.QueryBuilder;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Set;

public final class DispatchingFunction implements Function {
    /**
     * Selects the branch in apply; any value other than 0, 1 and 2 falls to the phone label
     * branch.
     */
    public final int mode;
    public final FragmentActivity activity;

    public DispatchingFunction(FragmentActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object apply(Object input) {
        FragmentActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                Optional optional = (Optional) input;
                AbstractCollection collection;
                // An absent integration yields a new empty ArrayList without querying.
                if (optional.isPresent()) {
                    long integrationId = ((CalendarsIntegration) optional.get()).localId;
                    Uri integrationsUri = ProviderContract.CalendarIntegrations.CONTENT_URI;
                    ModelRegistry registry = ProviderTables.modelRegistry;
                    // The calendars URI is built as a child of the integration's own URI, which is
                    // parsed back into a UriRequest for childOf.
                    Uri integrationUri = registry.builderFor(CalendarsIntegration.class).withId(integrationId).build();
                    ModelRegistry.EntityUriBuilder calendarsBuilder = registry.builderFor(Calendar.class);
                    UriRequest uriRequest = registry.parse(integrationUri);
                    Uri calendarsUri = calendarsBuilder.childOf(uriRequest).build();
                    SafeCursor cursor = new QueryBuilder(calendarsUri).query(activity);
                    // The mapper is made once from the cursor and the shared MicroOrm, then reused
                    // for every row.
                    CursorMapper mapper = CursorMappers.mapperFor(com.selratia.base.util.ModelRegistry.adapters, Calendar.class, cursor);
                    FluentIterable calendars;
                    try {
                        ArrayList list = new ArrayList<>();
                        // moveToPosition returns false past the last row, which ends the loop; an
                        // empty cursor gives an empty list.
                        for (int i = 0; cursor.moveToPosition(i); i++) {
                            list.add(mapper.fill(cursor, mapper.newInstance()));
                        }
                        calendars = FluentIterable.from(list);
                    } finally {
                        // The cursor is closed even if mapping a row throws.
                        cursor.close();
                    }
                    // toList copies the calendars into an immutable list.
                    collection = calendars.toList();
                } else {
                    collection = new ArrayList<>();
                }
                return collection;
            }
            case 1: {
                Multimap calendarsByIntegration = (Multimap) input;
                Uri uri = ProviderContract.CalendarIntegrations.CONTENT_URI;
                SafeCursor cursor = new QueryBuilder(uri).query(activity);
                SortOrder sortOrder = new SortOrder("id", 2);
                MicroOrm microOrm = com.selratia.base.util.ModelRegistry.adapters;
                // Reads all integrations and groups them by their "id" column into a multimap from
                // id to integration rows.
                LinkedListMultimap integrationsById = cursor.groupBy(sortOrder, new MultiCallback(microOrm, CalendarsIntegration.class));
                com.google.common.collect.Multimap builder = LinkedListMultimap.create();
                // Example: for input keys 4 and 9, where only 4 has an integration row, the result
                // has one key, integration 4, with all of 4's calendars, and 9's calendars are
                // dropped. Keys keep the input's iteration order, and with several rows for one id
                // the first is used.
                for (Long integrationId : (Set<Long>) calendarsByIntegration.keySet()) {
                    if (integrationsById.containsKey(integrationId)) {
                        CalendarsIntegration calendarsIntegration = (CalendarsIntegration) integrationsById.get(integrationId).iterator().next();
                        builder.putAll(calendarsIntegration, calendarsByIntegration.get(integrationId));
                    }
                }
                return builder;
            }
            case 2: {
                CustomField customField = (CustomField) input;
                String str = customField.type;
                Optional optional2 = Absent.INSTANCE;
                try {
                    // fromTypeName throws IllegalArgumentException for an unknown type name. The
                    // catch leaves the optional absent, so the method returns null.
                    optional2 = new PresentOptional<>(CustomFieldType.Companion.fromTypeName(str));
                } catch (IllegalArgumentException unused) {
                }
                if (optional2.isPresent()) {
                    // Each text-like type gets an AddressField with its own int argument, DATE and
                    // DATETIME share DateField, ADDRESS uses the two-argument AddressField, and
                    // any other type returns null.
                    switch ((CustomFieldType) optional2.get()) {
                        case TEXT:
                            return new AddressField(activity, customField, 131073);
                        case STRING:
                            return new AddressField(activity, customField, 1);
                        case NUMBER:
                            return new AddressField(activity, customField, 2);
                        case PHONE:
                            return new AddressField(activity, customField, 3);
                        case URL:
                            return new AddressField(activity, customField, 17);
                        case EMAIL:
                            return new AddressField(activity, customField, 33);
                        case BOOLEAN:
                            return new BooleanField(activity, customField);
                        case DATE:
                        case DATETIME:
                            return new DateField(activity, customField);
                        case ADDRESS:
                            return new AddressField(activity, customField);
                        case LIST:
                            return new SpinnerField(activity, customField);
                        default:
                            break;
                    }
                }
                return null;
            }
            default:
                // Treats the input as a PhoneNumberLabel and returns the string for its label
                // resource.
                return activity.getString(((PhoneNumberLabel) input).getLabelResId());
        }
    }
}
