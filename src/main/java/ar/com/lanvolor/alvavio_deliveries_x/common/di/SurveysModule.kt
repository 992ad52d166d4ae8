package ar.com.lanvolor.alvavio_deliveries_x.common.di

import android.app.Application

import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.repository.SurveyRepositoryImpl
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.domain.repository.SurveyRepository

import dagger.Module
import dagger.Provides

@Module
object SurveysModule {

    @Provides
    fun provideSurveyRepository(app: Application): SurveyRepository = SurveyRepositoryImpl(app)

}
