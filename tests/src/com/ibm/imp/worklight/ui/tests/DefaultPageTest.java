/*
 * Checks two pieces of the wizards' output. One is the exact text of the default page made for an
 * application without Dojo. The other is how the file-structure tree viewer shows a zip, a folder
 * and a tar. The viewer test wires the content provider, comparator and label provider into a
 * CheckboxTreeViewer in a fresh Shell. It expands every node and flattens the items with tree(),
 * then checks that folders sort before files and carry the workbench folder image while files get
 * the file image. Helpers from ArtifactDataModelsTest, ToolkitsTest and DojoTest build the
 * projects, the zip and the application model.
 */
package com.ibm.imp.worklight.ui.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.junit.After;
import org.junit.Test;

import com.ibm.imp.worklight.core.internal.archive.ArchiveFile;
import com.ibm.imp.worklight.core.internal.utilities.ArtifactUtil;
import com.ibm.imp.worklight.core.tests.ArtifactDataModelsTest;
import com.ibm.imp.worklight.core.tests.ToolkitsTest;
import com.ibm.imp.worklight.dojo.tests.DojoTest;
import com.ibm.imp.worklight.ui.internal.wizard.common.FileStructureComparator;
import com.ibm.imp.worklight.ui.internal.wizard.common.FileStructureContentProvider;
import com.ibm.imp.worklight.ui.internal.wizard.common.FileStructureLabelProvider;

public class DefaultPageTest {

	@After
	public void deleteProjects() throws CoreException {
		ResourcesPlugin.getWorkspace().getRoot().delete(true, true, null);
	}

	@Test
	public void defaultPageGetsTheWorklightBootstrap() throws Exception {
		IProject project = ArtifactDataModelsTest.worklightProject("wl"); //$NON-NLS-1$
		ArtifactUtil.createDefaultPage(DojoTest.application(project, "app1", false), null); //$NON-NLS-1$
		// The page is compared whole, so any change to the template's text, tags or letter case
		// breaks this test; \r\n is turned into \n first so the comparison holds on any platform.
		assertEquals("<!DOCTYPE html>\n<html>\n<head>\n" //$NON-NLS-1$
				+ "\t<meta charset=\"UTF-8\"></meta>\n\t<title>app1</title>\n" //$NON-NLS-1$
				+ "\t<META name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=0\"></META>\n" //$NON-NLS-1$
				+ "\t<link rel=\"shortcut icon\" href=\"images/favicon.png\"></link>\n" //$NON-NLS-1$
				+ "\t<link rel=\"apple-touch-icon\" href=\"images/apple-touch-icon.png\"></link>\n" //$NON-NLS-1$
				+ "\t<LINK rel=\"stylesheet\" href=\"css/app1.css\"></LINK>\n" //$NON-NLS-1$
				+ "\t<SCRIPT>window.$ = window.jQuery = WLJQ;</SCRIPT>\n</head>\n" //$NON-NLS-1$
				+ "<body id=\"content\" style=\"display: none;\">\n\t<!--application UI goes here-->\n\tapp1" //$NON-NLS-1$
				+ "<SCRIPT src=\"js/initOptions.js\"></SCRIPT><SCRIPT src=\"js/app1.js\"></SCRIPT><SCRIPT src=\"js/messages.js\"></SCRIPT></body>\n</html>\n", //$NON-NLS-1$
				DojoTest.contents(project.getFile("apps/app1/common/app1.html")).replace("\r\n", "\n")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** Each item's text, followed by its children's in brackets. */
	private static String tree(TreeItem[] items) {
		// Worked example: items jqm (holding images with icon.png, then jquery.mobile.js) and
		// readme.txt give jqm [images [icon.png] jquery.mobile.js] readme.txt; each item adds a
		// trailing space, and trim removes the last one at every level.
		StringBuilder tree = new StringBuilder();
		for (TreeItem item : items) {
			tree.append(item.getText());
			if (item.getItemCount() > 0) {
				tree.append(" [").append(tree(item.getItems())).append(']'); //$NON-NLS-1$
			}
			tree.append(' ');
		}
		return tree.toString().trim();
	}

	@Test
	public void zipTarAndFolderTreesShowFoldersFirst() throws Exception {
		File folder = Files.createTempDirectory("jqm").toFile(); //$NON-NLS-1$
		// The folder ends up holding jqm.zip, b/x.js and a.txt, while the zip keeps only its own
		// three entries.
		File zip = ToolkitsTest.zip(folder);
		new File(folder, "b").mkdir(); //$NON-NLS-1$
		new File(folder, "b/x.js").createNewFile(); //$NON-NLS-1$
		new File(folder, "a.txt").createNewFile(); //$NON-NLS-1$
		Shell shell = new Shell();
		CheckboxTreeViewer viewer = new CheckboxTreeViewer(shell);
		viewer.setContentProvider(new FileStructureContentProvider());
		viewer.setComparator(new FileStructureComparator());
		viewer.setLabelProvider(new FileStructureLabelProvider());
		viewer.setInput(new ArchiveFile(zip));
		// expandAll makes the viewer create the items of every nested node before the tree is
		// read.
		viewer.expandAll();
		// Alphabetical order would give the same result here; the folder and tar inputs below,
		// where b comes before a.txt, show that folders sort ahead of files.
		assertEquals("jqm [images [icon.png] jquery.mobile.js] readme.txt", tree(viewer.getTree().getItems())); //$NON-NLS-1$
		ISharedImages images = PlatformUI.getWorkbench().getSharedImages();
		// Item 0 is the folder jqm and item 1 the file readme.txt, and each must be the
		// workbench's shared image instance itself.
		assertSame(images.getImage(ISharedImages.IMG_OBJ_FOLDER), viewer.getTree().getItem(0).getImage());
		assertSame(images.getImage(ISharedImages.IMG_OBJ_FILE), viewer.getTree().getItem(1).getImage());

		// A plain java.io.File folder is accepted as input as well.
		viewer.setInput(folder);
		viewer.expandAll();
		assertEquals("b [x.js] a.txt jqm.zip", tree(viewer.getTree().getItems())); //$NON-NLS-1$
		assertSame(images.getImage(ISharedImages.IMG_OBJ_FOLDER), viewer.getTree().getItem(0).getImage());
		assertSame(images.getImage(ISharedImages.IMG_OBJ_FILE), viewer.getTree().getItem(1).getImage());

		File tar = new File(folder, "b.tar"); //$NON-NLS-1$
		// The tar holds b, b/x.js and a.txt, but neither jqm.zip nor itself; tar must be on the
		// PATH and exit with 0.
		assertEquals(0, new ProcessBuilder("tar", "cf", tar.getPath(), "-C", folder.getPath(), "b", "a.txt").start().waitFor()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		viewer.setInput(new ArchiveFile(tar));
		viewer.expandAll();
		assertEquals("b [x.js] a.txt", tree(viewer.getTree().getItems())); //$NON-NLS-1$
		assertSame(images.getImage(ISharedImages.IMG_OBJ_FOLDER), viewer.getTree().getItem(0).getImage());
		shell.dispose();
	}
}
