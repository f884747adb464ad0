package app.config;

/** The request-header interceptor (ApiConstants.instance) under its callers' name. */
public final class ApiInterceptor {
    public static final ApiConstants INSTANCE = ApiConstants.instance;

    private ApiInterceptor() {
    }
}
