/*
 * Copies images into the app's storage directory for a document view, with type choosing which
 * image. It handles either a logo or signature the user picked from a content URI, or one of
 * several default images bundled in the assets. saveBitmap writes a bitmap to a path and picks the
 * compression format from the file's extension. saveChosenImage decodes the picked image, saves it
 * under a fixed name, and records that name and a "chosen" state in the document data.
 * copyDefaultImage writes only when the file is not already present.
 */
package app.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.drarerio.invoice.DocViewActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ImageStore {
    public final DocViewActivity activity;
    /**
     * 0 selects the logo and 1 the signature; copyDefaultImage also maps 2 to 4 to its other
     * bundled images.
     */
    public final int type;

    public ImageStore(DocViewActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public static void saveBitmap(String fileName, Bitmap bitmap) throws IOException {
        String ext = "";
        // The extension is taken after the last dot of the whole path and upper-cased. So
        // "/x/logo.png" gives ".PNG" and PNG output, ".webp" gives WEBP, and anything else,
        // including a path with no dot, gives JPEG.
        int len = fileName.lastIndexOf('.');
        if (len != -1) {
            ext = fileName.substring(len).toUpperCase();
        }
        else
            ext = ".JPG";
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        if (ext.equals(".PNG")) {
            format = Bitmap.CompressFormat.PNG;
        }
        else if (ext.equals(".WEBP")) {
            format = Bitmap.CompressFormat.WEBP;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The whole image is compressed into memory first at quality 100, so the file is not
        // touched if compression throws.
        bitmap.compress(format, 100, stream);
        File file = new File(fileName);
        // Any old file is removed first so createNewFile can succeed; if it still returns false,
        // nothing is written and no error is reported.
        try {file.delete();} catch (Exception e) {}
        if ( file.createNewFile()){
            try (FileOutputStream fos = new FileOutputStream(file))
            {
                fos.write(stream.toByteArray());
            }
        }
    }

    public final void saveChosenImage(Uri uri) {
        // save the image chosen by the user
        String keySuffix = (this.type==1)? "chosenSignature" : "chosenLogo";
        if (uri != null) {
            String picturePath = AppContext.getPathFromUri(this.activity, uri);
            if (picturePath != null && !picturePath.isEmpty()) {
                // Only the last path segment is kept, and only its extension is used. For the
                // logo, "/storage/pics/photo.jpeg" becomes "photo.jpeg", giving the new name
                // "chosenLogo.jpeg" in the base directory. A name with no dot gives a file name
                // with no extension, which saveBitmap then writes as JPEG.
                int len = picturePath.lastIndexOf('/');
                if (len != -1 && len+1 < picturePath.length()) {
                    picturePath = picturePath.substring(len+1);
                }
                String ext = "";
                len = picturePath.lastIndexOf('.');
                if (len != -1) {
                    ext = picturePath.substring(len);
                }
                String fileName = keySuffix+ext;   // new fileName for the chosen logo/signature
                String newPath = AppContext.getBasePath()+"/"+fileName;     // full path of the copied image
                InputStream stream;
                try {
                    Context context = AppContext.appContext;
                    if (context == null)
                        return;
                    // The image bytes are read through the content resolver, not from picturePath,
                    // which serves here only to find the extension. Any failure to open ends the
                    // call silently.
                    stream = context.getContentResolver().openInputStream(uri);
                    if (stream == null)
                        return;
                } catch(Exception e) {
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeStream(stream); // from path to image to bitmap
                try {
                    stream.close();
                } catch (IOException e) {}
                if (bitmap != null) {
                    try {
                        saveBitmap(newPath, bitmap);
                        // set new image name
                        DocumentData doc = AppContext.dataStore();
                        // The document keys are set only after the file has been saved, so a
                        // failed save leaves the previous logo or signature settings in place.
                        doc.setValue((this.type==0)? "chosenLogo" : "chosenSignature", fileName);
                        doc.setValue((this.type==0)? "stateLogo" : "stateSignature", "chosen");
                    }catch(IOException e) {
                        AppContext.showMessage("Cannot save the image: " + e.getMessage());
                    }
                } else
                    AppContext.showMessage("Inappropriate image format");
            } else
                AppContext.showMessage("Wrong format of the file");
        }
        return;
    }

    public final void copyDefaultImage() {
        // copies the default image from the assets to the storage directory
        String fileName = (this.type==1)? "defaultSignature.png" : "defaultLogo.png"; // define the default images for signature and logo
        // Types 0 and 1 use the default logo and signature, 2, 3 and 4 replace the name, and any
        // other type falls back to the default logo.
        if (this.type == 2)
            fileName = "blue_black.png";
        else if (this.type == 3)
            fileName = "cherry.png";
        else if (this.type == 4)
            fileName = "green_grey.png";
        File f = new File(AppContext.getBasePath() + "/" + fileName);
        // An existing file is kept as it is, so a default image is copied at most once per storage
        // directory.
        boolean exists = f.exists();
        // exists is TRUE when the image is already in the storage directory
        if (!exists) {
            AssetManager assets = AppContext.appContext.getAssets();
            InputStream stream;
            // try to open the image from the assets
            try {
                stream = assets.open(fileName);
            } catch (IOException e) {
                stream = null;
            }
            if (stream!=null) {
                try (InputStream in = stream) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The asset is decoded and re-encoded as PNG rather than copied byte for byte,
                    // matching the .png names above.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    f = new File(AppContext.getBasePath() + "/" + fileName);
                    if (f.createNewFile()){
                        try (FileOutputStream fos = new FileOutputStream(f)) {
                            fos.write(baos.toByteArray());
                        }
                    }
                } catch (Exception | OutOfMemoryError e) {
                    // Any failure, including running out of memory while decoding, is only printed
                    // as a stack trace and is not reported to the caller.
                    e.printStackTrace();
                }
            }
        }
        return;
    }
}
