// Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served by any registry). Picking is handed to the
// device's own gallery (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE) through startActivityForResult;
// obtainMultipleResult then reads the returned images and does the library's own work on them: it keeps at most
// maxSelectNum, leaves out GIFs unless isGif(true), crops each to the aspect ratio (centre crop, when enableCrop)
// and compresses it (when compress). The options of the last forResult call apply, as with the library's single
// selection config.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** Compressed images are scaled down to this longest side. */
    private static final int COMPRESS_MAX_SIDE = 1280;
    private static final int COMPRESS_QUALITY = 60;

    private static volatile PictureSelectionModel sLastSelection;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(mActivity, mimeType, true);
    }

    static void setLastSelection(PictureSelectionModel selection) {
        sLastSelection = selection;
    }

    /**
     * The images of a picker result, cropped and compressed as the last forResult call asked. An
     * empty list when the result holds no image.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        PictureSelectionModel selection = sLastSelection;
        if (data == null || selection == null) {
            return result;
        }
        Context context = selection.getContext();
        List<String> paths = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                addPath(context, clipData.getItemAt(i).getUri(), paths);
            }
        }
        if (paths.isEmpty() && data.getData() != null) {
            addPath(context, data.getData(), paths);
        }
        if (paths.isEmpty() && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            // A camera started without an output file hands back its picture in the "data" extra.
            File photo = new File(getPickedDir(context), "camera_" + System.currentTimeMillis() + ".jpg");
            if (writeJpeg((Bitmap) data.getExtras().get("data"), photo, 100)) {
                paths.add(photo.getAbsolutePath());
            }
        }

        int max = selection.getSelectionMode() == com.luck.picture.lib.config.PictureConfig.SINGLE ? 1 : selection.getMaxSelectNum();
        for (String path : paths) {
            if (result.size() >= max) {
                break;
            }
            if (!selection.isGif() && path.toLowerCase().endsWith(".gif")) {
                continue;
            }
            LocalMedia media = new LocalMedia(path);
            String source = path;
            if (selection.isEnableCrop()) {
                String cutPath = crop(context, path, selection.getAspectRatioX(), selection.getAspectRatioY(), selection.getCropCompressQuality());
                if (cutPath != null) {
                    media.setCutPath(cutPath);
                    source = cutPath;
                }
            }
            if (selection.isCompress()) {
                media.setCompressPath(compress(context, source, selection.getMinimumCompressSize()));
            }
            result.add(media);
        }
        return result;
    }

    private static File getPickedDir(Context context) {
        File dir = new File(context.getCacheDir(), "picture_picked");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * A file URI is used as it is; a content URI by its file when the provider names one, otherwise
     * by a copy of its bytes.
     */
    private static void addPath(Context context, Uri uri, List<String> paths) {
        if (uri == null) {
            return;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            if (uri.getPath() != null && new File(uri.getPath()).isFile()) {
                paths.add(uri.getPath());
            }
            return;
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    paths.add(path);
                    return;
                }
            }
        } catch (RuntimeException ignored) {
            // The provider has no file column; the bytes are copied below.
        }
        String type = resolver.getType(uri);
        String extension = "image/gif".equals(type) ? ".gif" : "image/png".equals(type) ? ".png" : ".jpg";
        File copy = new File(getPickedDir(context), "picked_" + System.nanoTime() + extension);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            paths.add(copy.getAbsolutePath());
        } catch (IOException e) {
            copy.delete();
        }
    }

    /**
     * Cuts the largest centred part with the ratio x:y (the whole image when no ratio is set).
     */
    private static String crop(Context context, String path, int ratioX, int ratioY, int quality) {
        Bitmap source = decode(path, 4096);
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (ratioX > 0 && ratioY > 0) {
            if ((long) width * ratioY > (long) height * ratioX) {
                cropWidth = Math.max(1, (int) ((long) height * ratioX / ratioY));
            } else {
                cropHeight = Math.max(1, (int) ((long) width * ratioY / ratioX));
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        File out = new File(PictureFileUtils.getDiskCacheDir(context), "crop_" + System.nanoTime() + ".jpg");
        boolean written = writeJpeg(cropped, out, quality);
        if (cropped != source) {
            cropped.recycle();
        }
        source.recycle();
        return written ? out.getAbsolutePath() : null;
    }

    /**
     * An image of at most minimumSizeKb stays as it is; a larger one is scaled to at most
     * COMPRESS_MAX_SIDE and written again as a JPEG.
     */
    private static String compress(Context context, String path, int minimumSizeKb) {
        File file = new File(path);
        if (file.length() <= minimumSizeKb * 1024L) {
            return path;
        }
        Bitmap source = decode(path, COMPRESS_MAX_SIDE * 2);
        if (source == null) {
            return path;
        }
        Bitmap scaled = source;
        int longest = Math.max(source.getWidth(), source.getHeight());
        if (longest > COMPRESS_MAX_SIDE) {
            float scale = COMPRESS_MAX_SIDE / (float) longest;
            scaled = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                    Math.max(1, Math.round(source.getHeight() * scale)), true);
        }
        File out = new File(PictureFileUtils.getDiskCacheDir(context), "compress_" + System.nanoTime() + ".jpg");
        boolean written = writeJpeg(scaled, out, COMPRESS_QUALITY);
        if (scaled != source) {
            scaled.recycle();
        }
        source.recycle();
        return written ? out.getAbsolutePath() : path;
    }

    private static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= maxSide) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    private static boolean writeJpeg(Bitmap bitmap, File out, int quality) {
        try (OutputStream stream = new FileOutputStream(out)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        } catch (IOException e) {
            out.delete();
            return false;
        }
    }
}
