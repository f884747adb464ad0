package app.dashboard

/** The one connection/dialog/message/date helper under its callers' name. */
object DialogHelper : app.prefs.PermissionHelper()
