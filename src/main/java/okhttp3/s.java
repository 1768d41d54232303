package okhttp3;

public class s {
}
