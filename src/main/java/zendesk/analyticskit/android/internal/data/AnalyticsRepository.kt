/*
 * Queues analytics events in storage and uploads them in batches through the service, with one
 * mutex serializing every storage read, write and upload. processEvent stores an event and then
 * sends only full batches, while processAllAnalyticsEvents also sends a trailing partial batch.
 * Each batch is posted on the IO dispatcher. After a successful post its events are mapped back
 * and passed to storage, and a failed batch is only logged.
 */
package zendesk.analyticskit.android.internal.data

import app.analytics.AnalyticsEventsDto
import app.analytics.AnalyticsMapper
import extension.AnalyticsEvent
import extension.AnalyticsEventMapper
import extension.AnalyticsSettings
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import zendesk.analyticskit.android.internal.storage.AnalyticsStorage
import zendesk.logger.Logger

internal class AnalyticsRepository(
    private val analyticsSettings: AnalyticsSettings,
    private val analyticsService: AnalyticsService,
    private val analyticsStorage: AnalyticsStorage,
    private val coroutineScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
) {

    companion object {
        internal const val TAG = "AnalyticsRepository"
    }

    val instanceId = UUID.randomUUID().toString()

    /**
     * Held across the whole read, chunk, send and save sequence so two callers cannot upload the
     * same stored events at once.
     */
    private val mutex = Mutex()

    suspend fun enableInternalAnalytics(shouldEnable: Boolean) {
        mutex.withLock {
            analyticsStorage.setInternalAnalyticsEnabled(shouldEnable)
        }
    }

    suspend fun isInternalAnalyticsEnabled(): Boolean {
        mutex.withLock {
            return analyticsStorage.isInternalAnalyticsEnabled()
        }
    }

    suspend fun processEvent(event: AnalyticsEvent) {
        mutex.withLock {
            analyticsStorage.addEvent(event)
            processAnalyticsEvents(analyticsStorage.getEvents())
        }
    }

    /**
     * Returns at once, and the launched coroutine waits for the mutex before forcing out the final
     * partial batch.
     */
    fun processAllAnalyticsEvents() {
        coroutineScope.launch {
            mutex.withLock {
                processAnalyticsEvents(analyticsStorage.getEvents(), true)
            }
        }
    }

    // Only full batches are sent unless sending is forced
    private suspend fun processAnalyticsEvents(eventList: List<AnalyticsEvent>, isForced: Boolean = false) {

        val batchSize = analyticsSettings.batchSize
        // With batchSize 10 and 23 stored events the chunks are 10, 10 and 3, so an unforced run
        // sends two batches and a forced run sends all three. batchSize must be positive or
        // chunked throws.
        val events: List<AnalyticsEventsDto> = eventList.chunked(batchSize)
            .map { analyticsEvent -> analyticsEvent.map { AnalyticsEventMapper.map(it) } }
            .map { analyticsEventsDto -> AnalyticsEventsDto(analyticsEventsDto) }
            .filter { analyticsEventsDto -> analyticsEventsDto.events.size >= batchSize || isForced }

        events.forEach {
            // Batches are sent one after another, and a failed batch does not stop later ones.
            sendAnalyticsEvents(it).fold(
                onSuccess = {
                    saveEvents(it)
                },
                onFailure = {
                    Logger.d(
                        TAG,
                        it.message
                    )
                }
            )
        }
    }

    suspend fun saveEvents(eventDto: AnalyticsEventsDto) {
        val events = eventDto.events.map { AnalyticsMapper.mapEvent(it) }
        analyticsStorage.saveEvents(events)
    }

    private suspend fun sendAnalyticsEvents(analyticsEventsDto: AnalyticsEventsDto) = withContext(ioDispatcher) {
        try {
            analyticsService.sendEvents(apiKey = analyticsSettings.apiKey, analyticsEventsDto = analyticsEventsDto)
            Result.success(analyticsEventsDto)
        } catch (error: Exception) {
            // Rethrown so coroutine cancellation propagates instead of becoming an ordinary failed
            // Result.
            if (error is CancellationException) throw error
            Result.failure(error)
        }
    }
}
