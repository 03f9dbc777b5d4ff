/*
 * Draws a tooltip bubble behind its children, using state from the TooltipFUXView set as its
 * delegate. On the first draw, it moves the tooltip's content view next to the anchor. On each
 * draw, it makes sure a bitmap of its measured size exists. It then traces an outline with a
 * triangular arrow on the painter's side, paints that outline into the bitmap, and draws the
 * bitmap before the children. Without a delegate, it draws as a plain LinearLayout.
 */
package com.getbase.fuxview.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.selratia.base.R;
import com.getbase.fuxview.tooltip.TooltipFUXView;

import drawing.TooltipArrowPainter;

public class DrawDelegatingLinearLayout extends LinearLayout
{
  /**
   * Set by TooltipFUXView.setUpTooltip; dispatchDraw casts it to TooltipFUXView, so a delegate of
   * any other type throws ClassCastException.
   */
  public DrawingDelegate delegate;

  public DrawDelegatingLinearLayout( final Context context, final AttributeSet attrs )
  {
    super( context, attrs );
  }

  public DrawDelegatingLinearLayout( final Context context, final AttributeSet attrs, final int defStyle )
  {
    super( context, attrs, defStyle );
  }

  @Override
  public final void dispatchDraw( final Canvas canvas )
  {
    if ( this.delegate != null )
    {
      final TooltipFUXView tooltip = ( TooltipFUXView ) this.delegate;
      // Moves the content next to the anchor on the first draw only
      if ( !tooltip.positioned )
      {
        // The flag is set before the move, so the placement runs once even though dispatchDraw is
        // called on every draw.
        tooltip.positioned = true;
        final View contentView = tooltip.findViewById( R.id.fux_content );
        // Anchor position in the activity, as returned by the target; each side offsets the
        // content from this point.
        final int[] anchorLocation = tooltip.target.getLocation( tooltip.activity );
        final int[] position = new int[2];
        // For example, anchor (200, 400), content measured 100 by 60 and side BOTTOM give (150,
        // 340): the content is centred horizontally and ends at the anchor's y.
        switch ( tooltip.side )
        {
          case LEFT:
          {
            // LEFT keeps the anchor x and centres the content vertically; RIGHT instead ends the
            // content at the anchor x.
            position[0] = anchorLocation[0];
            position[1] = anchorLocation[1] - contentView.getMeasuredHeight() / 2;
            break;
          }
          case TOP:
          {
            position[0] = anchorLocation[0] - contentView.getMeasuredWidth() / 2;
            position[1] = anchorLocation[1];
            break;
          }
          case RIGHT:
          {
            position[0] = anchorLocation[0] - contentView.getMeasuredWidth();
            position[1] = anchorLocation[1] - contentView.getMeasuredHeight() / 2;
            break;
          }
          case BOTTOM:
          {
            position[0] = anchorLocation[0] - contentView.getMeasuredWidth() / 2;
            position[1] = anchorLocation[1] - contentView.getMeasuredHeight();
            break;
          }
          // Any other side leaves position at (0, 0).
          default:
          {
            break;
          }
        }
        // A zero-duration animation sets the absolute x and y at once.
        contentView.animate().x( position[0] ).y( position[1] ).setDuration( 0L ).start();
      }
      final int measuredWidth = this.getMeasuredWidth();
      final int measuredHeight = this.getMeasuredHeight();
      // The bitmap is rebuilt only when the measured size changes or no bitmap exists yet, and the
      // old one is recycled to free its pixels.
      if ( ( measuredWidth != tooltip.cachedWidth ) || ( measuredHeight != tooltip.cachedHeight ) || ( tooltip.arrowBitmap == null ) )
      {
        tooltip.cachedWidth = measuredWidth;
        tooltip.cachedHeight = measuredHeight;
        if ( tooltip.arrowBitmap != null )
        {
          tooltip.arrowBitmap.recycle();
          tooltip.arrowBitmap = null;
        }
        tooltip.arrowBitmap = Bitmap.createBitmap( measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888 );
        // The painter shares the same bitmap, and the drawing below goes through it.
        tooltip.arrow.bitmap = tooltip.arrowBitmap;
      }
      final TooltipArrowPainter painter = tooltip.arrow;
      final Canvas bitmapCanvas = new Canvas( ( Bitmap )painter.bitmap );
      // The outline uses the canvas size, while the bitmap uses the measured size.
      final int width = canvas.getWidth();
      final int height = canvas.getHeight();
      // Background outline with the arrow on the painter's side
      final Path path = new Path();
      switch ( painter.side )
      {
      case LEFT:
      {
        path.moveTo( painter.triangleSize, 0 );
        path.lineTo( painter.triangleSize, height / 2 - painter.triangleSize );
        path.lineTo( 0, height / 2 );
        path.lineTo( painter.triangleSize, height / 2 + painter.triangleSize );
        path.lineTo( painter.triangleSize, height );
        path.lineTo( width, height );
        path.lineTo( width, 0 );
        path.lineTo( painter.triangleSize, 0 );
        break;
      }
      case TOP:
      {
        path.moveTo( 0, painter.triangleSize );
        path.lineTo( width / 2 - painter.triangleSize, painter.triangleSize );
        path.lineTo( width / 2, 0 );
        path.lineTo( width / 2 + painter.triangleSize, painter.triangleSize );
        path.lineTo( width, painter.triangleSize );
        path.lineTo( width, height );
        path.lineTo( 0, height );
        path.lineTo( 0, painter.triangleSize );
        break;
      }
      case RIGHT:
      {
        path.moveTo( 0, 0 );
        path.lineTo( width - painter.triangleSize, 0 );
        path.lineTo( width - painter.triangleSize, height / 2 - painter.triangleSize );
        path.lineTo( width, height / 2 );
        path.lineTo( width - painter.triangleSize, height / 2 + painter.triangleSize );
        path.lineTo( width - painter.triangleSize, height );
        path.lineTo( 0, height );
        path.lineTo( 0, 0 );
        break;
      }
      // BOTTOM and any other side put the arrow on the bottom edge.
      default:
      {
        path.moveTo( 0, 0 );
        path.lineTo( 0, height - painter.triangleSize );
        path.lineTo( width / 2 - painter.triangleSize, height - painter.triangleSize );
        path.lineTo( width / 2, height );
        path.lineTo( width / 2 + painter.triangleSize, height - painter.triangleSize );
        path.lineTo( width, height - painter.triangleSize );
        path.lineTo( width, 0 );
        path.lineTo( 0, 0 );
        break;
      }
      }
      path.close();
      bitmapCanvas.drawPath( path, painter.paint );
      // The bubble bitmap is drawn before super.dispatchDraw, so the children paint on top of it.
      canvas.drawBitmap( ( Bitmap )painter.bitmap, 0.0F, 0.0F, new Paint() );
    }
    super.dispatchDraw( canvas );
  }

  public void setDrawingDelegate( final DrawingDelegate delegate )
  {
    this.delegate = delegate;
  }

  /**
   * Marker interface with no methods; only a TooltipFUXView works as the delegate, because
   * dispatchDraw casts to it.
   */
  public interface DrawingDelegate
  {
  }
}
