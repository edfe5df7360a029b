package com.ibm.imp.worklight.ui.internal.wizard.project.configuration.wst;

import com.ibm.faceted.project.wizard.contributions.configurations.DefaultDataModelBasedWizardPageConfigurationDelegate;
import com.ibm.faceted.project.wizard.core.configuration.IContributionProjectManager;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IProjectTemplate;
import com.ibm.imp.worklight.core.wizard.project.IWorklightProjectWizardConstants;

import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Keeps the wst.web facet content folder in step with the worklight artifact name and the chosen
 * project template.
 */
public class WstConfigurationDelegate extends
		DefaultDataModelBasedWizardPageConfigurationDelegate {

	private static final String APPS_FOLDER = "/apps";
	private static final String COMPONENTS_FOLDER = "/components";
	private IDataModel wstWebDataModel;
	private IDataModel worklightDataModel;
	private final static String WST_WEB_FACET_ID = "wst.web";

	@Override
	public void init() {
		// Sets the content folder once from the current values, then listens to the worklight
		// model so later name changes update it; dispose removes that listener.
		super.init();
		final IContributionProjectManager projectManager = this
				.getProjectManager();
		final IProjectTemplate projectTemplate = projectManager
				.getProjectTemplate();

		// get WST facet data model
		wstWebDataModel = projectManager.getFacetDataModel(WST_WEB_FACET_ID);

		// get worklight facet data model
		worklightDataModel = projectManager
				.getFacetDataModel("worklight.base");

		// change default WebContent folder name
		wstWebDataModel
				.setProperty(
						"IStaticWebFacetInstallDataModelProperties.CONTENT_DIR", getWebContentFolderName(projectTemplate)); //$NON-NLS-1$

		// add a listener, in order to report changes from the upstream page
		// to this page local DM
		worklightDataModel.addListener(this);
	}

	@Override
	public void propertyChanged(DataModelEvent event) {
		final String propertyName = event.getPropertyName();
		final IProjectTemplate projectTemplate = this.getProjectManager()
				.getProjectTemplate();

		// Only a change of artifact name or artifact data model recomputes the folder; every
		// event, matching or not, still goes on to the base class.
		if ("IWorklightFacetInstallDataModelProvider.ARTIFACT_NAME"
				.equals(propertyName)
				|| "IWorklightFacetInstallDataModelProvider.ARTIFACT_DATAMODEL"
						.equals(propertyName)) {
			// change default WebContent folder name
			wstWebDataModel
					.setProperty(
							"IStaticWebFacetInstallDataModelProperties.CONTENT_DIR", getWebContentFolderName(projectTemplate)); //$NON-NLS-1$

		}

		super.propertyChanged(event);
	}

	/**
	 * Return the folder prefix of the corresponding template
	 * 
	 * @param projectTemplate
	 *            - project template, may be null
	 * @return folder prefix
	 */
	private String getFolderPrefix(final IProjectTemplate projectTemplate) {
		// A null template falls back to the apps folder.
		if (projectTemplate != null && projectTemplate
				.getId()
				.equals("com.ibm.imp.workight.project.wizard.template.shell.component")) {
			return COMPONENTS_FOLDER;
		}

		return APPS_FOLDER;
	}

	/**
	 * Build the name of the default web content folder
	 * 
	 * @param projectTemplate
	 *            - project template
	 * @return default web content folder
	 */
	private String getWebContentFolderName(
			final IProjectTemplate projectTemplate) {
		// Example: artifact "MyApp" gives "/apps/MyApp/common", "/components/MyApp/common" with
		// the shell component template, and "/apps/MyApp" with the native application template. A
		// null or empty name gives just the prefix, such as "/apps".
		String artifactName = worklightDataModel
				.getStringProperty("IWorklightFacetInstallDataModelProvider.ARTIFACT_NAME");
		String folderPrefix = getFolderPrefix(projectTemplate);
		String webContentSuffix = "";
		// Every template except the native application one gets the "/common" suffix.
		if (!projectTemplate.getId().equals(
				IWorklightProjectWizardConstants.NATIVE_APPLICATION_TEMPLATE_ID)) {
			webContentSuffix = "/common";
		}
		// in case the worklight artifact name does not exist
		return (artifactName != null && !artifactName.isEmpty()) ? folderPrefix
				+ "/" + artifactName + webContentSuffix : folderPrefix;
	}

	@Override
	public void dispose() {
		// Removed before the base dispose so the disposed delegate gets no more events from the
		// worklight model.
		worklightDataModel.removeListener(this);
		super.dispose();
	}
}
