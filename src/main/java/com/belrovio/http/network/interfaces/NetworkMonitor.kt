package com.belrovio.http.network.interfaces

import com.belrovio.http.network.enums.NetworkState
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Annotation to mark functions, property getters, or setters for network-related monitoring.
 *
 * @param monitorFilter An array of criteria for filtering network states to monitor.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class NetworkMonitor(
    vararg val monitorFilter: NetworkState = [
        NetworkState.CELLULAR,
        NetworkState.WIFI,
        NetworkState.NONE,
        NetworkState.NO_PROXY,
        NetworkState.PROXY
    ]
)
