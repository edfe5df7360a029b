package com.ibm.imp.worklight.ui.internal.webpage;

import com.ibm.etools.webedit.commands.SimpleEditRangeCommandBase;
import com.ibm.etools.webedit.common.utils.PageUtil;
import com.ibm.imp.worklight.ui.internal.nls.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class InsertWorklightBootstrapCommand extends
		SimpleEditRangeCommandBase {

	private String componentName;

	public InsertWorklightBootstrapCommand(IFile file) {
		super("");
		
		if (file.getFullPath().segmentCount() > 3){
			componentName = file.getFullPath().segment(2);
		}
	}

	protected void doExecute() {
		IDOMDocument dom = getDomain().getActiveModel().getDocument();

		Node parent = PageUtil.findAppropriateScriptTagParent(getDomain());
		addWLJQ(dom, parent);
		addViewport(dom, parent);
		addStylesheets(dom, parent);
		NodeList list = dom.getElementsByTagName("BODY");
		// Only the first BODY is changed. With no BODY, no body content is added.
		if(list.getLength() > 0){
			Element bodyElement = ((Element) list.item(0));
			bodyElement.setAttribute("id", "content");
			bodyElement.setAttribute("style", "display: none;"); //$NON-NLS-1$ //$NON-NLS-2$
			addBodyContent(dom, bodyElement);
		}

	}


	
	private void addBodyContent(IDOMDocument dom, Element parentElement){
		parentElement.appendChild(dom.createTextNode(componentName));
		parentElement.appendChild(dom.createComment(Messages.InsertWorklightBootstrapCommand_AddUIComment));
		Element element = dom.createElement("SCRIPT"); //$NON-NLS-1$
		element.setAttribute("src", "js/initOptions.js");
		parentElement.appendChild(element);

		if(componentName != null){
			element = dom.createElement("SCRIPT"); //$NON-NLS-1$
			element.setAttribute("src", "js/" + componentName + ".js");
			parentElement.appendChild(element);
		}
		
		element = dom.createElement("SCRIPT"); //$NON-NLS-1$
		element.setAttribute("src", "js/messages.js");
		parentElement.appendChild(element);

	
	}
	private void addWLJQ(IDOMDocument dom, Node parent){
//		<script> window.$ = window.jQuery = WLJQ; </script>
		Element element = dom.createElement("SCRIPT"); //$NON-NLS-1$
		if (element != null) {
			element.appendChild(dom.createTextNode("window.$ = window.jQuery = WLJQ;"));
			// This goes in as the first child, so the WLJQ alias is set before any script already
			// in the parent. The viewport and stylesheet below are appended after it.
			parent.insertBefore(element, parent.getFirstChild());
		}
		
	

	}
	
	private void addViewport(IDOMDocument dom, Node parent){
		NodeList nl = dom.getElementsByTagName("META"); //$NON-NLS-1$

		Element result= null; 
		
		// the last viewport meta element wins
		for (int i = 0, max = nl.getLength(); i < max; i++) {
			Element meta = ((Element) nl.item(i));
			// Names match case-insensitively. A new META is made only when none matches, and the
			// content is always overwritten.
			if ("viewport".equalsIgnoreCase(meta.getAttribute("name"))){
				result = meta;
			}
		}
		if (result == null){
			result = dom.createElement("META");
			result.setAttribute("name", "viewport");
			parent.appendChild(result);
		}
		result.setAttribute("content","width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=0");

	}

	private void addStylesheets(IDOMDocument dom, Node parent) {
		if(componentName != null){
			Element element = dom.createElement("LINK"); //$NON-NLS-1$
			element.setAttribute("rel", "stylesheet");
			element.setAttribute("href", "css/" + componentName + ".css");
			parent.appendChild(element);
		}


	}


}
