package in.torvenor.sdk.gateway;

public class ConfigStore {
}
