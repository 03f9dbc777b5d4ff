/*
 * Sealed outcome of mapping a form event to a toast. It is either the NoToast singleton, meaning
 * no message, or ToastData, which carries the string resource label for the message.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.internal.Intrinsics;

public abstract sealed class ToastEvent {

    public static final class NoToast extends ToastEvent {
        public static final NoToast INSTANCE = new NoToast();
    }

    public static final class ToastData extends ToastEvent {
        public final FieldLabel.StringResourceLabel labelResource;

        public ToastData(FieldLabel.StringResourceLabel labelResource) {
            this.labelResource = labelResource;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ToastData)) {
                return false;
            }
            ToastData toastData = (ToastData) obj;
            return Intrinsics.areEqual(this.labelResource, toastData.labelResource);
        }

        public int hashCode() {
            // Hashing the resource id directly gives the same number as labelResource.hashCode(),
            // which keeps it in step with equals, since labels compare by id.
            return Integer.hashCode(this.labelResource.labelResId);
        }

        public String toString() {
            return "ToastData(message=" + this.labelResource + ")";
        }
    }
}
