/*
 * Core plug-in activator that keeps its running instance in a static field between start and stop
 * and writes error statuses to its own log. Both logError methods go through getDefault, so
 * calling them while the bundle is not started throws NullPointerException.
 */
package com.ibm.imp.worklight.core.internal;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

public class WorklightCorePlugin extends Plugin {

	public static final String PLUGIN_ID = "com.ibm.imp.worklight.core"; //$NON-NLS-1$

	private static WorklightCorePlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static WorklightCorePlugin getDefault() {
		return plugin;
	}

	public static void logError(String message, Throwable exception) {
		logError(new Status(IStatus.ERROR, PLUGIN_ID, message, exception));
	}

	public static void logError(IStatus status) {
		getDefault().getLog().log(status);
	}
}
