/*
 * Holds the plug-in's translatable UI strings as public static fields that Eclipse NLS fills in
 * once, when the class is initialized, from the bundle named by BUNDLE_NAME. Each field is bound
 * to the bundle key with exactly the same name, so renaming a field needs the matching key in the
 * properties file renamed as well.
 */
package com.ibm.imp.worklight.ui.internal.nls;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	
	/**
	 * The canonical name com.ibm.imp.worklight.ui.internal.nls.Messages is used as the bundle base
	 * name, so NLS looks for Messages.properties and its locale variants in this package.
	 */
	private static final String BUNDLE_NAME = Messages.class.getCanonicalName();

	/**
	 * Values are only available after the static initializer below has run, which happens on first
	 * access to any field of this class.
	 */
	public static String WorklightUIFactory_AppName;

	public static String WorklightUIFactory_SenchaTouch;
	public static String WorklightUIFactory_SenchaTouchWithMnemonic;
	public static String WorklightUIFactory_JQueryMobile;
	public static String WorklightUIFactory_JQueryMobileWithMnemonic;

	public static String WorklightUIFactory_Location;
	public static String WorklightUIFactory_DojoDescription;
	public static String WorklightUIFactory_DojoInstallation;
	public static String WorklightUIFactory_Environment;
	public static String WorklightUIFactory_Installation;
	public static String WorklightUIFactory_select_resources_to_import;
	public static String WorklightUIFactory_Folder;
	public static String WorklightUIFactory_AddDojo;
	public static String WorklightUIFactory_AddToolkit;
	public static String WorklightUIFactory_ToolkitDirectory;
	public static String WorklightUIFactory_ToolkitBrowse;
	public static String WorklightUIFactory_Browse;
	public static String WorklightUIFactory_ShellArchiveName;
	public static String WorklightUIFactory_SelectToolkitFolder;
	public static String WorklightUIFactory_browse_archive;
	public static String WorklightUIFactory_browse_folder;
	public static String WorklightUIFactory_ShellComponentName;

	public static String WorklightShellWizardPage_Title;
	public static String WorklightShellWizardPage_Description;

	public static String WorklightFacetInstallPage_Title;
	public static String WorklightFacetInstallPage_Description;
	public static String WorklightFacetInstallPage_Error;

	public static String WorklightHybridApplicationWizardPage_Title;
	public static String WorklightHybridApplicationWizardPage_Description;

	public static String WorklightInnerApplicationWizardPage_Title;
	public static String WorklightInnerApplicationWizardPage_Description;

	public static String InsertWorklightBootstrapCommand_AddUIComment;
	public static String WorklightArtifactWizardPage_ProjectName;

	public static String WorklightProjectWizard_Title;
	public static String WorklightProjectWizard_Description;
	public static String WorklightProjectWizard_WindowTitle;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private so the class is used only through its static fields.
	 */
	private Messages() {
	}
}
