/*
 * Declares no fields or methods, so all its state and behaviour come from ResourceEntity.
 */
package com.selratia.base.api.model;

public final class ContactSmartAttribute extends ResourceEntity {
}
