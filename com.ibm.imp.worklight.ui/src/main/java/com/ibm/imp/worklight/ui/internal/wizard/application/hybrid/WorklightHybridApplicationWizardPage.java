/*
 * Builds the single page of the hybrid application wizard. The base page supplies a project combo,
 * and WorklightUIFactory adds the hybrid controls below it, bound to the shared data model through
 * synchHelper. The listed property names tell the base page which model properties to validate for
 * this page.
 */
package com.ibm.imp.worklight.ui.internal.wizard.application.hybrid;

import com.ibm.imp.worklight.ui.internal.nls.Messages;
import com.ibm.imp.worklight.ui.internal.wizard.common.WorklightArtifactWizardPage;
import com.ibm.imp.worklight.ui.internal.wizard.common.WorklightUIFactory;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class WorklightHybridApplicationWizardPage extends WorklightArtifactWizardPage {

	/**
	 * The base DataModelWizardPage validates these properties to set the page's message and
	 * completion, so a new control whose property is missing here has its errors ignored on this
	 * page.
	 */
	public static final String[] VALIDATION_NAMES = {
		"IAbstractWorklightArtifactDataModelProvider.SELECTED_PROJECTS", //$NON-NLS-1$
		"IAbstractWorklightArtifactDataModelProvider.ARTIFACT_NAME", //$NON-NLS-1$
		"IAbstractWorklightArtifactDataModelProvider.INSTALL_SENCHA_TOUCH", //$NON-NLS-1$
		"IAbstractWorklightArtifactDataModelProvider.INSTALL_JQUERY_MOBILE", //$NON-NLS-1$
		"IAbstractWorklightArtifactDataModelProvider.SENCHA_TOUCH_PATH", //$NON-NLS-1$
		"IAbstractWorklightArtifactDataModelProvider.JQUERY_MOBILE_PATH", //$NON-NLS-1$
		"IAbstractWorklightArtifactDataModelProvider.JQUERY_MOBILE_RESOURCES" //$NON-NLS-1$
	};

	public WorklightHybridApplicationWizardPage(IDataModel model) {
		super(model, Messages.WorklightHybridApplicationWizardPage_Title);
		setTitle(Messages.WorklightHybridApplicationWizardPage_Title);
		setDescription(Messages.WorklightHybridApplicationWizardPage_Description);
		// imageDescriptorFromPlugin returns null when the bundle or icon file cannot be found, and
		// the page then shows no banner image.
		setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.ibm.imp.worklight.ui", "icons/wizban/hybrid_application.png")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	protected void createPageContents(Composite composite) {
		// The controls go into the two-column composite built by createTopLevelComposite, after
		// the project row.
		WorklightUIFactory.createHybridApplicationContent(composite, synchHelper);
	}

	@Override
	protected String[] getValidationPropertyNames() {
		return VALIDATION_NAMES;
	}
	
}
