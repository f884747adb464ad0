package app.dashboard;

import app.config.ResultListener;

/**
 * PortfolioFragment's name for its page handler: the handling itself is ServiceListCallback2's.
 */
public final class PortfolioLoadCallback implements ResultListener {
    private final ServiceListCallback2 handler;

    public PortfolioLoadCallback(PortfolioFragment owner) {
        this.handler = new ServiceListCallback2(owner);
    }

    @Override
    public void onResult(String response) {
        handler.onResult(response);
    }
}
