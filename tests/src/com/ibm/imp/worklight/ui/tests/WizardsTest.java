package com.ibm.imp.worklight.ui.tests;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.junit.After;
import org.junit.Test;

import com.ibm.imp.worklight.core.tests.ArtifactDataModelsTest;
import com.ibm.imp.worklight.dojo.tests.DojoTest;

public class WizardsTest {

	private WizardDialog dialog;

	@After
	public void deleteProjects() throws CoreException {
		if (dialog != null) {
			dialog.close();
		}
		ResourcesPlugin.getWorkspace().getRoot().delete(true, true, null);
	}

	/** Opens the wizard as File > New > Other opens it, on the selected project. */
	private void open(String id, IProject selected) throws CoreException {
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWizard wizard = workbench.getNewWizardRegistry().findWizard(id).createWizard();
		wizard.init(workbench, new StructuredSelection(selected));
		dialog = new WizardDialog(workbench.getActiveWorkbenchWindow().getShell(), wizard);
		dialog.setBlockOnOpen(false);
		dialog.open();
	}

	private <T extends Control> List<T> controls(Class<T> type) {
		List<T> result = new ArrayList<T>();
		collect(dialog.getShell(), type, result);
		return result;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Control> void collect(Control control, Class<T> type, List<T> result) {
		if (type.isInstance(control)) {
			result.add((T) control);
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				collect(child, type, result);
			}
		}
	}

	private void select(Button button) {
		button.setSelection(true);
		button.notifyListeners(SWT.Selection, new Event());
	}

	private Button button(String text) {
		return controls(Button.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
	}

	private void finish() {
		assertTrue(button(IDialogConstants.FINISH_LABEL).isEnabled());
		select(button(IDialogConstants.FINISH_LABEL));
		assertNull(dialog.getShell());
		dialog = null;
	}

	@Test
	public void hybridApplicationWizardWithJQueryMobileFromAFolder() throws Exception {
		IProject project = ArtifactDataModelsTest.worklightProject("wl"); //$NON-NLS-1$
		ArtifactDataModelsTest.project("plain"); //$NON-NLS-1$
		open("com.ibm.imp.worklight.hybrid.application.wizard", project); //$NON-NLS-1$
		Combo projects = controls(Combo.class).get(0);
		assertArrayEquals(new String[] { "wl" }, projects.getItems()); //$NON-NLS-1$
		assertEquals("wl", projects.getText()); //$NON-NLS-1$
		assertFalse(button(IDialogConstants.FINISH_LABEL).isEnabled());

		List<Text> texts = controls(Text.class);
		texts.get(0).setText("app1"); //$NON-NLS-1$
		select(button("Add &jQuery Mobile")); //$NON-NLS-1$
		File folder = Files.createTempDirectory("jqm").toFile(); //$NON-NLS-1$
		new File(folder, "images").mkdir(); //$NON-NLS-1$
		new File(folder, "images/icon.png").createNewFile(); //$NON-NLS-1$
		new File(folder, "jquery.mobile.js").createNewFile(); //$NON-NLS-1$
		texts.get(1).setText(folder.getPath());
		TreeItem[] items = controls(Tree.class).get(0).getItems();
		assertEquals("images", items[0].getText()); //$NON-NLS-1$
		assertEquals("jquery.mobile.js", items[1].getText()); //$NON-NLS-1$
		assertEquals("Select the jQuery Mobile JavaScript file to use.", dialog.getCurrentPage().getErrorMessage()); //$NON-NLS-1$
		items[1].setChecked(true);
		Event check = new Event();
		check.item = items[1];
		check.detail = SWT.CHECK;
		items[1].getParent().notifyListeners(SWT.Selection, check);
		assertNull(dialog.getCurrentPage().getErrorMessage());
		finish();

		assertTrue(project.getFile("apps/app1/application-descriptor.xml").exists()); //$NON-NLS-1$
		assertTrue(project.getFile("apps/app1/common/jquery.mobile.js").exists()); //$NON-NLS-1$
		assertFalse(project.getFile("apps/app1/common/images/icon.png").exists()); //$NON-NLS-1$
		String page = DojoTest.contents(project.getFile("apps/app1/common/app1.html")); //$NON-NLS-1$
		assertTrue(page, page.contains("data-role=\"page\"")); //$NON-NLS-1$
		assertTrue(page, page.contains("<SCRIPT src=\"js/app1.js\"></SCRIPT>")); //$NON-NLS-1$
	}

	@Test
	public void innerApplicationWizardCopiesTheShellArchive() throws Exception {
		IProject project = ArtifactDataModelsTest.worklightProject("wl"); //$NON-NLS-1$
		open("com.ibm.imp.worklight.inner.application.wizard", project); //$NON-NLS-1$
		List<Text> texts = controls(Text.class);
		texts.get(0).setText("inner1"); //$NON-NLS-1$
		texts.get(1).setText("/missing.wlshell"); //$NON-NLS-1$
		assertEquals("The shell archive /missing.wlshell does not exist.", dialog.getCurrentPage().getErrorMessage()); //$NON-NLS-1$
		File shell = Files.createTempFile("shell1", ".wlshell").toFile(); //$NON-NLS-1$ //$NON-NLS-2$
		texts.get(1).setText(shell.getPath());
		finish();

		assertTrue(project.getFile("apps/inner1/" + shell.getName()).exists()); //$NON-NLS-1$
		assertTrue(project.getFile("apps/inner1/common/inner1.html").exists()); //$NON-NLS-1$
	}

	@Test
	public void shellComponentWizardMakesItsTestPage() throws Exception {
		IProject project = ArtifactDataModelsTest.worklightProject("wl"); //$NON-NLS-1$
		open("com.ibm.imp.worklight.shell.component.wizard", project); //$NON-NLS-1$
		controls(Text.class).get(0).setText("shell1"); //$NON-NLS-1$
		finish();

		assertTrue(project.getFile("components/shell1/shell-descriptor.xml").exists()); //$NON-NLS-1$
		String page = DojoTest.contents(project.getFile("apps/shell1Test/common/shell1Test.html")); //$NON-NLS-1$
		assertTrue(page, page.contains("<LINK rel=\"stylesheet\" href=\"css/shell1Test.css\"></LINK>")); //$NON-NLS-1$
	}
}
