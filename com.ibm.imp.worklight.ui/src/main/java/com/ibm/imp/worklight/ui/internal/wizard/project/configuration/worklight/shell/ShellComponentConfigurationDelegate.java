/*
 * Pairs the project wizard's shell component page with a new shell data model provider, mirroring
 * the native application delegate but for shell components.
 */
package com.ibm.imp.worklight.ui.internal.wizard.project.configuration.worklight.shell;

import com.ibm.faceted.project.wizard.contributions.configurations.ui.datamodel.EnhancedDataModelWizardPage;
import com.ibm.imp.worklight.core.internal.wizard.shell.WorklightShellDataModelProvider;
import com.ibm.imp.worklight.ui.internal.wizard.project.configuration.worklight.AbstractWorklightConfigurationDelegate;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;

public class ShellComponentConfigurationDelegate extends AbstractWorklightConfigurationDelegate {
	@Override
	protected EnhancedDataModelWizardPage getWizardPage(IDataModel dataModel) {
		// The page is built on the data model handed in by the caller.
		return new ProjectWizardShellPage(dataModel);
	}

	@Override
	protected IDataModelProvider getWorklightArtifactDataModelProvider() {
		// A new provider is returned on each call.
		return new WorklightShellDataModelProvider();
	}
}
