/*
 * Exposes typed references to the views of a long scrolling form: three checkboxes, seventeen
 * SmartInputField inputs, five images, a container layout, three radio groups and ten spinners.
 * The constructor takes the views positionally and assigns the form's public final fields from
 * them, giving calling code direct access without lookups. Nothing here creates, configures or
 * listens to the views, so the binding only holds references.
 */
package com.elreto.databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import com.norvalia.customView.SmartInputField;

/**
 * Field declarations in the numbered groups follow string order, for example input1, input10 to
 * input17, then input2, and spinner1, spinner10, then spinner2.
 */
public final class ScrollFormBinding {
  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBox3;

  @NonNull
  public final LinearLayout container;

  /**
   * These are seventeen SmartInputField references, and their numbers are the only link to their
   * positions in the constructor's argument list.
   */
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
  public final SmartInputField input15;

  @NonNull
  public final SmartInputField input16;

  @NonNull
  public final SmartInputField input17;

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
   * image1 to image5 are ImageViews, and they come in the constructor directly after input17 and
   * before container.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final RadioGroup radioGroup2;

  @NonNull
  public final RadioGroup radioGroup3;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final Spinner spinner10;

  @NonNull
  public final Spinner spinner2;

  @NonNull
  public final Spinner spinner3;

  @NonNull
  public final Spinner spinner4;

  @NonNull
  public final Spinner spinner5;

  @NonNull
  public final Spinner spinner6;

  @NonNull
  public final Spinner spinner7;

  @NonNull
  public final Spinner spinner8;

  @NonNull
  public final Spinner spinner9;

  public ScrollFormBinding(@NonNull ScrollView rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull CheckBox checkBox1, @NonNull CheckBox checkBox2,
      @NonNull CheckBox checkBox3, @NonNull SmartInputField input1,
      @NonNull SmartInputField input2, @NonNull SmartInputField input3,
      @NonNull SmartInputField input4, @NonNull SmartInputField input5,
      @NonNull SmartInputField input6, @NonNull SmartInputField input7,
      @NonNull SmartInputField input8, @NonNull SmartInputField input9,
      @NonNull SmartInputField input10, @NonNull SmartInputField input11,
      @NonNull SmartInputField input12, @NonNull SmartInputField input13,
      @NonNull SmartInputField input14, @NonNull SmartInputField input15,
      @NonNull SmartInputField input16, @NonNull SmartInputField input17,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView image4, @NonNull ImageView image5, @NonNull LinearLayout container,
      @NonNull RadioGroup radioGroup1, @NonNull RadioGroup radioGroup2,
      @NonNull RadioGroup radioGroup3, @NonNull Spinner spinner1, @NonNull Spinner spinner2,
      @NonNull Spinner spinner3, @NonNull Spinner spinner4, @NonNull Spinner spinner5,
      @NonNull Spinner spinner6, @NonNull Spinner spinner7, @NonNull Spinner spinner8,
      @NonNull Spinner spinner9, @NonNull Spinner spinner10) {
    // Every final field is assigned exactly once here, and adding a field without an assignment is
    // a compile error, while the assignment order itself carries no meaning.
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.container = container;
    this.input1 = input1;
    this.input10 = input10;
    this.input11 = input11;
    this.input12 = input12;
    this.input13 = input13;
    this.input14 = input14;
    this.input15 = input15;
    this.input16 = input16;
    this.input17 = input17;
    this.input2 = input2;
    this.input3 = input3;
    this.input4 = input4;
    this.input5 = input5;
    this.input6 = input6;
    this.input7 = input7;
    this.input8 = input8;
    this.input9 = input9;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.radioGroup1 = radioGroup1;
    this.radioGroup2 = radioGroup2;
    this.radioGroup3 = radioGroup3;
    // spinner10 is assigned right after spinner1, following the declarations rather than the
    // argument order, and only the names decide which view lands in which field.
    this.spinner1 = spinner1;
    this.spinner10 = spinner10;
    this.spinner2 = spinner2;
    this.spinner3 = spinner3;
    this.spinner4 = spinner4;
    this.spinner5 = spinner5;
    this.spinner6 = spinner6;
    this.spinner7 = spinner7;
    this.spinner8 = spinner8;
    this.spinner9 = spinner9;
  }
}
