package api

sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()

    data class Error(
        val code: Int? = null,
        val error: ErrorResponse? = null,
        val isNetworkError: Boolean = false
    ) : ApiResult<Nothing>()
}

// The body that the CMS sends with an error.
data class ErrorResponse(val message: String?)
