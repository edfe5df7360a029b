package com.ibm.imp.worklight.ui.internal.wizard;

/**
 * Class contains the all the worklight wizard related constants
 * 
 * 
 */
public interface IWorklightWizardConstants {

	public static final String COM_WORKLIGHT_STUDIO_PLUGIN = "com.worklight.studio.plugin";
	
    /**
     * Wizard ids are compared as exact strings, so a change here must be made wherever this id is
     * used.
     */
    public static final String WORKLIGHT_PROJECT_WIZARD_ID = "com.ibm.imp.worklight.project.wizard"; //$NON-NLS-1$

}
