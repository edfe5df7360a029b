/*
 * Stand-in for WTP's static web project (org.eclipse.wst.web): the wst.web facet's install creates the web content
 * folder and links it into the project's component root.
 */
package org.eclipse.wst.project.facet;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class SimpleWebFacetInstallDelegate implements IDelegate {

	@Override
	public void execute(IProject project, IProjectFacetVersion version, Object config, IProgressMonitor monitor) throws CoreException {
		IPath contentDir = new Path(((IDataModel) config).getStringProperty(SimpleWebFacetInstallDataModelProvider.CONTENT_DIR));
		for (int i = 1; i <= contentDir.segmentCount(); i++) {
			IFolder folder = project.getFolder(contentDir.uptoSegment(i));
			if (!folder.exists()) {
				folder.create(true, true, monitor);
			}
		}
		ComponentCore.createComponent(project, true).getRootFolder().createLink(contentDir, 0, monitor);
	}
}
