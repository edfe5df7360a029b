/*
 * Stand-in for WTP module core (org.eclipse.wst.common.modulecore): the component of a project and its root
 * folder; each folder linked into the root is a wb-resource (deploy-path "/") of the project's wb-module in
 * .settings/org.eclipse.wst.common.component.
 */
package org.eclipse.wst.common.componentcore.internal.resources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class VirtualComponent implements IVirtualComponent, IVirtualFolder {

	private static final String COMPONENT_FILE = ".settings/org.eclipse.wst.common.component"; //$NON-NLS-1$

	private static final String RESOURCE = "wb-resource"; //$NON-NLS-1$

	private static final String SOURCE_PATH = "source-path"; //$NON-NLS-1$

	private final IProject project;

	public VirtualComponent(IProject project) {
		this.project = project;
	}

	/**
	 * The component is its own root folder in this stub, so links go straight onto the component,
	 * unlike WTP, where getRootFolder returns a separate virtual folder for the runtime path "/".
	 */
	@Override
	public IVirtualFolder getRootFolder() {
		return this;
	}

	@Override
	public void createLink(IPath projectRelativePath, int updateFlags, IProgressMonitor monitor) throws CoreException {
		Document document = read();
		if (find(document, projectRelativePath) == null) {
			Element resource = document.createElement(RESOURCE);
			resource.setAttribute("deploy-path", "/"); //$NON-NLS-1$ //$NON-NLS-2$
			resource.setAttribute(SOURCE_PATH, projectRelativePath.makeAbsolute().toString());
			document.getElementsByTagName("wb-module").item(0).appendChild(resource); //$NON-NLS-1$
			write(document);
		}
	}

	@Override
	public void removeLink(IPath projectRelativePath, int updateFlags, IProgressMonitor monitor) throws CoreException {
		Document document = read();
		Element resource = find(document, projectRelativePath);
		if (resource != null) {
			resource.getParentNode().removeChild(resource);
			write(document);
		}
	}

	private static Element find(Document document, IPath projectRelativePath) {
		NodeList resources = document.getElementsByTagName(RESOURCE);
		for (int i = 0; i < resources.getLength(); i++) {
			Element resource = (Element) resources.item(i);
			if (projectRelativePath.makeAbsolute().toString().equals(resource.getAttribute(SOURCE_PATH))) {
				return resource;
			}
		}
		return null;
	}

	private Document read() throws CoreException {
		IFile file = project.getFile(COMPONENT_FILE);
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			if (file.exists()) {
				try (InputStream in = file.getContents()) {
					return builder.parse(in);
				}
			}
			Document document = builder.newDocument();
			Element modules = document.createElement("project-modules"); //$NON-NLS-1$
			modules.setAttribute("id", "moduleCoreId"); //$NON-NLS-1$ //$NON-NLS-2$
			modules.setAttribute("project-version", "1.5.0"); //$NON-NLS-1$ //$NON-NLS-2$
			Element module = document.createElement("wb-module"); //$NON-NLS-1$
			module.setAttribute("deploy-name", project.getName()); //$NON-NLS-1$
			document.appendChild(modules).appendChild(module);
			return document;
		} catch (ParserConfigurationException | SAXException | IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.wst.common.modulecore", e.getMessage(), e)); //$NON-NLS-1$
		}
	}

	private void write(Document document) throws CoreException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(out));
		} catch (TransformerException e) {
			throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.wst.common.modulecore", e.getMessage(), e)); //$NON-NLS-1$
		}
		IFile file = project.getFile(COMPONENT_FILE);
		if (file.exists()) {
			file.setContents(new ByteArrayInputStream(out.toByteArray()), true, false, null);
		} else {
			if (!file.getParent().exists()) {
				((IFolder) file.getParent()).create(true, true, null);
			}
			file.create(new ByteArrayInputStream(out.toByteArray()), true, null);
		}
	}
}
