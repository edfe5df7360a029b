/*
 * Marks Worklight app or component folders as Dojo artifacts through ToolkitUtil. When a wizard
 * asks for Dojo, it also sets up the project and the artifact's Ant build support. The data-model
 * path of makeDojoArtifact makes sure the rad.dojo facet is present, tags the artifact folder,
 * then calls enableDojoBuildSupport. That method writes build-dojo.properties first and copies the
 * bundled build-dojo.xml only after that step succeeded. The properties file carries the app id
 * and the Dojo root next to the Ant file in the same folder. Each step is traced to standard
 * output when the build debug option is on.
 */
package com.ibm.imp.worklight.dojo.core.internal;

import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.core.internal.projectsetup.model.ProjectSetupWizardModelProvider;
import com.ibm.imp.worklight.core.internal.utilities.ToolkitUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public final class DojoArtifactUtil {

	private DojoArtifactUtil() {
		// intentionally left blank
	}

	/**
	 * Platform.getDebugOption returns null when the option is not set, and Boolean.valueOf of null
	 * is false, so tracing stays off unless the option is explicitly true.
	 */
	private static final boolean TRACE_WL_DOJO_BUILD = Boolean.valueOf(Platform.getDebugOption("com.ibm.imp.worklight.dojo.core/build")); //$NON-NLS-1$
	private static final String DOJO = "dojo"; //$NON-NLS-1$
	private static final String DOJO_BUILD_ANT_BUILD_FILE_NAME = "build-dojo.xml"; //$NON-NLS-1$;
	private static final String DOJO_BUILD_ANT_BUILD_PROPERTIES_FILE_NAME = "build-dojo.properties"; //$NON-NLS-1$;

	/**
	 * Returns false for a null or inaccessible folder without consulting ToolkitUtil; otherwise
	 * reports whether the "dojo" toolkit is recorded on the folder.
	 */
	public static boolean isDojoArtifact(IFolder folder) {
		boolean isDojoArtifact = false;
		if (folder != null && folder.isAccessible()) {
			isDojoArtifact = ToolkitUtil.hasToolkit(folder, DOJO);
		}
		return isDojoArtifact;
	}

	/**
	 * Tags the folder two levels below the project when the resource lies under apps or
	 * components, and reports whether it did so; resources anywhere else are left untouched and
	 * yield false.
	 */
	public static boolean makeDojoArtifact(IResource resource) {
		IPath path = resource.getFullPath();
		// Needs at least the project, top folder and artifact segments; /proj/apps alone has only
		// 2 segments and returns false.
		if (path.segmentCount() >= 3) { // /project/folder/file
			IPath projectRelative = path.removeFirstSegments(1);
			String firstSegment = projectRelative.segment(0);
			if ("apps".equals(firstSegment) || "components".equals(firstSegment)) { //$NON-NLS-1$ //$NON-NLS-2$
				int artifactSegmentCount = 2; // apps/artifact or
				// components/artifact
				IFolder folder = resource.getProject().getFolder(
						projectRelative.removeLastSegments(projectRelative
								.segmentCount() - artifactSegmentCount));
				ToolkitUtil.addToolkit(folder, DOJO);
				return true;
			}

		}
		return false;
	}

	/**
	 * With the install flag set, it ensures the facet and adds the toolkit and build files; with
	 * the flag cleared, it removes the toolkit from the same folder. Both branches resolve the
	 * folder as project/ARTIFACT_TYPE/ARTIFACT_NAME and skip silently when the project or type is
	 * missing or the folder is not accessible. The result is always OK_STATUS, so failures never
	 * reach the caller.
	 */
	static IStatus makeDojoArtifact(IDataModel dataModel,
			IProgressMonitor monitor) {
		if (dataModel
				.getBooleanProperty("IAbstractWorklightArtifactDataModelProvider.INSTALL_DOJO_MOBILE")) { //$NON-NLS-1$
			IProject project = (IProject) dataModel
					.getProperty("IAbstractWorklightArtifactDataModelProvider.SELECTED_PROJECTS"); //$NON-NLS-1$
			if (project != null) {
				// Ensure that the project facet has been installed
				try {
					// Installs the latest rad.dojo facet version with a fresh project-setup data
					// model only when the facet is absent, so repeated runs do not reinstall it; a
					// CoreException here is swallowed and the toolkit steps below still run.
					if (!FacetedProjectFramework.hasProjectFacet(project,
							"rad.dojo")) { //$NON-NLS-1$
						IFacetedProject facetedProject = ProjectFacetsManager
								.create(project);
						IDataModel model = DataModelFactory
								.createDataModel(new ProjectSetupWizardModelProvider());
						IProjectFacetVersion version = ProjectFacetsManager
								.getProjectFacet(
										"rad.dojo") //$NON-NLS-1$
								.getLatestVersion();
						facetedProject.installProjectFacet(version, model,
								monitor);
					}
				} catch (CoreException e) {
					// ignored; the toolkit setup continues without the facet
				}
				String artifactType = dataModel
						.getStringProperty("IAbstractWorklightArtifactDataModelProvider.ARTIFACT_TYPE"); //$NON-NLS-1$
				String artifactName = dataModel
						.getStringProperty("IAbstractWorklightArtifactDataModelProvider.ARTIFACT_NAME"); //$NON-NLS-1$
				if (artifactType != null) {
					// For example, type apps and name myApp give the folder apps/myApp in the
					// selected project.
					IFolder folder = project.getFolder(new Path(artifactType)
							.append(artifactName));
					if (folder.isAccessible()) {
						ToolkitUtil.addToolkit(folder, DOJO);
						// Runs after addToolkit, and only for an accessible folder, because the
						// generated files are created inside it.
						enableDojoBuildSupport(folder, artifactName);
					}
				}
			}
		} else {
			IProject project = (IProject) dataModel
					.getProperty("IAbstractWorklightArtifactDataModelProvider.SELECTED_PROJECTS"); //$NON-NLS-1$
			if (project != null) {
				String artifactType = dataModel
						.getStringProperty("IAbstractWorklightArtifactDataModelProvider.ARTIFACT_TYPE"); //$NON-NLS-1$
				String artifactName = dataModel
						.getStringProperty("IAbstractWorklightArtifactDataModelProvider.ARTIFACT_NAME"); //$NON-NLS-1$
				if (artifactType != null) {
					IFolder folder = project.getFolder(new Path(artifactType)
							.append(artifactName));
					if (folder.isAccessible()) {
						ToolkitUtil.removeToolkit(folder, DOJO);
					}
				}
			}
		}
		return Status.OK_STATUS;
	}

	/**
	 * An IOException from either file step is logged as an error instead of propagating, so the
	 * wizard carries on; the build file is written only when the properties step returned true.
	 */
	private static void enableDojoBuildSupport(IFolder folder, String artifactName) {
		try {
			if (TRACE_WL_DOJO_BUILD) {
				trace(NLS.bind("Enabling the Dojo Toolkit build support for Worklight for: {0}.", artifactName)); //$NON-NLS-1$
			}
			// only if we successfully create the properties file, we will create the ant build file
			if (createAntPropertiesFile(folder, artifactName)) {
				// create the ant build file
				createAntBuildFile(folder);
			}
			if (TRACE_WL_DOJO_BUILD) {
				trace(NLS.bind("The Dojo Toolkit build support is enabled for: {0}.", artifactName)); //$NON-NLS-1$
			}
		} catch (IOException e) {
			WorklightDojoCorePlugin
					.log(IStatus.ERROR, NLS.bind("Unable to add the Dojo Toolkit build support for: {0}.", artifactName)); //$NON-NLS-1$
		}
	}

	private static void trace(String message) {
		System.out.println(message);
	}

	/**
	 * Returns false and writes nothing when DojoSettings gives a Dojo root that is not an IPath. A
	 * root found in the workspace is stored as its portable workspace path under
	 * dojo.workspaceRoot, and any other root as an absolute file-system path under dojo.root, so
	 * exactly one of the two keys appears next to app.id. A CoreException from creating the file
	 * is rethrown as an IOException.
	 */
	private static boolean createAntPropertiesFile(IFolder artifact, String artifactName) throws IOException {
		IProject project = artifact.getProject();
		Properties properties = new Properties();

		Object dojoRootPath = DojoSettings.getDojoRoot(project);
		String dojoRoot = null;
		boolean dojoRootIsWorkspaceResource = false;
		if (dojoRootPath instanceof IPath) {
			if (ResourcesPlugin.getWorkspace().getRoot().findMember(dojoRootPath.toString()) != null) {
				dojoRoot = ((IPath) dojoRootPath).toPortableString();
				dojoRootIsWorkspaceResource = true;
			} else {
				dojoRoot = ((IPath)dojoRootPath).toFile().getAbsolutePath();
			}
			if (TRACE_WL_DOJO_BUILD) {
				trace(NLS.bind("The detected dojo root is: {0}", dojoRoot)); //$NON-NLS-1$
			}
		} else {
			// we don't support other types of path
			WorklightDojoCorePlugin.log(IStatus.ERROR, NLS.bind("The dojo root type is not supported.", dojoRootPath)); //$NON-NLS-1$
			return false;
		}
		// put dojoRoot into the properties
		properties.setProperty("app.id", //$NON-NLS-1$
				artifactName);
		if (dojoRootIsWorkspaceResource) {
			properties.setProperty("dojo.workspaceRoot", //$NON-NLS-1$
					dojoRoot);
		} else {
			properties.setProperty("dojo.root", //$NON-NLS-1$
					dojoRoot);
		}
		IFile buildPropertiesFile = artifact.getFile(DOJO_BUILD_ANT_BUILD_PROPERTIES_FILE_NAME);
		try {
			// save the properties into properties file
			ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
			properties.store(outBytes, null);
			ByteArrayInputStream inBytes = new ByteArrayInputStream(new String(outBytes.toByteArray()).getBytes("UTF-8")); //$NON-NLS-1$;
			// IFile.create fails with a CoreException when the file already exists, for instance
			// on a second run for the same artifact; force true only lets it proceed when the
			// local file is out of sync with the workspace.
			buildPropertiesFile.create(inBytes, true, null);
			if (TRACE_WL_DOJO_BUILD) {
				trace(NLS.bind("The dojo build properties file has been created: {0}.", buildPropertiesFile.getLocation() //$NON-NLS-1$
						.toString()));
			}
		} catch (CoreException e) {
			throw new IOException(e);
		}

		// if no exception so far, everything should succeed
		return true;
	}

	/*
	 * Create a copy of the ant build file that will be bound to the artifact.
	 */
	private static void createAntBuildFile(IFolder artifact) throws IOException {
		// Copies the bundled /resources/build-dojo.xml into the artifact line by line, and println
		// ends each line with the platform line separator. As with the properties file, creation
		// fails if the file already exists, and the CoreException is rethrown as an IOException.
		// Closing rdr in the finally block also closes the wrapped bundle stream.
		IFile buildFile = artifact.getFile(DOJO_BUILD_ANT_BUILD_FILE_NAME);
		InputStreamReader rdr = null;
		try {
			Path path = new Path("/resources/" + DOJO_BUILD_ANT_BUILD_FILE_NAME); //$NON-NLS-1$
			InputStream in = FileLocator.openStream(WorklightDojoCorePlugin.getPlugin().getBundle(), path, false);
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			PrintWriter writer = new PrintWriter(buffer);
			Charset charset = Charset.forName("UTF-8"); //$NON-NLS-1$
			rdr = new InputStreamReader(in, charset);
			BufferedReader reader = new BufferedReader(rdr);
			String line;
			while ((line = reader.readLine()) != null) {
				writer.println(line);
			}
			// Closing the writer flushes its buffered text into buffer before the bytes are read
			// out.
			writer.close();
			InputStream source = new ByteArrayInputStream(buffer.toByteArray());
			buildFile.create(source, true, null);
			if (TRACE_WL_DOJO_BUILD) {
				trace(NLS.bind("The dojo build file has been created: {0}.", buildFile.getLocation().toString())); //$NON-NLS-1$
			}
		} catch (CoreException e) {
			throw new IOException(e);
		} finally {

			if (rdr != null) {
				rdr.close();
			}
		}
	}
}
