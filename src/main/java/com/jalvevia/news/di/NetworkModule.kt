/*
 * Builds the app-wide singletons for remote access: a Retrofit service with a Gson converter, one
 * private SharedPreferences file and the default Firestore instance. Hilt creates each once per
 * process in the singleton component, so the API base URL is fixed by whatever remote config holds
 * at the moment the service is first requested.
 */
package com.jalvevia.news.di

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.firestore.FirebaseFirestore
import com.jalvevia.news.common.remoteconfig.RemoteConfigManager
import com.jalvevia.news.common.util.Constants
import com.jalvevia.news.data.remote.api_service.TelegordaApiService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Supplies the API service, SharedPreferences and Firestore that DataSourceModule builds its
 * data sources on.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * The base URL is the remote-config "api_link" when set, else Constants.API_BASE_URL. It is
     * read once, when the service is first injected.
     */
    @Singleton
    @Provides
    fun provideTelegordaApiService(): TelegordaApiService {
        val apiLink = RemoteConfigManager.getApiLink()
        // A blank or whitespace-only link falls back to the constant; for example, a link of two
        // spaces gives Constants.API_BASE_URL.
        val baseUrl = if (apiLink.isNotBlank()) apiLink else Constants.API_BASE_URL
        // Retrofit rejects a base URL whose path does not end in a slash, so both the remote link
        // and the constant must end with one.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TelegordaApiService::class.java)
    }

    /**
     * One store for settings and Xtream info; see DataSourceModule.
     */
    @Singleton
    @Provides
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences("telegorda_prefs", Context.MODE_PRIVATE)

    @Singleton
    @Provides
    fun provideFirebaseFirestore(): FirebaseFirestore = FirebaseFirestore.getInstance()
}
