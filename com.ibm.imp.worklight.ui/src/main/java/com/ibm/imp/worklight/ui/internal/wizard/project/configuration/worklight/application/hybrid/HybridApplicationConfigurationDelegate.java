/*
 * Binds the shared Worklight configuration flow to hybrid applications: the base class creates the
 * artifact data model from the provider given here, then builds the page given here on that model.
 */
package com.ibm.imp.worklight.ui.internal.wizard.project.configuration.worklight.application.hybrid;

import com.ibm.faceted.project.wizard.contributions.configurations.ui.datamodel.EnhancedDataModelWizardPage;
import com.ibm.imp.worklight.core.internal.wizard.application.hybrid.WorklightHybridApplicationDataModelProvider;
import com.ibm.imp.worklight.ui.internal.wizard.project.configuration.worklight.AbstractWorklightConfigurationDelegate;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;

public class HybridApplicationConfigurationDelegate extends AbstractWorklightConfigurationDelegate {

	@Override
	protected EnhancedDataModelWizardPage getWizardPage(
			IDataModel worklightArtifactDataModel) {
		// This page's validation property names become the ones the base class reports for the
		// configuration.
		return new ProjectWizardHybridApplicationPage(worklightArtifactDataModel);
	}

	@Override
	protected IDataModelProvider getWorklightArtifactDataModelProvider() {
		return new WorklightHybridApplicationDataModelProvider();
	}

}
