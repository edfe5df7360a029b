/*
 * Wizard page for a new shell component: the constructor sets the title, description and banner
 * image, the contents come from the shared factory method, and validation covers the seven
 * properties listed in VALIDATION_NAMES.
 */
package com.ibm.imp.worklight.ui.internal.wizard.shell;

import com.ibm.imp.worklight.ui.internal.nls.Messages;
import com.ibm.imp.worklight.ui.internal.wizard.common.WorklightArtifactWizardPage;
import com.ibm.imp.worklight.ui.internal.wizard.common.WorklightUIFactory;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class WorklightShellWizardPage extends WorklightArtifactWizardPage {
	/**
	 * Also returned by the project wizard's shell page, so changing this list changes what both
	 * pages validate: selected project, artifact name, and the Sencha Touch and jQuery Mobile
	 * install flags, paths and resources.
	 */
	public static final String[] VALIDATION_NAMES = new String[] {
			"IAbstractWorklightArtifactDataModelProvider.SELECTED_PROJECTS",
			"IAbstractWorklightArtifactDataModelProvider.ARTIFACT_NAME",
			"IAbstractWorklightArtifactDataModelProvider.INSTALL_SENCHA_TOUCH",
			"IAbstractWorklightArtifactDataModelProvider.INSTALL_JQUERY_MOBILE",
			"IAbstractWorklightArtifactDataModelProvider.SENCHA_TOUCH_PATH",
			"IAbstractWorklightArtifactDataModelProvider.JQUERY_MOBILE_PATH",
			"IAbstractWorklightArtifactDataModelProvider.JQUERY_MOBILE_RESOURCES", };

	public WorklightShellWizardPage(IDataModel dataModel) {
		// The title is passed to the superclass and set again on the next line.
		super(dataModel, Messages.WorklightShellWizardPage_Title);
		setTitle(Messages.WorklightShellWizardPage_Title);
		setDescription(Messages.WorklightShellWizardPage_Description);
		// imageDescriptorFromPlugin looks the banner icon up by path inside the named plugin
		// bundle and returns null if it is not found.
		setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin(
				"com.ibm.imp.worklight.ui", "icons/wizban/shell_component.png"));
	}

	@Override
	protected void createPageContents(Composite page) {
		// Same factory call as the project wizard's shell page, so both show the same controls.
		WorklightUIFactory.createShellContent(page, synchHelper);
	}

	protected String[] getValidationPropertyNames() {
		return VALIDATION_NAMES;
	}
}
