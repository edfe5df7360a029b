/*
 * Tidies a newly generated HTML page when the creation data model marks it as the default page: it
 * runs InsertWorklightBootstrapCommand on the edit domain, then rebuilds the head in a fixed order
 * and reformats the start of the body. shouldRun must be called before editDocument, because it
 * stores the file that editDocument hands to the command.
 */
package com.ibm.imp.worklight.ui.internal.webpage;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.webpage.core.IDocumentEditor;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WorklightDocumentEditor implements IDocumentEditor {

	private IFile file;

	/**
	 * Returns true only when the ARTIFACT_DEFAULT_PAGE property is declared and true; the
	 * isProperty check comes first so getBooleanProperty is never asked for a property this model
	 * does not declare.
	 */
	public boolean shouldRun(IDataModel info) {
		if (info.isProperty("IWorklightWebPageConstants.ARTIFACT_DEFAULT_PAGE")) {
			if (info.getBooleanProperty("IWorklightWebPageConstants.ARTIFACT_DEFAULT_PAGE")) {
				file = (IFile) info.getProperty("IWebPageCreationDataModelProperties.FILE");
				return true;
			}
			return false;
		}

		return false;
	}

	@Override
	public boolean editDocument(HTMLEditDomain domain) {
		InsertWorklightBootstrapCommand cmd = new InsertWorklightBootstrapCommand(file);
		cmd.setCommandTarget(domain);
		// The command runs only if canExecute allows it, but the head and body rearrangement below
		// happens either way, and the method always returns true.
		if (cmd.canExecute()) {
			//execute InsertWorklightBootstrapCommand
			cmd.execute();
		}
		
		IDOMDocument dom = domain.getModel().getDocument();
		
		//arange html head
		arrangeHTMLHead(dom);

		//arange html body
		arrangeHTMLBody(dom);
		return true;
	}

	/**
	 * Moves leading body text behind the first remaining child. Example: a body starting with "
	 * MyApp " and then a comment ends up as CRLF-tab, the comment, CRLF-tab "MyApp".
	 */
	private void arrangeHTMLBody(Document dom){
		Element body = getElementByTagName(dom, "body"); //$NON-NLS-1$

		if (body != null){
			String bodyValue = null;
			Node bodyFirstChild = body.getFirstChild();
			// The text is trimmed before being kept, so whitespace-only text is dropped by the
			// isEmpty check below.
			if (bodyFirstChild.getNodeType() == Node.TEXT_NODE){
				//remove text node with component name
				bodyValue = bodyFirstChild.getTextContent().trim();
				bodyFirstChild.getParentNode().removeChild(bodyFirstChild);
			}
			
			Node firstChild = body.getFirstChild();
			if (firstChild.getNodeType() == Node.COMMENT_NODE){
				Node newLine = dom.createTextNode("\r\n\t");
				body.insertBefore(newLine, firstChild);
			}
			
			if (bodyValue != null && !bodyValue.isEmpty()){
				Node newLine = dom.createTextNode("\r\n\t" + bodyValue);
				// Inserting before the anchor's next sibling puts the text just after the anchor;
				// if the anchor is the last child, that sibling is null and insertBefore appends.
				body.insertBefore(newLine, firstChild.getNextSibling());
			}
		}
	}
	
	/**
	 * Returns without change when the document has no head element; otherwise empties the head and
	 * refills it in a fixed order.
	 */
	private void arrangeHTMLHead(Document dom){
		Element head = getElementByTagName(dom, "head");
		if (head == null){
			return;
		}
		
		//store title to add at the right position
		Element title = getElementByTagName(dom, "title"); //$NON-NLS-1$
		
		//remove title
		title.getParentNode().removeChild(title);
		//remove encoding
		Element encodingMetaElement = getEncodingMetaElement(dom);
		encodingMetaElement.getParentNode().removeChild(encodingMetaElement);
		
		//first remove script nodes
		NodeList scriptElementList = head.getElementsByTagName("script"); //$NON-NLS-1$
		for (int i = 0; i < scriptElementList.getLength(); i++) {
			Node scriptElement = scriptElementList.item(i);
			scriptElement.getParentNode().removeChild(scriptElement);
		}
		
		//second remove link nodes
		NodeList linkElementList = head.getElementsByTagName("link"); //$NON-NLS-1$
		for (int i = 0; i < linkElementList.getLength(); i++) {
			Node linkElement = linkElementList.item(i);
			linkElement.getParentNode().removeChild(linkElement);
		}
		
		//then remove meta nodes, kept to add at the right position
		NodeList metaElementList = head.getElementsByTagName("meta"); //$NON-NLS-1$
		for (int i = 0; i < metaElementList.getLength(); i++) {
			Node metaElement = metaElementList.item(i);
			metaElement.getParentNode().removeChild(metaElement);
		}
		
		//remove all child of head
		while(head.hasChildNodes()){ 
			head.removeChild(head.getFirstChild()); 
		}
		
		//re-arange children nodes
		//meta charset
		addNewLine(dom, head);
		addTab(dom, head);
		addMetaCharsetElement(dom, head);
		
		//title
		addTab(dom, head);
		addElement(dom, head, title);

		//meta
		for (int i = 0; i < metaElementList.getLength(); i++) {
			Element metaElement = (Element) metaElementList.item(i);
			addTab(dom, head);
			addElement(dom, head, metaElement);
		}
		
		//shortcut icon
		addTab(dom, head);
		addShortcutIconLinkElement(dom, head);
		
		//apple icon
		addTab(dom, head);
		addAppleTouchIconLinkElement(dom, head);
		
		//links
		for (int i = 0; i < linkElementList.getLength(); i++) {
			Element linkElement = (Element) linkElementList.item(i);
			addTab(dom, head);
			addElement(dom, head, linkElement);
		}
		
		//script
		for (int i = 0; i < scriptElementList.getLength(); i++) {
			Element scriptElement = (Element) scriptElementList.item(i);
			addTab(dom, head);
			addElement(dom, head, scriptElement);
		}
	}
	
	private void addMetaCharsetElement(Document dom, Element head){
		Element metaCharset = dom.createElement("meta"); //$NON-NLS-1$
		metaCharset.setAttribute("charset", "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
		addElement(dom, head, metaCharset);
	}
	
	private void addShortcutIconLinkElement(Document dom, Element head){
		//<link rel="shortcut icon" href="images/favicon.png"/>
		Element linkElement = dom.createElement("link"); //$NON-NLS-1$
		linkElement.setAttribute("rel", "shortcut icon"); //$NON-NLS-1$ //$NON-NLS-2$
		linkElement.setAttribute("href", "images/favicon.png"); //$NON-NLS-1$  //$NON-NLS-2$
		addElement(dom, head, linkElement);
	}
	
	private void addAppleTouchIconLinkElement(Document dom, Element head){
		//<link rel="apple-touch-icon" href="images/apple-touch-icon.png"/>
		Element linkElement = dom.createElement("link"); //$NON-NLS-1$
		linkElement.setAttribute("rel", "apple-touch-icon"); //$NON-NLS-1$ //$NON-NLS-2$
		linkElement.setAttribute("href", "images/apple-touch-icon.png"); //$NON-NLS-1$  //$NON-NLS-2$
		addElement(dom, head, linkElement);
	}
	
	/**
	 * Every appended element gets a trailing CRLF text node; callers add the leading tab
	 * themselves.
	 */
	private void addElement(Document dom, Element head, Element elementNode){
		head.appendChild(elementNode);
		addNewLine(dom, head);
	}
	
	private void addNewLine(Document dom, Element head){
		head.appendChild(dom.createTextNode("\r\n")); //$NON-NLS-1$
	}
	
	private void addTab(Document dom, Element head){
		head.appendChild(dom.createTextNode("\t")); //$NON-NLS-1$
	}
	
	/**
	 * Returns the first element with the tag in document order, or null when there is none.
	 */
	private Element getElementByTagName(Document dom, String tag){
		Element result = null;
		NodeList elementsByTagName = dom.getElementsByTagName(tag);
		if (elementsByTagName != null){ 
			if (elementsByTagName.getLength() > 0){ 
				result = (Element) elementsByTagName.item(0);
			}
		}
		return result;
	}
	
	/**
	 * Stops at the first meta whose http-equiv is Content-Type; if none matches, result keeps the
	 * last meta seen, and it is null only when the document has no meta element.
	 */
	private Element getEncodingMetaElement(Document dom){
		Element result = null;
		NodeList elementsByTagName = dom.getElementsByTagName("meta"); //$NON-NLS-1$
		if (elementsByTagName != null){ 
			if (elementsByTagName.getLength() > 0){ 
				
				for (int i = 0; i < elementsByTagName.getLength(); i++) {
					result = (Element) elementsByTagName.item(i);
					if ("Content-Type".equals(result.getAttribute("http-equiv"))) {
						break;
					}
				}
			}
		}
		return result;
	}

}
