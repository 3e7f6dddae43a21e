/*
 * Declares a Retrofit service that logs an app user in and out of an app. Retrofit fills the path
 * placeholders from the arguments, sends each body as JSON and passes the Authorization value
 * through unchanged.
 */
package app.auth

import authrequest.LoginRequestBody
import authrequest.LogoutRequestBody
import zendesk.conversationkit.android.internal.rest.model.e_2
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface AuthApi {

    /**
     * Suspends until the response arrives and returns the converted response body.
     */
    @Headers("Content-Type:application/json")
    @POST("v2/apps/{appId}/login")
    suspend fun login(
        @Path("appId") appId: String,
        @Header("Authorization") authorization: String,
        @Body loginRequestBody: LoginRequestBody
    ): e_2

    /**
     * With a Unit return the response body is dropped, but a non-2xx status still throws from the
     * call.
     */
    @Headers("Content-Type:application/json")
    @POST("v2/apps/{appId}/appusers/{appUserId}/logout")
    suspend fun logout(
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
        @Header("Authorization") authorization: String,
        @Body logoutRequestBody: LogoutRequestBody
    )
}
