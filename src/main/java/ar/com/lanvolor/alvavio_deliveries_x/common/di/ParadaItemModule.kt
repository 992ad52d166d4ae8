package ar.com.lanvolor.alvavio_deliveries_x.common.di

import android.app.Application

import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.paradaitem.data.repository.ParadaItemRepositoryImpl
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.paradaitem.domain.repository.ParadaItemRepository
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.dashboard.data.DashboardDetailRepositoryImpl
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.dashboard.domain.DashboardDetailRepository
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.gestionTicket.data.repository.TicketControlRepositoryImpl
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.gestionTicket.domain.repository.TicketControlRepository

import dagger.Module
import dagger.Provides

@Module
object ParadaItemModule {

    @Provides
    fun provideParadaItemRepository(application: Application): ParadaItemRepository =
        ParadaItemRepositoryImpl(application)

    @Provides
    fun providerDashboardDetailRepository(app: Application): DashboardDetailRepository =
        DashboardDetailRepositoryImpl(app)

    @Provides
    fun providerTicketControlRepository(): TicketControlRepository = TicketControlRepositoryImpl()

}
