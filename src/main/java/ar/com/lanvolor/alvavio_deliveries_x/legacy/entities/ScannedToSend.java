/*
 * Keeps a single, lazily created list of scanned strings; getScanned creates it on the first call
 * and then returns that same mutable list, so callers change it in place.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.util.ArrayList;
import java.util.List;

public class ScannedToSend {

    private List<String> Scanned;
    private static ScannedToSend instance = null;

    private ScannedToSend() {

    }

    public static ScannedToSend getInstance() {
        if (instance == null) {
            instance = new ScannedToSend();
        }
        return instance;
    }

    public List<String> getScanned() {

        if (Scanned == null) {
            Scanned = new ArrayList<>();
        }
        return Scanned;
    }

}
