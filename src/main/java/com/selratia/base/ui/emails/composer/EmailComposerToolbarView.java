/*
 * Shows a row of formatting icons for the email composer, chosen by the composer mode and by
 * whether merge tags are offered. setMode and setMergeTagsAvailable rebuild the row through
 * rebuildIcons. Each icon is an inflated ImageView tagged with its ToolbarIcon, and its clicks go
 * to the listener passed to setOnClickListener. onMeasure gives each icon an equal share of the
 * width, and onLayout places the icons side by side from the left.
 */
package com.selratia.base.ui.emails.composer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selratia.base.R;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ArrayListMultimap;

import email.EmailComposer;

import java.util.ArrayList;
import java.util.List;

public class EmailComposerToolbarView extends ViewGroup implements View.OnClickListener
{
	/**
	 * Holds the icons for each mode in left-to-right order; a mode with no entry, such as DEFAULT,
	 * yields an empty list, so the toolbar is hidden.
	 */
	public static final ArrayListMultimap modeIcons = ArrayListMultimap.create();
	public View.OnClickListener clickListener;
	public boolean mergeTagsAvailable;

	public EmailComposer.Mode mode = EmailComposer.Mode.DEFAULT;

	static {
		modeIcons.put(EmailComposer.Mode.SUBJECT, ToolbarIcon.MERGE_TAG);

		Object[] composeIcons = {ToolbarIcon.MERGE_TAG, ToolbarIcon.BOLD, ToolbarIcon.ITALIC, ToolbarIcon.UNDERLINE, ToolbarIcon.BULLET_LIST};
		modeIcons.putAll(EmailComposer.Mode.COMPOSE, ImmutableList.copyOf(composeIcons));
	}

	public EmailComposerToolbarView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Field initializers have already run, so mode is DEFAULT and mergeTagsAvailable is false:
		// the view starts with no icons and GONE.
		rebuildIcons();
	}

	public EmailComposerToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		rebuildIcons();
	}

	public enum ToolbarIcon
	{
		MERGE_TAG(R.id.toolbar_mergetag, R.drawable.ic_material_merge_tags_inverse, R.drawable.ic_material_merge_tags_selected),
		BULLET_LIST(R.id.toolbar_bullet_list, R.drawable.ic_material_list_inverse, R.drawable.ic_material_list_selected),
		BOLD(R.id.toolbar_bold, R.drawable.ic_material_bold_inverse, R.drawable.ic_material_bold_selected),
		ITALIC(R.id.toolbar_italic, R.drawable.ic_material_italic_inverse, R.drawable.ic_material_italic_selected),
		UNDERLINE(R.id.toolbar_underline, R.drawable.ic_material_underline_inverse, R.drawable.ic_material_underline_selected);

		public final int id;
		public final int normalIcon;
		public final int selectedIcon;

		ToolbarIcon(int id, int normalIcon, int selectedIcon)
		{
			this.id = id;

			this.normalIcon = normalIcon;
			this.selectedIcon = selectedIcon;
		}
	}

	public final void rebuildIcons() {
		// Copied so that removing MERGE_TAG below leaves the shared static multimap untouched.
		List<ToolbarIcon> icons = new ArrayList<>(modeIcons.get(mode));

		if (!mergeTagsAvailable) {
			icons.remove(ToolbarIcon.MERGE_TAG);
		}

		// Rebuilding resets every icon to its normal drawable, so any selected state must be
		// reapplied with updateIconState afterwards.
		removeAllViews();

		setVisibility(icons.isEmpty() ? View.GONE : View.VISIBLE);

		for (ToolbarIcon toolbarIcon: icons) {
			ImageView icon = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.email_composer_toolbar_icon, this, false);

			icon.setImageResource(toolbarIcon.normalIcon);
			icon.setId(toolbarIcon.id);
			icon.setOnClickListener(this);
			// updateIconState reads this tag back to pick the drawables.
			icon.setTag(toolbarIcon);

			addView(icon);
		}
	}

	public final void updateIconState(int id, boolean selected)
	{
		// Null when the icon is not in the current row, for example MERGE_TAG while merge tags are
		// unavailable; the call then does nothing.
		final View view = findViewById(id);

		if (view != null) {
			final ToolbarIcon tag = (ToolbarIcon) view.getTag();
			((ImageView) view).setImageResource(selected ? tag.selectedIcon : tag.normalIcon);
		}
	}

	public EmailComposer.Mode getMode()
	{
		return mode;
	}

	@Override
	public final void onClick(View v)
	{
		if (clickListener != null) {
			clickListener.onClick(v);
		}
	}

	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b)
	{
		// Ignores the given bounds: children sit at the top, edge to edge from the left, each at
		// its measured size.
		int left = 0;

		for (int i = 0; i < getChildCount(); ++i) {
			View cellView = getChildAt(i);

			int top = 0;
			int right = left + cellView.getMeasuredWidth();
			int bottom = top + cellView.getMeasuredHeight();
			cellView.layout(left, top, right, bottom);

			left += cellView.getWidth();
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Returning here avoids a division by zero when the row is empty.
		if (getChildCount() == 0)
			return;

		// Example: a 500px spec with all five compose icons gives 100px each; with four icons (no
		// merge tag) each gets 125px; the single subject icon takes all 500px.
		int maxFullLength = modeIcons.get(EmailComposer.Mode.COMPOSE).size();
		int width = MeasureSpec.getSize(widthMeasureSpec) / Math.min(getChildCount(), maxFullLength);

		for (int i = 0; i < getChildCount(); ++i) {
			View child = getChildAt(i);

			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
		}
	}

	public void setMergeTagsAvailable(boolean mergeTagsAvailable) {
		if (this.mergeTagsAvailable != mergeTagsAvailable) {
			this.mergeTagsAvailable = mergeTagsAvailable;

			rebuildIcons();
		}
	}

	public void setMode(EmailComposer.Mode mode)
	{
		if (this.mode != mode) {
			this.mode = mode;

			rebuildIcons();
		}
	}

	@Override
	public void setOnClickListener(View.OnClickListener onClickListener)
	{
		clickListener = onClickListener;
	}
}
