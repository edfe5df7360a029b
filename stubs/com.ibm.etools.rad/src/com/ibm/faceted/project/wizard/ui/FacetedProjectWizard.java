/*
 * Stand-in for RAD's template-based faceted project wizard (com.ibm.faceted.project.wizard): the wizard that creates
 * a faceted project from a project template.
 */
package com.ibm.faceted.project.wizard.ui;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public abstract class FacetedProjectWizard extends Wizard implements INewWizard {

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

	private final Options options = new Options();

	private final ImageManager imageManager = new ImageManager();

	public Options getOptions() {
		return options;
	}

	public ImageManager getImageManager() {
		return imageManager;
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	@Override
	public boolean performFinish() {
		return true;
	}

	public abstract String getId();

	public abstract Image getDefaultProjectTemplateIcon();

	public abstract String getTemplateSelectionPageTitle();

	public abstract String getTemplateSelectionPageDescription();

	protected abstract String getFinalPerspectiveID();
}
