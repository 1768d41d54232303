/*
 * Receives the text view's full text when a suggestion is picked.
 */
package com.norvalia.kmpautotextview;

public interface SelectionListener
{
    void onTextSelected(String selected );
}
