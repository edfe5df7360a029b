/*
 * Builds the SWT controls for the artifact-creation wizard pages and binds each input to a data
 * model property through DataModelSynchHelper, so that typing, checking or picking a file writes
 * the model and model changes redraw the widgets. The four public entry points each add a name
 * row, then either a shell-archive row, an environment combo or a JavaScript toolkit section. That
 * section stacks three groups in a single column: jQuery with a resource tree, Sencha with a
 * folder field, and Dojo with a checkbox only. The jQuery tree is wired both ways: the model
 * supplies its input, and the checked items are written back to the model. Label/field pairs and
 * the horizontalSpan of 2 are laid out for a root that uses a two-column grid.
 */
package com.ibm.imp.worklight.ui.internal.wizard.common;

import com.ibm.imp.worklight.ui.internal.nls.Messages;

import java.util.Arrays;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelSynchHelper;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Holds only static builders and no state, so the same helper can fill any number of pages.
 */
public final class WorklightUIFactory {

	/**
	 * Filter pattern for the shell archive file dialog, so only shell archive files are listed by
	 * default.
	 */
	private static final String WLSHELL_EXTENSION = "*.wlshell"; //$NON-NLS-1$

	/**
	 * Sets a single-row-free grid with every margin zeroed, so a nested composite's cells line up
	 * with its parent's edges instead of adding an indented border.
	 */
	private static void addLayout(Composite comp, int cols) {
		GridLayout gl = new GridLayout(cols, false);
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		gl.marginTop = 0;
		gl.marginBottom = 0;
		comp.setLayout(gl);
	}

