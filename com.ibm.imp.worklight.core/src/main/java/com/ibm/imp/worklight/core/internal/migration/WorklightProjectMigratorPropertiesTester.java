package com.ibm.imp.worklight.core.internal.migration;

import com.ibm.imp.worklight.core.internal.WorklightCorePlugin;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Decides whether the migrate action applies to a project: the planned facet installs are checked
 * against its current facets, but not run.
 */
@SuppressWarnings("restriction")
public class WorklightProjectMigratorPropertiesTester extends PropertyTester {

	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		// Stays false when the receiver is not a project, or when a CoreException occurs;
		// property, args and expectedValue are ignored.
		boolean result = false;
		
		try{	
			if(receiver instanceof IProject){
				IProject project = (IProject) receiver;
				IFacetedProject facetedProject = ProjectFacetsManager.create(project);
				
				// get the relevant facets
				IProjectFacet webFacet = ProjectFacetsManager.getProjectFacet(WorklightProjectMigrator.WST_WEB_FACET_ID);
				IProjectFacet worklightBaseFacet = ProjectFacetsManager.getProjectFacet("worklight.base");
				
				// When the faceted project or either facet cannot be resolved, the action still
				// shows.
				if (facetedProject == null || webFacet == null || worklightBaseFacet == null) {
					// some of the facet components aren't installed 
					// but the "migrate" action will be visible
					return true;
				}
				
				// get the latest version of the work light facet
				IProjectFacetVersion wklVersion = worklightBaseFacet.getLatestVersion();
				// The action mirrors the one WorklightProjectMigrator.migrate runs; no data model
				// is needed just to check it.
				IFacetedProject.Action wklstFctAction = new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL, wklVersion, null);
	
				Set<IFacetedProject.Action> actions = new HashSet<IFacetedProject.Action> ();
				
				// add a static web facet if there wasn't one
				if (!facetedProject.hasProjectFacet(webFacet)) {
					IProjectFacetVersion wstFctVersion = webFacet.getLatestVersion();
					IFacetedProject.Action wstFctAction = new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL, wstFctVersion, null);
					actions.add(wstFctAction);
				}
				// add the worklight facet
				actions.add(wklstFctAction);
				
				// check if the given project can be migrated
				// i.e. no conflicts with the installed facets
				IStatus status = ProjectFacetsManager.check(facetedProject.getProjectFacets(), actions);
				// Only an OK status allows migration; warnings and errors both give false.
				if (status.isOK())
					result = true;
			}
		}catch(CoreException e){
			// Logs the failure; the test then answers false.
			WorklightCorePlugin.logError(e.getLocalizedMessage(), e);
		}
		return result;
	}

}
