/*
 * Creates a hybrid application in a chosen project when the wizard finishes, with a data model
 * from its own provider and a single page. The base wizard calls createArtifact inside a progress
 * operation, then runs the install delegates and creates the default page.
 */
package com.ibm.imp.worklight.ui.internal.wizard.application.hybrid;

import com.ibm.imp.worklight.core.internal.wizard.application.hybrid.WorklightHybridApplicationDataModelProvider;
import com.ibm.imp.worklight.ui.internal.wizard.common.WorklightArtifactWizard;
import com.worklight.studio.plugin.wizards.newapp.helper.ApplicationHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;

public class WorklightHybridApplicationWizard extends WorklightArtifactWizard {
	
	@Override
	protected void createArtifact(IProgressMonitor monitor) {
		IDataModel model = getDataModel();
		String appName = (String) model.getProperty("IAbstractWorklightArtifactDataModelProvider.ARTIFACT_NAME"); //$NON-NLS-1$
		// The project picked in the page's combo wins; if none is set, the project taken from the
		// workbench selection in init is used.
		IProject project = (IProject)model.getProperty("IAbstractWorklightArtifactDataModelProvider.WORKSPACE_PROJECTS"); //$NON-NLS-1$
		if (project == null) {
			project = (IProject)model.getProperty("IAbstractWorklightArtifactDataModelProvider.SELECTED_PROJECTS"); //$NON-NLS-1$
		}
		// If neither property holds a project, null is passed on to the helper.
		ApplicationHelper.createApplication(project, appName, monitor);
	}

	@Override
	protected void doAddPages() {
		addPage(new WorklightHybridApplicationWizardPage(getDataModel()));
	}

	@Override
	protected IDataModelProvider getDefaultProvider() {
		return new WorklightHybridApplicationDataModelProvider();
	}

}
