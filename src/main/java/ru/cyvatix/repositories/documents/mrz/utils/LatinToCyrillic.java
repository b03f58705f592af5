/*
 * Maps single MRZ characters to Cyrillic letters through a fixed table that is filled once when
 * the class loads and read by toCyrillic.
 */
package ru.cyvatix.repositories.documents.mrz.utils;

import java.util.HashMap;
import java.util.Map;

public class LatinToCyrillic {

    /**
     * Public and mutable, so any code can add or change entries; the keys are Latin capitals, some
     * digits and the space.
     */
    public static Map<Character, Character> latinToCyrillicMRZMap = new HashMap<>();

    static {
        latinToCyrillicMRZMap.put('A', 'А');
        latinToCyrillicMRZMap.put('B', 'Б');
        latinToCyrillicMRZMap.put('V', 'В');
        latinToCyrillicMRZMap.put('G', 'Г');
        latinToCyrillicMRZMap.put('D', 'Д');
        latinToCyrillicMRZMap.put('E', 'Е');
        // Some digits map to letters too, e.g. '2' gives 'Ё', '4' gives 'Ш' and '8' gives 'Я'.
        latinToCyrillicMRZMap.put('2', 'Ё');
        latinToCyrillicMRZMap.put('J', 'Ж');
        latinToCyrillicMRZMap.put('Z', 'З');
        latinToCyrillicMRZMap.put('I', 'И');
        latinToCyrillicMRZMap.put('Q', 'Й');
        latinToCyrillicMRZMap.put('K', 'К');
        latinToCyrillicMRZMap.put('L', 'Л');
        latinToCyrillicMRZMap.put('M', 'М');
        latinToCyrillicMRZMap.put('N', 'Н');
        latinToCyrillicMRZMap.put('O', 'О');
        latinToCyrillicMRZMap.put('P', 'П');
        latinToCyrillicMRZMap.put('R', 'Р');
        latinToCyrillicMRZMap.put('S', 'С');
        latinToCyrillicMRZMap.put('T', 'Т');
        latinToCyrillicMRZMap.put('U', 'У');
        latinToCyrillicMRZMap.put('F', 'Ф');
        latinToCyrillicMRZMap.put('H', 'Х');
        latinToCyrillicMRZMap.put('C', 'Ц');
        latinToCyrillicMRZMap.put('3', 'Ч');
        latinToCyrillicMRZMap.put('4', 'Ш');
        latinToCyrillicMRZMap.put('W', 'Щ');
        latinToCyrillicMRZMap.put('X', 'Ъ');
        latinToCyrillicMRZMap.put('Y', 'Ы');
        latinToCyrillicMRZMap.put('9', 'Ь');
        latinToCyrillicMRZMap.put('6', 'Э');
        latinToCyrillicMRZMap.put('7', 'Ю');
        latinToCyrillicMRZMap.put('8', 'Я');
        // Space maps to itself so spaces survive conversion.
        latinToCyrillicMRZMap.put(' ', ' ');
    }

    /**
     * Unboxes the looked-up Character, so a character missing from the table, such as a lowercase
     * letter or '<', makes get return null and the unboxing throw NullPointerException.
     */
    public static char toCyrillic(char c) {
        return latinToCyrillicMRZMap.get(c);
    }
}
