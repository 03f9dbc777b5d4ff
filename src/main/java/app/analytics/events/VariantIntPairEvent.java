/*
 * Builds an analytics event from two ints and a variant, and the variant picks both the event name
 * and the metadata keys. The constructor puts the two arguments into primary and secondary slots,
 * and addMetadata writes those slots under keys chosen by the same variant.
 */
package app.analytics.events;

import com.google.gson.JsonObject;

// Variant 0 reports a database upgrade, any other variant a fast scroll.
public final class VariantIntPairEvent extends BaseAnalyticsEvent {
  public final int secondaryValue;
  public final int primaryValue;
  public final int variant;

  public VariantIntPairEvent(int first, int second, int variant) {
    super();
    this.variant = variant;
    // Variant 1 swaps the arguments: new VariantIntPairEvent(10, 3, 1) gives primaryValue 3
    // (items_count) and secondaryValue 10 (first_visible_position), while every other variant
    // keeps them in order.
    switch (variant) {
      case 1:
        this.secondaryValue = first;
        this.primaryValue = second;
        return;
      default:
        this.primaryValue = first;
        this.secondaryValue = second;
        return;
    }
  }

  @Override
  public final String name() {
    switch (this.variant) {
      case 0:
        return "DbUpgrade";
      default:
        return "FastScroll";
    }
  }

  @Override
  public final void addMetadata(JsonObject metadata) {
    switch (this.variant) {
      case 0:
        metadata.addProperty("from_version", this.primaryValue);
        metadata.addProperty("to_version", this.secondaryValue);
        return;
      default:
        metadata.addProperty("items_count", this.primaryValue);
        metadata.addProperty("first_visible_position", this.secondaryValue);
        return;
    }
  }
}
