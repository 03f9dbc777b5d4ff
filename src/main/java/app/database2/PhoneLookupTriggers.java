/*
 * Defines SQLite trigger statements as string constants and collects them into one set on each
 * instance. The instance also holds a schema, a model collection and a sync configuration passed
 * in by the constructor. The triggers keep dependent tables in step with the tables they watch.
 * Phone lookup rows are removed when their source row is deleted, id and version changes are
 * copied into the rows that refer to them, unreferenced uploads with negative ids are deleted, and
 * each deal keeps at most one product order without a booking id. Several constants splice in
 * enum-derived source types or event names when the class loads.
 */
package app.database2;

import kotlin.collections.SetsKt;
import com.selratia.base.notifications.NotificationType;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.provider.phonelookup.PhoneLookupSource;

import app.sync.SyncAwarenessConfiguration;
import query.observe.ModelCollection;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

import kotlin.text.StringsKt;

public final class PhoneLookupTriggers {

    /**
     * Deleting a contact removes the lookup rows of both contact phone source types whose
     * source_local_id equals the deleted row's local _id, not its id column. trimIndent strips the
     * shared indentation and the blank first and last lines.
     */
    public static final String CONTACT_HARD_DELETE_TRIGGER = StringsKt.trimIndent(" \n      CREATE TRIGGER contacts_hard_delete \n"
            + "      AFTER DELETE ON contacts \n"
            + "      BEGIN\n"
            + "        DELETE FROM phone_number_lookup   \n"
            + "        WHERE source_type \n"
            + "        IN ('" + PhoneLookupSource.CONTACT_MOBILE.sourceType() + "', '" + PhoneLookupSource.CONTACT_PHONE.sourceType() + "')    \n"
            + "        AND source_local_id = old._id; \n"
            + "      END;\n"
            + "    ");

    /**
     * Follows the same pattern for contact_data rows, matching the two lead contact data source
     * types.
     */
    public static final String CONTACT_DATA_HARD_DELETE_TRIGGER = StringsKt.trimIndent("\n      CREATE TRIGGER contact_data_hard_delete \n"
            + "      AFTER DELETE ON contact_data \n"
            + "      BEGIN\n"
            + "        DELETE FROM phone_number_lookup   \n"
            + "        WHERE source_type \n"
            + "        IN ('" + PhoneLookupSource.LEAD_CONTACT_DATA_MOBILE.sourceType() + "', '" + PhoneLookupSource.LEAD_CONTACT_DATA_PHONE.sourceType() + "')\n"
            + "        AND source_local_id = old._id; \n"
            + "      END;\n"
            + "    ");

    /**
     * Each of the three custom field value triggers clears the lookup rows of a single source type
     * that are tied to the deleted value row.
     */
    public static final String LEAD_CUSTOM_FIELDS_VALUES_HARD_DELETE_TRIGGER = StringsKt.trimIndent("\n      CREATE TRIGGER lead_custom_fields_values_hard_delete \n"
            + "      AFTER DELETE ON lead_custom_field_values \n"
            + "      BEGIN\n"
            + "        DELETE FROM phone_number_lookup\n"
            + "        WHERE source_type = '" + PhoneLookupSource.LEAD_CUSTOM_FIELD.sourceType() + "'\n"
            + "        AND source_local_id = old._id; \n"
            + "      END;\n"
            + "    ");

    public static final String CUSTOM_FIELDS_VALUES_HARD_DELETE_TRIGGER = StringsKt.trimIndent("\n      CREATE TRIGGER custom_fields_values_hard_delete \n"
            + "      AFTER DELETE ON custom_fields_values\n"
            + "      BEGIN\n"
            + "        DELETE FROM phone_number_lookup\n"
            + "        WHERE source_type = '" + PhoneLookupSource.CONTACT_CUSTOM_FIELD.sourceType() + "'\n"
            + "        AND source_local_id = old._id;\n"
            + "      END;\n"
            + "    ");

    public static final String COMMON_CUSTOM_FIELD_VALUES_HARD_DELETE_TRIGGER = StringsKt.trimIndent("\n      CREATE TRIGGER common_custom_field_values_hard_delete \n"
            + "      AFTER DELETE ON common_custom_field_values \n"
            + "      BEGIN\n"
            + "        DELETE FROM phone_number_lookup\n"
            + "        WHERE source_type='" + PhoneLookupSource.CONTACT_COMMON_CUSTOM_FIELD.sourceType() + "'\n"
            + "        AND source_local_id=old._id; \n"
            + "      END;\n"
            + "    ");

