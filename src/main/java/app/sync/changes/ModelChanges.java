/*
 * Holds the created, updated and deleted change loaders of one sync payload, which Gson reads and
 * writes under the keys created, updated and deleted. Per-type queries go straight to the matching
 * loader's getEntries. The filtered variants run those lists through Guava FluentIterable, first
 * with NotIgnored or WithoutErrors and then with EntityOf, which unwraps each AbstractSyncEntry.
 * Whole-payload views combine the three loaders in created, updated, deleted order: errors into
 * lists, toMultimap results into a merged set multimap or a ChangeMaps snapshot, and entry sizes
 * into counts and emptiness checks.
 */
package app.sync.changes;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.Arrays;

import com.google.gson.annotations.SerializedName;

public final class ModelChanges {
    @SerializedName("created")
    private CreatedChangeLoader created = new CreatedChangeLoader();
    @SerializedName("updated")
    private UpdatedChangeLoader updated = new UpdatedChangeLoader();
    @SerializedName("deleted")
    private DeletedChangeLoader deleted;

    /**
     * The three arguments replace the field defaults as given, and nothing checks them for null. A
     * null loader therefore shows up later as a NullPointerException in whichever method reads
     * that loader.
     */
    public ModelChanges(CreatedChangeLoader createdChangeLoader, UpdatedChangeLoader updatedChangeLoader, DeletedChangeLoader deletedChangeLoader) {
        this.deleted = new DeletedChangeLoader();
        this.created = createdChangeLoader;
        this.updated = updatedChangeLoader;
        this.deleted = deletedChangeLoader;
    }

    public final ArrayList createdEntities(String type) {
        return this.created.getEntries(type);
    }

    /**
     * Skips entries whose ignored flag is set, then unwraps the rest to their entity. Example: for
     * three created "deal" entries with the second one ignored, the result holds the first and
     * third entities, in that order.
     */
    public final ImmutableList createdValues(final String type) {
        return FluentIterable.from(this.created.getEntries(type)).filter(new NotIgnored()).transform(new EntityOf()).toList();
    }

    /**
     * Concatenates the errors from created, updated and deleted, in that order. A consumer that
     * relies on position will see that order.
     */
    public final ImmutableList changeMaps() {
        ImmutableList.Builder builder = new ImmutableList.Builder<>();
        builder.addAll(this.created.errors);
        builder.addAll(this.updated.errors);
        builder.addAll(this.deleted.errors);
        return builder.build();
    }

    public final ArrayList deletedEntities(String type) {
        return this.deleted.getEntries(type);
    }

    /**
     * Merges the three toMultimap results into one ImmutableSetMultimap. Set semantics drop
     * repeated key and value pairs, so the same "deal" to X pair from both created and updated
     * appears once. The result also no longer shows which loader a change came from.
     */
    public final ImmutableSetMultimap allChanges() {
        ImmutableSetMultimap.Builder builder = new ImmutableSetMultimap.Builder<>();
        builder.putAll(this.created.toMultimap());
        builder.putAll(this.updated.toMultimap());
        builder.putAll(this.deleted.toMultimap());
        return builder.build();
    }

    /**
     * Collects errors in the same created, updated, deleted order that changeMaps uses.
     */
    public final ImmutableList changeKeys() {
        ImmutableList.Builder builder = new ImmutableList.Builder<>();
        builder.addAll(this.created.errors);
        builder.addAll(this.updated.errors);
        builder.addAll(this.deleted.errors);
        return builder.build();
    }

    /**
     * Unlike allChanges, this keeps created, updated and deleted in separate multimaps. Duplicate
     * pairs are therefore kept, and each change stays tied to its kind.
     */
    public final ChangeMaps snapshot() {
        return new ChangeMaps(this.created.toMultimap(), this.updated.toMultimap(), this.deleted.toMultimap());
    }

    public final ArrayList updatedEntities(String type) {
        return this.updated.getEntries(type);
    }

    /**
     * Does the same for updated entries that createdValues does for created ones, with the
     * same filter and mapping.
     */
    public final ImmutableList updatedValues(final String type) {
        return FluentIterable.from(this.updated.getEntries(type)).filter(new NotIgnored()).transform(new EntityOf()).toList();
    }

