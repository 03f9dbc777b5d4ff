/*
 * Draws a one-dp horizontal line in the dividers color under every visible child of a
 * RecyclerView. The height and paint are built once in the constructor and reused on each onDraw
 * pass.
 */
package agenda;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;
import com.selratia.base.util.ViewUtils;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public final int dividerHeight;

    public final Paint paint;

    public DividerItemDecoration(Context context) {
        // The converted value is rounded to whole pixels, so 2.625 becomes 3 and 0.75 becomes 1.
        dividerHeight = Math.round(ViewUtils.dpToPx(context.getResources(), 1));

        paint = new Paint();
        paint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.dividers));
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        // The line spans the parent's width inside its left and right padding.
        final int right = parent.getWidth() - parent.getPaddingRight();
        for (int index = 0; index < parent.getChildCount(); index++) {
            final View child = parent.getChildAt(index);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin, so the line sits in the gap under the item
            // rather than over its content.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            canvas.drawRect(new Rect(left, top, right, bottom), paint);
        }
    }
}
