/*
 * Callback with one method that receives a single String result.
 */
package app.config;

public interface ResultListener
{
    void onResult(String result);
}
