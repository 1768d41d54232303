package com.norvalia.kmpautotextview;

/**
 * One suggestion of a KMPAutoComplTextView: its text and the span [start, end) the typed text
 * matched, or -1 when nothing is highlighted.
 */
public class Suggestion {
    public String text;
    public int start = -1;
    public int end = -1;
}
