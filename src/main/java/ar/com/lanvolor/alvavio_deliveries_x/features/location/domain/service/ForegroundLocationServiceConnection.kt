package ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import javax.inject.Inject

/**
 * Connection the screens bind [ForegroundLocationService] with; it keeps the service while bound so
 * callers can start and stop location updates through it.
 */
class ForegroundLocationServiceConnection @Inject constructor() : ServiceConnection {

    private var service: ForegroundLocationService? = null

    /**
     * The bound service, or null while no binding is connected.
     */
    fun getService(): ForegroundLocationService? = service

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        service = (binder as? ForegroundLocationService.LocalBinder)?.getService()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        service = null
    }
}
