package com.taltadex.htf.config

// The Kotlin screens' name for the one Retrofit service interface, app.config.ApiService (no second
// interface: Retrofit refuses service interfaces that extend others).
typealias ApiInterface = app.config.ApiService
