package app.network;

/** The one client/enqueue/view helper under its callers' name (callApi). */
public class ApiCaller extends app.common.support.outline.OutlineSupport {}
