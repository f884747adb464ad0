package app.fragments

// The country list's name for the profile tab's fragment, app.dashboard.ProfileFragment.
typealias ProfileFragment = app.dashboard.ProfileFragment
