package com.seldavik.mynamemeaning;

import java.util.ArrayList;
import java.util.Random;

/**
 * Picks the fact lines for a name. The He/She lists hold one line per letter (26), the All lists
 * two lines per letter (52): entries 2k and 2k+1 belong to letter 'a' + k.
 */
public class Name_Fact_Get {

    /** Index 0..25 of the He/She line: the name's first letter, a = 0; a non-letter gives 0. */
    public int First_line(String name) {
        // charAt(0) throws on an empty name. For "Maya", 'm' - 'a' gives 12.
        int i = Character.toLowerCase(name.charAt(0)) - 'a';
        return i >= 0 && i < 26 ? i : 0;
    }

    /**
     * One index 0..51 into the All list for each different letter of the name, in order of first
     * appearance; which of the letter's two lines is drawn at random on every call.
     */
    public ArrayList<Integer> Fact_Get_result(String name) {
        ArrayList<Integer> result = new ArrayList<>();
        // A new Random on every call, so one name can give different lines each time.
        Random r = new Random();
        String seen = "";
        for (char c : name.toLowerCase().toCharArray()) {
            // Only a to z count; repeated letters and other characters are skipped. "Anna" gives a
            // then n: [0 or 1, 26 or 27].
            if (c >= 'a' && c <= 'z' && seen.indexOf(c) < 0) {
                seen += c;
                result.add(2 * (c - 'a') + r.nextInt(2));
            }
        }
        return result;
    }
}
