/*
 * UI plug-in activator that keeps its running instance in a static field between start and stop
 * and logs errors under this plug-in's id. logError goes through getDefault, so it throws
 * NullPointerException when the bundle is not started.
 */
package com.ibm.imp.worklight.ui.internal;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class WorklightUiPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.imp.worklight.ui"; //$NON-NLS-1$

	private static WorklightUiPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static WorklightUiPlugin getDefault() {
		return plugin;
	}

	public static void logError(String message, Throwable exception) {
		getDefault().getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, message, exception));
	}
}