    /**
     * Fires only when the deleted attachment has a negative id. It then deletes every upload with
     * a negative id that no attachment still references, not just the deleted attachment's upload.
     * The LEFT JOIN combined with upload_id IS NULL is what picks out the unreferenced uploads.
     */
    public static final String ATTACHMENT_LOCAL_DELETE_TRIGGER = "CREATE TRIGGER attachment_local_delete \n"
            + "AFTER DELETE ON attachments \n"
            + "WHEN old.id<0 \n"
            + "BEGIN \n"
            + "  DELETE FROM uploads \n"
            + "  WHERE _id \n"
            + "  IN (\n"
            + "    SELECT uploads._id \n"
            + "    FROM uploads \n"
            + "    LEFT JOIN attachments ON attachments.upload_id=uploads.id \n"
            + "    WHERE uploads.id<0 \n"
            + "    AND attachments.upload_id IS NULL\n"
            + "  );\n"
            + "END;";


    /**
     * Moves products from the old id and version pair to the new pair. For example, a template row
     * that changes from id -5, version 2 to id 40, version 2 moves products holding (-5, 2) to
     * (40, 2). Products on other versions of the template stay as they are.
     */
    public static final String PRODUCT_UPDATE_TEMPLATE_ID_AND_VERSION_TRIGGER = "CREATE TRIGGER product_update_template_id_and_version \n"
            + "AFTER UPDATE OF id,version ON product_templates \n"
            + "WHEN new.id<>old.id \n"
            + "OR new.version<>old.version \n"
            + "BEGIN\n"
            + "  UPDATE products\n"
            + "  SET product_template_version=new.version, product_template_id=new.id\n"
            + "  WHERE product_template_version=old.version\n"
            + "  AND product_template_id=old.id; \n"
            + "END;";

    /**
     * Copies an id change on one template row to every other row that still has the old id, so all
     * versions of a template keep sharing one id. The WHEN guard keeps updates that leave the id
     * unchanged from firing it.
     */
    public static final String PRODUCT_TEMPLATE_UPDATE_ID_IN_ALL_VERSIONS_TRIGGER = "CREATE TRIGGER product_template_update_id_in_all_versions \n"
            + "AFTER UPDATE OF id ON product_templates \n"
            + "WHEN new.id<>old.id \n"
            + "BEGIN\n"
            + "  UPDATE product_templates\n"
            + "  SET id=new.id\n"
            + "  WHERE id=old.id; \n"
            + "END;";

    /**
     * When an appointment's id changes, its reminder notifications follow it. The event filter
     * leaves alone notifications for other kinds of objects that share the old numeric id.
     */
    public static final String APPOINTMENT_SERVER_ID_UPDATE_TRIGGER = StringsKt.trimIndent("\n      CREATE TRIGGER trigger_notification_appointment_server_id_update \n"
            + "      AFTER UPDATE OF id ON appointments \n"
            + "      WHEN new.id<>old.id \n"
            + "      BEGIN\n"
            + "        UPDATE notifications_v2\n"
            + "        SET related_object_id=new.id\n"
            + "        WHERE related_object_id=old.id\n"
            + "        AND event='" + NotificationType.APPOINTMENT_REMINDER.getEventName() + "';\n"
            + "      END;\n"
            + "    ");

    public static final String TASK_SERVER_ID_UPDATE_TRIGGER = StringsKt.trimIndent("\n      CREATE TRIGGER trigger_notification_task_server_id_update \n"
            + "      AFTER UPDATE OF id ON tasks \n"
            + "      WHEN new.id<>old.id \n"
            + "      BEGIN\n"
            + "        UPDATE notifications_v2\n"
            + "        SET related_object_id=new.id\n"
            + "        WHERE related_object_id=old.id\n"
            + "        AND event='" + NotificationType.TASK_REMINDER.getEventName() + "';\n"
            + "      END;\n"
            + "    ");

    /**
     * Keeps one order without a booking id per deal. For example, deal 7 has order _id 3, id 10
     * with no booking. Inserting _id 4, id 11 with no booking first moves products on order 10 or
     * 11 to order 11, then deletes _id 3. The update must run before the delete, because the
     * subquery finds the old order's id only while that row still exists.
     */
    public static final String PRODUCTS_ORDER_BOOKING_ID_UNIQUE_AFTER_INSERT_TRIGGER = "CREATE TRIGGER products_order_booking_id_unique_after_insert\n"
            + "AFTER INSERT ON product_orders \n"
            + "WHEN new.booking_id IS NULL\n"
            + "BEGIN \n"
            + "  UPDATE products\n"
            + "  SET products_order_id=new.id\n"
            + "  WHERE products_order_id IN (\n"
            + "    SELECT id \n"
            + "    FROM product_orders \n"
            + "    WHERE deal_id=new.deal_id \n"
            + "    AND booking_id IS NULL\n"
            + "  );\n"
            + "  DELETE FROM product_orders\n"
            + "  WHERE _id<> new._id \n"
            + "  AND deal_id=new.deal_id \n"
            + "  AND booking_id IS NULL; \n"
            + "END";

