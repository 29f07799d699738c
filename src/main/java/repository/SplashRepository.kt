/*
 * Wraps each ApiService request in call, which turns the Retrofit Response into an ApiResult.
 * Methods that take a token add the "Bearer " prefix themselves, so callers pass the bare token;
 * the page and post detail requests send no token at all.
 */
package repository

import api.ApiResult
import api.ApiService
import api.ErrorResponse
import com.google.gson.Gson
import java.io.IOException
import retrofit2.Response

class SplashRepository(private val api: ApiService) {

    suspend fun getToken() = call { api.getToken() }

    suspend fun getSettings(masterToken: String) = call { api.getSettings("Bearer $masterToken") }

    suspend fun getInitApi(token: String) = call { api.getInitApi("Bearer $token") }

    suspend fun getAllPages(token: String) = call { api.getAllPages("Bearer $token") }

    suspend fun getPagesDetails(pageId: String, pageSlug: String) = call { api.getPagesDetails(pageId, pageSlug) }

    suspend fun getPostDetails(postId: String, postSlug: String) = call { api.getPostDetails(postId, postSlug) }

    suspend fun getAllCategories(token: String) = call { api.getAllCategories("Bearer $token") }

    suspend fun getAllTags(token: String) = call { api.getAllTags("Bearer $token") }

    // HTTP errors carry their code and parsed body; a failed connection is a network error.
    private suspend fun <T> call(request: suspend () -> Response<T>): ApiResult<T> = try {
        val response = request()
        if (response.isSuccessful) {
            ApiResult.Success(response.body()!!)
        } else {
            // The error body is read as JSON into ErrorResponse, e.g. a 401 with
            // {"message":"Unauthorized"} gives Error(401, ErrorResponse("Unauthorized")).
            ApiResult.Error(response.code(), Gson().fromJson(response.errorBody()?.charStream(), ErrorResponse::class.java))
        }
    } catch (e: IOException) {
        // IOException covers failed connections and timeouts; with no response there is no code or
        // body, so only isNetworkError is set.
        ApiResult.Error(isNetworkError = true)
    }
}
