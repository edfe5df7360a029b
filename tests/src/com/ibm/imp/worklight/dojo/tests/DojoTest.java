/*
 * Checks the Dojo support for Worklight artifacts and projects. Static helpers build a hybrid
 * application model over freshly made apps/name/common folders, run the project wizard's install
 * delegates on it, and install the rad.dojo facet with a set-up model. The helpers are also used
 * by the UI tests. The tests check four things: that choosing Dojo Mobile installs the facet,
 * marks the artifact folder and writes its Dojo build files, and that turning it off unmarks the
 * folder; that Dojo installs get a fixed distribution and a project-level root only in projects
 * with the Worklight nature; that the default page follows the Dojo Mobile choice; and that
 * adapters are never made Dojo artifacts.
 */
package com.ibm.imp.worklight.dojo.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.junit.After;
import org.junit.Test;

import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.core.distributions.api.DojoDistribution;
import com.ibm.etools.webtools.dojo.core.internal.projectsetup.model.ProjectSetupWizardModelProvider;
import com.ibm.imp.worklight.core.internal.utilities.ArtifactUtil;
import com.ibm.imp.worklight.core.internal.wizard.application.hybrid.WorklightHybridApplicationDataModelProvider;
import com.ibm.imp.worklight.core.internal.wizard.common.extensionpts.WorklightWizardExtensionRegistry;
import com.ibm.imp.worklight.core.tests.ArtifactDataModelsTest;
import com.ibm.imp.worklight.core.wizard.common.IAbstractWorklightArtifactDataModelProvider;
import com.ibm.imp.worklight.core.wizard.common.extensionpts.IWorklightWizardInstallDelegate;
import com.ibm.imp.worklight.dojo.core.internal.DojoArtifactUtil;

public class DojoTest implements IAbstractWorklightArtifactDataModelProvider {

	@After
	public void deleteProjects() throws CoreException {
		ResourcesPlugin.getWorkspace().getRoot().delete(true, true, null);
	}

	/** The model of a hybrid application of the project, whose apps/name/common folder exists. */
	public static IDataModel application(IProject project, String name, boolean dojoMobile) throws CoreException {
		// apps is created unconditionally, and creating a folder that already exists fails, so a
		// second call on the same project needs apps deleted first, as
		// defaultPageWithDojoMobileUsesTheMobileDojoTemplate does.
		project.getFolder("apps").create(true, true, null); //$NON-NLS-1$
		project.getFolder("apps/" + name).create(true, true, null); //$NON-NLS-1$
		project.getFolder("apps/" + name + "/common").create(true, true, null); //$NON-NLS-1$ //$NON-NLS-2$
		IDataModel application = DataModelFactory.createDataModel(new WorklightHybridApplicationDataModelProvider());
		application.setProperty(WORKSPACE_PROJECTS, project);
		application.setProperty(ARTIFACT_NAME, name);
		application.setBooleanProperty(INSTALL_DOJO_MOBILE, dojoMobile);
		return application;
	}

