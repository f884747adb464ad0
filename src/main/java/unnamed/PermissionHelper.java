package unnamed;

/** The one connection/dialog/message/date helper under its callers' name. */
public class PermissionHelper extends app.prefs.PermissionHelper {
    public static final PermissionHelper INSTANCE = new PermissionHelper();
}
