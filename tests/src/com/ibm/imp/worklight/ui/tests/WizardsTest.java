/*
 * Drives the creation wizards through their SWT controls inside a non-blocking WizardDialog.
 * Helpers open a wizard by id on a selection, as the workbench does, and collect controls of a
 * given type by walking the dialog's shell. They press buttons found by label by firing Selection
 * events by hand, and finish() checks that Finish closes the dialog. Tests cover the hybrid, inner
 * and shell wizards in an existing project, the New Worklight Project wizard with each of its four
 * templates, and the Worklight facet page, which never lets Finish enable. The dialog field links
 * open, finish and the @After method, which closes a dialog left open by a failed test before
 * deleting all projects.
 */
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
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.junit.After;
import org.junit.Test;

import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.faceted.project.wizard.contributions.configurations.ui.datamodel.EnhancedDataModelFacetInstallPage;
import com.ibm.faceted.project.wizard.core.configuration.IContributionProjectManager;
import com.ibm.imp.worklight.core.tests.ArtifactDataModelsTest;
import com.ibm.imp.worklight.core.wizard.project.IWorklightProjectWizardConstants;
import com.ibm.imp.worklight.dojo.core.internal.DojoArtifactUtil;
import com.ibm.imp.worklight.dojo.tests.DojoTest;

public class WizardsTest {

	/**
	 * Set by open(IWizard) and set back to null by finish() once the dialog has closed;
	 * deleteProjects closes the dialog when a test ends with it still open.
	 */
	private WizardDialog dialog;

	@After
	public void deleteProjects() throws CoreException {
		if (dialog != null) {
			dialog.close();
		}
		ResourcesPlugin.getWorkspace().getRoot().delete(true, true, null);
	}

	/** Opens the wizard as File > New > Other opens it, on the selected projects. */
	private IWorkbenchWizard open(String id, IProject... selected) throws CoreException {
		IWorkbench workbench = PlatformUI.getWorkbench();
		// The wizard is looked up in the new-wizard registry by id and initialised with the
		// selection before it is shown.
		IWorkbenchWizard wizard = workbench.getNewWizardRegistry().findWizard(id).createWizard();
		wizard.init(workbench, new StructuredSelection(selected));
		open(wizard);
		return wizard;
	}

	private void open(IWizard wizard) {
		dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
		// Without blocking, open returns at once and the test keeps running on the UI thread,
		// driving the controls of the open dialog.
		dialog.setBlockOnOpen(false);
		dialog.open();
	}

