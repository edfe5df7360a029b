/*
 * Stand-in for WTP module core (org.eclipse.wst.common.modulecore): a project's deployable component.
 */
package org.eclipse.wst.common.componentcore.resources;

public interface IVirtualComponent {

	IVirtualFolder getRootFolder();
}
