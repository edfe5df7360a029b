/*
 * Template identifiers for the project wizard. There is one each for hybrid, inner and native
 * applications and one for a shell component. They are plain dotted ids, not data-model keys.
 */
package com.ibm.imp.worklight.core.wizard.project;

public interface IWorklightProjectWizardConstants {
	public static final String HYBRID_APPLICATION_TEMPLATE_ID = "com.ibm.imp.workight.project.wizard.template.hybrid.application" ;
	public static final String INNER_APPLICATION_TEMPLATE_ID = "com.ibm.imp.workight.project.wizard.template.inner.application" ;
	public static final String NATIVE_APPLICATION_TEMPLATE_ID = "com.ibm.imp.workight.project.wizard.template.native.application" ;
	public static final String SHELL_COMPONENT_TEMPLATE_ID = "com.ibm.imp.workight.project.wizard.template.shell.component" ;

}
