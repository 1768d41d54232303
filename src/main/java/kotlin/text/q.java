package kotlin.text;

public class q {
}
