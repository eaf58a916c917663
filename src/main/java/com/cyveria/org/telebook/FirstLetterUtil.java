package com.cyveria.org.telebook;

/**
 * The pinyin initials of a text, e.g. "张三" gives "zs": each hanzi becomes the first letter of its
 * syllable (see CharacterParser); other characters are kept as they are.
 */
public class FirstLetterUtil {
    public static String getFirstLetter(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            String spell = CharacterParser.spell(text.charAt(i));
            sb.append(spell != null ? spell.charAt(0) : text.charAt(i));
        }
        return sb.toString();
    }
}
