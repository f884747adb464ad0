package helpers;

/** The one client/enqueue/view helper under its callers' name. */
public class ImageUtils extends app.common.support.outline.OutlineSupport {}
