/*
 * Callback interface that receives a directory File and an integer id on success.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.io.File;

public interface FileDataCallBack {
    void onSuccess(File filesDir, int id);
}
