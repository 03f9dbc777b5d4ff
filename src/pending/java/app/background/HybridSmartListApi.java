package app.background;

import app.almetec.QuadeNex;

import bx.m_2;

public interface HybridSmartListApi {
    /**
     * Each call returns a fresh m_2 source for the given data set spec.
     */
    m_2<HybridSmartListApiClient.HybridSmartListResponse> fetch(QuadeNex quadeNex);
}
