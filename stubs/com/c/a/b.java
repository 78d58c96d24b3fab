/*
 * Stand-in for an outside library that shapes Arabic-script text for display (letters to their
 * joined forms). It hands the work on to android.icu.text.ArabicShaping.
 */
package com.c.a;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

public final class b {

    public static String a(String text) {
        try {
            return new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
        } catch (ArabicShapingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
