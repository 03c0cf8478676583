package com.talveza.artifact.stub;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Images the stand-in serves: plain placeholders for banners and goods, and the picture-code image.
 */
class Images {

    /** A small solid picture; the colour follows the path so different pictures look different. */
    static byte[] placeholder(String path) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
        g.fillRect(0, 0, 16, 16);
        g.dispose();
        return png(img);
    }

    /** Segments of each digit (a b c d e f g, seven-segment order). */
    private static final int[] DIGITS = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};

    /** The picture code drawn as seven-segment digits (no fonts needed). */
    static byte[] captcha(String code) throws IOException {
        BufferedImage img = new BufferedImage(24 * code.length() + 8, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(new Color(0x33, 0x33, 0x99));
        for (int i = 0; i < code.length(); i++) {
            int s = DIGITS[code.charAt(i) - '0'];
            int x = 6 + i * 24, y = 4, w = 14, h = 14, t = 3;
            if ((s & 0x01) != 0) g.fillRect(x, y, w, t);
            if ((s & 0x02) != 0) g.fillRect(x + w - t, y, t, h);
            if ((s & 0x04) != 0) g.fillRect(x + w - t, y + h, t, h);
            if ((s & 0x08) != 0) g.fillRect(x, y + 2 * h - t, w, t);
            if ((s & 0x10) != 0) g.fillRect(x, y + h, t, h);
            if ((s & 0x20) != 0) g.fillRect(x, y, t, h);
            if ((s & 0x40) != 0) g.fillRect(x, y + h - 1, w, t);
        }
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
