/*
 * Outline path that is a plain rectangle over the full width and height, traced from the top-right
 * corner leftwards.
 */
package app.appointments.ui;

import android.graphics.Path;

import com.selratia.base.widget.OutlineDrawable;

public final class LeftCutRectShape extends OutlineDrawable.OutlineShape {
    @Override
    public final void updatePath(int width, int height) {
        Path path = this.path;
        path.reset();
        float right = width;
        path.moveTo(right, 0.0f);
        path.lineTo(0.0f, 0.0f);
        float bottom = height;
        path.lineTo(0.0f, bottom);
        path.lineTo(right, bottom);
        // close() adds the right edge back to the starting corner.
        path.close();
    }
}
