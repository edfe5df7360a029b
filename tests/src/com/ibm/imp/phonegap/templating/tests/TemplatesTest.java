/*
 * Checks that template content assist proposes matching templates, and applies one, in JavaScript
 * and HTML files of a "phonegap" workspace project. Each test writes files with create(), opens
 * them with open(), and asks a proposal computer taken from the extension registry for proposals
 * at the end of the document, just after the typed prefix. create() makes the project on first
 * use, and the @After method closes every editor and deletes the project, so each test starts with
 * no project. Only files under apps/<app>/common are expected to get templates, and only for a
 * known prefix.
 */
package com.ibm.imp.phonegap.templating.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.ICompletionProposalExtension2;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.wst.jsdt.ui.text.java.IJavaCompletionProposalComputer;
import org.eclipse.wst.jsdt.ui.text.java.JavaContentAssistInvocationContext;
import org.eclipse.wst.sse.ui.contentassist.CompletionProposalInvocationContext;
import org.eclipse.wst.sse.ui.contentassist.ICompletionProposalComputer;
import org.junit.After;
import org.junit.Test;

/**
 * Content assist as JSDT and SSE run it: the computer comes from its registration and is called on the viewer of
 * the editor that shows a workspace file (no JavaScript or HTML editor exists here, so the text editor shows it).
 */
public class TemplatesTest {

	/**
	 * computeJavaScript takes the first registration on this point, so if several computers are
	 * registered, registry order decides which one is tested.
	 */
	private static final String JS_COMPUTERS = "org.eclipse.wst.jsdt.ui.javaCompletionProposalComputer"; //$NON-NLS-1$
	/**
	 * Matched against the id of the first contentType child of each SSE computer registration.
	 */
	private static final String HTML_CONTENT_TYPE = "org.eclipse.wst.html.core.htmlsource"; //$NON-NLS-1$
	private static final String SSE_COMPUTERS = "org.eclipse.wst.sse.ui.completionProposal"; //$NON-NLS-1$

	/**
	 * Only a handle: the project exists once create() has run in a test, and it is gone again
	 * after closeEditorsAndDeleteProject.
	 */
	private final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("phonegap"); //$NON-NLS-1$

	@After
	public void closeEditorsAndDeleteProject() throws CoreException {
		// Editors are closed without saving before the project is deleted, so no open editor is
		// left on a deleted file.
		page().closeAllEditors(false);
		// force = true deletes even resources that are out of sync with the file system.
		project.delete(true, null);
	}

	@Test
	public void javaScriptProposesMatchingTemplatesAndAppliesOne() throws Exception {
		// The document ends in the prefix "navigator.cam", and the offset passed in
		// computeJavaScript is the document length, right after that prefix.
		IFile file = create("apps/app1/common/js/main.js", "var x;\nnavigator.cam"); //$NON-NLS-1$ //$NON-NLS-2$
		ITextViewer viewer = open(file);
		List<?> proposals = computeJavaScript(viewer, file);
		// Exactly one template matches the prefix "navigator.cam".
		assertEquals(1, proposals.size());
		ICompletionProposal proposal = (ICompletionProposal) proposals.get(0);
		assertTrue(proposal.getDisplayString(), proposal.getDisplayString().startsWith("navigator.camera.getPicture")); //$NON-NLS-1$
		((ICompletionProposalExtension2) proposal).apply(viewer, (char) 0, 0, viewer.getDocument().getLength());
		// The first line is untouched and the typed prefix is replaced by the expanded template,
		// so the text goes on from "navigator." straight into the full getPicture call.
		assertTrue(viewer.getDocument().get(), viewer.getDocument().get().startsWith("var x;\nnavigator.camera.getPicture(function(imageData) {")); //$NON-NLS-1$
	}

