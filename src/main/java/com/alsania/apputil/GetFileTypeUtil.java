/*
 * Maps a path or URL to a MIME type by cutting off any query, taking the text after the last dot
 * of the last path segment, and looking it up in the platform's extension table. A missing or
 * unknown extension falls back to the wildcard type.
 */
package com.alsania.apputil;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * MIME type of a downloaded file, from its extension.
 */
public class GetFileTypeUtil {

    /** The type for the file's extension, or the any-type wildcard when it has none or it is unknown. */
    public static String getFileType(String filePath) {
        if (filePath == null) {
            return "*/*";
        }
        String name = filePath;
        // A query is dropped first, so a path ending in report.pdf?x=1 is looked up by pdf.
        int cut = name.indexOf('?');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        int dot = name.lastIndexOf('.');
        int slash = name.lastIndexOf('/');
        // A dot before the last slash, as in dir.v2/file, belongs to a folder name, and a trailing
        // dot leaves an empty extension; both give the wildcard.
        if (dot < 0 || dot < slash || dot == name.length() - 1) {
            return "*/*";
        }
        // Lower-casing makes a name ending in .PDF look up the same entry as .pdf.
        String extension = name.substring(dot + 1).toLowerCase(Locale.US);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "*/*";
    } // --- getFileType()
}
