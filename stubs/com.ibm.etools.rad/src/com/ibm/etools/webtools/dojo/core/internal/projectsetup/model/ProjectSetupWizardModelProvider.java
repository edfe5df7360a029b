/*
 * Stand-in for RAD's Dojo tools (com.ibm.etools.webtools.dojo.core): the data model of the rad.dojo facet install.
 * Dojo goes into the target folder under the web content folder, from RAD's own Dojo distribution, unless a
 * contributed install operation changes that.
 */
package com.ibm.etools.webtools.dojo.core.internal.projectsetup.model;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider;

import com.ibm.etools.webtools.dojo.core.distributions.api.DojoDistributionManager;

public class ProjectSetupWizardModelProvider extends FacetInstallDataModelProvider {

	public static final String EXISTING_PROJECT = "ProjectSetupProperties.existing.project"; //$NON-NLS-1$

	public static final String TARGET_FOLDER = "ProjectSetupProperties.dojo.target.folder"; //$NON-NLS-1$

	public static final String PROJECT_RELATIVE_FOLDER = "ProjectSetupProperties.dojo.project.relative.folder"; //$NON-NLS-1$

	public static final String PROVIDED_DOJOS = "ProjectSetupProperties.provided.dojos"; //$NON-NLS-1$

	public static final String CAN_CONFIGURE_INSTALLATION = "ProjectSetupProperties.dojo.can.configure.installation"; //$NON-NLS-1$

	@Override
	public Set getPropertyNames() {
		Set names = super.getPropertyNames();
		names.add(EXISTING_PROJECT);
		names.add(TARGET_FOLDER);
		names.add(PROJECT_RELATIVE_FOLDER);
		names.add(PROVIDED_DOJOS);
		names.add(CAN_CONFIGURE_INSTALLATION);
		return names;
	}

	@Override
	public Object getDefaultProperty(String propertyName) {
		if (TARGET_FOLDER.equals(propertyName)) {
			return "dojo"; //$NON-NLS-1$
		} else if (PROJECT_RELATIVE_FOLDER.equals(propertyName)) {
			return new Path("WebContent").append(getStringProperty(TARGET_FOLDER)).toString(); //$NON-NLS-1$
		} else if (PROVIDED_DOJOS.equals(propertyName)) {
			Iterator distributions = DojoDistributionManager.getDojoDistributions("dojo").iterator(); //$NON-NLS-1$
			return distributions.hasNext() ? distributions.next() : null;
		} else if (CAN_CONFIGURE_INSTALLATION.equals(propertyName)) {
			return Boolean.TRUE;
		}
		return super.getDefaultProperty(propertyName);
	}
}
