/*
 * Reads a text file from an app-private directory of the given Context and returns its whole
 * contents as one string, or null when the directory or file is absent or reading throws an
 * IOException. The directory name, file name, charset name and log messages all come from
 * iacebed_2.iacebed. Any other Throwable is rethrown after the reader is closed.
 */
package com.garmera.mofashuzi.adapter.test.util;

import android.content.Context;
import android.util.Log;

import iacebed.iacebed_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ConfigReader {
    private static final String TAG = "ConfigReader";

    public static String getConfig(Context context) {
        // Logged whenever closing the reader fails
        String closeErrorMessage = iacebed_2.iacebed("");
        File baseDir = context.getDir(iacebed_2.iacebed(""), Context.MODE_PRIVATE);
        if (!baseDir.exists()) {
            Log.e(TAG, iacebed_2.iacebed(""));
            return null;
        }
        File configFile = new File(baseDir, iacebed_2.iacebed(""));
        if (!configFile.exists()) {
            Log.e(TAG, iacebed_2.iacebed(""));
            return null;
        }
        BufferedReader bufferedReader = null;
        try {
            // A missing file or an unsupported charset name throws an IOException here, which ends
            // in the catch below and a null result.
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(configFile), iacebed_2.iacebed("")));
            StringBuilder builder = new StringBuilder();
            // readLine drops line terminators, so lines "a" and "b" are joined as "ab", and an
            // empty file yields "".
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                builder.append(line);
            }
            String config = builder.toString();
            try {
                bufferedReader.close();
            } catch (Exception closeError) {
                Log.e(TAG, closeErrorMessage);
            }
            return config;
        } catch (IOException e) {
            e.printStackTrace();
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception closeError) {
                Log.e(TAG, closeErrorMessage);
            }
            return null;
        } catch (Throwable throwable) {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception closeError) {
                Log.e(TAG, closeErrorMessage);
            }
            throw throwable;
        }
    }
}
