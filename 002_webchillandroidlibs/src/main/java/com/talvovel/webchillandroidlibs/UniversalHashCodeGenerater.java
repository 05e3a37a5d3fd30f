/*
 * Turns strings into Base64 text, an MD5 hex digest, or an HMAC-SHA256 signature in Base64. The
 * MD5 and HMAC results are kept in static fields, so every instance and thread overwrites the same
 * values. The MessageDigest field belongs to each instance and is fetched again on every get_md5
 * call.
 */
package com.talvovel.webchillandroidlibs;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class UniversalHashCodeGenerater {

    MessageDigest messageDigest;
    public static String md5_Result;
    public static String hmac256_result;

    public String get_base64(byte[] byte_name,String value,String Result_var){
        try {
            // UTF-8 is a charset every Java platform must support, so this catch is not reached in
            // practice.
            byte_name = value.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
         // Base64.DEFAULT wraps lines at 76 characters and ends the output with a newline.
         Result_var = Base64.encodeToString(byte_name, Base64.DEFAULT);

    return Result_var;
    }

    public String get_md5(String value){

        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        messageDigest.reset();
        // getBytes() with no argument uses the platform default charset, so non-ASCII input can
        // hash differently on platforms with different defaults.
        messageDigest.update(value.getBytes());
        byte[] digest = messageDigest.digest();
        // Signum 1 treats the digest as positive. toString(16) drops leading zeros, so a digest
        // starting with byte 0x0a gives 31 hex digits, and the loop pads it back to 32.
        BigInteger bigInt = new BigInteger(1, digest);
        md5_Result = bigInt.toString(16);

        while (md5_Result.length() < 32) {
            md5_Result = "0" + md5_Result;
        }

        return  md5_Result;
    }


    public String get_hmac256(String Value,String api_secret){
        try {
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");


            // The key bytes also come from the platform default charset.
            SecretKeySpec secret_key = new SecretKeySpec(api_secret.getBytes(), "HmacSHA256");
            sha256_HMAC.init(secret_key);

            String get_signature = Base64.encodeToString(sha256_HMAC.doFinal(Value.getBytes()),Base64.DEFAULT);
           // The 32-byte MAC encodes to 44 Base64 characters, so DEFAULT adds only a trailing
           // newline, which is removed here.
           hmac256_result = get_signature.replace("\n", "");

        } catch (Exception e) {
            System.out.println("Error");
            // No signature, rather than an earlier call's
            hmac256_result = null;
        }

        return hmac256_result;
    }

}
