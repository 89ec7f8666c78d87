package net.renleria.mvp.db;

/**
 * Body of the schedule live status call, parsed without an envelope.
 */
public class LiveStatus {
}
