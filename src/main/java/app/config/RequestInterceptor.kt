package app.config

import okhttp3.Interceptor

/** The request-header interceptor (ApiConstants.instance) under its callers' name. */
object RequestInterceptor : Interceptor by ApiConstants.instance
