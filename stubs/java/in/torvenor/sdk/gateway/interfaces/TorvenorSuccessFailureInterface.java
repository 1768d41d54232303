package in.torvenor.sdk.gateway.interfaces;

public interface TorvenorSuccessFailureInterface {
}
