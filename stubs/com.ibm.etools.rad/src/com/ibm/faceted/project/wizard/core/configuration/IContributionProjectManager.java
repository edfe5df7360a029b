/*
 * Stand-in for RAD's template-based faceted project wizard (com.ibm.faceted.project.wizard): what the wizard knows
 * of the project it creates.
 */
package com.ibm.faceted.project.wizard.core.configuration;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

import com.ibm.faceted.project.wizard.core.management.extensionpts.IProjectTemplate;

public interface IContributionProjectManager {

	IProjectTemplate getProjectTemplate();

	IDataModel getFacetDataModel(String facetId);
}
