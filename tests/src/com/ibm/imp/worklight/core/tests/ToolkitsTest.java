/*
 * Checks how toolkit sources are recognized, recorded per artifact and installed. A helper writes
 * a small zip, and another turns archive entries into a sorted name tree so that archive contents
 * can be compared as one string. Tests set a path on a hybrid application data model and read back
 * the object it derives: an ArchiveFile of zip or tar type, or the folder itself. They also check
 * toolkit names kept per folder through ToolkitUtil, and run the install delegates the registry
 * creates for the project wizard to see which files land in apps/app1/common. The class implements
 * the data model provider interface so its property names can be used unqualified.
 */
package com.ibm.imp.worklight.core.tests;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.After;
import org.junit.Test;

import com.ibm.imp.worklight.core.internal.archive.ArchiveEntry;
import com.ibm.imp.worklight.core.internal.archive.ArchiveFile;
import com.ibm.imp.worklight.core.internal.utilities.ToolkitUtil;
import com.ibm.imp.worklight.core.internal.wizard.application.hybrid.WorklightHybridApplicationDataModelProvider;
import com.ibm.imp.worklight.core.internal.wizard.common.extensionpts.WorklightWizardExtensionRegistry;
import com.ibm.imp.worklight.core.wizard.common.IAbstractWorklightArtifactDataModelProvider;
import com.ibm.imp.worklight.core.wizard.common.extensionpts.IWorklightWizardInstallDelegate;

public class ToolkitsTest implements IAbstractWorklightArtifactDataModelProvider {

	/**
	 * Id of the new-wizard whose install delegates install() creates for the artifact model.
	 */
	private static final String WIZARD_ID = "com.ibm.imp.worklight.project.wizard"; //$NON-NLS-1$

	@After
	public void deleteProjects() throws CoreException {
		ResourcesPlugin.getWorkspace().getRoot().delete(true, true, null);
	}

