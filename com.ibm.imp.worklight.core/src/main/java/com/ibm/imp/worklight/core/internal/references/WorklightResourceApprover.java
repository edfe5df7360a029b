/*
 * Reference-service resource approver that answers false for every resource, both for containing
 * links and for being a link target.
 */
package com.ibm.imp.worklight.core.internal.references;

import com.ibm.etools.references.services.providers.AbstractResourceApprover;

import org.eclipse.core.resources.IResource;

public class WorklightResourceApprover extends AbstractResourceApprover {

	@Override
	public boolean containsLinks (IResource resource) {
		return false;
	}
	
	@Override
	public boolean isTargettable(IResource target) {
		return false;
	}
}
