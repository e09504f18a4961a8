/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the 16-byte digest as 32 lowercase hex
 * characters.
 */
package lansabex.com.bigteaapp.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 加密工具类
 *
 */
public class Md5Utils {

    /**
     * MD5 32位加密算法, 不可逆
     *
     * @param content 需要加密的内容
     * @return 32位加密值
     */

    public static String md5(String content) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(content.getBytes("UTF-8"));
            byte[] result = md.digest();
            //把每个字节转换成两位16进制字符，用StringBuffer拼装
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < result.length; i++) {
                //利用&0xff去掉符号扩展，只保留低8位
                if (Integer.toHexString(0xFF & result[i]).length() == 1) {
                    sb.append("0").append(Integer.toHexString(0xFF & result[i]));
                } else {
                    sb.append(Integer.toHexString(0xFF & result[i]));
                }
            }

            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Either checked failure returns an empty string instead of throwing; null content
            // still throws NullPointerException at getBytes.
            return "";
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
