/*
 * Checks that launchVmRequest turns a request's outcome into ResultState values on a LiveData.
 * Loading comes first, then Success with the data or Error with code and message.
 */
package com.belrovio.base.ext

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrovio.http.databean.BaseResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import state.ResultState

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LaunchVmRequestTest {
    private fun run(request: suspend () -> BaseResult<String>): List<ResultState<String>> {
        val states = ArrayList<ResultState<String>>()
        val live = MutableLiveData<ResultState<String>>()
        // observeForever records every value, including the loading state that a later value
        // replaces.
        live.observeForever { states += it }
        object : ViewModel() {}.launchVmRequest(request, live)
        // Idling the main looper runs the queued work, so all states are recorded before the list
        // is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return states
    }

    @Test
    fun successCarriesTheDataAfterLoading() {
        val states = run { BaseResult(200, "ok", null, "quotes") }
        assertTrue(states[0] is ResultState.LoadingState)
        // Casting to Success works on a SuccessState, since Success is its sealed parent.
        assertEquals("quotes", (states[1] as ResultState.Success).data)
    }

    @Test
    fun serverRefusalAndThrownErrorBecomeErrorStates() {
        val refused = run { BaseResult<String>(20006, "token expired", null, null) }.last() as ResultState.Error
        assertEquals(20006, refused.error.errorCode)
        assertEquals("token expired", refused.error.errorMsg)
        // An exception thrown by the request, not only a refused result, ends in ErrorState.
        val thrown = run { throw java.net.SocketTimeoutException("slow") }.last()
        assertTrue(thrown is ResultState.ErrorState)
    }
}
