// Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework.util.ConvertUtils).
package cn.qqtheme.framework.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ConvertUtils {

    /** Reads the stream as UTF-8 text, line by line; a read error ends the text there. */
    public static String toString(InputStream is) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) sb.append(line).append("\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
