/*
 * Keeps one shared holder, created lazily; its list of Parada starts null and is replaced as a
 * whole by setData.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.util.List;

public class ParadasTmp {

    private List<Parada> data = null;

    private static ParadasTmp instance;

    protected ParadasTmp(){}

    public static ParadasTmp getInstance(){
        if(instance == null) {
            instance = new ParadasTmp();
        }
        return instance;
    }

    public List<Parada> getData() {
        return data;
    }

    public void setData(List<Parada> data) {
        this.data = data;
    }
}
