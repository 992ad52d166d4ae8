/*
 * Screen whose onCreate only calls the base implementation and sets no layout or content.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenes.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class OrderDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
}
