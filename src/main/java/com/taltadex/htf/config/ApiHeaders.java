package com.taltadex.htf.config;

import app.config.ApiConstants;

/** The request-header interceptor (ApiConstants.instance) under its callers' name. */
public final class ApiHeaders {
    public static final ApiConstants DEFAULT_HEADERS = ApiConstants.instance;

    private ApiHeaders() {
    }
}
