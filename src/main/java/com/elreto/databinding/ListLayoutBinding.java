/*
 * Bundles typed references to a list screen's views, namely a button, a RecyclerView and two text
 * views, taken with a LinearLayout root.
 */
package com.elreto.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ListLayoutBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Each argument goes into the matching final field; textView1 and textView2 share a type, so
   * their order must match what the caller passes.
   */
  public ListLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView1,
      @NonNull TextView textView2) {
    this.button = button;
    this.recyclerView = recyclerView;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }
}
