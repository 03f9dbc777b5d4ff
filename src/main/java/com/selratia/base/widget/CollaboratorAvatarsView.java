/*
 * Lays out a row of avatar chips for a list of collaborators, showing as many as fit the view's
 * width and ending with a chip that counts the rest. setCollaborators and onSizeChanged both clear
 * the old chips, copy the stored list into a fresh queue, and pass it with the measured width to
 * addAvatars. addAvatars consumes the queue recursively, adding one chip per call.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.selratia.base.R;
import com.google.common.collect.ImmutableList;

import app.filters.UserAttributeData;

import app.helpers.ArrayUtils;

import java.util.Collection;
import java.util.LinkedList;

public class CollaboratorAvatarsView extends LinearLayout {

    public ImmutableList<UserAttributeData> collaborators;
    /**
     * Horizontal pixels that one chip takes up: avatar size plus divider size.
     */
    public final int avatarStep;

    public CollaboratorAvatarsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        collaborators = ImmutableList.of();
        int avatarSize = getResources().getDimensionPixelSize(R.dimen.collaborator_mini_avatar_size);
        avatarStep = avatarSize
                     + getResources().getDimensionPixelSize(R.dimen.collaborators_mini_divider_size);
    }

    public CollaboratorAvatarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        collaborators = ImmutableList.of();
        int avatarSize = getResources().getDimensionPixelSize(R.dimen.collaborator_mini_avatar_size);
        avatarStep = avatarSize
                     + getResources().getDimensionPixelSize(R.dimen.collaborators_mini_divider_size);

    }

    /**
     * Each call inflates one chip. While the width is more than two steps, it polls a collaborator
     * into the chip and recurses with one step less. Otherwise it adds a single "+N" chip for
     * everyone left, even when N is 1. Example with a step of 30 px, width 100 and five
     * collaborators: 100 > 60 adds one, 70 > 60 adds another, 40 fails, giving two avatars and
     * "+3". An empty queue adds nothing.
     */
    public final void addAvatars(final LinkedList<UserAttributeData> collabQueue, int width) {

        if (collabQueue.size() == 0) {
            return;
        }

        boolean isEnoughSpace = width > avatarStep * 2;

        if (collabQueue.size() > 0) {
            LayoutInflater inflator = LayoutInflater.from(getContext());
            AvatarView avatarView = (AvatarView) inflator.inflate(R.layout.deal_card_collaborators_single_entry, this, false);
            measureChild(avatarView, MeasureSpec.makeMeasureSpec(LayoutParams.WRAP_CONTENT, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(LayoutParams.WRAP_CONTENT, MeasureSpec.EXACTLY));

            if (isEnoughSpace) {
                UserAttributeData first = collabQueue.poll();
                avatarView.setName(first.getName());
                avatarView.setImageUrl(first.getAvatarUrl());
                addView(avatarView);
                addAvatars(collabQueue, width - avatarStep);
            } else {
                avatarView.setText("+" + collabQueue.size());
                addView(avatarView);
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Old chips are dropped so the rebuild does not append to them.
        removeAllViews();
        ImmutableList<UserAttributeData> dealContact = collaborators;

        LinkedList<UserAttributeData> collabQueue = new LinkedList<UserAttributeData>();
        ArrayUtils.addAllTo(dealContact, collabQueue);
        addAvatars(collabQueue, getMeasuredWidth());
    }

    public void setCollaborators(final Collection<UserAttributeData> collaborators) {
        // ImmutableList.copyOf takes a snapshot of the input and throws on null elements.
        this.collaborators = ImmutableList.copyOf(collaborators);
        removeAllViews();
        ImmutableList<UserAttributeData> dealContact = this.collaborators;

        LinkedList<UserAttributeData> collabQueue = new LinkedList<UserAttributeData>();
        ArrayUtils.addAllTo(dealContact, collabQueue);
        // Before the first layout getMeasuredWidth is 0, so 0 > 2 * step fails and only a "+N"
        // chip appears until onSizeChanged rebuilds at the real width.
        addAvatars(collabQueue, getMeasuredWidth());
    }
}
