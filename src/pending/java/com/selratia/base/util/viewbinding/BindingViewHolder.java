package com.selratia.base.util.viewbinding;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import viewbinding.ViewBinding;

public class BindingViewHolder extends RecyclerView.ViewHolder {
    public BindingViewHolder(ViewBinding binding) {
        // Checks the binding before its root view is passed to the holder.
        Intrinsics.checkNotNullParameter(binding, "binding");
        super(binding.getRoot());
    }
}
