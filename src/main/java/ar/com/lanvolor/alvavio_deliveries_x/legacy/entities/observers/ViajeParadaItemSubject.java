/*
 * Contract for objects that keep a set of observers and notify them, passing one of four
 * notification kinds and a revision number.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.observers;

public interface ViajeParadaItemSubject {
    enum SUBJECT_NOTIFICATION {
        SN_ALL, SN_PARADA, SN_VIAJE, SN_PARADA_ITEM
    }

    void registerObserver(ViajeParadaItemObserver observer);
    void removeObserver(ViajeParadaItemObserver observer);
    void notifyObservers(SUBJECT_NOTIFICATION notification, int revisionNumber);
}