	/**
	 * Shared body for the hybrid and inner application pages: generateShell adds the shell-archive
	 * row between the name row and the toolkit section, which is always added last.
	 */
	private static void createWebApplicationContent(Composite root,
			DataModelSynchHelper synchHelper, boolean generateShell) {
		// name
		Label label = new Label(root, SWT.NONE);
		label.setText(Messages.WorklightUIFactory_AppName);
		Text text = new Text(root, SWT.BORDER);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		// A null dependent-control array means no other widget follows this field's enablement.
		synchHelper.synchText(text,
				"IAbstractWorklightArtifactDataModelProvider.ARTIFACT_NAME", null);

		if (generateShell) {
			label = new Label(root, SWT.NONE);
			label.setText(Messages.WorklightUIFactory_ShellArchiveName);
			// Text and button share a nested two-column composite so together they fill the single
			// field cell of root's two-column grid.
			Composite shellArchivePath = new Composite(root, SWT.NONE);
			GridLayout g = new GridLayout(2, false);
			g.marginWidth = 0;
			shellArchivePath.setLayout(g);
			shellArchivePath.setLayoutData(new GridData(SWT.FILL, SWT.FILL,
					false, false));

			final Text shellArchive = new Text(shellArchivePath, SWT.BORDER);
			shellArchive.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
					false));
			Button shellBrowser = new Button(shellArchivePath, SWT.PUSH);
			shellBrowser.setText(Messages.WorklightUIFactory_Browse);
			shellBrowser.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER,
					false, false));
			// The browse button is passed as a dependent control so the helper enables or disables
			// it together with the path field.
			synchHelper.synchText(
					shellArchive,
					"IWorklightInnerApplicationDataModelProvider.SHELL_ARCHIVE_PATH",
					new Control[] { shellBrowser });
			shellBrowser.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(final SelectionEvent e) {
					// The dialog opens on the path already typed; cancelling returns null and
					// leaves the field, and thus the model, unchanged, while a chosen path goes
					// through setText and is synced into the model.
					FileDialog fd = new FileDialog(shellBrowser.getShell());
					fd.setFileName(shellArchive.getText());
					fd.setFilterExtensions(new String[] {WLSHELL_EXTENSION});

					String file = fd.open();
					if (file != null) {
						shellArchive.setText(file);
					}
				}
			});
		}

		// Spans both root columns so the toolkit groups take the full width under the label/field
		// rows.
		Composite jsToolkitComposite = new Composite(root, SWT.NONE);
		addLayout(jsToolkitComposite, 1);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		jsToolkitComposite.setLayoutData(gd);
		createJsToolkitContent(jsToolkitComposite, synchHelper);
	}

	/**
	 * Hybrid pages get the name row and toolkit section but no shell-archive row.
	 */
	public static void createHybridApplicationContent(Composite root,
			DataModelSynchHelper synchHelper) {
		createWebApplicationContent(root, synchHelper, false);
	}

	/**
	 * Inner application pages include the shell-archive row.
	 */
	public static void createInnerApplicationContent(Composite root,
			DataModelSynchHelper synchHelper) {
		createWebApplicationContent(root, synchHelper, true);
	}

	/**
	 * groupToolTip is the checkbox label (the mnemonic variant), while toolkitName fills the group
	 * title and dialog titles. The location can be picked as a folder or an archive through two
	 * toolbar actions; the tree lists what the model resolves from that location, and the user's
	 * checks are stored back in the model.
	 */
	private static void createJQueryGroup(final Composite root,
			final String groupToolTip, final String toolkitName,
			String synchInstallName, String synchPathName,
			DataModelSynchHelper synchHelper) {
		final Group group = new Group(root, SWT.NONE);
		group.setText(NLS.bind(Messages.WorklightUIFactory_Installation,
				toolkitName));
		group.setLayout(new GridLayout(3, false));
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		group.setLayoutData(gd);

		// Add jQuery checkbox
		final Button addJQueryIntoProject = new Button(group, SWT.CHECK);
		addJQueryIntoProject.setText(NLS.bind(Messages.WorklightUIFactory_AddToolkit, groupToolTip));
		gd = new GridData(GridData.BEGINNING);
		gd.horizontalSpan = 3;
		addJQueryIntoProject.setLayoutData(gd);

		// Set location composite
		Composite libsLocation = new Composite(group, SWT.NONE);
		// Four columns: label, text field and toolbar on the first row, then the wrapping hint
		// spanning three and the tree spanning all four.
		GridLayout layout = new GridLayout(4, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		libsLocation.setLayout(layout);
		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 3;
		libsLocation.setLayoutData(gd);

		// Location label
		Label targetLocationLabel = new Label(libsLocation, SWT.NONE);
		targetLocationLabel.setText(Messages.WorklightUIFactory_Location);
		targetLocationLabel.setLayoutData(new GridData(GridData.BEGINNING));
		// Text item to enter location
		final Text libraryText = new Text(libsLocation, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		libraryText.setLayoutData(data);
		// Toolbar used to add "Browse..." buttons
		final ToolBarManager toolbarManager = new ToolBarManager(SWT.FLAT);
		final ToolBar toolbar = toolbarManager.createControl(libsLocation);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		toolbar.setLayoutData(gridData);
		// Text and image come from overridden getters rather than setters, so they are looked up
		// each time the toolbar asks for them.
		toolbarManager.add(new Action() {
			@Override
			public ImageDescriptor getImageDescriptor() {
				return PlatformUI.getWorkbench().getSharedImages()
						.getImageDescriptor(ISharedImages.IMG_OBJ_FOLDER);
			}

			@Override
			public String getText() {
				return Messages.WorklightUIFactory_browse_folder;
			}

			@Override
			public void run() {
				// Starts browsing at the current field value; a null result from a cancelled
				// dialog keeps the old path.
				DirectoryDialog dialog = new DirectoryDialog(root.getShell());
				dialog.setText(NLS.bind(Messages.WorklightUIFactory_ToolkitDirectory, toolkitName));
				dialog.setMessage(NLS.bind(Messages.WorklightUIFactory_SelectToolkitFolder, toolkitName));
				dialog.setFilterPath(libraryText.getText());
				String folder = dialog.open();
				if (folder != null)
					libraryText.setText(folder);
			}
		});
		// Second action picks an archive instead of a folder; the image is read from this
		// plug-in's icons folder.
		toolbarManager.add(new Action() {
			@Override
			public ImageDescriptor getImageDescriptor() {
				return AbstractUIPlugin.imageDescriptorFromPlugin(
						"com.ibm.imp.worklight.ui", "icons/etool16/zip.gif");
			}

			@Override
			public String getText() {
				return Messages.WorklightUIFactory_browse_archive;
			}

			@Override
			public void run() {
				FileDialog fileDialog = new FileDialog(root.getShell());
				fileDialog.setText(NLS.bind(Messages.WorklightUIFactory_ToolkitDirectory, toolkitName));
				fileDialog.setFilterPath(libraryText.getText());
				// The first filter entry groups the common archive suffixes; the "*.*" entry lets
				// the user pick any file when the archive has another name.
				fileDialog
						.setFilterExtensions(new String[] { "*.zip;*.tar;*.tar.gz;*.gz*;*.tgz;", "*.*" });
				String file = fileDialog.open();
				if (file != null)
					libraryText.setText(file);
			}
		});
		// Forces the manager to create tool items for the actions added above; without this the
		// toolbar would stay empty.
		toolbarManager.update(true);

		// List of file to import (initially empty)
		final Label selectResources = new Label(libsLocation, SWT.WRAP);
		selectResources.setText(Messages.WorklightUIFactory_select_resources_to_import);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		// The width hint keeps the wrapping label from widening the dialog to fit its whole text
		// on one line.
		gd.widthHint = 150;
		selectResources.setLayoutData(gd);

		final CheckboxTreeViewer checkboxTreeViewer = new CheckboxTreeViewer(
				libsLocation);
		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 4;
		gd.heightHint = 100;

		checkboxTreeViewer.getControl().setLayoutData(gd);
		checkboxTreeViewer
				.setContentProvider(new FileStructureContentProvider());
		checkboxTreeViewer.setComparator(new FileStructureComparator());
		checkboxTreeViewer.setLabelProvider(new FileStructureLabelProvider());
		// Starts disabled; it is passed below as a dependent control of the path field, so the
		// helper turns it on and off with that field.
		checkboxTreeViewer.getControl().setEnabled(false);
		final IDataModel model = synchHelper.getDataModel();
		// Checking or unchecking a node applies the same state to its whole subtree, then the
		// complete checked list replaces the model property. For example, checking a folder
		// holding two files stores three elements; unchecking one file afterwards stores two.
		checkboxTreeViewer.addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(final CheckStateChangedEvent event) {
				final Object element = event.getElement();

				checkboxTreeViewer.setSubtreeChecked(element,
						event.getChecked());
				// Update data model
				Object[] checkedElements = checkboxTreeViewer
						.getCheckedElements();
				model.setProperty(
						"IAbstractWorklightArtifactDataModelProvider.JQUERY_MOBILE_RESOURCES",
						Arrays.asList(checkedElements));
			}
		});
		// The tree's input is set only from the model: when the resolved toolkit object changes,
		// it is handed to the content provider, and the previous tree and its checks are replaced.
		model
				.addListener(new IDataModelListener() {
					public void propertyChanged(DataModelEvent event) {
						if ("IAbstractWorklightArtifactDataModelProvider.JQUERY_MOBILE_OBJECT"
								.equals(event.getPropertyName())) {
							checkboxTreeViewer.setInput(event.getProperty());
						}
					}
				});

		// Binding happens after both listeners are registered; the tree, toolbar and location
		// label follow the path field's enablement.
		synchHelper.synchText(
				libraryText,
				synchPathName,
				new Control[] { checkboxTreeViewer.getControl(), toolbar,
						targetLocationLabel });
		// The install checkbox is bound separately from the path, to its own property.
		synchHelper.synchCheckbox(addJQueryIntoProject, synchInstallName, null);
	}

	/**
	 * Dojo has no location field; it is just an install checkbox and a description line in a
	 * two-column group.
	 */
	private static void createJsDojoContent(Composite root,
			DataModelSynchHelper synchHelper) {
		Group group = new Group(root, SWT.NONE);
		group.setText(Messages.WorklightUIFactory_DojoInstallation);
		group.setLayout(new GridLayout(2, false));
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		group.setLayoutData(gd);

		Button addDojoIntoProject = new Button(group, SWT.CHECK);
		addDojoIntoProject.setText(Messages.WorklightUIFactory_AddDojo);
		gd = new GridData(GridData.BEGINNING);
		gd.horizontalSpan = 2;
		addDojoIntoProject.setLayoutData(gd);
		synchHelper
				.synchCheckbox(
						addDojoIntoProject,
						"IAbstractWorklightArtifactDataModelProvider.INSTALL_DOJO_MOBILE",
						null);
		Label label2 = new Label(group, SWT.NONE);
		label2.setText(Messages.WorklightUIFactory_DojoDescription);
		// The checkbox is enabled only when the "rad.dojo" facet is known to the facet manager;
		// otherwise the option stays greyed out whatever the model holds.
		addDojoIntoProject.setEnabled(ProjectFacetsManager
				.isProjectFacetDefined("rad.dojo")); // $NON-NLS-1$
	}

	/**
	 * Each group builder receives the same helper, so all toolkit inputs write into one data
	 * model.
	 */
	private static void createJsToolkitContent(Composite root,
			DataModelSynchHelper synchHelper) {
		Composite composite = new Composite(root, SWT.NONE);
		addLayout(composite, 1);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// JQuery
		createJQueryGroup(composite, Messages.WorklightUIFactory_JQueryMobileWithMnemonic, Messages.WorklightUIFactory_JQueryMobile,
				"IAbstractWorklightArtifactDataModelProvider.INSTALL_JQUERY_MOBILE",
				"IAbstractWorklightArtifactDataModelProvider.JQUERY_MOBILE_PATH",
				synchHelper);
		// Sencha
		createJsToolkitGroup(composite, Messages.WorklightUIFactory_SenchaTouchWithMnemonic, Messages.WorklightUIFactory_SenchaTouch,
				"IAbstractWorklightArtifactDataModelProvider.INSTALL_SENCHA_TOUCH",
				"IAbstractWorklightArtifactDataModelProvider.SENCHA_TOUCH_PATH", Messages.WorklightUIFactory_ToolkitBrowse,
				synchHelper);
		// Dojo
		createJsDojoContent(composite, synchHelper);
	}

	/**
	 * Folder-only variant of the jQuery group: no archive option and no resource tree, and label
	 * becomes the browse button text.
	 */
	private static void createJsToolkitGroup(final Composite root,
			final String groupToolTip, final String toolkitName,
			String synchInstallName, String synchPathName, String label,
			DataModelSynchHelper synchHelper) {
		final Group group = new Group(root, SWT.NONE);

		group.setText(NLS.bind(Messages.WorklightUIFactory_Installation, toolkitName));
		group.setLayout(new GridLayout(3, false));
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		group.setLayoutData(gd);

		Button addToolkitIntoProject = new Button(group, SWT.CHECK);
		addToolkitIntoProject.setText(NLS.bind(Messages.WorklightUIFactory_AddToolkit, groupToolTip));
		gd = new GridData(GridData.BEGINNING);
		gd.horizontalSpan = 3;
		addToolkitIntoProject.setLayoutData(gd);

		Composite libsLocation = new Composite(group, SWT.NONE);
		GridLayout layout = new GridLayout(3, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		libsLocation.setLayout(layout);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		libsLocation.setLayoutData(gd);

		Label targetLocationLabel = new Label(libsLocation, SWT.NONE);
		targetLocationLabel.setText(Messages.WorklightUIFactory_Location);
		targetLocationLabel.setLayoutData(new GridData(GridData.BEGINNING));
		final Text libraryText = new Text(libsLocation, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		libraryText.setLayoutData(data);

		final Button browseButton = new Button(libsLocation, SWT.PUSH);
		browseButton.setText(label);
		gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING
				| GridData.BEGINNING);
		browseButton.setLayoutData(gd);

		// The browse button follows the path field's enablement, like the tree and toolbar in the
		// jQuery group.
		synchHelper.synchText(libraryText, synchPathName,
				new Control[] { browseButton });
		synchHelper.synchCheckbox(addToolkitIntoProject, synchInstallName, null);

		// Same folder-picking flow as the jQuery folder action: start at the typed path, ignore a
		// cancel.
		browseButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				DirectoryDialog dialog = new DirectoryDialog(root.getShell());
				dialog.setText(NLS.bind(Messages.WorklightUIFactory_ToolkitDirectory, toolkitName));
				dialog.setMessage(NLS.bind(Messages.WorklightUIFactory_SelectToolkitFolder, toolkitName));

				dialog.setFilterPath(libraryText.getText());
				String folder = dialog.open();
				if (folder != null) {
					libraryText.setText(folder);
				}
			}
		});
	}

	/**
	 * Native pages have no toolkit section; they only get the shared name property and an
	 * environment choice.
	 */
	public static void createNativeApplicationContent(Composite root,
			DataModelSynchHelper synchHelper) {
		// name
		Label label = new Label(root, SWT.NONE);
		label.setText(Messages.WorklightUIFactory_AppName);
		Text text = new Text(root, SWT.BORDER);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		synchHelper.synchText(text,
				"IAbstractWorklightArtifactDataModelProvider.ARTIFACT_NAME", null);

		// environment
		label = new Label(root, SWT.NONE);
		label.setText(Messages.WorklightUIFactory_Environment);
		// READ_ONLY keeps the user to the entries in the list, so the model receives only those
		// values.
		Combo environment = new Combo(root, SWT.READ_ONLY);
		environment
				.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		synchHelper
				.synchCombo(
						environment,
						"IWorklightHybridApplicationDataModelProvider.NATIVE_ENVIRONMENT",
						null);
	}
	
	/**
	 * Writes the name into the same property as the application pages, only under a shell label,
	 * then adds the full toolkit section.
	 */
	public static void createShellContent(Composite root,
			DataModelSynchHelper synchHelper) {
		// name
		Label label = new Label(root, SWT.NONE);
		label.setText(Messages.WorklightUIFactory_ShellComponentName);
		Text text = new Text(root, SWT.BORDER);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		synchHelper.synchText(text,
				"IAbstractWorklightArtifactDataModelProvider.ARTIFACT_NAME", null);
		
		Composite jsToolkitComposite = new Composite(root, SWT.NONE);
		addLayout(jsToolkitComposite, 1);
		// Fills and grabs space in both directions, matching FILL_BOTH used for the toolkit
		// section on the application pages.
		GridData gd = new GridData(GridData.FILL, GridData.FILL, true,true);
		gd.horizontalSpan = 2;
		jsToolkitComposite.setLayoutData(gd);
		createJsToolkitContent(jsToolkitComposite, synchHelper);
	}
}
