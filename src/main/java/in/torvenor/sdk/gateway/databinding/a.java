package in.torvenor.sdk.gateway.databinding;

public class a {
}
