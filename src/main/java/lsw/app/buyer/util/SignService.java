/*
 * Builds a request signature. The map's keys are sorted and joined as key=value& pairs, then key=
 * and the sign token are appended, and the whole text is hashed with MD5 into a lowercase hex
 * string. Subclasses call iteratorSignParameter, and the inner MD5 class does the hashing and hex
 * encoding.
 */
package lsw.app.buyer.util;

import android.support.annotation.NonNull;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SignService {
    protected String iteratorSignParameter(@NonNull HashMap<String, Object> reqMap, @NonNull String signToken) {
        Iterator<Map.Entry<String, Object>> iterator = reqMap.entrySet().iterator();
        ArrayList<String> mKeys = new ArrayList<>();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            mKeys.add(entry.getKey());
        }
        String[] keyArray = mKeys.toArray(new String[0]);
        return sortWithdrawSnMD5(keyArray, reqMap, signToken);
    }

    /**
     * Example: {b=2, a=1} with token T becomes the text a=1&b=2&key=T before hashing. Keys sort in
     * String natural order, which is case-sensitive, and a null value is printed as null.
     */
    private String sortWithdrawSnMD5(String[] keys, Map<String, Object> values, String signToken) {
        Arrays.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            Object value = values.get(keys[i]);
            sb.append(keys[i]).append("=").append(value).append("&");
        }
        sb.append("key=").append(signToken);
        MD5 md5 = new MD5(sb.toString());
        return md5.get32();
    }

    class MD5 {
        private String md5_32;
        private String md5_16;

        public MD5(String str) {
            // MD2, MD5, SHA-1, SHA-256, SHA-384, SHA-512
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                // getBytes() uses the platform default charset, so non-ASCII values are hashed in
                // that encoding.
                md.update(str.getBytes());
                byte b[] = md.digest();

                int i;

                StringBuffer buf = new StringBuffer("");
                for (byte aB : b) {
                    // Java bytes are signed, so adding 256 maps -128..-1 to 128..255. Values below
                    // 16 get a leading zero, so each byte always gives two hex digits and the
                    // result is 32 characters long.
                    i = aB;
                    if (i < 0)
                        i += 256;
                    if (i < 16)
                        buf.append("0");
                    buf.append(Integer.toHexString(i));
                }

                md5_32 = buf.toString();  // 32位加密
                // The 16-character form is the middle of the hex string, characters 8 through 23.
                md5_16 = buf.toString().substring(8, 24);   // 16位加密

            } catch (NoSuchAlgorithmException e) {
                // If MD5 is unavailable, both fields stay null and get32 returns null.
                System.out.println(e);
            }
        }

        public String get16() {
            return md5_16;
        }

        public String get32() {
            return md5_32;
        }
    }
}
