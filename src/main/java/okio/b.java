package okio;

public class b {
}
