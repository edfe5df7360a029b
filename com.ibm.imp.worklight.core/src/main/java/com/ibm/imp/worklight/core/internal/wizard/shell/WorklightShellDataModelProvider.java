/*
 * Supplies defaults and validation for the shell-component wizard data model, building on the
 * shared artifact provider. The artifact type defaults to "/components/", and the artifact name
 * goes through ShellComponentHelper's checks only after the inherited checks give no error.
 */
package com.ibm.imp.worklight.core.internal.wizard.shell;

import com.ibm.imp.worklight.core.internal.wizard.common.AbstractWorklightArtifactDataModelProvider;
import com.ibm.imp.worklight.core.wizard.shell.IWorklightShellDataModelProvider;
import com.worklight.studio.plugin.wizards.newshellcomponent.helper.ShellComponentHelper;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;

public class WorklightShellDataModelProvider extends AbstractWorklightArtifactDataModelProvider
                                             implements IWorklightShellDataModelProvider {

    @Override
    public Object getDefaultProperty(String propertyName) {
        if ("IAbstractWorklightArtifactDataModelProvider.ARTIFACT_TYPE".equals(propertyName)) {
            return "/components/"; //$NON-NLS-1$
        }
        return super.getDefaultProperty(propertyName);
    }

    /**
     * Filled on the first call to getPropertyNames, and the same set is returned on every later
     * call.
     */
    private Set<String> propertyNames;

    @Override
    public Set<String> getPropertyNames() {
        if (null == propertyNames) {
            // A copy of the inherited names; this provider adds none of its own.
            propertyNames = new HashSet<String>(super.getPropertyNames());
        }

        return propertyNames;
    }

    @Override
    public IStatus validate(String name) {
        // Errors from the inherited validation are returned at once, before any shell-specific
        // check.
        IStatus status = super.validate(name);
        if (status.getSeverity() == IStatus.ERROR) {
            return status;
        }

        if ("IAbstractWorklightArtifactDataModelProvider.ARTIFACT_NAME".equals(name)) {
            IProject project = (IProject) getProperty("IAbstractWorklightArtifactDataModelProvider.SELECTED_PROJECTS");
            if (project != null && !project.isAccessible()) {
                // A closed or missing project is passed to the helper as null.
                project = null;
            }
            IStatus newStatus = ShellComponentHelper.validateShellComponentName(project,
                                                                                getStringProperty("IAbstractWorklightArtifactDataModelProvider.ARTIFACT_NAME"));
            // Keeps the more severe of the two statuses, keeping the inherited one on a tie; for
            // example, an inherited WARNING and a helper ERROR give the helper's status.
            status = newStatus.getSeverity() > status.getSeverity() ? newStatus : status;
            if (status.getSeverity() == IStatus.ERROR) {
                return status;
            }
        }

        return status;
    }
}
