/*
 * Static helpers that cut the text between marker strings and decode text again under another
 * charset. The three marker methods find their start through indexAfter, so each one throws when
 * the start marker is absent.
 */
package com.cyvivia.shared.utilities;

public class HCStringTools
{
    public static String substringFromTo(String source, String fromString, String toString) {
        // A missing marker throws StringIndexOutOfBoundsException.
        int start = indexAfter(source, fromString);
        // The end is the first toString after start.
        int end = source.indexOf(toString, start);

        return source.substring(start, end);
    }

    public static String substringFromThenTo(String source, String fromString, String toString) {
        int start = indexAfter(source, fromString);

        String tmp = removeStringBeforeFirst(source, fromString);

        // tmp begins at start, so its index is an offset from start: for "a[b]c" with "[" and "]",
        // start is 2, tmp is "b]c", end is 3, and the result is "b".
        int end = start + tmp.indexOf(toString);

        return source.substring(start, end);
    }

    public static String removeStringBeforeFirst(String source, String firstString) {
        int start = indexAfter(source, firstString);

        // Keeps everything after the first marker: "a[b]c" with "[" gives "b]c".
        return source.substring(start, source.length());

    }

    /**
     * The index just after the first marker; a missing marker throws, as a missing end marker
     * makes substring throw.
     */
    private static int indexAfter(String source, String marker) {
        int index = source.indexOf(marker);
        if (index < 0) {
            throw new StringIndexOutOfBoundsException("\"" + marker + "\" not found");
        }
        return index + marker.length();
    }

    public static String converterBig5String(String str)
    {
        String reString = null;
        try
        {
            // ISO-8859-1 turns each char into one byte, with chars above 255 becoming '?', and
            // those bytes are then decoded as Big5; any exception returns the input unchanged.
            reString = new String(str.getBytes("ISO-8859-1"), "big5");
        }
        catch (Exception e)
        {
            reString = str;
        }

        return reString;
    }

    public static String converterUTF8String(String str)
    {
        String reString = null;
        try
        {
            // Same byte step as the Big5 method, but the bytes are decoded as UTF-8.
            reString = new String(str.getBytes("ISO-8859-1"), "utf-8");
        }
        catch (Exception e)
        {
            reString = str;
        }

        return reString;
    }

}
