/*
 * Builds the complete set of index keys the database should have. A RelationshipVisitor walks the
 * provider's model collection and adds keys to a hash set. Keys covering only a lone "id" or "_id"
 * column are then dropped. What remains is joined with SyncTables.indexes and the fixed
 * indexDefinitions list. Keys that IndexKey's equality treats as equal appear once in the result.
 */
package app.database2;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.collections.SetsKt;
import app.schema.IndexKey;
import app.schema.RelationshipVisitor;
import app.schema.Separators;

import com.selratia.base.provider.ProviderTables;

import app.sync.SyncTables;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import com.google.common.base.Joiner;

import query.observe.ModelCollection;


public final class ColumnCollector {
    /**
     * Fixed keys added last to every result of collectIndexedColumns. Unlike the visited keys they
     * skip the id filters, so a key here on a lone "id" column would still be returned.
     */
    public static final Set<IndexKey> indexDefinitions = SetsKt.setOf(
            new IndexKey("phone_number_lookup", "national_phone_number", "country_code"),
            new IndexKey("seeker_relations", "seekable_id", "seekable_type"),
            new IndexKey("seeker_relations", "score"),
            new IndexKey("appointment_invitations", "appointment_id", "invitable_id", "invitable_type"),
            new IndexKey("notes", "created_at"),
            new IndexKey("calls", "timestamp"),
            new IndexKey("tasks", "done_at"),
            new IndexKey("tasks", "done"),
            new IndexKey("attachments", "created_at"),
            new IndexKey("appointments", "originally_created_at"),
            new IndexKey("appointments", "start_at"),
            new IndexKey("accounts", "created_at"),
            new IndexKey("contacts", "created_at"),
            new IndexKey("deals", "created_at"),
            new IndexKey("deal_stage_changes", "created_at"),
            new IndexKey("leads", "created_at"),
            new IndexKey("lead_status_changes", "created_at"),
            new IndexKey("leads", "local_status_change_at"),
            new IndexKey("users", "created_at"),
            new IndexKey("calls", "checksum"),
            new IndexKey("outgoing_messages", "checksum"),
            new IndexKey("incoming_messages", "checksum"),
            new IndexKey("notifications_v2", "seen", "dismissed"),
            new IndexKey("notifications_v2", "seen", "show_as_notification"),
            new IndexKey("custom_fields_values", "subject_id", "custom_field_id"),
            new IndexKey("deal_custom_fields_values", "subject_id", "custom_field_id"),
            new IndexKey("lead_custom_field_values", "subject_id", "custom_field_id"),
            new IndexKey("validation_rules_configuration", "entity_type"),
            new IndexKey("sync_post_backoff", "entry_table", "entry_local_id"),
            new IndexKey("sync_post_backoff", "next_sync_at")
    );

    /**
     * Model collection walked on each call to collectIndexedColumns; the constructor stores the
     * reference it is given.
     */
    public final ModelCollection<ProviderTables.ProviderTable> databaseProvider;

    public ColumnCollector(ModelCollection<ProviderTables.ProviderTable> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    /**
     * The cast works because Kotlin's Set.plus returns a LinkedHashSet. Insertion order is
     * therefore kept: filtered visited keys first, then sync keys, then indexDefinitions, with an
     * already present key not added again.
     */
    public final LinkedHashSet collectIndexedColumns() {
        Joiner joiner = Separators.COMMA_SPLITTER;
        HashSet hashSet = new HashSet();
        // The visitor fills hashSet, so visited keys come out in no defined order before the later
        // groups are appended.
        this.databaseProvider.accept(new RelationshipVisitor(0, hashSet));

        // Skip indexes that only cover a single primary key column
        ArrayList withoutId = new ArrayList();
        // The match ignores case and needs exactly one column: ["id"] or ["ID"] is dropped, while
        // ["id", "score"] is kept because its length is 2.
        for (Object indexKey : hashSet) {
            String[] columns = ((IndexKey) indexKey).columns;
            if (columns.length == 1 && columns[0].equalsIgnoreCase("id")) {
                continue;
            }
            withoutId.add(indexKey);
        }
        // Second pass with the same rule for the local "_id" column, applied only to keys that
        // survived the "id" pass.
        ArrayList withoutLocalId = new ArrayList();
        for (Object indexKey : withoutId) {
            String[] columns = ((IndexKey) indexKey).columns;
            if (columns.length == 1 && columns[0].equalsIgnoreCase("_id")) {
                continue;
            }
            withoutLocalId.add(indexKey);
        }

        // Each call returns a fresh set, so callers may change it without touching
        // indexDefinitions.
        return (LinkedHashSet) SetsKt.plus(SetsKt.plus(CollectionsKt.toSet(withoutLocalId), (Iterable) SyncTables.indexes), indexDefinitions);

    }
}
