package com.selratia.base.ui.things.velrafen.model;

import reactive.DataStream;

/**
 * Supplies a stream with the display name for an item id.
 */
public interface NameProvider {
    DataStream<String> observeName(long id);
}
