// Stand-in for Fabric's Kit (io.fabric.sdk.android), not the real library: a plain base class.
package io.fabric.sdk.android;

public abstract class Kit {
}
