package app.sync.changes;

import agenda.ItemPredicate;
import app.content.sources.SwitchFunction;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.Arrays;

import com.google.gson.annotations.SerializedName;

/**
 * Groups the created, updated and deleted change sets of one sync pass. Each field is serialized
 * under the key named in its annotation, so renaming a field does not change the wire format.
 */
public final class ModelChanges {
    @SerializedName("created")
    private CreatedChangeLoader created = new CreatedChangeLoader();
    @SerializedName("updated")
    private UpdatedChangeLoader updated = new UpdatedChangeLoader();
    @SerializedName("deleted")
    private DeletedChangeLoader deleted;

    /**
     * The constructor replaces all three field defaults. Arguments are stored without a null
     * check, so a null loader causes a failure later, on first use.
     */
    public ModelChanges(CreatedChangeLoader createdChangeLoader, UpdatedChangeLoader updatedChangeLoader, DeletedChangeLoader deletedChangeLoader) {
        // This assignment is overwritten three lines below by the deleted loader argument.
        this.deleted = new DeletedChangeLoader();
        this.created = createdChangeLoader;
        this.updated = updatedChangeLoader;
        this.deleted = deletedChangeLoader;
    }

    public final ArrayList createdEntities(String type) {
        return this.created.getEntries(type);
    }

    /**
     * Builds its result from the created entries of the given type, passing them through a filter
     * and then a mapping step before the final collect call.
     */
    public final ImmutableList createdValues(final String type) {
        return FluentIterable.from(this.created.getEntries(type)).filter(new ItemPredicate(19)).transform(new SwitchFunction(22)).toList();
    }

    /**
     * Concatenates the maps from created, updated and deleted, in that order. A consumer that
     * relies on position will see that order.
     */
    public final ImmutableList changeMaps() {
        ImmutableList.Builder builder = new ImmutableList.Builder<>();
        builder.h(this.created.maps);
        builder.h(this.updated.maps);
        builder.h(this.deleted.maps);
        return builder.build();
    }

    public final ArrayList deletedEntities(String type) {
        return this.deleted.getEntries(type);
    }

    /**
     * Merges the three multimaps in created, updated, deleted order. If the same key appears in
     * more than one set, it ends up holding values from each.
     */
    public final ImmutableSetMultimap allChanges() {
        ImmutableSetMultimap.Builder builder = new ImmutableSetMultimap.Builder<>();
        builder.i(this.created.toMultimap());
        builder.i(this.updated.toMultimap());
        builder.i(this.deleted.toMultimap());
        return builder.build();
    }

    /**
     * Collects keys in the same created, updated, deleted order that changeMaps uses.
     */
    public final ImmutableList changeKeys() {
        ImmutableList.Builder builder = new ImmutableList.Builder<>();
        builder.h(this.created.keys);
        builder.h(this.updated.keys);
        builder.h(this.deleted.keys);
        return builder.build();
    }

    /**
     * Each toMultimap call is a separate snapshot taken at the moment of the call. Later changes
     * to the loaders are not reflected in the returned maps.
     */
    public final ChangeMaps snapshot() {
        return new ChangeMaps(this.created.toMultimap(), this.updated.toMultimap(), this.deleted.toMultimap());
    }

    public final ArrayList updatedEntities(String type) {
        return this.updated.getEntries(type);
    }

    /**
     * Does the same for updated entries that createdValues does for created ones, but with
     * different filter and mapping selectors.
     */
    public final ImmutableList updatedValues(final String type) {
        return FluentIterable.from(this.updated.getEntries(type)).filter(new ItemPredicate(18)).transform(new SwitchFunction(21)).toList();
    }

    /**
     * Dirty flags are separate from entry counts. A set can be dirty while empty, so isDirty and
     * hasChanges can disagree.
     */
    public final boolean isDirty() {
        return this.created.dirty || this.updated.dirty || this.deleted.dirty;
    }

    /**
     * Returns false only when all three entry collections are empty.
     */
    public final boolean hasChanges() {
        return (this.created.entries.isEmpty() && this.updated.entries.isEmpty() && this.deleted.entries.isEmpty()) ? false : true;
    }

    /**
     * Adds the three entry counts with plain int arithmetic. For example, 2 deleted, 3 updated and
     * 5 created give 10.
     */
    public final int totalCount() {
        return this.deleted.entries.r + this.updated.entries.r + this.created.entries.r;
    }

    /**
     * Compares only the three counts, not the entries. Two different change sets of the same sizes
     * count as the same.
     */
    public final boolean sameCountsAs(ModelChanges modelChanges) {
        return this.created.entries.r == modelChanges.created.entries.r && this.updated.entries.r == modelChanges.updated.entries.r && this.deleted.entries.r == modelChanges.deleted.entries.r;
    }

    /**
     * Mutable holder that each loader fills through attachTo, so each loader sets only its own
     * slot.
     */
    public static final class ChangesBuilder {
        public CreatedChangeLoader created;
        public UpdatedChangeLoader updated;
        public DeletedChangeLoader deleted;
    }

    /**
     * Immutable snapshot of the three multimaps, keyed by type name. It is serialized under the
     * same keys that ModelChanges uses.
     */
    public static final class ChangeMaps {
        @SerializedName("created")
        public final Multimap<String, Object> created;
        @SerializedName("updated")
        public final Multimap<String, Object> updated;
        @SerializedName("deleted")
        public final Multimap<String, Object> deleted;

        /**
         * Builds a snapshot with an empty multimap for each set.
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
            // Uses an exact class check rather than instanceof, so a subclass never equals this
            // class. This keeps equals symmetric.
            if (obj == null || ChangeMaps.class != obj.getClass()) {
                return false;
            }
            ChangeMaps changeMaps = (ChangeMaps) obj;
            // The order of comparison does not matter. hashCode uses the same three fields, which
            // keeps it consistent with equals.
            return this.created.equals(changeMaps.created) && this.deleted.equals(changeMaps.deleted) && this.updated.equals(changeMaps.updated);
        }

        @Override
        public final int hashCode() {
            return Arrays.hashCode(new Object[]{this.created, this.updated, this.deleted});
        }
    }
}
