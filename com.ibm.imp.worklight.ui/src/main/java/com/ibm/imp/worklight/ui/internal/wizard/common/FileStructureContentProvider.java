/*
 * Supplies a tree viewer with a local directory or an archive as input. getElements gives the
 * top-level entries, and getChildren and hasChildren let the viewer expand directories and archive
 * entries level by level. Other inputs show nothing.
 */
package com.ibm.imp.worklight.ui.internal.wizard.common;

import com.ibm.imp.worklight.core.internal.archive.ArchiveEntry;
import com.ibm.imp.worklight.core.internal.archive.ArchiveFile;

import java.io.File;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class FileStructureContentProvider implements ITreeContentProvider {

	@Override
	public void dispose() {
		//Nothing to do...
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		//Nothing to do...
	}

	@Override
	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof File) {
			File inputFile = (File) inputElement;
			if (inputFile.exists() && inputFile.isDirectory()) {
				// listFiles can return null on an I/O error, and the viewer then shows no roots.
				return inputFile.listFiles();
			}
		}
		else if (inputElement instanceof ArchiveFile) {
			ArchiveFile archive = (ArchiveFile) inputElement;
			// only zip and tar archives expose their entries
			if (archive.getType() != ArchiveFile.UNKNOWN_FILE) {
				return archive.getEntries();
			}
		}
		// Reached for a missing or non-directory file, an unsupported archive, or any other input
		// type.
		return null;
	}

	@Override
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof ArchiveEntry) {
			ArchiveEntry entry = (ArchiveEntry) parentElement;
			return entry.getChildren();
		} 
		else if (parentElement instanceof File) {
			// listFiles returns null for a plain file, which gives the viewer no children.
			return ((File) parentElement).listFiles();
		}
		return null;
	}

	@Override
	public Object getParent(Object element) {
		// With no parent, the viewer cannot walk up from an element, for example when it reveals
		// one.
		return null;
	}

	@Override
	public boolean hasChildren(Object element) {
		if (element instanceof ArchiveEntry) {
			ArchiveEntry entry = (ArchiveEntry) element;
			// Archive entries expand only when they have children.
			if (entry.getChildren().length > 0) {
				return true;
			}
			return false;
		}
		else if (element instanceof File) {
			// A directory counts as expandable even when it is empty.
			return ((File) element).isDirectory();
		}
		return false;
	}

}
