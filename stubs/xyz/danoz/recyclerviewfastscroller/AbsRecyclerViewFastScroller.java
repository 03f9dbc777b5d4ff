// Stand-in for the fast scroller of xyz.danoz:recyclerviewfastscroller 0.1.3 (served, but its scroller takes the old
// support library's RecyclerView, which an androidx app can't load): a bar beside the list whose handle follows the
// list's scroll and moves the list when dragged, over androidx's RecyclerView. The section indicators still come from
// the served library.
package xyz.danoz.recyclerviewfastscroller;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import xyz.danoz.recyclerviewfastscroller.sectionindicator.SectionIndicator;

public abstract class AbsRecyclerViewFastScroller extends FrameLayout {
    protected final View mHandle;
    private RecyclerView mRecyclerView;
    private SectionIndicator mSectionIndicator;

    /** Keeps the handle beside the part of the list that shows. */
    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
            moveHandleToPosition(range <= 0 ? 0f : (float) recyclerView.computeVerticalScrollOffset() / range);
        }
    };

    public AbsRecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        View bar = new View(context);
        bar.setBackgroundColor(Color.LTGRAY);
        addView(bar, new LayoutParams((int) density, LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL));
        mHandle = new View(context);
        mHandle.setBackgroundColor(Color.DKGRAY);
        addView(mHandle, new LayoutParams((int) (6 * density), (int) (32 * density), Gravity.CENTER_HORIZONTAL));
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public void setSectionIndicator(SectionIndicator sectionIndicator) {
        mSectionIndicator = sectionIndicator;
    }

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return mOnScrollListener;
    }

    /** Dragging along the bar scrolls the list to the same share of its items. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float travel = getHeight() - mHandle.getHeight();
            float progress = travel <= 0 ? 0f : Math.max(0f, Math.min(1f, (event.getY() - mHandle.getHeight() / 2f) / travel));
            scrollTo(progress);
            return true;
        }
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mSectionIndicator != null) {
            mSectionIndicator.animateAlpha(0f);
        }
        return super.onTouchEvent(event);
    }

    private void scrollTo(float progress) {
        RecyclerView.Adapter adapter = mRecyclerView == null ? null : mRecyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int position = Math.min(adapter.getItemCount() - 1, (int) (progress * adapter.getItemCount()));
        mRecyclerView.scrollToPosition(position);
        moveHandleToPosition(progress);
        if (mSectionIndicator != null) {
            mSectionIndicator.setProgress(progress);
            // The indicator shows the title of the section under the handle, where the adapter names sections.
            if (adapter instanceof SectionIndexer) {
                Object[] sections = ((SectionIndexer) adapter).getSections();
                int section = ((SectionIndexer) adapter).getSectionForPosition(position);
                if (sections != null && section >= 0 && section < sections.length) {
                    mSectionIndicator.setSection(sections[section]);
                }
            }
            mSectionIndicator.animateAlpha(1f);
        }
    }

    public abstract void moveHandleToPosition(float progress);
}
