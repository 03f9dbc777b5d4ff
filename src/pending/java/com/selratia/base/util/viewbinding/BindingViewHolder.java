package com.selratia.base.util.viewbinding;

import androidx.recyclerview.widget.RecyclerView;

import app.collectionutil.Intrinsics;

import viewbinding.ViewBinding;

public class BindingViewHolder extends RecyclerView.ViewHolder {
    public BindingViewHolder(ViewBinding binding) {
        // Checks the binding before its root view is passed to the holder.
        Intrinsics.f(binding, "binding");
        super(binding.getRoot());
    }
}
