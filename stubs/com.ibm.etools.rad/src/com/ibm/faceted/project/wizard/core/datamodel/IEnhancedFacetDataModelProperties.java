/*
 * Stand-in for RAD's template-based faceted project wizard (com.ibm.faceted.project.wizard): the properties the
 * wizard sets on each facet install data model.
 */
package com.ibm.faceted.project.wizard.core.datamodel;

import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetInstallDataModelProperties;

public interface IEnhancedFacetDataModelProperties extends IFacetInstallDataModelProperties {

	String PROJECT_CONFIGURATION_MANAGER = "IEnhancedFacetDataModelProperties.PROJECT_CONFIGURATION_MANAGER"; //$NON-NLS-1$
}
