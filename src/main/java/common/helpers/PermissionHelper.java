package common.helpers;

/** The one connection/dialog/message/date helper under its callers' name. */
public class PermissionHelper extends app.prefs.PermissionHelper {}
