package okhttp3.internal.http2;

public class j {
}
