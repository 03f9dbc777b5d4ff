/*
 * Binds a deal-stage-change entry into a linked sentence built from three values: the creator, the
 * deal name, and the stage it moved to. Only the deal name is clickable, and it opens the deal
 * through its local id. Unlike most holders here, the class is generic and not final, so
 * subclasses can bind any DealStageChangedEntry subtype without a cast.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.database2.DispatchAdapter;
import app.timeline.DealStageChangedEntry;
import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.EditableState;
import animation.listeners.FeedNames;

public class DealStageViewHolder<T extends DealStageChangedEntry> extends FeedItemViewHolder<T> {
    public DealStageViewHolder(View itemView) {
        super(itemView);
        // The icon is the same for every stage change, so it is set once here and not on each
        // bind.
        setIconResource(R.drawable.ic_material_status_change_inverse);
    }

    @Override
    public void bind(T item) {
        super.bind(item);
        final EditableState textTemplate = DispatchAdapter.textFromResource(itemView, R.string.feed_item_user_moved_deal_to_stage);
        // The template takes three slots in a fixed order: creator name, linked deal name, then
        // the plain target stage name.
        final EditableState.Argument[] targetArgs = new EditableState.Argument[3];

        targetArgs[0] = new EditableState.Argument(FeedNames.creatorName(item, itemView.getContext().getResources()));

        final EditableState.Argument targetArg = new EditableState.Argument(item.name);
        targetArg.action = new DealStageOpenAction(item);
        targetArgs[1] = targetArg;

        targetArgs[2] = new EditableState.Argument(item.toStageName);

        setLinkText(textTemplate.format(targetArgs));
    }

    /**
     * Boxes localDealId with Long.valueOf before building the deal URI, and opens that URI with
     * ACTION_VIEW.
     */
    public static final class DealStageOpenAction implements EditableState.ClickAction {
        public final DealStageChangedEntry dealStage;

        public DealStageOpenAction(DealStageChangedEntry dealStage) {
            this.dealStage = dealStage;
        }

        @Override
        public void onClick(Context context) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    ProviderContract.BookingInsertUri.buildDealUri(Long.valueOf(dealStage.localDealId))));
        }
    }
}
