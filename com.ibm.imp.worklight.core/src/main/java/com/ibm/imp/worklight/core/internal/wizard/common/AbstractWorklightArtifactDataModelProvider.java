/*
 * Base data model for the artifact wizards. It declares the shared property names, defaults,
 * enablement, change cascades and validation. propertySet chains the properties together. A
 * workspace project choice is copied into SELECTED_PROJECTS. Toggling an install flag sends an
 * enablement change for its path field, which isPropertyEnabled ties to that flag. A valid jQuery
 * Mobile path produces JQUERY_MOBILE_OBJECT, and any change to that object clears
 * JQUERY_MOBILE_RESOURCES so the files must be chosen again. Properties that validate does not
 * handle are reported OK.
 */
package com.ibm.imp.worklight.core.internal.wizard.common;

import com.ibm.imp.worklight.core.internal.archive.ArchiveEntry;
import com.ibm.imp.worklight.core.internal.archive.ArchiveFile;
import com.ibm.imp.worklight.core.internal.nls.Messages;
import com.ibm.imp.worklight.core.wizard.common.IAbstractWorklightArtifactDataModelProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;

public abstract class AbstractWorklightArtifactDataModelProvider extends AbstractDataModelProvider
		implements IAbstractWorklightArtifactDataModelProvider {

	/**
	 * Built once on the first request; subclasses copy it and then add their own names.
	 */
	private Set<String> propertyNames;
	
	@Override
	public Object getDefaultProperty(final String propertyName) {
		// Both install flags start false, so their path fields start disabled through
		// isPropertyEnabled.
		if (INSTALL_JQUERY_MOBILE.equals(propertyName)) {
			return Boolean.FALSE;
		} else if (INSTALL_SENCHA_TOUCH.equals(propertyName)) {
			return Boolean.FALSE;
		}
		return super.getDefaultProperty(propertyName);
	}
	
	@Override
	public DataModelPropertyDescriptor getPropertyDescriptor(final String propertyName) {
		if (WORKSPACE_PROJECTS.equals(propertyName)) {
			IProject project = (IProject) getProperty(IAbstractWorklightArtifactDataModelProvider.SELECTED_PROJECTS);
			// Shows the selected project with its name as the label. When no project is selected,
			// super supplies the descriptor.
			if (project != null) {
				return new DataModelPropertyDescriptor(project, project.getName());
			}
		}		
		return super.getPropertyDescriptor(propertyName);		
	}
	
	@Override
	public Set<String> getPropertyNames() {
		if (propertyNames == null) {
			propertyNames = new HashSet<String>(super.getPropertyNames());
			propertyNames.add(AbstractWorklightArtifactDataModelProvider.INSTALL_DOJO_MOBILE);
			propertyNames.add(AbstractWorklightArtifactDataModelProvider.INSTALL_JQUERY_MOBILE);
			propertyNames.add(AbstractWorklightArtifactDataModelProvider.JQUERY_MOBILE_PATH);
			propertyNames.add(JQUERY_MOBILE_OBJECT);
			propertyNames.add(JQUERY_MOBILE_RESOURCES);
			propertyNames.add(INSTALL_SENCHA_TOUCH);
			propertyNames.add(AbstractWorklightArtifactDataModelProvider.SENCHA_TOUCH_PATH);
			propertyNames.add(AbstractWorklightArtifactDataModelProvider.WORKSPACE_PROJECTS);
			propertyNames.add(AbstractWorklightArtifactDataModelProvider.SELECTED_PROJECTS);
			propertyNames.add(AbstractWorklightArtifactDataModelProvider.ARTIFACT_TYPE);
			propertyNames.add(AbstractWorklightArtifactDataModelProvider.ARTIFACT_NAME);
		}
		return propertyNames;
	}
	
	@Override
	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(final String propertyName) {
		if (WORKSPACE_PROJECTS.equals(propertyName)) {
			IProject[] workspaceProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
			List<IProject> validProjects = new ArrayList<IProject>();
			List<String> labels = new ArrayList<String>();
			for (IProject project: workspaceProjects) {
				try {
					// Keeps projects that are open, not derived, and carry the "worklight.base"
					// facet. The facet check can throw CoreException.
					if (project.isAccessible() && !project.isDerived() && FacetedProjectFramework.hasProjectFacet(project, "worklight.base")) { //$NON-NLS-1$
						validProjects.add(project);
						labels.add(project.getName());
					}
				}
				catch (CoreException ignore) {
					// Projects whose facets cannot be read are skipped
				}
			}
			// When no project qualifies, super's valid descriptors are returned instead of an
			// empty array.
			if (validProjects.size() > 0) {
				// Values and labels are filled in parallel, so index i of each list describes the
				// same project.
				return DataModelPropertyDescriptor.createDescriptors(validProjects.toArray(), 
						labels.toArray(new String[labels.size()]));
			}
		}
		return super.getValidPropertyDescriptors(propertyName);
	}

	@Override
	public boolean isPropertyEnabled(final String propertyName) {
		if (JQUERY_MOBILE_PATH.equals(propertyName))
		{
			// A path field is enabled only while its install flag is true.
			return model.getBooleanProperty(INSTALL_JQUERY_MOBILE);
		} else if (SENCHA_TOUCH_PATH.equals(propertyName)) {
			return model.getBooleanProperty(INSTALL_SENCHA_TOUCH);
		}
		return super.isPropertyEnabled(propertyName);
	}
	
	@Override
	public boolean propertySet(final String propertyName, final Object propertyValue) {
		if (INSTALL_JQUERY_MOBILE.equals(propertyName)) {
		 	// Tells listeners to recheck whether the path field is enabled now that the flag has
		 	// changed.
		 	model.notifyPropertyChange(JQUERY_MOBILE_PATH, IDataModel.ENABLE_CHG);
		} else if (JQUERY_MOBILE_PATH.equals(propertyName)) {
			// Goes through validate, which for this property checks that the path exists only
			// while the install flag is set.
			if (validate(propertyName).isOK()) {
				File potentialFile = new File(getStringProperty(JQUERY_MOBILE_PATH));
				ArchiveFile archiveFile = new ArchiveFile(potentialFile);
				// A path that is not a recognised archive, such as a folder, is stored as a plain
				// File. Otherwise the ArchiveFile is stored.
				if (archiveFile.getType() == ArchiveFile.UNKNOWN_FILE) {
					model.setProperty(JQUERY_MOBILE_OBJECT,potentialFile);
				}
				else {
					model.setProperty(JQUERY_MOBILE_OBJECT, archiveFile);
				}
			}
			else {
				// Clearing the object also leads to the resources being cleared when the model
				// routes the change back through propertySet.
				model.setProperty(JQUERY_MOBILE_OBJECT, null);
			}
		} else if (JQUERY_MOBILE_OBJECT.equals(propertyName)) {
			model.setProperty(JQUERY_MOBILE_RESOURCES, null);
		} else if (INSTALL_SENCHA_TOUCH.equals(propertyName)) {
		 	model.notifyPropertyChange(SENCHA_TOUCH_PATH, IDataModel.ENABLE_CHG);
		} else if (WORKSPACE_PROJECTS.equals(propertyName)) {
			// Mirrors the workspace choice into SELECTED_PROJECTS, which validate checks and which
			// the application subclasses read.
			model.setProperty(SELECTED_PROJECTS,propertyValue);
		}
		return super.propertySet(propertyName, propertyValue);
	}

	@Override
	public IStatus validate(final String propertyName) {
		if (SELECTED_PROJECTS.equals(propertyName)) {
			final IProject selectedProject = (IProject) getProperty(SELECTED_PROJECTS);
			if (selectedProject == null) {
				return new Status(IStatus.ERROR, "com.ibm.imp.worklight.core", //$NON-NLS-1$
						Messages.JSToolkitDataModelProvider_NoProjectSelection);
			}
		} else if (INSTALL_JQUERY_MOBILE.equals(propertyName) || JQUERY_MOBILE_PATH.equals(propertyName))
		{
			// The path is checked only when installation is requested. It must merely exist, so
			// both folders and archive files pass.
			if (getBooleanProperty(INSTALL_JQUERY_MOBILE)) {
				String jqMobilePath = model.getStringProperty(JQUERY_MOBILE_PATH);
				File potentialFile = new File(jqMobilePath);
				if (!potentialFile.exists()) {
					return new Status(IStatus.ERROR, "com.ibm.imp.worklight.core", //$NON-NLS-1$
						Messages.AbstractWorklightArtifactDataModelProvider_jq_mobile_path_doesnt_exist);
				}
			}
		} else if (INSTALL_SENCHA_TOUCH.equals(propertyName) || SENCHA_TOUCH_PATH.equals(propertyName)) {
			// Sencha checks go through validateToolkit, which requires a non-blank path to an
			// existing directory.
			return validateToolkit(true);
		} else if (JQUERY_MOBILE_RESOURCES.equals(propertyName)) {
			// Starts as OK. Each later assignment replaces the earlier one, so the last matching
			// check decides the result.
			IStatus status = OK_STATUS;
			if (getBooleanProperty(INSTALL_JQUERY_MOBILE)) {
				@SuppressWarnings("unchecked")
				List<Object> files = (List<Object>)model.getProperty(JQUERY_MOBILE_RESOURCES);
				int numOfJSFiles = 0;
				if (files == null || files.size() == 0) {
					status = new Status(IStatus.ERROR, "com.ibm.imp.worklight.core", //$NON-NLS-1$
						Messages.AbstractWorklightArtifactDataModelProvider_select_a_js_file);
				}
				else {
					for (Object file: files) {
						String fileName = getResourceName(file);
						// Counts .js names case-insensitively. A name such as
						// "jquery.mobile.min.js" also triggers the compressed-file warning.
						if (fileName.toLowerCase().endsWith(".js")) { //$NON-NLS-1$
							numOfJSFiles ++;
							if (fileName.toLowerCase().contains("jquery") && fileName.toLowerCase().contains("min")) { //$NON-NLS-1$ //$NON-NLS-2$
								status = new Status(IStatus.WARNING, "com.ibm.imp.worklight.core", //$NON-NLS-1$
									Messages.AbstractWorklightArtifactDataModelProvider_warn_compressed_js);
							}
						}
					}
					// The multiple-file warning overrides the compressed warning. For example,
					// [a.js, jquery.min.js] gives the multiple-file warning, while a list holding
					// only .css files gives the error.
					if (numOfJSFiles > 1) {
						status = new Status(IStatus.WARNING, "com.ibm.imp.worklight.core", //$NON-NLS-1$
							Messages.AbstractWorklightArtifactDataModelProvider_warn_multiple_js_files);
					}
					else if (numOfJSFiles == 0) {
						status = new Status(IStatus.ERROR, "com.ibm.imp.worklight.core", //$NON-NLS-1$
							Messages.AbstractWorklightArtifactDataModelProvider_select_a_js_file);
					}
				}
			}
			return status;
		}
		// Properties not handled above are OK here, and super's validate is not consulted.
		return Status.OK_STATUS;
	}


	/**
	 * Returns the name used for the extension checks. Any other object type yields "", which never
	 * ends in ".js" and so counts as a non-script file.
	 */
	private String getResourceName(Object resource) {
		if (resource instanceof ArchiveEntry) {
			ArchiveEntry entry = (ArchiveEntry)resource;
			return entry.toString();
		}
		if (resource instanceof File) {
			File file = (File)resource;
			return file.getName();
		}
		
		return "";
	}

	/**
	 * isSencha selects the Sencha flag, path and messages, while false selects the jQuery ones. If
	 * the flag is off, the result is OK whatever the path holds.
	 */
	private IStatus validateToolkit(final boolean isSencha) {
		if (getBooleanProperty(isSencha ? INSTALL_SENCHA_TOUCH : INSTALL_JQUERY_MOBILE)) {
			String jsToolkitPath = getStringProperty(isSencha ? SENCHA_TOUCH_PATH : JQUERY_MOBILE_PATH);
			// A path of only whitespace counts as not specified.
			if (jsToolkitPath == null || jsToolkitPath.trim().length() == 0) {
				return new Status(IStatus.ERROR, "com.ibm.imp.worklight.core", //$NON-NLS-1$
						isSencha? Messages.JSToolkitDataModelProvider_SenchaPathNotSpecified
								: Messages.JSToolkitDataModelProvider_JQueryPathNotSpecified);
			} else {
				File toolkitRoot = new File(jsToolkitPath);
				// An existing plain file fails here just as a missing path does.
				if (!toolkitRoot.exists() || !toolkitRoot.isDirectory()) {
					return new Status(IStatus.ERROR, "com.ibm.imp.worklight.core", //$NON-NLS-1$
							isSencha ? Messages.JSToolkitDataModelProvider_SenchaPathInvalid
									: Messages.JSToolkitDataModelProvider_JQueryPathInvalid);
				}
			}
		}
		return Status.OK_STATUS;
	}

}
