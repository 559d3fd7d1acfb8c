package com.pelranor.common;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * content:// Uri for a file under the paths that res/xml/file_paths.xml shares.
 */

public class FileProviderUtils {
    public static Uri getUriForFile(Context context, File file)
    {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
