package app.config

// The sign-up screen's name for the one Retrofit service interface, app.config.ApiService (no second
// interface: Retrofit refuses service interfaces that extend others).
typealias ApiInterface = ApiService
