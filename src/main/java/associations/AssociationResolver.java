package associations;

import android.content.ContentResolver;

import com.google.common.collect.ImmutableSet;
import com.selratia.base.util.ModelRegistry;

import java.util.List;

import app.relations.EntityKey;
import app.relations.NoteEntityField;
import app.relations.RelatedEntityLoader;
import binding.ModelBinding;
import provider.ContentModel;
import query.QueryBuilder;

/**
 * Resolves the association fields of a uri against the item that a call or task is logged for:
 * each field gives the entities related to that item, as the related entity loader's strategies
 * find them.
 */
public final class AssociationResolver {
    public final ContentResolver contentResolver;

    public AssociationResolver(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    public final ImmutableSet<EntityKey> resolve(List<NoteEntityField> fields, ContentModel item) {
        Class<?> modelClass = item.getModelClass();
        QueryBuilder query = new QueryBuilder(item.getUri());
        query.selection.where("deleted_flag=?", new Integer[]{0});
        Object related = (query.query(contentResolver))
                .firstOrDefault(new ModelBinding<>(ModelRegistry.adapters, modelClass), null);
        ImmutableSet.Builder<EntityKey> keys = ImmutableSet.builder();
        if (related == null) {
            return keys.build();
        }
        for (NoteEntityField field : fields) {
            RelatedEntityLoader.RelationStrategy strategy = RelatedEntityLoader.strategies.get(field, modelClass);
            if (strategy == null) {
                continue;
            }
            for (Object id : (Iterable<?>) strategy.queryIds(contentResolver, related)) {
                keys.add(new EntityKey((Long) id, strategy.getEntityName()));
            }
        }
        return keys.build();
    }
}
