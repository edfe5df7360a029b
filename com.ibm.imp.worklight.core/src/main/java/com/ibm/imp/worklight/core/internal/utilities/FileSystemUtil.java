package com.ibm.imp.worklight.core.internal.utilities;

import com.ibm.imp.worklight.core.internal.archive.ArchiveEntry;
import com.ibm.imp.worklight.core.internal.archive.ArchiveFile;
import com.ibm.imp.worklight.core.internal.nls.Messages;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Static helpers that copy files and folders from the local file system or an archive into the
 * Eclipse workspace.
 */
public final class FileSystemUtil {
	
	private FileSystemUtil () {
	}
	
	
	/**
	 * Copy the files from the given location on the file system to a new folder under the
	 * given container in the workspace.
	 * @param location - File from where to copy.
	 * @param targetContainer - Container to copy into. Can not be null.
	 * @param monitor - Progress monitor.
	 * @throws CoreException
	 */
	public static void copyFiles (File location, IContainer targetContainer, IProgressMonitor monitor) throws CoreException {
		// A location that does not exist is skipped silently, not reported.
		if (!location.exists()) { return; }
			
		// Cancellation is checked once per file or folder visited, so a large tree stops between
		// entries rather than midway through one.
		if (monitor.isCanceled()) {
			throw new OperationCanceledException();
		}

		if (location.isFile()) {
			createFile(targetContainer, location, monitor);
		}  else {
			// Otherwise create a folder in the workspace.
			IContainer folder = createFolder(targetContainer, location.getName());
			// Each child goes into the folder just created, so the source tree is copied with the
			// source folder's own name as its top level.
			for (File child : location.listFiles()) {
				copyFiles(child, folder, monitor);
			}
		}
	}
	
	/**
	 * Copy the given set of files from the file system to the targetPath
	 * workspace location.
	 * @param files - List of File to copy.
	 * @param rootPath - Root path used to compute the relative path of each file.
	 * @param targetPath - Workspace folder to copy into. This folder will be generated
	 * if it does not exist.
	 * @param monitor - Progress monitor.
	 * @throws CoreException
	 */
	public static void copyFiles (List<File> files, IPath rootPath, IPath targetPath, IProgressMonitor monitor) throws CoreException {
		// The target container is created first, even when the list is empty.
		IContainer targetContainer = createWorkspaceContainer(targetPath, monitor);
		for (File file : files) {
			// Directories in the list are skipped. Their folders appear only because files inside
			// them need them, so an empty directory is not copied.
			if (!file.isDirectory()) {				
				copyFile(file, rootPath, targetContainer, monitor);
			}
		}		
	}	
	
	/**
	 * Copy a single file into the target container
	 * @param file - File to copy.
	 * @param rootPath - Workspace location that represents the root path for this copy. Used to compute
	 * the relative path of the file.
	 * @param targetContainer - Container to copy into.
	 * @param monitor - Progress monitor.
	 * @throws CoreException
	 */
	private static void copyFile (File file, IPath rootPath, IContainer targetContainer, IProgressMonitor monitor) throws CoreException {
		if (!file.exists()) { return; }
			
		if (monitor.isCanceled()) {
			throw new OperationCanceledException();
		}

		if (file.isFile()) {
			// Compute the relative path to the target.
			IPath relative = new Path(file.getPath()).removeLastSegments(1).removeFirstSegments(rootPath.segmentCount());
			// getFolder only returns a handle; the folder chain is created from its full path just
			// below.
			IContainer folder = targetContainer.getFolder(relative);
			if (!folder.exists()) {
				folder = createWorkspaceContainer(folder.getFullPath(), monitor);
			}
			createFile(folder, file, monitor);
		}
	}
	
	
	/**
	 * Import the given entries from the archive into the workspace
	 * resource folder.
	 * @param archive - Archive file to import from
	 * @param files - entries in the archive to import.
	 * @param resourceFolder - The target workspace resource folder
	 * @param monitor - Progress monitor
	 * @throws CoreException If an entry cannot be imported
	 */
	public static void importArchiveEntries (ArchiveFile archive, List<ArchiveEntry> files, IPath resourceFolder, IProgressMonitor monitor) throws CoreException {
		// Directory entries are skipped; the folders they name are created from the paths of the
		// files they contain.
		for (ArchiveEntry file : files) {
			if (!file.isDirectory()) {
				// targetcontainer tracks the workspace path while parentContainer tracks the
				// container handle. Example: entry jqm/images/a.png gives targetpath images/a.png;
				// a one-segment entry is kept as is.
				IPath targetcontainer = resourceFolder;
				// Drop the top-level folder of the entry path, if it has one.
				IPath targetpath = file.getPath().segmentCount() > 1 ? file.getPath().removeFirstSegments(1) : file.getPath();
				
				// Create any intermediate folders.
				IContainer parentContainer;
				try {					
					parentContainer = createWorkspaceContainer(resourceFolder, monitor);
					// Every segment but the last is a folder. segment(0) is always the next one
					// because targetpath is trimmed at the end of each pass.
					int folderCount = targetpath.segmentCount() - 1;
					for (int idx=0; idx < folderCount; idx++) {
						String folderName = targetpath.segment(0);
						// An empty segment creates no folder but is still trimmed.
						if (!folderName.isEmpty()) {
							IFolder sourcefolder = parentContainer.getFolder(new Path(folderName));
							if (!sourcefolder.exists()) {
								sourcefolder.create(true, true, monitor);
							}
							parentContainer = sourcefolder;
							targetcontainer = targetcontainer.append(folderName);
						}
						targetpath = targetpath.removeFirstSegments(1);
					}
					// Now add the file itself
					String fullfilename = targetpath.lastSegment();					
					// The path built in the loop already exists here, so this only resolves it to
					// a container.
					parentContainer = createWorkspaceContainer(targetcontainer, monitor);
					InputStream instream = archive.getInputStream(file);
					IFile wsfile = parentContainer.getFile(new Path(fullfilename));
					if (!wsfile.exists()) {
						// An existing file is overwritten with KEEP_HISTORY so its previous
						// contents stay in local history.
						wsfile.create(instream, true, monitor);
					} else {
						// There is already a file there; replace its contents.
						wsfile.setContents(instream, IResource.KEEP_HISTORY, monitor);
					}
					if (instream != null) { 
						instream.close();
					}
				} catch (Exception ee) {
					// Any failure, including I/O, ends the whole import at that entry. Entries
					// imported before it stay in the workspace.
					throw new CoreException(new Status(IStatus.ERROR, "com.ibm.imp.worklight.core", ee.getLocalizedMessage(), ee)); //$NON-NLS-1$
				}
			}				
		}
		
	}	
		
