/*
 * Walks a user-chosen document tree breadth-first and turns the files it may share into picker
 * items, all inside the body method o. The entry point e builds a fresh instance through l,
 * carrying the bridge, the tree Uri and the FolderLimits, then runs o. Each accepted file gets a
 * random UUID handle, stored in the bridge's pickedUris map under that map's lock;
 * ReadFileBytesContinuation reads the same map. The counts, byte total and items come back as one
 * FolderEnumeration.
 */
package app.filepicker;

import Q4.u_2;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import com.valvanor.desk.MainActivity;
import com.valvanor.desk.bridge.BridgeFilePickerItem;

import java.util.ArrayList;
import java.util.UUID;

import platform.l_2;

import s4.k_2;

public final class EnumerateFolderContinuation extends x4.i_2 implements E4.e_2 {
    public Object scope;
    public final FilePickerBridge bridge;
    public final Uri uri;
    public final FolderLimits limits;

    public EnumerateFolderContinuation(FilePickerBridge filePickerBridge, Uri uri, FolderLimits folderLimits, v4.c_2 continuation) {
        super(2, continuation);
        this.bridge = filePickerBridge;
        this.uri = uri;
        this.limits = folderLimits;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        return ((EnumerateFolderContinuation) l((u_2) obj, (v4.c_2) obj2)).o(r4.x_2.a);
    }

    @Override
    public final v4.c_2 l(Object obj, v4.c_2 continuation) {
        EnumerateFolderContinuation enumerateFolderContinuation = new EnumerateFolderContinuation(this.bridge, this.uri, this.limits, continuation);
        enumerateFolderContinuation.scope = obj;
        return enumerateFolderContinuation;
    }

