/*
 * Base for wizards that create one new artifact in a project. init seeds SELECTED_PROJECTS from
 * the last resource in the workbench selection. On finish, postPerformFinish runs a single
 * operation in the wizard container: first the subclass's createArtifact, then the install
 * delegates registered for the project wizard id, then the default page. The first non-OK status
 * stops the remaining steps and reaches the wizard as an InvocationTargetException.
 */
package com.ibm.imp.worklight.ui.internal.wizard.common;

import com.ibm.imp.worklight.core.internal.utilities.ArtifactUtil;
import com.ibm.imp.worklight.core.internal.wizard.common.extensionpts.WorklightWizardExtensionRegistry;
import com.ibm.imp.worklight.core.wizard.common.extensionpts.IWorklightWizardInstallDelegate;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

public abstract class WorklightArtifactWizard extends DataModelWizard implements INewWizard {

	//id of the worklight project wizard, this is needed to retrieve the install delegates
	private static final String WIZARD_ID = "com.ibm.imp.worklight.project.wizard"; //$NON-NLS-1$

	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		if(selection != null && !StructuredSelection.EMPTY.equals(selection)) {
			// For example, a selection of three items gives lastIndex 2, so only the third item is
			// used; if it is not an IResource, nothing is set.
			int lastIndex = selection.size() - 1;
			if (lastIndex > - 1) {
				Object object = selection.toArray()[lastIndex];
				if (object instanceof IResource) {
					IResource resource = (IResource) object;
					IProject project = resource.getProject();
					if (project != null) {
						getDataModel().setProperty("IAbstractWorklightArtifactDataModelProvider.SELECTED_PROJECTS", project); //$NON-NLS-1$
					}
				}
			}
		}
	}

	@Override
	public boolean needsProgressMonitor() {
		// Returning true makes the container provide the progress monitor that the finish
		// operation reports to.
		return true;
	}

	/**
	 * The finish operation calls this off the UI thread, because it is run with fork set to true.
	 */
	protected abstract void createArtifact(IProgressMonitor monitor);

	@Override
	protected void postPerformFinish() throws InvocationTargetException {
		IRunnableWithProgress op = new IRunnableWithProgress() {
			@Override
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				createArtifact(monitor);
				
				//Get the install delegates from the extension point for this wizard 'id'
				List<IWorklightWizardInstallDelegate> installDelegateSet = WorklightWizardExtensionRegistry.createInstallDelegates(WIZARD_ID, getDataModel());
				
				for (IWorklightWizardInstallDelegate delegate : installDelegateSet) {
					IStatus status = delegate.execute(monitor);
					if (!status.isOK()) {
						// The first failing delegate stops the later delegates and the default
						// page.
						throw new InvocationTargetException(new CoreException(status));
					}
				}
				
				// The default page is created only after the artifact and all delegates succeed.
				IStatus status = ArtifactUtil.createDefaultPage(getDataModel(), monitor);
				if (!status.isOK()) {
					throw new InvocationTargetException(new CoreException(status));
				}
			}
		};
		try {
			// Cancel is disabled (second argument false), so the user cannot interrupt the
			// operation.
			getContainer().run(true, false, op);
		} catch (InvocationTargetException e) {
			// the wizard shows the error
			throw e;
		} catch (InterruptedException e) {
			//Nothing to do...
		}
	}

}