	/** A jQuery Mobile zip without folder entries: jqm/jquery.mobile.js, jqm/images/icon.png and readme.txt. */
	public static File zip(File folder) throws Exception {
		// The zip always goes to jqm.zip in the given folder, so a second call, as in the first
		// test, rewrites the same file. Each entry holds its own name as bytes, and no entries are
		// written for jqm/ or jqm/images/, so those folders exist only through the entry paths.
		File zip = new File(folder, "jqm.zip"); //$NON-NLS-1$
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			for (String name : new String[] { "jqm/jquery.mobile.js", "jqm/images/icon.png", "readme.txt" }) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				out.putNextEntry(new ZipEntry(name));
				out.write(name.getBytes());
			}
		}
		return zip;
	}

	/** Each entry's name, with its children's tree, sorted. */
	private static TreeMap<String, Object> tree(ArchiveEntry[] entries) {
		// A TreeMap keeps names sorted, so the printed tree does not depend on entry order, and an
		// entry without children maps to an empty map; for the helper zip this prints
		// {jqm={images={icon.png={}}, jquery.mobile.js={}}, readme.txt={}}.
		TreeMap<String, Object> tree = new TreeMap<String, Object>();
		for (ArchiveEntry entry : entries) {
			tree.put(entry.toString(), tree(entry.getChildren()));
		}
		return tree;
	}

	@Test
	public void jQueryMobileArchiveOrFolderAndTarRecognized() throws Exception {
		File folder = Files.createTempDirectory("jqm").toFile(); //$NON-NLS-1$
		IDataModel application = DataModelFactory.createDataModel(new WorklightHybridApplicationDataModelProvider());
		application.setBooleanProperty(INSTALL_JQUERY_MOBILE, true);
		// Setting the path makes the model derive JQUERY_MOBILE_OBJECT from it: an ArchiveFile for
		// this zip, and the File itself for the folder further down.
		application.setProperty(JQUERY_MOBILE_PATH, zip(folder).getPath());
		ArchiveFile archive = (ArchiveFile) application.getProperty(JQUERY_MOBILE_OBJECT);
		assertEquals(ArchiveFile.ZIP_FILE, archive.getType());
		// The folder nodes jqm and images appear although the zip has no folder entries, so
		// ArchiveFile builds them from the entry paths.
		assertEquals("{jqm={images={icon.png={}}, jquery.mobile.js={}}, readme.txt={}}", tree(archive.getEntries()).toString()); //$NON-NLS-1$
		assertEquals("{jqm={images={icon.png={}}, jquery.mobile.js={}}, readme.txt={}}", tree(new ArchiveFile(zip(folder)).getEntries()).toString()); //$NON-NLS-1$

		application.setProperty(JQUERY_MOBILE_PATH, folder.getPath());
		assertEquals(folder, application.getProperty(JQUERY_MOBILE_OBJECT));

		File tar = new File(folder, "jqm.tar"); //$NON-NLS-1$
		// Runs the system tar, which must be on the PATH; -C makes the single entry jqm.zip
		// instead of a full path, and a zero exit status is required before the type is checked.
		assertEquals(0, new ProcessBuilder("tar", "cf", tar.getPath(), "-C", folder.getPath(), "jqm.zip").start().waitFor()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		assertEquals(ArchiveFile.TAR_FILE, new ArchiveFile(tar).getType());
	}

	@Test
	public void toolkitsKeptPerArtifactFolder() throws CoreException {
		IProject project = ArtifactDataModelsTest.project("wl"); //$NON-NLS-1$
		IFolder app = project.getFolder("app1"), other = project.getFolder("app2"); //$NON-NLS-1$ //$NON-NLS-2$
		app.create(true, true, null);
		other.create(true, true, null);
		ToolkitUtil.addToolkit(app, "dojo"); //$NON-NLS-1$
		ToolkitUtil.addToolkit(app, "jqm"); //$NON-NLS-1$
		assertTrue(ToolkitUtil.hasToolkit(app, "dojo")); //$NON-NLS-1$
		// Toolkits are recorded against the folder: dojo added to app1 is not seen on app2.
		assertFalse(ToolkitUtil.hasToolkit(other, "dojo")); //$NON-NLS-1$
		ToolkitUtil.removeToolkit(app, "dojo"); //$NON-NLS-1$
		assertArrayEquals(new String[] { "jqm" }, ToolkitUtil.getToolkits(app)); //$NON-NLS-1$
		// resetArtifact clears the whole list, leaving an empty array rather than null.
		ToolkitUtil.resetArtifact(app);
		assertArrayEquals(new String[0], ToolkitUtil.getToolkits(app));
	}

	@Test
	public void installDelegatesImportTheChosenToolkits() throws Exception {
		IProject project = ArtifactDataModelsTest.worklightProject("wl"); //$NON-NLS-1$
		File folder = Files.createTempDirectory("jqm").toFile(); //$NON-NLS-1$
		File sencha = new File(folder, "sencha-touch"); //$NON-NLS-1$
		new File(sencha, "resources").mkdirs(); //$NON-NLS-1$
		new File(sencha, "sencha-touch.js").createNewFile(); //$NON-NLS-1$
		IDataModel application = DataModelFactory.createDataModel(new WorklightHybridApplicationDataModelProvider());
		application.setProperty(WORKSPACE_PROJECTS, project);
		application.setProperty(ARTIFACT_NAME, "app1"); //$NON-NLS-1$
		application.setBooleanProperty(INSTALL_JQUERY_MOBILE, true);
		application.setProperty(JQUERY_MOBILE_PATH, zip(folder).getPath());
		ArchiveEntry jqm = Arrays.stream(((ArchiveFile) application.getProperty(JQUERY_MOBILE_OBJECT)).getEntries()).filter(e -> e.isDirectory()).findFirst().get();
		ArchiveEntry images = Arrays.stream(jqm.getChildren()).filter(e -> e.isDirectory()).findFirst().get();
		// The checked resources are every top-level entry (jqm, readme.txt), jqm's children
		// (images, jquery.mobile.js) and images' child icon.png, so every file of the zip is
		// chosen.
		List<ArchiveEntry> checked = new ArrayList<ArchiveEntry>(Arrays.asList(((ArchiveFile) application.getProperty(JQUERY_MOBILE_OBJECT)).getEntries()));
		checked.addAll(Arrays.asList(jqm.getChildren()));
		checked.addAll(Arrays.asList(images.getChildren()));
		application.setProperty(JQUERY_MOBILE_RESOURCES, checked);
		application.setBooleanProperty(INSTALL_SENCHA_TOUCH, true);
		application.setProperty(SENCHA_TOUCH_PATH, sencha.getPath());
		install(application);
		IFolder common = project.getFolder("apps/app1/common"); //$NON-NLS-1$
		// The jqm/ prefix is not kept: archive files land directly in apps/app1/common, while
		// sencha-touch is copied as a folder of that name.
		assertTrue(common.getFile("jquery.mobile.js").exists()); //$NON-NLS-1$
		assertTrue(common.getFile("images/icon.png").exists()); //$NON-NLS-1$
		assertTrue(common.getFile("readme.txt").exists()); //$NON-NLS-1$
		assertTrue(common.getFile("sencha-touch/sencha-touch.js").exists()); //$NON-NLS-1$
		assertTrue(common.getFolder("sencha-touch/resources").exists()); //$NON-NLS-1$

		new File(folder, "images").mkdir(); //$NON-NLS-1$
		File script = new File(folder, "jquery.mobile-1.1.js"), icon = new File(folder, "images/folder-icon.png"); //$NON-NLS-1$ //$NON-NLS-2$
		script.createNewFile();
		icon.createNewFile();
		// Sencha Touch is switched off for the second run, whose resources are plain Files picked
		// from the folder rather than archive entries.
		application.setBooleanProperty(INSTALL_SENCHA_TOUCH, false);
		application.setProperty(JQUERY_MOBILE_PATH, folder.getPath());
		application.setProperty(JQUERY_MOBILE_RESOURCES, Arrays.asList(script, icon));
		install(application);
		// Files from a folder keep their path relative to it, so images/folder-icon.png becomes
		// common/images/folder-icon.png.
		assertTrue(common.getFile("jquery.mobile-1.1.js").exists()); //$NON-NLS-1$
		assertTrue(common.getFile("images/folder-icon.png").exists()); //$NON-NLS-1$
	}

	private static void install(IDataModel artifact) {
		List<IWorklightWizardInstallDelegate> delegates = WorklightWizardExtensionRegistry.createInstallDelegates(WIZARD_ID, artifact);
		// Exactly two delegates are expected for the project wizard, and each must return an OK
		// status; they run in the order the registry returns them.
		assertEquals(2, delegates.size());
		for (IWorklightWizardInstallDelegate delegate : delegates) {
			assertTrue(delegate.execute(new NullProgressMonitor()).isOK());
		}
	}
}
