/*
 * Hooks into the Dojo project-setup wizard so that Worklight projects get a fixed Dojo
 * installation. The constructor picks the mobile Dojo distribution once. When the wizard's project
 * is a Worklight one, execute turns off user configuration, copies the chosen target folder into
 * the project-relative folder property and offers only that distribution. For projects that are
 * not Worklight, the model is left unchanged.
 */
package com.ibm.imp.worklight.dojo.core.internal;

import com.ibm.etools.webtools.dojo.core.distributions.api.DojoDistribution;
import com.ibm.etools.webtools.dojo.core.distributions.api.DojoDistributionManager;
import com.ibm.etools.webtools.dojo.core.internal.projectsetup.model.IDojoInstallOperation;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

@SuppressWarnings("restriction")
public class WorklightDojoInstallOperation implements IDojoInstallOperation {

	/**
	 * Scans all distributions of type dojo and keeps the one whose ID matches; if none matches,
	 * mobileDistribution stays null and execute does not set provided.dojos.
	 */
	@SuppressWarnings({ "restriction", "unchecked" })
	public WorklightDojoInstallOperation() {
		Collection<DojoDistribution> distributions = DojoDistributionManager
				.getDojoDistributions(DOJO_DISTRO_TYPE);
		for (DojoDistribution distribution : distributions) {
			if (distribution.getId()
					.equals(MOBILE_DOJO_DISTRIBUTION_ID)) {
				mobileDistribution = distribution;
			}
		}
	}

	/**
	 * Constants
	 */
	private static final String FACET_ID = "worklight.base"; //$NON-NLS-1$
	public static final String WL_NATURE_ID = "com.worklight.studio.plugin.WorklightNature";
	@SuppressWarnings("restriction")
	private static final String MOBILE_DOJO_DISTRIBUTION_ID = "com.ibm.imp.webtools.dojo.library.distributions";
	private static final String DOJO_DISTRO_TYPE = "dojo"; //$NON-NLS-1$

	/**
	 * Fields
	 */
	@SuppressWarnings("restriction")
	private DojoDistribution mobileDistribution;

	/**
	 * The target folder value is reused as the project-relative folder, changed only by parsing it
	 * as a Path.
	 */
	public void execute(IDataModel model) {
		if (isWorklightProject(model)) {
			model.setBooleanProperty("ProjectSetupProperties.dojo.can.configure.installation", false); //$NON-NLS-1$
			String targetFolder = model.getStringProperty("ProjectSetupProperties.dojo.target.folder"); //$NON-NLS-1$
			Path path = new Path(targetFolder);
			// set the target folder for the installed Dojos
			model.setProperty("ProjectSetupProperties.dojo.project.relative.folder", path.toString()); //$NON-NLS-1$

			// pass the relevant distributions into the Install operation
			if (mobileDistribution != null) {
				model.setProperty("ProjectSetupProperties.provided.dojos", mobileDistribution); //$NON-NLS-1$
			}
		}
	}

	/**
	 * An existing project counts when it has the worklight.base facet or, failing that, the
	 * Worklight nature; any CoreException leaves the answer false. For a project still being
	 * created, only the facet on the working copy is checked, and anything else yields false.
	 */
	private boolean isWorklightProject(IDataModel model) {
		boolean isWorklight = false;
		Object obj = model.getProperty("ProjectSetupProperties.existing.project"); //$NON-NLS-1$
		if (obj instanceof IProject) {
			try {
				IProject project = (IProject) obj;
				isWorklight = FacetedProjectFramework.hasProjectFacet(project,
						FACET_ID);
				if (!isWorklight) {
					// see if Worklight nature exists
					String[] natures = project.getDescription().getNatureIds();
					for (String nature : natures) {
						if (nature.equals(WL_NATURE_ID)) {
							isWorklight = true;
							break;
						}
					}
				}
			} catch (CoreException e) {
				// treated as not a Worklight project
			}

		} else {
			Object obj2 = model.getProperty("IFacetDataModelProperties.FACETED_PROJECT_WORKING_COPY"); //$NON-NLS-1$
			if (obj2 instanceof IFacetedProjectWorkingCopy) {
				isWorklight = ((IFacetedProjectWorkingCopy) obj2)
						.hasProjectFacet(ProjectFacetsManager
								.getProjectFacet(FACET_ID));
			}
		}
		return isWorklight;
	}

}
