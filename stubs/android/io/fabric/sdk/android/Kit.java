// Stand-in for Fabric's Kit (io.fabric.sdk.android): a kit that Fabric.with is given; it does nothing.
package io.fabric.sdk.android;

/**
 * Fabric's Kit is generic and has abstract methods, and this one has none.
 */
public abstract class Kit {
}