	/**
	 * Create the elements of the given container path in the workspace.
	 * <code><b>Note:</b></code> It is <b>not</b> an error if any of the path elements already
	 * exists.
	 * @param path - Container path to create. Can not be null.
	 * @param monitor - Progress monitor.
	 * @return IContainer - The container that was created in the workspace. 
	 * @throws CoreException If any of the folders of the path cannot be created
	 */
	public static IContainer createWorkspaceContainer (IPath path, IProgressMonitor monitor) throws CoreException {
		// See if this path already exists.
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// An existing path is returned at once and nothing is created.
		IContainer memberContainer = (IContainer) root.findMember(path);
		if (memberContainer != null) {
			return memberContainer;
		}
		IContainer currentToken = root;
		// Walk the container path from the workspace down to the actual target.
		int count = path.segmentCount();
		
		String segment;
		IResource member;
		IFolder folder;
		
		// Walks from the workspace root one segment at a time, reusing existing members and
		// creating missing ones as folders, one progress unit each.
		for (int i=0; i < count; i++) {
			segment = path.segment(i);
			member = currentToken.findMember(segment);
			if (member == null) {
				IPath relativePath = new Path(segment);
				folder = currentToken.getFolder(relativePath);
				folder.create(false, true, new SubProgressMonitor(monitor,1));
				currentToken = folder;
			} else {
				currentToken = (IContainer) member;
			}
		}
		
		return currentToken;  // When the current token becomes the resultant container
	}

	
	/**
	 * Import the directory and all of it contents into the workspace
	 * @param directory The directory name to import (including full path)
	 * @param resourceFolder The workspace folder that this will go into
	 * @param monitor The progress monitor
	 * @throws CoreException
	 */
	public static void importDirectory (String directory, IPath resourceFolder, IProgressMonitor monitor) throws CoreException {
		File rootDirectory = new File(directory);
		if (rootDirectory.exists()) {
			// 100 ticks: 1 for creating the target container and 99 for copying the tree.
			SubMonitor progress = SubMonitor.convert(monitor, Messages.Importing_resources, 100);
			IContainer targetContainer = createWorkspaceContainer(resourceFolder, progress.newChild(1));
			copyFiles(rootDirectory, targetContainer, progress.newChild(99));
		}
	}	


	/**
	 * Creates or overwrites a workspace file with the contents of the given file.
	 * @param folder
	 * @param file
	 * @param monitor 
	 */
	private static void createFile(IContainer folder, File file, IProgressMonitor monitor) throws CoreException {		
		IFile fileDesc;
		InputStream is = null;

		// Shows the absolute path of the file being copied.
		monitor.subTask(file.getAbsolutePath());
		
		fileDesc = folder.getFile(new Path(file.getName()));
		try{			
			is = new FileInputStream(file);
			// Existing files are replaced with history kept; new files are created without force.
			if(fileDesc.exists())
				fileDesc.setContents(is,IResource.KEEP_HISTORY,null);
			else
				fileDesc.create(is, false,null);
		}catch (FileNotFoundException e){
			// ignore
		} finally {
			// A file that cannot be opened is skipped, yet still counts one unit of work below.
			if (is !=null)
				try {
					is.close();
				} catch (IOException e) {
					// do nothing
				}
		}
		
		// One unit of progress per file copied.
		monitor.worked(1);
	}

	/**
	 * Create a folder container with the given name and under
	 * the given parent container in the workspace.
	 * <p><b>Note:</b> If the folder already exists, it simply
	 * returns the existing folder.  
	 * @param parent
	 * @param name
	 * @return IContainer
	 * @throws CoreException
	 */
	private static IContainer createFolder(IContainer parent, String name) throws CoreException {
		// An existing folder is reused, so copying into a folder again merges with its contents.
		IFolder folder = parent.getFolder(new Path(name));
		if (!folder.exists()) {
			folder.create(false, true, null);
		} 
		return folder;
	}

}
