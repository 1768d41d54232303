/*
 * Holds direct, typed references to the views of a scrolling detail form: buttons, checkboxes,
 * custom edit texts, spinners, an auto-complete input, layouts, a table row and eight text views.
 * The single constructor receives the views as positional arguments and keeps them in public final
 * fields, so callers reach each view without a lookup. None of the views is created, configured or
 * changed here.
 */
package com.elreto.databinding;

import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.norvalia.customView.CustomEditText;

/**
 * Every field is final, so each reference is fixed for the life of the binding and must be
 * assigned exactly once in the constructor.
 */
public final class DetailFormBinding {
  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final AppCompatCheckBox checkBox1;

  @NonNull
  public final AppCompatCheckBox checkBox2;

  @NonNull
  public final CustomEditText editText1;

  @NonNull
  public final CustomEditText editText2;

  @NonNull
  public final CustomEditText editText3;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final Spinner spinner2;

  @NonNull
  public final TableRow tableRow;

  @NonNull
  public final AutoCompleteTextView autoCompleteInput;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  public DetailFormBinding(@NonNull ScrollView rootView, @NonNull AutoCompleteTextView autoCompleteInput,
      @NonNull Button button1, @NonNull AppCompatCheckBox checkBox1,
      @NonNull AppCompatCheckBox checkBox2,
      @NonNull CustomEditText editText1, @NonNull CustomEditText editText2,
      @NonNull CustomEditText editText3, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull LinearLayout layout1, @NonNull LinearLayout layout2, @NonNull LinearLayout layout3,
      @NonNull Button button2, @NonNull Spinner spinner1, @NonNull Spinner spinner2,
      @NonNull TextView textView3, @NonNull TableRow tableRow, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8) {
    // The assignments run in a different order from the parameters, which has no effect because
    // each line sets an independent field.
    this.autoCompleteInput = autoCompleteInput;
    this.button1 = button1;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.button2 = button2;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
    this.textView3 = textView3;
    this.tableRow = tableRow;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }
}
