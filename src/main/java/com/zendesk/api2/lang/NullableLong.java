/*
 * Wraps a Long read from text or a primitive; equals and hashCode compare that value, handling
 * null on both sides.
 */
package com.zendesk.api2.lang;

/**
 * Wrapper for Long that prevents null pointer
 *
 */
public class NullableLong {
  private Long value;

  public NullableLong(String s) throws NumberFormatException {
    // Long.parseLong throws NumberFormatException on null, empty or non-numeric text, so no
    // instance ends up holding a null value.
    this.value = Long.parseLong(s);
  }

  public NullableLong(long l) {
    this.value = l;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    NullableLong that = (NullableLong) o;

    Long otherValue = that.value;

    if (value != null ? !value.equals(otherValue) : otherValue != null) {
      return false;
    }

    return true;
  }

  public Long getValue() {
    return value;
  }

  @Override
  public int hashCode() {
    return (value != null ? value.hashCode() : 0);
  }
}
