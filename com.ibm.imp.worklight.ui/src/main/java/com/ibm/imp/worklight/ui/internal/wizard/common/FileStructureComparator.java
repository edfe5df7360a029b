/*
 * Sorts tree elements so that folders come before files, both for files on disk and for archive
 * entries. Two elements of the same kind fall back to ViewerComparator's default, which compares
 * their label text.
 */
package com.ibm.imp.worklight.ui.internal.wizard.common;

import com.ibm.imp.worklight.core.internal.archive.ArchiveEntry;

import java.io.File;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;

public class FileStructureComparator extends ViewerComparator {

	@Override
	public int compare(Viewer viewer, Object e1, Object e2) {
		if (e1 instanceof File) {
			File f1 = (File) e1;
			// Both elements are expected to be of the same kind; the cast assumes e2 is a File
			// whenever e1 is.
			File f2 = (File) e2;
			if (f1.isDirectory()) {
				// A directory goes first only against an entry that isFile; a path that is
				// neither, such as a missing one, is compared by label.
				if (f2.isFile()) {
					return -1;
				}
				return super.compare(viewer, e1, e2);
			}
			if (f2.isDirectory()) {
				return 1;
			}
			return super.compare(viewer, e1, e2);
		}
		else if (e1 instanceof ArchiveEntry) {
			ArchiveEntry ae1 = (ArchiveEntry) e1;
			ArchiveEntry ae2 = (ArchiveEntry) e2;
			if (ae1.isDirectory()) {
				if (!ae2.isDirectory()) {
					return -1;
				}
				return super.compare(viewer, e1, e2);
			}
			if (ae2.isDirectory()) {
				return 1;
			}
			return super.compare(viewer, e1, e2);
		}
		
		return super.compare(viewer, e1, e2);
	}

}
