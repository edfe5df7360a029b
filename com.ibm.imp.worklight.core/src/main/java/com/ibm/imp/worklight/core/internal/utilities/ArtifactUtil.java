/*
 * Creates an artifact's default HTML page. It wraps the artifact data model in a web-page creation
 * model and points that model at the artifact's common folder. It can also select the jQuery
 * Mobile template, deletes any page already at that location, and then runs the provider's default
 * operation. Failures come back as an IStatus rather than as exceptions. A nested provider
 * subclass adds a boolean property that marks the page as an artifact default page, with false as
 * its default.
 */
package com.ibm.imp.worklight.core.internal.utilities;

import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webtools.webpage.core.internal.model.WebPageCreationDataModelProvider;
import com.ibm.etools.webtools.webpage.core.internal.util.WebPageModelUtil;

import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

@SuppressWarnings("restriction")
public class ArtifactUtil {
	private static final String JQUERY_MOBILE_TEMPLATE = "com.ibm.webtools.jquery.mobileTemplate"; //$NON-NLS-1$

	public static final IStatus createDefaultPage(IDataModel dataModel,
			IProgressMonitor monitor) {
		String artifactPath = dataModel
				.getStringProperty("IAbstractWorklightArtifactDataModelProvider.ARTIFACT_TYPE"); //$NON-NLS-1$
		String dir = (String) dataModel
				.getProperty("IAbstractWorklightArtifactDataModelProvider.ARTIFACT_NAME"); //$NON-NLS-1$
		IProject project = (IProject) dataModel
				.getProperty("IAbstractWorklightArtifactDataModelProvider.WORKSPACE_PROJECTS"); //$NON-NLS-1$
		// One of the two project properties must hold a project, because the page path below is
		// built from it.
		if (project == null)
			project = (IProject) dataModel
					.getProperty("IAbstractWorklightArtifactDataModelProvider.SELECTED_PROJECTS"); //$NON-NLS-1$

		// Components get a test page in the apps tree instead. For example, type "/components/"
		// with name "Foo" gives folder /<project>/apps/FooTest/common and file FooTest.html.
		if ("/components/".equals(artifactPath)) {//$NON-NLS-1$
			dir += "Test"; //$NON-NLS-1$
			artifactPath = "/apps/"; //$NON-NLS-1$
		}

		WorklightWebPageCreationDataModelProvider creationDataModelProvider = new WorklightWebPageCreationDataModelProvider();
		IDataModel webPageModel = DataModelFactory
				.createDataModel(creationDataModelProvider);
		webPageModel.addNestedModel(dataModel.getID(), dataModel);
		// This path is workspace-absolute, starting with the project segment.
		IPath commonFolderPath = project.getFullPath().append(artifactPath)
				.append(dir).append("common"); //$NON-NLS-1$
		webPageModel.setStringProperty(
				"IWebPageCreationDataModelProperties.FOLDER", //$NON-NLS-1$
				commonFolderPath.toString());
		String fileName = dir + ".html"; //$NON-NLS-1$
		webPageModel.setStringProperty("IWebPageDataModelProperties.FILE_NAME", //$NON-NLS-1$
				fileName);
		webPageModel.setBooleanProperty(
				IWorklightWebPageConstants.ARTIFACT_DEFAULT_PAGE, true);
		setWebPageTemplate(dataModel);
		// findMember on a project takes a project-relative path, so the leading project segment is
		// dropped first.
		IResource deleteFile = project.findMember(commonFolderPath
				.removeFirstSegments(1).append(fileName));
		if (deleteFile != null && deleteFile.isAccessible()) {
			try {
				// A forced delete removes the file even when it is out of sync with the file
				// system. If the delete fails, its status is returned and no page is created.
				deleteFile.delete(true, monitor);
			} catch (CoreException e1) {
				return e1.getStatus();
			}
		}
		try {
			IUndoableOperation operation = creationDataModelProvider
					.getDefaultOperation();
			// Any ExecutionException is wrapped in an ERROR status under the plugin id.
			return operation.execute(monitor, null);
		} catch (ExecutionException e) {
			return new Status(IStatus.ERROR, "com.ibm.imp.worklight.core", e.getLocalizedMessage(), e); //$NON-NLS-1$
		}
	}

	/**
	 * Acts only when the artifact asks for jQuery Mobile. It picks the first valid template
	 * descriptor with the matching ID. If no descriptor matches, the template stays unchanged.
	 */
	private static void setWebPageTemplate(IDataModel artifactModel) {
		if (!artifactModel
				.getBooleanProperty("IAbstractWorklightArtifactDataModelProvider.INSTALL_JQUERY_MOBILE")) //$NON-NLS-1$
			return;

		IDataModel webPageModel = WebPageModelUtil
				.getBasePageModel(artifactModel);
		DataModelPropertyDescriptor[] descriptors = webPageModel
				.getValidPropertyDescriptors("IWebPageDataModelProperties.TEMPLATE"); //$NON-NLS-1$

		for (DataModelPropertyDescriptor descriptor : descriptors) {
			ITemplateDescriptor templateDescriptor = (ITemplateDescriptor) descriptor
					.getPropertyValue();
			if (JQUERY_MOBILE_TEMPLATE.equals(templateDescriptor.getID())) {
				webPageModel.setProperty("IWebPageDataModelProperties.TEMPLATE", //$NON-NLS-1$
						templateDescriptor);
				break;
			}
		}
	}

	static class WorklightWebPageCreationDataModelProvider extends
			WebPageCreationDataModelProvider implements
			IWorklightWebPageConstants {

		@Override
		public Set getPropertyNames() {
			Set propertiesNames = super.getPropertyNames();
			// The key is added to the superclass's set so the model accepts the extra property.
			propertiesNames.add(ARTIFACT_DEFAULT_PAGE);
			return propertiesNames;
		}

		@Override
		public Object getDefaultProperty(String propertyName) {
			if (ARTIFACT_DEFAULT_PAGE.equals(propertyName)) {
				return Boolean.FALSE;
			}
			return super.getDefaultProperty(propertyName);
		}

		@Override
		public boolean propertySet(String propertyName, Object propertyValue) {
			if (ARTIFACT_DEFAULT_PAGE.equals(propertyName)) {
				// The extra property is written to the model directly. The superclass then handles
				// the call as for any other property and supplies the return value.
				model.setProperty(propertyName, propertyValue);
			}
			return super.propertySet(propertyName, propertyValue);
		}
	}

	/**
	 * The property key is shared by createDefaultPage and the provider subclass.
	 */
	public static interface IWorklightWebPageConstants {
		public static final String ARTIFACT_DEFAULT_PAGE = "IWorklightWebPageConstants.ARTIFACT_DEFAULT_PAGE"; //$NON-NLS-1$
	}

}
