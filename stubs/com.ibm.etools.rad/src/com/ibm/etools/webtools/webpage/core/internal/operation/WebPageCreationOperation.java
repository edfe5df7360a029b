/*
 * Stand-in for RAD's web page wizard core (com.ibm.etools.webtools.webpage.core): creates the page file from the
 * chosen template (its {0} is the page's name), lets the contributed document editors that should run edit the page
 * through a Page Designer edit domain over its WTP DOM model
 * (tag names matched in any case), saves it, then runs the contributed post operations.
 */
package com.ibm.etools.webtools.webpage.core.internal.operation;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.xml.core.internal.document.DocumentTypeAdapterImpl;
import org.eclipse.wst.xml.core.internal.provisional.contenttype.ContentTypeIdForXML;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

import com.ibm.etools.rad.internal.RadUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webtools.webpage.core.IDocumentEditor;
import com.ibm.etools.webtools.webpage.core.IPostOperation;
import com.ibm.etools.webtools.webpage.core.internal.model.WebPageCreationDataModelProvider;

public class WebPageCreationOperation extends AbstractDataModelOperation {

	public WebPageCreationOperation(IDataModel model) {
		super(model);
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		IDataModel model = getDataModel();
		IFile file = (IFile) model.getProperty(WebPageCreationDataModelProvider.FILE);
		ITemplateDescriptor template = (ITemplateDescriptor) model.getProperty(WebPageCreationDataModelProvider.TEMPLATE);
		try (InputStream in = FileLocator.openStream(Platform.getBundle(RadUtil.PLUGIN_ID), new Path("templates/" + template.getID() + ".html"), false)) { //$NON-NLS-1$ //$NON-NLS-2$
			String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{0}", file.getFullPath().removeFileExtension().lastSegment()); //$NON-NLS-1$
			RadUtil.createFolder(file.getParent());
			file.create(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), true, monitor);
			IDOMModel page = (IDOMModel) StructuredModelManager.getModelManager().createUnManagedStructuredModelFor(ContentTypeIdForXML.ContentTypeID_XML);
			page.getStructuredDocument().set(text);
			// tag names match in any case, as in Page Designer's HTML model
			page.getDocument().addAdapter(new DocumentTypeAdapterImpl(page.getDocument()) {
				@Override
				public int getTagNameCase() {
					return LOWER_CASE;
				}
			});
			HTMLEditDomain domain = new HTMLEditDomain(page);
			for (IDocumentEditor editor : RadUtil.<IDocumentEditor> createExtensions("documentEditors")) { //$NON-NLS-1$
				if (editor.shouldRun(model)) {
					editor.editDocument(domain);
				}
			}
			file.setContents(new ByteArrayInputStream(page.getStructuredDocument().get().getBytes(StandardCharsets.UTF_8)), true, true, monitor);
		} catch (CoreException | IOException e) {
			throw new ExecutionException(e.getMessage(), e);
		}
		for (IPostOperation operation : RadUtil.<IPostOperation> createExtensions("postOperations")) { //$NON-NLS-1$
			if (operation.shouldRun(model)) {
				operation.execute(model);
			}
		}
		return Status.OK_STATUS;
	}
}
