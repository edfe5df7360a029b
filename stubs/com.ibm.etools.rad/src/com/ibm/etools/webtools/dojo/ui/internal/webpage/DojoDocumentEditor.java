/*
 * Stand-in for RAD's Dojo tools (com.ibm.etools.webtools.dojo.ui): runs for a new web page of a project that has
 * Dojo, and adds the Dojo loader of the project's Dojo root to the page's head.
 */
package com.ibm.etools.webtools.dojo.ui.internal.webpage;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.PageUtil;
import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.webpage.core.IDocumentEditor;
import com.ibm.etools.webtools.webpage.core.internal.model.WebPageCreationDataModelProvider;

public class DojoDocumentEditor implements IDocumentEditor {

	private IFile file;

	private IPath dojoRoot;

	public boolean shouldRun(IDataModel model) {
		file = (IFile) model.getProperty(WebPageCreationDataModelProvider.FILE);
		dojoRoot = (IPath) DojoSettings.getDojoRoot(file.getProject());
		return dojoRoot != null;
	}

	public boolean editDocument(HTMLEditDomain domain) {
		IPath dojo = dojoRoot.append("dojo/dojo.js"); //$NON-NLS-1$
		Document document = domain.getModel().getDocument();
		Element script = document.createElement("script"); //$NON-NLS-1$
		script.setAttribute("type", "text/javascript"); //$NON-NLS-1$ //$NON-NLS-2$
		script.setAttribute("src", dojo.makeRelativeTo(file.getParent().getFullPath()).toString()); //$NON-NLS-1$
		script.setAttribute("data-dojo-config", "async: true, parseOnLoad: true"); //$NON-NLS-1$ //$NON-NLS-2$
		PageUtil.findAppropriateScriptTagParent(domain).appendChild(script);
		return true;
	}
}