    /**
     * Filters on hasProblem instead of ignored. An entry that is ignored but has no problem is
     * therefore included here, even though createdValues would leave it out.
     */
    public final ImmutableList getCreatedModelsWithoutErrors(String type) {
        return FluentIterable.from(this.created.getEntries(type)).filter(new WithoutErrors()).transform(new EntityOf()).toList();
    }

    public final ImmutableList getUpdatedModelsWithoutErrors(String type) {
        return FluentIterable.from(this.updated.getEntries(type)).filter(new WithoutErrors()).transform(new EntityOf()).toList();
    }

    /**
     * Each predicate and function below casts its input to AbstractSyncEntry, so any other element
     * type throws ClassCastException during iteration.
     */
    public static final class NotIgnored implements Predicate<Object> {
        @Override
        public final boolean apply(Object entry) {
            return !((AbstractSyncEntry) entry).ignored;
        }
    }

    public static final class WithoutErrors implements Predicate<Object> {
        @Override
        public final boolean apply(Object entry) {
            return !((AbstractSyncEntry) entry).hasProblem;
        }
    }

    public static final class EntityOf implements Function<Object, Object> {
        @Override
        public final Object apply(Object entry) {
            return ((AbstractSyncEntry) entry).entity;
        }
    }

    /**
     * True as soon as any one of the three loaders has its dirty flag set.
     */
    public final boolean isDirty() {
        return this.created.dirty || this.updated.dirty || this.deleted.dirty;
    }

    /**
     * False only when all three entry collections are empty; a single change of any kind makes it
     * true.
     */
    public final boolean hasChanges() {
        return (this.created.entries.isEmpty() && this.updated.entries.isEmpty() && this.deleted.entries.isEmpty()) ? false : true;
    }

    /**
     * Adds the three entry sizes. For example, 2 created, 1 updated and 0 deleted gives 3.
     */
    public final int totalCount() {
        return this.deleted.entries.size() + this.updated.entries.size() + this.created.entries.size();
    }

    /**
     * Compares per-kind sizes, not contents. Counts of 1/0/2 against 1/0/2 match even if the
     * entries differ, while 2/1/0 against 1/2/0 does not match although both totals are 3. A null
     * argument throws NullPointerException.
     */
    public final boolean sameCountsAs(ModelChanges modelChanges) {
        return this.created.entries.size() == modelChanges.created.entries.size() && this.updated.entries.size() == modelChanges.updated.entries.size() && this.deleted.entries.size() == modelChanges.deleted.entries.size();
    }

    /**
     * Mutable slots that each loader fills in through attachTo. UpdatedChangeLoader, for example,
     * stores itself in updated.
     */
    public static final class ChangesBuilder {
        public CreatedChangeLoader created;
        public UpdatedChangeLoader updated;
        public DeletedChangeLoader deleted;
    }

    public static final class ChangeMaps {
        @SerializedName("created")
        public final Multimap<String, Object> created;
        @SerializedName("updated")
        public final Multimap<String, Object> updated;
        @SerializedName("deleted")
        public final Multimap<String, Object> deleted;

        /**
         * Starts with three empty LinkedListMultimaps, so a default snapshot is empty but never
         * null.
         */
        public ChangeMaps() {
            this(LinkedListMultimap.create(), LinkedListMultimap.create(), LinkedListMultimap.create());
        }

        public ChangeMaps(LinkedListMultimap created, LinkedListMultimap updated, LinkedListMultimap deleted) {
            this.created = created;
            this.updated = updated;
            this.deleted = deleted;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Requires the exact ChangeMaps class and compares all three multimaps by value.
            if (obj == null || ChangeMaps.class != obj.getClass()) {
                return false;
            }
            ChangeMaps changeMaps = (ChangeMaps) obj;
            return this.created.equals(changeMaps.created) && this.deleted.equals(changeMaps.deleted) && this.updated.equals(changeMaps.updated);
        }

        @Override
        public final int hashCode() {
            // Hashes the same three fields that equals compares, so equal snapshots get equal hash
            // codes.
            return Arrays.hashCode(new Object[]{this.created, this.updated, this.deleted});
        }
    }
}
