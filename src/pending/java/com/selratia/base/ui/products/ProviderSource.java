package com.selratia.base.ui.products;

import com.selratia.base.api.model.NamedResource;

import java.util.List;

/**
 * Source of provider lists for the picker, returned as streams.
 */
public interface ProviderSource {

    bx.m_2<List<NamedResource>> searchProviders(String searchText);

    bx.m_2<List<NamedResource>> recentProviders();
}
