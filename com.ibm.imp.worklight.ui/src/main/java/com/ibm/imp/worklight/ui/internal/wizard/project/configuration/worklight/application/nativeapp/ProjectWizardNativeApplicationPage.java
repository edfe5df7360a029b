/*
 * Project wizard page for a native application artifact: it registers under a fixed page
 * identifier, gives the artifact name as its only validation property, and fills its artifact area
 * with native application controls from the shared factory.
 */
package com.ibm.imp.worklight.ui.internal.wizard.project.configuration.worklight.application.nativeapp;

import com.ibm.imp.worklight.ui.internal.wizard.common.WorklightUIFactory;
import com.ibm.imp.worklight.ui.internal.wizard.project.configuration.worklight.AbstractWorklightPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class ProjectWizardNativeApplicationPage extends AbstractWorklightPage {
	/**
	 * Holds one entry, the artifact name, whereas the shell pages validate a longer list.
	 */
	public static final String[] VALIDATION_NAMES = new String[] { "IAbstractWorklightArtifactDataModelProvider.ARTIFACT_NAME" };

	protected ProjectWizardNativeApplicationPage(IDataModel dataModel) {
		super(dataModel, "worklight.project.native.application.wizard.page");
	}

	@Override
	public String[] getValidationPropertyNames() {
		return VALIDATION_NAMES;
	}

	@Override
	protected void createArtifactContent(Composite page) {
		// Passes the inherited synchHelper so the factory can bind the controls it creates to this
		// page's data model.
		WorklightUIFactory.createNativeApplicationContent(page, synchHelper);
	}
}
