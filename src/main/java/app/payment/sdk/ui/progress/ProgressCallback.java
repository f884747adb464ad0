package app.payment.sdk.ui.progress;

/**
 * Marks a PayTabs screen element that shows payment progress (ProgressDialogFragment).
 */
public interface ProgressCallback {
}
