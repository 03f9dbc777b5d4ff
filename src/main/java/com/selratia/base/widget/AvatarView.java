/*
 * Shows a person's avatar as a round remote image over a round badge of initials. Colors are read
 * from styled attributes at construction, and the child views are inflated in onFinishInflate.
 * Every setter and onMeasure use those children, so the view must be inflated from a layout before
 * any of them is called. setName turns a name into one or two letters, and setImageUrl loads or
 * clears the picture with Picasso.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.StyleableAttributes;
import com.selratia.base.util.TextFormatting;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterators;
import com.squareup.picasso.Picasso;

import com.google.common.base.Splitter;

import kotlin.collections.CollectionsKt;

import com.google.common.base.Strings;

import com.squareup.picasso.Transformation;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;

import java.util.Collection;
import java.util.Locale;

public class AvatarView extends FrameLayout {

    /**
     * One shared oval transformation is applied to every loaded image, so photos are cropped to a
     * circle.
     */
    public static final Transformation CIRCLE_TRANSFORMATION;

    static {
        final RoundedTransformationBuilder builder = new RoundedTransformationBuilder();
        builder.oval(true);

        CIRCLE_TRANSFORMATION = builder.build();
    }

    public TextView initialsView;
    public ImageView avatarImage;

    public int initialsTextColor;
    public int initialsBackgroundColor;

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }

    /**
     * Index 1 of the styleable holds the initials text color, defaulting to the theme's
     * textColorPrimaryInverse. Index 0 holds the badge color, defaulting to R.color.icons. Both
     * typed arrays are recycled once read.
     */
    public final void loadAttributes(AttributeSet attrs) {
        TypedArray customAttributes = getContext().obtainStyledAttributes(attrs, StyleableAttributes.chipStyleable);
        TypedArray textColorAttributes = getContext().getTheme().obtainStyledAttributes(new int[]{android.R.attr.textColorPrimaryInverse});
        int defaultTextColor = textColorAttributes.getColor(0, 0);
        textColorAttributes.recycle();

        initialsTextColor = customAttributes.getColor(1, defaultTextColor);
        initialsBackgroundColor = customAttributes.getColor(0, getResources().getColor(R.color.icons));
        customAttributes.recycle();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        final View view = LayoutInflater.from(getContext()).inflate(
                R.layout.avatar_view_content, this, true);
        initialsView = (TextView) view.findViewById(R.id.initials);
        initialsView.setTextColor(initialsTextColor);
        final ShapeDrawable background = new ShapeDrawable(new OvalShape());
        background.getPaint().setColor(initialsBackgroundColor);
        initialsView.setBackground(background);
        avatarImage = (ImageView) view.findViewById(R.id.avatar_image);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int height = initialsView.getMeasuredHeight();
        final int width = initialsView.getMeasuredWidth();
        // Text size is 40% of the badge's smaller side, in pixels: a 100 by 80 badge gets 32px
        // text.
        final float textSize = Math.min(height, width) * 0.4f;
        initialsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public final void setNameAndImageUrl(final String name, final String url) {
        setName(name);
        setImageUrl(url);
    }

    /**
     * Counts distinct words but takes letters from the words in their original order. No words
     * gives "?". One distinct word gives its first letter upper-cased plus its second lower-cased
     * ("anna" to "An", "bob bob" to "Bo"), or just the upper-cased letter when the word is one
     * character long. Two or more give the first letters of the first and last words ("mary jane
     * smith" to "MS"). Locale.US keeps the casing independent of the device locale.
     */
    public void setName(final String name) {
        final TextView initialsView = this.initialsView;
        final String normalizedName = Strings.nullToEmpty(name);
        final Splitter splitter = TextFormatting.FORMATTER;
        final FluentIterable words = FluentIterable.from(splitter.split(normalizedName));
        final Iterable wordIterable = words.toSet();
        int size;
        if (wordIterable instanceof Collection) {
            size = ((Collection) wordIterable).size();
        } else {
            size = Iterators.size(wordIterable.iterator());
        }
        String initials;
        if (size != 0) {
            if (size != 1) {
                // First letter of the first and of the last word
                String firstLetter = ((String) words.first().get()).substring(0, 1);
                Locale locale = Locale.US;
                initials = firstLetter.toUpperCase(locale) + ((String) words.last().get()).substring(0, 1).toUpperCase(locale);
            } else {
                String word = (String) CollectionsKt.elementAt(words.toSet(), 0);
                if (word.length() == 1) {
                    initials = word.toUpperCase(Locale.US);
                } else {
                    String firstLetter = word.substring(0, 1);
                    Locale locale = Locale.US;
                    initials = firstLetter.toUpperCase(locale) + word.substring(1, 2).toLowerCase(locale);
                }
            }
        } else {
            initials = "?";
        }
        initialsView.setText(initials);
    }

    public void setText(String text) {
        initialsView.setText(text);
    }

    public void setImageUrl(final String url) {
        // Clearing also cancels any pending Picasso load for this view, so an earlier request
        // cannot fill it after the url was removed.
        if (url == null) {
            avatarImage.setImageDrawable(null);
            Picasso.get().cancelRequest(avatarImage);
            return;
        }

        Picasso.get().load(url)
                .fit()
                .centerCrop()
                .transform(CIRCLE_TRANSFORMATION)
                .into(avatarImage);
    }

    public void setInitialsBackgroundColor(int backgroundColor) {
        this.initialsBackgroundColor = backgroundColor;
        // Stores the color and replaces the badge background with a fresh oval painted in it.
        final ShapeDrawable background = new ShapeDrawable(new OvalShape());
        background.getPaint().setColor(this.initialsBackgroundColor);
        this.initialsView.setBackground(background);
    }

    public void setInitialsBackgroundColorFromResource(int backgroundColorResId) {
        setInitialsBackgroundColor(getResources().getColor(backgroundColorResId));
    }
}
