/*
 * Holds localized message strings as public static fields that NLS fills from a properties bundle
 * when the class loads. NLS matches each field to the bundle key with the same name, so a renamed
 * field needs its key renamed too.
 */
package com.ibm.imp.worklight.core.internal.nls;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * The bundle name is this class's fully qualified name, so the properties file sits beside the
	 * class in the same package.
	 */
	private static final String BUNDLE_NAME = Messages.class
			.getCanonicalName();

	public static String AbstractWorklightArtifactDataModelProvider_jq_mobile_path_doesnt_exist;
	public static String AbstractWorklightArtifactDataModelProvider_select_a_js_file;
	public static String AbstractWorklightArtifactDataModelProvider_warn_compressed_js;
	public static String AbstractWorklightArtifactDataModelProvider_warn_multiple_js_files;
	public static String JSToolkitDataModelProvider_JQueryPathInvalid ;
	public static String JSToolkitDataModelProvider_JQueryPathNotSpecified;
	public static String JSToolkitDataModelProvider_NoProjectSelection;
	public static String JSToolkitDataModelProvider_SenchaPathInvalid;
	public static String JSToolkitDataModelProvider_SenchaPathNotSpecified;

	public static String WorklightFacetInstallDataModelProvider_FacetNotInstallableInWizard;

	public static String Importing_resources;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The values are reached only through the static fields, so no instance is ever needed.
	 */
	private Messages() {
	}
}
