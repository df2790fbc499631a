package com.cyvivia.shared.utilities;

public class HCStringTools
{
    public static String substringFromTo(String source, String fromString, String toString) {
        // If fromString is absent, indexOf returns -1, so start becomes fromString.length() - 1
        // and no exception signals the miss.
        int start = source.indexOf(fromString) + fromString.length();
        // The end is the first toString in the whole source, which may come before start and make
        // substring throw.
        int end = source.indexOf(toString);

        return source.substring(start, end);
    }

    public static String substringFromThenTo(String source, String fromString, String toString) {
        int start = source.indexOf(fromString) + fromString.length();

        String tmp = removeStringBeforeFirst(source, fromString);

        // The end is searched only after fromString, so for "a[b]c[d]" with "[" and "]" the result
        // is "b".
        int end = start + tmp.indexOf(toString);

        return source.substring(start, end);
    }

    public static String removeStringBeforeFirst(String source, String firstString) {
        int start = source.indexOf(firstString) + firstString.length();

        return source.substring(start, source.length());

    }

    public static String converterBig5String(String str)
    {
        String reString = null;
        try
        {
            // The string's chars are treated as raw bytes through ISO-8859-1 and then decoded as
            // Big5; on any failure the input is returned unchanged.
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
            reString = new String(str.getBytes("ISO-8859-1"), "utf-8");
        }
        catch (Exception e)
        {
            reString = str;
        }

        return reString;
    }

}
