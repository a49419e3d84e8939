/*
 * Scrambles a string by XORing it with a repeating six-character key and wraps the result in
 * Base64. decrypt removes the Base64 layer first and then applies the same XOR, which restores the
 * input because XOR with the same key undoes itself.
 */
package com.jalbeza.app.magic_drawing_3.tools;

import com.badlogic.gdx.utils.Base64Coder;

public class Pass{

    public static String encrypt(String pass) {
        return Base64Coder.encodeString(Password.encryptDecrypt(pass));
    }

    public static String decrypt(String pass) {
        pass = new String(Base64Coder.decode(pass));
        return Password.encryptDecrypt(pass);
    }

    public static class Password {
        public static String encryptDecrypt(String input)
        {
            char[] key = {'K', 'E', 'Y', 'K', 'E', 'Y'}; //Can be any chars, and any size array
            StringBuilder output = new StringBuilder();
            // The key repeats along the input, so index 7 is combined with key[7 % 6] = key[1].
            for (int i = 0; i < input.length(); i++)
                output.append((char) (input.charAt(i) ^ key[i % key.length]));
            return output.toString();
        }
    }

}
