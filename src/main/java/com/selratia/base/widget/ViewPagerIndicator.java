/*
 * Shows previous, current and next page titles with arrows, driven by a ViewPager's page-change
 * callbacks. Titles come from a PagerTitleAdapter passed to setAdapter, which must be set before
 * scrolling begins. Tapping a side title moves the pager passed to setViewPager by one page. While
 * scrolling, onPageScrolled picks the page nearest the centre, fades the current title from the
 * selected to the unselected colour, makes it bold or normal, and shifts it with padding.
 * Returning to idle clears that padding. Colours and arrow drawables come from the
 * ViewPagerIndicator styleable attributes.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selratia.base.R;

public class ViewPagerIndicator extends FrameLayout implements OnPageChangeListener, View.OnClickListener {
	private PagerTitleAdapter adapter;
	private ViewPager viewPager;
	
	private TextView previousTitle;
	private TextView nextTitle;
	private TextView currentTitle;
	
	private ImageView previousArrow;
	private ImageView nextArrow;
	
	private int unselectedColor;
	private int selectedColor;
	
	/**
	 * The page last reported by onPageSelected; onClick steps from it.
	 */
	private int currentPosition;

	public ViewPagerIndicator(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}

	public ViewPagerIndicator(Context context, AttributeSet attributeSet, 
			int defStyle) {
		super(context, attributeSet, defStyle);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_pager_indicator, this, true);
		
		previousTitle = (TextView) findViewById(R.id.title_previous);
		currentTitle = (TextView) findViewById(R.id.title_current);
		nextTitle = (TextView) findViewById(R.id.title_next);
		previousArrow = (ImageView) findViewById(R.id.arrow_previous);
		nextArrow = (ImageView) findViewById(R.id.arrow_next);
		
		TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.ViewPagerIndicator);
		
		// The code reads styleable indices 3 and 4 as the left and right arrow drawables; indices
		// 0 to 2 are the colours read below.
		Drawable arrowLeft = a.getDrawable(3);
		Drawable arrowRight = a.getDrawable(4);
		
		previousArrow.setImageDrawable(arrowLeft);
		nextArrow.setImageDrawable(arrowRight);
		
	    final int defaultColor = currentTitle.getTextColors().getDefaultColor();
		// Index 0 is a shared text colour that falls back to the inflated current title's colour;
		// indices 1 and 2 fall back to it in turn.
		final int textColor = a.getColor(0, defaultColor);
		selectedColor = a.getColor(1, textColor); 
		unselectedColor = a.getColor(2, textColor);
		
		previousTitle.setTextColor(unselectedColor);
		currentTitle.setTextColor(selectedColor);
		nextTitle.setTextColor(unselectedColor);
		a.recycle();
	}
	
	private static int measureTextWidth(TextView textView) {
		String text = textView.getText().toString();
		Rect bounds = new Rect();
		// Measures the drawn glyph bounds, so view padding does not change the result.
		textView.getPaint().getTextBounds(text, 0, text.length(), bounds);
		return bounds.width(); 
	}
	
	// Blends the upper 16 bits (alpha and red together), green and blue separately
	private static int lerp(int from, int to, float t) {
		// Arithmetic shifts keep the sign of the upper 16 bits. Example: from 0xFF000000 to
		// 0xFF0000FF at t = 0.5 keeps the upper part at 0xFF00, green at 0, and blue at 127,
		// giving 0xFF00007F.
		final int fromHigh = from >> 16;
		final int fromGreen = from >> 8 & 0xff;
		final int fromBlue = from & 0xff;
		return (int) (t * ((to & 0xff) - fromBlue) + fromBlue)
				| ((int) (((to >> 16) - fromHigh) * t + fromHigh) << 16
						| (int) (((to >> 8 & 0xff) - fromGreen) * t + fromGreen) << 8);
	}
	
	private void updateTitles(int page) {
		// At the ends a side title is GONE: page 0 has no previous title, and page getCount()-1
		// has no next title.
		if (page > 0) {
			previousTitle.setText(adapter.getTitle(page - 1));
			previousTitle.setVisibility(View.VISIBLE);
		} else {
			previousTitle.setVisibility(View.GONE);
		}
		currentTitle.setText(adapter.getTitle(page));
		if (page < adapter.getCount() - 1) {
			nextTitle.setText(adapter.getTitle(page + 1));
			nextTitle.setVisibility(View.VISIBLE);
		} else {
			nextTitle.setVisibility(View.GONE);
		}
	}

	private void updateArrows(int page) {
		if (previousArrow != null) {
			// INVISIBLE rather than GONE, so the arrows keep their space in the layout.
			previousArrow.setVisibility(page > 0 ? View.VISIBLE : View.INVISIBLE);
			nextArrow.setVisibility(page < adapter.getCount() - 1 ? View.VISIBLE : View.INVISIBLE);
		}
	}
	
	@Override
	public final void onPageSelected(int position) {		
		currentPosition = position;
		if (adapter != null) {
			updateTitles(position);
			updateArrows(position);
		}
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// delta is the signed offset of the scroll from the nearest page boundary. With width 400
		// and 50 px of offset, (250 % 400) - 200 = 50, so the current page stays. With 300 px,
		// (500 % 400) - 200 = -100, so the next page counts as current.
		final int delta = ((getWidth() / 2 + positionOffsetPixels) % getWidth()) - getWidth() / 2;
		
		if (delta < 0)
			position++;
		
		updateTitles(position);
		updateArrows(position);
		// Gradually fade the colors from selected to unselected 
		final float t = Math.min(Math.abs(delta)/ (getWidth() / 4.0f), 1.0f);
		currentTitle.setTextColor(lerp(selectedColor, unselectedColor, t));

		// Bold only while |delta| is smaller than the title's own text width.
		currentTitle.setTypeface(null, Math.abs(delta) < measureTextWidth(currentTitle) ? Typeface.BOLD : Typeface.NORMAL);
		
		final int titleWidth2 = measureTextWidth(currentTitle)/2;
		// The space between the centred title's half-width and the view's half-width on each side.
		final int arrowWidth = getWidth()/2 - titleWidth2;
		if (delta > 0) {
			// Moving right -> move separator left
			final int distance = Math.min(delta, arrowWidth - (getPaddingLeft() + previousArrow.getWidth()));
			currentTitle.setPadding(0, 0, 2 * distance, 0);
		} else {
			// Moving left -> move separator right
			final int distance = Math.max(delta, -(arrowWidth - (getPaddingRight() + nextArrow.getWidth() + 1)));
			currentTitle.setPadding(-2 * distance, 0, 0, 0);
		}
	}
	
	public final void setViewPager(ViewPager pager) {
		this.viewPager = pager;
		
		// Side-title clicks are active only while a pager is set; passing null removes the
		// listeners.
		previousTitle.setOnClickListener(viewPager == null ? null : this);
		nextTitle.setOnClickListener(viewPager == null ? null : this);
	}
	
	public final void setAdapter(PagerTitleAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		switch (state) {
		// Only idle resets the padding; dragging and settling keep the offset set in
		// onPageScrolled.
		case 0: // idle
			currentTitle.setPadding(0, 0, 0, 0);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_previous:
			// Steps one page back or forward from the position last reported by onPageSelected.
			viewPager.setCurrentItem(currentPosition - 1);
			break;
		case R.id.title_next:
			viewPager.setCurrentItem(currentPosition + 1);
			break;
		}
	}
}
