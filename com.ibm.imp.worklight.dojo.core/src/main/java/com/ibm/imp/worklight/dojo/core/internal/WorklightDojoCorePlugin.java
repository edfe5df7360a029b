/*
 * Bundle activator that keeps the running instance in a static field between start and stop and
 * offers static helpers that write statuses to that bundle's log.
 */
package com.ibm.imp.worklight.dojo.core.internal;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

public class WorklightDojoCorePlugin extends Plugin {

	/**
	 * The plug-in ID
	 */
	public static final String PLUGIN_ID = "com.ibm.imp.worklight.dojo.core"; //$NON-NLS-1$

	private static Plugin plugin;

	public WorklightDojoCorePlugin() {
	}

	public static Plugin getPlugin() {
		return plugin;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		plugin = null;
	}
	
	/**
	 * Every static helper here goes through getPlugin(), so each works only while the bundle is
	 * started; after stop the field is null.
	 */
	public static void logException(Exception e) {
		getPlugin().getLog().log(
				new Status(Status.ERROR, PLUGIN_ID, -1, e
						.getLocalizedMessage(), e));
	}

	public static void log(int severity, String message) {
		getPlugin().getLog().log(new Status(severity, getID(), message));
	}

	/**
	 * Severity is passed as both the status severity and its code.
	 */
	public static void log(int severity, String message, Throwable e) {
		getPlugin().getLog().log(
				new Status(severity, getID(), severity, message, e));
	}

	public static String getID() {
		return getPlugin().getBundle().getSymbolicName();
	}

}
