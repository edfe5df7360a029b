package com.ibm.imp.worklight.core.internal.wizard.project;

import com.ibm.imp.worklight.core.internal.WorklightCorePlugin;
import com.ibm.imp.worklight.core.internal.nls.Messages;
import com.ibm.imp.worklight.core.wizard.common.IAbstractWorklightArtifactDataModelProvider;
import com.ibm.imp.worklight.core.wizard.project.IWorklightFacetInstallDataModelProvider;

import java.util.Set;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Data model of the worklight.base facet install. Its artifact name is the one of the artifact data model, and that
 * artifact data model is given the project being created. When the artifact asks for Dojo, the new project's facet
 * working copy gets the rad.dojo facet, whose set-up model holds that working copy too.
 */
public class WorklightFacetInstallDataModelProvider extends FacetInstallDataModelProvider
		implements IWorklightFacetInstallDataModelProvider {

	/**
	 * Every property this provider reads, sets or validates is declared here, on top of the
	 * inherited facet-install properties.
	 */
	@Override
	public Set getPropertyNames() {
		Set names = super.getPropertyNames();
		names.add(PROJECT_CONFIGURATION_MANAGER);
		names.add(ARTIFACT_NAME);
		names.add(ARTIFACT_STATUS_ALWAYS_FAIL);
		names.add(ARTIFACT_DATAMODEL);
		names.add(IS_MIGRATION);
		return names;
	}

	@Override
	public Object getDefaultProperty(String propertyName) {
		// Defaults to false, so an install counts as a migration only when the flag is set
		// explicitly.
		if (IS_MIGRATION.equals(propertyName)) {
			return Boolean.FALSE;
		} else if (ARTIFACT_NAME.equals(propertyName) && getProperty(ARTIFACT_DATAMODEL) != null) {
			return ((IDataModel) getProperty(ARTIFACT_DATAMODEL)).getProperty(IAbstractWorklightArtifactDataModelProvider.ARTIFACT_NAME);
		}
		return super.getDefaultProperty(propertyName);
	}

	@Override
	public boolean propertySet(String propertyName, Object propertyValue) {
		if (ARTIFACT_DATAMODEL.equals(propertyName) && propertyValue != null) {
			// the artifact's name is the name of this model: its listeners hear of each change of it
			((IDataModel) propertyValue).addListener(event -> {
				if (IAbstractWorklightArtifactDataModelProvider.ARTIFACT_NAME.equals(event.getPropertyName())) {
					// Sent as a default change because this model stores no value of its own, so
					// listeners re-read the derived default.
					model.notifyPropertyChange(ARTIFACT_NAME, IDataModel.DEFAULT_CHG);
				}
			});
		}
		// Checked only when the working copy is set. The artifact model and its Dojo flag must
		// therefore already be in place, or no Dojo facet is added.
		if (FACETED_PROJECT_WORKING_COPY.equals(propertyName) && getProperty(ARTIFACT_DATAMODEL) != null
				&& ((IDataModel) getProperty(ARTIFACT_DATAMODEL)).getBooleanProperty(IAbstractWorklightArtifactDataModelProvider.INSTALL_DOJO_MOBILE)) {
			// Dojo is installed with the project's facets, before the artifact that uses it is made
			IFacetedProjectWorkingCopy workingCopy = (IFacetedProjectWorkingCopy) propertyValue;
			IProjectFacet dojo = ProjectFacetsManager.getProjectFacet("rad.dojo"); //$NON-NLS-1$
			// The default version of the facet is added, not a chosen one.
			workingCopy.addProjectFacet(dojo.getDefaultVersion());
			((IDataModel) workingCopy.getProjectFacetAction(dojo).getConfig()).setProperty(FACETED_PROJECT_WORKING_COPY, workingCopy);
		}
		// Runs on either property, so the two can be set in any order. An empty project name
		// pushes nothing.
		if ((ARTIFACT_DATAMODEL.equals(propertyName) || FACET_PROJECT_NAME.equals(propertyName))
				&& getProperty(ARTIFACT_DATAMODEL) != null && getStringProperty(FACET_PROJECT_NAME).length() > 0) {
			((IDataModel) getProperty(ARTIFACT_DATAMODEL)).setProperty(IAbstractWorklightArtifactDataModelProvider.SELECTED_PROJECTS,
					ResourcesPlugin.getWorkspace().getRoot().getProject(getStringProperty(FACET_PROJECT_NAME)));
		}
		// The local handling above comes first; the result is whatever the inherited handling
		// reports.
		return super.propertySet(propertyName, propertyValue);
	}

	@Override
	public IStatus validate(String propertyName) {
		// This property always validates to an error, whatever its value.
		if (ARTIFACT_STATUS_ALWAYS_FAIL.equals(propertyName)) {
			return new Status(IStatus.ERROR, WorklightCorePlugin.PLUGIN_ID,
					Messages.WorklightFacetInstallDataModelProvider_FacetNotInstallableInWizard);
		}
		return super.validate(propertyName);
	}
}
