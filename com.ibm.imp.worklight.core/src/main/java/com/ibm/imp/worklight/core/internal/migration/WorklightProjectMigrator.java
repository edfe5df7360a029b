package com.ibm.imp.worklight.core.internal.migration;

import com.ibm.etools.common.migration.framework.AbstractMigration;
import com.ibm.etools.common.migration.framework.IMigrationStatus;
import com.ibm.etools.common.migration.framework.MigrationStatus;
import com.ibm.imp.worklight.core.internal.wizard.project.WorklightFacetInstallDataModelProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.project.facet.SimpleWebFacetInstallDataModelProvider;

/**
 * Turns an existing project into a Worklight project by adding a nature, fixing facets and
 * installing the Worklight facet.
 */
@SuppressWarnings("restriction")
public class WorklightProjectMigrator extends AbstractMigration {
	
	/**
	 * List of resources that get changed when the project is migrated.
	 */
	private static final String DOT_PROJECT = ".project";
	/**
	 * Project-relative folder that holds the settings files listed below.
	 */
	private static final String DOT_SETTINGS = ".settings";
	private static final String SUPER_TYPE_CONTAINER = "org.eclipse.wst.jsdt.ui.superType.container";
	private static final String SUPER_TYPE_NAME = "org.eclipse.wst.jsdt.ui.superType.name";
	private static final String COMPONENT_FILE = "org.eclipse.wst.common.component";
	private static final String FACET_FILE = "org.eclipse.wst.common.project.facet.core.xml";
	private static final String JSDTSCOPE_FILE = ".jsdtscope";
	/**
	 * Also used by WorklightProjectMigratorPropertiesTester, so both agree on the web facet.
	 */
	protected static final String WST_WEB_FACET_ID = "wst.web";
	
	/**
	 * Lists the files migration may rewrite. The .project file and the super type name file are
	 * always included; the others only if they already exist.
	 */
	public List<IFile> getResourcesToChange(IProject project, IProgressMonitor monitor) {
		List<IFile> resourcesList = new ArrayList<IFile>();
		
		// add the .project file
		resourcesList.add(project.getFile(DOT_PROJECT));
		
		// add the jsdtscope file -- only if it exists
		IFile jsdtscopeFile = project.getFile(DOT_SETTINGS + '/' + JSDTSCOPE_FILE);
		if (jsdtscopeFile != null && jsdtscopeFile.exists())
			resourcesList.add(jsdtscopeFile);
		
		// add the facet file -- only if it exists
		IFile facetFile = project.getFile(DOT_SETTINGS + '/' + FACET_FILE);
		if (facetFile != null && facetFile.exists())
			resourcesList.add(facetFile);
		
		// add the component file -- only if it exists
		IFile componentFile = project.getFile(DOT_SETTINGS + '/' + COMPONENT_FILE);
		if (componentFile != null && componentFile.exists())
			resourcesList.add(componentFile);
		
		// add the super type container file -- only if it exists
		IFile superTypeContainer = project.getFile(DOT_SETTINGS + '/' + SUPER_TYPE_CONTAINER);
		if (superTypeContainer != null && superTypeContainer.exists())
			resourcesList.add(superTypeContainer);
		
		// add the super type name file
		IFile superTypeName = project.getFile(DOT_SETTINGS + '/' + SUPER_TYPE_NAME);
		resourcesList.add(superTypeName);
		
		return resourcesList;
	}

	
	/**
	 * A null monitor is accepted. Errors come back as a status and are not thrown.
	 */
	public IMigrationStatus migrate(IProject project, IProgressMonitor monitor) {
		
		if(monitor!=null){
			monitor.beginTask("",1); //$NON-NLS-1$
		}
		
		try {
			// add nature
			addNatures(project);
			
			// get the project facets we'll interact with
			IProjectFacet webFacet = ProjectFacetsManager.getProjectFacet(WST_WEB_FACET_ID);
			IProjectFacet worklightBaseFacet = ProjectFacetsManager.getProjectFacet("worklight.base");
			
			// get the IFacetedProject object
			IFacetedProject facetedProject = ProjectFacetsManager.create(project, true, monitor);
			
			// add the facet to the project
			
			// does the project already have a static web facet
			boolean hadStaticWebFacet = false;
			// Recorded before the facet set changes, so the install action below is added only
			// when the web facet was missing at the start.
			if (facetedProject.hasProjectFacet(webFacet))
				hadStaticWebFacet = true;

			// add all the existing fixed project facets to the new list
			Set<IProjectFacet> facets = new HashSet<IProjectFacet>();
			// Existing fixed facets are kept, and the web and worklight.base facets are added to
			// them.
			facets.addAll(facetedProject.getFixedProjectFacets());
			// add static web and worklight.base facet 
			facets.add(webFacet);
			facets.add(worklightBaseFacet);

			// set the new list of fixed project facets
			facetedProject.setFixedProjectFacets(facets);
			
			// set the properties for the worklight facet
			IProjectFacetVersion wklVersion = worklightBaseFacet.getLatestVersion();
			IDataModel wklstFct = DataModelFactory.createDataModel(new WorklightFacetInstallDataModelProvider());
			// Marks the install as a migration for the Worklight facet provider.
			wklstFct.setBooleanProperty("IWorklightFacetInstallDataModelProvider.IS_MIGRATION", true);
			IFacetedProject.Action wklstFctAction = new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL, wklVersion, wklstFct);

			// set the actions to perform
			Set<IFacetedProject.Action> actions = new HashSet<IFacetedProject.Action> ();
			
			// add a static web facet if there wasn't one
			if (!hadStaticWebFacet) {
				// Installs the latest web facet version, with its content folder set to
				// ".settings".
				IProjectFacetVersion wstFctVersion = webFacet.getLatestVersion();
				IDataModel wstFct = DataModelFactory.createDataModel(new SimpleWebFacetInstallDataModelProvider());
				wstFct.setProperty("IStaticWebFacetInstallDataModelProperties.CONTENT_DIR", DOT_SETTINGS);
				
				IFacetedProject.Action wstFctAction = new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL, wstFctVersion, wstFct);
				actions.add(wstFctAction);
			}
			
			// add the worklight facet
			actions.add(wklstFctAction);
			
			// modify the project
			facetedProject.modify(actions, monitor);

			
		} catch (CoreException e) {
			// The first failing step ends migration; anything already applied, such as the added
			// nature, is not undone.
			return new MigrationStatus(e.getStatus());
		}
		finally{
			 // Runs on both success and failure, so the monitor is always closed.
			 if(monitor!=null){
				 monitor.done();
			 }
		}
		
		return new MigrationStatus(Status.OK_STATUS);
		
	}
	
	/**
	 * Appends the module core nature after the existing natures, whose order is kept; the array
	 * grows by exactly one, with no check for a nature already present.
	 */
	private void addNatures(IProject project) throws CoreException {
		
		// get the existing project natures
		IProjectDescription description = project.getDescription();
		String[] natureIds = description.getNatureIds();
		
		// add the new nature
		String[] newNatureIds = new String[natureIds.length + 1];
		System.arraycopy(natureIds, 0, newNatureIds, 0, natureIds.length);
		
		// here's the new nature - the module core nature
		newNatureIds[natureIds.length] = "org.eclipse.wst.common.modulecore.ModuleCoreNature";
		
		// set the new project natures
		description.setNatureIds(newNatureIds);
		// Writes the changed description to the project's .project file.
		project.setDescription(description, null);
	}
	
}