    /**
     * Applies the same merge when an existing order loses its booking id. Setting an already null
     * booking id to null again does not fire it, because old.booking_id must be non-null.
     */
    public static final String PRODUCTS_ORDER_BOOKING_ID_UNIQUE_AFTER_UPDATE_TRIGGER = "CREATE TRIGGER products_order_booking_id_unique_after_update \n"
            + "AFTER UPDATE\n"
            + "OF booking_id ON product_orders \n"
            + "WHEN new.booking_id IS NULL \n"
            + "AND old.booking_id IS NOT NULL \n"
            + "BEGIN\n"
            + "  UPDATE products\n"
            + "  SET products_order_id=new.id\n"
            + "  WHERE products_order_id IN (\n"
            + "    SELECT id \n"
            + "    FROM product_orders\n"
            + "    WHERE deal_id=new.deal_id \n"
            + "    AND booking_id IS NULL\n"
            + "  );\n"
            + "  DELETE FROM product_orders\n"
            + "  WHERE _id<> new._id \n"
            + "  AND deal_id=new.deal_id\n"
            + "  AND booking_id IS NULL; \n"
            + "END";

    /**
     * Applies only to contacts with a negative id. Relations that name the deleted contact as
     * parent company have that link set to NULL instead of being deleted. It fires on the same
     * delete as the contact lookup trigger.
     */
    public static final String LOCAL_CONTACT_HARD_DELETE_TRIGGER = "CREATE TRIGGER local_contact_hard_delete \n"
            + "AFTER DELETE ON contacts \n"
            + "WHEN old.id<0 \n"
            + "BEGIN\n"
            + "  UPDATE parent_company_relations\n"
            + "  SET parent_company_id=NULL\n"
            + "  WHERE parent_company_id=old.id; \n"
            + "END";

    public final DatabaseSchema schemas;
    public final SyncAwarenessConfiguration helper;
    public final ModelCollection<ProviderTables.ProviderTable> databaseProvider;
    /**
     * Kotlin's setOf keeps insertion order, so iterating the set yields the triggers in the listed
     * order. All thirteen strings differ, so none collapses.
     */
    public final Set<String> triggers = SetsKt.setOf(
            CONTACT_HARD_DELETE_TRIGGER,
            CONTACT_DATA_HARD_DELETE_TRIGGER,
            LEAD_CUSTOM_FIELDS_VALUES_HARD_DELETE_TRIGGER,
            CUSTOM_FIELDS_VALUES_HARD_DELETE_TRIGGER,
            COMMON_CUSTOM_FIELD_VALUES_HARD_DELETE_TRIGGER,
            ATTACHMENT_LOCAL_DELETE_TRIGGER,
            PRODUCT_UPDATE_TEMPLATE_ID_AND_VERSION_TRIGGER,
            PRODUCT_TEMPLATE_UPDATE_ID_IN_ALL_VERSIONS_TRIGGER,
            APPOINTMENT_SERVER_ID_UPDATE_TRIGGER,
            TASK_SERVER_ID_UPDATE_TRIGGER,
            PRODUCTS_ORDER_BOOKING_ID_UNIQUE_AFTER_INSERT_TRIGGER,
            PRODUCTS_ORDER_BOOKING_ID_UNIQUE_AFTER_UPDATE_TRIGGER,
            LOCAL_CONTACT_HARD_DELETE_TRIGGER
    );

    /**
     * Only the schema argument is null-checked. The model collection and sync configuration are
     * stored even when they are null.
     */
    public PhoneLookupTriggers(DatabaseSchema schemasProvider, ModelCollection<ProviderTables.ProviderTable> modelCollection, SyncAwarenessConfiguration syncAwarenessConfiguration) {
        Intrinsics.checkNotNullParameter(schemasProvider, "schemasProvider");
        this.schemas = schemasProvider;
        databaseProvider = modelCollection;
        helper = syncAwarenessConfiguration;
    }
}
