/*
 * Answers a permission query tree with a single batched call. The instance resolve collects the
 * tree's leaf checks and passes them to the executor, together with an EngageStepFunction built
 * from the leaves, this resolver and the tree. The static resolve then evaluates the tree
 * bottom-up against a map from each leaf check to its id set.
 */
package com.selratia.base.permissions.inverse;

import kotlin.collections.MapsKt;
import com.selratia.base.engage.EngageStepFunction;
import io.reactivex.Single;
import com.selratia.base.util.SetUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class PermissionQueryResolver {

   public final PermissionQueryExecutor source;


   public PermissionQueryResolver(PermissionQueryExecutor source) {
      this.source = source;
   }

   // Runs the leaf checks of a query tree and folds their ids into the tree's result.
   public final Single resolve(PermissionQuery query) {
      List leaves = collectLeaves(query);
      return source.queryPermissions(leaves, new EngageStepFunction(leaves, this, query, 4));
   }

   // Flattens a query tree into the list of its leaf permission checks.
   public static List collectLeaves(PermissionQuery query) {
      // Walks depth first, left to right, and keeps duplicates: Union(Query(a),
      // Intersection(Query(b), Query(a))) gives [a, b, a]. A node of any other subtype adds
      // nothing.
      ArrayList result = new ArrayList<>();
      if (query instanceof PermissionQuery.Intersection) {
         Iterable queries = ((PermissionQuery.Intersection)query).queries;
         ArrayList leaves = new ArrayList<>();
         for (PermissionQuery child : (Iterable<PermissionQuery>)queries) {
            CollectionsKt.addAll(leaves, (Iterable)collectLeaves(child));
         }

         CollectionsKt.addAll(result, leaves);
      } else if (query instanceof PermissionQuery.Union) {
         Iterable queries = ((PermissionQuery.Union)query).queries;
         ArrayList leaves = new ArrayList<>();
         for (PermissionQuery child : (Iterable<PermissionQuery>)queries) {
            CollectionsKt.addAll(leaves, (Iterable)collectLeaves(child));
         }

         CollectionsKt.addAll(result, leaves);
      } else if (query instanceof PermissionQuery.Query) {
         result.add(((PermissionQuery.Query)query).params);
      }

      return CollectionsKt.toList(result);
   }

   // The owner resolver's name for collectLeaves.
   public static List flatten(PermissionQuery.Intersection query) {
      return collectLeaves(query);
   }

   // Evaluates a query tree against the ids returned for each leaf check.
   public static Set resolve(PermissionQuery query, Map queryResults) {
      Set resolved;
      if (query instanceof PermissionQuery.Intersection) {
         Iterable queries = ((PermissionQuery.Intersection)query).queries;
         ArrayList childSets = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(queries, 10));
         for (PermissionQuery child : (Iterable<PermissionQuery>)queries) {
            // Each child resolves before the parent combines them, so nesting is evaluated
            // bottom-up.
            childSets.add(resolve(child, queryResults));
         }

         resolved = SetUtils.intersectSets(childSets);
      } else if (query instanceof PermissionQuery.Union) {
         Iterable queries = ((PermissionQuery.Union)query).queries;
         ArrayList ids = new ArrayList<>();
         for (PermissionQuery child : (Iterable<PermissionQuery>)queries) {
            CollectionsKt.addAll(ids, resolve(child, queryResults));
         }

         // Ids shared between children collapse here: {1, 2} and {2, 3} give {1, 2, 3}.
         resolved = CollectionsKt.toSet(ids);
      } else {
         if (!(query instanceof PermissionQuery.Query)) {
            throw new NoWhenBranchMatchedException();
         }

         // MapsKt.getValue throws NoSuchElementException when the leaf has no entry, so the map
         // must cover every collected leaf.
         resolved = (Set)MapsKt.getValue(queryResults, ((PermissionQuery.Query)query).params);
      }

      return resolved;
   }
}