	@Test
	public void htmlProposesTemplatesOfThePhoneGapJavaScriptContext() throws Exception {
		// "<script>\n" puts the end of the document, where assist is invoked, inside a script
		// block of the HTML file.
		ITextViewer viewer = open(create("apps/app1/common/index.html", "<script>\nnavigator.notification.")); //$NON-NLS-1$ //$NON-NLS-2$
		// Stays null if no registration names the HTML content type; if several do, the loop keeps
		// the last match.
		ICompletionProposalComputer computer = null;
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(SSE_COMPUTERS)) {
			// The length check keeps registrations with no contentType child from failing on the
			// [0] index.
			if (element.getChildren("contentType").length > 0 && HTML_CONTENT_TYPE.equals(element.getChildren("contentType")[0].getAttribute("id"))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				computer = (ICompletionProposalComputer) element.createExecutableExtension("class"); //$NON-NLS-1$
			}
		}
		List<?> proposals = computer.computeCompletionProposals(new CompletionProposalInvocationContext(viewer, viewer.getDocument().getLength()), null);
		// Two templates start with "navigator.notification.", and the loop below checks that every
		// proposal does.
		assertEquals(2, proposals.size());
		for (Object proposal : proposals) {
			assertTrue(((ICompletionProposal) proposal).getDisplayString().startsWith("navigator.notification.")); //$NON-NLS-1$
		}
	}

	@Test
	public void noTemplatesOutsideTheEnabledFoldersOrForAnUnknownPrefix() throws Exception {
		// www/js lies outside apps/<app>/common, so even a prefix that matches elsewhere gives no
		// proposals.
		IFile file = create("www/js/main.js", "navigator.cam"); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(0, computeJavaScript(open(file), file).size());
		page().closeAllEditors(false);
		// A different path from the first file, so create() does not hit a file that already
		// exists; here the folder is enabled but the prefix matches no template.
		file = create("apps/app1/common/js/main.js", "navigator.unknown"); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(0, computeJavaScript(open(file), file).size());
	}

	/**
	 * A new computer instance is made for each call, and the JavaScript unit is a lambda for
	 * IJavaScriptUnit's single method, so getCorrespondingResource returns the test file.
	 */
	private static List<?> computeJavaScript(ITextViewer viewer, IFile file) throws CoreException {
		IJavaCompletionProposalComputer computer = (IJavaCompletionProposalComputer) Platform.getExtensionRegistry()
				.getConfigurationElementsFor(JS_COMPUTERS)[0].createExecutableExtension("class"); //$NON-NLS-1$
		return computer.computeCompletionProposals(new JavaContentAssistInvocationContext(viewer, viewer.getDocument().getLength(), () -> file), null);
	}

	/**
	 * For "apps/app1/common/js/main.js" the loop creates apps, apps/app1, apps/app1/common and
	 * apps/app1/common/js in that order, parent first, because a folder can only be created inside
	 * an existing one. file.create throws if the file already exists.
	 */
	private IFile create(String path, String text) throws CoreException {
		if (!project.exists()) {
			project.create(null);
			project.open(null);
		}
		// Drops the file name, leaving only the folders to create.
		IPath folders = new Path(path).removeLastSegments(1);
		for (int i = 1; i <= folders.segmentCount(); i++) {
			IFolder folder = project.getFolder(folders.uptoSegment(i));
			if (!folder.exists()) {
				folder.create(true, true, null);
			}
		}
		IFile file = project.getFile(path);
		// getBytes() uses the platform's default charset.
		file.create(new ByteArrayInputStream(text.getBytes()), true, null);
		return file;
	}

	/** Opens the file in the text editor, which becomes the active part, and returns its viewer. */
	private static ITextViewer open(IFile file) throws CoreException {
		// The editor id forces the plain text editor; its ITextOperationTarget adapter is cast to
		// the viewer.
		return (ITextViewer) IDE.openEditor(page(), file, "org.eclipse.ui.DefaultTextEditor").getAdapter(ITextOperationTarget.class); //$NON-NLS-1$
	}

	/**
	 * Assumes the tests run on the UI thread with an active workbench window.
	 */
	private static IWorkbenchPage page() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	}
}
