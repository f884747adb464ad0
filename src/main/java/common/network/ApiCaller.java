package common.network;

/** The one client/enqueue/view helper under its callers' name. */
public class ApiCaller extends app.common.support.outline.OutlineSupport {}
