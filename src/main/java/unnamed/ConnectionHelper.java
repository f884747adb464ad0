package unnamed;

/** The one connection/dialog/message/date helper under its callers' name. */
public class ConnectionHelper extends app.prefs.PermissionHelper {
    public static final ConnectionHelper Companion = new ConnectionHelper();
}
