/*
 * Unit tests for Name_Fact_Get: First_line gives the 0-based alphabet index of a name's first
 * letter (0 for a non-letter), and Fact_Get_result gives one fact index per different letter.
 */
package com.seldavik.mynamemeaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

public class NameFactGetTest {
    @Test
    public void firstLineIsTheFirstLetterAndANonLetterGivesZero() {
        Name_Fact_Get nf = new Name_Fact_Get();
        assertEquals(0, nf.First_line("anna"));
        assertEquals(25, nf.First_line("Zoe"));
        assertEquals(0, nf.First_line("9lives"));
    }

    @Test
    public void factIndicesAreOnePerDifferentLetterInsideThatLettersPair() {
        ArrayList<Integer> idx = new Name_Fact_Get().Fact_Get_result("Za-za");
        assertEquals(2, idx.size());
        // Z is letter 25, so its pair is 50–51; lower-case z and the '-' add no entries, and a is
        // letter 0, so 0–1.
        assertTrue(idx.get(0) == 50 || idx.get(0) == 51);
        assertTrue(idx.get(1) == 0 || idx.get(1) == 1);
        assertTrue(new Name_Fact_Get().Fact_Get_result("42").isEmpty());
    }
}
