// Stand-in for the maker's base library (not published): reads the channel that a packer wrote
// into the installed apk's signing block (id 0x71777777, JSON {"channel": ...}); null when there is none.
package com.yc.basis.utils.channel;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;

public class WalleChannelReader {
    public static String getChannel(Context context) {
        try (RandomAccessFile f = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            // End of central directory (apk without comment): offset of the central directory
            f.seek(f.length() - 22 + 16);
            long cd = Integer.toUnsignedLong(Integer.reverseBytes(f.readInt()));
            // The signing block ends with its size and "APK Sig Block 42" right before the central directory
            f.seek(cd - 24);
            long size = Long.reverseBytes(f.readLong());
            byte[] magic = new byte[16];
            f.readFully(magic);
            if (!"APK Sig Block 42".equals(new String(magic, "US-ASCII"))) return null;
            for (long p = cd - size; p < cd - 24; ) {
                f.seek(p);
                long len = Long.reverseBytes(f.readLong());
                if (Integer.reverseBytes(f.readInt()) == 0x71777777) {
                    byte[] value = new byte[(int) len - 4];
                    f.readFully(value);
                    return new JSONObject(new String(value, "UTF-8")).optString("channel", null);
                }
                p += 8 + len;
            }
        } catch (Exception e) {
            // 没有渠道信息
        }
        return null;
    }
}
