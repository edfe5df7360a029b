/*
 * Binds the shared Worklight configuration flow to inner applications, supplying the artifact data
 * model provider and the wizard page that the base class combines.
 */
package com.ibm.imp.worklight.ui.internal.wizard.project.configuration.worklight.application.inner;

import com.ibm.faceted.project.wizard.contributions.configurations.ui.datamodel.EnhancedDataModelWizardPage;
import com.ibm.imp.worklight.core.internal.wizard.application.inner.WorklightInnerApplicationDataModelProvider;
import com.ibm.imp.worklight.ui.internal.wizard.project.configuration.worklight.AbstractWorklightConfigurationDelegate;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;

public class InnerApplicationConfigurationDelegate extends AbstractWorklightConfigurationDelegate {

	@Override
	protected EnhancedDataModelWizardPage getWizardPage(
			IDataModel worklightArtifactDataModel) {
		// The base class keeps this page, builds its controls in getContent and disposes of it
		// when the configuration is disposed or page creation fails.
		return new ProjectWizardInnerApplicationPage(worklightArtifactDataModel);
	}

	@Override
	protected IDataModelProvider getWorklightArtifactDataModelProvider() {
		return new WorklightInnerApplicationDataModelProvider();
	}

}
