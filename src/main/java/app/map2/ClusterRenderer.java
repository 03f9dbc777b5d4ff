/*
 * Holds text paints and caches for cluster markers, and draws a cluster's count label onto its
 * icon bitmap. The constructor builds two anti-aliased, centre-aligned paints: white text sized
 * from the cluster text dimension, and a resource colour sized from the small-cluster dimension.
 * drawClusterText centres the label horizontally and takes its baseline from MapMarkerFactory,
 * adjusted by a per-kind offset.
 */
package app.map2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.selratia.base.R;
import com.selratia.base.ui.map.representation.Cluster;
import com.selratia.base.ui.map.representation.MarkerIconSpec;

import java.util.LinkedHashMap;

import androidx.core.content.ContextCompat;
import app.maps.MapMarkerFactory;

public final class ClusterRenderer {
    public final Context context;
    public final LinkedHashMap clusterCache;
    public final LinkedHashMap smallClusterCache;
    public final Paint clusterPaint;
    public final Paint smallClusterPaint;

    public ClusterRenderer(Context context) {
        this.context = context;
        this.clusterCache = new LinkedHashMap();
        this.smallClusterCache = new LinkedHashMap();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Centre alignment makes the x passed to drawText the label's midpoint, which
        // drawClusterText sets to half the bitmap width, for example 48.0 on a 96-pixel-wide
        // bitmap.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(context.getResources().getDimension(R.dimen.cluster_text_size));
        this.clusterPaint = paint;
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setColor(ContextCompat.getColor(context, R.color.context_markers_text_color));
        paint2.setTextAlign(Paint.Align.CENTER);
        paint2.setTextSize(context.getResources().getDimension(R.dimen.small_cluster_text_size));
        this.smallClusterPaint = paint2;
    }

    // Green mixed clusters shift the label differently from the other cluster kinds.
    public static final void drawClusterText(MarkerIconSpec.ClusterCircle circle, Bitmap bitmap, ClusterRenderer renderer, Canvas canvas, String text, Paint paint) {
        // Draws the label at the bitmap's horizontal centre, with the vertical position from
        // MapMarkerFactory.getTextBaselineOffset.
        Cluster cluster = circle.getCluster();
        float offset;
        // Only the three GREEN_MIXED sizes pass -2.0 to the baseline helper; every other cluster
        // kind passes 1.0.
        switch (cluster) {
            case GREEN_MIXED_SMALL:
            case GREEN_MIXED_MEDIUM:
            case GREEN_MIXED_LARGE:
                offset = -2.0F;
                break;
            default:
                offset = 1.0F;
                break;
        }
        canvas.drawText(text, bitmap.getWidth() / 2.0F, MapMarkerFactory.getTextBaselineOffset(renderer.context, bitmap, paint, offset), paint);
    }
}
