/*
 * RecyclerView view holder built from a ViewBinding, using the binding's root view as the item
 * view.
 */
package com.selratia.base.util.viewbinding;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

public class BindingViewHolder extends RecyclerView.ViewHolder {
    public BindingViewHolder(ViewBinding binding) {
        super(binding.getRoot());
    }
}
