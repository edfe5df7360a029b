/*
 * Facet-install keys built on the enhanced facet properties. All but the base facet id follow the
 * interface-name, dot, constant-name pattern.
 */
package com.ibm.imp.worklight.core.wizard.project;

import com.ibm.faceted.project.wizard.core.datamodel.IEnhancedFacetDataModelProperties;

public interface IWorklightFacetInstallDataModelProvider extends
		IEnhancedFacetDataModelProperties {
	String ARTIFACT_NAME = "IWorklightFacetInstallDataModelProvider.ARTIFACT_NAME";
	/**
	 * A facet identifier value rather than a property key, so it has no prefix.
	 */
	String WORKLIGHT_BASE_FACET_ID = "worklight.base";
	String ARTIFACT_STATUS_ALWAYS_FAIL = "IWorklightFacetInstallDataModelProvider.ARTIFACT_STATUS_ALWAYS_FAIL";
	String ARTIFACT_DATAMODEL = "IWorklightFacetInstallDataModelProvider.ARTIFACT_DATAMODEL";
	String IS_MIGRATION = "IWorklightFacetInstallDataModelProvider.IS_MIGRATION";
}
