/*
 * Checks the Worklight wizard data models: their defaults, which projects they offer, how the
 * facet install model follows its artifact model, the native environments offered, and validation.
 * Models are built with DataModelFactory from each provider, and property names come unqualified
 * from the implemented interface. Projects are made with project() or worklightProject(), and
 * @After deletes every workspace project, so names like "wl" can be reused in each test.
 * validation() builds its state step by step, so each assertion depends on the properties set
 * before it.
 */
package com.ibm.imp.worklight.core.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.junit.After;
import org.junit.Test;

import com.ibm.imp.worklight.core.internal.wizard.application.hybrid.WorklightHybridApplicationDataModelProvider;
import com.ibm.imp.worklight.core.internal.wizard.application.inner.WorklightInnerApplicationDataModelProvider;
import com.ibm.imp.worklight.core.internal.wizard.application.nativeapp.WorklightNativeApplicationDataModelProvider;
import com.ibm.imp.worklight.core.internal.wizard.shell.WorklightShellDataModelProvider;
import com.ibm.imp.worklight.core.wizard.application.hybrid.IWorklightHybridApplicationDataModelProvider;
import com.ibm.imp.worklight.core.wizard.application.inner.IWorklightInnerApplicationDataModelProvider;
import com.ibm.imp.worklight.core.wizard.common.IAbstractWorklightArtifactDataModelProvider;
import com.ibm.imp.worklight.core.wizard.project.IWorklightFacetInstallDataModelProvider;

/**
 * The interface is implemented only so that its property-name constants can be used without
 * qualification.
 */
public class ArtifactDataModelsTest implements IAbstractWorklightArtifactDataModelProvider {

	@After
	public void deleteProjects() throws CoreException {
		// Deletes every project in the workspace together with its content on disk, so project()
		// can create the same names again.
		ResourcesPlugin.getWorkspace().getRoot().delete(true, true, null);
	}

	/** A workspace project with the wst.web and worklight.base facets, installed through the facet framework. */
	public static IProject worklightProject(String name) throws CoreException {
		// Without the facets, project() alone gives a plain project, which the models do not offer
		// as a Worklight project.
		IProject project = project(name);
		IFacetedProject facetedProject = ProjectFacetsManager.create(project, true, null);
		// wst.web is installed before worklight.base, each in its default version.
		facetedProject.installProjectFacet(ProjectFacetsManager.getProjectFacet("wst.web").getDefaultVersion(), null, null); //$NON-NLS-1$
		facetedProject.installProjectFacet(ProjectFacetsManager.getProjectFacet("worklight.base").getDefaultVersion(), null, null); //$NON-NLS-1$
		return project;
	}

	public static IProject project(String name) throws CoreException {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		// create throws if the project already exists, which the @After cleanup prevents between
		// tests.
		project.create(null);
		project.open(null);
		return project;
	}

	@Test
	public void defaultsAndTheWorklightProjectsOffered() throws CoreException {
		// "plain" has no facets and shows that only the faceted project is offered.
		IProject worklight = worklightProject("wl"); //$NON-NLS-1$
		project("plain"); //$NON-NLS-1$
		IDataModel application = DataModelFactory.createDataModel(new WorklightHybridApplicationDataModelProvider());
		// A hybrid application's artifact type is "/apps/", while the shell's is "/components/".
		assertEquals("/apps/", application.getStringProperty(ARTIFACT_TYPE)); //$NON-NLS-1$
		assertFalse(application.getBooleanProperty(INSTALL_JQUERY_MOBILE));
		assertFalse(application.getBooleanProperty(INSTALL_SENCHA_TOUCH));
		assertEquals("/components/", DataModelFactory.createDataModel(new WorklightShellDataModelProvider()).getStringProperty(ARTIFACT_TYPE)); //$NON-NLS-1$

		// Only "wl" is offered; "plain" is left out.
		DataModelPropertyDescriptor[] projects = application.getValidPropertyDescriptors(WORKSPACE_PROJECTS);
		assertEquals(1, projects.length);
		assertEquals(worklight, projects[0].getPropertyValue());
		// Choosing a workspace project sets SELECTED_PROJECTS too.
		application.setProperty(WORKSPACE_PROJECTS, worklight);
		assertEquals(worklight, application.getProperty(SELECTED_PROJECTS));
	}

