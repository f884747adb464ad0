package helper

/** The one connection/dialog/message/date helper under its callers' name. */
object PermissionHelper : app.prefs.PermissionHelper()
