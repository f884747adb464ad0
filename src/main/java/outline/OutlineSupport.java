package outline;

/** The one client/enqueue/view helper under its callers' name. */
public class OutlineSupport extends app.common.support.outline.OutlineSupport {}
