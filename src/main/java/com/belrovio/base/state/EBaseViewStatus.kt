/*
 * Page states that BaseFragment maps to loading or success display.
 */
package com.belrovio.base.state

enum class EBaseViewStatus {
    LOADING,
    SUCCESS,
    ERROR,
    EMPTY;
}
