/*
 * Stand-in for WTP module core (org.eclipse.wst.common.modulecore): a project's virtual component, kept in its
 * .settings/org.eclipse.wst.common.component file.
 */
package org.eclipse.wst.common.componentcore;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.internal.resources.VirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public final class ComponentCore {

	private ComponentCore() {
	}

	public static IVirtualComponent createComponent(IProject project, boolean checkSettings) {
		return new VirtualComponent(project);
	}
}
