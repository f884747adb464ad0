package unnamed.network

/** The one connection/dialog/message/date helper under its callers' name. */
object NetworkHelper : app.prefs.PermissionHelper()
