package okhttp3.internal.platform;

public class l {
}
