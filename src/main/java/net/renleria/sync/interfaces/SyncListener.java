/*
 * Callback contract for four sync outcomes; only success carries an order id.
 */
package net.renleria.sync.interfaces;

public interface SyncListener {

    void onSyncing();

    void onSyncFail();

    void onSyncBalance();

    void onSyncSuccess(Long orderId);

}
