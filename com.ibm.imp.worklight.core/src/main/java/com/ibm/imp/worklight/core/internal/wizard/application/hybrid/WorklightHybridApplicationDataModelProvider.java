/*
 * Supplies the wizard data model for hybrid applications on top of the shared artifact provider.
 * It defaults the artifact type to the "/apps/" folder path and keeps the inherited property set
 * unchanged. Validation of the artifact name is handed to ApplicationHelper together with the
 * selected project, and every other property falls through to the superclass.
 */
package com.ibm.imp.worklight.core.internal.wizard.application.hybrid;

import com.ibm.imp.worklight.core.internal.wizard.common.AbstractWorklightArtifactDataModelProvider;
import com.ibm.imp.worklight.core.wizard.application.hybrid.IWorklightHybridApplicationDataModelProvider;
import com.worklight.studio.plugin.wizards.newapp.helper.ApplicationHelper;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;

public class WorklightHybridApplicationDataModelProvider extends AbstractWorklightArtifactDataModelProvider
		implements IWorklightHybridApplicationDataModelProvider {
	
	/**
	 * Copy of the inherited property names, built on the first call and then reused by this class.
	 */
	private Set<String> propertyNames;

	@Override
	public Object getDefaultProperty(final String propertyName) {
		if (ARTIFACT_TYPE.equals(propertyName))
			return "/apps/"; //$NON-NLS-1$
		return super.getDefaultProperty(propertyName);
	}
	
	@Override
	public Set<String> getPropertyNames() {
		if (propertyNames == null) {
			propertyNames = new HashSet<String>(super.getPropertyNames());
		}
		return propertyNames;
	}
	
	@Override
	public IStatus validate(final String propertyName) {
		if (ARTIFACT_NAME.equals(propertyName)) {
			final IProject selectedProject = (IProject) getProperty(SELECTED_PROJECTS);
			final String artifactName = getStringProperty(ARTIFACT_NAME);
			// A project that is missing or not accessible, for example a closed one, is passed to
			// the helper as null rather than as the project itself.
			return ApplicationHelper.validateApplicationName(
					selectedProject != null && selectedProject.isAccessible() ? selectedProject : null,
					artifactName);
		}
		return super.validate(propertyName);
	}
	
}
