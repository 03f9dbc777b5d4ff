/*
 * Totals external order consumptions per product template and provider. Entries are first grouped
 * into lists keyed by a ProductTemplateProviderData built from provider id and template id. Each
 * group's values are then summed with CursorHelpers.sumDecimals into a second map under the same
 * key. LinkedHashMap keeps keys in the order they were first seen.
 */
package app.bookings.deals;

import app.bookings.model.ProductTemplateProviderData;
import kotlin.jvm.internal.Lambda;
import com.selratia.base.api.model.ExternalOrderConsumption;
import com.selratia.base.util.CursorHelpers;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GroupTotalsByKey extends Lambda implements Function1 {
   public static final GroupTotalsByKey INSTANCE = new GroupTotalsByKey(1);

   @Override
   public final Object invoke(Object value) {
      Iterable consumptions = (List)value;
      LinkedHashMap grouped = new LinkedHashMap<>();

      for (Object element : consumptions) {
         ExternalOrderConsumption consumption = (ExternalOrderConsumption)element;
         String templateId = consumption.getProductTemplateId();
         Long providerId = consumption.getProviderId();
         // Grouping depends on ProductTemplateProviderData's equals and hashCode; consumptions
         // (p1, t1, 2), (p1, t1, 3) and (p2, t1, 1) give two groups, [2, 3] and [1].
         ProductTemplateProviderData key = new ProductTemplateProviderData(providerId, templateId);
         Object group = grouped.get(key);
         if (group == null) {
            group = new ArrayList<>();
            grouped.put(key, group);
         }

         ((List)group).add(element);
      }

      // An empty input leaves both maps empty; this map is presized from the number of groups.
      Map totals = new LinkedHashMap<>(MapsKt.mapCapacity(grouped.size()));

      for (Map.Entry entry : (Set<Map.Entry>)grouped.entrySet()) {
         Object key = entry.getKey();
         Iterable group = (Iterable)entry.getValue();
         ArrayList values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(group, 10));

         for (ExternalOrderConsumption consumption : (Iterable<ExternalOrderConsumption>)group) {
            values.add(consumption.getValue());
         }

         totals.put(key, CursorHelpers.sumDecimals(values));
      }

      return totals;
   }

   public GroupTotalsByKey(int arity) {
      super(arity);
   }
}
