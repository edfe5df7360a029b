/*
 * Collects string keys shared by the artifact data models. They cover flags for installing Dojo
 * Mobile, jQuery Mobile or Sencha Touch, paths, objects and resources for those libraries, the
 * artifact type and name, and two project keys. Each value is the interface name, a dot and the
 * constant name, which keeps these keys distinct from keys declared in other interfaces.
 */
package com.ibm.imp.worklight.core.wizard.common;

public interface IAbstractWorklightArtifactDataModelProvider {
	String INSTALL_DOJO_MOBILE = "IAbstractWorklightArtifactDataModelProvider.INSTALL_DOJO_MOBILE";
	String INSTALL_JQUERY_MOBILE = "IAbstractWorklightArtifactDataModelProvider.INSTALL_JQUERY_MOBILE";
	String JQUERY_MOBILE_PATH = "IAbstractWorklightArtifactDataModelProvider.JQUERY_MOBILE_PATH";
	String JQUERY_MOBILE_OBJECT = "IAbstractWorklightArtifactDataModelProvider.JQUERY_MOBILE_OBJECT";
	String JQUERY_MOBILE_RESOURCES = "IAbstractWorklightArtifactDataModelProvider.JQUERY_MOBILE_RESOURCES";
	String INSTALL_SENCHA_TOUCH = "IAbstractWorklightArtifactDataModelProvider.INSTALL_SENCHA_TOUCH";
	String SENCHA_TOUCH_PATH = "IAbstractWorklightArtifactDataModelProvider.SENCHA_TOUCH_PATH";
	String ARTIFACT_TYPE = "IAbstractWorklightArtifactDataModelProvider.ARTIFACT_TYPE";
	String ARTIFACT_NAME = "IAbstractWorklightArtifactDataModelProvider.ARTIFACT_NAME";
	String WORKSPACE_PROJECTS = "IAbstractWorklightArtifactDataModelProvider.WORKSPACE_PROJECTS";

	String SELECTED_PROJECTS = "IAbstractWorklightArtifactDataModelProvider.SELECTED_PROJECTS";
}
