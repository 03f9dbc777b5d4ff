/*
 * Shows FUX content as a tooltip bubble with an arrow pointing at an anchor. Style attributes
 * supply the background color and the arrow size. setUpTooltip then inflates the content and
 * registers this view as the drawing delegate of that content. It also pads the arrow side and
 * finally hands off to the base setup. The public fields hold state that the content layout reads
 * and writes while drawing: the arrow painter, the cached bitmap and its size, and whether the
 * content has already been placed.
 */
package com.getbase.fuxview.tooltip;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.selratia.base.R;
import com.getbase.fuxview.FUXView;
import com.getbase.fuxview.utils.DrawDelegatingLinearLayout;

import ui.fux.FuxAttrs;

import drawing.AnchorLocator;
import drawing.TooltipArrowPainter;

public class TooltipFUXView extends FUXView implements DrawDelegatingLinearLayout.DrawingDelegate
{
  /**
   * Backing bitmap for the bubble shape, created and replaced by the content layout whenever its
   * measured size changes.
   */
  public Bitmap arrowBitmap;
  public TooltipArrowPainter arrow;
  public int contentWidth;
  public int contentHeight;
  public int triangleSize;
  /**
   * Measured size that the current arrowBitmap was made for; 0 until the first draw.
   */
  public int cachedWidth;
  public int cachedHeight;
  /**
   * Set on the first draw of the content; after that, the content is no longer moved to the
   * anchor.
   */
  public boolean positioned;

  public TooltipFUXView( final Context context, final AttributeSet attrs )
  {
    super( context, attrs );
    // Stays WRAP_CONTENT until changed; setUpTooltip applies these values as the content's layout
    // size.
    this.contentWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    this.contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    this.cachedWidth = 0;
    this.cachedHeight = 0;
    this.positioned = false;
  }

  public TooltipFUXView( final Context context, final AttributeSet attrs, final int defStyle )
  {
    super( context, attrs, defStyle );
    this.contentWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    this.contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    this.cachedWidth = 0;
    this.cachedHeight = 0;
    this.positioned = false;
  }

  /**
   * Like the other constructors, this one starts contentWidth and contentHeight as
   * WRAP_CONTENT.
   */
  public TooltipFUXView( final Activity activity )
  {
    super( activity );
    this.contentWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    this.contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
  }

  @Override
  public final View inflateContent()
  {
    // Falls back to the default tooltip layout when no layout was set, and stores that id so later
    // calls reuse it.
    if ( this.layoutResId == null )
    {
      this.layoutResId = Integer.valueOf( R.layout.fux_default_tooltip_layout );
    }
    // Attaches the inflated layout to this view; the view returned is the fux_content element,
    // which setUpTooltip casts.
    this.activity.getLayoutInflater().inflate( this.layoutResId.intValue(), this, true );
    return findViewById( R.id.fux_content );
  }

  @Override
  @SuppressWarnings( "deprecation" )
  public final void readStyleAttributes( final Activity activity, final AttributeSet attrs )
  {
    super.readStyleAttributes( activity, attrs );
    final TypedArray styledAttrs = this.getContext().obtainStyledAttributes( attrs, FuxAttrs.attrs );
    // The first attribute of FuxAttrs.attrs overrides the background color, which otherwise comes
    // from fux_background_solid.
    this.backgroundColor = styledAttrs.getColor( 0, this.getResources().getColor( R.color.fux_background_solid ) );
    styledAttrs.recycle();
    // Read here so that setUpTooltip can copy it into the arrow painter and into the padding.
    this.triangleSize = ( int )this.getResources().getDimension( R.dimen.fux_triangle_size );
  }

  @Override
  public final void setUpTooltip()
  {
    this.anchorLocator = new AnchorLocator( this.activity, this.side );
    // The fux_content element must be a DrawDelegatingLinearLayout, or this cast throws
    // ClassCastException.
    final DrawDelegatingLinearLayout inflatedContent = ( DrawDelegatingLinearLayout ) this.inflateContent();
    // From here on, the layout draws the bubble using this view's arrow, bitmap and position
    // fields.
    inflatedContent.setDrawingDelegate( this );
    this.arrow = new TooltipArrowPainter( this.backgroundColor, -1 );
    this.arrow.triangleSize = this.triangleSize;
    this.arrow.side = this.side;
    final View contentView = this.findViewById( R.id.fux_content );
    if ( contentView != null )
    {
      // Applies contentWidth and contentHeight as the content's size.
      contentView.setLayoutParams( new RelativeLayout.LayoutParams( this.contentWidth, this.contentHeight ) );
      contentView.invalidate();
    }
    final int x = inflatedContent.getPaddingLeft();
    final int y = inflatedContent.getPaddingTop();
    final int z = inflatedContent.getPaddingRight();
    final int t = inflatedContent.getPaddingBottom();
    // Padding is kept in left, top, right, bottom order, so the side index below selects one edge.
    final int[] marginArray = new int[] { x, y, z, t };
    // Extra padding on the side where the arrow is drawn
    final int index;
    switch ( this.side )
    {
    case LEFT:
    {
      index = 0;
      break;
    }
    case TOP:
    {
      index = 1;
      break;
    }
    case RIGHT:
    {
      index = 2;
      break;
    }
    // BOTTOM and any other side pad the bottom edge.
    default:
    {
      index = 3;
      break;
    }
    }
    // For example, padding 8 on every edge, triangleSize 12 and side TOP give a top padding of 20,
    // which leaves a band for the arrow.
    marginArray[index] += this.triangleSize;
    inflatedContent.setPadding( marginArray[0], marginArray[1], marginArray[2], marginArray[3] );
    // Touches on the bubble are reported as handled, so they stop at the content.
    inflatedContent.setOnTouchListener( new ConsumingTouchListener() );
    // Base setup runs last, after the content is inflated, sized and padded.
    super.setUpTooltip();
  }
}
