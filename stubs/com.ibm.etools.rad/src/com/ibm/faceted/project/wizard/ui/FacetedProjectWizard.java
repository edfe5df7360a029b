/*
 * Stand-in for RAD's template-based faceted project wizard (com.ibm.faceted.project.wizard): the wizard that creates
 * a faceted project from a project template. Its first page takes the project name and one of the templates that the
 * projectTemplates point gives this wizard; the second shows the content of each of the template's configurations.
 * Finish creates the project through a facet working copy that each facet's install data model holds, and installs
 * the facets of the working copy, each with its install data model.
 */
package com.ibm.faceted.project.wizard.ui;

import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer2;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetInstallDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

import com.ibm.faceted.project.wizard.contributions.configurations.AbstractDefaultDataModelBasedConfigurationDelegate;
import com.ibm.faceted.project.wizard.core.configuration.IContributionProjectManager;
import com.ibm.faceted.project.wizard.core.datamodel.IEnhancedFacetDataModelProperties;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IProjectTemplate;

public abstract class FacetedProjectWizard extends Wizard implements INewWizard, IContributionProjectManager {

	public static class Options {

		/** This stand-in has no button to change the template's facets, so there is nothing to show or hide. */
		public void setShowChangeFeaturesButton(boolean show) {
		}
	}

	public static class ImageManager {

		private final LocalResourceManager resources = new LocalResourceManager(JFaceResources.getResources());

		public Image getImage(String bundleId, String path) throws MalformedURLException {
			URL url = FileLocator.find(Platform.getBundle(bundleId), new Path(path), null);
			if (url == null) {
				throw new MalformedURLException(bundleId + '/' + path);
			}
			return resources.createImage(ImageDescriptor.createFromURL(url));
		}
	}

	/** A template of the projectTemplates point: its facets and its configurations. */
	private static class ProjectTemplate implements IProjectTemplate {

		private final IConfigurationElement element;

		ProjectTemplate(IConfigurationElement element) {
			this.element = element;
		}

		public String getId() {
			return element.getAttribute("id"); //$NON-NLS-1$
		}
	}

	private final Options options = new Options();

	private final ImageManager imageManager = new ImageManager();

	private final List<ProjectTemplate> templates = new ArrayList<ProjectTemplate>();

	private final Map<IProjectFacetVersion, IDataModel> facetDataModels = new LinkedHashMap<IProjectFacetVersion, IDataModel>();

	private final List<AbstractDefaultDataModelBasedConfigurationDelegate> delegates = new ArrayList<AbstractDefaultDataModelBasedConfigurationDelegate>();

	private IWorkbench workbench;

	private ProjectTemplate template;

	private String projectName;

	private final ConfigurationPage configurationPage = new ConfigurationPage();

	public Options getOptions() {
		return options;
	}

	public ImageManager getImageManager() {
		return imageManager;
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
	}

