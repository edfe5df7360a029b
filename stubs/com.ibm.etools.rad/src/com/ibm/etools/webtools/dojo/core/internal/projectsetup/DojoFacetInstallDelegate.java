/*
 * Stand-in for RAD's Dojo tools (com.ibm.etools.webtools.dojo.core): installs the rad.dojo facet. The contributed
 * install operations see the set-up model first, which names the existing project, or, for a new project, holds its
 * facet working copy; then the provided Dojo is copied into the project-relative folder, which becomes the project's
 * Dojo root.
 */
package com.ibm.etools.webtools.dojo.core.internal.projectsetup;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.osgi.service.prefs.BackingStoreException;

import com.ibm.etools.rad.internal.RadUtil;
import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.core.distributions.api.DojoDistribution;
import com.ibm.etools.webtools.dojo.core.internal.projectsetup.model.IDojoInstallOperation;
import com.ibm.etools.webtools.dojo.core.internal.projectsetup.model.ProjectSetupWizardModelProvider;

public class DojoFacetInstallDelegate implements IDelegate {

	@Override
	public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {
		IDataModel model = (IDataModel) config;
		if (model.getProperty(ProjectSetupWizardModelProvider.FACETED_PROJECT_WORKING_COPY) == null) {
			model.setProperty(ProjectSetupWizardModelProvider.EXISTING_PROJECT, project);
		}
		for (IDojoInstallOperation operation : RadUtil.<IDojoInstallOperation> createExtensions("dojoInstallOperations")) { //$NON-NLS-1$
			operation.execute(model);
		}
		IFolder folder = project.getFolder(model.getStringProperty(ProjectSetupWizardModelProvider.PROJECT_RELATIVE_FOLDER));
		((DojoDistribution) model.getProperty(ProjectSetupWizardModelProvider.PROVIDED_DOJOS)).install(folder, monitor);
		try {
			DojoSettings.setDojoRoot(project, folder.getFullPath());
		} catch (BackingStoreException e) {
			throw new CoreException(new Status(IStatus.ERROR, RadUtil.PLUGIN_ID, e.getMessage(), e));
		}
	}
}
