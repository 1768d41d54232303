package com.norvalia;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import org.json.JSONArray;

// Process-wide shared values
public abstract class AppState {
  /**
   * Fields without a value in the static block start as null and must be set before use. Only the
   * forty-ninth to fifty-sixth texts start out empty.
   */
  public static String firstText;
  public static String secondText;
  public static String thirdText;
  public static String fourthText;
  public static String fifthText;
  public static String sixthText;
  public static String seventhText;
  public static String eighthText;
  public static ArrayList firstList;
  public static ArrayList secondList;
  public static ArrayList thirdList;
  public static String ninthText;
  public static String tenthText;
  public static String eleventhText;
  public static String twelfthText;
  public static ArrayList fourthList;
  public static ArrayList fifthList;
  public static ArrayList sixthList;
  public static ArrayList seventhList;
  public static String thirteenthText;
  public static String fourteenthText;
  public static String fifteenthText;
  public static String sixteenthText;
  public static ArrayList eighthList;
  public static String seventeenthText;
  public static ArrayList ninthList;
  public static String eighteenthText;
  public static String nineteenthText;
  public static String twentiethText;
  public static String twentyFirstText;
  public static String twentySecondText;
  public static String twentyThirdText;
  public static String twentyFourthText;
  public static String twentyFifthText;
  public static String twentySixthText;
  public static String twentySeventhText;
  public static String twentyEighthText;
  public static String twentyNinthText;
  public static String thirtiethText;
  public static String thirtyFirstText;
  public static String thirtySecondText;
  public static String thirtyThirdText;
  public static String thirtyFourthText;
  public static String thirtyFifthText;
  public static String thirtySixthText;
  public static String thirtySeventhText;
  public static String thirtyEighthText;
  public static String thirtyNinthText;
  public static String fortiethText;
  public static String fortyFirstText;
  public static String fortySecondText;
  public static String fortyThirdText;
  public static String fortyFourthText;
  public static String fortyFifthText;
  public static String fortySixthText;
  public static String fortySeventhText;
  public static String fortyEighthText;
  public static String fortyNinthText;
  public static String fiftiethText;
  /**
   * A single instance for the whole process, created when the class loads.
   */
  public static final MutableLiveData liveData;
  /**
   * DialogDismissListener type 1 sets this to true, and nothing here clears it.
   */
  public static boolean loggedOutFlag;
  public static final int oneMinuteMillis;
  public static final String requestParamKey;
  public static String fiftyFirstText;
  public static String fiftySecondText;
  public static String fiftyThirdText;
  public static String fiftyFourthText;
  public static String fiftyFifthText;
  public static String fiftySixthText;
  public static final int fixedNumber;
  public static int firstNumber;
  public static int secondNumber;

  static {
    new JSONArray();
    fortyNinthText = "";
    fiftiethText = "";
    liveData = new MutableLiveData<>();
    loggedOutFlag = false;
    // 60 seconds × 1000 ms = 60000.
    oneMinuteMillis = 60000;
    // ServiceRequest also writes "sRequest" as a literal for types 2, 5 and 6, so changing this
    // value splits the form keys.
    requestParamKey = "sRequest";
    fiftyFirstText = "";
    fiftySecondText = "";
    fiftyThirdText = "";
    fiftyFourthText = "";
    fiftyFifthText = "";
    fiftySixthText = "";
    fixedNumber = 2;
    // Both counters start at zero.
    firstNumber = 0;
    secondNumber = 0;
  }
}
