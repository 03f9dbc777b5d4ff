/*
 * Declares an empty final class with no fields or methods.
 */
package com.selratia.base.engage.sequencepicker;

public final class SequencePickerProxyModule {}
