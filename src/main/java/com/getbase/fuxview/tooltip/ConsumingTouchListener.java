/*
 * Touch listener that reports every touch as handled, so the touch stops at the view it is
 * attached to.
 */
package com.getbase.fuxview.tooltip;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumingTouchListener implements View.OnTouchListener
{
  @Override
  public final boolean onTouch( final View view, final MotionEvent event )
  {
    return true;
  }
}
