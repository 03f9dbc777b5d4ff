/*
 * Base for holders that inflate their own layout when constructed.
 */
package com.selratia.base.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LayoutHolder {
    public final View itemView;

    public com.selratia.base.notifications.center.CenterNotification notificationCenter;

    public abstract int getLayoutId();

    public abstract void bindView(View view);

    public LayoutHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // getLayoutId and bindView run inside this constructor, before subclass fields are set, so
        // overrides must not read their own instance state.
        View inflated = layoutInflater.inflate(getLayoutId(), viewGroup, false);
        bindView(inflated);
        inflated.setTag(this);
        this.itemView = inflated;
    }
}