	/**
	 * Reads the whole file as UTF-8; it is public so the UI tests can read pages and settings with
	 * it.
	 */
	public static String contents(IFile file) throws Exception {
		try (InputStream in = file.getContents()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Runs the install delegates that the registry creates for the project wizard on the artifact. */
	private static void install(IDataModel artifact) {
		// Unlike the ToolkitsTest helper, this one does not check how many delegates the registry
		// returns.
		for (IWorklightWizardInstallDelegate delegate : WorklightWizardExtensionRegistry.createInstallDelegates("com.ibm.imp.worklight.project.wizard", artifact)) { //$NON-NLS-1$
			assertTrue(delegate.execute(new NullProgressMonitor()).isOK());
		}
	}

	/** Installs rad.dojo on the project through the facet framework, and returns its set-up model. */
	private static IDataModel installDojo(IProject project) throws CoreException {
		IDataModel model = DataModelFactory.createDataModel(new ProjectSetupWizardModelProvider());
		// With true, create turns the project into a faceted one if needed; the model goes in as
		// the facet's configuration, so properties set during the install can be read from it
		// afterwards.
		ProjectFacetsManager.create(project, true, null).installProjectFacet(ProjectFacetsManager.getProjectFacet("rad.dojo").getDefaultVersion(), model, null); //$NON-NLS-1$
		return model;
	}

	@Test
	public void dojoMobileChosenForAnArtifact() throws Exception {
		IProject project = ArtifactDataModelsTest.worklightProject("wl"); //$NON-NLS-1$
		IDataModel application = application(project, "app1", true); //$NON-NLS-1$
		install(application);
		IFolder app = project.getFolder("apps/app1"); //$NON-NLS-1$
		assertTrue(FacetedProjectFramework.hasProjectFacet(project, "rad.dojo")); //$NON-NLS-1$
		assertTrue(DojoArtifactUtil.isDojoArtifact(app));
		Properties properties = new Properties();
		try (InputStream in = app.getFile("build-dojo.properties").getContents()) { //$NON-NLS-1$
			properties.load(in);
		}
		// app.id is the artifact name and dojo.workspaceRoot the project's dojo folder, /wl/dojo
		// for project wl.
		assertEquals("app1", properties.getProperty("app.id")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("/wl/dojo", properties.getProperty("dojo.workspaceRoot")); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(contents(app.getFile("build-dojo.xml")).contains("build-dojo.properties")); //$NON-NLS-1$ //$NON-NLS-2$

		// Running the delegates again with the flag off reverses the marking on the same folder.
		application.setBooleanProperty(INSTALL_DOJO_MOBILE, false);
		install(application);
		assertFalse(DojoArtifactUtil.isDojoArtifact(app));
	}

	@Test
	public void dojoInstallsGetWorklightDefaultsInWorklightProjectsOnly() throws CoreException {
		IDataModel worklight = installDojo(ArtifactDataModelsTest.worklightProject("wl")); //$NON-NLS-1$
		// In a project from worklightProject, the install cannot be configured and uses the
		// distribution with this id, rooted at /wl/dojo with its files copied there.
		assertFalse(worklight.getBooleanProperty(ProjectSetupWizardModelProvider.CAN_CONFIGURE_INSTALLATION));
		assertEquals("com.ibm.imp.webtools.dojo.library.distributions", ((DojoDistribution) worklight.getProperty(ProjectSetupWizardModelProvider.PROVIDED_DOJOS)).getId()); //$NON-NLS-1$
		IProject wl = ResourcesPlugin.getWorkspace().getRoot().getProject("wl"); //$NON-NLS-1$
		assertEquals("/wl/dojo", DojoSettings.getDojoRoot(wl).toString()); //$NON-NLS-1$
		assertTrue(wl.getFile("dojo/dojox/mobile.js").exists()); //$NON-NLS-1$

		IProject nature = ArtifactDataModelsTest.project("nature"); //$NON-NLS-1$
		IProjectDescription description = nature.getDescription();
		// A project with the Worklight nature alone, set the same way as in MigrationTest, also
		// gets a root in its own dojo folder, /nature/dojo.
		description.setNatureIds(new String[] { "com.worklight.studio.plugin.WorklightNature" }); //$NON-NLS-1$
		nature.setDescription(description, null);
		installDojo(nature);
		assertEquals("/nature/dojo", DojoSettings.getDojoRoot(nature).toString()); //$NON-NLS-1$

		IProject web = ArtifactDataModelsTest.project("web"); //$NON-NLS-1$
		// A project without that nature keeps the configurable install and a root under
		// WebContent.
		assertTrue(installDojo(web).getBooleanProperty(ProjectSetupWizardModelProvider.CAN_CONFIGURE_INSTALLATION));
		assertEquals("/web/WebContent/dojo", DojoSettings.getDojoRoot(web).toString()); //$NON-NLS-1$
	}

	@Test
	public void defaultPageWithDojoMobileUsesTheMobileDojoTemplate() throws Exception {
		IProject project = ArtifactDataModelsTest.worklightProject("wl"); //$NON-NLS-1$
		installDojo(project);
		ArtifactUtil.createDefaultPage(application(project, "app1", true), null); //$NON-NLS-1$
		String page = contents(project.getFile("apps/app1/common/app1.html")); //$NON-NLS-1$
		assertTrue(page, page.contains("dojox.mobile.View")); //$NON-NLS-1$
		// The path is relative to apps/app1/common/app1.html: ../../../ climbs to the project, and
		// dojo/dojo/dojo.js then lies under the dojo root /wl/dojo.
		assertTrue(page, page.contains("src=\"../../../dojo/dojo/dojo.js\"")); //$NON-NLS-1$
		assertTrue(DojoArtifactUtil.isDojoArtifact(project.getFolder("apps/app1"))); //$NON-NLS-1$

		// Removes apps so that application() can create it again for app2.
		project.getFolder("apps").delete(true, null); //$NON-NLS-1$
		ArtifactUtil.createDefaultPage(application(project, "app2", false), null); //$NON-NLS-1$
		page = contents(project.getFile("apps/app2/common/app2.html")); //$NON-NLS-1$
		// Without Dojo Mobile the page must not mention dojo at all, and the folder stays
		// unmarked.
		assertFalse(page, page.contains("dojo")); //$NON-NLS-1$
		assertFalse(DojoArtifactUtil.isDojoArtifact(project.getFolder("apps/app2"))); //$NON-NLS-1$
	}

	@Test
	public void onlyApplicationsAndComponentsBecomeDojoArtifacts() throws CoreException {
		IProject project = ArtifactDataModelsTest.project("wl"); //$NON-NLS-1$
		// makeDojoArtifact returns false for a file under adapters and must not create the adapter
		// folder as a side effect.
		assertFalse(DojoArtifactUtil.makeDojoArtifact(project.getFile("adapters/adapter1/adapter1.xml"))); //$NON-NLS-1$
		assertFalse(project.getFolder("adapters/adapter1").exists()); //$NON-NLS-1$
	}
}
