package com.ibm.imp.phonegap.templating;

import com.ibm.etools.webtools.versioned.templates.api.IVersionedTemplateEnabler;

import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.sse.core.internal.FileBufferModelManager;

@SuppressWarnings("restriction")
public class Enabler implements IVersionedTemplateEnabler {

    @Override
    public boolean isEnabled(IProject context, IDocument document) {
        IPath location = null;
        if (document != null) {
            ITextFileBuffer buffer = FileBufferModelManager.getInstance().getBuffer(document);
            if (buffer != null) {
                location = buffer.getLocation();
            }
        }
        if (location == null) {
            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            IWorkbenchPart part = page.getActivePart();
            IWorkbenchPartSite site = part.getSite();
            IWorkbenchPage sitePage = site.getPage();
            IEditorPart editor = sitePage.getActiveEditor();
            IEditorInput input = editor.getEditorInput();
            IFile file = (IFile) input.getAdapter(IFile.class);
            if (file != null) {
                location = file.getRawLocation();
            }
        }
        if (location != null) {
            String path = location.toOSString().toLowerCase();
            if (path.contains("common") || path.contains("iphone") || path.contains("ipad") || path.contains("android")) {
                return true;
            }
            return false;
        }
        // default to enabled if we can't detect file location
        return true;
    }
}
