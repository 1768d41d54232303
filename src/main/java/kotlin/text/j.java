package kotlin.text;

public class j {
}
