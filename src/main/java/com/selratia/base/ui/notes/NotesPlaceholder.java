/*
 * Declares an empty final class with no fields or methods.
 */
package com.selratia.base.ui.notes;

public final class NotesPlaceholder {}
