package ar.com.lanvolor.alvavio_deliveries_x.common.di

import android.app.Application

import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.repository.OrderItemLoadControlRepositoryImpl
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.domain.OrderItemLoadControlRepository

import dagger.Module
import dagger.Provides

@Module
object OrderItemModule {

    @Provides
    fun provideOrderItemLoadControlRepository(application: Application): OrderItemLoadControlRepository =
        OrderItemLoadControlRepositoryImpl(application)

}
