/*
 * Holds an ordered, immutable set of bottom-sheet items and supplies the base classes the concrete
 * items extend. BaseBottomSheetItem stores the host activity with icon and label resources.
 * ActivityBottomSheetItem adds a uri that the owner assigns before perform reads it. The named
 * list subclasses only fix the element type and pass their arrays through. Host activities
 * implement BottomSheetItemsDataProvider so that items can ask which features are on.
 */
package app.bottomsheet.create;

import android.app.Activity;
import android.net.Uri;

import agenda.ItemPredicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BottomSheetItemList<T extends BottomSheet.BottomSheetItem> {
    /**
     * Fixed at construction and kept in constructor-argument order; filtering never changes it.
     */
    public final ImmutableList<T> items;

    @SafeVarargs
    public BottomSheetItemList(T... tArr) {
        // ImmutableList.copyOf copies the array, so later changes to the caller's array do not
        // reach items; a null element makes it throw.
        this.items = ImmutableList.copyOf(tArr);
    }

    public abstract static class BaseBottomSheetItem implements BottomSheet.BottomSheetItem {
        /**
         * Shared by every item type. It rises once per construction and is never lowered, so it
         * counts items created in the process, not items still alive.
         */
        public static final AtomicInteger instanceCount = new AtomicInteger(0);
        public final Activity activity;
        public final int icon;
        public final int label;

        public BaseBottomSheetItem(Activity activity, int i, int i2) {
            this.activity = activity;
            this.icon = i;
            this.label = i2;
            instanceCount.getAndIncrement();
        }

        @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
        public final int getLabel() {
            return this.label;
        }

        @Override // app.bottomsheet.create.BottomSheet.BottomSheetItem
        public final int getIcon() {
            return this.icon;
        }
    }

    public abstract static class ActivityBottomSheetItem extends BaseBottomSheetItem {
        /**
         * The constructor leaves this null. The owner must assign it before perform, because
         * subclasses parse ids or build intents from it.
         */
        public Uri uri;

        public ActivityBottomSheetItem(Activity activity, int i, int i2) {
            super(activity, i, i2);
        }
    }

    public abstract static class ActivityItemList extends BottomSheetItemList<ActivityBottomSheetItem> {
        public ActivityItemList(ActivityBottomSheetItem[] activityBottomSheetItemArr) {
            super(activityBottomSheetItemArr);
        }
    }

    /**
     * Accepts any BaseBottomSheetItem, so it can hold entries that never use a uri.
     */
    public static final class BaseItemList extends BottomSheetItemList<BaseBottomSheetItem> {
        public BaseItemList(BaseBottomSheetItem[] baseBottomSheetItemArr) {
            super(baseBottomSheetItemArr);
        }
    }

    public static final class AttachContactItemList extends ActivityItemList {
        public AttachContactItemList(ActivityBottomSheetItem[] activityBottomSheetItemArr) {
            super(activityBottomSheetItemArr);
        }
    }

    public static final class CreateActivityItemList extends ActivityItemList {
        public CreateActivityItemList(ActivityBottomSheetItem[] activityBottomSheetItemArr) {
            super(activityBottomSheetItemArr);
        }
    }

    public static final class CreateTextMessageItemList extends ActivityItemList {
        public CreateTextMessageItemList(ActivityBottomSheetItem[] activityBottomSheetItemArr) {
            super(activityBottomSheetItemArr);
        }
    }

    public static final class CreateCompanyItemList extends ActivityItemList {
        public CreateCompanyItemList(ActivityBottomSheetItem[] activityBottomSheetItemArr) {
            super(activityBottomSheetItemArr);
        }
    }

    public static final class CreateDocumentItemList extends ActivityItemList {
        public CreateDocumentItemList(ActivityBottomSheetItem[] activityBottomSheetItemArr) {
            super(activityBottomSheetItemArr);
        }
    }

    public static final class CreateDealItemList extends ActivityItemList {
        public CreateDealItemList(ActivityBottomSheetItem[] activityBottomSheetItemArr) {
            super(activityBottomSheetItemArr);
        }
    }

    public static final class CreatePersonItemList extends ActivityItemList {
        public CreatePersonItemList(ActivityBottomSheetItem[] activityBottomSheetItemArr) {
            super(activityBottomSheetItemArr);
        }
    }

    /**
     * Builds a fresh ItemPredicate and a new list on each call, so the result reflects the filter
     * at that moment while items keeps every entry.
     */
    public final ImmutableList<T> getVisibleItems() {
        return FluentIterable.from(this.items).filter(new ItemPredicate(21)).toList();
    }

    /**
     * Host activities implement this so items can query feature flags. Items that rely on it throw
     * IllegalStateException from isEnabled when the host does not implement it.
     */
    public interface BottomSheetItemsDataProvider {
        boolean isDocumentsEnabled();

        boolean isModelEnabled();

        boolean isOpportunitiesEnabled();
    }
}
