// Stand-in for the Crashlytics kit (a crash reporting service, not rebuilt): a kit for Fabric.with.
package com.crashlytics.android;

public class Crashlytics {
}
