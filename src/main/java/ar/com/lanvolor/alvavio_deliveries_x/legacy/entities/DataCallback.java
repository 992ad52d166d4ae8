/*
 * Callback interface that delivers a single boolean result through onSuccess.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

public interface DataCallback {
    void onSuccess(boolean response);
}
