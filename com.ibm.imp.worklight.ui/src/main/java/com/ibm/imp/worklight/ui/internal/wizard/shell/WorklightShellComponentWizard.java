/*
 * Standalone wizard that creates a shell component: it shows one shell page over a model from the
 * shell data model provider, and on creation reads the artifact name and target project from that
 * model and hands them, with the progress monitor, to the shell component helper.
 */
package com.ibm.imp.worklight.ui.internal.wizard.shell;

import com.ibm.imp.worklight.core.internal.wizard.shell.WorklightShellDataModelProvider;
import com.ibm.imp.worklight.ui.internal.wizard.common.WorklightArtifactWizard;
import com.worklight.studio.plugin.wizards.newshellcomponent.helper.ShellComponentHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;

public class WorklightShellComponentWizard extends WorklightArtifactWizard {

	@Override
	protected void createArtifact(IProgressMonitor monitor) {
		IDataModel dataModel = getDataModel();
		String artifactName = (String) dataModel
				.getProperty("IAbstractWorklightArtifactDataModelProvider.ARTIFACT_NAME");
		// The workspace project property is read first.
		IProject project = (IProject) dataModel
				.getProperty("IAbstractWorklightArtifactDataModelProvider.WORKSPACE_PROJECTS");
		// Only when no workspace project is set does the selected project property name the
		// target.
		if (project == null) {
			project = (IProject) dataModel
					.getProperty("IAbstractWorklightArtifactDataModelProvider.SELECTED_PROJECTS");
		}

		// The same monitor passed to createArtifact reports the helper's progress.
		ShellComponentHelper.createShellComponent(project, artifactName,
				monitor);
	}

	protected void doAddPages() {
		this.addPage(new WorklightShellWizardPage(getDataModel()));
	}

	protected IDataModelProvider getDefaultProvider() {
		// Gives the wizard its shell data model when no other provider is supplied.
		return new WorklightShellDataModelProvider();
	}
}
