/*
 * Turns text into a QR bitmap. ZXing's QRCodeWriter encodes the content into a BitMatrix, using
 * any charset, error-correction and margin hints given. Each set module is then painted with
 * colorBlack, or with the matching pixel of a scaled fill bitmap, and every other pixel gets
 * colorWhite. addLogo can then stamp a centred logo on top. An encoding failure gives null instead
 * of a bitmap, so callers must check the result.
 */
package com.garmera.mofashuzi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/** Draws a QR code bitmap for the share poster with ZXing. */
public class QRCodeUtil {

    public static Bitmap createQRCodeBitmap(String content, int width, int height, String characterSet,
                                            String errorCorrectionLevel, String margin, int colorBlack,
                                            int colorWhite, Bitmap logoBitmap, float logoPercent,
                                            Bitmap blackBitmap) {
        // Empty content or a non-positive size returns null before ZXing is called at all.
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // A hint is added only when its string is non-empty, so ZXing's own default holds for
            // any hint left out.
            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
            }
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);

            // The fill bitmap is stretched to exactly width x height, so getPixel(x, y) below
            // never reads outside it.
            if (blackBitmap != null) {
                blackBitmap = Bitmap.createScaledBitmap(blackBitmap, width, height, false);
            }
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row by row: with width 300, module (5, 2) lands at
                        // index 2*300+5 = 605.
                        pixels[y * width + x] = blackBitmap == null ? colorBlack : blackBitmap.getPixel(x, y);
                    } else {
                        pixels[y * width + x] = colorWhite;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            if (logoBitmap != null) {
                return addLogo(bitmap, logoBitmap, logoPercent);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Bitmap addLogo(Bitmap srcBitmap, Bitmap logoBitmap, float logoPercent) {
        // A percent outside 0..1 falls back to 0.2, a fifth of the code's size.
        if (logoPercent < 0 || logoPercent > 1) {
            logoPercent = 0.2f;
        }
        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();
        // A logo with no size cannot be scaled, so the plain code is returned unchanged.
        if (logoWidth <= 0 || logoHeight <= 0) {
            return srcBitmap;
        }
        // These factors shrink the logo, drawn at its own size, to logoPercent of the code. For a
        // 400 px code, 0.2 and a 100 px logo: 400*0.2/100 = 0.8, so the logo shows 80 px wide.
        float scaleWidth = srcWidth * logoPercent / logoWidth;
        float scaleHeight = srcHeight * logoPercent / logoHeight;

        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(srcBitmap, 0, 0, null);
        // Scaling about the centre, with the logo drawn centred at its own size on the next line,
        // keeps it centred after it shrinks.
        canvas.scale(scaleWidth, scaleHeight, srcWidth / 2f, srcHeight / 2f);
        canvas.drawBitmap(logoBitmap, srcWidth / 2f - logoWidth / 2f, srcHeight / 2f - logoHeight / 2f, null);
        return bitmap;
    }
}
