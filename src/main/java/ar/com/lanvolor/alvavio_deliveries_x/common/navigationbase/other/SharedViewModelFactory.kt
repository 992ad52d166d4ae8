/*
 * Builds the three transition-screen view models for a `ViewModelProvider`. It matches the
 * requested class exactly, so a subclass is not matched. Each view model is created through a
 * no-argument constructor.
 */
package ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.other

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.dashboard.DashboardViewModel
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.datetime.DateTimeViewModel
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.startdestination.StartDestinationViewModel

class SharedViewModelFactory : ViewModelProvider.Factory {
    /**
     * The unchecked cast holds because each branch builds exactly the class it matched. Any other
     * class throws `IllegalAccessException` with the class name.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        StartDestinationViewModel::class.java -> StartDestinationViewModel()
        DateTimeViewModel::class.java -> DateTimeViewModel()
        DashboardViewModel::class.java -> DashboardViewModel()
        else -> throw IllegalAccessException(modelClass.name)
    } as T
}
