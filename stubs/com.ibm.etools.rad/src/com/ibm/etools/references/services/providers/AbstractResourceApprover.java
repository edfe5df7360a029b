/*
 * Stand-in for RAD's link references (com.ibm.etools.references): decides, for the approver's resources, whether
 * RAD looks for links in a resource and whether a resource may be the target of a link.
 */
package com.ibm.etools.references.services.providers;

import org.eclipse.core.resources.IResource;

public abstract class AbstractResourceApprover {

	public abstract boolean containsLinks(IResource resource);

	public abstract boolean isTargettable(IResource target);
}
