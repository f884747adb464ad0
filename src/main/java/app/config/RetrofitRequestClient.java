package app.config;

/** The one client/enqueue/view helper under its callers' name (request). */
public class RetrofitRequestClient extends app.common.support.outline.OutlineSupport {}