	@Override
	public void addPages() {
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor("com.ibm.etools.rad.projectTemplates")) { //$NON-NLS-1$
			if (getId().equals(element.getAttribute("wizard"))) { //$NON-NLS-1$
				templates.add(new ProjectTemplate(element));
			}
		}
		addPage(new TemplateSelectionPage());
		addPage(configurationPage);
	}

	public IProjectTemplate getProjectTemplate() {
		return template;
	}

	public IDataModel getFacetDataModel(String facetId) {
		for (Map.Entry<IProjectFacetVersion, IDataModel> facet : facetDataModels.entrySet()) {
			if (facet.getKey().getProjectFacet().getId().equals(facetId)) {
				return facet.getValue();
			}
		}
		return null;
	}

	/** Makes the template's facet data models and configurations, in place of those of the template before. */
	private void configure(ProjectTemplate selected) throws CoreException {
		disposeDelegates();
		facetDataModels.clear();
		template = selected;
		for (IConfigurationElement facet : template.element.getChildren("facet")) { //$NON-NLS-1$
			IProjectFacetVersion version = ProjectFacetsManager.getProjectFacet(facet.getAttribute("id")).getVersion(facet.getAttribute("version")); //$NON-NLS-1$ //$NON-NLS-2$
			IDataModel model = (IDataModel) version.createActionConfig(IFacetedProject.Action.Type.INSTALL, projectName);
			if (model.isProperty(IEnhancedFacetDataModelProperties.PROJECT_CONFIGURATION_MANAGER)) {
				model.setProperty(IEnhancedFacetDataModelProperties.PROJECT_CONFIGURATION_MANAGER, this);
			}
			model.setProperty(IFacetInstallDataModelProperties.FACET_PROJECT_NAME, projectName);
			facetDataModels.put(version, model);
		}
		for (IConfigurationElement configuration : template.element.getChildren("configuration")) { //$NON-NLS-1$
			AbstractDefaultDataModelBasedConfigurationDelegate delegate = (AbstractDefaultDataModelBasedConfigurationDelegate) configuration.createExecutableExtension("class"); //$NON-NLS-1$
			delegate.setProjectManager(this);
			delegate.setListener(configurationPage);
			delegate.init();
			delegates.add(delegate);
		}
	}

	private void disposeDelegates() {
		for (AbstractDefaultDataModelBasedConfigurationDelegate delegate : delegates) {
			delegate.dispose();
		}
		delegates.clear();
	}

	@Override
	public boolean performFinish() {
		try {
			getContainer().run(false, false, monitor -> {
				try {
					IFacetedProjectWorkingCopy workingCopy = FacetedProjectFramework.createNewProject();
					workingCopy.setProjectName(projectName);
					for (Map.Entry<IProjectFacetVersion, IDataModel> facet : facetDataModels.entrySet()) {
						workingCopy.addProjectFacet(facet.getKey());
						workingCopy.setProjectFacetActionConfig(facet.getKey().getProjectFacet(), facet.getValue());
						facet.getValue().setProperty(IFacetInstallDataModelProperties.FACETED_PROJECT_WORKING_COPY, workingCopy);
					}
					workingCopy.commitChanges(monitor);
				} catch (CoreException e) {
					throw new InvocationTargetException(e);
				}
			});
		} catch (InvocationTargetException e) {
			MessageDialog.openError(getShell(), getWindowTitle(), e.getTargetException().getMessage());
			return false;
		} catch (InterruptedException e) {
			return false;
		}
		IPerspectiveDescriptor perspective = workbench.getPerspectiveRegistry().findPerspectiveWithId(getFinalPerspectiveID());
		if (perspective != null) {
			try {
				workbench.showPerspective(perspective.getId(), workbench.getActiveWorkbenchWindow());
			} catch (WorkbenchException e) {
				MessageDialog.openError(getShell(), getWindowTitle(), e.getMessage());
			}
		}
		return true;
	}

	@Override
	public void dispose() {
		disposeDelegates();
		imageManager.resources.dispose();
		super.dispose();
	}

	public abstract String getId();

	public abstract Image getDefaultProjectTemplateIcon();

	public abstract String getTemplateSelectionPageTitle();

	public abstract String getTemplateSelectionPageDescription();

	protected abstract String getFinalPerspectiveID();

	/** The project name and the template. */
	private class TemplateSelectionPage extends WizardPage {

		private Text name;

		private Table table;

		TemplateSelectionPage() {
			super("template.selection.page"); //$NON-NLS-1$
			setTitle(getTemplateSelectionPageTitle());
			setDescription(getTemplateSelectionPageDescription());
			setPageComplete(false);
		}

		public void createControl(Composite parent) {
			Composite composite = new Composite(parent, SWT.NONE);
			composite.setLayout(new GridLayout(2, false));
			new Label(composite, SWT.NONE).setText("Project name:"); //$NON-NLS-1$
			name = new Text(composite, SWT.BORDER);
			name.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			Label label = new Label(composite, SWT.NONE);
			label.setText("Templates:"); //$NON-NLS-1$
			label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
			table = new Table(composite, SWT.SINGLE | SWT.BORDER);
			table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
			Image icon = getDefaultProjectTemplateIcon();
			for (ProjectTemplate each : templates) {
				TableItem item = new TableItem(table, SWT.NONE);
				item.setText(each.element.getAttribute("name")); //$NON-NLS-1$
				item.setImage(icon);
			}
			table.select(0);
			Listener validate = event -> validate();
			name.addListener(SWT.Modify, validate);
			table.addListener(SWT.Selection, validate);
			setControl(composite);
		}

		private void validate() {
			IStatus status = ResourcesPlugin.getWorkspace().validateName(name.getText(), IResource.PROJECT);
			if (status.isOK() && ResourcesPlugin.getWorkspace().getRoot().getProject(name.getText()).exists()) {
				setErrorMessage(NLS.bind("A project named {0} already exists.", name.getText())); //$NON-NLS-1$
			} else {
				setErrorMessage(status.isOK() ? null : status.getMessage());
			}
			if (getErrorMessage() == null) {
				projectName = name.getText();
				for (IDataModel model : facetDataModels.values()) {
					model.setProperty(IFacetInstallDataModelProperties.FACET_PROJECT_NAME, projectName);
				}
			}
			configurationPage.selected = templates.get(table.getSelectionIndex());
			configurationPage.setPageComplete(configurationPage.selected == template && configurationPage.isPageComplete());
			setPageComplete(getErrorMessage() == null);
		}
	}

	/** The content of each of the template's configurations, validated as its data changes. */
	private class ConfigurationPage extends WizardPage implements IDataModelListener {

		private Composite composite;

		private ProjectTemplate selected;

		ConfigurationPage() {
			super("configuration.page"); //$NON-NLS-1$
			setPageComplete(false);
		}

		public void createControl(Composite parent) {
			composite = new Composite(parent, SWT.NONE);
			composite.setLayout(new GridLayout(1, false));
			setControl(composite);
		}

		@Override
		public void setVisible(boolean visible) {
			if (visible && selected != template) {
				for (Control child : composite.getChildren()) {
					child.dispose();
				}
				try {
					configure(selected);
					for (AbstractDefaultDataModelBasedConfigurationDelegate delegate : delegates) {
						if (delegate.shouldShow(template)) {
							delegate.getContent(composite).setLayoutData(new GridData(GridData.FILL_BOTH));
						}
					}
					setTitle(template.element.getAttribute("name")); //$NON-NLS-1$
					composite.layout(true, true);
					((IWizardContainer2) getContainer()).updateSize();
					validate();
				} catch (CoreException e) {
					setErrorMessage(e.getMessage());
				}
			}
			super.setVisible(visible);
		}

		public void propertyChanged(DataModelEvent event) {
			validate();
		}

		private void validate() {
			IStatus status = Status.OK_STATUS;
			for (AbstractDefaultDataModelBasedConfigurationDelegate delegate : delegates) {
				if (status.isOK()) {
					status = delegate.validate();
				}
			}
			setErrorMessage(status.getSeverity() == IStatus.ERROR ? status.getMessage() : null);
			setMessage(status.getSeverity() == IStatus.WARNING ? status.getMessage() : null, IMessageProvider.WARNING);
			setPageComplete(status.getSeverity() != IStatus.ERROR);
		}
	}
}