	@Test
	public void facetInstallModelFollowsItsArtifactModel() throws CoreException {
		// The config is the facet's install data model for a project named "wl"; no such project
		// exists in this test.
		IDataModel facet = (IDataModel) ProjectFacetsManager.getProjectFacet("worklight.base").getDefaultVersion() //$NON-NLS-1$
				.createActionConfig(IFacetedProject.Action.Type.INSTALL, "wl"); //$NON-NLS-1$
		assertFalse(facet.getBooleanProperty(IWorklightFacetInstallDataModelProvider.IS_MIGRATION));
		// Before an artifact model is set, this property validates to ERROR.
		assertSeverity(IStatus.ERROR, facet.validateProperty(IWorklightFacetInstallDataModelProvider.ARTIFACT_STATUS_ALWAYS_FAIL));
		IDataModel application = DataModelFactory.createDataModel(new WorklightHybridApplicationDataModelProvider());
		// Once the artifact model is linked, the facet model reads ARTIFACT_NAME from it, and the
		// project name given to the facet model reaches the artifact model as SELECTED_PROJECTS.
		facet.setProperty(IWorklightFacetInstallDataModelProvider.ARTIFACT_DATAMODEL, application);
		facet.setProperty(IWorklightFacetInstallDataModelProvider.FACET_PROJECT_NAME, "wl"); //$NON-NLS-1$
		application.setProperty(ARTIFACT_NAME, "app1"); //$NON-NLS-1$
		assertEquals("app1", facet.getStringProperty(IWorklightFacetInstallDataModelProvider.ARTIFACT_NAME)); //$NON-NLS-1$
		// IProject handles compare by path, so this holds although no "wl" project was created.
		assertEquals(ResourcesPlugin.getWorkspace().getRoot().getProject("wl"), application.getProperty(SELECTED_PROJECTS)); //$NON-NLS-1$
	}

