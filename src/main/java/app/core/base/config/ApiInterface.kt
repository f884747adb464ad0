package app.core.base.config

// The log-in screen's name for the one Retrofit service interface, app.config.ApiService (no second
// interface: Retrofit refuses service interfaces that extend others).
typealias ApiInterface = app.config.ApiService