    @Override
    public final Object o(Object obj) {
        u_2 coroutineScope = (u_2) this.scope;
        r4.a_2.e(obj);
        MainActivity mainActivity = this.bridge.activity;
        Uri uri = this.uri;
        String treeDocumentId = DocumentsContract.getTreeDocumentId(uri);
        // A Uri that already names a document inside the tree starts the walk at that document; a
        // bare tree Uri starts at the tree's root document.
        String documentId = DocumentsContract.isDocumentUri(mainActivity, uri) ? DocumentsContract.getDocumentId(uri) : treeDocumentId;
        Uri buildDocumentUriUsingTree = DocumentsContract.buildDocumentUriUsingTree(uri, documentId);
        G1.a_2 root = new G1.a_2(mainActivity, buildDocumentUriUsingTree);
        String displayName = l_2.X0(mainActivity, buildDocumentUriUsingTree, "_display_name");
        // With no display name, the name falls back to the Uri's last path segment and then to the
        // whole Uri text, so displayName in the result is never null.
        if (displayName == null) {
            FilePickerBridge filePickerBridge = this.bridge;
            Uri fallbackUri = this.uri;
            filePickerBridge.getClass();
            displayName = fallbackUri.getLastPathSegment();
            if (displayName == null) {
                displayName = fallbackUri.toString();
                F4.j_2.d("toString(...)", displayName);
            } else {
                // Drop the "storage:" style prefix of the document id
                int colonIndex = N4.l_2.v1(displayName, ':', 0, 6);
                // The cut needs a colon with at least one character after it: "primary:Docs"
                // becomes "Docs", while "primary:" stays whole.
                if (colonIndex >= 0 && colonIndex < displayName.length() - 1) {
                    displayName = displayName.substring(colonIndex + 1);
                    F4.j_2.d("substring(...)", displayName);
                }
            }
        }
        ArrayList items = new ArrayList<>();
        // Breadth-first walk over the folder tree, paired with each folder's depth
        k_2 queue = new k_2();
        // The root sits at depth 0, so with maxDepth 2 the folders at depths 0, 1 and 2 are
        // listed.
        queue.addLast(new r4.i_2(root, new Integer(0)));
        int candidateFiles = 0;
        int skippedFiles = 0;
        long totalBytes = 0L;
        while (!queue.isEmpty()) {
            r4.i_2 entry = (r4.i_2) queue.removeFirst();
            G1.a_2 folder = (G1.a_2) entry.c;
            int depth = ((Number) entry.d).intValue();
            // A folder deeper than maxDepth is never listed and adds just one to skippedFiles,
            // however many files it holds.
            if (depth > this.limits.maxDepth) {
                skippedFiles++;
                continue;
            }
            Object children;
            try {
                children = folder.a();
            } catch (Throwable e) {
                children = r4.a_2.b(e);
            }
            G1.a_2[] empty = new G1.a_2[0];
            // A listing that throws is wrapped, and an r4.k_2 result becomes an empty array, so
            // one unreadable folder leaves the rest of the walk running.
            if (children instanceof r4.k_2) {
                children = empty;
            }
            for (G1.a_2 child : (G1.a_2[]) children) {
                MainActivity childActivity = child.a;
                Uri childUri = child.b;
                // Children whose "mime_type" value is the directory type join the back of the
                // queue one level deeper; everything else counts as a file.
                if ("vnd.android.document/directory".equals(l_2.X0(childActivity, childUri, "mime_type"))) {
                    queue.addLast(new r4.i_2(child, new Integer(depth + 1)));
                } else {
                    // Once maxFiles files are accepted, each later file is counted as skipped
                    // without its size being queried.
                    if (candidateFiles < this.limits.maxFiles) {
                        // Size of the document, 0 when it can't be queried
                        Uri sizeUri = child.b;
                        ContentResolver contentResolver = child.a.getContentResolver();
                        Cursor cursor = null;
                        long size;
                        try {
                            // Any exception, including a null cursor failing on moveToFirst,
                            // leaves the size at 0, so such a file passes both size checks
                            // whenever the caps are zero or more.
                            cursor = contentResolver.query(sizeUri, new String[]{"_size"}, null, null, null);
                            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                                size = cursor.getLong(0);
                            } else {
                                size = 0L;
                            }
                        } catch (Exception e) {
                            Log.w("DocumentFile", "Failed query: " + e);
                            size = 0L;
                        } finally {
                            l_2.j0(cursor);
                        }
                        FolderLimits folderLimits = this.limits;
                        // Both caps are inclusive and an over-budget file does not end the walk:
                        // with maxTotalBytes 100 and 90 bytes taken, a 20-byte file (110) is
                        // skipped, but a later 5-byte file (95) is still accepted.
                        if (size <= folderLimits.maxFileBytes) {
                            long newTotalBytes = totalBytes + size;
                            if (newTotalBytes > folderLimits.maxTotalBytes) {
                                skippedFiles++;
                                // The continue bypasses the shared skippedFiles++ below, because
                                // this path has already counted the file.
                                continue;
                            }
                            candidateFiles++;
                            // The random UUID is the handle that goes out in the item; the content
                            // Uri stays in pickedUris.
                            String uuid = UUID.randomUUID().toString();
                            F4.j_2.d("toString(...)", uuid);
                            FilePickerBridge filePickerBridge2 = this.bridge;
                            synchronized (filePickerBridge2.pickedUris) {
                                filePickerBridge2.pickedUris.put(uuid, child.b);
                            }
                            String name = l_2.X0(child.a, child.b, "_display_name");
                            if (name == null) {
                                name = "(unnamed)";
                            }
                            String mimeType = l_2.X0(child.a, child.b, "mime_type");
                            // A directory type becomes null here and then, like a missing type,
                            // the generic "application/octet-stream".
                            if ("vnd.android.document/directory".equals(mimeType)) {
                                mimeType = null;
                            }
                            if (mimeType == null) {
                                mimeType = "application/octet-stream";
                            }
                            items.add(new BridgeFilePickerItem(uuid, name, mimeType, String.valueOf(size)));
                            totalBytes = newTotalBytes;
                            continue;
                        }
                    }
                    skippedFiles++;
                }
            }
        }
        // candidateFiles ends equal to items.size(), since both grow only on acceptance, while
        // skippedFiles mixes rejected files with over-deep folders.
        return new FolderEnumeration(displayName, candidateFiles, skippedFiles, totalBytes, items);
    }
}
