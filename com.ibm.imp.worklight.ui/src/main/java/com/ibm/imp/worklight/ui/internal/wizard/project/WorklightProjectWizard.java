/*
 * Configures the faceted project wizard for Worklight projects: its window title, a hidden
 * change-features button, the wizard id, the template page title and description, its default
 * images, and the final perspective ID.
 */
package com.ibm.imp.worklight.ui.internal.wizard.project;

import com.ibm.faceted.project.wizard.ui.FacetedProjectWizard;
import com.ibm.imp.worklight.ui.internal.nls.Messages;

import java.net.MalformedURLException;

import org.eclipse.swt.graphics.Image;

public class WorklightProjectWizard extends FacetedProjectWizard{

	public WorklightProjectWizard() {
		super();
		setWindowTitle(Messages.WorklightProjectWizard_WindowTitle);
		getOptions().setShowChangeFeaturesButton(false);
	}
	
	@Override
	public Image getDefaultPageImage() 
	{
		// The image is looked up by plug-in id and relative path through the wizard's image
		// manager; a malformed URL yields null rather than an exception.
		try {
			return getImageManager().getImage("com.worklight.studio.plugin", "images/newProjectWizardPage.png"); //$NON-NLS-1$
		} catch (MalformedURLException e) {
			return null;
		}
	}
	
	@Override
	public Image getDefaultProjectTemplateIcon(){
		// Same lookup as the page image, and it likewise returns null on a malformed URL.
		try {
			return getImageManager().getImage("com.worklight.studio.plugin", "images/worklight16x16.png"); //$NON-NLS-1$
		} catch (MalformedURLException e) {
			return null;
		}
	}
	
	@Override
	public String getId() {
		return "com.ibm.imp.worklight.project.wizard";
	}

	@Override
	public String getTemplateSelectionPageDescription() {
		return Messages.WorklightProjectWizard_Description;
	}

	@Override
	public String getTemplateSelectionPageTitle() {
		return Messages.WorklightProjectWizard_Title;
	}

	@Override
	protected String getFinalPerspectiveID() {
		// Web Design Perspective
		return "com.ibm.etools.webtools.WebDesignPerspective"; //$NON-NLS-1$
	}
}
