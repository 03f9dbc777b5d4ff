/*
 * A plain mutable holder of a string and two ints named start and end, with no checks.
 */
package com.selratia.base.util;

public final class TextPart {
    public int end;
    public int start;
    public String text;
}
