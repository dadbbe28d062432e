package com.garsadex.sdk.sso.Garsadex_o;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 流读取工具
 */
public class Garsadex_b {

    /**
     * Reads the whole stream as text; the stream stays open.
     */
    public static String Garsadex_a(InputStream inputStream, String charsetName) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        // read gives -1 only at end of stream; a short read keeps looping.
        while ((count = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        // Decodes once at the end, so a multi-byte character split across two 4096-byte reads
        // stays whole.
        return out.toString(charsetName);
    }

    /**
     * Closes the stream, ignoring a failure to close.
     */
    public static void Garsadex_a(InputStream inputStream) {
        try {
            inputStream.close();
        } catch (IOException e) {
            // 关闭失败无需处理
        }
    }
}
