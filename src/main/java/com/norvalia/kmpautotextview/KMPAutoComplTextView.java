package com.norvalia.kmpautotextview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.norvalia.MultiTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-complete field that matches the typed text anywhere in each suggestion (Knuth-Morris-Pratt
 * search, MultiTextWatcher kind 2) and highlights the matched part in the drop-down. A tap on a
 * suggestion reports the field's text to the selection listener (ItemClickHandler mode 0).
 */
public class KMPAutoComplTextView extends AppCompatAutoCompleteTextView {
    public static final int defaultTextColor = Color.BLACK;
    public static final int defaultHighlightColor = Color.RED;

    public ColorStateList textColor;
    public ColorStateList highlightColor;
    // Drop-down text size in px; 0 uses 14sp.
    public float textSize;
    public boolean ignoreCase = true;
    public ArrayList sourceItems = new ArrayList();
    public ArrayList matchedItems = new ArrayList();
    public final SuggestionAdapter suggestionAdapter;
    public SelectionListener selectionListener;

    public KMPAutoComplTextView(Context context) {
        this(context, null);
    }

    public KMPAutoComplTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        suggestionAdapter = new SuggestionAdapter(this, context, new ArrayList());
        setAdapter(suggestionAdapter);
        addTextChangedListener(new MultiTextWatcher(this, 2));
        setOnItemClickListener(new ItemClickHandler(this, 0));
    }

    /**
     * The texts the typed text is searched in.
     */
    public void setDatas(List<String> texts) {
        sourceItems = new ArrayList();
        for (String text : texts) {
            Suggestion suggestion = new Suggestion();
            suggestion.text = text;
            sourceItems.add(suggestion);
        }
    }

    public void setOnPopupItemClickListener(SelectionListener listener) {
        this.selectionListener = listener;
    }
}
