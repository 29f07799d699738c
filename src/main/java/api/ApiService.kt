/*
 * Retrofit interface for every CMS endpoint the app calls. It inherits logout from AdminApi, so
 * one service built by ApiClient covers all requests. Each suspend method returns the raw Response
 * and leaves status checks and body parsing to SplashRepository.
 */
package api

import app.mygstv.android.network.response.Categories
import app.mygstv.android.network.response.GetAllPagesResponseList
import app.mygstv.android.network.response.InitApiResponse
import app.mygstv.android.network.response.MasterTokenResponse
import app.mygstv.android.network.response.Tags
import app.mygstv.android.network.response.settingsResponse.SettingsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

// The CMS endpoints. auth is "Bearer " and the master token.
interface ApiService : AdminApi {
    /**
     * Sends no Authorization header and no body, unlike the list endpoints below.
     */
    @POST("api/token")
    suspend fun getToken(): Response<MasterTokenResponse>

    @GET("api/settings")
    suspend fun getSettings(@Header("Authorization") auth: String): Response<SettingsResponse>

    @GET("api/init")
    suspend fun getInitApi(@Header("Authorization") auth: String): Response<InitApiResponse>

    @GET("api/pages")
    suspend fun getAllPages(@Header("Authorization") auth: String): Response<List<GetAllPagesResponseList>>

    /**
     * The id goes into the path and the slug into the query, e.g. id 12 and slug about give
     * api/pages/12?slug=about; no Authorization header is sent.
     */
    @GET("api/pages/{id}")
    suspend fun getPagesDetails(@Path("id") pageId: String, @Query("slug") pageSlug: String): Response<GetAllPagesResponseList>

    /**
     * Built like getPagesDetails under api/posts, also without a token.
     */
    @GET("api/posts/{id}")
    suspend fun getPostDetails(@Path("id") postId: String, @Query("slug") postSlug: String): Response<GetAllPagesResponseList>

    @GET("api/categories")
    suspend fun getAllCategories(@Header("Authorization") auth: String): Response<List<Categories>>

    @GET("api/tags")
    suspend fun getAllTags(@Header("Authorization") auth: String): Response<List<Tags>>
}
