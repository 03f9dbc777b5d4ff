package itemactions;

import android.content.Intent;
import android.net.Uri;

import com.selratia.base.smartlists.HybridUri;
import com.selratia.base.widget.ActionableItemsWidget;

/**
 * Opens what stands behind one actionable count of a list row: the entity's calls, tasks, emails
 * or text messages, as the items related to the entity's own uri.
 */
public final class ActionableItemIntentFactory {
    private ActionableItemIntentFactory() {
    }

    public static Intent createIntent(ActionableItemsWidget.ActionableItemType type, HybridUri entity) {
        String related;
        switch (type) {
            case MISSED_CALLS:
                related = "calls";
                break;
            case OVERDUE_TASKS:
                related = "tasks";
                break;
            case UNREAD_EMAILS:
                related = "emails";
                break;
            default:
                related = "messages";
                break;
        }
        Uri uri = entity.getUri().buildUpon().appendPath(related).build();
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
