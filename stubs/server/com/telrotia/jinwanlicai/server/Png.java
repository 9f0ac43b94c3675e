package com.telrotia.jinwanlicai.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Placeholder pictures for the server stand-in: a solid PNG whose colour comes from the picture's
 * name, with a darker frame, so different pictures are told apart on a screenshot.
 */
final class Png {

    private Png() {
    }

    static byte[] placeholder(String name, int width, int height) {
        int w = Math.max(1, Math.min(width, 2000));
        int h = Math.max(1, Math.min(height, 2000));
        int hash = name.hashCode();
        int r = 80 + ((hash >>> 16) & 0x7f), g = 80 + ((hash >>> 8) & 0x7f), b = 80 + (hash & 0x7f);
        int frame = Math.max(1, Math.min(w, h) / 16);
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            byte[] row = new byte[1 + w * 3];
            for (int y = 0; y < h; y++) {
                row[0] = 0;
                for (int x = 0; x < w; x++) {
                    boolean edge = x < frame || y < frame || x >= w - frame || y >= h - frame;
                    row[1 + x * 3] = (byte) (edge ? r / 2 : r);
                    row[2 + x * 3] = (byte) (edge ? g / 2 : g);
                    row[3 + x * 3] = (byte) (edge ? b / 2 : b);
                }
                z.write(row);
            }
            z.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
