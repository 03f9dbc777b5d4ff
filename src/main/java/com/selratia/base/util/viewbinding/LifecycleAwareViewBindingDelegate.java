/*
 * Kotlin property delegate that holds a view binding: setValue stores a non-null binding and
 * getValue returns it, failing with IllegalStateException while none is stored.
 */
package com.selratia.base.util.viewbinding;

import androidx.lifecycle.LifecycleObserver;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import androidx.viewbinding.ViewBinding;

final class LifecycleAwareViewBindingDelegate<BindingType extends ViewBinding> implements ReadWriteProperty<Object, BindingType>, LifecycleObserver {
    /**
     * Null until setValue is called; being public, it can also be cleared or replaced from outside
     * the delegate.
     */
    public BindingType binding;

    @Override // kotlin.properties.ReadWriteProperty
    public void setValue(Object thisRef, KProperty<?> property, BindingType value) {
        Intrinsics.checkNotNullParameter(property, "property");
        Intrinsics.checkNotNullParameter(value, "value");
        this.binding = value;
    }

    @Override // kotlin.properties.ReadWriteProperty
    public BindingType getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        // Copied to a local so the null check and the return see the same value.
        BindingType bindingtype = this.binding;
        if (bindingtype != null) {
            return bindingtype;
        }
        throw new IllegalStateException("Binding not initialized or accessed after onDestroyView");
    }
}
