// Stand-in for Fabric (io.fabric.sdk.android): no package registry serves it. A component handed to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
