package okio;

public class a {
}
