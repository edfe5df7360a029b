/*
 * Decides whether versioned templates are offered, by finding where the edited file lives on disk
 * and checking that path. It first asks the structured source file-buffer manager for the buffer
 * behind the document. If that yields no location, it falls back to the active editor of the
 * active workbench window and adapts its input to a workspace file. The project argument is never
 * consulted.
 */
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
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.sse.core.internal.FileBufferModelManager;

@SuppressWarnings("restriction")
public class Enabler implements IVersionedTemplateEnabler {

    @Override
    public boolean isEnabled(IProject context, IDocument document) {
        IPath location = null;
        // A null document or a document with no registered buffer leaves location null, so the
        // editor fallback below runs.
        if (document != null) {
            ITextFileBuffer buffer = FileBufferModelManager.getInstance().getBuffer(document);
            if (buffer != null) {
                location = buffer.getLocation();
            }
        }
        if (location == null) {
            // Every link is null-checked because there may be no active window, for example when
            // called off the UI thread, or no open editor.
            IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
            IWorkbenchPage page = window != null ? window.getActivePage() : null;
            IWorkbenchPart part = page != null ? page.getActivePart() : null;
            IWorkbenchPartSite site = part != null ? part.getSite() : null;
            IWorkbenchPage sitePage = site != null ? site.getPage() : null;
            IEditorPart editor = sitePage != null ? sitePage.getActiveEditor() : null;
            IEditorInput input = editor != null ? editor.getEditorInput() : null;
            // The adapter is null when the editor input is not a workspace file, which leaves
            // location null.
            IFile file = input != null ? input.getAdapter(IFile.class) : null;
            if (file != null) {
                location = file.getRawLocation();
            }
        }
        if (location != null) {
            // Lowercasing makes the match case-insensitive and it checks the whole path, parent
            // folders included. For example, "C:\Proj\Common\app.js" contains "common" and gives
            // true, while "/proj/web/app.js" gives false.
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
