/*
 * Hosts the address-list screen. onCreate inflates activity_list_address and makes its toolbar the
 * support action bar, and setBaseview hands BaseActivity that same toolbar.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.adress.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Domicilio
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.creacionviajes.activities.ListadoDomiciliosAdapter

class ListAddressActivity : BaseActivity() {
    private var mDomicilios: List<Domicilio>? = null
    var mAdapter: ListadoDomiciliosAdapter? = null

    /**
     * Ignores its argument and looks the toolbar up by id, so it finds the toolbar only after
     * setContentView has run.
     */
    override fun setBaseview(v: View) {
        baseview = findViewById<Toolbar>(R.id.a_list_address_base_tool_bar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_address)
        setSupportActionBar(findViewById<Toolbar>(R.id.a_list_address_base_tool_bar))
    }
}