	/**
	 * Opens the New Worklight Project wizard, names the project wlp, picks the template and goes on to its page, where
	 * the artifact is named. Returns the web content folder that the wst.web facet will get.
	 */
	private String newWorklightProject(int template, String artifactName) throws CoreException {
		// controls() walks the whole shell, including pages already shown but now hidden, so Text
		// indexes count across pages: 0 is the project name here, and 1 the artifact name on the
		// template's page.
		IContributionProjectManager wizard = (IContributionProjectManager) open("com.ibm.imp.worklight.project.wizard"); //$NON-NLS-1$
		assertEquals("Worklight Project", dialog.getCurrentPage().getTitle()); //$NON-NLS-1$
		controls(Text.class).get(0).setText("wlp"); //$NON-NLS-1$
		Table templates = controls(Table.class).get(0);
		// select alone sends no event, so the Selection listeners are fired by hand for the wizard
		// to take the template.
		templates.select(template);
		templates.notifyListeners(SWT.Selection, new Event());
		select(button(IDialogConstants.NEXT_LABEL));
		// The row index also indexes TEMPLATES, so the table's row order must match that array.
		assertEquals(TEMPLATES[template], wizard.getProjectTemplate().getId());
		// Finish stays disabled until the artifact has a name.
		assertFalse(button(IDialogConstants.FINISH_LABEL).isEnabled());
		controls(Text.class).get(1).setText(artifactName);
		// The content folder follows the template: /apps/app1/common for a hybrid app,
		// /components/shell1/common for a shell component and /apps/native1 for a native app, as
		// the tests below check.
		return wizard.getFacetDataModel("wst.web").getStringProperty("IStaticWebFacetInstallDataModelProperties.CONTENT_DIR"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Template ids in the order of the rows of the template table, indexed by the int passed to
	 * newWorklightProject.
	 */
	private static final Object[] TEMPLATES = { IWorklightProjectWizardConstants.HYBRID_APPLICATION_TEMPLATE_ID,
			IWorklightProjectWizardConstants.INNER_APPLICATION_TEMPLATE_ID, IWorklightProjectWizardConstants.SHELL_COMPONENT_TEMPLATE_ID,
			IWorklightProjectWizardConstants.NATIVE_APPLICATION_TEMPLATE_ID };

	/** The project that the New Worklight Project wizard made: its facets, the Worklight set-up and the super type. */
	private static IProject worklightProject() throws Exception {
		// wlp is the name that newWorklightProject types in.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("wlp"); //$NON-NLS-1$
		assertTrue(FacetedProjectFramework.hasProjectFacet(project, "wst.web")); //$NON-NLS-1$
		assertTrue(FacetedProjectFramework.hasProjectFacet(project, "worklight.base")); //$NON-NLS-1$
		assertTrue(project.hasNature("com.worklight.studio.plugin.WorklightNature")); //$NON-NLS-1$
		assertTrue(project.getFolder("adapters").exists()); //$NON-NLS-1$
		assertEquals("Window", DojoTest.contents(project.getFile(".settings/org.eclipse.wst.jsdt.ui.superType.name")).trim()); //$NON-NLS-1$ //$NON-NLS-2$
		return project;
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
		// setSelection sends no Selection event, so one is sent by hand; for check boxes such as
		// Add &jQuery Mobile, setSelection also sets the state first.
		button.setSelection(true);
		button.notifyListeners(SWT.Selection, new Event());
	}

	private Button button(String text) {
		// Labels are matched exactly, mnemonic ampersand included, and get() throws
		// NoSuchElementException when no button has that text.
		return controls(Button.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
	}

	private void finish() {
		assertTrue(button(IDialogConstants.FINISH_LABEL).isEnabled());
		select(button(IDialogConstants.FINISH_LABEL));
		// A closed WizardDialog has no shell, so null proves the wizard finished; clearing the
		// field keeps deleteProjects from closing the dialog again.
		assertNull(dialog.getShell());
		dialog = null;
	}

	@Test
	public void hybridApplicationWizardWithJQueryMobileFromAFolder() throws Exception {
		IProject project = ArtifactDataModelsTest.worklightProject("wl"); //$NON-NLS-1$
		// A plain project exists beside wl, and the combo must still list wl alone.
		ArtifactDataModelsTest.project("plain"); //$NON-NLS-1$
		open("com.ibm.imp.worklight.hybrid.application.wizard", project); //$NON-NLS-1$
		Combo projects = controls(Combo.class).get(0);
		assertArrayEquals(new String[] { "wl" }, projects.getItems()); //$NON-NLS-1$
		assertEquals("wl", projects.getText()); //$NON-NLS-1$
		// Finish is disabled while the application has no name.
		assertFalse(button(IDialogConstants.FINISH_LABEL).isEnabled());

		List<Text> texts = controls(Text.class);
		texts.get(0).setText("app1"); //$NON-NLS-1$
		select(button("Add &jQuery Mobile")); //$NON-NLS-1$
		File folder = Files.createTempDirectory("jqm").toFile(); //$NON-NLS-1$
		new File(folder, "images").mkdir(); //$NON-NLS-1$
		new File(folder, "images/icon.png").createNewFile(); //$NON-NLS-1$
		new File(folder, "jquery.mobile.js").createNewFile(); //$NON-NLS-1$
		texts.get(1).setText(folder.getPath());
		// Typing the folder path fills the tree with the folder's contents, images before
		// jquery.mobile.js.
		TreeItem[] items = controls(Tree.class).get(0).getItems();
		assertEquals("images", items[0].getText()); //$NON-NLS-1$
		assertEquals("jquery.mobile.js", items[1].getText()); //$NON-NLS-1$
		assertEquals("Select the jQuery Mobile JavaScript file to use.", dialog.getCurrentPage().getErrorMessage()); //$NON-NLS-1$
		items[1].setChecked(true);
		// setChecked fires no event, so the check is sent as a Selection event whose item is the
		// row and whose detail is SWT.CHECK, the form a check-box tree sends for a click on a box.
		Event check = new Event();
		check.item = items[1];
		check.detail = SWT.CHECK;
		items[1].getParent().notifyListeners(SWT.Selection, check);
		assertNull(dialog.getCurrentPage().getErrorMessage());
		finish();

		assertTrue(project.getFile("apps/app1/application-descriptor.xml").exists()); //$NON-NLS-1$
		assertTrue(project.getFile("apps/app1/common/jquery.mobile.js").exists()); //$NON-NLS-1$
		// Only checked resources are copied, and icon.png was left unchecked.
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
		// A path that does not exist keeps the page in error; an empty temp file with the .wlshell
		// suffix is then enough for the wizard to finish.
		assertEquals("The shell archive /missing.wlshell does not exist.", dialog.getCurrentPage().getErrorMessage()); //$NON-NLS-1$
		File shell = Files.createTempFile("shell1", ".wlshell").toFile(); //$NON-NLS-1$ //$NON-NLS-2$
		texts.get(1).setText(shell.getPath());
		finish();

		// The shell archive is copied into apps/inner1 under its own file name.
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
		// The shell component wizard also makes a test application named after the component plus
		// Test.
		String page = DojoTest.contents(project.getFile("apps/shell1Test/common/shell1Test.html")); //$NON-NLS-1$
		assertTrue(page, page.contains("<LINK rel=\"stylesheet\" href=\"css/shell1Test.css\"></LINK>")); //$NON-NLS-1$
	}

	@Test
	public void worklightProjectWithAHybridApplicationAndItsToolkits() throws Exception {
		assertEquals("/apps/app1/common", newWorklightProject(0, "app1")); //$NON-NLS-1$ //$NON-NLS-2$
		File sencha = Files.createTempDirectory("sencha-touch").toFile(); //$NON-NLS-1$
		new File(sencha, "sencha-touch.js").createNewFile(); //$NON-NLS-1$
		select(button("Add &Sencha Touch")); //$NON-NLS-1$
		// Index 3 counts every Text in the shell, the hidden project page included.
		controls(Text.class).get(3).setText(sencha.getPath());
		select(button("Add &Dojo Toolkit")); //$NON-NLS-1$
		finish();

		IProject project = worklightProject();
		assertTrue(project.getFile("apps/app1/common/app1.html").exists()); //$NON-NLS-1$
		// Sencha Touch is copied into common as a folder named after the chosen directory.
		assertTrue(project.getFile("apps/app1/common/" + sencha.getName() + "/sencha-touch.js").exists()); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(DojoArtifactUtil.isDojoArtifact(project.getFolder("apps/app1"))); //$NON-NLS-1$
		assertTrue(FacetedProjectFramework.hasProjectFacet(project, "rad.dojo")); //$NON-NLS-1$
		// Choosing Dojo installs rad.dojo with its root in the project's dojo folder, /wlp/dojo
		// here.
		assertEquals("/wlp/dojo", DojoSettings.getDojoRoot(project).toString()); //$NON-NLS-1$
		String buildProperties = DojoTest.contents(project.getFile("apps/app1/build-dojo.properties")); //$NON-NLS-1$
		assertTrue(buildProperties, buildProperties.contains("app.id=app1")); //$NON-NLS-1$
	}

	@Test
	public void worklightProjectWithAnInnerApplication() throws Exception {
		newWorklightProject(1, "inner1"); //$NON-NLS-1$
		// For the inner-application template, Text 2 is the shell archive field.
		Text archive = controls(Text.class).get(2);
		archive.setText("/missing.wlshell"); //$NON-NLS-1$
		assertEquals("The shell archive /missing.wlshell does not exist.", dialog.getCurrentPage().getErrorMessage()); //$NON-NLS-1$
		File shell = Files.createTempFile("shell1", ".wlshell").toFile(); //$NON-NLS-1$ //$NON-NLS-2$
		archive.setText(shell.getPath());
		finish();

		assertTrue(worklightProject().getFile("apps/inner1/" + shell.getName()).exists()); //$NON-NLS-1$
	}

	@Test
	public void worklightProjectWithAShellComponent() throws Exception {
		assertEquals("/components/shell1/common", newWorklightProject(2, "shell1")); //$NON-NLS-1$ //$NON-NLS-2$
		finish();

		assertTrue(worklightProject().getFile("components/shell1/shell-descriptor.xml").exists()); //$NON-NLS-1$
	}

	@Test
	public void worklightProjectWithANativeApplication() throws Exception {
		assertEquals("/apps/native1", newWorklightProject(3, "native1")); //$NON-NLS-1$ //$NON-NLS-2$
		Combo environment = controls(Combo.class).get(0);
		// The first Combo holds the environments; selecting index 1 picks iphone, and a folder of
		// that name is then created under apps/native1.
		assertArrayEquals(new String[] { "android", "iphone", "ipad" }, environment.getItems()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		environment.select(1);
		environment.notifyListeners(SWT.Selection, new Event());
		finish();

		assertTrue(worklightProject().getFolder("apps/native1/iphone").exists()); //$NON-NLS-1$
	}

	@Test
	public void worklightFacetInstallPageNeverCompletes() throws Exception {
		// The Worklight facet's install page is put alone in a bare Wizard whose performFinish
		// always returns true, so only the page decides whether Finish is enabled.
		IWizardPage page = EnhancedDataModelFacetInstallPage.create(ProjectFacetsManager.getProjectFacet("worklight.base").getDefaultVersion()); //$NON-NLS-1$
		Wizard wizard = new Wizard() {
			@Override
			public boolean performFinish() {
				return true;
			}
		};
		wizard.addPage(page);
		open(wizard);
		// The page shows the message both as a label and as its error message, and Finish stays
		// disabled.
		assertTrue(controls(Label.class).stream().anyMatch(l -> "The Worklight facet can only be added by the New Worklight Project wizard.".equals(l.getText()))); //$NON-NLS-1$
		assertEquals("The Worklight facet can only be added by the New Worklight Project wizard.", page.getErrorMessage()); //$NON-NLS-1$
		assertFalse(button(IDialogConstants.FINISH_LABEL).isEnabled());
	}
}
