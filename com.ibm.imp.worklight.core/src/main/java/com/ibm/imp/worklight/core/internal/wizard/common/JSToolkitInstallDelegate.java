/*
 * Install step that reads all its input from the data model and copies up to two toolkits, each
 * gated by its own boolean property. The first CoreException ends the run and comes back as the
 * returned status.
 */
package com.ibm.imp.worklight.core.internal.wizard.common;

import com.ibm.imp.worklight.core.internal.archive.ArchiveEntry;
import com.ibm.imp.worklight.core.internal.archive.ArchiveFile;
import com.ibm.imp.worklight.core.internal.utilities.FileSystemUtil;
import com.ibm.imp.worklight.core.wizard.common.IAbstractWorklightArtifactDataModelProvider;
import com.ibm.imp.worklight.core.wizard.common.extensionpts.IWorklightWizardInstallDelegate;

import java.io.File;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Imports the JavaScript toolkits chosen for an artifact into its common folder: the chosen jQuery Mobile resources,
 * from an archive or a folder, and the Sencha Touch folder.
 */
public class JSToolkitInstallDelegate implements IWorklightWizardInstallDelegate, IAbstractWorklightArtifactDataModelProvider {

	/**
	 * Given by setDataModel; execute dereferences it, so it must be set before execute runs.
	 */
	private IDataModel model;

	public void setDataModel(IDataModel model) {
		this.model = model;
	}

	@SuppressWarnings("unchecked")
	public IStatus execute(IProgressMonitor monitor) {
		IProject project = (IProject) model.getProperty(SELECTED_PROJECTS);
		// Example: project /App, artifact type "apps" and name "Shop" give the workspace path
		// /App/apps/Shop/common, not a file-system path.
		IPath commonFolder = project.getFullPath().append(model.getStringProperty(ARTIFACT_TYPE))
				.append(model.getStringProperty(ARTIFACT_NAME)).append("common"); //$NON-NLS-1$
		try {
			if (model.getBooleanProperty(INSTALL_JQUERY_MOBILE)) {
				Object jqueryMobile = model.getProperty(JQUERY_MOBILE_OBJECT);
				// The kind of source object picks the copy: an ArchiveFile has its selected
				// entries extracted. Anything else is taken as a File, and its path is passed as
				// the base for copying the selected files.
				if (jqueryMobile instanceof ArchiveFile) {
					FileSystemUtil.importArchiveEntries((ArchiveFile) jqueryMobile,
							(List<ArchiveEntry>) model.getProperty(JQUERY_MOBILE_RESOURCES), commonFolder, monitor);
				} else {
					// On this branch the resources property must hold File objects, and the source
					// must be a File, or the casts throw ClassCastException.
					FileSystemUtil.copyFiles((List<File>) model.getProperty(JQUERY_MOBILE_RESOURCES),
							new Path(((File) jqueryMobile).getPath()), commonFolder, monitor);
				}
			}
			// Runs after the jQuery Mobile step and is skipped when that step threw.
			if (model.getBooleanProperty(INSTALL_SENCHA_TOUCH)) {
				FileSystemUtil.importDirectory(model.getStringProperty(SENCHA_TOUCH_PATH), commonFolder, monitor);
			}
		} catch (CoreException e) {
			// The failing step's status is returned rather than thrown; execute does not remove
			// files copied before the failure.
			return e.getStatus();
		}
		return Status.OK_STATUS;
	}
}
