/*
 * Renders QR codes into Android bitmaps using zxing. createQRCode encodes with no margin and
 * leaves the unset pixels transparent. createQRImage keeps zxing's default margin, paints every
 * pixel black or white, and can overlay a centred logo through addLogo, which scales the logo to a
 * fifth of the code's width. Both methods use the highest error-correction level, which gives the
 * code the redundancy that lets a logo cover some modules while it remains decodable.
 */
package com.cysarix.onlineschool.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 *
 * 二维码工具类
 */


public class BitmapUtil {
    /**
     * 生成二维码
     *
     * @param content 二维码内容
     * @param size    生成的二维码大小
     */
    public static Bitmap createQRCode(String content, int size) throws WriterException {
        // UTF-8 lets non-ASCII content encode. A margin of 0 removes the quiet zone, so the code
        // fills the whole bitmap.
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 0);
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

        //创建BitMatrix
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);

        // The size is read from the matrix rather than taken from the requested size, because
        // zxing returns a larger matrix when the requested size is too small for the code.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        //二维矩阵转为一维像素数组,也就是一直横着排了
        int[] pixels = new int[width * height];
        // Pixels are stored row-major at index y*width+x; for example, with width 200, the pixel
        // (3,2) lands at index 403. Unset modules stay 0, which is fully transparent, so the
        // background is see-through.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                }
            }
        }
        //生成二维码图片的格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A stride equal to width matches the row-major layout built above.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /*
     * @方法说明：生成二维码图片
     * @param url 生成二维码的url
     * @param sizi 二维码图片大小
     * @param logo 图片中间logo图标
     */
    public static Bitmap createQRImage(String url, final int sizi, Bitmap logo) {
        try {
            // No MARGIN hint is given here, so zxing adds its default quiet zone around the code.
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, sizi, sizi,  hints);
            // Every pixel is written explicitly, black for a set module and white otherwise, so
            // this image is opaque.
            int[] pixels = new int[sizi * sizi];
            for (int y = 0; y < sizi; y++) {
                for (int x = 0; x < sizi; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * sizi + x] = 0xff000000;
                    } else {
                        pixels[y * sizi + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(sizi, sizi, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, sizi, 0, 0, sizi, sizi);

            // The logo is optional; a null logo returns the plain code.
            if (logo != null) {
                bitmap = addLogo(bitmap, logo);
            }
            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /*
     * 在二维码中间添加Logo图案
     */
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBitmap) {
        // A null QR bitmap gives null, and a null logo returns the QR bitmap unchanged.
        if (qrBitmap == null) {
            return null;
        }
        if (logoBitmap == null) {
            return qrBitmap;
        }
        int srcWidth = qrBitmap.getWidth();
        int srcHeight = qrBitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();
        // A zero-sized QR bitmap gives null, and a zero-sized logo leaves the QR bitmap as it is.
        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return qrBitmap;
        }
        //logo大小为二维码整体大小的1/5
        float scaleFactor = srcWidth * 1.0f / 5 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Scaling about the centre and then drawing the logo centred at its unscaled size
            // keeps the scaled logo centred in the bitmap.
            canvas.scale(scaleFactor, scaleFactor, srcWidth / 2, srcHeight / 2);
            canvas.drawBitmap(logoBitmap, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }

}
