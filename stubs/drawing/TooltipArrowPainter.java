// Stand-in for the getbase FUX view library's tooltip arrow painter: the fill paint and the bitmap that the tooltip's
// background with its arrow is drawn into, with the arrow's side and size.
package drawing;

import android.graphics.Paint;

import com.getbase.fuxview.FUXView;

public final class TooltipArrowPainter {
    public final Paint paint;
    public final int borderColor;
    public Object bitmap;
    public int triangleSize;
    public FUXView.Side side = FUXView.Side.BOTTOM;

    public TooltipArrowPainter(int color, int borderColor) {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(color);
        this.borderColor = borderColor;
    }
}
