/*
 * A Hilt module that supplies app-wide services from the application context. Tracking and network
 * monitoring are bound as singletons, while Resources and NotificationManagerCompat are unscoped
 * and fetched again for each injection.
 */
package dk.lanvenor.app.injection.modules

import android.content.Context
import android.content.res.Resources
import androidx.core.app.NotificationManagerCompat
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import dk.lanvenor.app.arch.data.TrackingManager
import dk.lanvenor.app.core.data.TrackingManagerImpl
import dk.lanvenor.app.core.utilities.NetworkMonitor
import dk.lanvenor.app.core.utilities.NetworkMonitorImpl
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppModule {
    @Provides
    @Singleton
    fun provideTrackingManager(): TrackingManager {
        return TrackingManagerImpl()
    }

    @Provides
    fun provideResources(@ApplicationContext context: Context): Resources = context.resources

    @Provides
    @Singleton
    fun provideNetworkMonitor(@ApplicationContext context: Context): NetworkMonitor = NetworkMonitorImpl(context)

    @Provides
    fun provideNotificationManager(@ApplicationContext context: Context): NotificationManagerCompat = NotificationManagerCompat.from(context)

}
