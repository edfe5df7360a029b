/*
 * Stand-in for RAD's template-based faceted project wizard (com.ibm.faceted.project.wizard): a project template.
 */
package com.ibm.faceted.project.wizard.core.management.extensionpts;

public interface IProjectTemplate {

	String getId();
}
