/*
 * Sets up a project facet in one of two ways: it either links an existing project's application
 * and shell folders into the project's root virtual component (migration), or it configures a new
 * project and generates the one artifact chosen by the wizard template. execute reads a migration
 * flag from the data model passed in as config and hands off to one of the two private paths. Both
 * paths try to make the browser Window type the project's JavaScript global super type through
 * setProjectGlobalSuperType. Inside either path, failures reported as a CoreException or an error
 * IStatus are logged and not thrown, so execute returns normally after such a failure.
 */
package com.ibm.imp.worklight.core.internal.wizard.project;

import com.ibm.faceted.project.wizard.core.configuration.IContributionProjectManager;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IProjectTemplate;
import com.ibm.imp.worklight.core.internal.WorklightCorePlugin;
import com.ibm.imp.worklight.core.internal.wizard.common.extensionpts.WorklightWizardExtensionRegistry;
import com.ibm.imp.worklight.core.wizard.common.extensionpts.IWorklightWizardInstallDelegate;
import com.ibm.imp.worklight.core.wizard.project.IWorklightProjectWizardConstants;
import com.worklight.common.type.Environment;
import com.worklight.studio.plugin.utils.PluginUtils;
import com.worklight.studio.plugin.wizards.newapp.helper.ApplicationHelper;
import com.worklight.studio.plugin.wizards.newapp.helper.InnerApplicationHelper;
import com.worklight.studio.plugin.wizards.newapp.helper.NativeApplicationHelper;
import com.worklight.studio.plugin.wizards.newproject.helper.WorklightProjectHelper;
import com.worklight.studio.plugin.wizards.newshellcomponent.helper.ShellComponentHelper;

import java.io.File;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.jsdt.core.JavaScriptCore;
import org.eclipse.wst.jsdt.core.LibrarySuperType;
import org.eclipse.wst.jsdt.internal.core.JavaProject;

public class WorklightProjectSetupFacetInstallDelegate implements IDelegate {

	/**
	 * Key used to look up the contributed install delegates that run after an artifact is created.
	 */
	private static final String WIZARD_ID = "com.ibm.imp.worklight.project.wizard";

	/**
	 * This library and SUPER_TYPE_NAME together name the class that setProjectGlobalSuperType
	 * installs as the common super type.
	 */
	private static final String SUPER_TYPE_LIBRARY = "org.eclipse.wst.jsdt.launching.baseBrowserLibrary";

	private static final String SUPER_TYPE_NAME = "Window";

	@Override
	public void execute(IProject project, IProjectFacetVersion fv,
			Object config, IProgressMonitor monitor) throws CoreException {
		try {
			// The cast assumes config is an IDataModel; a ClassCastException is caught below and
			// wrapped like any other failure.
			IDataModel model = (IDataModel) config;

			boolean isMigration = model
					.getBooleanProperty("IWorklightFacetInstallDataModelProvider.IS_MIGRATION");
			if (isMigration) {
				migrateFacetInstall(project, monitor, model);
			} else {
				newProjectFacetInstall(project, monitor, model);
			}

		} catch (Exception e) {
			// Any exception, including runtime ones, is turned into an error CoreException under
			// the core plugin id, with the original kept as the cause.
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.imp.worklight.core", e.getLocalizedMessage(), e));
		}
	}

