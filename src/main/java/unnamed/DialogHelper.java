package unnamed;

/** The one connection/dialog/message/date helper under its callers' names. */
public class DialogHelper extends app.prefs.PermissionHelper {
    public static final DialogHelper INSTANCE = new DialogHelper();
    public static final DialogHelper PermissionHelper = INSTANCE;
    public static final DialogHelper permissionHelper = INSTANCE;
}
