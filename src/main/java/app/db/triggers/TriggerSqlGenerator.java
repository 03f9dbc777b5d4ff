/*
 * Visits the parts of a query and records an UPDATE statement for each join that links a class in
 * the primary list to a class in the secondary list. Each statement is stored in the shared
 * statements multimap under the secondary TriggerKey. updateClause builds the common UPDATE, SET
 * and WHERE text, and each visit method appends its own conditions; visitJoin records nothing.
 */
package app.db.triggers;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import app.engage.DispatchingFunction;

import java.util.Map;
import java.util.Set;

import model.ModelMetadata;

import query.observe.JoinClause;
import query.observe.JoinOn;
import query.observe.PolymorphicJoin;
import query.observe.ReferenceJoin;
import query.observe.Selection;
import query.observe.Visitor;

public final class TriggerSqlGenerator implements Visitor {
	public final TriggerConfig owner;
	public final ImmutableMap<Class<?>, TriggerKey> otherByClass;
	public final ImmutableMap<Class<?>, TriggerKey> entityByClass;
	public final ImmutableMap<Class<?>, String> names;
	/**
	 * Supplied by the caller and filled in place. Because it is a HashMultimap, identical SQL
	 * under the same key is kept only once.
	 */
	public final HashMultimap<TriggerKey, String> statements;

	public TriggerSqlGenerator(TriggerConfig owner, ImmutableMap<Class<?>, String> names, HashMultimap<TriggerKey, String> statements) {
		super();
		this.owner = owner;
		this.names = names;
		this.statements = statements;

		// Maps.uniqueIndex throws IllegalArgumentException when two keys in one list convert to
		// the same class, so each list may hold only one key per class.
		entityByClass = Maps.uniqueIndex(owner.secondary, owner.converter);
		otherByClass = Maps.uniqueIndex(owner.primary, owner.converter);
	}

	@Override
	public final void visitJoin(JoinClause clause) {}

	@Override
	public final void visitSelection(Selection clause) {
		TriggerKey other = otherByClass.get(clause.table.getModelClass());
		TriggerKey entity = entityByClass.get(clause.table.getModelClass());

		// SQL is recorded only when the selected table's class appears in both lists.
		if (entity != null && other != null) {
			String sql = updateClause(other, entity)
					.append(" AND ").append(clause.value).append("=").append("old.").append(clause.columnName)
					.toString();
			statements.put(entity, sql);
		}
	}

	@Override
	public final void visitPolymorphic(PolymorphicJoin join) {
		TriggerKey other = otherByClass.get(join.table.getModelClass());
		if (other != null) {
			ImmutableMap<String, ? extends ModelMetadata> values = join.values;

			// Converts each target metadata with a new converter; the resulting set is compared
			// with the secondary classes just below.
			Set expected = FluentIterable.from(values.values())
					.transform(new DispatchingFunction(15))
					.toSet();

			final ImmutableMap<Class<?>, TriggerKey> relationshipEntityByClass = entityByClass;
			int matchedVolume = Sets.intersection(expected, relationshipEntityByClass.keySet())
					.size();

			// When every target matches, one statement is written per type-name entry, each also
			// filtering on the type column; for example, entry "post" adds AND
			// <resourceType>='post'. No match records nothing, and a partial match throws.
			if (matchedVolume == expected.size()) {
				for (Map.Entry<String, ? extends ModelMetadata> entry : values.entrySet()) {
					TriggerKey entity = relationshipEntityByClass.get(entry.getValue().getModelClass());
					String sql = updateClause(other, entity)
							.append(" AND ").append(join.resourceId).append("=").append("old.").append(join.columnName)
							.append(" AND ").append(join.resourceType).append("='").append(entry.getKey()).append("'")
							.toString();
					statements.put(entity, sql);
				}
			} else if (matchedVolume > 0) {
				throw new IllegalArgumentException("Partially satisfied polymorphic relationship");
			}
		}
	}

	@Override
	public final void visitReference(ReferenceJoin join) {
		TriggerKey other = otherByClass.get(join.referenceTable.getModelClass());
		// Unlike visitOn, the primary key is looked up by the referenced table and the secondary
		// key by the joining table.
		TriggerKey entity = entityByClass.get(join.table.getModelClass());

		if (entity != null && other != null) {
			String sql = updateClause(other, entity)
					.append(" AND ").append(join.value).append("=").append("old.").append(join.columnName)
					.toString();
			statements.put(entity, sql);
		}
	}

	@Override
	public final void visitOn(JoinOn join) {
		TriggerKey other = otherByClass.get(join.table.getModelClass());
		TriggerKey entity = entityByClass.get(join.referenceTable.getModelClass());

		if (entity != null && other != null) {
			String sql = updateClause(other, entity)
					.append(" AND ").append(join.value).append("=").append("old.").append(join.columnName)
					.toString();
			statements.put(entity, sql);
		}
	}

	// Builds the shared "UPDATE <table> SET ... WHERE ..." part of a trigger statement.
	public final StringBuilder updateClause(TriggerKey trigger, TriggerKey joinTable) {
		// Example: a trigger key named "a" whose type maps to "t" in names, with a join key named
		// "b", gives " UPDATE t SET a=new.b WHERE a=old.b". Callers then append further AND
		// conditions.
		return new StringBuilder(" UPDATE ").append(names.get(trigger.type))
				.append(" SET ").append(trigger.name).append("=new.")
				.append(joinTable.name)
				.append(" WHERE ").append(trigger.name).append("=old.")
				.append(joinTable.name);
	}
}