	@Test
	public void nativeEnvironmentsOfferedAndDefault() {
		IDataModel nativeApplication = DataModelFactory.createDataModel(new WorklightNativeApplicationDataModelProvider());
		// "android" is the default and the first of the three environments offered, in the order
		// android, iphone, ipad.
		assertEquals("android", nativeApplication.getStringProperty(IWorklightHybridApplicationDataModelProvider.NATIVE_ENVIRONMENT)); //$NON-NLS-1$
		DataModelPropertyDescriptor[] environments = nativeApplication.getValidPropertyDescriptors(IWorklightHybridApplicationDataModelProvider.NATIVE_ENVIRONMENT);
		assertEquals(Arrays.asList("android", "iphone", "ipad"), Arrays.asList(environments).stream().map(d -> d.getPropertyValue()).toList()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	public void validation() throws Exception {
		IDataModel application = DataModelFactory.createDataModel(new WorklightHybridApplicationDataModelProvider());
		// With no project chosen, SELECTED_PROJECTS validates to ERROR.
		assertSeverity(IStatus.ERROR, application.validateProperty(SELECTED_PROJECTS));
		IProject worklight = worklightProject("wl"); //$NON-NLS-1$
		// apps must exist before apps/app1 can be created; apps/app1 makes "app1" a taken
		// application name.
		worklight.getFolder("apps").create(true, true, null); //$NON-NLS-1$
		worklight.getFolder("apps/app1").create(true, true, null); //$NON-NLS-1$
		application.setProperty(WORKSPACE_PROJECTS, worklight);
		assertSeverity(IStatus.OK, application.validateProperty(SELECTED_PROJECTS));
		// An empty name, a name starting with a digit and the existing "app1" are each rejected.
		for (String name : new String[] { "", "1app", "app1" }) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			application.setProperty(ARTIFACT_NAME, name);
			assertSeverity(IStatus.ERROR, application.validateProperty(ARTIFACT_NAME));
		}
		application.setProperty(ARTIFACT_NAME, "app2"); //$NON-NLS-1$
		assertSeverity(IStatus.OK, application.validateProperty(ARTIFACT_NAME));
		// The shell's artifacts go under "/components/", so "app1" is accepted there although
		// apps/app1 exists.
		IDataModel shell = DataModelFactory.createDataModel(new WorklightShellDataModelProvider());
		shell.setProperty(WORKSPACE_PROJECTS, worklight);
		shell.setProperty(ARTIFACT_NAME, "app1"); //$NON-NLS-1$
		assertSeverity(IStatus.OK, shell.validateProperty(ARTIFACT_NAME));

		// A fresh, empty temporary folder serves as the toolkit location; "missing" is a path
		// inside it that is never created.
		File folder = Files.createTempDirectory("toolkit").toFile(); //$NON-NLS-1$
		application.setBooleanProperty(INSTALL_SENCHA_TOUCH, true);
		// With Sencha Touch enabled, an unset path, a folder that does not exist and an existing
		// folder give ERROR, ERROR and OK in turn.
		assertSeverity(IStatus.ERROR, application.validateProperty(SENCHA_TOUCH_PATH));
		application.setProperty(SENCHA_TOUCH_PATH, new File(folder, "missing").getPath()); //$NON-NLS-1$
		assertSeverity(IStatus.ERROR, application.validateProperty(SENCHA_TOUCH_PATH));
		application.setProperty(SENCHA_TOUCH_PATH, folder.getPath());
		assertSeverity(IStatus.OK, application.validateProperty(SENCHA_TOUCH_PATH));

		// The jQuery Mobile path follows the same check: a missing folder gives ERROR and an
		// existing one OK.
		application.setBooleanProperty(INSTALL_JQUERY_MOBILE, true);
		application.setProperty(JQUERY_MOBILE_PATH, new File(folder, "missing").getPath()); //$NON-NLS-1$
		assertSeverity(IStatus.ERROR, application.validateProperty(JQUERY_MOBILE_PATH));
		application.setProperty(JQUERY_MOBILE_PATH, folder.getPath());
		assertSeverity(IStatus.OK, application.validateProperty(JQUERY_MOBILE_PATH));
		// While no resources are set the list is ERROR.
		assertSeverity(IStatus.ERROR, application.validateProperty(JQUERY_MOBILE_RESOURCES));
		// These files are never created, yet css plus script gives OK below, so the resource check
		// goes by the files' names.
		File css = new File(folder, "jquery.mobile.css"), minified = new File(folder, "jquery.mobile.min.js"), script = new File(folder, "jquery.mobile.js"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// Resource lists and their results: css alone gives ERROR, css with minified WARNING,
		// script with minified WARNING, css with script OK.
		application.setProperty(JQUERY_MOBILE_RESOURCES, Arrays.asList(css));
		assertSeverity(IStatus.ERROR, application.validateProperty(JQUERY_MOBILE_RESOURCES));
		application.setProperty(JQUERY_MOBILE_RESOURCES, Arrays.asList(css, minified));
		assertSeverity(IStatus.WARNING, application.validateProperty(JQUERY_MOBILE_RESOURCES));
		application.setProperty(JQUERY_MOBILE_RESOURCES, Arrays.asList(script, minified));
		assertSeverity(IStatus.WARNING, application.validateProperty(JQUERY_MOBILE_RESOURCES));
		application.setProperty(JQUERY_MOBILE_RESOURCES, Arrays.asList(css, script));
		assertSeverity(IStatus.OK, application.validateProperty(JQUERY_MOBILE_RESOURCES));

		IDataModel inner = DataModelFactory.createDataModel(new WorklightInnerApplicationDataModelProvider());
		File archive = new File(folder, "shell.wlshell"); //$NON-NLS-1$
		// The css file (not created, wrong extension) and the not yet created shell.wlshell each
		// give ERROR.
		for (File path : new File[] { css, archive }) {
			inner.setProperty(IWorklightInnerApplicationDataModelProvider.SHELL_ARCHIVE_PATH, path.getPath());
			assertSeverity(IStatus.ERROR, inner.validateProperty(IWorklightInnerApplicationDataModelProvider.SHELL_ARCHIVE_PATH));
		}
		// An empty file with the .wlshell name is enough for OK.
		archive.createNewFile();
		assertSeverity(IStatus.OK, inner.validateProperty(IWorklightInnerApplicationDataModelProvider.SHELL_ARCHIVE_PATH));
	}

	/**
	 * The status message becomes the assertion message, so a failure shows the validator's own
	 * text.
	 */
	private static void assertSeverity(int severity, IStatus status) {
		assertEquals(status.getMessage(), severity, status.getSeverity());
	}
}
