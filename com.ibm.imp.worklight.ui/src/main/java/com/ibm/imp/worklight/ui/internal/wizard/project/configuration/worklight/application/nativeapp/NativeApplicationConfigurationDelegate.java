/*
 * Supplies what a Worklight configuration step of the project wizard needs when the artifact is a
 * native application: a page built on the given data model and a data model provider for the
 * native application artifact.
 */
package com.ibm.imp.worklight.ui.internal.wizard.project.configuration.worklight.application.nativeapp;

import com.ibm.faceted.project.wizard.contributions.configurations.ui.datamodel.EnhancedDataModelWizardPage;
import com.ibm.imp.worklight.core.internal.wizard.application.nativeapp.WorklightNativeApplicationDataModelProvider;
import com.ibm.imp.worklight.ui.internal.wizard.project.configuration.worklight.AbstractWorklightConfigurationDelegate;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;

public class NativeApplicationConfigurationDelegate extends AbstractWorklightConfigurationDelegate {
	@Override
	protected EnhancedDataModelWizardPage getWizardPage(IDataModel dataModel) {
		// A new page is created on each call, bound to the data model passed in rather than to one
		// held by this delegate.
		return new ProjectWizardNativeApplicationPage(dataModel);
	}

	@Override
	protected IDataModelProvider getWorklightArtifactDataModelProvider() {
		// A new provider instance is returned on every call; none is cached here.
		return new WorklightNativeApplicationDataModelProvider();
	}
}
