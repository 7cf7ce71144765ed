package com.cyraren.yyjk.doctor.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads bundled files.
 */
public class FileUtil {

    /**
     * Returns the raw resource as UTF-8 text, or null if it cannot be read.
     */
    public static String getRawFile(Context context, int rawRes) {
        try (InputStream inputStream = context.getResources().openRawResource(rawRes)) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            return new String(outputStream.toByteArray(), "UTF-8");
        } catch (IOException e) {
            YYLog.e(e.getMessage());
            return null;
        }
    }
}
