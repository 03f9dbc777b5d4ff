/*
 * Describes one model reachable by content URI: its URI, table builder, model class, listener list
 * and optional components, and it accepts operation visitors.
 */
package provider;

import android.net.Uri;

import java.util.concurrent.CopyOnWriteArrayList;

import optional.Optional;

public interface ContentModel extends ModelSource {

    Uri getUri();

    ModelRegistry.EntityUriBuilder getTable();

    <T> T accept(UriOperationsVisitor<T> visitor);

    CopyOnWriteArrayList getListeners();

    Class<?> getModelClass();

    Optional<ModelComponent> findComponent(Class<?> type);
}
