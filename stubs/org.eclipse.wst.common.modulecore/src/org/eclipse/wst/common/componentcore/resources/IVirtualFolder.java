/*
 * Stand-in for WTP module core (org.eclipse.wst.common.modulecore): a folder of a component, into which project
 * folders are linked.
 */
package org.eclipse.wst.common.componentcore.resources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IVirtualFolder {

	void createLink(IPath projectRelativePath, int updateFlags, IProgressMonitor monitor) throws CoreException;

	void removeLink(IPath projectRelativePath, int updateFlags, IProgressMonitor monitor) throws CoreException;
}
