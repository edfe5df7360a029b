/*
 * Checks the migration offered for a project in the older Worklight layout: a project with the
 * Worklight nature, app and component folders and a JavaScript scope file, but no facets. One test
 * asks the framework for the enabled migrations and checks that there is exactly one and which
 * files it would change. It then runs that migration and checks the natures, facets, component
 * mapping and JavaScript settings it leaves, after which nothing is offered again. The other test
 * shows that a faceted project with a facet of its own gets no migration. The @After method
 * empties the workspace, so every test starts with no projects.
 */
package com.ibm.imp.worklight.core.tests;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.junit.After;
import org.junit.Test;

import com.ibm.etools.common.migration.framework.AbstractMigration;
import com.ibm.etools.common.migration.framework.internal.Migrations;

public class MigrationTest {

	@After
	public void deleteProjects() throws CoreException {
		// Deleting the workspace root removes every project, contents included, so the next test
		// can reuse names such as old or module.
		ResourcesPlugin.getWorkspace().getRoot().delete(true, true, null);
	}

	/**
	 * An older Worklight project: the Worklight nature, no facets, an application with an Android environment and skin,
	 * a shell component, and the JavaScript scope file.
	 */
	private static IProject olderWorklightProject(String name) throws CoreException {
		IProject project = ArtifactDataModelsTest.project(name);
		IProjectDescription description = project.getDescription();
		// setNatureIds replaces the whole list, so the project is left with the Worklight nature
		// alone.
		description.setNatureIds(new String[] { "com.worklight.studio.plugin.WorklightNature" }); //$NON-NLS-1$
		project.setDescription(description, null);
		// Parents come before their children in this list, because creating a folder fails when
		// its parent does not exist yet.
		for (String folder : new String[] { "apps", "apps/app1", "apps/app1/common", "apps/app1/android", "apps/app1/android.tablet", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				"components", "components/shell1", "components/shell1/common" }) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			project.getFolder(folder).create(true, true, null);
		}
		project.getFile(".settings/.jsdtscope").create(new ByteArrayInputStream("<classpath>\n</classpath>\n".getBytes()), true, null); //$NON-NLS-1$ //$NON-NLS-2$
		return project;
	}

	private static String contents(IFile file) throws Exception {
		// Reads the whole file as UTF-8, and try-with-resources closes the stream even when
		// reading fails.
		try (InputStream in = file.getContents()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void olderWorklightProjectMigratedToTheFacetedLayout() throws Exception {
		IProject project = olderWorklightProject("old"); //$NON-NLS-1$
		List<IConfigurationElement> migrations = Migrations.getEnabledMigrations(project);
		assertEquals(1, migrations.size());
		// The migration's class is instantiated from its extension element and asked, before
		// anything runs, which files it would touch; assertArrayEquals also fixes their order:
		// .project, then the scope file, then the super type file.
		List<IFile> files = ((AbstractMigration) migrations.get(0).createExecutableExtension("class")).getResourcesToChange(project, null); //$NON-NLS-1$
		assertArrayEquals(new Object[] { project.getFile(".project"), project.getFile(".settings/.jsdtscope"), //$NON-NLS-1$ //$NON-NLS-2$
				project.getFile(".settings/org.eclipse.wst.jsdt.ui.superType.name") }, files.toArray()); //$NON-NLS-1$

		assertTrue(Migrations.migrate(project, null, null).isOK());
		assertTrue(project.hasNature("org.eclipse.wst.common.modulecore.ModuleCoreNature")); //$NON-NLS-1$
		assertTrue(project.hasNature("com.worklight.studio.plugin.WorklightNature")); //$NON-NLS-1$
		assertTrue(FacetedProjectFramework.hasProjectFacet(project, "wst.web")); //$NON-NLS-1$
		assertTrue(FacetedProjectFramework.hasProjectFacet(project, "worklight.base")); //$NON-NLS-1$
		String component = contents(project.getFile(".settings/org.eclipse.wst.common.component")); //$NON-NLS-1$
		for (String linked : new String[] { "/apps/app1/common", "/apps/app1/android", "/apps/app1/android.tablet", "/components/shell1/common" }) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			// Each of the four folders made by olderWorklightProject must be mapped by a
			// source-path in the component file.
			assertTrue(component, component.contains("source-path=\"" + linked + "\"")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// The .settings folder must not be mapped into the module.
		assertTrue(component, !component.contains("/.settings")); //$NON-NLS-1$
		assertTrue(contents(project.getFile(".settings/.jsdtscope")).contains("com.worklight.studio.plugin.WorklightLibrary")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("Window", contents(project.getFile(".settings/org.eclipse.wst.jsdt.ui.superType.name")).trim()); //$NON-NLS-1$ //$NON-NLS-2$
		// Once migrated, the project no longer qualifies, so the migration is not offered a second
		// time.
		assertTrue(Migrations.getEnabledMigrations(project).isEmpty());
	}

	@Test
	public void projectWithConflictingFacetsNotOffered() throws CoreException {
		IProject project = olderWorklightProject("module"); //$NON-NLS-1$
		// Makes the project faceted, then writes a facet file listing test.module 1.0, which the
		// next assertion shows is read as installed.
		ProjectFacetsManager.create(project, true, null);
		project.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml").create(new ByteArrayInputStream( //$NON-NLS-1$
				"<faceted-project><installed facet=\"test.module\" version=\"1.0\"/></faceted-project>".getBytes()), true, null); //$NON-NLS-1$
		assertTrue(FacetedProjectFramework.hasProjectFacet(project, "test.module")); //$NON-NLS-1$
		// Even with the Worklight nature and folders, a project already carrying that facet gets
		// no migration.
		assertTrue(Migrations.getEnabledMigrations(project).isEmpty());
	}
}
