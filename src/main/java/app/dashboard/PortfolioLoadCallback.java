/*
 * Forwards each reply unchanged to a PortfolioPageCallback built for the same PortfolioFragment,
 * so both handle pages the same way.
 */
package app.dashboard;

import app.config.ResultListener;

/**
 * PortfolioFragment's name for its page handler: the handling itself is PortfolioPageCallback's.
 */
public final class PortfolioLoadCallback implements ResultListener {
    private final PortfolioPageCallback handler;

    public PortfolioLoadCallback(PortfolioFragment owner) {
        // The delegate is created once per callback and keeps only the fragment.
        this.handler = new PortfolioPageCallback(owner);
    }

    @Override
    public void onResult(String response) {
        handler.onResult(response);
    }
}