	/**
	 * Performs a migration of all the Worklight project content data according
	 * to the current project structure
	 */
	private void migrateFacetInstall(IProject project,
			IProgressMonitor monitor, IDataModel model) {
		// Each createLink, removeLink and library step takes one of these 100 units through
		// newChild(1).
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		// create the root component
		IVirtualComponent rootComponent = ComponentCore.createComponent(project, false);
		// Every link made during migration is created on this root folder.
		IVirtualFolder rootFolder = rootComponent.getRootFolder();
		try {
			Collection<String> applications = PluginUtils.getApplicationNames(project);
			for (String applicationId : applications) {
				IFolder applicationFolder = PluginUtils.getApplicationFolder(project, applicationId);

				// Get the existing optimizations
				List<Environment> existingOptimizations = PluginUtils.getAppExistingOptimizationsEnvironments(applicationFolder);
				for (Environment environment : existingOptimizations) {
					// For example, application "myApp" and an environment whose toString gives
					// "android" produce "/apps/myApp/android".
					StringBuilder optimizationDest = new StringBuilder();
					optimizationDest.append('/');
					optimizationDest.append("apps");
					optimizationDest.append('/');
					optimizationDest.append(applicationId);
					optimizationDest.append('/');
					optimizationDest.append(environment.toString());

					Path optimizationContainerPath = new Path(optimizationDest.toString());

					// check if directory exists
					File location = project.getLocation().append(optimizationContainerPath).toFile();
					// A link is made only when the folder exists on disk, so environments with no
					// folder are skipped.
					if ((null != location) && (location.exists())) {
						rootFolder.createLink(optimizationContainerPath, 0, progress.newChild(1));
					}

					// Now add the existing skins of this environment (if any)
					Collection<String> existingSkins = PluginUtils.getSkinNames(applicationFolder, environment);
					// Skin folders sit beside the environment folders at "/apps/<app>/<skin>", not
					// inside the environment folder.
					for (String skin : existingSkins) {
						StringBuilder skinDest = new StringBuilder();
						skinDest.append('/');
						skinDest.append("apps");
						skinDest.append('/');
						skinDest.append(applicationId);
						skinDest.append('/');
						skinDest.append(skin);

						Path skinContainerPath = new Path(skinDest.toString());

						// check if directory exists
						File skinLocation = project.getLocation().append(skinContainerPath).toFile();
						if ((null != skinLocation) && (skinLocation.exists())) {
							rootFolder.createLink(skinContainerPath, 0, progress.newChild(1));
						}
					}
				}

				// Link the common folder
				if ((null != applicationFolder) && (applicationFolder.exists())) {
					StringBuilder commonDest = new StringBuilder();
					commonDest.append('/');
					commonDest.append("apps");
					commonDest.append('/');
					commonDest.append(applicationId);
					commonDest.append('/');
					commonDest.append("common");

					Path commonDestinationPath = new Path(commonDest.toString());

					rootFolder.createLink(commonDestinationPath, 0, progress.newChild(1));
				}
			}

			Collection<String> shells = PluginUtils.getShellNames(project);
			for (String shell : shells) {

				// Get the existing optimizations
				IFolder shellComponentFolder = PluginUtils.getShellComponentFolder(project, shell);
				List<Environment> existingOptimizations = PluginUtils.getShellExistingOptimizationsEnvironments(shellComponentFolder);
				// Shells follow the same pattern as applications, under
				// "/components/<shell>/<environment>", but no skins are linked.
				for (Environment environment : existingOptimizations) {
					StringBuilder optimizationDest = new StringBuilder();
					optimizationDest.append('/');
					optimizationDest.append("components");
					optimizationDest.append('/');
					optimizationDest.append(shell);
					optimizationDest.append('/');
					optimizationDest.append(environment.toString());

					Path optimizationContainerPath = new Path(optimizationDest.toString());

					// check if directory exists
					File location = project.getLocation().append(optimizationContainerPath).toFile();
					if ((null != location) && (location.exists())) {
						rootFolder.createLink(optimizationContainerPath, 0, progress.newChild(1));
					}
				}

				// Now add the existing common folder (if any)
				StringBuilder commonContainerPath = new StringBuilder();
				commonContainerPath.append('/');
				commonContainerPath.append("components");
				commonContainerPath.append('/');
				commonContainerPath.append(shell);
				commonContainerPath.append('/');
				commonContainerPath.append("common");

				Path commonDestinationPath = new Path(commonContainerPath.toString());

				// check if directory exists
				File location = project.getLocation().append(commonDestinationPath).toFile();
				// Here the common folder itself must exist before it is linked.
				if ((null != location) && (location.exists())) {
					rootFolder.createLink(commonDestinationPath, 0, progress.newChild(1));
				}
			}

			// Remove the settings folder link
			Path settingsPathToRemove = new Path(".settings");
			// Drops the ".settings" link from the root folder so it is no longer part of the
			// component.
			rootFolder.removeLink(settingsPathToRemove, 0, progress.newChild(1));

			// Add the Worklight library to the project
			WorklightProjectHelper.addWorkLightLibraryToProject(project, progress.newChild(1));

			// Finally set the global scope
			setProjectGlobalSuperType(project);

		} catch (CoreException e) {
			// A CoreException ends migration early, so later links, the library and the super type
			// are all skipped.
			WorklightCorePlugin.logError(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Creates a new Worklight project with the project data model provided.
	 */
	private void newProjectFacetInstall(IProject project,
			IProgressMonitor monitor, IDataModel model) {
		// Three units: one for configuring the project, one for creating the artifact, and one
		// more for each contributed delegate.
		SubMonitor progress = SubMonitor.convert(monitor, 3);

		boolean factoryDataModelSet = true;
		IStatus status = Status.OK_STATUS;

		// The artifact-specific model supplies extra values such as the shell archive path and the
		// native environment, and it is handed to the contributed delegates.
		IDataModel factoryDataModel = (IDataModel) model
				.getProperty("IWorklightFacetInstallDataModelProvider.ARTIFACT_DATAMODEL");
		// With no artifact model, the error is logged and only the super type is set; no
		// configuration or artifact creation takes place.
		if (factoryDataModel == null) {
			factoryDataModelSet = false;
			status = new Status(IStatus.ERROR, "com.ibm.imp.worklight.core",
					"Fatal error in wizard.  No artifact data model");
		}
		if (status.getSeverity() == IStatus.ERROR) {
			factoryDataModelSet = false;
		}
		if (!factoryDataModelSet) {
			WorklightCorePlugin.logError(status);
		}
		// set the global super type to the browser Window
		setProjectGlobalSuperType(project);

		if (factoryDataModelSet) {
			status = WorklightProjectHelper
					.configureExistingProjectForWorklight(project,
							progress.newChild(1));

			// Any severity below ERROR, such as a warning, still counts as success.
			boolean success = status.getSeverity() != IStatus.ERROR;
			if (!success) {
				WorklightCorePlugin.logError(status);
			}

			if (success) {
				// The manager must be present in the model; a null template means no artifact is
				// created and no delegate runs.
				IContributionProjectManager manager = (IContributionProjectManager) model
						.getProperty("IEnhancedFacetDataModelProperties.PROJECT_CONFIGURATION_MANAGER");
				IProjectTemplate template = manager.getProjectTemplate();

				if (null != template) {
					// pick the artifact to create from the template id
					String id = template.getId();
					// Template ids are matched exactly. An id matching no branch leaves success
					// true, so the delegates still run even though no artifact is created.
					if (id.equals("com.ibm.imp.workight.project.wizard.template.hybrid.application")) {
						// create an empty application
						status = ApplicationHelper
								.createApplication(
										project,
										model.getStringProperty("IWorklightFacetInstallDataModelProvider.ARTIFACT_NAME"),
										progress.newChild(1));
						success = status.getSeverity() != IStatus.ERROR;
					} else if (id.equals("com.ibm.imp.workight.project.wizard.template.inner.application")) {
						// create inner application
						status = InnerApplicationHelper
								.createInnerApplication(
										project,
										model.getStringProperty("IWorklightFacetInstallDataModelProvider.ARTIFACT_NAME"),
										factoryDataModel.getStringProperty("IWorklightInnerApplicationDataModelProvider.SHELL_ARCHIVE_PATH"),
										progress.newChild(1));

						success = status.getSeverity() != IStatus.ERROR;
					} else if (id.equals("com.ibm.imp.workight.project.wizard.template.shell.component")) {
						// generate shell component
						status = ShellComponentHelper
								.createShellComponent(
										project,
										model.getStringProperty("IWorklightFacetInstallDataModelProvider.ARTIFACT_NAME"),
										progress.newChild(1));
						success = status.getSeverity() != IStatus.ERROR;
					} else if (id.equals(IWorklightProjectWizardConstants.NATIVE_APPLICATION_TEMPLATE_ID)) {
						// create a native application
						status = NativeApplicationHelper
								.createNativeApplication(
										project,
										model.getStringProperty("IWorklightFacetInstallDataModelProvider.ARTIFACT_NAME"),
										factoryDataModel.getStringProperty("IWorklightHybridApplicationDataModelProvider.NATIVE_ENVIRONMENT"),
										progress.newChild(1));
						success = status.getSeverity() != IStatus.ERROR;
					}

					// A failed creation is logged and stops the contributed delegates from
					// running.
					if (!success) {
						WorklightCorePlugin.logError(status);
					}

					if (success) {
						// Run the contributed install delegates
						List<IWorklightWizardInstallDelegate> pageDelegates = WorklightWizardExtensionRegistry
								.createInstallDelegates(WIZARD_ID, model);
						for (IWorklightWizardInstallDelegate delegate : pageDelegates) {
							delegate.setDataModel(factoryDataModel);
							delegate.execute(progress.newChild(1));
						}
					}
				}
			}
		}
	}

	private void setProjectGlobalSuperType(IProject project) {
		// The JavaScript project is cast to the internal JavaProject type, which offers
		// setCommonSuperType.
		JavaProject jProject = (JavaProject) JavaScriptCore.create(project);
		// Makes Window from the base browser library the common super type, so the project's
		// global scope resolves against the browser window type.
		jProject.setCommonSuperType(new LibrarySuperType(new Path(
				SUPER_TYPE_LIBRARY), jProject, SUPER_TYPE_NAME));
	}
}
