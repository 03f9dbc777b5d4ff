package com.selratia.base.ui.things.velrafen.model;

import com.selratia.base.util.CurrencyCode;

import java.util.List;

import reactive.DataStream;

/**
 * Supplies a stream with the list of currency codes to choose from.
 */
public interface ItemsProvider {
    DataStream<List<CurrencyCode>> observeItems();
}
