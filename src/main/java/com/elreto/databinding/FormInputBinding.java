/*
 * Keeps typed references to fourteen SmartInputField views of a form whose root is a FrameLayout,
 * so calling code can address each input directly. The constructor receives the views positionally
 * and assigns the inputs to public final fields.
 */
package com.elreto.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvalia.customView.SmartInputField;

/**
 * Fields are declared in string order (input1, input10 to input14, then input2 to input9) rather
 * than numeric order, so only the number in each name identifies the view.
 */
public final class FormInputBinding {
  @NonNull
  public final SmartInputField input1;

  @NonNull
  public final SmartInputField input10;

  @NonNull
  public final SmartInputField input11;

  @NonNull
  public final SmartInputField input12;

  @NonNull
  public final SmartInputField input13;

  @NonNull
  public final SmartInputField input14;

  @NonNull
  public final SmartInputField input2;

  @NonNull
  public final SmartInputField input3;

  @NonNull
  public final SmartInputField input4;

  @NonNull
  public final SmartInputField input5;

  @NonNull
  public final SmartInputField input6;

  @NonNull
  public final SmartInputField input7;

  @NonNull
  public final SmartInputField input8;

  @NonNull
  public final SmartInputField input9;

  /**
   * All fourteen inputs share one type, so a swapped pair of arguments, for example input2 and
   * input3, compiles and binds the wrong field.
   */
  public FormInputBinding(@NonNull FrameLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull SmartInputField input1, @NonNull SmartInputField input2,
      @NonNull SmartInputField input3, @NonNull SmartInputField input4,
      @NonNull SmartInputField input5, @NonNull SmartInputField input6,
      @NonNull SmartInputField input7, @NonNull SmartInputField input8,
      @NonNull SmartInputField input9, @NonNull SmartInputField input10,
      @NonNull SmartInputField input11, @NonNull SmartInputField input12,
      @NonNull SmartInputField input13, @NonNull SmartInputField input14,
      @NonNull TextView textView) {
    // Each final field must be assigned here exactly once, or the class will not compile.
    this.input1 = input1;
    this.input10 = input10;
    this.input11 = input11;
    this.input12 = input12;
    this.input13 = input13;
    this.input14 = input14;
    this.input2 = input2;
    this.input3 = input3;
    this.input4 = input4;
    this.input5 = input5;
    this.input6 = input6;
    this.input7 = input7;
    this.input8 = input8;
    this.input9 = input9;
  }
}
