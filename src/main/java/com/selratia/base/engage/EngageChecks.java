package com.selratia.base.engage;

/**
 * Engage checks handed to the lead screen and the sequence action resolver. The component only
 * creates it; no caller uses a member of it, so it holds none.
 */
public final class EngageChecks {
}
