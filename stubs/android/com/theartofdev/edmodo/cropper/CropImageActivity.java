// Stand-in for Android Image Cropper's crop screen: it shows no cropping UI. It copies the picture
// (the source Uri, read through the ContentResolver) whole into a new file in the app's cache dir,
// i.e. "cropped" to the whole picture, and returns RESULT_OK with that file's file:// Uri, or
// CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error when the picture cannot be read.
// Declared in the app's manifest.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        Intent result = new Intent();
        try {
            if (source == null) {
                throw new IOException("No picture to crop.");
            }
            File cropped = File.createTempFile("cropped", "." + extensionOf(source), getCacheDir());
            copy(source, cropped);
            result.putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(cropped));
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra(CropImage.EXTRA_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }

    /** The file name extension for the picture's type, "jpg" when the type is not known. */
    private String extensionOf(Uri source) {
        String type = getContentResolver().getType(source);
        String extension = type == null ? null
                : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        return extension == null ? "jpg" : extension;
    }

    private void copy(Uri source, File target) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new IOException("Cannot read " + source);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | RuntimeException e) {
            target.delete();
            throw e;
        }
    }
}
