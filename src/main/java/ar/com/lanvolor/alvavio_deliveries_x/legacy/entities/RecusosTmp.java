/*
 * Holds one process-wide list of resources, created lazily by getInstance, and offers lookups over
 * it. setData replaces the list by reference. The two projection methods expect the list to be set
 * first, while getRecurso returns null when it is not.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.util.ArrayList;
import java.util.List;

public class RecusosTmp {

    private static RecusosTmp instance = null;
    private List<RecursoW> data = null;

    protected RecusosTmp() {
    }

    public static RecusosTmp getInstance() {
        if (instance == null) {
            instance = new RecusosTmp();
        }
        return instance;
    }

    public List<RecursoW> getData() {
        return data;
    }

    public List<String> getRefeExt() {
        List<String> tmp = new ArrayList<>();
        String refeExt = "";
        for (RecursoW r : data) {
            refeExt = r.getReferenciaExterna();
            tmp.add(refeExt);
        }
        return tmp;
    }

    public List<String> getDescrip() {
        List<String> tmp = new ArrayList<>();
        String descrip = "";
        for (RecursoW r : data) {
            descrip = r.getDescripcion();
            tmp.add(descrip);
        }
        return tmp;
    }

    public RecursoW getRecurso(String desc) {

        if (data == null) return null;
        RecursoW r = null;
        String descrip = "";
        String refExt = "";

        for (RecursoW rW : data) {
            descrip = rW.getDescripcion();
            refExt = rW.getReferenciaExterna();
            // Stored values are trimmed and lower-cased but desc is only lower-cased, so stored "
            // AB12 " matches "ab12" but not " ab12". The first match in list order wins.
            if (descrip.toLowerCase().trim().equals(desc.toLowerCase()) || refExt.toLowerCase().trim().equals(desc.toLowerCase())) {
                r = rW;
                break;
            }
        }

        return r;
    }

    public void setData(List<RecursoW> data) {
        this.data = data;
    }


}
